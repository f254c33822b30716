/*
 * Obtains a single device location, reverse-geocodes it into an address, and publishes progress on
 * the LiveEventBus channel "Location" as LocationVo objects with status "loading", "success" or
 * "fail". Location() checks permissions, blocks overlapping runs with isLoading, starts a 200 ms
 * timer and registers one shared listener on every enabled provider; the first fix removes the
 * listener and feeds AnalyzeLocation. A successful parse posts success and, when a member is
 * logged in, sends city, address and coordinates to the server. The timer posts loading ticks and
 * gives up after about five seconds. All state is static and shared across calls.
 */
package com.valbetro.xqj.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;

import io.netty.util.internal.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LocationUtils {
    static String TAG="LocationUtilsd(定位)";
    /**
     * Application context saved by Location() and used by the listener callbacks and the server
     * update, so the calling activity itself is not kept.
     */
    static Context context;
    /**
     * Passed to Permission.isPermissionGranteds before any request is made; CHANGE_WIFI_STATE is
     * checked along with the two location permissions.
     */
    static String[] permissions={ Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE};

    /**
     * Holds the joined address lines of the first geocoded fix; AnalyzeLocation returns early
     * while it is non-empty, so only one fix per run is geocoded, and Location() resets it.
     */
    static  String info="";

    /**
     * Created on the first Location() call and reused by later runs and by the timer's timeout.
     */
    static LocationManager locationManager;
    /**
     * Set when a run starts and cleared on success, failure or timeout; a Location() call made
     * while it is true returns at once.
     */
    static Boolean isLoading=false;

    /**
     * One listener instance serves all three providers, so a single removeUpdates on it stops
     * every provider after the first fix.
     */
    static LocationListener locationListener= new LocationListener(){
        @Override
        public void onLocationChanged(Location location) {
            System.out.println("====Location===onLocationChanged=1=");
            // Removal comes before geocoding so that fixes from the other providers stop arriving
            // while the address is being resolved.
            locationManager.removeUpdates(locationListener);
             AnalyzeLocation(location,context);
        }

        @Override
        public void onLocationChanged(List<Location> locations) {
            System.out.println("====Location===onLocationChanged=2=");
            LogUtils.e("获取定位LocationAddressUtils==》onLocationChanged:"+locations.size());
            // A batch uses only its first location; an empty batch is ignored and the listener
            // stays registered.
            if(locations.size()>=1){
                locationManager.removeUpdates(locationListener);
                AnalyzeLocation(locations.get(0),context);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            System.out.println("====Location===onStatusChanged==" + s + "==" + bundle + "===" + i);
            switch (i){
                case LocationProvider.AVAILABLE:
                    Log.d("Location", s + " is available");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d("Location", s + " is out of service");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d("Location", s + " is temporarily unavailable");
                    break;
            }

        }

        @Override
        public void onProviderEnabled(String s) {
            System.out.println("====Location===onProviderEnabled=="+s);
        }

        @Override
        public void onProviderDisabled(String s) {
            System.out.println("====Location===onProviderDisabled=="+s);
        }

        @Override
        public void onFlushComplete(int requestCode) {
            LocationListener.super.onFlushComplete(requestCode);
            System.out.println("====Location===onFlushComplete=="+requestCode);

        }
    };

    //判断定位是否成功
    static Boolean isLocationSuccess=false;

    public static  void Location(Context ctx){
        Log.d(TAG,"获取定位...");
        // ctx must be an Activity, since it is cast for the permission check even though only its
        // application context is stored.
        context=ctx.getApplicationContext();
        Boolean isGranted=Permission.isPermissionGranteds((Activity)ctx,permissions);
        if(!isGranted) {
            Log.d(TAG,"没有定位权限，请先获取定位权限：ACCESS_COARSE_LOCATION、ACCESS_FINE_LOCATION、ACCESS_FINE_LOCATION");
            return;
        }
        if(isLoading){
            return;
        }
        isLoading=true;
        isLocationSuccess=false;
        info="";
        // The timer starts before any provider is registered, with zero delay, so a loading event
        // is posted right away and the five-second limit covers the whole request.
        TimerTaskStart();
        if (locationManager == null) {
            //获取系统LocationManager服务
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Each enabled provider is asked for updates at least 5000 ms and 0 m apart; if no
            // provider is enabled, nothing is registered and only the timer ends the run, with a
            // failure.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, locationListener);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
             locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, locationListener);
        }
        if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)){
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 5000, 0,locationListener);
        }
    }

    //地址解析
    private static void AnalyzeLocation(Location location,Context context){
        if(StringUtils.isNOtNullOrEmpty(info)){
            return;
        }
        Double latitude=location.getLatitude();
        Double longitude=location.getLongitude();
        System.out.println("纬度："+latitude);
        System.out.println("经度："+longitude);
        android.location.Geocoder geocoder = new android.location.Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one address; a null or empty result ends the run as a failure.
            List<android.location.Address> addresses=geocoder.getFromLocation(latitude,longitude,1);
            System.out.println("===addresses===="+addresses);
            if(addresses==null || addresses.isEmpty()){
                // The timer is cancelled before the failure is posted so no further loading ticks
                // follow it.
                TimerTaskCancelt();
                loadfail();
                isLoading=false;
                return;
            }
            android.location.Address address=addresses.get(0);
            // Joins the first three address lines with no separator; a non-empty result also marks
            // the run as geocoded for the guard at the top.
            info=address.getAddressLine(0)+address.getAddressLine(1)+address.getAddressLine(2);
            System.out.println("地址t："+address.toString());
            System.out.println("地址："+info);
            //国家
            String countryName=StringUtil.isNullOrEmpty(address.getCountryName())?"":address.getCountryName();
            //省份
            String adminArea=StringUtil.isNullOrEmpty(address.getAdminArea())?"":address.getAdminArea();
            //城市
            String locality=StringUtil.isNullOrEmpty(address.getLocality())?"":address.getLocality();
            //区(县)
            String subLocality=StringUtil.isNullOrEmpty(address.getSubLocality())?"":address.getSubLocality();
            //详细地址
            String thoroughfare="";
            //市
            if(!StringUtil.isNullOrEmpty(address.getSubAdminArea())) thoroughfare+=address.getSubAdminArea();
            //街道
            if(!StringUtil.isNullOrEmpty(address.getThoroughfare())) thoroughfare+=address.getThoroughfare();
            //门牌号
            if(!StringUtil.isNullOrEmpty(address.getSubThoroughfare())) thoroughfare+=address.getSubThoroughfare();
            //地点名称
            if(!StringUtil.isNullOrEmpty(address.getFeatureName())) thoroughfare+=address.getFeatureName();
            // Coordinates are taken from the geocoded Address, passed through strings and parsed
            // back into Doubles for the result.
            String latitu=address.getLatitude()+"";
            String longtit=address.getLongitude()+"";

            System.out.println("国家："+countryName);
            System.out.println("省份："+adminArea);
            System.out.println("城市："+locality);
            System.out.println("城市(区)："+subLocality);
            System.out.println("详细地址："+thoroughfare);
            System.out.println("纬度："+latitu);
            System.out.println("经度："+longtit);
            LocationVo res=new LocationVo();
            res.setCountry(countryName);
            res.setProvince(adminArea);
            res.setCity(locality);
            res.setArea(subLocality);
            res.setDetails(thoroughfare);
            res.setLat(Double.valueOf(latitu));
            res.setLng(Double.valueOf(longtit));
            loadsuccess(res);
            isLoading=false;
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("===定位异常===="+e);
            TimerTaskCancelt();
            loadfail();
            isLoading=false;
        }
    }

    public static void loadsuccess(LocationVo res){
        // The success flag is set before the timer is cancelled, so a tick that is already running
        // sees it and does not post a failure.
        isLocationSuccess=true;
        TimerTaskCancelt();
        res.setStatus("success");
        Member member=MyApplication.getMembers();
        if(member!=null){
            // The member is changed in memory right away, but it is stored through
            // MyApplication.setMember only once the server confirms the update.
            member.setCity(res.getCity());
            member.setLatitude(res.getLat());
            member.setLongitude(res.getLng());
            // Builds a dotted address such as "country.province.city.area.details" from the five
            // LocationVo parts.
            String address=res.getCountry()+"."+res.getProvince()+"."+res.getCity()+"."+res.getArea()+"."+res.getDetails();
            Map<String, Object> map=new HashMap<>();
            map.put("id",member.getId());
            map.put("city",res.getCity());
            map.put("address",address);
            map.put("latitude",res.getLat());
            map.put("longitude",res.getLng());
            updateMember(map,member);
        }
        // The success event is posted whether or not a member is logged in.
        LiveEventBus.get("Location").post(res);
    }
    public static void loading(){
        // Only the status is set; the loading event carries no coordinates or address.
        LocationVo res=new LocationVo();
        res.setStatus("loading");
        LiveEventBus.get("Location").post(res);
    }


    public static void loadfail(){
        isLocationSuccess=false;
        // The failure event carries only its status.
        LocationVo res=new LocationVo();
        res.setStatus("fail");
        LiveEventBus.get("Location").post(res);
    }

    /**
     * Milliseconds counted by the timer, raised by 200 on each tick.
     */
    static int index=0;
    static Timer timer;
    static TimerTask timerTask;
    //每200毫秒推送一次加载状态，超过5000毫秒仍未成功则视为失败
    public static void TimerTaskStart(){
        // Each start replaces timer and timerTask and resets the count. Tick n runs at (n-1)*200
        // ms with index 200n; ticks 1 to 25 post loading, and tick 26 at 5000 ms, with index 5200,
        // removes the listener, posts failure unless success was recorded, and stops the timer.
        index=0;
        timer=new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                index=index+200;
                System.out.println("======index======"+index);
                if(index>5000){
                    locationManager.removeUpdates(locationListener);
                    if(!isLocationSuccess){
                        loadfail();
                    }
                    TimerTaskCancelt();
                    isLoading=false;
                }else {
                    loading();
                }
            }
        };
        timer.schedule(timerTask, 0, 200);
    }

    public static void TimerTaskCancelt(){
        // The null checks allow a call before any start, and cancelling an already cancelled Timer
        // has no effect.
        if(timerTask!=null) timerTask.cancel();
        if(timer!=null) timer.cancel();
    }


    //修改user信息，同时更新本地缓存
    private static void updateMember(Map<String, Object> map,Member member){
        // Sends the map as JSON with PUT; the member is saved only when the reply has code "200"
        // and success "true", and a failed call changes nothing further.
        OkhttpUtils okhttpUtils = OkhttpUtils.getInstance(context);
        okhttpUtils.PUTJSON("http://server.example:9803/camel/business/member/updateLocation", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                JSONObject jsonObject=JSONObject.parseObject(response);
                if(jsonObject.containsKey("code")
                        && jsonObject.getString("code").equals("200")
                        && jsonObject.getString("success").equals("true")
                ){
                    MyApplication.setMember(member);
                }
            }

            @Override
            public void onFail(Object tag, String response) {

            }
        });
    }
}

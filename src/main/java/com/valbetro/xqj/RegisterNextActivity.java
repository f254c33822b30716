/*
 * Second registration screen: it collects sex, a tag, city, birth, height, weight, occupation and
 * marital status, then posts them with the phone, password, code, nickname and avatar URL passed
 * in the launching intent as one JSON request. Each click lands in onClick, which stores the
 * choice in a field and restyles the widgets. The register button checks the fields in a fixed
 * order and calls Register only when all pass. Location data arrives through a LiveEventBus
 * "Location" observer, and every toast, location label and loading-overlay change goes through the
 * shared handler by message code.
 */
package com.valbetro.xqj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.util.Log;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.dialog.BirthdayDialog;
import com.valbetro.xqj.dialog.SingleWheelDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.mine.data.HeightWeightUtils;
import com.valbetro.xqj.ui.mine.data.OtherDataUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.LocationUtils;
import com.valbetro.xqj.utils.LocationVo;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for every tappable view itself; onClick tells them apart by view id.
 */
public class RegisterNextActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView sexmaleimg,sexfemaleimg;
    TextView sexmalet,sexfemalet;
    TextView tagmarri,taglove,taguncheck;
    TextView location,birth,height,weight,marital;
    EditText work;
    ImageView checkimg;
    LinearLayout loading;

    /**
     * Values received from the previous screen in onCreate; they are forwarded as they are in the
     * register request, and isopen holds the "AppControl" setting that decides whether location is
     * needed.
     */
    String fileurl,phone,pw,code,nickname,isopen;

    /**
     * -1 means no sex chosen yet and blocks registration; 0 is set by the male option and 1 by the
     * female option.
     */
    Integer sex=-1;
    /**
     * tag starts at the sentinel "0" meaning no choice; the third tag option stores an empty
     * string, which still counts as a choice because validation only rejects "0".
     */
    String tag="0",locationStr="",locationCityStr="",locationaddress="";
    String birthStr="",heightStr="",weightStr="",age="",maritalStr="";
    Boolean isCheck=false;
    SingleWheelDialog sdialog;
    Double latitudeStr,longitudeStr;

    Intent intents;
    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * looper. Network callbacks can therefore update views by posting codes: 0 toast with msg.obj
     * as text, 1 locating, 2 location failed, 3 show city, 4 show loading, 5 hide loading.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Only code 0 reads msg.obj, so any sender of code 0 must set obj or toString
                    // throws.
                    Toast.makeText(RegisterNextActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    location.setText("定位中....");
                    location.setTextColor(getResources().getColor(R.color.color_797979));
                    break;
                case 2:
                    location.setText("定位失败");
                    location.setTextColor(getResources().getColor(R.color.color_797979));
                    break;
                case 3:
                    // Reads locationCityStr at handling time, so the observer must assign it
                    // before sending code 3.
                    location.setText(locationCityStr);
                    location.setTextColor(getResources().getColor(R.color.color_EA8E90));
                    break;
                case 4:
                    loading.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    loading.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(RegisterNextActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);//设置字体颜色
        setContentView(R.layout.activity_register_next);
        LinearLayout registersexmale=findViewById(R.id.register_sexmale);
        sexmaleimg=findViewById(R.id.register_sexmale_img);
        sexmalet=findViewById(R.id.register_sexmale_t);
        LinearLayout registersexfemale=findViewById(R.id.register_sexfemale);
        sexfemaleimg=findViewById(R.id.register_sexfemale_img);
        sexfemalet=findViewById(R.id.register_sexfemale_t);

        tagmarri=findViewById(R.id.register_tagmarri);
        taglove=findViewById(R.id.register_taglove);
        taguncheck=findViewById(R.id.register_taguncheck);

        location=findViewById(R.id.register_location);
        birth=findViewById(R.id.register_birth);
        height=findViewById(R.id.register_height);
        weight=findViewById(R.id.register_weight);
        work=findViewById(R.id.register_work);
        marital=findViewById(R.id.register_marital);

        LinearLayout registercheck=findViewById(R.id.register_check);
        checkimg=findViewById(R.id.register_checkimg);
        TextView registerprivacy=findViewById(R.id.register_privacy);
        TextView registeragreement=findViewById(R.id.register_agreement);
        TextView registerok=findViewById(R.id.register_ok);
        loading=findViewById(R.id.register_loading);
        // Hides the overlay at start through the handler, like every other visibility change.
        loadingdismiss();

        registersexmale.setOnClickListener(this);
        registersexfemale.setOnClickListener(this);
        tagmarri.setOnClickListener(this);
        taglove.setOnClickListener(this);
        taguncheck.setOnClickListener(this);
        location.setOnClickListener(this);
        birth.setOnClickListener(this);
        height.setOnClickListener(this);
        weight.setOnClickListener(this);
        marital.setOnClickListener(this);
        registercheck.setOnClickListener(this);
        registerprivacy.setOnClickListener(this);
        registeragreement.setOnClickListener(this);
        registerok.setOnClickListener(this);

        // This local shadows the intents field; the field is only reused later to open the policy
        // screens.
        Intent intents=super.getIntent();
        fileurl=intents.getStringExtra("fileurl");
        phone=intents.getStringExtra("phone");
        pw=intents.getStringExtra("pw");
        code=intents.getStringExtra("code");
        nickname=intents.getStringExtra("nickname");
        locationCityStr="";locationaddress="";locationStr="";
        birthStr="";heightStr="";weightStr="";age="";
        // A missing setting is treated like "1": location is fetched now and a city becomes
        // required at submit.
        isopen=SharedDataUtils.getCommon("AppControl");
        if (isopen==null||isopen.equals("1")){
            getLocation();
        }
        // Bound to this activity's lifecycle, so updates arrive only while it is active and the
        // observer is removed when it is destroyed.
        LiveEventBus
                .get("Location", LocationVo.class)
                .observe(this, new Observer<LocationVo>() {
                    @Override
                    public void onChanged(final LocationVo locationVo) {
                        // Builds the short form as city.area and the full address as
                        // country.province.city.area.details, joined with dots; the full form is
                        // what gets sent as "address".
                        if (locationVo.getStatus().equals("success")){
                            locationCityStr=locationVo.getCity();
                            locationStr=locationVo.getCity()+"."+locationVo.getArea();
                            locationaddress=locationVo.getCountry()+"."+locationVo.getProvince()+"."+locationVo.getCity()+"."+locationVo.getArea()+"."+locationVo.getDetails();
                            latitudeStr=locationVo.getLat();
                            longitudeStr=locationVo.getLng();
                            handler.sendEmptyMessage(3);
                        }else if (locationVo.getStatus().equals("loading")){
                            // Loading and fail statuses only change the label while no city is
                            // known, so a late status cannot overwrite a city that already
                            // succeeded.
                            if (StringUtil.isNullOrEmpty(locationCityStr)){
                                handler.sendEmptyMessage(1);
                            }
                        }else if (locationVo.getStatus().equals("fail")){
                            if (StringUtil.isNullOrEmpty(locationCityStr)){
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }
                });
    }

    public void loadingshow(){
        handler.sendEmptyMessage(4);
    }

    public void loadingdismiss(){
        handler.sendEmptyMessage(5);
    }

    /**
     * Picker results are written into the String fields, and the register branch reads those
     * fields instead of the labels, so each label and field pair must be set together.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.register_sexmale:
                sex=0;
                sexmaleimg.setImageResource(R.mipmap.maleon);
                sexmalet.setTextColor(getResources().getColor(R.color.color_EA8E90));
                sexfemaleimg.setImageResource(R.mipmap.femaleoff);
                sexfemalet.setTextColor(getResources().getColor(R.color.color_ABABAB));
                break;
            case R.id.register_sexfemale:
                sex=1;
                sexmaleimg.setImageResource(R.mipmap.maleoff);
                sexmalet.setTextColor(getResources().getColor(R.color.color_ABABAB));
                sexfemaleimg.setImageResource(R.mipmap.femaleon);
                sexfemalet.setTextColor(getResources().getColor(R.color.color_EA8E90));
                break;
            case R.id.register_tagmarri:
                tag="想结婚";
                // Tag options act as a radio group: each branch highlights its own view and resets
                // the other two.
                tagmarri.setBackgroundResource(R.drawable.border_f7bb97);
                tagmarri.setTextColor(getResources().getColor(R.color.white));
                taglove.setBackgroundResource(R.drawable.border_e6e6e6);
                taglove.setTextColor(getResources().getColor(R.color.color_797979));
                taguncheck.setBackgroundResource(R.drawable.border_e6e6e6);
                taguncheck.setTextColor(getResources().getColor(R.color.color_797979));
                break;
            case R.id.register_taglove:
                tag="想恋爱";
                tagmarri.setBackgroundResource(R.drawable.border_e6e6e6);
                tagmarri.setTextColor(getResources().getColor(R.color.color_797979));
                taglove.setBackgroundResource(R.drawable.border_f7bb97);
                taglove.setTextColor(getResources().getColor(R.color.white));
                taguncheck.setBackgroundResource(R.drawable.border_e6e6e6);
                taguncheck.setTextColor(getResources().getColor(R.color.color_797979));
                break;
            case R.id.register_taguncheck:
                tag="";
                tagmarri.setBackgroundResource(R.drawable.border_e6e6e6);
                tagmarri.setTextColor(getResources().getColor(R.color.color_797979));
                taglove.setBackgroundResource(R.drawable.border_e6e6e6);
                taglove.setTextColor(getResources().getColor(R.color.color_797979));
                taguncheck.setBackgroundResource(R.drawable.border_f7bb97);
                taguncheck.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.register_location:
                getLocation();
                break;
            case R.id.register_birth:
                BirthdayDialog dialog=new BirthdayDialog(RegisterNextActivity.this,"");
                dialog.setOnClickBottomListener(new BirthdayDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String years, String month) {
                        // Age is the current year from DateUtils minus the picked year with its 年
                        // suffix removed; both must parse as integers or parseInt throws. For a
                        // current year Y and a pick of "1990年", age becomes Y−1990 as a string.
                        // birthStr keeps the raw year and month texts joined.
                        age=(Integer.parseInt(DateUtils.getDateYear())-Integer.parseInt(years.replace("年","")))+"";
                        birthStr=years+month;
                        birth.setText(birthStr);
                        birth.setTextColor(getResources().getColor(R.color.color_EA8E90));
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.register_height:
                // sdialog is one shared field reused by the height, weight and marital pickers, so
                // each listener dismisses whichever dialog was opened last.
                sdialog=new SingleWheelDialog(RegisterNextActivity.this,"身高", HeightWeightUtils.getHeight(),"");
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String vals) {
                        heightStr=vals;
                        height.setText(heightStr);
                        height.setTextColor(getResources().getColor(R.color.color_EA8E90));
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case R.id.register_weight:
                sdialog=new SingleWheelDialog(RegisterNextActivity.this,"体重", HeightWeightUtils.getWeight(),"");
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String vals) {
                        weightStr=vals;
                        weight.setText(weightStr);
                        weight.setTextColor(getResources().getColor(R.color.color_EA8E90));
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case R.id.register_marital:
                sdialog=new SingleWheelDialog(RegisterNextActivity.this,"婚姻情况", OtherDataUtils.getMatrimony(),"");
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String vals) {
                        maritalStr=vals;
                        marital.setText(maritalStr);
                        marital.setTextColor(getResources().getColor(R.color.color_EA8E90));
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case R.id.register_check:
                // Toggles agreement consent; registration is refused while this is false.
                if (isCheck){
                    isCheck=false;
                    checkimg.setImageResource(R.mipmap.loginchecknos);
                }else{
                    isCheck=true;
                    checkimg.setImageResource(R.mipmap.logincheck);
                }
                break;
            case R.id.register_privacy:
                intents=new Intent(RegisterNextActivity.this,PrivacyPolicyActivity.class);
                intents.putExtra("title","隐私政策");
                intents.putExtra("type","privacy ");
                startActivity(intents);
                break;
            case R.id.register_agreement:
                intents=new Intent(RegisterNextActivity.this,PrivacyPolicyActivity.class);
                intents.putExtra("title","用户协议");
                intents.putExtra("type","agreement");
                startActivity(intents);
                break;
            case R.id.register_ok:
                // Occupation is read from the text box only at submit and trimmed, so input made
                // only of spaces counts as empty.
                String works=work.getText().toString().trim();
                // Checks run in a fixed order and only the first failure is shown as a toast. The
                // city check applies only when the AppControl setting is null or "1", matching the
                // condition for fetching location in onCreate.
                if (sex==-1){
                    Toast.makeText(RegisterNextActivity.this,"请选择性别",Toast.LENGTH_SHORT).show();
                }else if (tag.equals("0")){
                    Toast.makeText(RegisterNextActivity.this,"请选择标签",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isNullOrEmpty(locationCityStr)&&(isopen==null||isopen.equals("1"))){
                    Toast.makeText(RegisterNextActivity.this,"请开启定位获取当前城市",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isNullOrEmpty(birthStr)){
                    Toast.makeText(RegisterNextActivity.this,"请选择出生",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isNullOrEmpty(heightStr)){
                    Toast.makeText(RegisterNextActivity.this,"输选择身高",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isNullOrEmpty(weightStr)){
                    Toast.makeText(RegisterNextActivity.this,"请选择体重",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isNullOrEmpty(works)){
                    Toast.makeText(RegisterNextActivity.this,"请输入职业",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isNullOrEmpty(maritalStr)){
                    Toast.makeText(RegisterNextActivity.this,"请选择婚姻情况",Toast.LENGTH_SHORT).show();
                }else if (!isCheck){
                    Toast.makeText(RegisterNextActivity.this,"请勾选阅读《隐私协议》和《用户协议》",Toast.LENGTH_SHORT).show();
                }else{
                    // Keys here form the server's request body. latitude and longitude stay null
                    // if no location ever succeeded, which is possible when the location check is
                    // switched off.
                    Map<String, Object> map=new HashMap<>();
                    map.put("phone",phone);
                    map.put("pw",pw);
                    map.put("code",code);
                    map.put("nickname",nickname);
                    map.put("sex",sex);
                    map.put("tag",tag);
                    map.put("avatar",fileurl);
                    map.put("city",locationCityStr);
                    map.put("address",locationaddress);
                    map.put("latitude",latitudeStr);
                    map.put("longitude",longitudeStr);
                    map.put("birth",birthStr);
                    map.put("height",heightStr);
                    map.put("weight",weightStr);
                    map.put("works",works);
                    map.put("marital",maritalStr);
                    Register(map);
                }
                break;
        }
    }

    /**
     * Shows the overlay, posts the map as JSON and hides the overlay in both callbacks; results
     * reach the user only through handler code 0.
     */
    public void Register(Map<String,Object> map){
        loadingshow();
        OkhttpUtils.getInstance(RegisterNextActivity.this).PostJSON("http://api.example:9803/camel/business/member/register", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object obj, String t) {
                LogUtils.e("========response====="+t);
                JSONObject json= JSONObject.parseObject(t);
                loadingdismiss();
                // Success needs all three: a "code" key equal to "200" and "success" equal to
                // "true". Any other body shows the server's "message" field.
                if (json.containsKey("code")&&json.getString("code").equals("200")&&json.getString("success").equals("true")){
                    Message message=new Message();
                    message.what=0;
                    message.obj="注册成功，快去登录吧...!";
                    handler.sendMessage(message);
                    // Notifies any FinishRegister listener with an empty payload before closing
                    // this screen; the toast was queued just before, so it still shows after
                    // finish.
                    LiveEventBus.get("FinishRegister").post("");
                    finish();
                }else{
                    Message message=new Message();
                    message.what=0;
                    message.obj=json.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object call, String t) {
                // A transport failure gets a fixed retry message rather than server text.
                loadingdismiss();
                Message message=new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Starts a location request only when permission is already granted; otherwise
     * Permission.checkPermission handles the request, and the result returns through
     * onRequestPermissionsResult.
     */
    public void getLocation(){
        if (checkPermissionLocation()){
            LocationUtils.Location(RegisterNextActivity.this);
        }
    }
    /**
     * 检查权限
     */
    public Boolean checkPermissionLocation() {

        // Request code 55 must match the check in onRequestPermissionsResult, or a granted
        // permission will never retry the location fetch.
        return Permission.checkPermission(55, this, Permission.permission_LOCATION(), "请允许相亲角使用定位权限", "为提供用户位置信息服务，我们需要获取您的位置信息。");
    }

    /**
     * 请求权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial a settings dialog is shown. On grant the permission window is closed and
        // getLocation runs again, now passing the check.
        if (requestCode==55){
            if (!Permission.PermissionsResultISpermission(permissions, grantResults)) {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            } else {
                Permission.CloseWindowShow();
                getLocation();
            }
        }
    }
}

/*
 * Chooses a phone vendor's push service and routes token setup, upload and removal to it. init
 * asks a backend for the device's brand, sending the manufacturer, brand and model. On every reply
 * or failure it sets BrandType, using the backend data or else the lowercase manufacturer, and
 * then inits starts the matching vendor SDK. setPush and unPush later branch on the same BrandType
 * to fetch or delete the vendor token. For brands without a handler, they instead report or cancel
 * an empty token through sendTokenToServer or cancelTokenToServer, which post the user id, device
 * and push type to the backend.
 */
package com.valbetro.xqj.push;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.push.honor.HonorUtils;
import com.valbetro.xqj.push.huawei.HuaweiUtils;
import com.valbetro.xqj.push.meizu.MeizuUtils;
import com.valbetro.xqj.push.oppo.OppoUtils;
import com.valbetro.xqj.push.vivo.VivoUtils;
import com.valbetro.xqj.push.xiaomi.XiaoMiUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.vivo.push.PushClient;

import java.util.HashMap;
import java.util.Map;

public class PushUtils {

   /**
    * Shared brand state, written only by GetBrandType's callbacks and read by inits, setPush and
    * unPush. It starts empty, so setPush or unPush called before the lookup finishes falls into
    * their else branches.
    */
   static String BrandType = "";

   static  String TAG = "PushUtils";

   private static void GetBrandType(final Context context){
      // inits runs only from one of the two callbacks below, never directly from this method.
      OkhttpUtils.getInstance(context).Get("http://im.example:9802/camel/push/brand/getBrandType?manu="+Build.MANUFACTURER+"&brand="+Build.BRAND+"&model="+Build.MODEL, new HttpCallBack<String>() {
         @Override
         public void onSuccess(Object tag, String str) {
            LogUtils.e("========GetBrandType===="+str);
            // A success is a "code" whose string form is "200", so {"code":200,"data":"honor"}
            // sets BrandType to "honor". A body that is not JSON makes parseObject throw, and then
            // inits is never reached.
            JSONObject jsonObject = JSONObject.parseObject(str);
            if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200"))
            {
               BrandType = jsonObject.getString("data");
               // Falls back to the lowercase manufacturer when isNOtNullOrEmpty rejects the
               // returned data.
               if (!StringUtils.isNOtNullOrEmpty(BrandType)){
                  BrandType = Build.MANUFACTURER.toLowerCase();
               }
               inits(context);
            }else {
               BrandType = Build.MANUFACTURER.toLowerCase();
               inits(context);
            }
         }
         @Override
         public void onFail(Object tag, String str) {
            // A request failure still starts push, using the lowercase manufacturer as the brand.
            BrandType = Build.MANUFACTURER.toLowerCase();
            inits(context);
         }
      });
   }

   /**
    * Vendor initialisation happens in GetBrandType's callbacks rather than here.
    */
   public static void init(Context context){
      GetBrandType(context);
   }

   /**
    * Matching is case-insensitive: "Xiaomi" becomes "xiaomi" and calls XiaoMiUtils.init. The
    * brands listed with no action, and any unlisted brand, start no vendor SDK. Huawei only
    * fetches a token here, while the other handled brands call their init.
    */
   public static void inits(Context context){
      if ("huawei".equals(BrandType.toLowerCase())){
         HuaweiUtils.getToken(context, false);
      }else if ("honor".equals(BrandType.toLowerCase())){
         HonorUtils.init(context);
      }else if ("xiaomi".equals(BrandType.toLowerCase())){
         XiaoMiUtils.init(context);
      }else if ("oppo".equals(BrandType.toLowerCase())){
         OppoUtils.init(context);
      }else if ("vivo".equals(BrandType.toLowerCase())){
         VivoUtils.init(context);
      }else if ("meizu".equals(BrandType.toLowerCase())){
         MeizuUtils.init(context);
      }else if ("samsung".equals(BrandType.toLowerCase())){
         // 该品牌暂无厂商推送
      }else if ("oneplus".equals(BrandType.toLowerCase())){
         // 该品牌暂无厂商推送
      }else if ("lenovo".equals(BrandType.toLowerCase())){
         // 该品牌暂无厂商推送
      }else if ("zte".equals(BrandType.toLowerCase())){
         // 该品牌暂无厂商推送
      }else if ("lg".equals(BrandType.toLowerCase())){
         // 该品牌暂无厂商推送
      }else if ("sony".equals(BrandType.toLowerCase())){
         // 该品牌暂无厂商推送
      }else if ("coolpad".equals(BrandType.toLowerCase())){
         // 该品牌暂无厂商推送
      }
   }

   /**
    * Needs BrandType set by init first. Otherwise the empty brand reaches the else branch and
    * uploads an empty token under the manufacturer name.
    */
   public static void setPush(Context context){
      if ("huawei".equals(BrandType.toLowerCase())){
         HuaweiUtils.sendTokenToServer(context);
      }else if ("honor".equals(BrandType.toLowerCase())){
         // Honor devices without Honor push support fall back to the Huawei token path.
         if (HonorPushClient.getInstance().checkSupportHonorPush(context)) {
            HonorUtils.getPushToken();
         }else {
            HuaweiUtils.sendTokenToServer(context);
         }
      }else if ("xiaomi".equals(BrandType.toLowerCase())){
         XiaoMiUtils.getToken(context);
      }else if ("oppo".equals(BrandType.toLowerCase())){
         // The support check here, and the vivo check below, is only printed. getToken runs
         // whatever the check returns.
         boolean supportPush = HeytapPushManager.isSupportPush(context);
         System.out.println("==oppo是否支持PUSH推送==="+supportPush);
         OppoUtils.getToken(context);
      }else if ("vivo".equals(BrandType.toLowerCase())){
         PushClient pushClient = PushClient.getInstance(context);
         boolean support = pushClient.isSupport();
         System.out.println("vivo推送====="+"是否支持push服务="+support);
         VivoUtils.getToken(context);
      }else if ("meizu".equals(BrandType.toLowerCase())){
         MeizuUtils.getToken(context);
      } else {
//        其他品牌没有厂商推送，直接上报空token
         sendTokenToServer(Build.MANUFACTURER.toLowerCase(), "");
      }
   }

   /**
    * Same brand dispatch as setPush, but it deletes the token; brands without vendor push cancel
    * an empty token on the backend.
    */
   public static void unPush(Context context){
      if ("huawei".equals(BrandType.toLowerCase())){
         HuaweiUtils.deleteToken(context);
      }else if ("honor".equals(BrandType.toLowerCase())){
         // Honor devices without Honor push support delete their token through the Huawei path,
         // matching setPush.
         if (HonorPushClient.getInstance().checkSupportHonorPush(context)) {
            HonorUtils.detelePushToken();
         }else {
            HuaweiUtils.deleteToken(context);
         }
      }else if ("xiaomi".equals(BrandType.toLowerCase())){
         XiaoMiUtils.deleteToken(context);
      }else if ("oppo".equals(BrandType.toLowerCase())){
         OppoUtils.deleteToken(context);
      }else if ("vivo".equals(BrandType.toLowerCase())){
         VivoUtils.deleteToken(context);
      }else if ("meizu".equals(BrandType.toLowerCase())){
         MeizuUtils.deleteToken(context);
      }else {
//        其他品牌没有厂商推送，直接取消服务器上的空token
         cancelTokenToServer(Build.MANUFACTURER.toLowerCase(), "");
      }
   }

   /**
    * Builds a JSON body from the fixed app id, the current member's id, the device "android", the
    * lowercase type and the token, then posts it. The result is only logged, with success meaning
    * a "code" of "200".
    */
   public static void sendTokenToServer(String type, String token) {
      Log.i(TAG,  "推送： sending token to server==>" + token);
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("nettyappid", "YOUR_IM_APP_ID");
      // getId is called on getMember() directly, so a null member throws before any request is
      // sent.
      map.put("nettyuserid", MyApplication.getMember().getId());
      map.put("device", "android");
      map.put("pushtype", type.toLowerCase());
      map.put("pushtoken", token);
      OkhttpUtils.getInstance(MyApplication.getContext()).PostJSON("http://im.example:9802/camel/push/token/add", map, new HttpCallBack<String>() {
         @Override
         public void onSuccess(Object tag, String str) {
            LogUtils.e("========推送token上传服务器===="+str);
            JSONObject jsonObject = JSONObject.parseObject(str);
            if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200"))
            {
               Log.e(TAG,"推送token上传服务器==》成功");
            }else {
               Log.e(TAG,"推送token上传服务器==》失败"+jsonObject);
            }
         }
         @Override
         public void onFail(Object tag, String str) {
            Log.e(TAG,"推送token上传服务器==》失败"+str);
         }
      });

   }

   /**
    * Sends the same body as sendTokenToServer but to the delete endpoint, and logs the outcome in
    * the same way.
    */
   public static void cancelTokenToServer(String type, String token) {
      Log.i(TAG,  "推送： cancel token to server==>" + token);
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("nettyappid", "YOUR_IM_APP_ID");
      map.put("nettyuserid", MyApplication.getMember().getId());
      map.put("device", "android");
      map.put("pushtype", type.toLowerCase());
      map.put("pushtoken", token);
      OkhttpUtils.getInstance(MyApplication.getContext()).PostJSON("http://im.example:9802/camel/push/token/detele", map, new HttpCallBack<String>() {
         @Override
         public void onSuccess(Object tag, String str) {
            LogUtils.e("========取消服务器上的token===="+str);
            JSONObject jsonObject = JSONObject.parseObject(str);
            if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200"))
            {
               Log.e(TAG,"取消服务器上的token==》成功");
            }else {
               Log.e(TAG,"取消服务器上的token==》失败"+jsonObject);
            }
         }
         @Override
         public void onFail(Object tag, String str) {
            Log.e(TAG,"取消服务器上的token==》失败"+str);
         }
      });
   }

}

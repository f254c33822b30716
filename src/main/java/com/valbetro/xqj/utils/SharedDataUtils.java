/*
 * Keeps app-wide settings and saved login data in the shared preferences held by MyApplication, as
 * JSON text handled by fastjson. Common entries share one JSON object under the key "Common",
 * which is read, changed and written back whole on each set; login data is a separate object under
 * "LoginAccount".
 */
package com.valbetro.xqj.utils;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;

public class SharedDataUtils {


    public static void setCommon(String name,String message){
        // A missing entry reads as "{}", so the first call starts from an empty object, and names
        // already in the object are kept.
        JSONObject jsonObject=JSONObject.parseObject(MyApplication.getSharedPreferences().getString("Common","{}"));

        jsonObject.put(name,message);
        SharedPreferencesUtils.ContentValue contentValue=new SharedPreferencesUtils.ContentValue("Common",jsonObject.toJSONString());

        MyApplication.getSharedPreferences().putValues(contentValue);
    }

    public static String getCommon(String key){
        JSONObject jsonObject=JSONObject.parseObject(MyApplication.getSharedPreferences().getString("Common","{}"));
        // A key that was never set returns null.
        return jsonObject.getString(key);
    }

    /**
     * 存储登录的用户信息
     * @param name 用户名
     * @param pw 密码
     */
    public static void setLoginInfo(String name,String pw){
        // Each call replaces the whole LoginAccount object with just these two fields.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("name",name);
        jsonObject.put("pw",pw);
        SharedPreferencesUtils.ContentValue contentValue=new SharedPreferencesUtils.ContentValue("LoginAccount",jsonObject.toJSONString());
        MyApplication.getSharedPreferences().putValues(contentValue);
    }

    public static JSONObject getLoginInfo(){
        // Returns an empty JSONObject when nothing has been saved or after clearLoginInfo.
        JSONObject jsonObject=JSONObject.parseObject(MyApplication.getSharedPreferences().getString("LoginAccount","{}"));
        return jsonObject;
    }

    /**清除用户信息*/
    public static void clearLoginInfo(){
        // The key is overwritten with "{}" rather than removed, so getLoginInfo afterwards still
        // parses to an empty object.
        SharedPreferencesUtils.ContentValue contentValue=new SharedPreferencesUtils.ContentValue("LoginAccount","{}");
        MyApplication.getSharedPreferences().putValues(contentValue);
    }
}

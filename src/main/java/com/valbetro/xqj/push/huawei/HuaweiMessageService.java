/*
 * Receives Huawei HMS push callbacks. A refreshed token is stored in HuaweiUtils.token, the field
 * that HuaweiUtils.getToken, sendTokenToServer and deleteToken read, so a refresh here changes
 * what those methods upload or cancel. Incoming messages are logged field by field and then handed
 * to processWithin10s, which only logs.
 */
package com.valbetro.xqj.push.huawei;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaweiMessageService extends HmsMessageService {
    String TAG = "HuaweiMessageService";

    @Override
    public void onNewToken(String token, Bundle bundle) {
        Log.i(TAG, "华为推送：(服务) token已刷新==>" + token);
        // An empty refresh is ignored, so a previously cached token survives.
        if(!TextUtils.isEmpty(token)){
            HuaweiUtils.token = token;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "华为推送：(服务) onMessageReceived is called");
        // 判断消息是否为空
        if (message == null) {
            Log.e(TAG, "华为推送：(服务) Received message entity is null!");
            return;
        }
        // 获取消息内容
        Log.i(TAG,
                "华为推送：(服务) 获取到推送消息 get Data: " + message.getData()
                        + "\n getFrom: " + message.getFrom()
                        + "\n getTo: " + message.getTo()
                        + "\n getMessageId: " + message.getMessageId()
                        + "\n getSentTime: " + message.getSentTime()
                        + "\n getDataMap: " + message.getDataOfMap()
                        + "\n getMessageType: " + message.getMessageType()
                        + "\n getTtl: " + message.getTtl());
        // 判断消息是否在10s内处理完成
        if (Boolean.valueOf(false)) {
            // 如果消息不是10s内处理完成
            // 则创建WorkManager异步处理消息
            startWorkManagerJob(message);
        } else {
            // 如果消息在10s内处理完成 则 处理消息
            processWithin10s(message);
        }
    }


    // 如果消息不是在10s内处理完成
    // 则创建WorkManager异步处理消息
    private void startWorkManagerJob(RemoteMessage message) {
        Log.d(TAG, "华为推送：(服务) Start new job processing.");
    }

    // 如果消息在10s内处理完成 则 处理消息
    private void processWithin10s(RemoteMessage message) {
        Log.d(TAG, "华为推送：(服务) Processing now.");
    }
}

/*
 * Receives Meizu push SDK callbacks. Only the registration result is used: onRegisterStatus stores
 * the push ID in the static pushId field, which MeizuUtils reads when uploading or cancelling the
 * token with the server. Every other callback has an empty body.
 */
package com.valbetro.xqj.push.meizu;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeizuMessageService extends MzPushMessageReceiver {
    static  String TAG="魅族推送==》MeizuMessageService";
    /**
     * Starts empty and stays empty until the SDK reports a registration.
     */
    public static String pushId ="";
    @Override
    //返回通知栏消息,
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    @Override
    //返回注册状态,保存推送服务的Push ID
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        System.out.println(TAG+"==onRegisterStatus==注册结果==="+registerStatus);
        // Assigned whatever status the result reports; MeizuUtils.getToken skips the upload while
        // it is empty.
        pushId = registerStatus.getPushId();

    }
    @Override
    //接收解除注册信息
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }
    @Override
    //校验通知栏开关返回
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }
    @Override
    //返回订阅状态信息
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }
    @Override
    //返回别名状态信息
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }
    @Override
    //用户点击通知栏消息
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }
}

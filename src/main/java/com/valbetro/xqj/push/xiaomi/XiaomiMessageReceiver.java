/*
 * Receives Xiaomi push callbacks, prints them, and records the latest values they carry. mRegId is
 * static so XiaoMiUtils can read it without a receiver instance. It is set from the first command
 * argument when a register command succeeds, through either onCommandResult or
 * onReceiveRegisterResult. Notification callbacks copy the message content plus whichever of
 * topic, alias or user account is non-empty first. Successful command results update the matching
 * alias, account, topic or accept-time field.
 */
package com.valbetro.xqj.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    static String TAG = "小米推送==》MessageReceiver";

    /**
     * A static field keeps the regId across callbacks even when a new receiver object handles each
     * one. It stays null until a register command succeeds.
     */
    public static String mRegId;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    private String mCommand;
    private String mReason;
    private long mResultCode = -1L;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The superclass handler runs first; this override then only prints the message.
        super.onReceivePassThroughMessage(context, message);

        System.out.println("透传消息到达了");
        System.out.println(TAG + "透传消息是" + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        mMessage = message.getContent();
        // Only the first non-empty value among topic, alias and user account is copied. For
        // example, a message with both a topic and an alias updates mTopic and leaves mAlias as it
        // was.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }


        System.out.println("用户点击了通知消息");
        System.out.println("通知消息是" + message.toString());
        System.out.println(TAG + "点击后,会进入应用");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        // Same selection as in the click handler, applied when the notification arrives rather
        // than when it is tapped.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }


        System.out.println("通知消息到达了");
        System.out.println(TAG + "通知消息是" + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        System.out.println(TAG + "==》onCommandResult==>" + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The arguments list may be null or short, so missing positions become null. For example,
        // a register result with one argument gives cmdArg1 = regId and cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 updates a field; any other code leaves the previous value in
            // place.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mUserAccount = arguments.get(0);

            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mUserAccount = arguments.get(0);
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;

            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The first argument is stored as mStartTime and the second as mEndTime.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        System.out.println(TAG + "==》onReceiveRegisterResult==》" + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Same register handling as in onCommandResult, so mRegId is set whichever of the two
        // callbacks delivers the register result.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }
}

/*
 * Passes straight through to SoftHideKeyBoardStatusBarUtil.assistActivity, so all of the behaviour
 * lives in that class.
 */
package com.valbetro.xqj.utils;

import android.app.Activity;
import android.view.View;

/**
 * 软键盘弹出时调整页面高度，让 view 不被遮住；与 SoftHideKeyBoardStatusBarUtil 相同（登录页使用这个名字）
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity, View view) {
        SoftHideKeyBoardStatusBarUtil.assistActivity(activity, view);
    }
}

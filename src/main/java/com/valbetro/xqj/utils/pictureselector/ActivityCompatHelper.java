/*
 * Decides whether a context can still start an image load. It walks the context's wrapper chain to
 * find an Activity and refuses when that activity is finishing or destroyed.
 */
package com.valbetro.xqj.utils.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载前检查 Context：所属 Activity 已经结束或销毁时不再发起请求
 */
public class ActivityCompatHelper {

    public static boolean assertValidRequest(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity in its chain, such as an application context, counts as
        // valid.
        return true;
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            // Stops at a wrapper whose base is itself, which would otherwise loop forever.
            if (base == c) {
                break;
            }
            c = base;
        }
        return null;
    }
}

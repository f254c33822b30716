package com.valbetro.hfix;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hook：替换 ActivityThread 的 Instrumentation，新建的 Activity 使用补丁资源。
 * Once a hot-fix/plugin apk's resources have been loaded (ResLoaderUtils), every activity
 * created afterwards gets them in place of the installed ones before its onCreate runs.
 * Works on Android's ActivityThread only; elsewhere it logs the failure and changes nothing.
 */
public class HookUtils {

    private static boolean hooked = false;

    public static synchronized void init(Context context) {
        if (hooked) {
            return;
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field instrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            instrumentationField.setAccessible(true);
            Instrumentation base = (Instrumentation) instrumentationField.get(activityThread);
            if (base instanceof HFixInstrumentation) {
                hooked = true;
                return;
            }
            instrumentationField.set(activityThread, new HFixInstrumentation(base));
            hooked = true;
            LogUtils.d("Instrumentation hook 成功");
        } catch (Throwable e) {
            LogUtils.show_e("Instrumentation hook 失败：" + e);
        }
    }

    /**
     * Takes over the base Instrumentation's state (all its fields), so it behaves as the base
     * one, and puts the patched resources into each activity before onCreate.
     */
    static class HFixInstrumentation extends Instrumentation {

        HFixInstrumentation(Instrumentation base) {
            for (Field field : Instrumentation.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(base));
                } catch (Throwable e) {
                    LogUtils.e("Instrumentation 字段复制失败：" + field.getName() + "," + e);
                }
            }
        }

        @Override
        public void callActivityOnCreate(Activity activity, Bundle icicle) {
            replaceResources(activity);
            super.callActivityOnCreate(activity, icicle);
        }

        private void replaceResources(Activity activity) {
            Resources resources = ResLoaderUtils.getResources();
            if (resources == null) {
                return;
            }
            try {
                Field field = android.view.ContextThemeWrapper.class.getDeclaredField("mResources");
                field.setAccessible(true);
                field.set(activity, resources);
            } catch (Throwable e) {
                LogUtils.e("替换 Activity 资源失败：" + e);
            }
        }
    }
}

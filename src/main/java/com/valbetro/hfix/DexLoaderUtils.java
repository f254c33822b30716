package com.valbetro.hfix;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.DexClassLoader;

/**
 * 加载 apk 中的 dex 到应用的 ClassLoader。
 * The apk is opened with a DexClassLoader and its dex elements are merged into the app's own
 * class loader (BaseDexClassLoader.pathList.dexElements): a hot-fix apk goes in front, so its
 * classes replace the installed ones; a plugin apk goes behind, so it only adds classes.
 * Works on Android's class loaders only; elsewhere it logs the failure and returns false.
 */
public class DexLoaderUtils {

    /**
     * 热更新：补丁 apk 的 dex 放在最前
     */
    public static boolean loadDexFromApks(Context context, String apkPath) {
        return mergeDex(context, apkPath, true);
    }

    /**
     * 插件：插件 apk 的 dex 放在最后
     */
    public static boolean LoaderDex(Context context, String apkPath) {
        return mergeDex(context, apkPath, false);
    }

    private static boolean mergeDex(Context context, String apkPath, boolean first) {
        try {
            File optimizedDir = context.getDir("hfix_odex", Context.MODE_PRIVATE);
            ClassLoader appLoader = context.getClassLoader();
            DexClassLoader dexClassLoader = new DexClassLoader(apkPath, optimizedDir.getAbsolutePath(), null, appLoader);

            Object appPathList = getField(appLoader, "pathList");
            Object newPathList = getField(dexClassLoader, "pathList");
            Object appElements = getField(appPathList, "dexElements");
            Object newElements = getField(newPathList, "dexElements");

            Object merged = first ? combineArray(newElements, appElements) : combineArray(appElements, newElements);
            setField(appPathList, "dexElements", merged);
            LogUtils.d("dex 加载成功：" + apkPath);
            return true;
        } catch (Throwable e) {
            LogUtils.show_e("dex 加载失败：" + apkPath + "," + e);
            return false;
        }
    }

    private static Field findField(Object obj, String name) throws NoSuchFieldException {
        Class<?> cls = obj.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name + " in " + obj.getClass());
    }

    private static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        return findField(obj, name).get(obj);
    }

    private static void setField(Object obj, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        findField(obj, name).set(obj, value);
    }

    private static Object combineArray(Object front, Object back) {
        Class<?> type = front.getClass().getComponentType();
        int frontLength = Array.getLength(front);
        int backLength = Array.getLength(back);
        Object result = Array.newInstance(type, frontLength + backLength);
        System.arraycopy(front, 0, result, 0, frontLength);
        System.arraycopy(back, 0, result, frontLength, backLength);
        return result;
    }
}

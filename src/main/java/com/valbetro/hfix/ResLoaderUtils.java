package com.valbetro.hfix;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * 加载 apk 中的资源：新建 AssetManager，addAssetPath(apk)，按当前显示配置建 Resources。
 * The last Resources loaded is kept for HookUtils, which hands it to new activities.
 * Works on Android; elsewhere it logs the failure and returns null.
 */
public class ResLoaderUtils {

    private static Resources mResources;

    public static Resources LoaderRes(Context context, String apkPath) {
        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            Object cookie = addAssetPath.invoke(assetManager, apkPath);
            if (cookie instanceof Integer && (Integer) cookie == 0) {
                LogUtils.show_e("资源加载失败（addAssetPath）：" + apkPath);
                return null;
            }
            Resources base = context.getResources();
            Resources resources = new Resources(assetManager, base.getDisplayMetrics(), base.getConfiguration());
            mResources = resources;
            LogUtils.d("资源加载成功：" + apkPath);
            return resources;
        } catch (Throwable e) {
            LogUtils.show_e("资源加载失败：" + apkPath + "," + e);
            return null;
        }
    }

    /**
     * 最近一次加载的资源，没有为 null
     */
    static Resources getResources() {
        return mResources;
    }
}

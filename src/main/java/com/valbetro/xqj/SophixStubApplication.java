/*
 * Application stub that sets up the Sophix hot-patch manager from attachBaseContext, before the
 * app's own application code runs. It logs each patch load result, and its nested annotated class
 * names MyApplication as the real application to start.
 */
package com.valbetro.xqj;

import android.content.Context;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.Arrays;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        // Fallback used when the package lookup throws, so the patch manager is always given some
        // version string.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // Configuration must be complete before initialize, which this chain calls last.
        instance.setContext(this)
                .setUsingEnhance(true)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setTags(Arrays.asList("xqj"))
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(TAG, "=====补丁加载成功=====");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.i(TAG, "=====补丁需要重启=====");
                        } else {
                            // 其它错误信息
                            Log.i(TAG, "=====补丁错误=====:"+code+"====:"+info);
                        }
                    }
                }).initialize();
    }

    /**
     * Empty marker: the annotation value tells Sophix which application class to hand off to.
     */
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {
    }
}

package com.valbetro.hfix;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.Store;
import stubserver.StubServer;

/** Starts the hot-fix library as an app's process would, against the hot-fix server of the backend stand-in. */
final class HFixStart {
    private HFixStart() {}

    /**
     * Points the library's server URLs at this machine (never the private IP fixed in HTTPApi), puts the
     * installed apk where Android keeps it (ApplicationInfo.sourceDir) and calls HFixManager.init, once per
     * process: the library's singleton outlives a test in this JVM, so it is cleared first.
     */
    static HFixManager start(Context app, String appid, byte[] installedApk) throws Exception {
        String server = "http://" + StubServer.HOST + ":" + StubServer.HFIX;
        HTTPApi.versionurl = server + "/camel/hfix/version/getversion";
        HTTPApi.logurl = server + "/camel/hfix/versionlog/add";
        HTTPApi.allplugin = server + "/camel/hfix/version/getplugin";
        File installed = new File(app.getFilesDir().getParentFile(), "base.apk");
        write(installed, installedApk);
        app.getApplicationInfo().sourceDir = installed.getPath();
        Field instance = HFixManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return HFixManager.init(app, appid, true);
    }

    /** An apk-like file: a zip with a manifest and a dex (no compiled resources). */
    static byte[] apk(String version) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            String[][] entries = {{"AndroidManifest.xml", "<manifest versionName=\"" + version + "\"/>"},
                    {"classes.dex", "dex\n035 classes of " + version}};
            for (String[] e : entries) {
                ZipEntry entry = new ZipEntry(e[0]);
                entry.setTime(0);
                z.putNextEntry(entry);
                z.write(e[1].getBytes("UTF-8"));
                z.closeEntry();
            }
        }
        return b.toByteArray();
    }

    static void write(File f, byte[] b) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
    }

    /** "status remark" of each update-log entry the server got from this app id. */
    static List<String> logs(String appid) {
        List<String> out = new ArrayList<>();
        synchronized (Store.LOCK) {
            for (com.alibaba.fastjson.JSONObject l : Store.hfixLogs)
                if (appid.equals(l.getString("appid"))) out.add(l.getString("status") + " " + l.getString("remark"));
        }
        return out;
    }
}

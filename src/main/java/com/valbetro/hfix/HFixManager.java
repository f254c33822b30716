/*
 * Sets up a per-app working area under the app's files directory and loads code and resources from
 * APK files stored there, both for hot-fix packages and for plugins. The singleton built by init
 * records the context, app id and installed APK path in static fields and creates the hfix and
 * hfix/plugin directories. The static loaders read hfixDir and hfixPluginDir, so init must have
 * run first or those paths are null. Hot-fix loading picks the APK named by a stored preference,
 * while plugin loading either downloads and SHA-1-checks a missing plugin or loads the local copy
 * and starts a patch download when the server reports a newer version. The cleanup helpers then
 * delete other APKs and all .patch files in the matching directory.
 */
package com.valbetro.hfix;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HFixManager {

    /**
     * Written to the debug log by Initialization.
     */
    public static String VERSION = "1.0.0";
    private static final String TAG = "HFixManager";

    /**
     * Empty until the constructor stores the id passed to init.
     */
    public static String APPID = "";

    /**
     * Replaced by the constructor and again by each LoadingHfixApk call, so it holds the most
     * recent context passed to either.
     */
    public static Context mcontext;

    /**
     * Set by Initialization to the files directory plus "/hfix". It stays null when init has not
     * run or the context was null.
     */
    public static String hfixDir;
    /**
     * Subdirectory of hfixDir where plugin APKs and their .patch files are stored and searched by
     * package-name prefix.
     */
    public static String hfixPluginDir;

    /**
     * Filesystem path of the installed APK, taken from ApplicationInfo.
     */
    public static String sourceDir;

    public static String newVersion;
    public static String newHOTApk;

    private static HFixManager instance;

    /**
     * Callbacks for the downloading LoadingPluginApk. ondown receives 0–100 percent, and every
     * callback runs on the download thread, not the caller's.
     */
    public interface OnResourcesListener {
        void onSuccess(Resources resources);
        void ondown(int progress);
        void onFail(String msg);
    }
    /**
     * Receives either the parsed server plugin list or an error text from getPluginList.
     */
    public interface OnPluginListListener {
        void onList(List<Map<String,Object>> pluginList);
        void onFail(String msg);
    }

    public OnResourcesListener onResourcesListener;
    public OnPluginListListener onPluginListListener;

    /**
     * Returns this so the setters can be chained on the init result.
     */
    public HFixManager setOnResourcesListener(OnResourcesListener onResourcesListener) {
        this.onResourcesListener = onResourcesListener;
        return this;
    }

    public HFixManager setOnPluginListListener(OnPluginListListener onPluginListListener) {
        this.onPluginListListener = onPluginListListener;
        return this;
    }

    /**
     * Double-checked locking creates one instance. Only the first call's context, app id and log
     * flag are used; later calls return the existing instance and ignore their arguments.
     */
    public static HFixManager init(Context context,String appid,Boolean isShowLog) {
        if (instance == null) {
            synchronized (HFixManager.class) {
                if (instance == null) {
                    instance = new HFixManager(context,appid,isShowLog);
                }
            }
        }
        return instance;
    }

    private HFixManager(Context context,String appid,Boolean isShowLog) {
        HFixManager.mcontext = context;
        HFixManager.APPID = appid;
        HFixManager.sourceDir = context.getApplicationInfo().sourceDir;
        // The log flag is set before Initialization so its debug lines already follow it.
        setShowLOG(isShowLog);
        Initialization(context);
    }

    /***
     * 设置日志显示
     * @param isshow
     */
    private void setShowLOG(Boolean isshow) {
        LogUtils.isShow = isshow;
    }

    /***
     * 基础设置
     * @param context
     */
    private void Initialization(Context context){
        // Returning here leaves hfixDir and hfixPluginDir null.
        if (context == null){
            LogUtils.e("context 空，请检查context！");
            return;
        }
        // With a files directory F this gives F/hfix and, below, F/hfix/plugin. Directories are
        // created only when missing, and existing contents are kept.
        hfixDir = context.getFilesDir()+"/hfix";
        File f_hfixdir = new File(hfixDir);
        if (!f_hfixdir.exists())
            f_hfixdir.mkdirs();
        hfixPluginDir = hfixDir + "/plugin";
        File f_hfixplugindir = new File(hfixPluginDir);
        if (!f_hfixplugindir.exists())
            f_hfixplugindir.mkdirs();
        LogUtils.d("HFix操作文件路径:"+hfixDir);
        LogUtils.d("HFix版本："+VERSION);
    }

    /***
     * hook dex加载resource
     * @param context
     */
    public void LoadingHook(Context context){
        HookUtils.init(context);
    }

    /***
     * 加载更新补丁，dex和资源
     * @param context
     * @param hfixapkpath
     */
    public static Resources LoadingHfixApk(Context context,String hfixapkpath){
        // Loads classes before resources from an explicit path, and returns null without loading
        // anything when the file is missing.
        mcontext = context;
        File apkfile = new File(hfixapkpath);
        if (!apkfile.exists()){
            LogUtils.e("热更新 apkpath 文件不存在，请检查文件路径！");
            return null;
        }
        DexLoaderUtils.loadDexFromApks(mcontext, hfixapkpath);
        Resources resources = ResLoaderUtils.LoaderRes(mcontext, hfixapkpath);
        return resources;
    }

    /***
     * 加载更新补丁，dex和资源
     * @param context
     */
    public static Resources LoadingHfixApk(Context context) {
        // Startup hot-fix path. It calls VersionUtils.downloadUPFile with platform "ANDROID" and
        // the app's version name, then loads whatever APK name PREKEY_HOTVERSION holds once that
        // call returns. An empty value means no hot-fix and yields null.
        mcontext = context;
        VersionUtils.downloadUPFile("ANDROID", AppUtils.getVersionName(mcontext),"");
        String hfixapkname = PreferencesUtil.getString(context,PreferencesUtil.PREKEY_HOTVERSION, "");
        if (hfixapkname.equals("")) {
            return null;
        }else{
            // A stored value of "1.2.3" resolves to hfixDir/1.2.3.apk.
            String path = hfixDir+"/"+hfixapkname+".apk";
            File apkfile = new File(path);
            // A recorded but missing file is reported to the server and the preference is cleared,
            // so later starts stop looking for it.
            if (!apkfile.exists()){
                LogUtils.e("热更新 apkpath 文件不存在，请检查文件路径！"+path);
                VersionUtils.SendLog("0","1","已下载合并热更新，但app检查文件空");
                PreferencesUtil.saveString(context, PreferencesUtil.PREKEY_HOTVERSION, "");
                return null;
            }
            DexLoaderUtils.loadDexFromApks(mcontext, path);
            Resources resources = ResLoaderUtils.LoaderRes(mcontext, path);
            // Passes the full name such as "1.2.3.apk", so every other .apk and every .patch in
            // hfixDir is deleted after the load.
            deteleOldApkAndPatch(apkfile.getName());
            return resources;
        }
    }

    /***
     * 加载插件
     * @param context
     */
    public static Resources LoadingPluginApk(Context context,String pluginpath) {
        // Plugins go through DexLoaderUtils.LoaderDex, while hot-fixes use loadDexFromApks. A
        // missing file returns null.
        File apkfile = new File(pluginpath);
        if (!apkfile.exists()){
            LogUtils.e("插件 apkpath 文件不存在，请检查文件路径！");
            return null;
        }
        DexLoaderUtils.LoaderDex(context,pluginpath);
        Resources resources = ResLoaderUtils.LoaderRes(context, pluginpath);
        return resources;
    }

    /***
     * 加载插件
     * @param context
     * @param plugin_name
     * @param plugin_pkg
     * @param plugin_version
     * @param plugin_url
     * @param plugin_purl
     * @param plugin_sha1
     * @param onResourcesListener
     */
    public static void LoadingPluginApk(Context context,String plugin_name,String plugin_pkg,String plugin_version,String plugin_url,String plugin_purl,String plugin_sha1,OnResourcesListener onResourcesListener) {
        // A missing plugin is downloaded to hfixPluginDir/<pkg><version>.apk; for example, pkg
        // "com.a.b" and version "2.0" give com.a.b2.0.apk. An existing local copy is loaded right
        // away instead.
        File file = getLocalPlugin(plugin_pkg);
        if (file == null) {
            LogUtils.e("插件 apk 文件不存在，执行下载！");
            final String newApkPath = hfixPluginDir + "/" + plugin_pkg + plugin_version + ".apk";

            HTTPUtils.downloadFile(HTTPApi.replaceUrl(plugin_url),
                    newApkPath,
                    new HTTPUtils.OnHttpDownListener() {
                        @Override
                        public void onProgress(int pro) {
                            LogUtils.d("插件 apk 文件下载进度：" + pro);
                            // Only called when the server sends a content length; percent values
                            // may repeat.
                            onResourcesListener.ondown(pro);
                        }

                        @Override
                        public void onSuccess(String path) {
                            LogUtils.d("插件 apk 文件下载完成：" + path);
                            File newapkfile = new File(path);
                            // The download is discarded when the hash differs or when no expected
                            // SHA-1 was given, because sha1Matches rejects blank values.
                            if (!sha1Matches(newapkfile, plugin_sha1)) {
                                LogUtils.e("插件 apk 文件 sha1 校验失败：" + path);
                                newapkfile.delete();
                                onResourcesListener.onFail("插件 apk 文件 sha1 校验失败");
                                return;
                            }
                            // Removes this package's other APKs and any .patch files while keeping
                            // the file just downloaded.
                            HFixManager.detelePluginOldApkAndPatch(plugin_pkg,newapkfile.getName());
                            Resources resources = HFixManager.LoadingPluginApk(context, newApkPath);
                            onResourcesListener.onSuccess(resources);
                        }

                        @Override
                        public void onFail(String msg) {
                            LogUtils.e("插件 apk 文件下载失败：" + msg);
                            onResourcesListener.onFail(msg);
                        }
                    });
        } else {
            // The local version is recovered by stripping the package name and ".apk" from the
            // file name, so "com.a.b2.0.apk" yields "2.0".
            String path = file.getPath();
            String old_version = file.getName().replace(plugin_pkg, "").replace(".apk", "");
            // Keeps the file about to load and removes this package's other APKs and its .patch
            // files.
            HFixManager.detelePluginOldApkAndPatch(plugin_pkg, file.getName());
            // The local copy is loaded and reported before the version check, so the caller always
            // gets the current plugin at once.
            Resources resources = HFixManager.LoadingPluginApk(context, path);
            onResourcesListener.onSuccess(resources);
            System.out.println("====="+plugin_version+"==="+old_version);
            // A compareVersion result of 1 is taken to mean the server version is newer. The patch
            // goes to hfixPluginDir/<pkg><version>.patch, and the full-APK URL and local APK path
            // are passed along with it.
            if (AppUtils.compareVersion(plugin_version, old_version) == 1) {
                LogUtils.d("插件 apk 有新版本：" + plugin_version);
                VersionPluginUtils.downloadApkPatchCom(
                        plugin_purl,
                        hfixPluginDir + "/" + plugin_pkg + plugin_version + ".patch",
                        plugin_url,
                        file.getPath(),
                        plugin_pkg,
                        plugin_version,
                        plugin_sha1);
            } else {
                LogUtils.d("插件 apk 无新版本！");
            }
        }
    }

    /**
     * Streams the file through SHA-1 in 8 KB blocks and renders the digest as 40 lowercase hex
     * characters; for example, byte 0x0a becomes "0a". The comparison ignores case and whitespace
     * around the expected value. A null or blank expected value, a read error or a missing
     * algorithm all return false.
     */
    private static boolean sha1Matches(File file, String expected) {
        if (expected == null || expected.trim().isEmpty()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            LogUtils.e("sha1 计算失败：" + e);
            return false;
        }
    }

    /**
     * Queries the server through VersionPluginUtils.getAllPlugin. Success requires a "code" of
     * "200", and org.json's getString also turns a numeric 200 into that text. A missing code or
     * any missing field in a data entry throws into the catch, so the caller gets onFail and never
     * a partial list. Callbacks run on the request's worker thread.
     */
    public static void getPluginList(String packages, OnPluginListListener onPluginListListener) {
        List<Map<String,Object>> list = new ArrayList<>();
        VersionPluginUtils.getAllPlugin(packages,
                new HTTPUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String response) {
                        System.out.println("===response===="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code")!=null && jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    Map<String,Object> map = new HashMap<>();
                                    map.put("name",obj.getString("pluginname"));
                                    map.put("text",obj.getString("content"));
                                    map.put("url",obj.getString("url"));
                                    map.put("sha1",obj.getString("sha1"));
                                    map.put("purl",obj.getString("purl"));
                                    map.put("psha1",obj.getString("psha1"));
                                    map.put("packages",obj.getString("packages"));
                                    map.put("startpage",obj.getString("startpage"));
                                    map.put("version",obj.getString("version"));
                                    list.add(map);
                                }
                                onPluginListListener.onList(list);
                            } else {
                                LogUtils.show_e("getPluginList 返回错误码："+jsonObject.optString("code"));
                                onPluginListListener.onFail("code:"+jsonObject.optString("code"));
                            }
                        }catch (Exception e){
                            LogUtils.show_e("getPluginList 获取到数据，解析失败："+e);
                            onPluginListListener.onFail(e.toString());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.show_e("getPluginList 请求错误："+msg);
                        onPluginListListener.onFail(msg);
                    }
            });
    }

    /**
     * The outer thread only builds the path, and downloadFile starts its own thread for the
     * transfer. A URL ending in ".apk" keeps that suffix, and anything else is saved as ".patch".
     * With typ "1" and version "1.2", the file is saved as hfixDir/1.2.apk; any other typ saves to
     * hfixPluginDir/<packages>1.2 plus the suffix.
     */
    public static void download(String url,String typ,String packages, String version,
                                HTTPUtils.OnHttpDownListener onHttpDownListener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String savepath;
                String savesuffix = ".apk";
                if (!url.endsWith(".apk")) savesuffix = ".patch";
                if (typ.equals("1")) {
                    savepath = hfixDir + "/" + version + savesuffix;
                }else{
                    savepath = hfixPluginDir + "/" + packages + version + savesuffix;
                }
                HTTPUtils.downloadFile(HTTPApi.replaceUrl(url),
                        savepath,
                        onHttpDownListener);
            }
        }.start();
    }

    /**
     * Lists installed plugins by reading package info from each .apk file in the plugin directory.
     * Files whose info cannot be read are logged and skipped. A missing directory gives an empty
     * list because listFiles returns null.
     */
    public static List<Map<String,Object>> getPluginList(Context context) {
        List<Map<String,Object>> list = new ArrayList<>();
        File dd = new File(hfixPluginDir);
        File[] fl = dd.listFiles();
        if (fl != null){
            for (File f:fl){
                if (f.isFile()){
                    String fname = f.getName();
                    if (fname.endsWith(".apk")) {
                        Map<String, Object> apkInfo = AppUtils.getApkInfo(context, f.getPath());
                        if (apkInfo == null) {
                            LogUtils.e(f.getName()+"获取插件信息getApkInfo错误！");
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("packageName", apkInfo.get("packageName"));
                            map.put("versionName", apkInfo.get("versionName"));
                            map.put("versionCode", apkInfo.get("versionCode"));
                            map.put("appName", apkInfo.get("appName"));
                            list.add(map);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the first file, in listFiles order, whose name starts with the package name and ends
     * with ".apk", or null when none does.
     */
    public static File getLocalPlugin(String packagename) {
        File dd = new File(hfixPluginDir);
        File[] fl = dd.listFiles();
        if (fl != null){
            for (File f:fl){
                if (f.isFile()){
                    String fname = f.getName();
                    if (fname.startsWith(packagename) && fname.endsWith(".apk")) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * newVersion is compared with whole file names, so it must include ".apk". Every .patch is
     * deleted regardless, and subdirectories such as plugin are skipped by the isFile check.
     */
    public static void deteleOldApkAndPatch(String newVersion) {
        File dd = new File(hfixDir);
        File[] fl = dd.listFiles();
        if (fl != null){
            for (File f:fl){
                if (f.isFile()){
                    String fname = f.getName();
                    if (fname.endsWith(".apk") && !fname.equals(newVersion)) {
                        f.delete();
                    }
                    if (fname.endsWith(".patch")) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Same as deteleOldApkAndPatch, but only for files whose names start with startname, so other
     * plugins' files stay untouched.
     */
    public static void detelePluginOldApkAndPatch(String startname,String newapkname) {
        File dd = new File(hfixPluginDir);
        File[] fl = dd.listFiles();
        if (fl != null){
            for (File f:fl){
                if (f.isFile()){
                    String fname = f.getName();
                    if (fname.startsWith(startname)){
                        if (fname.endsWith(".apk") && !fname.equals(newapkname)) {
                            f.delete();
                        }
                        if (fname.endsWith(".patch")) {
                            f.delete();
                        }
                    }
                }
            }
        }
    }

}

/*
 * Drives the hot-fix library against the stub hot-fix server and checks what it did through three
 * things: the server's update-log entries, the hot version kept in preferences, and the files
 * under HFixManager.hfixDir and hfixPluginDir. Each test publishes versions or plugins with Hfix,
 * starts the library through HFixStart (which clears the library's singleton) and triggers work
 * with LoadingHfixApk or LoadingPluginApk. Downloads and merges finish on other threads, so
 * results are polled with waitFor. The helpers turn the library's listener callbacks into
 * AtomicReference values a test reads after waiting.
 */
package com.valbetro.hfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Files;
import stubserver.Hfix;
import stubserver.Store;

/** The hot-fix library's jobs against the hot-fix server of the backend stand-in. */
public class HFixTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so each test gets its own app id and its
     * own slice of the server's logs, which HFixStart.logs filters by this id.
     */
    private final String appid = "t" + System.nanoTime();

    /**
     * An empty string means no hot fix has been recorded, which the refusal tests assert.
     */
    private String hotVersion() {
        return PreferencesUtil.getString(app, PreferencesUtil.PREKEY_HOTVERSION, "");
    }

    private List<Map<String, Object>> pluginList() {
        // The listener fills the reference from another thread; waitFor runs the main looper until
        // it is set, so replies posted there arrive.
        AtomicReference<List<Map<String, Object>>> list = new AtomicReference<>();
        HFixManager.getPluginList(appid, new HFixManager.OnPluginListListener() {
            @Override public void onList(List<Map<String, Object>> pluginList) { list.set(pluginList); }
            // A failure reply is thrown as an AssertionError from inside the callback rather than
            // being recorded.
            @Override public void onFail(String msg) { throw new AssertionError(msg); }
        });
        waitFor("the plugin list", () -> list.get() != null);
        return list.get();
    }

    /** Loads the plugin the list shows, as the app would on a tap; returns "loaded" or the failure. */
    private String loadPlugin(Map<String, Object> p) {
        // The outcome maps onSuccess to "loaded" and onFail to the library's message, so tests can
        // compare the exact refusal text.
        AtomicReference<String> outcome = new AtomicReference<>();
        HFixManager.LoadingPluginApk(app, (String) p.get("name"), (String) p.get("packages"), (String) p.get("version"),
                (String) p.get("url"), (String) p.get("purl"), (String) p.get("sha1"), new HFixManager.OnResourcesListener() {
                    @Override public void onSuccess(Resources r) { outcome.set("loaded"); }
                    @Override public void ondown(int progress) {}
                    @Override public void onFail(String msg) { outcome.set(msg); }
                });
        waitFor("the plugin", () -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void versionCheckDownloadsAndMergesThePatch() throws Exception {
        byte[] installed = HFixStart.apk("1.0"), fixed = HFixStart.apk("1.0 fix");
        Hfix.publish(appid, "1", "1.0", "1.0.1", "修复", fixed, Hfix.diff(installed, fixed));
        HFixStart.start(app, appid, installed);

        // The first start has nothing merged yet, so there are no patched resources to return.
        assertNull(HFixManager.LoadingHfixApk(app));
        // Two entries are expected: one for the download and one for the merge.
        waitFor("the merge", () -> HFixStart.logs(appid).size() == 2);
        assertTrue(HFixStart.logs(appid).containsAll(Arrays.asList("1 增量更新，文件下载成功", "1 Patch包合并成功！")));
        assertEquals("1.0.1", hotVersion());
        assertEquals(Hfix.sha1(fixed), AppUtils.getFileSHA1(new File(HFixManager.hfixDir, "1.0.1.apk")));
        // kept in the app's own storage, which other apps can't write
        assertTrue(HFixManager.hfixDir.startsWith(app.getFilesDir().getPath()));
        // After the merge only the full apk stays, and the downloaded patch is gone.
        assertFalse(new File(HFixManager.hfixDir, "1.0.1.patch").exists());
        // Server threads append to hfixLogs, so the test reads them under the same lock. Each
        // entry of this app should report version 1.0.1 with type 1.
        synchronized (Store.LOCK) {
            for (JSONObject log : Store.hfixLogs)
                if (appid.equals(log.getString("appid"))) assertEquals("1.0.1 1", log.getString("version") + " " + log.getString("type"));
        }

        // next start loads the merged apk (its resources; dex can't load on the JVM)
        HFixStart.start(app, appid, installed);
        // This start finds the stored hot version and its apk, so resources are returned this
        // time.
        assertNotNull(HFixManager.LoadingHfixApk(app));
    }

    @Test
    public void pluginListDownloadAndUpdate() throws Exception {
        Hfix.publishPlugin(appid, "相册", "相册插件", "com.example.album", "com.example.album.Main", "1.0", HFixStart.apk("album 1.0"));
        Hfix.publishPlugin(appid, "直播", "直播插件", "com.example.live", "com.example.live.Main", "2.0", HFixStart.apk("live 2.0"));
        HFixStart.start(app, appid, HFixStart.apk("1.0"));

        List<Map<String, Object>> list = pluginList();
        assertEquals(2, list.size());
        // The list keeps publish order, so index 0 is the album plugin and index 1 is the live
        // plugin.
        assertEquals("相册", list.get(0).get("name"));
        assertEquals("loaded", loadPlugin(list.get(0)));
        File v1 = new File(HFixManager.hfixPluginDir, "com.example.album1.0.apk");
        assertEquals(list.get(0).get("sha1"), AppUtils.getFileSHA1(v1));

        // a newer version: the list shows it with a patch from 1.0; the local 1.0 loads, then the update comes
        byte[] v2 = HFixStart.apk("album 1.1");
        // Republishing the same package as 1.1 gives the list entry a patch url (purl) from 1.0
        // alongside the full url.
        Hfix.publishPlugin(appid, "相册", "相册插件", "com.example.album", "com.example.album.Main", "1.1", v2);
        Map<String, Object> p = pluginList().get(0);
        assertEquals("1.1", p.get("version"));
        // The local 1.0 loads right away, while the download and merge to 1.1 continue in the
        // background.
        assertEquals("loaded", loadPlugin(p));
        // the merge's log alone may be an earlier test's late one (the library's appid is static): wait for the version too
        waitFor("the patch merged", () -> "1.1".equals(PreferencesUtil.getString(app, "com.example.album", "")));
        waitFor("the merge's log", () -> HFixStart.logs(appid).contains("1 Patch包合并成功！"));
        // Once the merge succeeds, the old version's file is deleted.
        assertFalse(v1.exists());
        assertEquals(Hfix.sha1(v2), AppUtils.getFileSHA1(new File(HFixManager.hfixPluginDir, "com.example.album1.1.apk")));
    }

    @Test
    public void newerVersionsOnlyComparedByNumber() throws Exception {
        byte[] installed = HFixStart.apk("1.0"), fixed9 = HFixStart.apk("1.0 fix 9"), fixed10 = HFixStart.apk("1.0 fix 10");
        // The null argument publishes 1.0.8 with no patch.
        Hfix.publish(appid, "1", "1.0", "1.0.8", "旧", HFixStart.apk("1.0 fix 8"), null);
        HFixStart.start(app, appid, installed);
        // This fakes an already applied 1.0.9: its apk on disk and its version in preferences.
        HFixStart.write(new File(HFixManager.hfixDir, "1.0.9.apk"), fixed9);
        PreferencesUtil.saveString(app, PreferencesUtil.PREKEY_HOTVERSION, "1.0.9");

        // the server's 1.0.8 is older than the 1.0.9 in use: nothing is downloaded
        assertNotNull(HFixManager.LoadingHfixApk(app));
        // An absence can't be waited for, so the test sleeps for a fixed time. Any download would
        // have logged by then.
        Thread.sleep(1500);
        assertEquals(0, HFixStart.logs(appid).size());
        assertFalse(new File(HFixManager.hfixDir, "1.0.8.apk").exists());

        // 1.0.10 is newer than 1.0.9 (as numbers, not as text)
        Hfix.publish(appid, "1", "1.0", "1.0.10", "新", fixed10, Hfix.diff(installed, fixed10));
        HFixStart.start(app, appid, installed);
        HFixManager.LoadingHfixApk(app);
        waitFor("the merge", () -> HFixStart.logs(appid).contains("1 Patch包合并成功！"));
        assertEquals("1.0.10", hotVersion());
    }

    @Test
    public void filesWhoseSha1DiffersAreRefused() throws Exception {
        // a patch that arrives damaged
        byte[] installed = HFixStart.apk("1.0"), fixed = HFixStart.apk("1.0 fix");
        JSONObject v = Hfix.publish(appid, "1", "1.0", "1.0.1", "修复", fixed, Hfix.diff(installed, fixed));
        // The stored patch is swapped for a diff toward another apk, so the downloaded file's
        // SHA-1 differs from the published one.
        Store.files.put(Files.nameOf(v.getString("purl")), Hfix.diff(installed, HFixStart.apk("other")));
        HFixStart.start(app, appid, installed);
        HFixManager.LoadingHfixApk(app);
        waitFor("the refusal", () -> !HFixStart.logs(appid).isEmpty());
        // Status 0 marks the refusal. The hot version stays empty and the rejected patch is
        // removed.
        assertEquals("0 增量更新，文件下载成功,但SHA1与服务器上的不等", HFixStart.logs(appid).get(0));
        assertEquals("", hotVersion());
        assertFalse(new File(HFixManager.hfixDir, "1.0.1.patch").exists());

        // a patch made for another installed apk merges into an apk that is not the published one
        String other = "u" + System.nanoTime();
        // The patch is diffed from 0.9 but applied to the installed 1.0. The download passes its
        // check, but the merged apk's SHA-1 differs from the full apk's.
        Hfix.publish(other, "1", "1.0", "1.0.1", "修复", fixed, Hfix.diff(HFixStart.apk("0.9"), fixed));
        HFixStart.start(app, other, installed);
        HFixManager.LoadingHfixApk(app);
        waitFor("the refusal", () -> HFixStart.logs(other).contains("0 Patch包合并成功，但SHA1与服务器上全量apk的不等"));
        assertEquals("", hotVersion());
        assertFalse(new File(HFixManager.hfixDir, "1.0.1.apk").exists());

        // a plugin apk that arrives damaged
        JSONObject p = Hfix.publishPlugin(appid, "相册", "相册插件", "com.example.album", "com.example.album.Main", "1.0", HFixStart.apk("album"));
        Store.files.put(Files.nameOf(p.getString("url")), HFixStart.apk("album, damaged"));
        assertEquals("插件 apk 文件 sha1 校验失败", loadPlugin(pluginList().get(0)));
        // No local plugin means the damaged download was not kept.
        assertNull(HFixManager.getLocalPlugin("com.example.album"));

        // a plugin update whose patch and full apk both arrive damaged: the version in use stays
        byte[] live = HFixStart.apk("live 1.0");
        Hfix.publishPlugin(appid, "直播", "直播插件", "com.example.live", "com.example.live.Main", "1.0", live);
        // Index 1 is the live plugin, because album was published first.
        assertEquals("loaded", loadPlugin(pluginList().get(1)));
        JSONObject u = Hfix.publishPlugin(appid, "直播", "直播插件", "com.example.live", "com.example.live.Main", "1.1", HFixStart.apk("live 1.1"));
        // Both the patch and the full apk are damaged, so neither the merge nor the fallback to a
        // full download can pass its SHA-1 check.
        Store.files.put(Files.nameOf(u.getString("purl")), Hfix.diff(live, HFixStart.apk("other")));
        Store.files.put(Files.nameOf(u.getString("url")), HFixStart.apk("live, damaged"));
        assertEquals("loaded", loadPlugin(pluginList().get(1)));
        // The entry is looked up under the library's static HFixManager.APPID rather than appid,
        // because the last start in this test was for other.
        waitFor("the refusal", () -> HFixStart.logs(HFixManager.APPID).contains("0 (Patch合并失败)全量更新，文件下载成功,但SHA1与服务器上的不等"));
        // No version is recorded for the plugin, and no 1.1 file is left.
        assertEquals("", PreferencesUtil.getString(app, "com.example.live", ""));
        assertFalse(new File(HFixManager.hfixPluginDir, "com.example.live1.1.apk").exists());
    }

    @Test
    public void missingFilesAreNotLoaded() throws Exception {
        HFixStart.start(app, appid, HFixStart.apk("1.0"));
        // the stored hot-fix version's apk is gone: reported, forgotten, nothing loaded
        PreferencesUtil.saveString(app, PreferencesUtil.PREKEY_HOTVERSION, "1.0.5");
        assertNull(HFixManager.LoadingHfixApk(app));
        assertEquals("", hotVersion());
        waitFor("the report", () -> HFixStart.logs(appid).contains("0 已下载合并热更新，但app检查文件空"));

        // Explicit paths to missing files give null from both loaders.
        assertNull(HFixManager.LoadingHfixApk(app, HFixManager.hfixDir + "/none.apk"));
        assertNull(HFixManager.LoadingPluginApk(app, HFixManager.hfixPluginDir + "/none.apk"));
    }
}

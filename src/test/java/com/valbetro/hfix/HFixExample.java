package com.valbetro.hfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valbetro.xqj.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Hfix;

/**
 * The hot-fix library driven as an app would drive it: init, version check, patch download and merge,
 * loading the patched apk on the next start, plugin list, plugin download with its SHA-1 check, plugin
 * loading, a new screen given the loaded resources by the hook, and rewriting a screen's views.
 * Run: mvn -B -q test -Dtest=HFixExample
 */
public class HFixExample extends AppTest {

    @Test
    public void hotFixAndPlugin() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; // the library's own log lines
        Application app = RuntimeEnvironment.getApplication();
        String appid = "example" + System.nanoTime();
        byte[] installed = HFixStart.apk("1.0"), fixed = HFixStart.apk("1.0 fix 1");

        // the developer publishes a fix for app version 1.0 (the patch is a BSDIFF40 diff of the two apks) and a plugin
        Hfix.publish(appid, "1", AppUtils.getVersionName(app), "1.0.1", "修复闪退", fixed, Hfix.diff(installed, fixed));
        Hfix.publishPlugin(appid, "相册", "相册插件", "com.example.album", "com.example.album.MainActivity", "1.0", HFixStart.apk("album 1.0"));

        // first start: init, then the version check downloads the patch and merges it with the installed apk
        HFixStart.start(app, appid, installed);
        System.out.println("hfix dir: " + HFixManager.hfixDir);
        System.out.println("first start, resources: " + HFixManager.LoadingHfixApk(app));
        waitFor("the patch merged", () -> HFixStart.logs(appid).contains("1 Patch包合并成功！"));
        File patched = new File(HFixManager.hfixDir, "1.0.1.apk");
        System.out.println("update log: " + HFixStart.logs(appid) + "\npatched apk: " + patched + " sha1 " + AppUtils.getFileSHA1(patched));
        assertEquals(Hfix.sha1(fixed), AppUtils.getFileSHA1(patched));

        // next start: the hook for new screens, then the patched apk's dex (which can't load on the JVM) and resources
        HFixManager m = HFixStart.start(app, appid, installed);
        m.LoadingHook(app);
        Resources resources = HFixManager.LoadingHfixApk(app);
        System.out.println("next start, hot version " + PreferencesUtil.getString(app, PreferencesUtil.PREKEY_HOTVERSION, "") + ", resources: " + resources);

        // the plugin list, then one plugin downloaded, checked against its SHA-1 and loaded
        AtomicReference<List<Map<String, Object>>> list = new AtomicReference<>();
        HFixManager.getPluginList(appid, new HFixManager.OnPluginListListener() {
            @Override public void onList(List<Map<String, Object>> pluginList) { list.set(pluginList); }
            @Override public void onFail(String msg) { System.out.println("plugin list failed: " + msg); }
        });
        waitFor("the plugin list", () -> list.get() != null);
        System.out.println("plugins: " + list.get());
        Map<String, Object> p = list.get().get(0);
        AtomicReference<String> outcome = new AtomicReference<>();
        HFixManager.LoadingPluginApk(app, (String) p.get("name"), (String) p.get("packages"), (String) p.get("version"),
                (String) p.get("url"), (String) p.get("purl"), (String) p.get("sha1"), new HFixManager.OnResourcesListener() {
                    @Override public void onSuccess(Resources r) { outcome.set("loaded, resources: " + r); }
                    @Override public void ondown(int progress) { System.out.println("plugin download " + progress + "%"); }
                    @Override public void onFail(String msg) { outcome.set("failed: " + msg); }
                });
        waitFor("the plugin", () -> outcome.get() != null);
        File plugin = new File(HFixManager.hfixPluginDir, "com.example.album1.0.apk");
        System.out.println("plugin " + outcome.get() + "\nplugin apk: " + plugin + " sha1 " + AppUtils.getFileSHA1(plugin));
        assertTrue(outcome.get().startsWith("loaded"));

        // a screen's views rewritten from a map (with the app's own resources: the example apks hold no compiled resources)
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(screen);
        TextView title = new TextView(screen);
        root.addView(title);
        screen.setContentView(root);
        ViewUtils.updateXmlView(screen, app.getResources(), Collections.singletonMap(Activity.class.getName(),
                Collections.singletonMap("2-TextView", Collections.singletonList("text@" + com.valbetro.xqj.R.string.app_name))));
        System.out.println("rewritten title: " + title.getText());
        assertEquals(app.getString(com.valbetro.xqj.R.string.app_name), title.getText().toString());
        // the hook gave that new screen the resources loaded last (the plugin's)
        assertSame(ResLoaderUtils.getResources(), screen.getResources());

        // the hook's Instrumentation can't do Robolectric's own teardown: put Robolectric's back
        Field instrumentation = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        instrumentation.setAccessible(true);
        instrumentation.set(RuntimeEnvironment.getActivityThread(), InstrumentationRegistry.getInstrumentation());
        org.robolectric.shadows.ShadowLog.stream = null;
    }
}

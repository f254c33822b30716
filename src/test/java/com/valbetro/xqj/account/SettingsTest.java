/*
 * Checks the settings screen against the stub server: the cache size it shows and clears, and the
 * version row with and without a newer version. It also checks where each entry leads and the
 * About, report, help and notification screens it opens. The notification switches are followed
 * through to the stored settings, a reopened screen and the vibrator during a real notification.
 * After each test the static IM connection is closed, so it doesn't carry into the next test.
 */
package com.valbetro.xqj.account;

import static com.valbetro.xqj.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.*;
import com.valbetro.xqj.dialog.VersionDialog;
import com.valbetro.xqj.ui.mine.HelpFeedbackActivity;
import com.valbetro.xqj.ui.mine.SetingActivity;
import com.valbetro.xqj.ui.mine.seting.*;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.notification.NotificationUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.io.File;
import java.nio.file.Files;
import stubserver.Store;

/** The settings screen (cache, version, links) and the screens it opens. */
public class SettingsTest extends AppTest {
    @After
    public void closeIm() throws Exception { Steps.closeIm(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Taps the view and returns the intent that tap started. Robolectric's getNextStartedActivity
     * removes it from the list, so the next call sees the next start; it returns null if nothing
     * started.
     */
    static Intent started(Activity from, int id) {
        tap(from, id);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void cacheVersionAndLinks() throws Exception {
        loggedIn("小何");
        // A 300 KiB file inside the cache directory, which the screen must count and then delete.
        File junk = new File(MyApplication.getContext().getCacheDir(), "glide/pic.bin");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[300 * 1024]);
        SetingActivity set = AccountChangesTest.openSettings();
        // 300 * 1024 bytes shows as 300.00KB: the size is counted in units of 1024 and printed
        // with two decimals.
        assertEquals("300.00KB", text(set, R.id.set_cache_num));
        assertEquals("V 1.0", text(set, R.id.set_version_num));
        assertEquals(View.GONE, set.findViewById(R.id.set_account).getVisibility()); // the account-security entry is hidden
        show(set);
        tap(set, R.id.set_cache);
        confirm(); // 是否清除缓存？
        // After clearing, the size text switches to 0MB.
        assertEquals("0MB", text(set, R.id.set_cache_num));
        assertFalse(junk.exists());
        tap(set, R.id.set_version);
        // With no newer version offered, the version tap only toasts that this is the latest.
        toast("当前已是最新版本！");

        // Each row pairs an entry's view id with the activity class a tap on it must start. The
        // agreement and privacy entries both open PrivacyPolicyActivity.
        Object[][] links = {{R.id.set_change_phone, ChangePhoneActivity.class}, {R.id.set_change_pw, ChangePwActivity.class},
                {R.id.set_customer, CustomerActivity.class}, {R.id.set_feedback, FeedBackActivity.class},
                {R.id.set_report, ReportSetActivity.class}, {R.id.set_agreement, PrivacyPolicyActivity.class},
                {R.id.set_privacy, PrivacyPolicyActivity.class}, {R.id.set_notifi, NotifiActivity.class},
                {R.id.set_delaccount, DelAccountActivity.class}, {R.id.set_about, AboutActivity.class}};
        // started removes each intent as it reads it, so every pair is checked against the start
        // made by its own tap.
        for (Object[] link : links)
            assertEquals(((Class<?>) link[1]).getName(), started(set, (Integer) link[0]).getComponent().getClassName());
        tap(set, R.id.set_back);
        assertTrue(set.isFinishing());
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        // An Android entry for version 1.2.0 with isforce 0, added to the server's versions before
        // MainActivity runs its check.
        JSONObject v = JSONObject.parseObject("{id:" + Store.nextId() + ",type:'Android',version:'1.2.0',content:'修复已知问题',"
                + "file:'http://api.example:9803/camel/file/xqj-1.2.0.apk',isforce:0}");
        synchronized (Store.LOCK) { Store.versions.add(v); }
        try {
            loggedIn("小许");
            Robolectric.buildActivity(MainActivity.class).setup();
            // MainActivity keeps the check's result in a static field that the settings row reads.
            // The finally clears it and the stored entry, so later tests see no update.
            waitFor("the version check", () -> MainActivity.version != null);
            SetingActivity set = AccountChangesTest.openSettings();
            assertEquals("有新版本", text(set, R.id.set_version_num));
            tap(set, R.id.set_version);
            VersionDialog d = (VersionDialog) dialog();
            assertTrue(((TextView) d.findViewById(R.id.version_new)).getText().toString().contains("1.2.0"));
        } finally {
            synchronized (Store.LOCK) { Store.versions.remove(v); }
            MainActivity.version = null;
        }
    }

    @Test
    public void aboutReportHelpAndNotificationSwitches() throws Exception {
        loggedIn("小任");
        SetingActivity set = AccountChangesTest.openSettings();
        tap(set, R.id.set_about);
        AboutActivity about = next(set, AboutActivity.class);
        assertEquals("V1.0", text(about, R.id.about_version));
        assertEquals("agreement", started(about, R.id.about_agreement).getStringExtra("type"));
        assertEquals("隐私政策", started(about, R.id.about_privacy).getStringExtra("title"));

        tap(set, R.id.set_report);
        ReportSetActivity report = next(set, ReportSetActivity.class);
        // Fetches the report page's URL over HTTP and checks for the server's heading.
        assertTrue(fetch(shadowOf((WebView) report.findViewById(R.id.report_web)).getLastLoadedUrl()).contains("<h3>举报须知</h3>"));
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get(); // as the mine tab opens it
        assertTrue(fetch(shadowOf((WebView) help.findViewById(R.id.help_web)).getLastLoadedUrl()).contains("<h3>帮助与反馈</h3>"));

        tap(set, R.id.set_notifi);
        NotifiActivity notifi = next(set, NotifiActivity.class);
        Switch audio = notifi.findViewById(R.id.notifi_audio), vibration = notifi.findViewById(R.id.notifi_vibration);
        // Both switches start on.
        assertTrue(audio.isChecked() && vibration.isChecked());
        audio.performClick();
        vibration.performClick();
        // Turning both off stores 0 under set_Audio and under set_Vibration, which concatenate to
        // 00.
        assertEquals("00", SharedDataUtils.getCommon("set_Audio") + SharedDataUtils.getCommon("set_Vibration"));
        show(notifi);
        // A second NotifiActivity must read the stored values back and show both switches off.
        NotifiActivity reopened = Robolectric.buildActivity(NotifiActivity.class).setup().get();
        Switch vibrationAgain = reopened.findViewById(R.id.notifi_vibration);
        assertFalse(((Switch) reopened.findViewById(R.id.notifi_audio)).isChecked() || vibrationAgain.isChecked());

        // a notification then stays silent and still; with vibration back on it vibrates
        Vibrator vibrator = (Vibrator) MyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // With vibration off the notification must not vibrate; the sleep gives it time to try.
        NotificationUtils.sendNotification(MyApplication.getContext(), 1, "小任", "你好", 1);
        Thread.sleep(500);
        assertFalse(shadowOf(vibrator).isVibrating());
        // Turning vibration back on in the reopened screen stores 1.
        vibrationAgain.performClick();
        assertEquals("1", SharedDataUtils.getCommon("set_Vibration"));
        NotificationUtils.sendNotification(MyApplication.getContext(), 1, "小任", "你好", 1);
        // Android reads a vibration pattern as delay, on, off, on. This one waits 150 ms, vibrates
        // 250 ms, pauses 150 ms and vibrates 250 ms.
        waitFor("the vibration", () -> shadowOf(vibrator).getPattern() != null && shadowOf(vibrator).getPattern().length == 4);
        assertArrayEquals(new long[]{150, 250, 150, 250}, shadowOf(vibrator).getPattern());
    }
}

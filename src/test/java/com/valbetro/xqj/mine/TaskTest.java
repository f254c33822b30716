package com.valbetro.xqj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.SplashActivity;
import com.valbetro.xqj.dialog.SignDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.ui.mine.TaskActivity;
import com.valbetro.xqj.ui.mine.VideoActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.SharedDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stubserver.Store;

/** The task centre's weekly sign-in, and the video task (the content page's record, then its no-content close). */
public class TaskTest extends AppTest {
    /** A logged-in member as registration leaves one (sex, birth, city set). */
    static Member member(String nickname) {
        JSONObject view;
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(newPhone(), PASSWORD, nickname);
            m.put("sex", "1");
            m.put("birth", "1996年3月");
            m.put("city", "杭州");
            view = stubserver.Members.view(m, m.getLong("id"));
        }
        Member member = JSON.parseObject(view.toJSONString(), Member.class);
        com.valbetro.xqj.MyApplication.setMember(member);
        return member;
    }

    static MainActivity mineTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_task) != null);
        return main;
    }

    /** Opens the task centre from the mine tab's 任务 row. */
    static TaskActivity openTasks(MainActivity main) {
        main.findViewById(R.id.mine_task).performClick();
        return next(main, TaskActivity.class);
    }

    static List<JSONObject> records(long memberId) {
        synchronized (Store.LOCK) {
            return Store.where(Store.taskrecords, t -> Store.same(t.get("memberid"), memberId));
        }
    }

    /** Whether the grid's day cell (0 = Monday) shows its signed / missed mark. */
    static boolean marked(Activity task, int day) {
        GridView grid = task.findViewById(R.id.task_grid);
        return grid.getAdapter().getView(day, null, grid).findViewById(R.id.task_item_lq).getVisibility() == View.VISIBLE;
    }

    static void tapDay(Activity task, int day) {
        GridView grid = task.findViewById(R.id.task_grid);
        grid.performItemClick(null, day, 0);
    }

    @Test
    public void signsInToday() {
        Member me = member("签到会员");
        int today = DateUtils.getWeek() - 1;
        TaskActivity task = openTasks(mineTab(Robolectric.buildActivity(MainActivity.class).setup().get()));
        loaded(task, today);
        assertFalse(marked(task, today));
        tapDay(task, today);
        waitFor("the sign-in dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignDialog);
        assertTrue(marked(task, today));
        List<JSONObject> rows = records(me.getId());
        assertEquals(1, rows.size());
        synchronized (Store.LOCK) {
            assertEquals(1, rows.get(0).getIntValue("signin"));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The next visit shows today signed and each earlier day of the week missed.
        TaskActivity again = openTasks(mineTab(Robolectric.buildActivity(MainActivity.class).setup().get()));
        waitFor("this week's record", () -> marked(again, today));
        show(again);
        for (int d = 0; d < 7; d++) assertEquals("day " + d, d <= today, marked(again, d));
    }

    /** What another device of the member sends: the sign-in POST as the app sends it. */
    static String signInElsewhere(long memberId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://server.example:9803/camel/business/taskrecord/add").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        JSONObject body = new JSONObject();
        body.put("memberid", memberId);
        body.put("signin", 1);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        }
    }

    /** Waits for the week's record: earlier days show as missed (on a Monday it changes nothing on screen, so a moment). */
    static void loaded(Activity task, int today) {
        long opened = System.currentTimeMillis();
        waitFor("this week's record", () -> today == 0 ? System.currentTimeMillis() - opened > 1500 : marked(task, 0));
    }

    /** Half a second for any request a tap might have sent. */
    static void settle() {
        long t = System.currentTimeMillis();
        waitFor("a moment", () -> System.currentTimeMillis() - t > 500);
    }

    @Test
    public void onlyTodayCanBeSignedAndOnlyOnce() throws Exception {
        Member me = member("签到规则");
        int today = DateUtils.getWeek() - 1;
        TaskActivity task = openTasks(mineTab(Robolectric.buildActivity(MainActivity.class).setup().get()));
        loaded(task, today);
        tapDay(task, (today + 1) % 7); // another day of the week: no request
        settle();
        assertEquals(0, records(me.getId()).size());

        // Signed on another device while this screen was open: the stand-in refuses the second sign-in.
        assertEquals("200", signInElsewhere(me.getId()));
        ShadowToast.reset();
        tapDay(task, today);
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        assertFalse(marked(task, today));
        assertEquals(1, records(me.getId()).size());

        // Once the screen shows today signed, tapping it sends nothing.
        TaskActivity again = openTasks(mineTab(Robolectric.buildActivity(MainActivity.class).setup().get()));
        waitFor("this week's record", () -> marked(again, today));
        tapDay(again, today);
        settle();
        assertEquals(1, records(me.getId()).size());
    }

    /** Starts the app as a returning member: the privacy terms agreed and the login kept by an earlier visit. */
    static MainActivity startAsReturning(Member me) throws Exception {
        String phone;
        synchronized (Store.LOCK) {
            phone = Store.member(me.getId()).getString("phone");
        }
        SharedDataUtils.setCommon("ISAgreePrivacy", "1");
        SharedDataUtils.setLoginInfo(phone, RsaUtils.encrypt(PASSWORD, RsaUtils.getPublicKey(RsaUtils.publicKey)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the ad SDK", TTAdSdk::isSdkReady);
        waitFor("the skip countdown", () -> splash.findViewById(R.id.skip).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor("the login", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return mineTab(next(splash, MainActivity.class));
    }

    @Test
    public void watchingVideosIsRecorded() throws Exception {
        Member me = member("看视频会员");
        TaskActivity task = openTasks(startAsReturning(me));
        View row = task.findViewById(R.id.task_seevideo_lin);
        assertEquals(View.VISIBLE, row.getVisibility());
        show(task);
        task.findViewById(R.id.task_seevideo).performClick();
        VideoActivity video = next(task, VideoActivity.class);
        waitFor("the video task record", () -> records(me.getId()).size() == 1);
        synchronized (Store.LOCK) {
            JSONObject r = records(me.getId()).get(0);
            assertEquals(1, r.getIntValue("seevideo"));
            assertEquals(0, r.getIntValue("signin"));
        }
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_loading).getVisibility());
        show(video);
        // The content SDK has no videos to show here: after 4 s the screen says so and closes.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("数据获取失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }
}

package com.valbetro.xqj.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.ListView;
import com.alibaba.fastjson.*;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import stubserver.*;

/** Shared by the "mine" tests: members, other members' acts through the stand-in's API, gestures, picked images. */
final class Mine {
    private Mine() {}

    /** A member with a unique nickname, sex, birth, city and avatar; me=true logs it in. */
    static Member member(String nickname, String sex, boolean me) {
        JSONObject view;
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(AppTest.newPhone(), AppTest.PASSWORD, nickname);
            m.put("nickname", nickname + m.getLong("id") % 10000);   // unique on screen
            m.put("sex", sex);
            m.put("birth", "1995年5月");
            m.put("city", "成都市");
            m.put("tag", "");   // registration always sends one, "" for none
            m.put("avatar", Files.put("a" + m.getLong("id") + ".png", png(8), "image/png"));
            view = Members.view(m, m.getLong("id"));
        }
        Member member = JSON.parseObject(view.toJSONString(), Member.class);
        if (me) MyApplication.setMember(member);
        return member;
    }

    /** A member's field as the stand-in holds it. */
    static String stored(Member me, String key) {
        synchronized (Store.LOCK) { return Store.member(me.getId()).getString(key); }
    }

    /** Another member's act through the stand-in's HTTP API (a JSON POST, as the app sends). */
    static JSONObject act(String path, Map<String, Object> body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.example:9803/camel/business/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream o = c.getOutputStream()) { o.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8)); }
            JSONObject reply;
            try (InputStream in = c.getInputStream()) { reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
            if (!"200".equals(reply.getString("code"))) throw new AssertionError(path + ": " + reply);
            return reply;
        } catch (IOException e) { throw new AssertionError(e); }
    }

    /** As MineFragment's pull does: the member's details become the app's member. */
    static Member reload() {
        Member m = act("member/getmemberdetails", Map.of("id", MyApplication.getMember().getId())).getObject("data", Member.class);
        MyApplication.setMember(m);
        return m;
    }

    /** A finger dragging across the view. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Row i of a pull-to-refresh list (after its header). */
    static View row(ListView list, int i) { return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list); }

    static int rowOf(ListView list, String param) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (JSON.toJSONString(list.getAdapter().getItem(i)).contains("\"" + param + "\"")) return i;
        throw new AssertionError("no row " + param);
    }

    static void settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }

    static byte[] png(int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 150, 120));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A small real image, as the picker leaves its cropped and compressed copy. */
    static File image() {
        try { return java.nio.file.Files.write(java.nio.file.Files.createTempFile("mine-pick", ".png"), png(64)).toFile(); } catch (IOException e) { throw new AssertionError(e); }
    }

    /** A user who allowed camera and album before. */
    static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_CAMERA_ALBUM());
    }

    /** Answers the picker the screen opened last, as Android returns PictureSelector's result. */
    static void answerPicker(Activity a, File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCutPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCut(true);
            m.setCompressed(true);
            m.setMimeType("image/png");
            list.add(m);
        }
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        if (started == null) throw new AssertionError("no picker was opened");
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    /** Opens the screen started last for a result; keeps the request for the answer. */
    static <T extends Activity> T openForResult(Activity from, Class<T> expected, IntentForResult[] request) {
        IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        if (r == null || !expected.getName().equals(r.intent.getComponent().getClassName())) throw new AssertionError("not " + expected);
        request[0] = r;
        return Robolectric.buildActivity(expected, r.intent).setup().get();
    }

    /** Hands the finished child's result back to the screen that asked for it. */
    static void answer(Activity from, IntentForResult request, Activity child) {
        shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A screen's own state that shows nowhere (an upload's URL kept for later, a frame count), read as a probe. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }
}

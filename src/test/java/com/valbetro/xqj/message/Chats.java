package com.valbetro.xqj.message;

import static com.valbetro.xqj.AppTest.newPhone;
import static com.valbetro.xqj.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.View;
import android.widget.*;
import org.robolectric.*;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.ui.message.ChatActivity;
import org.robolectric.android.controller.ActivityController;
import java.awt.Color;
import java.util.*;
import stubserver.*;

/** Members who can chat (avatar, sex, full profile) and the app's IM sign-in as the app does it. */
final class Chats {
    private Chats() {}

    /** Screens opened through these helpers, destroyed after each test so their observers stop. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Starts the screen that {@code from} started last, as AppTest.next does, and closes it after the test. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError(from.getClass().getSimpleName() + " started " + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        return open(expected, intent);
    }

    /** Ends every screen opened here, newest first, as leaving them would. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** A member of the stand-in with an avatar and a profile complete enough to call, not logged in. */
    static Member member(String nickname) {
        JSONObject view;
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(newPhone(), AppTest.PASSWORD, nickname);
            long id = m.getLong("id");
            m.put("avatar", Files.put("avatar-" + id + ".png", Files.image(new Color(90, 140, 200), nickname.substring(0, 1), 64), "image/png"));
            m.put("sex", "1");
            m.put("birth", "1992-05-01");
            m.put("intro", "你好");
            m.put("tag", "温柔");
            for (String k : ("height weight nation reside home educational school profession works income marital children room car single smoking drink"
                    + " married characters interest family ta_age ta_height ta_weight ta_reside ta_home ta_nation ta_marital ta_children ta_single"
                    + " ta_educational ta_works ta_room ta_car ta_income ta_drink ta_smoking ta_characters ta_speak").split(" "))
                m.put(k, "不限");
            view = Members.view(m, id);
        }
        return JSONObject.parseObject(view.toJSONString(), Member.class);
    }

    /** Signs the app in as {@code m} as after a login: the IM of any earlier member is logged out, MainActivity connects and logs in. */
    static MainActivity signIn(Member m) {
        if (NettyIMClient.channel != null && MyApplication.getImUser() != null) {
            NettyIMClient.disconnect();
            waitFor("the IM logout", () -> NettyIMClient.channel == null || !NettyIMClient.channel.isActive());
        }
        if (NettyIMClient.channel != null) NettyIMClient.closechannel(); // a connection whose login never completed
        MyApplication.setImUser(null);
        NettyIMClient.channel = null;
        NettyIMClient.loginfutureisSuccess = -1;
        MyApplication.setMember(m);
        closeAll();
        MainActivity main = open(MainActivity.class, null);
        // as on a device, the app's task is the running one (the floating notice asks for it)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        waitFor("the IM login of " + m.getNickname(), () -> MyApplication.getImUser() != null && ("" + m.getId()).equals(MyApplication.getImUser().getUserId()));
        return main;
    }

    /** The chat screen with {@code peer}, opened with the extras the profile's chat button passes. */
    static ChatActivity chat(Member peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("id", "" + peer.getId());
        intent.putExtra("avatar", peer.getAvatar());
        intent.putExtra("nickname", peer.getNickname());
        return open(ChatActivity.class, intent);
    }

    /** A JSON POST to the stand-in from another member's device; the reply's text. */
    static String postJson(String url, JSONObject body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(body.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the confirm button of the dialog on top (the app's MainDialog / MainOkDialog). */
    static String confirmLatestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        String text = ((android.widget.TextView) d.findViewById(com.valbetro.xqj.R.id.cont)).getText().toString();
        d.findViewById(com.valbetro.xqj.R.id.confirm).performClick();
        return text;
    }

    /** The items of a pull-to-refresh list, headers left out. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(PullToRefreshListView list, Class<T> type) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        List<T> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) if (type.isInstance(a.getItem(i))) out.add((T) a.getItem(i));
        return out;
    }

    /** The row view the list's adapter makes for {@code item}. */
    static View row(PullToRefreshListView list, Object item) {
        ListView lv = list.getRefreshableView();
        for (int k = 0; k < lv.getAdapter().getCount(); k++) if (lv.getAdapter().getItem(k) == item) return lv.getAdapter().getView(k, null, lv);
        throw new AssertionError("no row for " + item);
    }

    /** A stand-in table row: id, the given keys and values, createTime. */
    static JSONObject record(Object... kv) {
        JSONObject o = new JSONObject(true);
        o.put("id", Store.nextId());
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        o.put("createTime", Store.now());
        return o;
    }
}

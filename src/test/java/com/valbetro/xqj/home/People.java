/*
 * Shared helpers for the home tests. member seeds a member row in Store, and login puts the
 * Members.view form of it into MyApplication. The view helpers find, click, type into and read
 * views under an Activity, a Dialog or a View. rows and collect flatten the visible texts of list
 * rows for text checks, and row builds a Store record with a fresh id and timestamps that pair and
 * the tests add to Store tables. Helpers that touch Store hold Store.LOCK.
 */
package com.valbetro.xqj.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import stubserver.Files;
import stubserver.Members;
import stubserver.Store;

/** Members of the stand-in as they are after registering and filling in their profile. */
final class People {
    private People() {}

    /** A member with an avatar, sex ("0" man, "1" woman), birth year and city; complete: every profile field and an album photo (progress 80%). */
    static JSONObject member(String nick, String sex, int birthYear, String city, boolean complete) {
        // The whole member is built inside one lock, so no other reader of Store sees it half
        // filled.
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(AppTest.newPhone(), AppTest.PASSWORD, nick);
            long id = m.getLongValue("id");
            m.put("sex", sex);
            // The birth date is the year plus a fixed day, e.g. 1990 gives "1990-05-01".
            m.put("birth", birthYear + "-05-01");
            m.put("city", city);
            m.put("tag", "想结婚");
            m.put("marital", "未婚");
            m.put("avatar", Files.put("avatar-" + id + ".png", Files.image(new Color(200, 120, 140), nick, 120), "image/png"));
            if (complete) {
                // Every param named in the profile and ta arrays of Members.view is filled with
                // the no-limit value unless it is already set, so a complete member never has an
                // empty field.
                JSONObject v = Members.view(m, id);
                for (String list : new String[]{"profile", "ta"})
                    for (Object f : v.getJSONArray(list)) m.putIfAbsent(((JSONObject) f).getString("param"), "不限");
                m.put("nation", "汉族");
                m.put("intro", "你好，我是" + nick);
                // The album photo is stored with status 1, and the manager's photo check in
                // PersonTest expects it to change to 0.
                Store.photos.add(row("memberid", id, "url", Files.put("photo-" + id + ".png", Files.image(new Color(120, 160, 200), "P", 120), "image/png"), "status", 1));
            }
            return m;
        }
    }

    /** Logs the member in as the app's login leaves it. */
    static Member login(JSONObject m) {
        JSONObject view;
        synchronized (Store.LOCK) {
            // Members.view builds the member's view from the row, and that JSON is parsed into the
            // Member that MyApplication holds.
            view = Members.view(m, m.getLong("id"));
        }
        Member member = JSONObject.parseObject(view.toJSONString(), Member.class);
        MyApplication.setMember(member);
        return member;
    }

    /** Each row a list shows, as the texts in it joined by " | ". */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        // A null adapter gives an empty list instead of failing.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            List<String> t = new ArrayList<>();
            // getView with a null convertView builds a new row each time, so the texts come from
            // the adapter's data rather than from rows on screen.
            collect(a.getView(i, null, list), t);
            // A row with the texts A and B becomes "A | B".
            out.add(String.join(" | ", t));
        }
        return out;
    }

    /** The texts in one view. */
    static List<String> rows(View v) {
        // Returns the texts unjoined, so a caller's contains check needs an exact text.
        List<String> t = new ArrayList<>();
        collect(v, t);
        return t;
    }

    static boolean anyRow(AdapterView<?> list, String part) {
        // A substring match on the joined row, so the part may cover two texts only if it includes
        // the " | " between them.
        for (String r : rows(list)) if (r.contains(part)) return true;
        return false;
    }

    static void collect(View v, List<String> out) {
        // Views that are invisible or gone are skipped together with all their children, so hidden
        // texts never count.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add nothing; a view that is both a TextView and a ViewGroup adds its own
        // text before its children's.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The text of the dialog on top (MainDialog, MainOkDialog). */
    static String dialogText() {
        // Reads the cont view of the latest dialog.
        return text(ShadowDialog.getLatestDialog(), R.id.cont);
    }

    static void click(Object root, int id) { view(root, id).performClick(); }

    static void type(Object root, int id, String text) { ((TextView) view(root, id)).setText(text); }

    static View view(Object root, int id) {
        // Anything that is not an Activity or a Dialog is cast to View, so another kind of root
        // throws ClassCastException.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    static String text(Object root, int id) { return ((TextView) view(root, id)).getText().toString(); }

    static void locked(Runnable r) {
        synchronized (Store.LOCK) {
            r.run();
        }
    }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** A pair at an enlist status, as members' steps on each other's profile leave it. */
    static void pair(JSONObject a, JSONObject b, int status) {
        // a is both memberid and operMemberid, b is memberids, and content starts as the text of
        // an empty JSON array.
        locked(() -> Store.enlists.add(row("memberid", a.getLong("id"), "memberids", b.getLong("id"), "operMemberid", a.getLong("id"), "status", status, "content", "[]")));
    }

    static JSONObject row(Object... kv) {
        // new JSONObject(true) keeps insertion order: id first, then the given pairs, then the two
        // timestamps.
        JSONObject o = new JSONObject(true);
        o.put("id", Store.nextId());
        // kv alternates keys and values; an "id" key in kv replaces the fresh id because the later
        // put wins.
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        o.put("createTime", Store.now());
        o.put("updateTime", Store.now());
        return o;
    }
}

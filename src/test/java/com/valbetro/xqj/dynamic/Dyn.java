package com.valbetro.xqj.dynamic;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.entity.Member;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.MyApplication;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Files;
import stubserver.Store;

/** Members and posts for the dynamics tests, and the gestures their lists need. */
final class Dyn {
    private Dyn() {}

    /** A logged-in member with a photo and a place, as after filling in a profile. */
    static Member viewer(String nick, Double lat, Double lng) {
        Member me = AppTest.loggedIn(nick);
        synchronized (Store.LOCK) {
            JSONObject m = Store.member(me.getId());
            profile(m, lat, lng);
            me.setSex(m.getString("sex"));
            me.setAvatar(m.getString("avatar"));
            me.setLatitude(lat);
            me.setLongitude(lng);
        }
        return me;
    }

    /** Another member with a photo (so the lists show them). */
    static JSONObject member(String nick) {
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(AppTest.newPhone(), AppTest.PASSWORD, nick);
            profile(m, null, null);
            return m;
        }
    }

    private static void profile(JSONObject m, Double lat, Double lng) {
        m.put("sex", "1");
        m.put("city", "杭州市");
        m.put("avatar", Files.put("dyn-" + m.getLong("id") + ".png", Files.image(new Color(120, 160, 200), "D", 64), "image/png"));
        m.put("latitude", lat);
        m.put("longitude", lng);
    }

    /** A text post as dynamic/add stores one. */
    static JSONObject post(JSONObject author, String text, Double lat, Double lng) {
        synchronized (Store.LOCK) {
            JSONObject d = new JSONObject(true);
            d.put("id", Store.nextId());
            d.put("memberid", author.getLong("id"));
            d.put("context", text);
            d.put("file", new JSONArray());
            d.put("fileType", "IMAGE");
            d.put("location", lat == null ? "" : "杭州市.西湖区");
            d.put("latitude", lat);
            d.put("longitude", lng);
            d.put("status", 1);
            d.put("remark", "");
            d.put("createTime", Store.now());
            Store.dynamics.add(d);
            return d;
        }
    }

    static void follow(long who, long whom) {
        synchronized (Store.LOCK) {
            JSONObject f = new JSONObject(true);
            f.put("id", Store.nextId());
            f.put("memberId", who);
            f.put("memberIds", whom);
            f.put("status", 1);
            f.put("createTime", Store.now());
            Store.follows.add(f);
        }
    }

    static long likes(Object dynamicId) {
        synchronized (Store.LOCK) {
            return Store.where(Store.likes, l -> l.getIntValue("status") == 1 && Store.same(l.get("dynamicId"), dynamicId)).size();
        }
    }

    /** Gives the screen a phone's size so lists lay out their rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 854);
    }

    /** The row views the list shows now (its pull header excluded). */
    static View row(Activity a, ListView list, int i) {
        layout(a);
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** Drags the list up past its end and lets go, as a finger asks for the next page. */
    static void pullUp(Activity a, PullToRefreshListView p) {
        ListView list = p.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        layout(a);
        drag(p, 700, 100);
    }

    /** Drags the list down from its top and lets go, as a finger asks for the first page again. */
    static void pullDown(Activity a, PullToRefreshListView p) {
        p.getRefreshableView().setSelection(0);
        layout(a);
        drag(p, 100, 700);
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, to, 0));
    }

    /** Small real files in the app's cache, as the gallery would hand them over. */
    static File png(String name, int n) {
        return write(name, Files.image(new Color(40 * n % 255, 120, 180), "" + n, 48));
    }

    /** A tiny MP4 (ftyp and a movie header of the given seconds; no tracks). */
    static File mp4(String name, int seconds) {
        java.nio.ByteBuffer mvhd = java.nio.ByteBuffer.allocate(108);
        mvhd.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000)
                .putInt(0x00010000).putShort((short) 0x0100);
        java.nio.ByteBuffer moov = java.nio.ByteBuffer.allocate(8 + 108);
        moov.putInt(116).put("moov".getBytes()).put(mvhd.array());
        java.nio.ByteBuffer ftyp = java.nio.ByteBuffer.allocate(20);
        ftyp.putInt(20).put("ftyp".getBytes()).put("isom".getBytes()).putInt(512).put("isom".getBytes());
        byte[] out = new byte[20 + 116];
        System.arraycopy(ftyp.array(), 0, out, 0, 20);
        System.arraycopy(moov.array(), 0, out, 20, 116);
        return write(name, out);
    }

    private static File write(String name, byte[] data) {
        File f = new File(MyApplication.getContext().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** What PictureSelector hands back for a picked file: images with their compressed copy, a video with its real path. */
    static LocalMedia media(File f) {
        LocalMedia m = new LocalMedia();
        boolean video = f.getName().endsWith(".mp4");
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType(video ? "video/mp4" : "image/png");
        m.setSize(f.length());
        m.setChooseModel(PictureMimeType.ofAll());
        if (video) m.setDuration(1000);
        else { m.setCompressed(true); m.setCompressPath(f.getAbsolutePath()); }
        return m;
    }

    /** Answers the gallery the screen opened, as Android does when the user confirms a pick. */
    static void pick(Activity a, File... files) {
        LocalMedia[] media = new LocalMedia[files.length];
        for (int i = 0; i < files.length; i++) media[i] = media(files[i]);
        pick(a, media);
    }

    static void pick(Activity a, LocalMedia... media) {
        ShadowActivity s = Shadows.shadowOf(a);
        ShadowActivity.IntentForResult req = s.getNextStartedActivityForResult();
        if (req == null || req.requestCode != 188) throw new AssertionError("no gallery opened");
        s.receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /** The phone's position fix reaching the location request the app made (LocationUtils keeps its manager). */
    static void fix(double lat, double lng) throws Exception {
        java.lang.reflect.Field f = com.valbetro.xqj.utils.LocationUtils.class.getDeclaredField("locationManager");
        f.setAccessible(true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((android.location.LocationManager) f.get(null)).simulateLocation(fix);
    }

    /** What the geocoder names any position: 杭州市 西湖区. */
    static void place(double lat, double lng) {
        android.location.Address a = new android.location.Address(java.util.Locale.CHINA);
        a.setCountryName("中国");
        a.setAdminArea("浙江省");
        a.setLocality("杭州市");
        a.setSubLocality("西湖区");
        a.setLatitude(lat);
        a.setLongitude(lng);
        PlaceGeocoder.place = a;
    }
}

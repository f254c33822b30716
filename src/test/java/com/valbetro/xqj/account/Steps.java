package com.valbetro.xqj.account;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.*;
import com.valbetro.xqj.nettyim.NettyIMClient;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import stubserver.Store;

/** What a user does on the account and settings screens: type, tap, answer dialogs and the picture picker. */
final class Steps {
    private Steps() {}

    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    static void tap(Activity a, int id) { a.findViewById(id).performClick(); }

    static LoginActivity openLogin() { return Robolectric.buildActivity(LoginActivity.class).setup().get(); }

    /** The splash's 3 s countdown; then it has started the next screen. */
    static SplashActivity countdown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTest.waitFor("the skip countdown", () -> splash.findViewById(R.id.skip).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppTest.waitFor("the splash to move on", splash::isFinishing);
        return splash;
    }

    /** A member with what registration always sets (sex, avatar; the IM login needs both). */
    static long account(String phone) {
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(phone, AppTest.PASSWORD, "小林");
            m.put("sex", "0");
            m.put("avatar", stubserver.Files.put("a" + phone + ".png", stubserver.Files.image(java.awt.Color.PINK, "L", 64), "image/png"));
            return m.getLongValue("id");
        }
    }

    /** Types the phone and password, ticks the agreement box once, taps log in. */
    static void logIn(LoginActivity login, String phone, String pw) throws Exception {
        type(login, R.id.phone, phone);
        type(login, R.id.pw, pw);
        java.lang.reflect.Field f = LoginActivity.class.getDeclaredField("isCheck");
        f.setAccessible(true);
        if (!f.getBoolean(login)) tap(login, R.id.login_check);
        tap(login, R.id.login);
    }

    /** Waits until the latest toast says exactly this. */
    static void toast(String text) { AppTest.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /** The stand-in's reply to getCode, as the screen toasts it. */
    static void codeSent(String phone) { toast("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7) + "，5分钟内有效"); }

    /** The dialog on top, once it shows. */
    static Dialog dialog() {
        AppTest.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void confirm() { dialog().findViewById(R.id.confirm).performClick(); }

    /** A small real PNG, as the picker's crop or compress step leaves it. */
    static File png(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFEA8E90);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f;
    }

    /** A tap that opens PictureSelector: it ignores an open within 800 ms of the last (wall clock), as a double tap. */
    static void openPicker(Runnable tap) throws InterruptedException {
        Thread.sleep(850);
        tap.run();
    }

    /** Answers the picker the activity started for a result as Android would, with PictureSelector's reply for one picture. */
    static void pick(Activity a, File f) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCutPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setMimeType("image/png");
        AppTest.waitFor("the picture picker", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity(); // the same start, off the list of started activities
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
    }

    /** Closes the IM connection a test opened: the client is static, so later tests start without one. */
    static void closeIm() throws Exception {
        if (NettyIMClient.channel != null) NettyIMClient.closechannel();
        for (int i = 0; i < 250 && NettyIMClient.loginfutureisSuccess != -1; i++) Thread.sleep(20);
    }

    /** GET a page or file as the WebView or Glide would. */
    static byte[] fetchBytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    static String fetch(String url) throws Exception { return new String(fetchBytes(url), "UTF-8"); }
}

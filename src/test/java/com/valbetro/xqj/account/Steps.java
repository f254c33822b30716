package com.valbetro.xqj.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.LoginActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.nettyim.NettyIMClient;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the account and settings screens: type, tap, answer dialogs and the picture picker. */
final class Steps {
    private Steps() {}

    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    static void tap(Activity a, int id) { a.findViewById(id).performClick(); }

    /** Types the phone and password, ticks the agreement box once, taps log in. */
    static void logIn(LoginActivity login, String phone, String pw) {
        type(login, R.id.phone, phone);
        type(login, R.id.pw, pw);
        try {
            java.lang.reflect.Field f = LoginActivity.class.getDeclaredField("isCheck");
            f.setAccessible(true);
            if (!f.getBoolean(login)) tap(login, R.id.login_check);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        tap(login, R.id.login);
    }

    /** Waits until the latest toast says exactly this. */
    static void toast(String text) {
        AppTest.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog on top, once it shows. */
    static Dialog dialog() {
        AppTest.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog's confirm button (R.id.confirm). */
    static void confirm() { dialog().findViewById(R.id.confirm).performClick(); }

    /** A small real PNG in the app's cache, as the picker's crop or compress step leaves it. */
    static File png(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(234, 142, 144));
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f;
    }

    /** A picked picture as PictureSelector reports it: path, crop and compress outputs, mime type. */
    static LocalMedia media(File f) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setCutPath(f.getPath());
        m.setCut(true);
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        return m;
    }

    /** Answers the picker the activity started for a result, as Android would deliver PictureSelector's reply. */
    static void pick(Activity a, LocalMedia... picked) {
        AppTest.waitFor("the picture picker", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity(); // the same start, off the list of started activities
        List<LocalMedia> list = new ArrayList<>();
        for (LocalMedia m : picked) list.add(m);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    /** A logged-in member with what registration always sets (sex, avatar), so the IM login goes through. */
    static com.valbetro.xqj.entity.Member member(String nickname) {
        com.valbetro.xqj.entity.Member m = AppTest.loggedIn(nickname);
        String avatar = stubserver.Files.put("avatar-" + m.getId() + ".png", stubserver.Files.image(java.awt.Color.PINK, "M", 64), "image/png");
        synchronized (stubserver.Store.LOCK) {
            stubserver.Store.member(m.getId()).put("sex", "0");
            stubserver.Store.member(m.getId()).put("avatar", avatar);
        }
        m.setSex("0");
        m.setAvatar(avatar);
        return m;
    }

    /** Closes the IM connection a test opened: the client is static, so later tests start without one. */
    static void closeIm() {
        if (NettyIMClient.channel != null) NettyIMClient.closechannel();
        for (int i = 0; i < 250 && NettyIMClient.loginfutureisSuccess != -1; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** GET a page as the WebView would load it. */
    static String fetch(String url) throws Exception { return new String(fetchBytes(url), StandardCharsets.UTF_8); }

    static byte[] fetchBytes(String url) throws Exception {
        assertNotNull(url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }
}

/*
 * Walks registration from the splash screen through both steps against the stub server. It then
 * checks what the server stored and that the new member can log in. Helpers reach the screens the
 * way a user does. They fill step 2 either by turning the wheels or by confirming them as they
 * open. Other tests cover step 1's refusals, a refused camera permission, and asking for a code
 * again after a failed request and after the countdown. CityGeocoder is installed as a Robolectric
 * shadow for every test here.
 */
package com.valbetro.xqj.account;

import static com.valbetro.xqj.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.*;
import com.valbetro.xqj.ui.mine.data.HeightWeightUtils;
import com.valbetro.xqj.ui.mine.data.OtherDataUtils;
import com.valbetro.xqj.utils.LocationUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.view.WheelView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.nio.file.Files;
import stubserver.Store;
import stubserver.StubServer;

/** Registering from the start, both steps, against the stand-in. */
@Config(shadows = CityGeocoder.class)
public class RegisterTest extends AppTest {
    @Before
    public void grant() {
        // Grants the camera, album and location permissions up front, so the avatar and location
        // steps don't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Permission.mergeArrays(Permission.permission_CAMERA_ALBUM(), Permission.permission_LOCATION()));
        SharedDataUtils.setCommon("ISAgreePrivacy", "1");
        // Clears the app's member, so no logged-in member from an earlier test carries over.
        MyApplication.setMember(null);
    }

    /** The start: the splash stores the release switch, then the login screen opens registration. */
    static RegisterActivity openRegister() {
        // countdown runs the splash timer out; the login screen is the activity the splash
        // started.
        LoginActivity login = next(countdown(), LoginActivity.class);
        tap(login, R.id.register);
        return next(login, RegisterActivity.class);
    }

    /** Turns the dialog's wheel to the value (null: leaves it as it opens) and confirms. */
    static void wheel(int id, java.util.List<String> items, String value) {
        WheelView w = dialog().findViewById(id);
        // The wheel is set to the value's index in the same list the screen shows; a value missing
        // from the list would give indexOf's -1.
        if (value != null) w.setDefault(items.indexOf(value));
        confirm();
    }

    /** Step 2 filled in as a user does: sex, tag, location fix, birth, height, weight (turned, or confirmed as they open), job, marital state, agreement. */
    static void fillStep2(RegisterNextActivity next, boolean turn) throws Exception {
        // LocationUtils keeps its LocationManager in a private static field. The test reads it by
        // reflection and waits until the screen's location request has set it.
        java.lang.reflect.Field f = LocationUtils.class.getDeclaredField("locationManager");
        f.setAccessible(true);
        waitFor("the location request", () -> { try { return f.get(null) != null; } catch (Exception e) { return false; } });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27); fix.setLongitude(120.13); fix.setTime(System.currentTimeMillis());
        // Delivers a GPS fix to that manager as the phone's receiver would; the screen must then
        // show 杭州市 as the location.
        shadowOf((LocationManager) f.get(null)).simulateLocation(fix);
        waitFor("the city", () -> "杭州市".equals(((TextView) next.findViewById(R.id.register_location)).getText().toString()));
        tap(next, R.id.register_sexfemale);
        tap(next, R.id.register_tagmarri);
        tap(next, R.id.register_birth);
        // When turning, the year wheel goes to index 10 and the month wheel to index 4; otherwise
        // the birth dialog is confirmed as it opens.
        if (turn) {
            ((WheelView) dialog().findViewById(R.id.birth_year)).setDefault(10);
            ((WheelView) dialog().findViewById(R.id.birth_month)).setDefault(4);
        }
        confirm();
        tap(next, R.id.register_height);
        wheel(R.id.singlewh_wh, HeightWeightUtils.getHeight(), turn ? "165cm" : null);
        tap(next, R.id.register_weight);
        wheel(R.id.singlewh_wh, HeightWeightUtils.getWeight(), turn ? "50kg" : null);
        type(next, R.id.register_work, "教师");
        tap(next, R.id.register_marital);
        // Marital state is always chosen explicitly, whatever turn says.
        wheel(R.id.singlewh_wh, OtherDataUtils.getMatrimony(), "未婚");
        // Ticks the agreement box that step 1 keeps hidden.
        tap(next, R.id.register_check);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity reg = openRegister();
        // Counts the stored files first, so the wait below sees the avatar upload as at least one
        // more file.
        int files = Store.files.size();
        // openPicker sleeps past the picker's 800 ms double-tap guard before tapping.
        openPicker(() -> tap(reg, R.id.register_avatar));
        File face = png(reg, "face.png");
        pick(reg, face);
        waitFor("the avatar upload", () -> Store.files.size() > files);

        String phone = newPhone();
        type(reg, R.id.register_phone, phone);
        tap(reg, R.id.register_getcode);
        codeSent(phone);
        String code = StubServer.lastCode(phone, "Register");
        // First a code sure to be wrong: 111111 if the issued code is 000000, otherwise 000000.
        // Step 1 passes it on, and only the server refuses it when step 2 is submitted.
        type(reg, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.register_pw, PASSWORD);
        type(reg, R.id.register_nickname, "小雨");
        show(reg);
        // release switch "1": the agreement row is hidden here and ticked on step 2
        assertEquals(android.view.View.INVISIBLE, reg.findViewById(R.id.register_check).getVisibility());
        tap(reg, R.id.register_next);
        RegisterNextActivity next = next(reg, RegisterNextActivity.class);
        fillStep2(next, true);
        show(next);
        tap(next, R.id.register_ok);
        toast("验证码错误"); // the server refuses a wrong code
        // Closes the failed step 2, so the retry starts a fresh one from the same step 1.
        next.finish();

        type(reg, R.id.register_code, code);
        tap(reg, R.id.register_next);
        RegisterNextActivity again = next(reg, RegisterNextActivity.class);
        fillStep2(again, false); // birth, height and weight confirmed as they open
        tap(again, R.id.register_ok);
        toast("注册成功，快去登录吧...!");
        waitFor("both steps to close", () -> again.isFinishing() && reg.isFinishing());

        JSONObject m;
        synchronized (Store.LOCK) { m = Store.memberByPhone(phone); }
        // The untouched birth wheels give January of the current year minus 18. The untouched
        // height and weight wheels give their lowest entries, 120cm以下 and 35kg以下. Sex 1 follows
        // the female button.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 18;
        assertEquals("小雨 1 想结婚 杭州市 " + year + "年1月 120cm以下 35kg以下 教师 未婚", String.join(" ", m.getString("nickname"), m.getString("sex"),
                m.getString("tag"), m.getString("city"), m.getString("birth"), m.getString("height"), m.getString("weight"), m.getString("works"), m.getString("marital")));
        // The avatar the server serves back must be byte-for-byte the PNG that was picked.
        assertArrayEquals(Files.readAllBytes(face.toPath()), fetchBytes(m.getString("avatar")));

        // the new member logs in
        LoginActivity login = openLogin();
        logIn(login, phone, PASSWORD);
        waitFor("the login", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Logging in also sets the app's current member to the new account's id.
        assertEquals(m.getLong("id"), MyApplication.getMembers().getId());
    }

    @Test
    public void stepOneRules() throws Exception {
        RegisterActivity reg = openRegister();
        // Next with nothing filled in is refused first for the missing avatar.
        tap(reg, R.id.register_next);
        toast("请上传头像");
        openPicker(() -> tap(reg, R.id.register_avatar));
        File notPicture = new File(reg.getCacheDir(), "note.png");
        // A file with a .png name but text content, which the screen must refuse as an avatar.
        Files.write(notPicture.toPath(), "not a picture".getBytes());
        pick(reg, notPicture);
        toast("请上传五官清晰的头像！");

        String taken = newPhone();
        // Puts a member on this phone already, so the code request is refused.
        synchronized (Store.LOCK) { Store.newMember(taken, PASSWORD, "已注册"); }
        type(reg, R.id.register_phone, taken);
        tap(reg, R.id.register_getcode);
        toast("该手机号已注册");
        // Clears the recorded toasts, so the second refusal must come from a new toast rather than
        // the earlier one.
        ShadowToast.reset();
        tap(reg, R.id.register_getcode); // a refused request may be asked again
        toast("该手机号已注册");
        // After a refusal the button still offers a code rather than showing a countdown.
        assertTrue(((TextView) reg.findViewById(R.id.register_getcode)).getText().toString().contains("验证码"));
    }

    @Test
    public void avatarWithTheCameraRefused() throws Exception {
        RegisterActivity reg = openRegister();
        // The three permissions the avatar tap asks for: camera, media images and user-selected
        // visual media.
        String[] asked = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        // Denies them, so the tap must request them instead of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        tap(reg, R.id.register_avatar);
        assertArrayEquals(asked, shadowOf(reg).getLastRequestedPermission().requestedPermissions);
        // the user allows some photos and refuses the camera: no picker (it offers the camera), the settings prompt instead
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[2]);
        // Answers the request as Android would, with request code 53: camera and images denied
        // (-1), selected photos granted (0).
        reg.onRequestPermissionsResult(53, asked, new int[]{-1, -1, 0});
        waitFor("the settings prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("应用权限申请已被拒绝"));
        // Drains every activity started for a result; none may carry the picker's request code.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(reg).getNextStartedActivityForResult()) != null; )
            assertNotEquals(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, r.requestCode);
    }

    @Test
    public void codeAgainAfterAFailureAndAfterTheCountdown() throws Exception {
        RegisterActivity reg = openRegister();
        String phone = newPhone();
        type(reg, R.id.register_phone, phone);
        // The finally restarts the server even if the toast wait fails, so later tests find it
        // running.
        StubServer.stop(); // the request can't reach the server
        try {
            tap(reg, R.id.register_getcode);
            toast("验证码已发送!"); // what a failed request toasts
        } finally {
            StubServer.start();
        }
        // The loading view must be hidden again after the failure, and the button can be tapped
        // again at once.
        assertEquals(android.view.View.GONE, reg.findViewById(R.id.register_loading).getVisibility());
        tap(reg, R.id.register_getcode);
        codeSent(phone);
        // Advances the main looper 121 s, past the end of the screen's countdown, which must reset
        // the button text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121));
        assertEquals("获取验证码", ((TextView) reg.findViewById(R.id.register_getcode)).getText().toString());
        synchronized (Store.LOCK) { Store.codes.get(phone + "|Register").put("time", 0L); } // the stand-in's 60 s wait is over too
        // Clears the toasts, so codeSent waits for the second sent message rather than matching
        // the first.
        ShadowToast.reset();
        tap(reg, R.id.register_getcode);
        codeSent(phone);
    }
}

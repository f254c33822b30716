/*
 * Covers the app's start: logging in, the next start using the stored login, a stored login the
 * server refuses, an IM host that can't be resolved, the first-run privacy consent, and each field
 * check and refusal on the login screen. Server state is set and read through Store under
 * Store.LOCK, and the IM connection is closed after every test.
 */
package com.valbetro.xqj.account;

import static com.valbetro.xqj.account.Steps.*;
import static org.junit.Assert.*;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.valbetro.xqj.*;
import com.valbetro.xqj.dialog.AgreePrivacyDialog;
import com.valbetro.xqj.dialog.LoginAgPriDialog;
import com.valbetro.xqj.okhttp.HttpApi;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import stubserver.Store;

/** The start's paths, the first-run privacy consent, and logging in. */
public class LoginTest extends AppTest {
    @After
    public void closeIm() throws Exception { Steps.closeIm(); }

    @Test
    public void logInThenNextStartLogsInByItself() throws Exception {
        String phone = newPhone();
        long id = account(phone);
        LoginActivity login = openLogin();
        confirm(); // the first-run privacy consent
        logIn(login, phone, PASSWORD);
        waitFor("the login reply", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        assertEquals(id, (long) MyApplication.getMembers().getId());
        assertEquals(phone, SharedDataUtils.getLoginInfo().getString("name"));
        waitFor("the IM login", () -> MyApplication.getImUser() != null);
        show(main);

        // the next start: the switches are fetched and stored, and the stored login opens the main screen
        MyApplication.setMember(null);
        // The in-memory member is cleared first, so reaching MainActivity shows the stored login
        // was used.
        next(countdown(), MainActivity.class);
        assertEquals(id, (long) MyApplication.getMembers().getId());
        assertEquals("1", SharedDataUtils.getCommon("AppControl"));
        assertEquals("0", SharedDataUtils.getCommon("AliYunSophix"));
        synchronized (Store.LOCK) { assertTrue(Store.member(id).containsKey("loginTime")); }
    }

    @Test
    public void refusedStoredLoginAndUnreachableServerLeadToLogin() throws Exception {
        String phone = newPhone();
        long id = account(phone);
        // The stored login holds the password RSA-encrypted with the app's public key; the
        // server's hash is then changed so it no longer matches.
        SharedDataUtils.setLoginInfo(phone, RsaUtils.encrypt(PASSWORD, RsaUtils.getPublicKey(RsaUtils.publicKey)));
        synchronized (Store.LOCK) { Store.member(id).put("pwHash", Store.hash("changed99")); } // changed on another phone
        next(countdown(), LoginActivity.class);
        assertFalse(SharedDataUtils.getLoginInfo().containsKey("name"));

        // the IM host can't be resolved: the login screen says the server is under maintenance and closes
        String host = HttpApi.NettyIP;
        // NettyIP and ServerAvailable are static, so they are restored in finally for the tests
        // that follow.
        try {
            // The reserved .invalid top-level domain never resolves.
            HttpApi.NettyIP = "offline.invalid";
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Skip is tapped only after the host check has cleared the flag.
            waitFor("the host check", () -> !SplashActivity.ServerAvailable);
            tap(splash, R.id.skip);
            LoginActivity login = next(splash, LoginActivity.class);
            Dialog d = dialog();
            assertEquals("哎呀！服务器正在维护，请稍候在试！", ((TextView) d.findViewById(R.id.cont)).getText().toString());
            confirm();
            assertTrue(login.isFinishing());
        } finally {
            HttpApi.NettyIP = host;
            SplashActivity.ServerAvailable = true;
        }
    }

    @Test
    public void privacyConsentIsAskedUntilAgreed() {
        LoginActivity first = openLogin();
        assertTrue(dialog() instanceof AgreePrivacyDialog);
        // Refusing stores "0" and closes the login screen; the next open asks again.
        dialog().findViewById(R.id.refuse).performClick();
        assertEquals("0", SharedDataUtils.getCommon("ISAgreePrivacy"));
        assertTrue(first.isFinishing());

        openLogin();
        assertTrue(dialog() instanceof AgreePrivacyDialog);
        confirm();
        assertEquals("1", SharedDataUtils.getCommon("ISAgreePrivacy"));
        // An unchanged count of shown dialogs proves the third open asked nothing.
        int shown = ShadowDialog.getShownDialogs().size();
        show(openLogin());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loginRefusalsAndFieldChecks() {
        String phone = newPhone();
        account(phone);
        SharedDataUtils.setCommon("ISAgreePrivacy", "1");
        LoginActivity login = openLogin();
        // The checks come in order: no phone, a 7-digit phone, then no password.
        tap(login, R.id.login);
        toast("请输入手机号");
        type(login, R.id.phone, "1380000");
        tap(login, R.id.login);
        toast("输入手机号错误");
        type(login, R.id.phone, phone);
        tap(login, R.id.login);
        toast("请输入密码");

        // the agreement box unticked: the agreement dialog asks first, then the login goes out
        type(login, R.id.pw, "wrong999");
        tap(login, R.id.login);
        // Confirming this dialog sends the login with the wrong password.
        assertTrue(dialog() instanceof LoginAgPriDialog);
        confirm();
        toast("账号或密码错误");
        // After the refusal, the loading view is gone again and no login is stored.
        assertEquals(View.GONE, login.findViewById(R.id.login_loading).getVisibility());
        assertFalse(login.isFinishing() || SharedDataUtils.getLoginInfo().containsKey("name"));
    }
}

/*
 * Drives account flows from the settings screen against the stub server. Each test logs in a
 * member, opens SetingActivity and passes through the toast for each rejected input in turn. It
 * then checks the stored record under Store.LOCK and the way back to the login screen. The privacy
 * consent is stored as agreed before each test, and the IM connection is closed after each one.
 */
package com.valbetro.xqj.account;

import static com.valbetro.xqj.account.Steps.*;
import static org.junit.Assert.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.ui.mine.SetingActivity;
import com.valbetro.xqj.ui.mine.seting.*;
import com.valbetro.xqj.utils.SharedDataUtils;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import stubserver.Store;
import stubserver.StubServer;

/** Password and phone changes, deleting the account, logging out, from the settings screen. */
public class AccountChangesTest extends AppTest {
    /**
     * Runs after every test, pass or fail, so an IM connection that a login opened does not carry
     * over.
     */
    @After
    public void closeIm() throws Exception { Steps.closeIm(); }

    /**
     * With "1" stored, the login screens these tests reach skip the consent dialog, which
     * LoginTest shows is asked until it is.
     */
    @Before
    public void agreed() { SharedDataUtils.setCommon("ISAgreePrivacy", "1"); }

    /** The settings screen as the mine tab opens it (no extras). */
    static SetingActivity openSettings() { return Robolectric.buildActivity(SetingActivity.class).setup().get(); }

    @Test
    public void changePassword() throws Exception {
        Member me = loggedIn("小陈");
        SetingActivity set = openSettings();
        tap(set, R.id.set_change_pw);
        ChangePwActivity cp = next(set, ChangePwActivity.class);
        // The checks come in this order: old password missing, then the new one's length ("abc"
        // has 3 characters, under the 6 to 12 allowed), then the server's check of the old
        // password.
        tap(cp, R.id.changpw_comple);
        toast("请输入旧密码");
        type(cp, R.id.changpw_oldpw, "wrong999");
        type(cp, R.id.changpw_newpw, "abc");
        tap(cp, R.id.changpw_comple);
        toast("密码长度6~12位");
        type(cp, R.id.changpw_newpw, "newpw321");
        tap(cp, R.id.changpw_comple);
        toast("旧密码错误");
        type(cp, R.id.changpw_oldpw, PASSWORD);
        tap(cp, R.id.changpw_comple);
        toast("密码修改成功，请重新登录！");
        LoginActivity login = next(cp, LoginActivity.class);
        // Success closes both the change screen and the settings screen beneath the new login
        // screen.
        assertTrue(cp.isFinishing() && set.isFinishing());
        // The stored hash must be that of the new password; Store is read under the same lock the
        // tests take to write it.
        synchronized (Store.LOCK) { assertEquals(Store.hash("newpw321"), Store.member(me.getId()).getString("pwHash")); }
        logIn(login, me.getPhone(), "newpw321");
        waitFor("the login", login::isFinishing);
    }

    @Test
    public void changePhone() throws Exception {
        Member me = loggedIn("小吴");
        SetingActivity set = openSettings();
        tap(set, R.id.set_change_phone);
        ChangePhoneActivity ch = next(set, ChangePhoneActivity.class);
        type(ch, R.id.change_phone, me.getPhone());
        tap(ch, R.id.change_codeget);
        // The member's own number is refused as already registered before any code is sent.
        toast("该手机号已注册");
        String phone = newPhone();
        type(ch, R.id.change_phone, phone);
        tap(ch, R.id.change_codeget);
        codeSent(phone);
        // The code is taken from the stub server's record of the last ChangePhone code for this
        // number.
        type(ch, R.id.change_code, StubServer.lastCode(phone, "ChangePhone"));
        type(ch, R.id.change_pw, "wrong999");
        tap(ch, R.id.change_comple);
        toast("登录密码错误");
        type(ch, R.id.change_pw, PASSWORD);
        show(ch);
        tap(ch, R.id.change_comple);
        toast("手机号修改成功，请重新登录！");
        LoginActivity login = next(ch, LoginActivity.class);
        synchronized (Store.LOCK) { assertEquals(phone, Store.member(me.getId()).getString("phone")); }
        logIn(login, phone, PASSWORD);
        waitFor("the login", login::isFinishing);
        // The same id shows the number moved to the existing account rather than a new one.
        assertEquals(me.getId(), MyApplication.getMembers().getId());
    }

    @Test
    public void deleteAccount() throws Exception {
        Member me = loggedIn("小郑");
        SetingActivity set = openSettings();
        tap(set, R.id.set_delaccount);
        DelAccountActivity del = next(set, DelAccountActivity.class);
        // A reason is required: first none is ticked, then "other" is ticked with no text.
        tap(del, R.id.delaccout_comple);
        toast("请勾选注销原因！");
        tap(del, R.id.delaccout_other);
        tap(del, R.id.delaccout_comple);
        toast("请输入原因！");
        type(del, R.id.delaccout_otheredit, "已找到对象");
        show(del);
        tap(del, R.id.delaccout_comple);
        confirm(); // 是否确认注销账户！
        toast("注销成功！");
        LoginActivity login = next(del, LoginActivity.class);
        assertNull(MyApplication.getMembers());
        synchronized (Store.LOCK) {
            // The record is kept with status 0 and the typed reason as its remark; logging in with
            // its number afterwards is answered as unregistered.
            assertEquals(0, Store.member(me.getId()).getIntValue("status"));
            assertEquals("已找到对象", Store.member(me.getId()).getString("remark"));
        }
        logIn(login, me.getPhone(), PASSWORD);
        toast("该手机号未注册");
    }

    @Test
    public void logOutThenLogInAgain() throws Exception {
        String phone = newPhone();
        account(phone);
        LoginActivity login = openLogin();
        logIn(login, phone, PASSWORD);
        waitFor("the login", login::isFinishing);
        next(login, MainActivity.class);
        // Waiting for the IM user makes sure there is a connection for the logout to close.
        waitFor("the IM login", () -> MyApplication.getImUser() != null);

        SetingActivity set = openSettings();
        tap(set, R.id.set_quit);
        confirm(); // 是否退出登录？
        LoginActivity again = next(set, LoginActivity.class);
        assertTrue(set.isFinishing());
        assertNull(MyApplication.getMembers());
        assertFalse(SharedDataUtils.getLoginInfo().containsKey("name"));
        waitFor("the IM logout", () -> MyApplication.getImUser() == null && !NettyIMClient.isconnect);
        // logoutTime may reach the server's record after the login screen is already open, so it
        // is polled.
        waitFor("member/quit", () -> { synchronized (Store.LOCK) { return Store.memberByPhone(phone).containsKey("logoutTime"); } });

        // the next start shows the login screen; logging in again reconnects the IM client
        next(countdown(), LoginActivity.class);
        // This logs in on the screen the quit opened, not the one the countdown opened.
        logIn(again, phone, PASSWORD);
        waitFor("the login", again::isFinishing);
        next(again, MainActivity.class);
        waitFor("the IM login again", () -> MyApplication.getImUser() != null);
    }
}

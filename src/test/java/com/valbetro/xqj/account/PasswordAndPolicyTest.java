/*
 * Drives the forgotten-password flow and the policy pages under Robolectric against the stub
 * server. It checks toasts, the member record kept in Store and what each WebView loads. The
 * @Before stores the privacy agreement flag before any screen is built.
 */
package com.valbetro.xqj.account;

import static com.valbetro.xqj.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.webkit.WebView;
import android.widget.TextView;
import com.valbetro.xqj.*;
import com.valbetro.xqj.dialog.IDCardDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.ui.mine.AuthenticationActivity;
import com.valbetro.xqj.utils.SharedDataUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import stubserver.Store;
import stubserver.StubServer;

/** A forgotten password reset with an SMS code; the agreement, privacy and ID-card agreement pages. */
public class PasswordAndPolicyTest extends AppTest {
    @Before
    public void agreed() { SharedDataUtils.setCommon("ISAgreePrivacy", "1"); }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String phone = newPhone();
        long id = account(phone);
        LoginActivity login = openLogin();
        tap(login, R.id.forgotpw);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        // A fresh number has no account, so the code request must be refused before the registered
        // phone is tried.
        type(forgot, R.id.forgot_phone, newPhone());
        tap(forgot, R.id.forgot_code_get);
        toast("该手机号未注册");
        type(forgot, R.id.forgot_phone, phone);
        tap(forgot, R.id.forgot_code_get);
        codeSent(phone);
        // Reads the code the stub server issued for this phone under the ForgotPassword purpose,
        // as the SMS would deliver it.
        String code = StubServer.lastCode(phone, "ForgotPassword");
        type(forgot, R.id.forgot_code, code);
        // Even with a valid code, a three-character password is refused by the 6-to-12 length
        // rule.
        type(forgot, R.id.forgot_pw, "abc");
        tap(forgot, R.id.forgot_comple);
        toast("密码长度6~12位");
        // Picks a six-digit code sure to differ from the issued one: 654321 if the issued code is
        // 123456, otherwise 123456.
        type(forgot, R.id.forgot_code, code.equals("123456") ? "654321" : "123456");
        type(forgot, R.id.forgot_pw, "newpw321");
        tap(forgot, R.id.forgot_comple);
        toast("验证码错误");
        type(forgot, R.id.forgot_code, code);
        show(forgot);
        tap(forgot, R.id.forgot_comple);
        toast("密码找回成功，请登录！");
        waitFor("the screen to close", forgot::isFinishing);
        // Holds Store.LOCK because the stub server's threads write the same member records; the
        // stored hash must now match the new password.
        synchronized (Store.LOCK) { assertEquals(Store.hash("newpw321"), Store.member(id).getString("pwHash")); }

        // The old password must now fail, while the new one must log in and start MainActivity.
        logIn(login, phone, PASSWORD);
        toast("账号或密码错误");
        logIn(login, phone, "newpw321");
        waitFor("the login", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyPagesAreServed() throws Exception {
        LoginActivity login = openLogin();
        // Each row pairs a login-screen link, its id kept as text and parsed back below, with the
        // title and URL suffix its page must show.
        String[][] links = {{"" + R.id.login_agreement, "用户协议", "/show/1"}, {"" + R.id.login_privacy, "隐私政策", "/show/2"}};
        for (String[] link : links) {
            tap(login, Integer.parseInt(link[0]));
            PrivacyPolicyActivity page = next(login, PrivacyPolicyActivity.class);
            assertEquals(link[1], ((TextView) page.findViewById(R.id.privacy_title)).getText().toString());
            String url = shadowOf((WebView) page.findViewById(R.id.privacy_web)).getLastLoadedUrl();
            // Fetches the loaded URL over HTTP and checks that the server's page carries the same
            // title as an h3 heading.
            assertTrue(url.endsWith(link[2]) && fetch(url).contains("<h3>" + link[1] + "</h3>"));
            show(page);
            tap(page, R.id.privacy_back);
            assertTrue(page.isFinishing());
        }

        // the ID-card agreement, from real-name verification: the server's text with the member's name and today's date
        Member me = loggedIn("小周");
        AuthenticationActivity authen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        tap(authen, R.id.authen_cardagree);
        IDCardDialog d = (IDCardDialog) dialog();
        WebView web = d.findViewById(R.id.web);
        // The dialog fills its WebView through loadDataWithBaseURL once the server's text arrives,
        // so the test polls until that call has happened.
        waitFor("the agreement text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The text must hold the member's name with the phone in parentheses, and the current year
        // followed by 年.
        assertTrue(html, html.contains("身份证上传协议") && html.contains("小周(" + me.getPhone() + ")")
                && html.contains(new java.text.SimpleDateFormat("yyyy").format(new java.util.Date()) + "年"));
    }
}

/*
 * Tests the member management list and its action dialogs against the in-memory Store. members()
 * opens the list. search() and tab() change the filter and wait for the reload. Rows are tapped to
 * open an action sheet whose buttons lead to seal, avatar-warning, status and remark dialogs, and
 * each outcome is read back from the member's Store fields. The sealing test also shows that a
 * sealed member's login is refused with the seal remark and that a chat from or to that member
 * ends with a notice. chatRefusal() opens such a chat and returns that notice.
 */
package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.LoginActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.mine.manage.MemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The member list (tabs, search, day/month filter) and the action dialogs. */
public class MemberTest extends ManageBase {
    /**
     * Opens the member list from its dashboard tile and waits for the mange_loading spinner to
     * clear.
     */
    static MemberActivity members() {
        return fromTile(R.id.mange_member, MemberActivity.class, R.id.mange_loading);
    }

    /** Searches (search button) and waits for the reload. */
    static void search(MemberActivity a, String text) {
        ((EditText) a.findViewById(R.id.mange_edit)).setText(text);
        // The search button, not typing, starts the reload; loaded() then waits for the spinner to
        // clear.
        a.findViewById(R.id.mange_search).performClick();
        loaded(a, R.id.mange_loading);
    }

    static void tab(MemberActivity a, int id) {
        // Each tab tap reloads the list with that tab's filter, so the spinner is awaited before
        // rows are counted.
        a.findViewById(id).performClick();
        loaded(a, R.id.mange_loading);
    }

    @Test
    public void sealedMemberLeavesTheListAndCannotLogIn() {
        // A nickname suffix from System.nanoTime() modulo 100000 (for example 封12345) narrows the
        // search to this test's member, and the wait still demands exactly one row.
        String nick = "封" + (System.nanoTime() % 100000);
        JSONObject target = member(nick);
        manager("管理员乙");
        MemberActivity a = members();
        search(a, nick);
        waitFor("the member found", () -> rows(a, R.id.mange_listv) == 1);
        tapRow(a, R.id.mange_listv, 0);
        click(dialog(), R.id.seal);
        Dialog seal = dialog();
        // Picking status2 and then the first preset remark, which fills the edit field, gives a
        // seal whose remark is read from that field.
        click(seal, R.id.status2);
        click(seal, R.id.remark1);
        String remark = ((TextView) seal.findViewById(R.id.edit)).getText().toString();
        assertFalse(remark.isEmpty());
        confirmed(seal, R.id.confirm, "操作成功！");
        waitFor("the row to go", () -> rows(a, R.id.mange_listv) == 0);
        show(a);
        // Sealing stores status 2 and the chosen remark on the member, and the list no longer
        // shows the row.
        assertEquals(2, field(target, "status"));
        assertEquals(remark, field(target, "remark"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText((String) field(target, "phone"));
        ((EditText) login.findViewById(R.id.pw)).setText(PASSWORD);
        // login_check is ticked before the login button is tapped.
        login.findViewById(R.id.login_check).performClick();
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        waitFor("the refusal", () -> toast() != null);
        // The refusal toast is the fixed prefix 账户已停用： followed by the stored remark.
        assertEquals("账户已停用：" + remark, toast());

        // nor chat: a chat the sealed member had open, and a chat with the sealed member, both end
        JSONObject other = member("聊天对象");
        // logIn switches the app's current member directly, so the same login activity serves as
        // the context for both chat attempts.
        logIn(target);
        assertEquals("账户不可用！", chatRefusal(login, other));
        logIn(other);
        assertEquals("对方账户不可用！", chatRefusal(login, target));
    }

    /** Opens a chat with the member as a list row does and returns the notice that ends it. */
    static String chatRefusal(Activity from, JSONObject with) {
        // Keeps the latest dialog from before the chat opens, so the wait below only ends on a
        // newly shown notice that has a cont text.
        Dialog before = dialog();
        // Builds the intent the way a list row opens a chat, with the member's id, an empty avatar
        // and the nickname as extras.
        Intent it = new Intent(from, ChatActivity.class).putExtra("id", with.getString("id")).putExtra("avatar", "").putExtra("nickname", with.getString("nickname"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, it).setup().get();
        waitFor("the notice", () -> dialog() != before && dialog().findViewById(R.id.cont) != null);
        String text = ((TextView) dialog().findViewById(R.id.cont)).getText().toString();
        // Confirming the notice must finish the chat screen, which the next line asserts.
        click(dialog(), R.id.confirm);
        assertTrue(chat.isFinishing());
        return text;
    }

    @Test
    public void tabsFilterAndDialogsChangeTheMember() {
        String nick = "查" + (System.nanoTime() % 100000);
        JSONObject m = member(nick);
        manager("管理员丙");
        MemberActivity a = members();
        search(a, nick);
        // the avatar warning with the switch off hides the member (status -1, the notdis tab)
        tapRow(a, R.id.mange_listv, 0);
        click(dialog(), R.id.avatar);
        Dialog avatar = dialog();
        ShadowToast.reset();
        click(avatar, R.id.confirm);
        // Confirming the avatar warning with no tip chosen or typed is refused with this toast.
        assertEquals("请选择或输入提示！", toast());
        click(avatar, R.id.remark2);
        confirmed(avatar, R.id.confirm, "操作成功！");
        waitFor("the row to go", () -> rows(a, R.id.mange_listv) == 0);
        // The avatar warning moves the member to status -1 and adds a tips row of type avatar for
        // them, so the current tab drops the row.
        assertEquals(-1, field(m, "status"));
        synchronized (Store.LOCK) {
            assertTrue(Store.find(Store.tips, t -> Store.same(t.get("memberid"), m.get("id")) && "avatar".equals(t.getString("tipstype"))) != null);
        }
        tab(a, R.id.mange_notdis);
        // The notdis tab hides the day/month time filter row.
        assertEquals(View.GONE, a.findViewById(R.id.mange_timelin).getVisibility());
        search(a, nick);
        waitFor("the member found", () -> rows(a, R.id.mange_listv) == 1);

        // the status dialog puts it in the sealed state, with no remark
        tapRow(a, R.id.mange_listv, 0);
        Dialog sheet = dialog();
        // A member already in status -1 gets no avatar button in the action sheet.
        assertEquals(View.GONE, sheet.findViewById(R.id.avatar).getVisibility());
        click(sheet, R.id.status);
        Dialog status = dialog();
        ShadowToast.reset();
        click(status, R.id.confirm);
        // The status dialog refuses to confirm until a status is picked.
        assertEquals("请选择状态！", toast());
        click(status, R.id.status3);
        ((TextView) status.findViewById(R.id.edit)).setText("多次骚扰");
        confirmed(status, R.id.confirm, "操作成功！");
        loaded(a, R.id.mange_loading);
        waitFor("the reload", () -> rows(a, R.id.mange_listv) == 0);
        // status3 with the typed reason stores status 3, and the current tab no longer lists the
        // member.
        assertEquals(3, field(m, "status"));

        // the sealed tab, today and this month, finds it; the remark dialog shows why
        tab(a, R.id.mange_seal);
        // The seal tab shows the time filter, and the member is found both with the tab's initial
        // filter and after switching to this month.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mange_timelin).getVisibility());
        search(a, nick);
        waitFor("the member found", () -> rows(a, R.id.mange_listv) == 1);
        a.findViewById(R.id.mange_timemonth).performClick();
        loaded(a, R.id.mange_loading);
        waitFor("this month's sealed", () -> rows(a, R.id.mange_listv) == 1);
        tapRow(a, R.id.mange_listv, 0);
        sheet = dialog();
        // In the seal tab the sheet hides the seal button, while its remark button shows the
        // reason typed in the status dialog.
        assertEquals(View.GONE, sheet.findViewById(R.id.seal).getVisibility());
        click(sheet, R.id.remark);
        assertEquals("多次骚扰", ((TextView) dialog().findViewById(R.id.cont)).getText().toString());

        // registered today: the member is there only once back to normal
        tab(a, R.id.mange_register);
        search(a, nick);
        // The register tab lists no member in status 3, even one created today.
        assertEquals(0, rows(a, R.id.mange_listv));
        synchronized (Store.LOCK) {
            // Setting status back to 1 directly in the Store, under the lock, makes the next
            // search list the member.
            m.put("status", 1);
        }
        search(a, nick);
        waitFor("the member found", () -> rows(a, R.id.mange_listv) == 1);
        tapRow(a, R.id.mange_listv, 0);
        // For a member in status 1, the action sheet hides the status button.
        assertEquals(View.GONE, dialog().findViewById(R.id.status).getVisibility());
    }
}

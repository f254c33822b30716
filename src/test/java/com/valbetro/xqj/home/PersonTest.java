/*
 * Tests another member's profile: follow, heart and enlist with the reply from the other side, the
 * menu's report, evaluate, chat and block entries, the rules that block actions, and the manager's
 * photo, avatar and seal dialogs. open starts PersonActivity with the extras the lists pass, then
 * waits until the progress text matches Members.view's progres or a MainOkDialog shows, so tests
 * that expect a refusal can read it at once. stored finds a's row towards b in a Store table
 * whatever case its keys use. menu taps the menu button and returns the popup, and the tests click
 * inside its content view.
 */
package com.valbetro.xqj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valbetro.xqj.home.People.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.*;
import com.valbetro.xqj.ui.home.EnlisthActivity;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.message.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Another member's profile: follow, heart, the enlist steps, block, the menu's entries and the manager's dialogs. */
public class PersonTest extends AppTest {
    /** Opens a member's profile with the extras every list passes, and waits for it to load. */
    static PersonActivity open(JSONObject m) {
        // Every extra is a string, the id included.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class);
        i.putExtra("id", "" + m.getLong("id"));
        i.putExtra("avatar", m.getString("avatar"));
        i.putExtra("nickname", m.getString("nickname"));
        i.putExtra("sex", m.getString("sex"));
        String progress;
        synchronized (Store.LOCK) {
            // The expected text is the server's progres plus %, e.g. 80 gives "80%".
            progress = stubserver.Members.view(m, null).getString("progres") + "%";
        }
        PersonActivity p = Robolectric.buildActivity(PersonActivity.class, i).setup().get();
        // Either the profile has finished loading or a refusal dialog is up; the refusal checks
        // here depend on the second case.
        waitFor("the profile", () -> text(p, R.id.mine_pro_text).equals(progress)
                || dialog() instanceof MainOkDialog);
        return p;
    }

    /** The row of a's step towards b (follow, heart, block, enlist pair). */
    static JSONObject stored(java.util.List<JSONObject> table, JSONObject a, JSONObject b) {
        synchronized (Store.LOCK) {
            // Tables differ in key case, memberId/memberIds or memberid/memberids, so each row is
            // read with whichever key it has.
            return Store.find(table, x -> Store.same(x.containsKey("memberId") ? x.get("memberId") : x.get("memberid"), a.get("id"))
                    && Store.same(x.containsKey("memberIds") ? x.get("memberIds") : x.get("memberids"), b.get("id")));
        }
    }

    static PopupWindow menu(PersonActivity p) {
        click(p, R.id.person_menu);
        // The popup is taken from the application shadow after the click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void followHeartEnlistAndAgree() {
        JSONObject he = member("阿强", "0", 1990, "北京", true);
        JSONObject she = member("阿珍", "1", 1992, "北京", true);
        login(he);
        PersonActivity p = open(she);
        assertTrue(texts(p).contains("你好，我是阿珍"));

        click(p, R.id.person_like);
        // The first tap gives the follow row status 1, and the second sets the same row to 0
        // instead of removing it.
        waitFor("the follow", () -> { JSONObject f = stored(Store.follows, he, she); return f != null && f.getIntValue("status") == 1; });
        click(p, R.id.person_like);
        waitFor("the unfollow", () -> stored(Store.follows, he, she).getIntValue("status") == 0);

        TextView heart = p.findViewById(R.id.person_heart);
        heart.performClick();
        waitFor("the heart", () -> heart.getText().toString().equals("已心动"));
        assertEquals(1, stored(Store.hearts, he, she).getIntValue("status"));

        click(p, R.id.person_enlist);
        Dialog d = dialog();
        assertTrue(d instanceof EnlistDialog);
        // Confirming with no content toasts and sends nothing.
        click(d, R.id.confirm);
        assertEquals("没有表白内容哦！", toast());
        type(d, R.id.contedit, "想认识你");
        click(d, R.id.confirm);
        waitFor("the enlist", () -> "应征已发送，等待对方回复！".equals(toast()));
        // Status 1 is the pending enlist, and the button's text changes with it.
        assertEquals(1, stored(Store.enlists, he, she).getIntValue("status"));
        assertEquals("等待回应", text(p, R.id.person_enlist));

        // Logs her in and opens his profile, where her agree button shows.
        login(she);
        PersonActivity q = open(he);
        assertEquals(View.VISIBLE, q.findViewById(R.id.person_agree).getVisibility());
        click(q, R.id.person_agree);
        Dialog a = dialog();
        assertTrue(a instanceof AgreeRefuseDialog);
        type(a, R.id.contedit, "好呀");
        click(a, R.id.confirm);
        // Agreeing with a reply moves the row to status 3 and adds the reply to its content.
        waitFor("the agreement", () -> stored(Store.enlists, he, she).getIntValue("status") == 3);
        assertTrue(stored(Store.enlists, he, she).getString("content").contains("好呀"));
        // The board is built directly rather than reached through the main screen.
        EnlisthActivity board = Robolectric.buildActivity(EnlisthActivity.class).setup().get();
        waitFor("the pair on the enlist board", () -> anyRow(BoardsTest.list(board, R.id.enlist_listv), "阿强 "));
    }

    @Test
    public void menuEntriesAndBlock() {
        JSONObject me = member("菜单男", "0", 1990, "上海", true);
        JSONObject her = member("菜单女", "1", 1993, "上海", true);
        login(me);
        PersonActivity p = open(her);

        click(menu(p).getContentView(), R.id.chat_report);
        // Report opens a confirm dialog first; after it the report screen starts with her nickname
        // as name.
        click(dialog(), R.id.confirm);
        Intent report = shadowOf(p).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("菜单女", report.getStringExtra("name"));

        click(menu(p).getContentView(), R.id.chat_evaluate);
        // Evaluate passes her id as memberid.
        assertEquals("" + her.getLong("id"), shadowOf(p).getNextStartedActivity().getStringExtra("memberid"));

        click(p, R.id.person_chat);
        // Chat is started for a result, with her id as id.
        Intent chat = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + her.getLong("id"), chat.getStringExtra("id"));

        PopupWindow pop = menu(p);
        // The logged-in member is not a manager, and the seal entry is hidden.
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.chat_seal).getVisibility());
        click(pop.getContentView(), R.id.chat_shield);
        Dialog confirm = dialog();
        assertEquals("是否确认拉黑该账户？", text(confirm, R.id.cont));
        click(confirm, R.id.confirm);
        waitFor("the block", p::isFinishing);
        assertEquals("拉黑成功!", toast());
        // After the block the profile finishes with 101 and her id as memberid, the same result
        // HomeTest feeds back to drop her from the grid.
        assertEquals(101, shadowOf(p).getResultCode());
        assertEquals("" + her.getLong("id"), shadowOf(p).getResultIntent().getStringExtra("memberid"));
        assertNotNull(stored(Store.shields, me, her));

        // Opening her again shows the refusal dialog, which open's wait accepts.
        open(her);
        assertEquals("你已拉黑对方！", dialogText());
    }

    @Test
    public void rulesBeforeActions() {
        JSONObject fresh = member("新手", "0", 1990, "昆明", false);
        JSONObject full = member("完整女", "1", 1992, "昆明", true);
        JSONObject man = member("完整男", "0", 1991, "昆明", true);
        login(fresh);
        PersonActivity p = open(full);
        // fresh is not complete, so a heart sent to a complete member is refused with a dialog
        // about the 80% threshold.
        click(p, R.id.person_heart);
        assertEquals("您资料完善度<80%,请先完善您的资料！", dialogText());
        PersonActivity same = open(man);
        click(same, R.id.person_enlist);
        click(same, R.id.person_heart);
        // Enlist and heart tapped on another man's profile left no enlist or heart row from fresh.
        synchronized (Store.LOCK) {
            assertNull(Store.find(Store.enlists, e -> Store.same(e.get("memberid"), fresh.get("id"))));
            assertNull(Store.find(Store.hearts, e -> Store.same(e.get("memberId"), fresh.get("id"))));
            // With the avatar cleared and the member logged in again, the follow tap toasts for an
            // avatar upload.
            fresh.put("avatar", "");
        }
        login(fresh);
        PersonActivity noAvatar = open(full);
        click(noAvatar, R.id.person_like);
        assertEquals("请先完成个人头像上传！", toast());
        JSONObject busy = member("热门女", "1", 1992, "昆明", true);
        // Five pending status-1 pairs with busy make opening her show the five-person dialog and
        // turn off both enlist and heart.
        for (int i = 0; i < 5; i++) pair(member("应征者" + i, "0", 1990, "昆明", false), busy, 1);
        login(man);
        PersonActivity full5 = open(busy);
        assertEquals("对方正在应征5人，去查看其他人吧！", dialogText());
        assertTrue(!full5.findViewById(R.id.person_enlist).isEnabled() && !full5.findViewById(R.id.person_heart).isEnabled());
        // Status 0 on her row makes open show a different refusal dialog.
        locked(() -> full.put("status", 0));
        open(full);
        assertEquals("对方已注销！", dialogText());
    }

    @Test
    public void managerDialogs() {
        JSONObject boss = member("管理员", "0", 1980, "北京", true);
        JSONObject her = member("受审女", "1", 1995, "北京", true);
        // isManage is set on the row before login, so the profile offers the manager's dialogs.
        locked(() -> boss.put("isManage", true));
        login(boss);
        PersonActivity p = open(her);
        GridView photos = p.findViewById(R.id.person_photo);
        // The first photo's long click is run through its listener directly, with a null view.
        photos.getOnItemLongClickListener().onItemLongClick(photos, null, 0, 0);
        Dialog pd = dialog();
        assertTrue(pd instanceof PhotoDialog);
        click(pd, R.id.photo_de);
        click(pd, R.id.confirm);
        // A delete with no remark is refused by a toast; once a remark is typed the photo's status
        // goes to 0.
        assertEquals("请输入备注！", toast());
        type(pd, R.id.edit, "照片不雅");
        click(pd, R.id.confirm);
        waitFor("the photo check", () -> { synchronized (Store.LOCK) { return Store.find(Store.photos, x -> Store.same(x.get("memberid"), her.get("id"))).getIntValue("status") == 0; } });

        click(menu(p).getContentView(), R.id.chat_avatar);
        Dialog ad = dialog();
        assertTrue(ad instanceof AbnormalAvatarDialog);
        // Picking a remark and confirming stores an avatar tip for her.
        click(ad, R.id.remark1);
        click(ad, R.id.confirm);
        waitFor("the avatar notice", () -> ShadowToast.showedToast("头像异常提示成功！"));
        locked(() -> assertNotNull(Store.find(Store.tips, t -> Store.same(t.get("memberid"), her.get("id")) && "avatar".equals(t.getString("tipstype")))));

        click(menu(p).getContentView(), R.id.chat_seal);
        Dialog sd = dialog();
        assertTrue(sd instanceof SealDialog);
        // status2 with a remark seals her: her row's status becomes 2 and the profile finishes.
        click(sd, R.id.status2);
        click(sd, R.id.remark1);
        click(sd, R.id.confirm);
        waitFor("the seal", p::isFinishing);
        locked(() -> assertEquals(2, her.getIntValue("status")));
    }
}

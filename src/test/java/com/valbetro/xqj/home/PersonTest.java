package com.valbetro.xqj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.AbnormalAvatarDialog;
import com.valbetro.xqj.dialog.AgreeRefuseDialog;
import com.valbetro.xqj.dialog.EnlistDialog;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.dialog.PhotoDialog;
import com.valbetro.xqj.dialog.SealDialog;
import com.valbetro.xqj.ui.home.EnlisthActivity;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.message.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Another member's profile: follow, heart, the enlist steps, block, the menu's entries and the manager's dialogs. */
public class PersonTest extends AppTest {
    /** Opens a member's profile with the extras every list passes, and waits for it to load. */
    static PersonActivity open(JSONObject m) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class);
        i.putExtra("id", "" + m.getLong("id"));
        i.putExtra("avatar", m.getString("avatar"));
        i.putExtra("nickname", m.getString("nickname"));
        i.putExtra("sex", m.getString("sex"));
        String progress;
        synchronized (Store.LOCK) {
            progress = stubserver.Members.view(m, null).getString("progres") + "%";
        }
        PersonActivity p = Robolectric.buildActivity(PersonActivity.class, i).setup().get();
        waitFor("the profile", () -> ((TextView) p.findViewById(R.id.mine_pro_text)).getText().toString().equals(progress)
                || ShadowDialog.getLatestDialog() instanceof MainOkDialog);
        return p;
    }

    static JSONObject stored(java.util.List<JSONObject> table, JSONObject a, JSONObject b, String ka, String kb) {
        synchronized (Store.LOCK) {
            return Store.find(table, x -> Store.same(x.get(ka), a.get("id")) && Store.same(x.get(kb), b.get("id")));
        }
    }

    static PopupWindow menu(PersonActivity p) {
        p.findViewById(R.id.person_menu).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void followHeartEnlistAndAgree() {
        JSONObject he = People.member("阿强", "0", 1990, "北京", true);
        JSONObject she = People.member("阿珍", "1", 1992, "北京", true);
        People.login(he);
        PersonActivity p = open(she);
        assertTrue(texts(p).contains("你好，我是阿珍"));
        assertEquals("80%", ((TextView) p.findViewById(R.id.mine_pro_text)).getText().toString());

        p.findViewById(R.id.person_like).performClick();
        waitFor("the follow", () -> { JSONObject f = stored(Store.follows, he, she, "memberId", "memberIds"); return f != null && f.getIntValue("status") == 1; });
        p.findViewById(R.id.person_like).performClick();
        waitFor("the unfollow", () -> stored(Store.follows, he, she, "memberId", "memberIds").getIntValue("status") == 0);

        TextView heart = p.findViewById(R.id.person_heart);
        heart.performClick();
        waitFor("the heart", () -> heart.getText().toString().equals("已心动"));
        assertEquals(1, stored(Store.hearts, he, she, "memberId", "memberIds").getIntValue("status"));

        p.findViewById(R.id.person_enlist).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof EnlistDialog);
        d.findViewById(R.id.confirm).performClick();
        assertEquals("没有表白内容哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.contedit)).setText("想认识你");
        d.findViewById(R.id.confirm).performClick();
        waitFor("the enlist", () -> "应征已发送，等待对方回复！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored(Store.enlists, he, she, "memberid", "memberids").getIntValue("status"));
        assertEquals("等待回应", ((TextView) p.findViewById(R.id.person_enlist)).getText().toString());

        People.login(she);
        PersonActivity q = open(he);
        assertEquals(View.VISIBLE, q.findViewById(R.id.person_agree).getVisibility());
        q.findViewById(R.id.person_agree).performClick();
        Dialog a = ShadowDialog.getLatestDialog();
        assertTrue(a instanceof AgreeRefuseDialog);
        ((EditText) a.findViewById(R.id.contedit)).setText("好呀");
        a.findViewById(R.id.confirm).performClick();
        waitFor("the agreement", () -> stored(Store.enlists, he, she, "memberid", "memberids").getIntValue("status") == 3);
        assertTrue(stored(Store.enlists, he, she, "memberid", "memberids").getString("content").contains("好呀"));
        EnlisthActivity board = Robolectric.buildActivity(EnlisthActivity.class).setup().get();
        waitFor("the pair on the enlist board", () -> People.anyRow(BoardsTest.list(board, R.id.enlist_listv), "阿强 "));
    }

    @Test
    public void menuEntriesAndBlock() {
        JSONObject me = People.member("菜单男", "0", 1990, "上海", true);
        JSONObject her = People.member("菜单女", "1", 1993, "上海", true);
        People.login(me);
        PersonActivity p = open(her);

        menu(p).getContentView().findViewById(R.id.chat_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent report = shadowOf(p).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("菜单女", report.getStringExtra("name"));

        menu(p).getContentView().findViewById(R.id.chat_evaluate).performClick();
        assertEquals("" + her.getLong("id"), shadowOf(p).getNextStartedActivity().getStringExtra("memberid"));

        p.findViewById(R.id.person_chat).performClick();
        Intent chat = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + her.getLong("id"), chat.getStringExtra("id"));

        PopupWindow pop = menu(p);
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.chat_seal).getVisibility());
        pop.getContentView().findViewById(R.id.chat_shield).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认拉黑该账户？", ((TextView) confirm.findViewById(R.id.cont)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        waitFor("the block", p::isFinishing);
        assertEquals("拉黑成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(p).getResultCode());
        assertEquals("" + her.getLong("id"), shadowOf(p).getResultIntent().getStringExtra("memberid"));
        assertNotNull(stored(Store.shields, me, her, "memberId", "memberIds"));

        PersonActivity again = open(her);
        assertEquals("你已拉黑对方！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cont)).getText().toString());
    }

    @Test
    public void rulesBeforeActions() {
        JSONObject fresh = People.member("新手", "0", 1990, "昆明", false);
        JSONObject full = People.member("完整女", "1", 1992, "昆明", true);
        JSONObject man = People.member("完整男", "0", 1991, "昆明", true);
        People.login(fresh);
        PersonActivity p = open(full);
        p.findViewById(R.id.person_heart).performClick();
        assertEquals("您资料完善度<80%,请先完善您的资料！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cont)).getText().toString());
        PersonActivity same = open(man);
        same.findViewById(R.id.person_enlist).performClick();
        same.findViewById(R.id.person_heart).performClick();
        synchronized (Store.LOCK) {
            assertNull(Store.find(Store.enlists, e -> Store.same(e.get("memberid"), fresh.get("id"))));
            assertNull(Store.find(Store.hearts, e -> Store.same(e.get("memberId"), fresh.get("id"))));
        }
        synchronized (Store.LOCK) {
            fresh.put("avatar", "");
        }
        People.login(fresh);
        PersonActivity noAvatar = open(full);
        noAvatar.findViewById(R.id.person_like).performClick();
        assertEquals("请先完成个人头像上传！", ShadowToast.getTextOfLatestToast());
        JSONObject busy = People.member("热门女", "1", 1992, "昆明", true);
        synchronized (Store.LOCK) {
            for (int i = 0; i < 5; i++) {
                JSONObject suitor = People.member("应征者" + i, "0", 1990, "昆明", false);
                Store.enlists.add(People.row("memberid", suitor.getLong("id"), "memberids", busy.getLong("id"), "operMemberid", suitor.getLong("id"), "status", 1, "content", "[]"));
            }
        }
        People.login(man);
        PersonActivity full5 = open(busy);
        assertEquals("对方正在应征5人，去查看其他人吧！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cont)).getText().toString());
        assertTrue(!full5.findViewById(R.id.person_enlist).isEnabled() && !full5.findViewById(R.id.person_heart).isEnabled());
        synchronized (Store.LOCK) {
            full.put("status", 0);
        }
        PersonActivity gone = open(full);
        assertEquals("对方已注销！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cont)).getText().toString());
    }

    @Test
    public void managerDialogs() {
        JSONObject boss = People.member("管理员", "0", 1980, "北京", true);
        JSONObject her = People.member("受审女", "1", 1995, "北京", true);
        synchronized (Store.LOCK) {
            boss.put("isManage", true);
        }
        People.login(boss);
        PersonActivity p = open(her);
        GridView photos = p.findViewById(R.id.person_photo);
        photos.getOnItemLongClickListener().onItemLongClick(photos, null, 0, 0);
        Dialog pd = ShadowDialog.getLatestDialog();
        assertTrue(pd instanceof PhotoDialog);
        pd.findViewById(R.id.photo_de).performClick();
        pd.findViewById(R.id.confirm).performClick();
        assertEquals("请输入备注！", ShadowToast.getTextOfLatestToast());
        ((EditText) pd.findViewById(R.id.edit)).setText("照片不雅");
        pd.findViewById(R.id.confirm).performClick();
        waitFor("the photo check", () -> { synchronized (Store.LOCK) { return Store.find(Store.photos, x -> Store.same(x.get("memberid"), her.get("id"))).getIntValue("status") == 0; } });

        menu(p).getContentView().findViewById(R.id.chat_avatar).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AbnormalAvatarDialog);
        ad.findViewById(R.id.remark1).performClick();
        ad.findViewById(R.id.confirm).performClick();
        waitFor("the avatar notice", () -> "头像异常提示成功！".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (Store.LOCK) {
            assertNotNull(Store.find(Store.tips, t -> Store.same(t.get("memberid"), her.get("id")) && "avatar".equals(t.getString("tipstype"))));
        }

        menu(p).getContentView().findViewById(R.id.chat_seal).performClick();
        Dialog sd = ShadowDialog.getLatestDialog();
        assertTrue(sd instanceof SealDialog);
        sd.findViewById(R.id.status2).performClick();
        sd.findViewById(R.id.remark1).performClick();
        sd.findViewById(R.id.confirm).performClick();
        waitFor("the seal", p::isFinishing);
        synchronized (Store.LOCK) {
            assertEquals(2, her.getIntValue("status"));
        }
    }
}

/*
 * Each test seeds what another member did through Mine.act, opens the matching mine list activity
 * directly and waits for the row. It then follows one interaction into Store or the next screen:
 * enlist records, a visit leading to PersonActivity, an unblock, an evaluation refute and the
 * report count. open() passes the extras the screens read, and list() unwraps the pull-to-refresh
 * view so rows can be clicked.
 */
package com.valbetro.xqj.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.widget.*;
import com.alibaba.fastjson.*;
import com.handmark.pulltorefresh.library.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.*;
import com.valbetro.xqj.ui.home.*;
import com.valbetro.xqj.ui.mine.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;
import stubserver.*;

/** The lists of what other members did: enlists (and their records), visits, blocks, evaluations, reports. */
public class OthersActsTest extends AppTest {

    /** Opened with the extras MineFragment passes. */
    static <T extends Activity> T open(Class<T> c, String title, String type) {
        // Screens that read no extras are opened with null title and type.
        return Robolectric.buildActivity(c, new Intent().putExtra("title", title).putExtra("type", type)).setup().get();
    }

    /**
     * The inner ListView keeps the pull-to-refresh header at position 0, so data rows start at
     * position 1.
     */
    static ListView list(Activity a, int id) { return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView(); }

    @Test
    public void enlistRecordsAndVisits() {
        Member me = Mine.member("我", "0", true);
        Member c = Mine.member("应征者", "1", false);
        // The content set here is what the records screen must show later.
        Mine.act("enlist/add", Map.of("memberId", c.getId(), "memberIds", me.getId(), "status", 1, "content", "想认识你"));
        EnlistMActivity enlists = open(EnlistMActivity.class, "应征我的", "1");
        waitFor("the enlist", () -> texts(enlists).contains(c.getNickname()));
        Mine.row(list(enlists, R.id.enlist_listv), 0).findViewById(R.id.enlist_lin).performClick();
        EnlistMRecordsActivity records = next(enlists, EnlistMRecordsActivity.class);
        show(records);
        assertTrue(texts(records).contains("想认识你"));

        // SeeActivity lists the members whose profile I opened (its request asks type=0)
        Mine.act("member/getmemberdetails", Map.of("id", c.getId(), "memberid", me.getId()));
        SeeActivity see = open(SeeActivity.class, null, null);
        waitFor("the visit", () -> texts(see).contains(c.getNickname()));
        // Position 1 is the first visitor, because position 0 is the header.
        list(see, R.id.see_listv).performItemClick(null, 1, 0);
        Intent person = shadowOf(see).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(String.valueOf(c.getId()), person.getStringExtra("id"));
    }

    @Test
    public void unblockRefuteAndReports() {
        Member me = Mine.member("我", "0", true);
        Member x = Mine.member("被拉黑", "1", false);
        Member y = Mine.member("评价者", "1", false);
        // me blocks x, so x appears in my shield list.
        Mine.act("shield/add", Map.of("memberId", me.getId(), "memberIds", x.getId()));
        ShieldActivity shield = open(ShieldActivity.class, null, null);
        waitFor("the block", () -> texts(shield).contains(x.getNickname()));
        Mine.row(list(shield, R.id.shield_listv), 0).findViewById(R.id.shield_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Waits on Store rather than the screen, then checks that the row went too.
        waitFor("the unblock", () -> { synchronized (Store.LOCK) { return !Store.blocked(me.getId(), x.getId()); } });
        assertFalse(texts(shield).contains(x.getNickname()));

        Mine.act("evaluate/add", Map.of("memberid", y.getId(), "toid", me.getId(), "content", "不守时"));
        EvaluateMActivity evaluate = open(EvaluateMActivity.class, null, null);
        waitFor("the evaluation", () -> texts(evaluate).contains("不守时"));
        Mine.row(list(evaluate, R.id.evalum_listv), 0).findViewById(R.id.evla_menu).performClick();
        // The row menu opens a popup window, and its evalu_cont item opens the edit dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.evalu_cont).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText("那天堵车");
        edit.findViewById(R.id.confirm).performClick();
        waitFor("the refute", () -> "驳回已提交，等待审核！".equals(ShadowToast.getTextOfLatestToast()));
        show(evaluate);
        synchronized (Store.LOCK) {
            JSONObject row = Store.find(Store.evaluates, e -> Store.same(e.get("toid"), me.getId()));
            // Submitting a refute stores its text and sets the evaluation's status to 2.
            assertEquals("那天堵车|2", row.getString("refute") + "|" + row.getString("status"));
        }

        // two reports against me, one upheld by a manager: only the upheld one counts
        for (String why : new String[]{"骚扰", "虚假资料"}) Mine.act("report/add", Map.of("memberId", y.getId(), "memberIds", me.getId(), "content", why));
        JSONObject r;
        // Takes the first of the two reports and marks it status 2. The screen must then count 1,
        // not 2.
        synchronized (Store.LOCK) { r = Store.find(Store.reports, e -> Store.same(e.get("memberIds"), me.getId())); }
        Mine.act("report/check", Map.of("id", r.get("id"), "status", 2, "recover", "已核实"));
        ReportMActivity report = open(ReportMActivity.class, null, null);
        // Joins every text on screen because the count sits inside a longer sentence.
        waitFor("the report count", () -> String.join("|", texts(report)).contains("你已被举报1次"));
        show(report);
    }
}

/*
 * Drives the real-person verification review screen against the in-memory Store. pending() seeds a
 * member flagged as awaiting verification and adds a status-1 row to Store.authens. queue() opens
 * the review list from the dashboard tile. The tests then tap the newest row, fill the review
 * dialog and read the outcome back from the Store rows under Store.LOCK. They check three cases:
 * passing sets status 2 and copies the picked birth and nation onto the member, failing sets
 * status 3 and keeps the chosen reason for the fail tab, and a tab tapped before the first load
 * finishes shows only that tab's rows.
 */
package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.manage.AuthenActivity;
import com.valbetro.xqj.ui.mine.manage.ManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Reviewing real-person verifications; the member's verification status follows. */
public class AuthenTest extends ManageBase {
    /**
     * One image address is reused for every picture, video and extra-image field of a seeded
     * verification, so each row carries the same media.
     */
    static final String IMG = "http://api.example:9803/camel/file/none.png";

    /** A member's pending verification, as the verification screens submit it. */
    static JSONObject pending(JSONObject m) {
        // Store data is shared with the code that answers the app's requests, so this write holds
        // Store.LOCK like the other Store reads and writes here; isauthentication 1 marks the
        // member as awaiting review.
        synchronized (Store.LOCK) {
            m.put("isauthentication", 1L);
        }
        // The row gets a fresh id and createTime from row(), and status 1 is the pending state
        // that the review list and the dashboard count select.
        return row(Store.authens, "memberId", m.getLong("id"), "name", "张三", "idCard", "110101199506060011", "realperson", IMG,
                "realImg", IMG, "card", IMG, "cards", IMG, "realVideo", IMG, "othersimg", JSONArray.parseArray("[\"" + IMG + "\",\"" + IMG + "\",\"" + IMG + "\"]"),
                "status", 1);
    }

    /**
     * Sends a down and an up event 80 ms apart at x 0 and half the view's height, so the wheel
     * treats it as a tap on the item at its vertical middle.
     */
    static void tapWheel(View wheel) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 0, wheel.getHeight() / 2f, 0));
    }

    /**
     * Opens the review list from the dashboard tile and returns only after the authen_loading
     * spinner is no longer visible.
     */
    static AuthenActivity queue() {
        return fromTile(R.id.mange_authen, AuthenActivity.class, R.id.authen_loading);
    }

    @Test
    public void passingAVerificationSetsBirthAndNation() {
        JSONObject m = member("待认证甲");
        JSONObject authen = pending(m);
        manager("管理员丁");
        AuthenActivity a = queue();
        int before = rows(a, R.id.authen_listv);
        tapRow(a, R.id.authen_listv, 0); // newest first
        Dialog review = dialog();
        // Picking pass first makes the dialog's confirm check the birth field next rather than
        // stopping at the missing status.
        click(review, R.id.auth_succ);
        ((TextView) review.findViewById(R.id.auth_birth)).setText("");
        ShadowToast.reset();
        click(review, R.id.confirm);
        assertEquals("请选择出生！", toast());
        click(review, R.id.auth_birth);
        // Confirms the date picker at its initial value; the check that follows only requires the
        // year-month format.
        click(dialog(), R.id.confirm);
        String birth = ((TextView) review.findViewById(R.id.auth_birth)).getText().toString();
        assertTrue(birth, birth.matches("\\d{4}年\\d{1,2}月"));
        click(review, R.id.auth_nation);
        tapWheel(dialog().findViewById(R.id.singlewh_wh)); // the centre item
        click(dialog(), R.id.confirm);
        String nation = ((TextView) review.findViewById(R.id.auth_nation)).getText().toString();
        assertTrue(nation, nation.endsWith("族"));
        confirmed(review, R.id.confirm, "操作成功！");
        // The reviewed row leaves the pending list, so the count drops by exactly one from what
        // the first load showed.
        waitFor("the row to go", () -> rows(a, R.id.authen_listv) == before - 1);
        show(a);
        assertEquals(2, field(authen, "status"));
        assertEquals(2L, field(m, "isauthentication"));
        // member() stores 1995年6月 as every new member's birth, and the picker's untouched value
        // comes back as that same month.
        assertEquals("1995年6月", birth);
        assertEquals(birth, field(m, "birth"));
        assertEquals(nation, field(m, "nation"));
    }

    @Test
    public void failingAVerificationNeedsAReasonThatTheFailTabShows() {
        JSONObject m = member("待认证乙");
        JSONObject authen = pending(m);
        manager("管理员戊");
        AuthenActivity a = queue();
        tapRow(a, R.id.authen_listv, 0);
        Dialog review = dialog();
        ShadowToast.reset();
        // Confirming with neither pass nor fail chosen is refused first, before any reason check.
        click(review, R.id.confirm);
        assertEquals("请选择审核状态！", toast());
        click(review, R.id.auth_fail);
        click(review, R.id.confirm);
        assertEquals("请选择或输原因！", toast());
        // Tapping a preset reason writes its text into auth_edit, so the reason is read from there
        // rather than typed.
        click(review, R.id.auth_remark2);
        String reason = ((TextView) review.findViewById(R.id.auth_edit)).getText().toString();
        confirmed(review, R.id.confirm, "操作成功！");
        // Failing stores status 3 on the verification row and 3 on the member's isauthentication.
        assertEquals(3, field(authen, "status"));
        assertEquals(3L, field(m, "isauthentication"));

        // Switching to the fail tab reloads the list, and the newest failed row is the one just
        // reviewed; its dialog's cont text must equal the stored reason.
        a.findViewById(R.id.authen_fail).performClick();
        loaded(a, R.id.authen_loading);
        waitFor("the failed list", () -> rows(a, R.id.authen_listv) > 0);
        tapRow(a, R.id.authen_listv, 0);
        assertEquals(reason, ((TextView) dialog().findViewById(R.id.cont)).getText().toString());
    }

    @Test
    public void aTabTappedWhileTheListLoadsShowsOnlyThatTab() {
        pending(member("待认证丙"));
        manager("管理员己");
        Activity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        AuthenActivity a;
        // While this thread holds Store.LOCK, neither the screen's first load nor the succ tab's
        // load can be answered, so both requests are outstanding when the lock is released and
        // their replies can land in either order.
        synchronized (Store.LOCK) { // the stand-in answers once the tab is tapped
            manage.findViewById(R.id.mange_authen).performClick();
            a = next(manage, AuthenActivity.class);
            a.findViewById(R.id.authen_succ).performClick();
        }
        loaded(a, R.id.authen_loading);
        long t = System.currentTimeMillis();
        // Waits half a second of wall time so that both replies have been applied before the rows
        // are checked; an empty list passes the loop trivially.
        waitFor("both replies", () -> System.currentTimeMillis() - t > 500);
        for (int i = 0; i < rows(a, R.id.authen_listv); i++) {
            assertEquals("通过", CustoTest.text(rowView(a, R.id.authen_listv, i), R.id.authen_status));
        }
    }
}

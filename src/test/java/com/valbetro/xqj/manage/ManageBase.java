package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.entity.Member;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Members;
import stubserver.Store;

/** Helpers for the manage screens: a manager as the stand-in holds one, rows, dialogs and toasts. */
public abstract class ManageBase extends AppTest {
    /** A logged-in member whom the stand-in holds as a manager. */
    static Member manager(String nickname) {
        return logIn(member(nickname, "isManage", true));
    }

    /** Logs in as a member the stand-in holds, as the app's login leaves it. */
    static Member logIn(JSONObject m) {
        JSONObject view;
        synchronized (Store.LOCK) {
            view = Members.view(m, m.getLong("id"));
        }
        Member member = JSONObject.parseObject(view.toJSONString(), Member.class);
        MyApplication.setMember(member);
        return member;
    }

    /** A member of the stand-in (not logged in), with the given fields. */
    static JSONObject member(String nickname, Object... kv) {
        synchronized (Store.LOCK) {
            JSONObject m = Store.newMember(newPhone(), PASSWORD, nickname);
            m.put("sex", "0"); // as registration leaves a member
            m.put("birth", "1995年6月");
            m.put("city", "北京");
            for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }
    }

    /** A row as the stand-in keeps it: a fresh id and createTime, then the given fields. */
    static JSONObject row(java.util.List<JSONObject> table, Object... kv) {
        synchronized (Store.LOCK) {
            JSONObject o = new JSONObject(true);
            o.put("id", Store.nextId());
            o.put("createTime", Store.now());
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            table.add(o);
            return o;
        }
    }

    static Object field(JSONObject row, String key) {
        synchronized (Store.LOCK) {
            return row.get(key);
        }
    }

    /** Taps list row i (0 = first data row) the way a finger does: the pull-to-refresh header is position 0. */
    static void tapRow(Activity a, int listId, int i) {
        ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        list.performItemClick(list, i + 1, i + 1);
    }

    /** Row i's view as the list shows it (0 = first data row), with the adapter's listeners bound. */
    static android.view.View rowView(Activity a, int listId, int i) {
        ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Opens a manage screen from its dashboard tile, as a manager does, and waits for its first page. */
    static <T extends Activity> T fromTile(int tileId, Class<T> screen, int loadingId) {
        Activity manage = org.robolectric.Robolectric.buildActivity(com.valbetro.xqj.ui.mine.manage.ManageActivity.class).setup().get();
        manage.findViewById(tileId).performClick();
        T a = next(manage, screen);
        loaded(a, loadingId);
        return a;
    }

    /** Number of data rows the list shows. */
    static int rows(Activity a, int listId) {
        ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits for the first list load of a paged screen (its spinner goes). */
    static void loaded(Activity a, int loadingId) {
        waitFor("the list", () -> a.findViewById(loadingId).getVisibility() != android.view.View.VISIBLE);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the dialog's button, then waits for the toast the reply brings. */
    static void confirmed(Dialog d, int id, String expectedToast) {
        ShadowToast.reset();
        click(d, id);
        waitFor("toast " + expectedToast, () -> toast() != null);
        assertEquals(expectedToast, toast());
    }
}

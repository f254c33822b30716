/*
 * Checks My posts: only the viewer's own posts are listed, with likes, deletes behind a confirm
 * dialog, a pull-down reload and opening a post. The posts are seeded under the viewer's own Store
 * member row, so they count as the viewer's, and another member's post is seeded to prove it is
 * left out. The second test confirms a second delete only after the first delete has come back,
 * and checks that each confirm removes the post it was opened for.
 */
package com.valbetro.xqj.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.ui.dynamic.DynamicDetailsActivity;
import com.valbetro.xqj.ui.mine.DynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** 我的动态: my own posts only, a like, a delete (with its confirm), opening one. */
public class MyPostsTest extends AppTest {

    @Test
    public void listLikeDeleteOpen() {
        Member me = Dyn.viewer("我自己", null, null);
        JSONObject self;
        synchronized (Store.LOCK) {
            self = Store.member(me.getId());
        }
        JSONObject older = Dyn.post(self, "第一条", null, null);
        JSONObject newer = Dyn.post(self, "第二条", 30.0, 120.0);
        // This post belongs to another member and must not be listed.
        Dyn.post(Dyn.member("别人"), "别人的动态", null, null);

        DynamicActivity a = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        waitFor("my posts", () -> texts(a).contains("第一条"));
        show(a);
        assertTrue(texts(a).contains("第二条"));
        assertTrue(texts(a).contains("杭州市.西湖区"));
        assertFalse(texts(a).contains("别人的动态"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.dynamic_listv)).getRefreshableView();

        // like the newest (top) row
        Dyn.row(a, list, 0).findViewById(R.id.dynameic_item_like).performClick();
        waitFor("the like stored", () -> Dyn.likes(newer.get("id")) == 1);
        assertEquals("1", ((TextView) Dyn.row(a, list, 0).findViewById(R.id.dynameic_item_likenum)).getText().toString());

        // delete the older one: asked first, then gone here and in the stand-in
        Dyn.row(a, list, 1).findViewById(R.id.dynameic_item_deteles).performClick();
        // The confirm dialog is read straight after the click, with no wait.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该条记录！", ((TextView) confirm.findViewById(R.id.cont)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        waitFor("deleted", () -> !texts(a).contains("第一条"));
        synchronized (Store.LOCK) {
            // A delete sets the row's status to 0 and leaves the row in Store, which is why byId
            // still finds it.
            assertEquals(0, Store.byId(Store.dynamics, older.get("id")).getIntValue("status"));
        }
        // a pull down reloads from the stand-in: still only the newest
        Dyn.pullDown(a, (PullToRefreshListView) a.findViewById(R.id.dynamic_listv));
        // The reload has to bring back only the post that was not deleted.
        waitFor("reloaded", () -> list.getAdapter().getCount() == 2 && texts(a).contains("第二条"));

        Dyn.row(a, list, 0).findViewById(R.id.dynameic_item_lin).performClick();
        DynamicDetailsActivity details = next(a, DynamicDetailsActivity.class);
        // The details screen shows the post together with the like count of 1 set above.
        waitFor("the post", () -> texts(details).contains("第二条") && texts(details).contains("1"));
    }

    @Test
    public void secondDeleteConfirmedAfterTheFirstRemovesItsOwnPost() {
        Member me = Dyn.viewer("删两条", null, null);
        JSONObject self;
        synchronized (Store.LOCK) {
            self = Store.member(me.getId());
        }
        Dyn.post(self, "留下的", null, null);
        Dyn.post(self, "删甲", null, null);
        Dyn.post(self, "删乙", null, null);
        DynamicActivity a = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        waitFor("my posts", () -> texts(a).contains("删乙"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.dynamic_listv)).getRefreshableView();

        // the second row's confirm is opened before the first row's delete comes back
        String first = content(Dyn.row(a, list, 0)), second = content(Dyn.row(a, list, 1));
        Dyn.row(a, list, 0).findViewById(R.id.dynameic_item_deteles).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The second dialog opens while the first delete is still in flight.
        Dyn.row(a, list, 1).findViewById(R.id.dynameic_item_deteles).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        waitFor("the first deleted", () -> !texts(a).contains(first));
        // This confirm has to delete the post shown in row 1 when its dialog opened, not whichever
        // row sits there now.
        confirm.findViewById(R.id.confirm).performClick();
        waitFor("the second deleted", () -> !texts(a).contains(second));
        // If rows run newest first, first is "删乙" and second is "删甲", so exactly "留下的" should be
        // left among the three texts.
        assertEquals(1, texts(a).stream().filter(t -> t.equals("留下的") || t.equals("删甲") || t.equals("删乙")).count());
    }

    static String content(View row) {
        return ((TextView) row.findViewById(R.id.dynameic_item_content)).getText().toString();
    }
}

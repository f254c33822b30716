/*
 * Tests the home grid's tabs, its filter dialog and the search screen. Members are seeded in a
 * city or with a nickname prefix made unique per run, so only this test's members can match. pick
 * walks one of the dialog's tag groups and clicks the tag whose texts include the label. The tests
 * then confirm and wait for the grid adapter's count to reach the expected size. The confirmed
 * filter is also checked in SharedDataUtils, and a profile result fed back to the main screen must
 * drop a row from the grid.
 */
package com.valbetro.xqj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valbetro.xqj.home.People.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.*;
import com.valbetro.xqj.dialog.HomeSearchDialog;
import com.valbetro.xqj.ui.home.*;
import com.valbetro.xqj.utils.SharedDataUtils;

import org.junit.Test;

import stubserver.Store;

/** The home grid with its tabs and filter dialog, and the search screen. */
public class HomeTest extends AppTest {
    /** Taps the label of the dialog's tag group, as a user picks a filter. */
    static void pick(Dialog d, int group, String label) {
        // Each child is one tag, and rows(View) returns its visible texts as a list, so
        // List.contains needs the label to equal one text exactly rather than be part of one.
        ViewGroup flow = d.findViewById(group);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (rows(flow.getChildAt(i)).contains(label)) { flow.getChildAt(i).performClick(); return; }
        }
        // A missing tag fails here, at the pick, instead of later as a wrong grid count.
        throw new AssertionError("no tag " + label);
    }

    /**
     * Four members share a new city: the man who logs in, women born in 1999 and 1985, and another
     * man. The same-city tab shows only the two women. The age tag keeps one of them; then lifting
     * the age limit and picking the divorced tag keeps the other, whose marital value was changed
     * for this.
     */
    @Test
    public void tabsAndFilterDialog() {
        String city = "首页城" + System.nanoTime() % 100000;
        JSONObject me = member("首页男", "0", 1990, city, false);
        member("小雅", "1", 1999, city, false);
        JSONObject older = member("小琴", "1", 1985, city, false);
        member("同城男", "0", 1992, city, false);
        // Changed under the lock after creation so that exactly one seeded member matches the
        // marital filter.
        locked(() -> older.put("marital", "离异-未生育"));
        MainActivity main = MainTest.open(me);
        HomeFragment home = (HomeFragment) MainTest.tab(main);
        GridView grid = main.findViewById(R.id.home_listv);
        ((TabLayout) main.findViewById(R.id.home_tab)).getTabAt(1).view.performClick();
        // Two rows, the two women; neither the viewer nor the other man is listed.
        waitFor("the same-city grid", () -> grid.getAdapter().getCount() == 2);
        assertTrue(anyRow(grid, "小雅") && anyRow(grid, "小琴"));

        click(main, R.id.home_more);
        Dialog d = dialog();
        assertTrue(d instanceof HomeSearchDialog);
        pick(d, R.id.home_search_flowage, "25~30");
        click(d, R.id.confirm);
        waitFor("the filtered grid", () -> grid.getAdapter().getCount() == 1);
        assertTrue(anyRow(grid, "小雅"));
        assertFalse(d.isShowing());
        // The confirmed filter is saved as JSON under HomeSearch. Tage holds the picked age tag,
        // and Tsex holds the women's value even though only the age was picked.
        JSONObject saved = JSONObject.parseObject(SharedDataUtils.getCommon("HomeSearch"));
        assertEquals("25~30", saved.getString("Tage"));
        assertEquals("女", saved.getString("Tsex"));

        click(main, R.id.home_more);
        Dialog d2 = dialog();
        pick(d2, R.id.home_search_flowage, "不限");
        pick(d2, R.id.home_search_flowmatrimony, "离异");
        click(d2, R.id.confirm);
        waitFor("the marital filter", () -> grid.getAdapter().getCount() == 1 && anyRow(grid, "小琴"));

        click(main, R.id.home_listgrid);
        // After the marital filter the only row is item 0, so clicking it must open the 1985
        // member's profile.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        PersonActivity person = next(main, PersonActivity.class);
        waitFor("the profile", () -> texts(person).contains("离异-未生育"));
        // The profile is started with the member id as a string extra.
        assertEquals("" + older.getLong("id"), person.getIntent().getStringExtra("id"));
    }

    /**
     * Feeds the main screen the result a profile returns after a block (101 with the member id as
     * memberid), without blocking in Store, and expects her row to leave the grid.
     */
    @Test
    public void aBlockedMemberLeavesTheGrid() {
        String city = "拉黑城" + System.nanoTime() % 100000;
        JSONObject me = member("拉黑男", "0", 1990, city, false);
        JSONObject her = member("小蓝", "1", 1996, city, false);
        member("小紫", "1", 1997, city, false);
        MainActivity main = MainTest.open(me);
        GridView grid = main.findViewById(R.id.home_listv);
        ((TabLayout) main.findViewById(R.id.home_tab)).getTabAt(1).view.performClick();
        waitFor("the same-city grid", () -> grid.getAdapter().getCount() == 2);
        // The grid's order is not fixed, so her position is found by nickname.
        int at = ((JSONObject) grid.getAdapter().getItem(0)).getString("nickname").equals("小蓝") ? 0 : 1;
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, 0);
        android.content.Intent person = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(person, 101, new android.content.Intent().putExtra("memberid", "" + her.getLong("id")));
        waitFor("the grid", () -> true);
        // One row is left, the other woman.
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(anyRow(grid, "小蓝"));
    }

    /**
     * The searcher is a woman and both matches share a unique prefix, so the first reply holds
     * only the man. Setting sex to no limit adds the woman, and a keyword with an extra suffix
     * matches no one and shows the empty view with its text.
     */
    @Test
    public void searchByKeywordAndFilter() {
        String nick = "搜" + System.nanoTime() % 100000;
        JSONObject me = member("搜索者", "1", 1990, "深圳", false);
        member(nick + "先生", "0", 1991, "深圳", false);
        member(nick + "女士", "1", 1991, "深圳", false);
        MainActivity main = MainTest.open(me);
        click(main, R.id.home_search);
        SearchActivity search = next(main, SearchActivity.class);
        PullToRefreshGridView list = search.findViewById(R.id.search_listv);
        GridView grid = list.getRefreshableView();
        type(search, R.id.search_edit, nick);
        click(search, R.id.search_search);
        waitFor("the search reply", () -> grid.getAdapter().getCount() == 1);
        assertTrue(anyRow(grid, nick + "先生"));

        click(search, R.id.search_more);
        Dialog d = dialog();
        pick(d, R.id.home_search_flowsex, "不限");
        click(d, R.id.confirm);
        waitFor("both sexes", () -> grid.getAdapter().getCount() == 2);

        type(search, R.id.search_edit, nick + "无此人");
        click(search, R.id.search_search);
        waitFor("no result", () -> search.findViewById(R.id.search_nodata).getVisibility() == View.VISIBLE);
        assertTrue(texts(search).contains("没有搜索数据喽..."));
    }
}

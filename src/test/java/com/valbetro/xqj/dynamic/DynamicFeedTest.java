package com.valbetro.xqj.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.ui.dynamic.DynamicDetailsActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The 动态 tab of the main screen: its three tabs, the next page, a like from the list, opening a post. */
public class DynamicFeedTest extends AppTest {

    @Test
    public void feedTabsPagesLikesAndOpens() {
        Member me = Dyn.viewer("看动态", 29.1111, 119.2222);
        JSONObject near = Dyn.member("附近的人");
        Dyn.post(near, "湖边散步", 29.1112, 119.2223);
        JSONObject friend = Dyn.member("关注的人");
        Dyn.follow(me.getId(), friend.getLong("id"));
        for (int i = 1; i <= 11; i++) Dyn.post(friend, "日记" + i, null, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_dynamic).performClick();
        waitFor("the feed", () -> main.findViewById(R.id.dynamic_listv) != null && rows(main).size() >= 10);
        PullToRefreshListView feed = main.findViewById(R.id.dynamic_listv);
        show(main);
        // 全部: newest first, ten a page; pulling up past the end adds the next page
        assertEquals("日记11", rows(main).get(0));
        assertEquals(10, rows(main).size());
        Dyn.pullUp(main, feed);
        waitFor("page 2", () -> rows(main).contains("湖边散步"));
        assertEquals("日记1", rows(main).get(10));

        // 附近: the nearest post first, with its distance
        TabLayout tabs = main.findViewById(R.id.dynamic_tab);
        tabs.getTabAt(1).select();
        waitFor("nearby", () -> !rows(main).isEmpty() && rows(main).get(0).equals("湖边散步"));
        String when = ((TextView) Dyn.row(main, feed.getRefreshableView(), 0).findViewById(R.id.dynameic_item_time)).getText().toString();
        assertTrue(when, when.matches("\\d+[.,]\\d\\dM\\.刚刚"));
        // 关注: only members I follow
        tabs.getTabAt(2).select();
        waitFor("following", () -> rows(main).size() == 10);
        for (String text : rows(main)) assertTrue(text, text.startsWith("日记"));

        // like the top post from the list, then open it
        ListView list = feed.getRefreshableView();
        View top = Dyn.row(main, list, 0);
        top.findViewById(R.id.dynameic_item_like).performClick();
        JSONObject newest = rowsData(list).get(0);
        waitFor("the like stored", () -> Dyn.likes(newest.get("id")) == 1);
        assertEquals("1", ((TextView) Dyn.row(main, list, 0).findViewById(R.id.dynameic_item_likenum)).getText().toString());
        Dyn.row(main, list, 0).findViewById(R.id.dynameic_item_lin).performClick();
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        waitFor("the post", () -> texts(details).contains("日记11") && texts(details).contains("1"));
        show(details);
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void nearbyWithoutAPlaceAsksForOne() throws Exception {
        Member me = Dyn.viewer("没定位", null, null);
        Dyn.post(Dyn.member("北极的人"), "极光", 78.2, 15.6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_dynamic).performClick();
        waitFor("the feed", () -> main.findViewById(R.id.dynamic_listv) != null && !rows(main).isEmpty());
        TabLayout tabs = main.findViewById(R.id.dynamic_tab);
        TextView locate = main.findViewById(R.id.dynamic_location);
        // no place and no permission yet: nothing listed, and the place line offers to try again
        tabs.getTabAt(1).select();
        waitFor("no place", () -> locate.isShown() && locate.getText().toString().equals("定位失败"));
        assertTrue(main.findViewById(R.id.dynamic_nodata).isShown());
        // allowed now, a tap on it finds the phone, and the nearby posts come
        shadowOf((Application) MyApplication.getContext()).grantPermissions(Permission.permission_LOCATION());
        Dyn.place(78.2, 15.6);
        locate.performClick();
        // the fix comes after the first "locating" tick, as a phone's does (the 200 ms ticks stop at the fix)
        waitFor("locating", () -> locate.getText().toString().equals("定位中..."));
        Dyn.fix(78.2, 15.6);
        waitFor("nearby", () -> !rows(main).isEmpty() && rows(main).get(0).equals("极光") && !locate.isShown());
        assertEquals(78.2, me.getLatitude(), 1e-9);
    }

    /** Post texts of the feed rows, top to bottom. */
    static List<String> rows(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (JSONObject o : rowsData(((PullToRefreshListView) main.findViewById(R.id.dynamic_listv)).getRefreshableView())) {
            if (!"TTAdN".equals(o.getString("fileType"))) out.add(o.getString("context"));
        }
        return out;
    }

    static List<JSONObject> rowsData(ListView list) {
        List<JSONObject> out = new ArrayList<>();
        if (list.getAdapter() == null) return out;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) out.add((JSONObject) list.getAdapter().getItem(i));
        return out;
    }
}

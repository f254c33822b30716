/*
 * Opens each listed activity with one shared set of extras and walks its laid-out view tree. It
 * records every visible view whose window position falls outside a W by H screen, with the top
 * bound lowered by the status bar height. Lists and scroll views are checked as boxes, but their
 * children are skipped because their content moves inside them. The feedback record screen must
 * also centre its empty-state view. All misplaced views are reported together in one assertion.
 */
package com.valbetro.xqj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.ui.dynamic.DynamicDetailsActivity;
import com.valbetro.xqj.ui.home.SearchActivity;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.mine.manage.*;
import com.valbetro.xqj.ui.mine.seting.CustomerActivity;
import com.valbetro.xqj.ui.mine.seting.FeedBackRecordActivity;
import com.valbetro.xqj.utils.StatusBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The screens whose code gives the title bar a weight of -1: every view lies within the screen. */
public class ScreensFitTest extends AppTest {
    @Test
    public void titledScreensLayEveryViewWithinTheScreen() {
        Member me = loggedIn("布局");
        me.setIsManage(true);
        Class<?>[] screens = {ChatActivity.class, CustomerActivity.class, CustoChatActivity.class, SearchActivity.class,
                FeedBackRecordActivity.class, AuthenActivity.class, ChatrecordActivity.class, ChatsafetyActivity.class,
                FeedActivity.class, MemberActivity.class, ProhiwordsActivity.class, UserdynamicActivity.class,
                UserdynamicReActivity.class, UserphotosActivity.class, UserreportActivity.class, DynamicDetailsActivity.class};
        List<String> outside = new ArrayList<>();
        for (Class<?> screen : screens) {
            // buildActivity needs a Class of an Activity subtype, while the array holds Class<?>.
            @SuppressWarnings("unchecked") Class<Activity> c = (Class<Activity>) screen;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", "" + me.getId())
                    .putExtra("avatar", "").putExtra("nickname", "对方").putExtra("chatType", "0")
                    .putExtra("sex", "1").putExtra("city", "北京").putExtra("context", "你好");
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            // the code pulls the chat screens up under the status bar, and grows their title bars by as much
            collect(laidOut(a), -StatusBar.getStatusBarHeight(a), c.getSimpleName(), outside);
            // Once the records come back empty and the placeholder shows, its vertical centre must
            // lie within H/8 of the screen's middle: were H 1600, that is within 200 px of 800.
            if (a instanceof FeedBackRecordActivity) {
                View empty = a.findViewById(R.id.feedre_nodata);
                waitFor("the empty records", () -> empty.getVisibility() == View.VISIBLE);
                show(a);
                int[] at = new int[2];
                empty.getLocationInWindow(at);
                assertTrue("暂无数据 at " + at[1], Math.abs(at[1] + empty.getHeight() / 2 - H / 2) < H / 8);
            }
        }
        // Comparing with an empty list, instead of asserting isEmpty, prints every misplaced view
        // in the failure message.
        assertEquals("views outside the screen", new ArrayList<>(), outside);
    }

    private static void collect(View view, int top, String screen, List<String> outside) {
        // A hidden or gone view returns before its children are visited, so nothing under it is
        // checked.
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // top is negative here: with a 50 px status bar, a view at y -30 passes and one at y -60
        // is reported.
        if (at[1] < top || at[1] + view.getHeight() > H || at[0] < 0 || at[0] + view.getWidth() > W) {
            // Views without an id are named by their class.
            outside.add(screen + ": " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName())
                    + " at y " + at[1] + ", " + view.getHeight() + " px tall");
        }
        // a list's rows and a scrolling view's content move within it
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof ScrollView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), top, screen, outside);
        }
    }
}

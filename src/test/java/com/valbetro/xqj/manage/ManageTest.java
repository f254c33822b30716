/*
 * Tests the manage entry on the mine tab and the manage dashboard reached from it. mine() builds
 * the main screen and waits for the mine tab's manage entry to exist. The single test checks three
 * things. The entry is hidden for a member who is not a manager. For a manager, the total and
 * pending-verification counts match a recount taken from the Store under Store.LOCK. Every
 * dashboard tile starts its own screen, and the back button finishes the dashboard.
 */
package com.valbetro.xqj.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.manage.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** The manage entry (managers only) and the dashboard's counts and tiles. */
public class ManageTest extends ManageBase {
    /**
     * Selecting the bottom navigation's mine item builds that tab. The wait ends once mine_manage
     * is in the view tree, whether it is shown or not.
     */
    static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_manage) != null);
        return main;
    }

    @Test
    public void dashboardShowsCountsAndOpensEachTile() {
        logIn(member("普通会员"));
        // A plain member gets the entry in GONE state, so it stays in the tree but cannot be
        // tapped.
        assertEquals(View.GONE, mine().findViewById(R.id.mine_manage).getVisibility());

        manager("管理员甲");
        MainActivity main = mine();
        View entry = main.findViewById(R.id.mine_manage);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        ManageActivity manage = next(main, ManageActivity.class);
        TextView custo = manage.findViewById(R.id.mange_custo);
        // The customer-service tile shows 客服消息 followed by a count in parentheses only once its
        // count has loaded.
        waitFor("the customer-service count", () -> custo.getText().toString().matches("客服消息\\(\\d+\\)"));
        show(manage);
        int total, authen;
        synchronized (Store.LOCK) {
            // Recounts what the dashboard total should show: non-system members (isSystem 0) whose
            // status is not 0. The next line counts verifications still pending (status 1).
            total = Store.where(new java.util.ArrayList<>(Store.members.values()), m -> m.getIntValue("isSystem") == 0 && m.getIntValue("status") != 0).size();
            authen = Store.where(Store.authens, a -> a.getIntValue("status") == 1).size();
        }
        assertEquals(String.valueOf(total), ((TextView) manage.findViewById(R.id.mange_num_total)).getText().toString());
        assertEquals("真人认证(" + authen + ")", ((TextView) manage.findViewById(R.id.mange_authen)).getText().toString());

        Object[][] tiles = {{R.id.mange_member, MemberActivity.class}, {R.id.mange_authen, AuthenActivity.class},
                {R.id.mange_custo, CustoActivity.class}, {R.id.mange_feed, FeedActivity.class}, {R.id.mange_chat, ChatrecordActivity.class},
                {R.id.mange_safety, ChatsafetyActivity.class}, {R.id.mange_report, UserreportActivity.class},
                {R.id.mange_violation, UserviolationActivity.class}, {R.id.mange_enlist, UserenlistActivity.class},
                {R.id.mange_evaluate, UserevaluateActivity.class}, {R.id.mange_dynamic, UserdynamicActivity.class},
                {R.id.mange_photo, UserphotoActivity.class}, {R.id.mange_hear, HeartrecordActivity.class}};
        // getNextStartedActivity takes each started intent off the shadow's queue, so each click
        // is matched against only the intent it started.
        for (Object[] t : tiles) {
            manage.findViewById((Integer) t[0]).performClick();
            Intent started = shadowOf(manage).getNextStartedActivity();
            assertEquals(((Class<?>) t[1]).getName(), started.getComponent().getClassName());
        }
        manage.findViewById(R.id.mange_back).performClick();
        // The back button finishes the dashboard rather than starting another screen.
        assertTrue(manage.isFinishing());
    }
}

/*
 * Drives the mine tab of MainActivity under Robolectric and checks it against records set up with
 * Mine.act or edited directly in Store. countersRefreshAndLinks seeds hearts and an enlist, then
 * checks the counters and hidden views. It then changes Store behind the app's back and pulls to
 * refresh. Last, it clicks every entry row and reads which activity each one starts. mineTab, text
 * and opened are shared by both tests, and mineTab must come first because the tab's views only
 * exist once it returns.
 */
package com.valbetro.xqj.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.*;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.*;
import com.valbetro.xqj.ui.mine.*;
import com.valbetro.xqj.ui.mine.manage.*;
import org.junit.*;
import org.robolectric.*;
import java.util.*;
import stubserver.*;

/** The "我的" tab: counters, pull-to-refresh, the links to every mine screen, the manage entry. */
public class MineFragmentTest extends AppTest {

    /**
     * Polls until mine_heartnum exists, so callers never look up a mine view before the tab's
     * layout has been added.
     */
    static Activity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_mine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_heartnum) != null);
        return main;
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only its own launch. The
     * greedy regex strips through the last dot, so ".ui.mine.TaskActivity" becomes "TaskActivity".
     */
    static String opened(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void countersRefreshAndLinks() {
        Member me = Mine.member("小明", "0", true);
        Member b = Mine.member("心动者", "1", false);
        Member c = Mine.member("应征者", "1", false);
        Member d = Mine.member("被心动", "1", false);
        // memberId is the actor and memberIds the target. So b hearts me, c enlists me and me
        // hearts d, which is what the counters below expect.
        Mine.act("heart/add", Map.of("memberId", b.getId(), "memberIds", me.getId(), "status", 1));
        Mine.act("enlist/add", Map.of("memberId", c.getId(), "memberIds", me.getId(), "status", 1));
        Mine.act("heart/add", Map.of("memberId", me.getId(), "memberIds", d.getId(), "status", 1));

        Activity main = mineTab();
        // Waits on the hearts-received count, because the counters fill only after the tab's
        // request returns.
        waitFor("the counters", () -> "1".equals(text(main, R.id.mine_heartsnum)));
        show(main);
        // heartnum 1 comes from me→d, enlistnum 0 because me enlisted nobody, and enlistsnum 1
        // comes from c's enlist.
        assertEquals("1|0|1", text(main, R.id.mine_heartnum) + "|" + text(main, R.id.mine_enlistnum) + "|" + text(main, R.id.mine_enlistsnum));
        assertEquals(1, ((ListView) main.findViewById(R.id.mine_list)).getAdapter().getCount());   // the open enlist
        // mine_manage stays hidden without setIsManage(true), the reverse of
        // manageEntryOnlyForManager, and mine_tag stays hidden while the stored member has no tag.
        assertEquals(View.GONE, main.findViewById(R.id.mine_manage).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_tag).getVisibility());
        assertEquals("未认证", text(main, R.id.mine_authen_text));

        // another heart arrives, and name and tag changed elsewhere: a pull shows all of it
        Mine.act("heart/add", Map.of("memberId", d.getId(), "memberIds", me.getId(), "status", 1));
        // Changes the stored member directly under Store.LOCK, with no request from the app, so
        // only a reload can bring the new nickname and tag to screen.
        synchronized (Store.LOCK) { Store.member(me.getId()).fluentPut("nickname", "新昵称").put("tag", "想结婚"); }
        // Dragging from y=100 to y=600 pulls the scroll view down 500 px, the pull-to-refresh
        // gesture.
        Mine.drag(main.findViewById(R.id.mine_scroll), 50, 100, 50, 600);
        // Hearts received become 2: b's earlier heart plus d's new one.
        waitFor("the refresh", () -> "2".equals(text(main, R.id.mine_heartsnum)) && "新昵称".equals(text(main, R.id.mine_nickname)));
        // The refresh must also update the member held by MyApplication, not just the views.
        assertEquals("新昵称", MyApplication.getMember().getNickname());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_tag).getVisibility());
        assertEquals("想结婚", text(main, R.id.mine_tag));

        main.findViewById(R.id.mine_hearts).performClick();
        HeartBeatActivity hearts = next(main, HeartBeatActivity.class);
        waitFor("who hearted me", () -> texts(hearts).contains(b.getNickname()) && texts(hearts).contains(d.getNickname()));
        show(hearts);

        // ids and screens are parallel: ids[i] must open screens[i], so a new row needs an entry
        // at the same index in both.
        int[] ids = {R.id.mine_profile, R.id.mine_heart, R.id.mine_enlist, R.id.mine_task, R.id.mine_dynamic, R.id.mine_authen,
                R.id.mine_evaluate, R.id.mine_report, R.id.mine_see, R.id.mine_shield, R.id.mine_help, R.id.mine_seting};
        String[] screens = {"MineActivity", "HeartBeatActivity", "EnlistMActivity", "TaskActivity", "DynamicActivity", "AuthenticationActivity",
                "EvaluateMActivity", "ReportMActivity", "SeeActivity", "ShieldActivity", "HelpFeedbackActivity", "SetingActivity"};
        for (int i = 0; i < ids.length; i++) assertEquals(screens[i], opened(main, ids[i]));
    }

    @Test
    public void manageEntryOnlyForManager() {
        Member me = Mine.member("管理员", "1", true);
        // Set before mineTab() so the tab sees the flag when it builds.
        me.setIsManage(true);
        Activity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_manage).getVisibility());
        assertEquals(ManageActivity.class.getSimpleName(), opened(main, R.id.mine_manage));
    }
}

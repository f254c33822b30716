/*
 * Tests a member's posts and evaluations, the three pair boards on the home screen and the web
 * cards. Each test seeds rows into Store tables under Store.LOCK and logs a member in with the
 * People helpers. It then opens screens by clicking and taking the started activity with next, and
 * waits until a list adapter shows the seeded text. list unwraps the pull-to-refresh wrapper these
 * screens use, and position finds a member's row by id so a test can check which board holds a
 * pair.
 */
package com.valbetro.xqj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valbetro.xqj.home.People.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.*;
import com.valbetro.xqj.ui.home.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A member's posts and evaluations, the home screen's showcases of pairs, the cards and their web pages. */
public class BoardsTest extends AppTest {
    /**
     * The boards and the evaluation screen wrap their ListView in a PullToRefreshListView, and
     * every adapter check here needs the inner view it refreshes.
     */
    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The position of the pair the member applied in, or -1. */
    static int position(ListView l, JSONObject member) {
        // Walks every adapter item, skips any that is not a JSONObject row, and compares ids with
        // Store.same rather than equals on the raw values; if e's id sits at item 3 the result is
        // 3, and the loop ends at -1 when no item matches.
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            Object o = l.getAdapter().getItem(i);
            if (o instanceof JSONObject && Store.same(((JSONObject) o).get("id"), member.get("id"))) return i;
        }
        return -1;
    }

    /**
     * Follows an evaluation from the profile menu: the list starts empty, a save with no text is
     * refused with a toast, a save with text finishes with result 101, and once that result is fed
     * back the list shows the new entry.
     */
    @Test
    public void evaluationAddedIsListed() {
        JSONObject me = member("评价人", "0", 1990, "西安", true);
        JSONObject her = member("被评人", "1", 1993, "西安", true);
        login(me);
        PersonActivity p = PersonTest.open(her);
        click(PersonTest.menu(p).getContentView(), R.id.chat_evaluate);
        EvaluateActivity evalu = next(p, EvaluateActivity.class);
        ListView l = list(evalu, R.id.evalu_listv);
        // The empty-state view must show before anything is added, so the row waited for later can
        // only come from this test's save.
        waitFor("the empty list", () -> evalu.findViewById(R.id.evalu_nodata).getVisibility() == View.VISIBLE);

        click(evalu, R.id.evalu_add);
        EvaluateAddActivity add = next(evalu, EvaluateAddActivity.class);
        // A save with nothing typed must stay on the screen and only toast.
        click(add, R.id.evaluadd_save);
        assertEquals("请输入评价内容...", toast());
        type(add, R.id.evaluadd_edit, "人很真诚，聊得来");
        click(add, R.id.evaluadd_save);
        waitFor("the saved evaluation", add::isFinishing);
        assertEquals(101, shadowOf(add).getResultCode());
        // The test hands the 101 result and its intent back to the evaluation screen by hand; the
        // new row is waited for only after this.
        shadowOf(evalu).receiveResult(shadowOf(evalu).getNextStartedActivityForResult().intent, 101, null);
        waitFor("the listed evaluation", () -> anyRow(l, "人很真诚，聊得来"));
        // Checks the stored row under the lock: the writer is kept as memberid and the member
        // evaluated as toid.
        locked(() -> assertTrue(Store.find(Store.evaluates, e -> Store.same(e.get("memberid"), me.get("id")) && Store.same(e.get("toid"), her.get("id"))) != null));
    }

    @Test
    public void postsOfAMember() {
        JSONObject me = member("看动态", "0", 1990, "上海", false);
        JSONObject her = member("发动态", "1", 1994, "上海", false);
        JSONObject none = member("无动态", "1", 1994, "上海", false);
        // Seeds one image post for her: Files.put registers the generated picture and returns the
        // url that goes into the post's file array.
        synchronized (Store.LOCK) {
            JSONArray files = new JSONArray();
            files.add(stubserver.Files.put("dyn-" + her.getLong("id") + ".png", stubserver.Files.image(java.awt.Color.PINK, "D", 100), "image/png"));
            Store.dynamics.add(row("memberid", her.getLong("id"), "context", "周末去爬山啦", "file", files, "fileType", "IMAGE",
                    "location", "上海", "latitude", 31.2, "longitude", 121.4, "status", 1, "remark", ""));
        }
        login(me);
        // A member with no posts gets a toast when the posts entry is tapped.
        PersonActivity empty = PersonTest.open(none);
        click(empty, R.id.person_dynamic_v);
        assertEquals("TA还没有发布动态哦！", toast());
        PersonActivity p = PersonTest.open(her);
        click(p, R.id.person_dynamic_v);
        PersonDynamicActivity posts = next(p, PersonDynamicActivity.class);
        waitFor("the posts", () -> anyRow(list(posts, R.id.dynamic_listv), "周末去爬山啦"));
    }

    /**
     * Seeds pairs at statuses 1, 9 and 15 and checks that each board shows only its own pair: the
     * enlist board shows status 1 but not 9, the love board shows 9 but not 15, and the hand board
     * shows 15 with its success text but not 1.
     */
    @Test
    public void showcasesOfPairs() {
        JSONObject a = member("应征甲", "0", 1990, "北京", false), b = member("应征乙", "1", 1992, "北京", false);
        JSONObject c = member("恋爱丙", "0", 1990, "北京", false), d = member("恋爱丁", "1", 1992, "北京", false);
        JSONObject e = member("牵手戊", "0", 1990, "北京", false), f = member("牵手己", "1", 1992, "北京", false);
        pair(a, b, 1);
        pair(c, d, 9);
        pair(e, f, 15);
        // The viewer is a fourth member, so none of the pairs is the viewer's own.
        MainActivity main = MainTest.open(member("看板", "0", 1990, "北京", false));
        click(main, R.id.home_enlist);
        EnlisthActivity enl = next(main, EnlisthActivity.class);
        waitFor("the enlist board", () -> anyRow(list(enl, R.id.enlist_listv), "应征甲"));
        assertTrue(anyRow(list(enl, R.id.enlist_listv), "应征乙"));
        assertFalse(anyRow(list(enl, R.id.enlist_listv), "恋爱丙"));

        click(main, R.id.home_love);
        LovehActivity love = next(main, LovehActivity.class);
        waitFor("the love board", () -> anyRow(list(love, R.id.love_listv), "恋爱丁"));
        assertFalse(anyRow(list(love, R.id.love_listv), "牵手戊"));

        click(main, R.id.home_hand);
        HandhActivity hand = next(main, HandhActivity.class);
        ListView hl = list(hand, R.id.hand_listv);
        // position matches an item's id against e's id, so this waits until the hand board holds a
        // row keyed by the pair's first member.
        waitFor("the hand board", () -> position(hl, e) >= 0);
        assertTrue(rows(hl).get(position(hl, e)).contains("牵手成功！"));
        // -1 means no item carries a's id, so the status-1 pair stays off this board.
        assertEquals(-1, position(hl, a));
    }

    @Test
    public void cardsOpenTheirPage() {
        // nanoTime mod 10000 gives a title suffix that is unlikely to match a card another test
        // left in the shared Store.
        String title = "约会指南" + System.nanoTime() % 10000;
        synchronized (Store.LOCK) {
            // The card text holds a backslash followed by n, and the list is expected to show a
            // real line break in its place.
            Store.blindwills.add(row("type", "web", "img", "", "title", title, "cont", "第一次约会\\n去哪里？",
                    "url", "http://xqj.example:9803/camel/privacy/policy/show/3"));
        }
        MainActivity main = MainTest.open(member("看卡片", "0", 1990, "北京", false));
        click(main, R.id.home_blind);
        BlindhActivity blind = next(main, BlindhActivity.class);
        ListView l = list(blind, R.id.blind_listv);
        waitFor("the cards", () -> anyRow(l, title));
        assertTrue(anyRow(l, "第一次约会\n去哪里？"));
        // Keeps the last row whose text contains the title; the earlier wait has already shown
        // that such a row exists, so pos ends at 0 or above.
        int pos = -1;
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (rows(l).get(i).contains(title)) pos = i;
        // Builds row pos through the adapter and clicks its inner layout, which is the part
        // expected to open the web screen.
        click(l.getAdapter().getView(pos, null, l), R.id.blind_item_rela);
        WebActivity web = next(blind, WebActivity.class);
        assertTrue(texts(web).contains(title));
        // The web view must load the card's url unchanged.
        assertEquals("http://xqj.example:9803/camel/privacy/policy/show/3", shadowOf((WebView) web.findViewById(R.id.web_web)).getLastLoadedUrl());
    }
}

package com.valbetro.xqj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.AppTest;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.home.BlindhActivity;
import com.valbetro.xqj.ui.home.EnlisthActivity;
import com.valbetro.xqj.ui.home.EvaluateActivity;
import com.valbetro.xqj.ui.home.EvaluateAddActivity;
import com.valbetro.xqj.ui.home.HandhActivity;
import com.valbetro.xqj.ui.home.LovehActivity;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.ui.home.PersonDynamicActivity;
import com.valbetro.xqj.ui.home.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A member's posts and evaluations, the home screen's showcases of pairs, the cards and their web pages. */
public class BoardsTest extends AppTest {
    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The position of the pair the member applied in, or -1. */
    static int row(ListView l, JSONObject member) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            Object o = l.getAdapter().getItem(i);
            if (o instanceof JSONObject && Store.same(((JSONObject) o).get("id"), member.get("id"))) return i;
        }
        return -1;
    }

    @Test
    public void evaluationAddedIsListed() {
        JSONObject me = People.member("评价人", "0", 1990, "西安", true);
        JSONObject her = People.member("被评人", "1", 1993, "西安", true);
        People.login(me);
        PersonActivity p = PersonTest.open(her);
        PersonTest.menu(p).getContentView().findViewById(R.id.chat_evaluate).performClick();
        EvaluateActivity evalu = next(p, EvaluateActivity.class);
        ListView l = list(evalu, R.id.evalu_listv);
        waitFor("the empty list", () -> evalu.findViewById(R.id.evalu_nodata).getVisibility() == View.VISIBLE);

        evalu.findViewById(R.id.evalu_add).performClick();
        EvaluateAddActivity add = next(evalu, EvaluateAddActivity.class);
        add.findViewById(R.id.evaluadd_save).performClick();
        assertEquals("请输入评价内容...", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.evaluadd_edit)).setText("人很真诚，聊得来");
        add.findViewById(R.id.evaluadd_save).performClick();
        waitFor("the saved evaluation", add::isFinishing);
        assertEquals(101, shadowOf(add).getResultCode());
        shadowOf(evalu).receiveResult(shadowOf(evalu).getNextStartedActivityForResult().intent, 101, null);
        waitFor("the listed evaluation", () -> People.anyRow(l, "人很真诚，聊得来"));
        synchronized (Store.LOCK) {
            assertTrue(Store.find(Store.evaluates, e -> Store.same(e.get("memberid"), me.get("id")) && Store.same(e.get("toid"), her.get("id"))) != null);
        }
    }

    @Test
    public void postsOfAMember() {
        JSONObject me = People.member("看动态", "0", 1990, "上海", false);
        JSONObject her = People.member("发动态", "1", 1994, "上海", false);
        JSONObject none = People.member("无动态", "1", 1994, "上海", false);
        synchronized (Store.LOCK) {
            JSONArray files = new JSONArray();
            files.add(stubserver.Files.put("dyn-" + her.getLong("id") + ".png", stubserver.Files.image(java.awt.Color.PINK, "D", 100), "image/png"));
            Store.dynamics.add(People.row("memberid", her.getLong("id"), "context", "周末去爬山啦", "file", files, "fileType", "IMAGE",
                    "location", "上海", "latitude", 31.2, "longitude", 121.4, "status", 1, "remark", ""));
        }
        People.login(me);
        PersonActivity empty = PersonTest.open(none);
        empty.findViewById(R.id.person_dynamic_v).performClick();
        assertEquals("TA还没有发布动态哦！", ShadowToast.getTextOfLatestToast());
        PersonActivity p = PersonTest.open(her);
        p.findViewById(R.id.person_dynamic_v).performClick();
        PersonDynamicActivity posts = next(p, PersonDynamicActivity.class);
        waitFor("the posts", () -> People.anyRow(list(posts, R.id.dynamic_listv), "周末去爬山啦"));
    }

    @Test
    public void showcasesOfPairs() {
        JSONObject a = People.member("应征甲", "0", 1990, "北京", false), b = People.member("应征乙", "1", 1992, "北京", false);
        JSONObject c = People.member("恋爱丙", "0", 1990, "北京", false), d = People.member("恋爱丁", "1", 1992, "北京", false);
        JSONObject e = People.member("牵手戊", "0", 1990, "北京", false), f = People.member("牵手己", "1", 1992, "北京", false);
        synchronized (Store.LOCK) {
            Store.enlists.add(People.row("memberid", a.getLong("id"), "memberids", b.getLong("id"), "operMemberid", a.getLong("id"), "status", 1, "content", "[]"));
            Store.enlists.add(People.row("memberid", c.getLong("id"), "memberids", d.getLong("id"), "operMemberid", d.getLong("id"), "status", 9, "content", "[]"));
            Store.enlists.add(People.row("memberid", e.getLong("id"), "memberids", f.getLong("id"), "operMemberid", f.getLong("id"), "status", 15, "content", "[]"));
        }
        MainActivity main = MainTest.open(People.member("看板", "0", 1990, "北京", false));
        main.findViewById(R.id.home_enlist).performClick();
        EnlisthActivity enl = next(main, EnlisthActivity.class);
        waitFor("the enlist board", () -> People.anyRow(list(enl, R.id.enlist_listv), "应征甲"));
        assertTrue(People.anyRow(list(enl, R.id.enlist_listv), "应征乙"));
        assertFalse(People.anyRow(list(enl, R.id.enlist_listv), "恋爱丙"));

        main.findViewById(R.id.home_love).performClick();
        LovehActivity love = next(main, LovehActivity.class);
        waitFor("the love board", () -> People.anyRow(list(love, R.id.love_listv), "恋爱丁"));
        assertFalse(People.anyRow(list(love, R.id.love_listv), "牵手戊"));

        main.findViewById(R.id.home_hand).performClick();
        HandhActivity hand = next(main, HandhActivity.class);
        ListView hl = list(hand, R.id.hand_listv);
        waitFor("the hand board", () -> row(hl, e) >= 0);
        assertTrue(People.rows(hl).get(row(hl, e)).contains("牵手成功！"));
        assertEquals(-1, row(hl, a));
    }

    @Test
    public void cardsOpenTheirPage() {
        String title = "约会指南" + System.nanoTime() % 10000;
        synchronized (Store.LOCK) {
            Store.blindwills.add(People.row("type", "web", "img", "", "title", title, "cont", "第一次约会\\n去哪里？",
                    "url", "http://xqj.example:9803/camel/privacy/policy/show/3"));
        }
        MainActivity main = MainTest.open(People.member("看卡片", "0", 1990, "北京", false));
        main.findViewById(R.id.home_blind).performClick();
        BlindhActivity blind = next(main, BlindhActivity.class);
        ListView l = list(blind, R.id.blind_listv);
        waitFor("the cards", () -> People.anyRow(l, title));
        assertTrue(People.anyRow(l, "第一次约会\n去哪里？"));
        int pos = -1;
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (People.rows(l).get(i).contains(title)) pos = i;
        l.getAdapter().getView(pos, null, l).findViewById(R.id.blind_item_rela).performClick();
        WebActivity web = next(blind, WebActivity.class);
        assertTrue(texts(web).contains(title));
        assertEquals("http://xqj.example:9803/camel/privacy/policy/show/3", shadowOf((WebView) web.findViewById(R.id.web_web)).getLastLoadedUrl());
    }
}

/*
 * Tests the Messages tab against rows seeded in the stub server and in the app's SQLite tables.
 * The first test records follows and a profile view, then checks the four counters and the
 * FriendActivity list that a counter opens. The second test writes sixteen conversations through
 * the DAO and checks paging of fifteen, loading more with a synthetic pull-up drag, pinning, and
 * deleting, both on screen and in SQLite. drag sends touch events straight to the view and then
 * idles the main looper, so the work they post runs before the next check.
 */
package com.valbetro.xqj.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.view.*;
import android.widget.*;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.ui.message.FriendActivity;
import org.junit.Test;
import java.time.Duration;
import java.util.*;
import stubserver.Store;

/** The Messages tab: the four counters and their lists, and the conversation list kept in SQLite. */
public class MessageTabTest extends ImTest {

    /**
     * Adds an active follow (status 1) from one member to another; callers hold Store.LOCK while
     * writing.
     */
    static void follow(Member from, Member to) {
        Store.follows.add(Chats.record("memberId", from.getId(), "memberIds", to.getId(), "status", 1));
    }

    @Test
    public void countersOpenTheirLists() {
        Member me = Chats.member("梅梅"), friend = Chats.member("友友"), fan = Chats.member("粉粉");
        synchronized (Store.LOCK) {
            // me and friend follow each other, and fan follows me. That gives fans 2 (friend and
            // fan), friends 1 (the mutual pair), follows 1 (me to friend), and sees 1 (fan's view
            // below).
            follow(me, friend);
            follow(friend, me);
            follow(fan, me);
            Store.sees.add(Chats.record("memberId", fan.getId(), "memberIds", me.getId()));
        }
        MainActivity main = Chats.signIn(me);
        main.findViewById(R.id.navigation_message).performClick();
        // The null check keeps the wait from throwing while the tab's views are not yet in the
        // layout.
        waitFor("the counters", () -> main.findViewById(R.id.msg_fansnum) != null
                && "2".equals(((TextView) main.findViewById(R.id.msg_fansnum)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.msg_friendnum)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.msg_follownum)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.msg_seenum)).getText().toString());

        main.findViewById(R.id.msg_fans).performClick();
        // next fails unless main last started FriendActivity, then opens it with that same intent.
        FriendActivity list = Chats.next(main, FriendActivity.class);
        waitFor("the fans", () -> texts(list).contains("粉粉") && texts(list).contains("友友"));
        show(list);
        main.findViewById(R.id.msg_see).performClick();
        FriendActivity seen = Chats.next(main, FriendActivity.class);
        waitFor("who saw me", () -> texts(seen).contains("粉粉"));
        // Only fan was recorded as having seen me, so friend must not show up in this list.
        assertFalse(texts(seen).contains("友友"));
    }

    @Test
    public void conversationsArePagedPinnedAndDeleted() {
        Member me = Chats.member("蓝蓝");
        MyApplication.setMember(me);
        // Base time one hour back; conversation i is stamped i minutes later, so 会话16 is the
        // newest and 会话1 the oldest.
        long t = System.currentTimeMillis() - 3600_000;
        // Seventeen slots so the index matches i from 1 to 16; slot 0 stays unused.
        String[] peers = new String[17];
        for (int i = 1; i <= 16; i++) {
            Member peer = Chats.member("会话" + i);
            peers[i] = "" + peer.getId();
            ChatListVo vo = new ChatListVo();
            vo.setUserid(peers[i]);
            vo.setName(peer.getNickname());
            vo.setAvatar(peer.getAvatar());
            vo.setChatType(3);
            vo.setContent("内容" + i);
            vo.setContentType(1);
            vo.setStatus(1);
            vo.setNoread(0);
            vo.setIstop(0);
            vo.setTime(new Date(t + i * 60_000L));
            MyApplication.getDBChatListDao().addChatList(vo);
        }
        MainActivity main = Chats.signIn(me);
        main.findViewById(R.id.navigation_message).performClick();
        waitFor("the list", () -> main.findViewById(R.id.msg_listv) != null);
        PullToRefreshListView list = main.findViewById(R.id.msg_listv);
        List<ChatListVo> rows = Chats.items(list, ChatListVo.class);
        // The first page holds fifteen of the sixteen rows, newest first, so 会话16 leads and 会话1 is
        // left for page two.
        assertEquals(15, rows.size());
        assertEquals("会话16", rows.get(0).getName());

        // pull up at the end of the list: the next page
        ListView lv = list.getRefreshableView();
        // Scrolls to the last item so the drag below counts as a pull at the end of the list.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out at its end
        // Dragging from y 600 up to 100 is the pull-up gesture that loads the next page.
        drag(list, 600, 100);
        // Page two adds the single remaining row, giving 16.
        waitFor("page 2", () -> Chats.items(list, ChatListVo.class).size() == 16);

        // pin the oldest: it goes first; delete the newest
        ChatListVo oldest = Chats.items(list, ChatListVo.class).get(15);
        assertEquals("会话1", oldest.getName());
        // The checks right after the click run with no wait, so the list must reorder during the
        // click itself.
        Chats.row(list, oldest).findViewById(R.id.mess_top).performClick();
        assertEquals("会话1", Chats.items(list, ChatListVo.class).get(0).getName());
        assertEquals(1, (int) MyApplication.getDBChatListDao().getChatListVo(null, oldest.getUserid(), null).getIstop());
        // With the pinned row at index 0, the newest conversation moves to index 1.
        View newest = Chats.row(list, Chats.items(list, ChatListVo.class).get(1));
        assertEquals("会话16", ((TextView) newest.findViewById(R.id.mess_name)).getText().toString());
        int before = Chats.items(list, ChatListVo.class).size();
        newest.findViewById(R.id.mess_delete).performClick();
        assertNull(MyApplication.getDBChatListDao().getChatListVo(null, peers[16], null));
        assertEquals(before - 1, Chats.items(list, ChatListVo.class).size());
        // Reading the first fifteen rows back from SQLite shows the pinned conversation now sorts
        // first there too.
        assertTrue(MyApplication.getDBChatListDao().getChatList(0, 15).get(0).getIstop() == 1);
    }

    /** A finger drag on the widget from y0 to y1. */
    static void drag(View v, float y0, float y1) {
        // One uptime base keeps every event time in the gesture on the same clock.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        // Ten moves, 10 ms apart, stepping evenly in y; for 600 to 100, step i is at 600 − 50·i,
        // ending at 100.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
        // Idling runs the work the gesture posted, such as a load-more request, before the caller
        // checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks how the chat screen handles refusals. A message with a filter word, or one sent while
 * blocked, fails with status 6 and can be resent. A block made from the menu or by the peer closes
 * the chat, a recall shows on both sides, and a deleted message that arrives again stays deleted.
 * send types the text and taps send, last returns the final row of the chat list, and row finds
 * that row's view, which ChatMediaTest also uses. Server state lives in the stub Store and is read
 * and written under Store.LOCK. A PeerClient, or a raw write to a member's IM channel, plays the
 * other phone.
 */
package com.valbetro.xqj.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.vo.*;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.nettyim.config.IMCommand;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import java.util.*;
import stubserver.*;

/** What the chat screen does when the server or the peer says no: blocks, filter words, failed sends and their resend. */
public class ChatRulesTest extends ImTest {

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_edit)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    /**
     * An empty list makes this throw, since get(-1) is out of range.
     */
    static ChatRecordsVo last(ChatActivity chat) {
        List<ChatRecordsVo> rows = Chats.items(chat.findViewById(R.id.chat_listv), ChatRecordsVo.class);
        return rows.get(rows.size() - 1);
    }

    static View row(ChatActivity chat, ChatRecordsVo vo) {
        return Chats.row(chat.findViewById(R.id.chat_listv), vo);
    }

    @Test
    public void refusedMessagesFailAndAreResent() {
        Member b = Chats.member("禾禾"), a = Chats.member("苗苗");
        Chats.signIn(a);
        ChatActivity chat = Chats.chat(b);

        // The text holds a filter word, so the row fails with status 6, a filter record names the
        // word, and no chat from A is stored.
        send(chat, "借钱给我好吗");
        waitFor("the refusal", () -> last(chat).getStatus() == 6);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        synchronized (Store.LOCK) {
            assertNotNull(Store.find(Store.filterRecords, r -> "借钱给我好吗".equals(r.getString("msgs")) && r.getString("words").contains("借钱")));
            assertEquals(0, Store.where(Store.chats, c -> Store.same(c.get("imId"), a.getId())).size());
        }

        // A block from B to A is put straight into the store, and the next send fails the same
        // way. Setting the block's status to 0 lifts it, so the resend is echoed with status 1 and
        // stored.
        JSONObject block = Chats.record("memberId", b.getId(), "memberIds", a.getId(), "status", 1);
        synchronized (Store.LOCK) {
            Store.shields.add(block);
        }
        send(chat, "在吗");
        waitFor("the refusal while blocked", () -> last(chat).getStatus() == 6);
        synchronized (Store.LOCK) {
            block.put("status", 0);
        }
        row(chat, last(chat)).findViewById(R.id.chat_fail).performClick(); // the failed mark: send again
        waitFor("the resend's echo", () -> last(chat).getStatus() == 1);
        synchronized (Store.LOCK) {
            assertFalse(Store.where(Store.chats, c -> Store.same(c.get("imId"), a.getId()) && "在吗".equals(c.getString("content"))).isEmpty());
        }
    }

    @Test
    public void menuBlocksAndABlockedChatCloses() {
        Member b = Chats.member("青青"), a = Chats.member("竹竹"), c = Chats.member("松松");
        Chats.signIn(a);
        ChatActivity chat = Chats.chat(b);
        chat.findViewById(R.id.chat_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Blocking from the menu asks for confirmation, then closes the chat with result code 201
        // and a toast, and the store records A blocking B.
        menu.getContentView().findViewById(R.id.chat_shield).performClick();
        assertEquals("是否确认拉黑该账户？", Chats.confirmLatestDialog());
        waitFor("the block", () -> chat.isFinishing());
        assertEquals("拉黑成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(201, shadowOf(chat).getResultCode());
        synchronized (Store.LOCK) {
            assertTrue(Store.blocked(a.getId(), b.getId()));
        }

        // Opening the chat again finds the block, shows a dialog, and closes the chat once the
        // dialog is confirmed.
        ChatActivity again = Chats.chat(b);
        waitFor("the block status", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("你已拉黑对方！", Chats.confirmLatestDialog());
        assertTrue(again.isFinishing());

        // the block notice: while A chats with C, C blocks A from C's phone
        ChatActivity withC = Chats.chat(c);
        // C's block is posted over HTTP as if from C's phone. The open chat must then show a
        // notice and close once the notice is confirmed.
        waitFor("the tips", () -> withC.findViewById(R.id.chat_tips).getVisibility() == View.VISIBLE);
        Chats.postJson("http://api.example:9803/camel/business/shield/add", new JSONObject().fluentPut("memberId", c.getId()).fluentPut("memberIds", a.getId()).fluentPut("status", 1));
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("对方已将你拉黑！", Chats.confirmLatestDialog());
        assertTrue(withC.isFinishing());
    }

    @Test
    public void recallShowsOnBothSidesAndReadingAcks() throws Exception {
        Member b = Chats.member("晴晴"), a = Chats.member("雨雨");
        android.database.sqlite.SQLiteDatabase db = com.valbetro.xqj.nettyim.sqlite.DBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO chatrecords(id, memberid) VALUES(200, '0')"); // rows of no member: new rows' ids pass 127
        db.execSQL("INSERT OR IGNORE INTO chatlist(id, memberid) VALUES(200, '0')");
        Chats.signIn(a);
        ChatActivity chat = Chats.chat(b);
        send(chat, "我说错了");
        waitFor("the echo", () -> last(chat).getStatus() == 1);
        // A long press on the echoed row opens the popup. Its recall item sets the stored chat's
        // status to 3 and changes the row to the recall notice.
        row(chat, last(chat)).findViewById(R.id.chat_lin).performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.chat_revo).performClick();
        waitFor("the recall", () -> {
            synchronized (Store.LOCK) {
                return Store.find(Store.chats, x -> Store.same(x.get("imId"), a.getId()) && x.getIntValue("status") == 3) != null;
            }
        });
        assertEquals("你撤回了一条消息", ((TextView) row(chat, last(chat)).findViewById(R.id.chat_topc)).getText().toString());

        // B signs in and opens the conversation from the message list, where the recalled message
        // shows as a notice. Opening it must mark A's message as read in the store.
        MainActivity main = Chats.signIn(b);
        main.findViewById(R.id.navigation_message).performClick();
        waitFor("the conversation", () -> main.findViewById(R.id.msg_listv) != null
                && Chats.items(main.findViewById(R.id.msg_listv), ChatListVo.class).size() == 1);
        PullToRefreshListView list = main.findViewById(R.id.msg_listv);
        Chats.row(list, Chats.items(list, ChatListVo.class).get(0)).findViewById(R.id.content).performClick();
        ChatActivity bChat = Chats.next(main, ChatActivity.class);
        waitFor("the history", () -> Chats.items(bChat.findViewById(R.id.chat_listv), ChatRecordsVo.class).size() == 1);
        assertEquals("对方撤回一条消息", ((TextView) row(bChat, last(bChat)).findViewById(R.id.chat_topc)).getText().toString());
        show(bChat);
        waitFor("the read ack", () -> {
            synchronized (Store.LOCK) {
                return Store.find(Store.chats, x -> Store.same(x.get("imId"), a.getId()) && Store.same(x.get("friendId"), b.getId()) && x.getBooleanValue("hasRead")) != null;
            }
        });

        // A, from A's phone, recalls a message while B's chat is open: the open chat's row and the list row change at once
        try (PeerClient phoneA = new PeerClient(a)) {
            phoneA.send(phoneA.chat(b, 1, "再说一遍"));
            waitFor("the message", () -> "再说一遍".equals(last(bChat).getContent()));
            // The same message sent again with the recall command must turn the open chat's last
            // row to status 3, and the conversation row as well.
            phoneA.send(phoneA.chat(b, 1, "再说一遍").fluentPut("command", IMCommand.CHATSINGLECXL.getCommand()));
            waitFor("the recall in the open chat", () -> last(bChat).getStatus() == 3);
        }
        assertEquals("对方撤回一条消息", ((TextView) row(bChat, last(bChat)).findViewById(R.id.chat_topc)).getText().toString());
        ChatListVo listRow = Chats.items(list, ChatListVo.class).get(0);
        // The failure message carries both ids and the list row's status, so a failed check shows
        // which value was off.
        assertTrue(last(bChat).getId() + " " + listRow.getId() + " " + listRow.getStatus(), last(bChat).getId() > 127 && listRow.getId() > 127 && listRow.getStatus() == 3);
    }

    @Test
    public void aDeletedMessageDeliveredAgainStaysDeleted() {
        Member a = Chats.member("早早"), b = Chats.member("晚晚");
        Chats.signIn(b);
        ChatActivity chat = Chats.chat(a);
        // a message A sent a minute ago, as the server delivers it, and once more (as it does when its ack was lost)
        JSONObject late = new JSONObject().fluentPut("command", IMCommand.CHATSINGLE.getCommand()).fluentPut("userId", "" + a.getId())
                .fluentPut("toId", "" + b.getId()).fluentPut("chatType", 3).fluentPut("messageType", 1).fluentPut("message", "一分钟前")
                .fluentPut("nickName", a.getNickname()).fluentPut("avatar", a.getAvatar()).fluentPut("messageId", 990001)
                .fluentPut("time", System.currentTimeMillis() - 60000).fluentPut("messageCode", 200);
        // The JSON is written straight onto the first channel the IM server holds for B, with
        // messageId 990001.
        Im.online.get(b.getId()).get(0).writeAndFlush(late.toJSONString());
        PullToRefreshListView list = chat.findViewById(R.id.chat_listv);
        waitFor("the message", () -> Chats.items(list, ChatRecordsVo.class).size() == 1);
        row(chat, last(chat)).findViewById(R.id.chat_lin).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chat_detele).performClick();
        // After the delete, the same message is delivered again, followed by a new one with id
        // 990002. Waiting for the new one shows the repeat has been handled, and the list must
        // still hold a single row.
        Im.online.get(b.getId()).get(0).writeAndFlush(late.toJSONString());
        Im.online.get(b.getId()).get(0).writeAndFlush(late.fluentPut("messageId", 990002).fluentPut("message", "现在").toJSONString());
        waitFor("the next message", () -> !Chats.items(list, ChatRecordsVo.class).isEmpty() && "现在".equals(last(chat).getContent()));
        assertEquals(1, Chats.items(list, ChatRecordsVo.class).size());
    }
}

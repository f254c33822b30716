/*
 * Exercises a one-to-one chat end to end. Member A signs in, opens a chat with B and sends a text,
 * and the test checks that the stub server's Store holds the record and keeps it as undelivered
 * while B is offline. Signing in as B should then put the message in B's SQLite records, in the
 * floating notice and in the conversation list. The second test stacks a chat with C over B's
 * chat, closes it, and checks that a later send from the resumed screen still goes to B. The Store
 * is read under Store.LOCK, and every screen passes through Chats.opened.
 */
package com.valbetro.xqj.message;

import static org.junit.Assert.*;

import android.widget.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.utils.notification.NotificationUtils;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import java.util.*;
import stubserver.*;

/** One-to-one chat between two members of the stand-in, each side through the app's own IM client. */
public class ChatTest extends ImTest {

    @Test
    public void textReachesThePeerWhoseListAndNoticeShowIt() {
        Member b = Chats.member("北北");
        Member a = Chats.member("安安");
        // signIn closes earlier screens and waits for A's IM login, so the chat screen opens with
        // A as the IM user.
        Chats.signIn(a);
        ChatActivity chat = Chats.chat(b);
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("周末一起喝茶吗");
        chat.findViewById(R.id.chat_send).performClick();
        PullToRefreshListView list = chat.findViewById(R.id.chat_listv);
        // The row appears as soon as send is clicked, so the wait is for its status to turn 1, the
        // point the label calls the server's echo.
        waitFor("the server's echo", () -> {
            List<ChatRecordsVo> rows = Chats.items(list, ChatRecordsVo.class);
            return rows.size() == 1 && rows.get(0).getStatus() == 1;
        });
        show(chat);
        synchronized (Store.LOCK) {
            assertNotNull(Store.find(Store.chats, c -> Store.same(c.get("imId"), a.getId()) && Store.same(c.get("friendId"), b.getId())
                    && "周末一起喝茶吗".equals(c.getString("content"))));
            // B has not signed in yet, so the message is kept for B as exactly one undelivered
            // entry.
            assertEquals(1, Im.undelivered.get(b.getId()).size());
        }

        // Signing in as B logs A's IM out and destroys A's chat screen before MainActivity
        // connects as B.
        MainActivity main = Chats.signIn(b);
        // Waits until the first ten records of B's conversation with A hold just this one message.
        waitFor("B's ChatHandler storing it", () -> MyApplication.getDBChatRecordsDao().getChatRecordsList("" + b.getId(), "" + a.getId(), 0, 10).size() == 1);
        // The notice depends on the running task that signIn set to MainActivity.
        waitFor("the floating notice", () -> NotificationUtils.contentViewP != null);
        assertEquals("周末一起喝茶吗", ((TextView) NotificationUtils.contentViewP.findViewById(R.id.notify_cont)).getText().toString());
        main.findViewById(R.id.navigation_message).performClick();
        waitFor("the conversation list", () -> texts(main).contains("安安") && texts(main).contains("周末一起喝茶吗"));
        show(main);
    }

    @Test
    public void aChatOpenedAndClosedOverAnotherLeavesItsPeer() {
        Member b = Chats.member("北北");
        Member c = Chats.member("丙丙");
        Member a = Chats.member("安安");
        Chats.signIn(a);
        ChatActivity chat = Chats.chat(b);
        // The controller of B's chat is the newest entry, since Chats.chat appends each screen it
        // opens.
        ActivityController<?> first = Chats.opened.get(Chats.opened.size() - 1);
        first.pause();
        Chats.chat(c);
        // Taking C's controller out of the list keeps closeAll from handling it again after it is
        // destroyed here.
        Chats.opened.remove(Chats.opened.size() - 1).pause().stop().destroy();
        first.resume();
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("刚才有事");
        chat.findViewById(R.id.chat_send).performClick();
        // Matching on friendId B shows the resumed screen still targets B and not C, the peer
        // opened last.
        waitFor("the message to 北北", () -> {
            synchronized (Store.LOCK) {
                return Store.find(Store.chats, r -> Store.same(r.get("imId"), a.getId()) && Store.same(r.get("friendId"), b.getId())
                        && "刚才有事".equals(r.getString("content"))) != null;
            }
        });
    }
}

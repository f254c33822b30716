/*
 * Plays both ends of a call: the app under test is signed in as one member, and a PeerClient
 * speaks the IM protocol as the other member's phone. The tests send or expect CHATSINGLE messages
 * of given content types, open the call screen the app starts, and end by checking the record the
 * app saved. records asks the app's local chat-records DAO for the records between two members,
 * passing 0 and 10.
 */
package com.valbetro.xqj.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.ui.message.*;
import com.valbetro.xqj.nettyim.config.IMCommand;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import java.util.*;

/** Voice and video calls: the app on one side, the other member's phone on the other, signalling over the IM server. */
public class CallTest extends ImTest {

    static List<ChatRecordsVo> records(Member me, Member peer) {
        return MyApplication.getDBChatRecordsDao().getChatRecordsList("" + me.getId(), "" + peer.getId(), 0, 10);
    }

    @Test
    public void incomingVoiceCallIsAnsweredThenTheCallerHangsUp() throws Exception {
        Member a = Chats.member("呼呼"), b = Chats.member("应应");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_AUDIO());
        Chats.signIn(b);
        try (PeerClient phoneA = new PeerClient(a)) {
            // phoneA sends a type 6 message and reads back a type 6 message to learn its
            // messageId. The call screen the app starts must carry that same id as messid.
            phoneA.send(phoneA.chat(b, 6, ""));
            int messid = phoneA.expect(IMCommand.CHATSINGLE.getCommand(), 6).getIntValue("messageId");
            Intent[] started = new Intent[1];
            // The started intent is stored through a one-element array because a lambda can only
            // assign through an effectively final reference.
            waitFor("the call screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(AudioCallActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(messid, started[0].getSerializableExtra("messid"));
            AudioCallActivity call = Chats.open(AudioCallActivity.class, started[0]);
            assertTrue(texts(call).contains("通话邀请!"));
            assertTrue(texts(call).contains("呼呼"));

            // Answering sends a type 64 message to phoneA. phoneA then sends a type 61 offer with
            // a minimal audio SDP, and the app must return a type 61 message whose JSON type is
            // answer.
            call.findViewById(R.id.audio_form_answer).performClick();
            phoneA.expect(b, IMCommand.CHATSINGLE.getCommand(), 64);
            JSONObject offer = new JSONObject();
            offer.put("type", "offer");
            offer.put("sdp", "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
            phoneA.send(phoneA.chat(b, 61, offer.toJSONString()));
            JSONObject answer = JSONObject.parseObject(phoneA.expect(b, IMCommand.CHATSINGLE.getCommand(), 61).getString("message"));
            assertEquals("answer", answer.getString("type"));
            show(call);

            // A type 69 message ends the call: the screen finishes, and B's local records hold one
            // row of type 69.
            phoneA.send(phoneA.chat(b, 69, "通话时长00:00:03"));
            waitFor("the call to end", call::isFinishing);
            waitFor("the call record", () -> records(b, a).size() == 1);
            assertEquals(69, (int) records(b, a).get(0).getContentType());
        }
    }

    @Test
    public void videoCallInviteIsRefused() throws Exception {
        Member a = Chats.member("视视"), b = Chats.member("频频");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.permission_CAMERA());
        Chats.signIn(a);
        try (PeerClient phoneB = new PeerClient(b)) {
            // Here the app is the caller. The video button opens the call screen, and phoneB
            // receives a type 7 invite from A with an empty message, then a type 73 message.
            ChatActivity chat = Chats.chat(b);
            chat.findViewById(R.id.chat_videocall).performClick();
            VideoCallActivity call = Chats.next(chat, VideoCallActivity.class);
            JSONObject invite = phoneB.expect(IMCommand.CHATSINGLE.getCommand(), 7);
            assertEquals("" + a.getId(), invite.getString("userId"));
            assertEquals("", invite.getString("message"));
            phoneB.expect(IMCommand.CHATSINGLE.getCommand(), 73);
            show(call);

            // phoneB's type 79 reply closes the call screen, and the saved record's content is
            // that reply's text.
            phoneB.send(phoneB.chat(a, 79, "挂断"));
            waitFor("the refusal", call::isFinishing);
            waitFor("the call record", () -> records(a, b).size() == 1);
            assertEquals("挂断", records(a, b).get(0).getContent());
        }
    }
}

package com.valbetro.xqj.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.handler.MessageCallBack;
import com.valbetro.xqj.nettyim.handler.MessageData;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.util.*;
import io.netty.channel.Channel;
import io.netty.handler.timeout.IdleStateEvent;
import stubserver.*;

/** The app's IM connection: login after the app's login, its ack, the heartbeat, and reconnecting. */
public class ImClientTest extends ImTest {

    static long count(Member m, int command) {
        synchronized (Store.LOCK) {
            return Im.received.stream().filter(f -> f.getIntValue("command") == command && ("" + m.getId()).equals(f.getString("userId"))).count();
        }
    }

    @Test
    public void logsInKeepsTheHeartbeatAndReconnects() {
        Member m = Chats.member("心跳");
        Chats.signIn(m);
        assertTrue(Im.isOnline(m.getId()));
        waitFor("the request for kept messages", () -> count(m, IMCommand.UNDELIVERED.getCommand()) >= 1); // sent after the ack
        long asked = count(m, IMCommand.UNDELIVERED.getCommand());
        Channel first = NettyIMClient.channel;

        // 30 s with nothing read or written: the app sends a PING and the server answers within the 5 s gap
        long received = NettyIMClient.Time_receive;
        first.pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
        waitFor("the PING and its answer", () -> count(m, IMCommand.PING.getCommand()) == 1 && NettyIMClient.Time_receive > received);
        assertTrue(Math.abs(NettyIMClient.Time_send - NettyIMClient.Time_receive) <= 5000);

        // the server drops the socket: the app connects again and logs in again as the same member
        synchronized (Store.LOCK) {
            List<Channel> sockets = Im.online.get(m.getId());
            sockets.get(sockets.size() - 1).close();
        }
        waitFor("the new login", () -> count(m, IMCommand.LOGIN.getCommand()) == 2 && Im.isOnline(m.getId()) && NettyIMClient.channel != null && NettyIMClient.channel.isActive());
        assertNotSame(first, NettyIMClient.channel);
        waitFor("the ack handled", () -> count(m, IMCommand.UNDELIVERED.getCommand()) > asked);
        assertEquals("" + m.getId(), MyApplication.getImUser().getUserId());
    }

    @Test
    public void aPushTheAppNeedNotAnswerKeepsTheConnection() {
        Member m = Chats.member("拉黑");
        Member other = Chats.member("对方");
        Chats.signIn(m);
        waitFor("the request for kept messages", () -> count(m, IMCommand.UNDELIVERED.getCommand()) >= 1);
        Channel first = NettyIMClient.channel;
        waitFor("a quiet 5 s", () -> System.currentTimeMillis() - NettyIMClient.Time_send > 5500);

        // the other member blocks this one: the server tells the app, which has nothing to answer
        Chats.postJson("http://api.example:9803/camel/business/shield/add", new JSONObject().fluentPut("memberId", other.getId()).fluentPut("memberIds", m.getId()));
        waitFor("the block notice", () -> NettyIMClient.Time_receive - NettyIMClient.Time_send > 5000);

        // 30 s idle: the app sends its PING on the same connection, and does not log in again
        first.pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
        waitFor("the PING or a new login", () -> count(m, IMCommand.PING.getCommand()) == 1 || count(m, IMCommand.LOGIN.getCommand()) >= 2);
        assertEquals(1, count(m, IMCommand.LOGIN.getCommand()));
        assertSame(first, NettyIMClient.channel);
    }

    @Test
    public void eachSendHearsItsOwnResult() {
        Member m = Chats.member("回执");
        Chats.signIn(m);
        int[] heard = new int[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            MessageData ping = new MessageData();
            ping.setCommand(IMCommand.PING.getCommand());
            NettyIMClient.send(ping, new MessageCallBack() {
                @Override
                public void onSuccess() {
                    heard[n]++;
                }

                @Override
                public void onFail() {
                }
            });
        }
        waitFor("both written", () -> heard[0] + heard[1] == 2);
        assertArrayEquals(new int[]{1, 1}, heard);
    }

    @Test
    public void aSealedAccountIsForcedOut() {
        Member m = Chats.member("封封");
        MainActivity main = Chats.signIn(m);
        // a manager stops the account: the server tells the app, which shows why and logs out
        Chats.postJson("http://api.example:9803/camel/business/member/upStatus", new JSONObject().fluentPut("id", m.getId()).fluentPut("status", 2).fluentPut("remark", "冒用他人照片"));
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("你的账户已被停用：冒用他人照片", Chats.confirmLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        waitFor("the IM logout", () -> !Im.isOnline(m.getId()));
        assertNull(MyApplication.getImUser());
    }
}

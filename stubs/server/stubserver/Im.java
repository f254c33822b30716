package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;

import static stubserver.Http.fail;
import static stubserver.Http.ok;
import static stubserver.Store.member;
import static stubserver.Store.now;
import static stubserver.Store.same;
import static stubserver.Store.where;

/**
 * The IM server (TCP 9800) in the app's framing: a 10-byte header holding the UTF-8 length of
 * the body padded with "_", then a JSON body (the app's MessageData). Also the IM-side HTTP calls
 * on 9802 (push brand and tokens, unread counts).
 */
public final class Im {
    static final int LOGIN = 9001, LOGINACK = 9001001, LOGOUT = 9002, LOGOUTACK = 9003, UNDELIVERED = 8000, READACK = 8000001,
            CHATSINGLE = 8001, CHATSINGLEACK = 8001001, CHATSINGLECXL = 8001002, SHIELD = 80013, ONLINEUSER = 8005, PING = 9999;
    static final AttributeKey<Long> USER = AttributeKey.valueOf("xqjUser");
    static final AtomicInteger MESSAGE_ID = new AtomicInteger(1);

    /** Open sockets per member, newest last. */
    public static final Map<Long, List<Channel>> online = new HashMap<>();
    /** Frames waiting for a member who is offline, sent on UNDELIVERED. */
    public static final Map<Long, List<JSONObject>> undelivered = new HashMap<>();
    /** Every frame the server received, in order (for tests). */
    public static final List<JSONObject> received = new ArrayList<>();

    private static EventLoopGroup boss, workers;

    private Im() {}

    static void start(int port) throws Exception {
        boss = new NioEventLoopGroup(1, new DefaultThreadFactory("stub-im-boss", true));
        workers = new NioEventLoopGroup(2, new DefaultThreadFactory("stub-im", true));
        new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new Decoder(), new Encoder(), new Handler());
                    }
                }).bind(StubServer.HOST, port).sync();
    }

    static void stop() {
        if (boss != null) { boss.shutdownGracefully(); workers.shutdownGracefully(); }
    }

    static final class Decoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            while (in.readableBytes() >= 10) {
                in.markReaderIndex();
                String head = in.readCharSequence(10, StandardCharsets.UTF_8).toString().replace("_", "").trim();
                if (!head.matches("\\d+")) { in.skipBytes(in.readableBytes()); return; }
                int len = Integer.parseInt(head);
                if (in.readableBytes() < len) { in.resetReaderIndex(); return; }
                out.add(in.readCharSequence(len, StandardCharsets.UTF_8).toString());
            }
        }
    }

    static final class Encoder extends MessageToByteEncoder<String> {
        @Override
        protected void encode(ChannelHandlerContext ctx, String s, ByteBuf out) {
            byte[] body = s.getBytes(StandardCharsets.UTF_8);
            StringBuilder head = new StringBuilder(String.valueOf(body.length));
            while (head.length() < 10) head.append('_');
            out.writeBytes(head.toString().getBytes(StandardCharsets.US_ASCII));
            out.writeBytes(body);
        }
    }

    static final class Handler extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String msg) {
            JSONObject f;
            try { f = JSON.parseObject(msg); } catch (Exception e) { return; }
            if (f == null) return;
            synchronized (Store.LOCK) {
                received.add(f);
                if (StubServer.verbose) System.out.println("[im] <- " + msg);
                handle(ctx.channel(), f);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            synchronized (Store.LOCK) { detach(ctx.channel()); }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    static void detach(Channel ch) {
        Long u = ch.attr(USER).get();
        if (u != null && online.containsKey(u)) online.get(u).remove(ch);
    }

    static void write(Channel ch, JSONObject f) {
        String s = f.toJSONString();
        if (StubServer.verbose) System.out.println("[im] -> " + s);
        ch.writeAndFlush(s);
    }

    static Channel channelOf(Long user) {
        List<Channel> l = online.get(user);
        if (l == null) return null;
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isActive()) return l.get(i);
        return null;
    }

    public static boolean isOnline(Long user) { return channelOf(user) != null; }

    /** Sends to the member now, or keeps it for their next UNDELIVERED when {@code keep}. */
    static void deliver(Long user, JSONObject f, boolean keep) {
        Channel ch = channelOf(user);
        if (ch != null) write(ch, f);
        else if (keep) undelivered.computeIfAbsent(user, k -> new ArrayList<>()).add(f);
    }

    static JSONObject reply(int command) {
        JSONObject o = new JSONObject(true);
        o.put("command", command);
        return o;
    }

    static void handle(Channel ch, JSONObject f) {
        int cmd = f.getIntValue("command");
        Long me = Store.toLong(f.getString("userId"));
        switch (cmd) {
            case LOGIN: login(ch, f); break;
            case LOGOUT:
                detach(ch);
                ch.attr(USER).set(null);
                break;
            case UNDELIVERED: {
                List<JSONObject> q = me == null ? null : undelivered.remove(me);
                if (q != null) for (JSONObject x : q) write(ch, x);
                JSONObject r = reply(UNDELIVERED);
                r.put("messageCode", 200);
                write(ch, r);
                break;
            }
            case PING: write(ch, reply(PING)); break;
            case READACK: {
                Long peer = Store.toLong(f.getString("toId"));
                for (JSONObject c : Store.chats)
                    if (same(c.get("imId"), peer) && same(c.get("friendId"), me)) c.put("hasRead", true);
                JSONObject r = reply(READACK);
                r.put("userId", f.getString("userId"));
                r.put("toId", f.getString("toId"));
                write(ch, r);
                break;
            }
            case ONLINEUSER: {
                Long peer = Store.toLong(f.getString("toId"));
                JSONObject ex = new JSONObject(true);
                ex.put("userid", f.getString("toId"));
                ex.put("time", isOnline(peer) ? System.currentTimeMillis() : null);
                JSONObject r = reply(ONLINEUSER);
                r.put("exists", JSON.toJSONString(ex, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
                write(ch, r);
                break;
            }
            case CHATSINGLE: chat(ch, f); break;
            case CHATSINGLEACK: {
                for (JSONObject c : Store.chats) if (same(c.get("id"), f.get("messageId"))) c.put("delivered", true);
                write(ch, reply(CHATSINGLEACK));
                break;
            }
            case CHATSINGLECXL: recall(ch, f); break;
            default: write(ch, reply(cmd));
        }
    }

    static JSONObject imUser(JSONObject m) {
        JSONObject u = new JSONObject(true);
        u.put("appId", "YOUR_IM_APP_ID");
        u.put("userId", String.valueOf(m.getLong("id")));
        u.put("userName", m.getString("phone"));
        u.put("userNickname", m.getString("nickname"));
        u.put("sex", Store.toLong(m.getString("sex")));
        u.put("avatar", m.getString("avatar") == null ? "" : m.getString("avatar"));
        u.put("clientType", "ANDROID");
        u.put("versions", "v1.0");
        return u;
    }

    static void login(Channel ch, JSONObject f) {
        Object msg = f.get("message");
        JSONObject u = msg instanceof JSONObject ? (JSONObject) msg : msg instanceof String && ((String) msg).startsWith("{") ? JSON.parseObject((String) msg) : null;
        Long id = Store.toLong(u != null && u.containsKey("userId") ? u.getString("userId") : f.getString("userId"));
        JSONObject m = member(id);
        JSONObject r = reply(LOGINACK);
        if (m == null || Members.statusRefusal(m) != null) {
            r.put("messageCode", 500);
            r.put("message", m == null ? "用户不存在" : Members.statusRefusal(m));
            write(ch, r);
            return;
        }
        detach(ch);
        ch.attr(USER).set(id);
        List<Channel> l = online.computeIfAbsent(id, k -> new ArrayList<>());
        l.removeIf(c -> !c.isActive());
        l.add(ch);
        JSONObject iu = imUser(m);
        if (u != null && u.getString("brand") != null) iu.put("brand", u.getString("brand"));
        r.put("messageCode", 200);
        r.put("userId", iu.getString("userId"));
        r.put("message", iu);
        write(ch, r);
    }

    static boolean storable(int t) { return (t >= 1 && t <= 5) || t == 69 || t == 79 || t == 8; }

    static boolean signalling(int t) { return t == 6 || t == 7 || (t >= 60 && t <= 68) || (t >= 70 && t <= 78); }

    static void store(JSONObject f) {
        JSONObject c = new JSONObject(true);
        c.put("id", f.getInteger("messageId"));
        c.put("imId", Store.toLong(f.getString("userId")));
        c.put("friendId", Store.toLong(f.getString("toId")));
        c.put("chatType", f.getInteger("chatType"));
        c.put("content", f.getString("message"));
        c.put("type", f.getInteger("messageType"));
        c.put("exist", f.getString("exists"));
        c.put("status", 1);
        c.put("hasRead", false);
        c.put("createTime", Store.fmt(new java.util.Date(f.getLongValue("time"))));
        Store.chats.add(c);
    }

    /** A CHATSINGLE frame from member {@code from}, stamped with a server message id and time. */
    static JSONObject frame(JSONObject from, Long to, int chatType, int type, String message, String exists) {
        JSONObject f = new JSONObject(true);
        f.put("command", CHATSINGLE);
        f.put("userId", String.valueOf(from.getLong("id")));
        f.put("toId", String.valueOf(to));
        f.put("nickName", from.getString("nickname"));
        f.put("avatar", from.getString("avatar"));
        f.put("chatType", chatType);
        f.put("messageType", type);
        f.put("message", message == null ? "" : message);
        if (exists != null) f.put("exists", exists);
        f.put("messageId", MESSAGE_ID.getAndIncrement());
        f.put("time", System.currentTimeMillis());
        f.put("messageCode", 200);
        return f;
    }

    /** Stores a server-made frame and sends it to its recipient (or keeps it). */
    static void carry(JSONObject f) {
        int t = f.getIntValue("messageType");
        if (storable(t)) store(f);
        deliver(Store.toLong(f.getString("toId")), f, !signalling(t));
    }

    static void chat(Channel ch, JSONObject in) {
        JSONObject from = member(in.getString("userId"));
        Long to = Store.toLong(in.getString("toId"));
        JSONObject toM = member(to);
        int t = in.getIntValue("messageType"), chatType = in.getInteger("chatType") == null ? 3 : in.getIntValue("chatType");
        JSONObject f = new JSONObject(true);
        for (String k : new String[]{"command", "userId", "toId", "message", "messageType", "identifier", "exists"}) if (in.containsKey(k)) f.put(k, in.get(k));
        if (f.get("message") == null) f.put("message", "");
        f.put("chatType", chatType);
        f.put("nickName", from == null ? in.getString("nickName") : from.getString("nickname"));
        f.put("avatar", from == null ? in.getString("avatar") : from.getString("avatar"));
        f.put("messageId", MESSAGE_ID.getAndIncrement());
        f.put("time", System.currentTimeMillis());
        String refusal = from == null ? "用户不存在" : toM == null ? "对方不存在" : Members.statusRefusal(from);
        if (refusal == null && (toM.getIntValue("status") == 0 || toM.getIntValue("status") == 2 || toM.getIntValue("status") == 3)) refusal = "对方账户不可用！";
        if (refusal == null && chatType == 3 && Store.blocked(from.get("id"), to)) refusal = "你们之间存在拉黑关系";
        if (refusal != null) {
            f.put("messageCode", 500);
            f.put("remark", refusal);
            write(ch, f);
            return;
        }
        f.put("messageCode", 200);
        if ((t == 69 || t == 79) && !(f.getString("exists") != null && f.getString("exists").contains("\"messageType\""))) {
            // a hang-up travels with the record of who hung up, which both sides unwrap
            JSONObject inner = new JSONObject(true);
            for (String k : new String[]{"messageType", "userId", "toId", "message", "messageId", "time", "chatType", "nickName", "avatar", "messageCode"}) inner.put(k, f.get(k));
            inner.put("command", CHATSINGLE);
            inner.put("exists", f.getString("userId"));
            f.put("exists", inner.toJSONString());
        }
        if (storable(t)) store(f);
        write(ch, f);
        deliver(to, f, !signalling(t));
    }

    static void recall(Channel ch, JSONObject in) {
        Long from = Store.toLong(in.getString("userId")), to = Store.toLong(in.getString("toId"));
        JSONObject f = new JSONObject(true);
        for (String k : new String[]{"command", "userId", "toId", "message", "messageType", "exists", "messageId", "chatType"}) if (in.containsKey(k)) f.put(k, in.get(k));
        if (!f.containsKey("chatType")) f.put("chatType", 3);
        if (f.get("message") == null) f.put("message", "");
        JSONObject hit = null;
        for (JSONObject c : Store.chats)
            if (same(c.get("imId"), from) && same(c.get("friendId"), to) && c.getIntValue("status") == 1
                    && String.valueOf(f.get("message")).equals(c.getString("content")) && same(c.get("type"), f.get("messageType"))) hit = c;
        if (hit == null || System.currentTimeMillis() - Store.parse(hit.getString("createTime")).getTime() > 2 * 60 * 1000) {
            f.put("messageCode", 500);
            write(ch, f);
            return;
        }
        hit.put("status", 3);
        f.put("messageCode", 200);
        f.put("time", System.currentTimeMillis());
        write(ch, f);
        deliver(to, f, true);
    }

    /** A notice from the system account (chatType 1). type 2 carries the member it is about in exists. */
    public static void notice(Long to, String text, int type, JSONObject about) {
        String ex = null;
        if (about != null) {
            JSONObject e = new JSONObject(true);
            e.put("avatar", about.getString("avatar"));
            e.put("userid", String.valueOf(about.getLong("id")));
            e.put("name", about.getString("nickname"));
            e.put("sex", about.getString("sex"));
            ex = e.toJSONString();
        }
        notice(to, text, about == null && type == 2 ? 1 : type, about, ex);
    }

    static void notice(Long to, String text, int type, JSONObject about, String exists) {
        JSONObject sys = member(Store.systemId);
        if (sys == null || member(to) == null) return;
        carry(frame(sys, to, 1, type, text, exists));
    }

    /** Tells a member they were blocked (shown if they are chatting with the blocker). */
    static void shieldNotice(Long blocker, Long target, String text) {
        JSONObject f = reply(SHIELD);
        f.put("userId", String.valueOf(blocker));
        f.put("toId", String.valueOf(target));
        f.put("message", text);
        deliver(target, f, false);
    }

    /** Forces a member out: LOGOUTACK with the reason on every open socket. */
    static void kick(Long user, String text) {
        List<Channel> l = online.get(user);
        if (l == null) return;
        JSONObject f = reply(LOGOUTACK);
        f.put("message", text == null ? "账户已注销" : text);
        for (Channel c : new ArrayList<>(l)) if (c.isActive()) write(c, f);
    }

    // ------------------------------------------------------------------ 9802 HTTP

    static void routes(Http h) {
        h.on("/camel/push/brand/getBrandType", Im::brand)
         .on("/camel/push/token/add", r -> token(r, true))
         .on("/camel/push/token/detele", r -> token(r, false))
         .on("/camel/common/statistics/getUnreadNum", r -> ok(where(Store.chats, c -> same(c.get("friendId"), r.s("userid")) && !c.getBooleanValue("hasRead")).size()));
    }

    /** Which vendor push a device should use, from its manufacturer and brand. */
    static Object brand(Http.Req r) {
        String s = (r.s("manu", "") + " " + r.s("brand", "")).toLowerCase();
        String b = s.contains("honor") ? "honor" : s.contains("huawei") ? "huawei" : s.contains("xiaomi") || s.contains("redmi") ? "xiaomi"
                : s.contains("oppo") || s.contains("realme") || s.contains("oneplus") ? "oppo" : s.contains("vivo") || s.contains("iqoo") ? "vivo"
                : s.contains("meizu") ? "meizu" : "";
        return ok(b);
    }

    static Object token(Http.Req r, boolean add) {
        if (!r.has("nettyuserid")) return fail("缺少用户");
        Store.pushTokens.removeIf(t -> same(t.get("nettyuserid"), r.s("nettyuserid")) && String.valueOf(t.get("pushtype")).equals(r.s("pushtype")));
        if (add) {
            JSONObject t = new JSONObject(true);
            for (String k : new String[]{"nettyappid", "nettyuserid", "device", "pushtype", "pushtoken"}) t.put(k, r.s(k, ""));
            t.put("createTime", now());
            Store.pushTokens.add(t);
        }
        return ok();
    }
}

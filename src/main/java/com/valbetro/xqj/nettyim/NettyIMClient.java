/*
 * Keeps one Netty TCP connection to an IM server in static fields and sends MessageData objects
 * over it as fastjson JSON strings. Constructing an instance builds the event loop group and the
 * bootstrap; connect() then opens the channel on a background thread and, once connected, sends a
 * LOGIN message built from the current Member. send() checks the connection, fills in the sender
 * fields and posts the message to a Handler, which performs the actual write. Single-chat messages
 * of chat type 3 with message types 1 to 7 first pass an HTTP verification in MsgVerify. The
 * constructor must run before connect(), because connect() uses the static bootstrap.
 */
package com.valbetro.xqj.nettyim;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.handler.ChatHandler;
import com.valbetro.xqj.nettyim.handler.HeartBeatHandler;
import com.valbetro.xqj.nettyim.handler.MessageCallBack;
import com.valbetro.xqj.nettyim.handler.MessageData;
import com.valbetro.xqj.nettyim.handler.MessageDecoder;
import com.valbetro.xqj.nettyim.handler.MessageEncoder;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.ApkVersionUtils;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NettyIMClient {

    private static final String TAG = "NettyIMClient";

    /**
     * Stamped on every message that passes send's connection check, and on the ImUser sent at
     * login.
     */
    private static final String IM_APP_ID = "YOUR_IM_APP_ID";

    /**
     * Set true only when a connection attempt succeeds; closechannel and connection exceptions set
     * it back to false, and send refuses to write while it is false.
     */
    public static Boolean isconnect = false;
    /**
     * Connection attempt state: -1 means idle, 0 means connecting and 1 means connected; connect()
     * returns at once unless the value is -1, so only one attempt runs at a time.
     */
    public static Integer loginfutureisSuccess = -1;
    /**
     * Updated by the write listener with the completion time of the latest successful write.
     */
    public static Long Time_send = 0L;
    public static Long Time_receive = 0L;

    private String nettyIP;
    private int nettyPort;

    /**
     * These three are static, so each new NettyIMClient replaces the group and bootstrap that
     * every static method uses.
     */
    public static EventLoopGroup group;
    public static Channel channel;
    public static Bootstrap bootstrap;


    /**
     * Holds the callback from the most recent send that passed the connection check; code 2 in the
     * handler fails this callback, and MsgVerify captures it.
     */
    static MessageCallBack messageCallBackVo;

    /**
     * Message codes: 0 shows msg.obj as a toast, 1 writes a {MessageData, MessageCallBack} pair to
     * the channel, and 2 posts the CoinNoneDialog event and fails the latest callback. Writes run
     * on this Handler's looper thread, in the order they were posted.
     */
    static Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(MyApplication.getContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1://发送消息
                    // msg.obj must be a two-element array holding the MessageData first and then
                    // its callback; any other shape throws ClassCastException here.
                    Object[] pending = (Object[]) msg.obj;
                    MessageData msgVo = (MessageData) pending[0];
                    final MessageCallBack cb = (MessageCallBack) pending[1];
                    channel.writeAndFlush(JSONObject.toJSONString(msgVo)).addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            System.out.println("==future===="+future.isSuccess()+"==="+future.isDone()+"====="+future.channel()+"==="+future.isVoid());
                            // The callback is told about the write result only, not about any
                            // reply from the server.
                            if (future.isSuccess()) {//发送成功
                                Time_send = System.currentTimeMillis();//发送时间
                                cb.onSuccess();
                            } else {//发送失败
                                cb.onFail();
                            }
                        }
                    });
                    break;
                case 2://余额不足
                    LiveEventBus.get("CoinNoneDialog").post("");
                    messageCallBackVo.onFail();
                    break;
            }
        }
    };

    /**
     * Maps a user id to a map holding "time" (the Date it was first queried) and "online" (a
     * Boolean); sendOnlineUser creates each entry with online set to false.
     */
    public static Map<String,Object> onlineUserMap = new HashMap<>();

    public NettyIMClient(String ip, int port) {
        nettyIP = ip;
        nettyPort = port;
        init();
    }

    private void init() {
        System.out.println("NettyIM 初始化客户端.....");

        // A fresh group for each instance; after closechannel shuts it down, this bootstrap can no
        // longer connect and a new NettyIMClient is needed.
        group = new NioEventLoopGroup();
        isconnect = false;
        bootstrap = new Bootstrap();
        bootstrap = bootstrap.group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .remoteAddress(new InetSocketAddress(nettyIP, nettyPort))
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) throws Exception {
                        // Inbound data passes through the decoder before it reaches ChatHandler,
                        // and outbound strings pass back through MessageEncoder, because handlers
                        // were added with addLast in this order.
                        ChannelPipeline pipeline = ch.pipeline();
                        pipeline.addLast(new MessageDecoder());//解码
                        pipeline.addLast(new MessageEncoder());//编码
                        // Fires an all-idle event after 30 seconds with no reads or writes;
                        // HeartBeatHandler sits after it, so it receives that event.
                        pipeline.addLast(new IdleStateHandler(0, 0, 30));//用于管理空闲超时的 ChannelHandler。 当一个 Channel 在一个特定时间内没有任何数据交流时， 会触发一个 IdleStateEvent 事件， 并可以访问是否 Channel 被空闲。
                        pipeline.addLast("heartBeat", new HeartBeatHandler());
                        pipeline.addLast(new ChatHandler());
                    }
                });
    }

    public static void connect() {
        if(loginfutureisSuccess != -1){
            return;
        }
        // Marked as connecting before the task is submitted, so calls that arrive in the meantime
        // hit the guard above.
        loginfutureisSuccess = 0;
        // shutdown() below only stops the executor from accepting new tasks; the submitted task
        // still runs, and its thread stays busy for the lifetime of the channel.
        ExecutorService connectExecutor = Executors.newSingleThreadScheduledExecutor();
        connectExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            System.out.println("NettyIM 启动客户端.....");

                            // sync() waits for the connect and rethrows its failure cause into the
                            // catch below; the future is already done when the listener is added,
                            // so Netty calls it right away.
                            ChannelFuture channelFuture  = bootstrap.connect().sync();
                            channelFuture.addListener(new GenericFutureListener<Future<? super Void>>() {
                                @Override
                                public void operationComplete(Future<? super Void> future) {
                                    // Stored before the success check, so even a failed channel
                                    // replaces the static reference.
                                    channel = channelFuture.channel();
                                    if (future.isSuccess()) {
                                        Log.w(TAG, "客户端连接成功" + channel.id().asShortText());
                                        // Both flags are set before the login is sent, because
                                        // send rejects the message while isconnect is false.
                                        loginfutureisSuccess = 1;
                                        isconnect = true;
                                        System.out.println("=====ImUser====="+MyApplication.getImUser());
                                        Member member = MyApplication.getMember();

                                        // Login identity comes from the current Member, so
                                        // getMember() must already be non-null when the connection
                                        // completes.
                                        ImUser imUser = new ImUser();
                                        imUser.setAppId(IM_APP_ID);
                                        imUser.setUserId("" + member.getId());
                                        imUser.setUserName(member.getPhone());//用户登录名
                                        imUser.setUserNickname(member.getNickname());//用户昵称
                                        imUser.setSex(Long.valueOf(member.getSex()));
                                        imUser.setAvatar(member.getAvatar());//头像
                                        imUser.setClientType("ANDROID");//客户端类型
                                        imUser.setVersions("v1.0");//版本
                                        imUser.setBrand(Build.MANUFACTURER + "(" + Build.BRAND + ")");//品牌

                                        MessageData messageData = new MessageData();
                                        messageData.setCommand(IMCommand.LOGIN.getCommand());//登录
                                        messageData.setMessage(imUser);

                                        NettyIMClient.send(messageData, new MessageCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                System.out.println("===登录IM服务器(成功)=====");
                                            }
                                            @Override
                                            public void onFail() {
                                                // A failed login write resets only the attempt
                                                // state, so the next send that finds the channel
                                                // unusable can start a new connect().
                                                loginfutureisSuccess = -1;
                                                System.out.println("===登录IM服务器(失败)=====");
                                            }
                                        });

                                    } else {
                                        channelFuture.channel().close();
                                        loginfutureisSuccess = -1;

                                        System.out.println("====isconnect====" + isconnect + "===" + channel.isOpen());
                                        // Retries only if a connection had existed or the stored
                                        // channel is already closed.
                                        if (isconnect || (channel != null && !channel.isOpen())) {
                                            connect();
                                            Log.w(TAG, "客户端连接失败。。。。。。。");
                                            Toast.makeText(MyApplication.getContext(), "客户端连接失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });

                            // Blocks this executor thread until the channel closes.
                            channelFuture.channel().closeFuture().sync();
                        } catch (final Exception e) {
                            System.out.println("====Netty服务器链接异常===" + e);
                            isconnect = false;
                            loginfutureisSuccess = -1;
                            // Only an exception whose text contains "connection timed out" retries
                            // at once; other errors leave the state at -1, and a later send()
                            // triggers the reconnect.
                            if(StringUtils.isNOtNullOrEmpty(e.toString()) && e.toString().contains("connection timed out")){
                                connect();
                            }
                        }
                    }
                });
        connectExecutor.shutdown();
    }

    /**
     * Sends LOGOUT and closes on either write outcome. If getImUser() is null, the
     * NullPointerException is caught and the channel is closed directly. If not connected, send()
     * starts connect() and then fails, which also calls closechannel.
     */
    public static void disconnect() {
        System.out.println("NettyIM 关闭客户端.....");
        try {
            MessageData messageData = new MessageData();
            messageData.setCommand(IMCommand.LOGOUT.getCommand());//退出登录
            messageData.setUserId(MyApplication.getImUser().getUserId());
            send(messageData, new MessageCallBack() {
                @Override
                public void onSuccess() {
                    closechannel();
                }

                @Override
                public void onFail() {
                    closechannel();
                }
            });
        }catch (Exception e){
            closechannel();
        }
    }

    public static void closechannel() {
        // Clears the IM user, so later sends fall back to Member fields until a new user is set.
        isconnect = false;
        MyApplication.setImUser(null);
        if (channel != null && channel.isOpen()) {
            channel.close();
            channel = null;
        }
        if (group != null && !group.isShutdown()) {
            group.shutdownGracefully();
        }
    }

    /**
     * Sends with a callback that only logs the result.
     */
    public static void send(MessageData msgVo){
        send(msgVo, new MessageCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("=====发送成功=====");
            }

            @Override
            public void onFail() {
                System.out.println("=====发送失败=====");
            }
        });
    }

    public static void send(MessageData msgVo, MessageCallBack messageCb) {
        System.out.println("===sndmsg===="+msgVo);
        // Any one of these: no channel, flag not set, channel inactive or channel closed. The
        // message is dropped rather than queued, a reconnect is started and the callback fails at
        // once.
        if (channel == null || !isconnect || (channel != null && !channel.isActive()) || (channel != null && !channel.isOpen())) {
            loginfutureisSuccess = -1;
            connect();
            messageCb.onFail();
            return;
        }

        messageCallBackVo = messageCb;

        msgVo.setAppId(IM_APP_ID);//appId

        System.out.println("==MM==="+MyApplication.getImUser());
        Member member = MyApplication.getMember();
        // A missing member or an empty avatar fails the send before anything is queued.
        if(member == null || member.getAvatar().isEmpty()){
            messageCallBackVo.onFail();
            return;
        }
        // Prefers the logged-in IM user's id and nickname; the avatar falls back to the Member's
        // when the IM user's avatar is empty.
        if(MyApplication.getImUser() != null) {
            msgVo.setUserId(MyApplication.getImUser().getUserId());
            msgVo.setNickName(MyApplication.getImUser().getUserNickname());
            if (MyApplication.getImUser().getAvatar().isEmpty()) {
                msgVo.setAvatar(member.getAvatar());
            } else {
                msgVo.setAvatar(MyApplication.getImUser().getAvatar());
            }
        }else{
            msgVo.setUserId(""+member.getId());
            msgVo.setNickName(member.getNickname());
            msgVo.setAvatar(member.getAvatar());
        }

        msgVo.setVersion("v1.0");//版本
        msgVo.setClientType("ANDROID");//客户端类型

        msgVo.setImei(ApkVersionUtils.getImei(MyApplication.getContext()));//IMEI串号

        System.out.println("===发送=1==" + JSONObject.toJSONString(msgVo));
        System.out.println("===发送=2==" + channel);

        System.out.println("===发送=3==" + "isActive:" + channel.isActive() + "===isOpen:" + channel.isOpen());
        System.out.println("===发送=4==" + isconnect);

        //私聊
        if (msgVo.getCommand() == IMCommand.CHATSINGLE.getCommand()) {
            if (msgVo.getChatType() == 3) {
                if (msgVo.getMessageType() <= 7 && msgVo.getMessageType() >= 1) {
                    //消息类型1-7需先经过服务端消息验证
                    MsgVerify(msgVo);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = new Object[]{msgVo, messageCb};
                    handler.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.what = 1;
                message.obj = new Object[]{msgVo, messageCb};
                handler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.what = 1;
            message.obj = new Object[]{msgVo, messageCb};
            handler.sendMessage(message);
        }

    }

    /**
     * Does nothing until an IM user is set, and reports its result only through the logging
     * callback.
     */
    public static void readack(String toId) {
        if(MyApplication.getImUser() != null) {
            MessageData messageData = new MessageData();
            messageData.setCommand(IMCommand.READACK.getCommand());//已读回执
            messageData.setUserId(MyApplication.getImUser().getUserId());
            messageData.setToId(toId);
            send(messageData);
        }
    }

    /**
     * Throttles online queries per user. The first call records the time and sends; later calls
     * send only if more than 30000 ms have passed since that recorded time. The time is never
     * refreshed here, so with a record at t=0 a call at 20 s is skipped, while calls at 31 s and
     * 40 s both send.
     */
    public static void sendOnlineUser(String toId) {
        if(MyApplication.getImUser() != null) {
            if (onlineUserMap.containsKey(toId)) {//已经记录
                Map<String, Object> map = (Map<String, Object>) onlineUserMap.get(toId);
                Date time = (Date) map.get("time");
                if ((new Date().getTime() - time.getTime()) > 30000) {//超过30秒
                    MessageData messageData = new MessageData();
                    messageData.setCommand(IMCommand.ONLINEUSER.getCommand());//在线用户
                    messageData.setUserId(MyApplication.getImUser().getUserId());
                    messageData.setToId(toId);
                    send(messageData);
                }
            } else {//没有记录
                Map<String, Object> map = new HashMap<>();
                map.put("time", new Date());
                map.put("online", false);
                onlineUserMap.put(toId, map);

                MessageData messageData = new MessageData();
                messageData.setCommand(IMCommand.ONLINEUSER.getCommand());//在线用户
                messageData.setUserId(MyApplication.getImUser().getUserId());
                messageData.setToId(toId);
                send(messageData);
            }
        }
    }

    public static Boolean isUserOnline(String userId) {
        // Returns false for users never queried; a stored "online" value is unboxed, so every
        // entry must hold a Boolean there.
        Map<String, Object> map = (Map<String, Object>) onlineUserMap.get(userId);
        if(map == null){
            return false;
        }
        boolean online = (Boolean) map.get("online");
        return online;
    }

    public static void RefreshChatFragment(){
        // Posts an empty JSONObject to the named LiveEventBus channel; subscribers decide what
        // refreshing means.
        LiveEventBus.get("RefreshChatFragment").post(new JSONObject());
    }

    public static void RefreshBootFragment(){
        LiveEventBus.get("RefreshBootFragment").post(new JSONObject());
    }

    //服务端消息验证，通过后再发送
    public static void MsgVerify(MessageData msgVo) {
        // Captured now: send() has just stored this message's callback, so later sends that
        // overwrite the field do not change which callback this verification reports to.
        MessageCallBack cb = messageCallBackVo;
        Map<String, Object> params =new HashMap<>();
        params.put("command",msgVo.getCommand());
        params.put("userId",msgVo.getUserId());
        params.put("toId",msgVo.getToId());
        params.put("chatType",msgVo.getChatType());
        params.put("message",msgVo.getMessage());
        params.put("messageType",msgVo.getMessageType());
        params.put("exists",msgVo.getExists());
        System.out.println("====map===="+params);
        // The message fields are posted to the verification endpoint. A response with code "200"
        // queues the write with handler code 1; any other response shows a failure toast and fails
        // the callback.
        OkhttpUtils.getInstance(MyApplication.getContext()).Post("http://im-server.example:9803/camel/business/member/MsgVerify",params,new HttpCallBack<String>(){
            @Override
            public void onSuccess(Object tag, String response) {
                System.out.println("=====MsgVerify======" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    jsonObject.getJSONObject("data");
                    Message message = new Message();
                    message.what = 1;
                    message.obj = new Object[]{msgVo, cb};
                    handler.sendMessage(message);
                }else{
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "发送失败，请稍后再试！";
                    handler.sendMessage(message);
                    cb.onFail();
                }
            }
            @Override
            public void onFail(Object tag, String response) {
                Message message = new Message();
                message.what = 0;
                message.obj = "发送失败，请稍后再试！";
                handler.sendMessage(message);
                cb.onFail();
            }
        });
    }

}

/*
 * Netty inbound handler for an instant-messaging client: it turns each JSON frame from the server
 * into local effects and drives reconnection when the channel drops or fails. channelRead parses
 * the frame into a MessageData and branches on its command code. Depending on the command, it
 * posts LiveEventBus events, starts call screens, shows a logout dialog, or writes chat records
 * and conversation-list rows through the DAOs held by MyApplication. Connection state is shared
 * through static fields on NettyIMClient (login status, reconnect flag, last receive time,
 * online-user map), which channelInactive and exceptionCaught update before calling
 * NettyIMClient.connect.
 */
package com.valbetro.xqj.nettyim.handler;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.entity.NotificationVo;
import com.valbetro.xqj.nettyim.ImUser;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.utils.ChatMessageUtils;
import com.valbetro.xqj.nettyim.utils.GetImUserInforUtils;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.nettyim.vo.GroupRecordsVo;
import com.valbetro.xqj.nettyim.vo.ImUserVO;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.message.AudioCallActivity;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.message.SysMsgActivity;
import com.valbetro.xqj.ui.message.VideoCallActivity;
import com.valbetro.xqj.ui.mine.SetingActivity;
import com.valbetro.xqj.ui.mine.seting.CustomerActivity;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户端
 */
public class ChatHandler extends ChannelInboundHandlerAdapter {

    /**
     * Only logs the short channel id; activation triggers no login or other state change here.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        System.out.println("===活跃通道==" + ctx.channel().id().asShortText());
    }

    /**
     * On disconnect, any nonzero login status is forced to -1, and a reconnect is attempted only
     * while NettyIMClient.isconnect is true. So clearing that flag before closing the channel is
     * what keeps a deliberate close from reconnecting.
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        System.out.println("===不活跃通道==" + ctx.channel().id().asShortText());
        System.out.println("===不活跃通道==" + NettyIMClient.isconnect);
        // A status of exactly 0 is left as it is; only other values are overwritten with -1.
        if(NettyIMClient.loginfutureisSuccess!=0){
            NettyIMClient.loginfutureisSuccess = -1;
        }
        if(NettyIMClient.isconnect){
            NettyIMClient.connect();
        }
    }

    /**
     * Handles one decoded frame. Every path that reaches the end forwards the frame to the next
     * handler. Branches that return early (call signalling and duplicate chat records) do not
     * forward it.
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object obj) throws Exception {
        System.out.println("==收到消息===" + obj);
        // The receive timestamp is stamped on the shared client before parsing, so any frame
        // counts as traffic even if its command is ignored below.
        NettyIMClient.Time_receive=System.currentTimeMillis();
        // The pipeline must deliver a String here; any other object type fails the cast and ends
        // up in exceptionCaught, which reconnects.
        MessageData message = JSONObject.parseObject(((String) obj), MessageData.class);
        Integer command = message.getCommand();
        // Registration and login results are re-published as small {code, msg} JSON objects on
        // buses named after the command. Listeners on "REGISTERACK" and "LOGINACK" receive them.
        if (command == IMCommand.REGISTERACK.getCommand()) {
            JSONObject obj1=new JSONObject();
            obj1.put("code",message.getMessageCode());
            obj1.put("msg",message.getMessage());
            LiveEventBus.get("REGISTERACK").post(obj1);
        }  else if (command == IMCommand.LOGINACK.getCommand()) {
            JSONObject obj1=new JSONObject();
            obj1.put("code",message.getMessageCode());
            obj1.put("msg",message.getMessage());
            LiveEventBus.get("LOGINACK").post(obj1);
        } else if (command == IMCommand.LOGOUTACK.getCommand()) {
            // The copy is needed because message is reassigned later in this method, so the
            // anonymous Runnable cannot capture it directly.
            MessageData finalMessage = message;
            // The dialog must be built on the UI thread of whatever activity is on top when the
            // frame arrives. Confirming it dismisses the dialog and runs the logout flow on that
            // activity.
            MyApplication.getTopActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainOkDialog okDialog=new MainOkDialog(MyApplication.getTopActivity(),""+ finalMessage.getMessage());
                    okDialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            okDialog.dismiss();
                            SetingActivity.QuitLogin(MyApplication.getTopActivity());
                        }
                    }).show();
                }
            });
        } else if (command == IMCommand.PING.getCommand()) {

        } else if (command == IMCommand.UNDELIVERED.getCommand()) {

        } else if (command == IMCommand.READACK.getCommand()) {

        } else if (command == IMCommand.CHATSINGLECXL.getCommand()) {
            // Handles withdrawal of a one-to-one message. The conversation row is looked up by the
            // other party: toId when this user sent the message, otherwise the sender's userId.
            String content = ChatMessageUtils.getContent(message);
            ChatListVo vo=null;
            if(message.getUserId().equals(MyApplication.getImUser().getUserId())){
                vo=MyApplication.getDBChatListDao().getChatListVo(message.getToId(),null,content,""+message.getMessageType());
            }else{
                vo=MyApplication.getDBChatListDao().getChatListVo(message.getUserId(),null,content,""+message.getMessageType());
            }
            // Only rows still at status 1 are moved to status 3. A second withdrawal frame for the
            // same message finds status 3 and posts nothing.
            if (vo!=null&&vo.getStatus()==1){
                MyApplication.getDBChatListDao().updateStatus(vo.getId(), 3);
                LiveEventBus.get("ChatsingleCancel_mess").post(vo.getId());
            }
            // The stored record is matched on sender, receiver, text and type, independently of
            // the conversation-row lookup above. Either, both or neither may be updated.
            ChatRecordsVo vo1 = MyApplication.getDBChatRecordsDao().getChatRecords(message.getUserId(), null, message.getToId(), "" + message.getMessage(), "" + message.getMessageType());
            if (vo1!=null&&vo1.getStatus()==1){
                MyApplication.getDBChatRecordsDao().updateStatus(vo1.getId(), 3);
                LiveEventBus.get("ChatsingleCancel_chat").post(vo1.getId());
            }
        } else if (command == IMCommand.SHIELD.getCommand()) {
            System.out.println("======拉黑=====");
            LiveEventBus.get("SHIELD").post(message);
        } else if (command == IMCommand.CHATSINGLE.getCommand()) {

            // Type 6 frames are call signalling. If this user is the sender, the frame only goes
            // to the "AudioCall" bus. Otherwise the incoming-call screen is opened when
            // StringUtils.isNOtNullOrEmpty is false for the message text. When neither holds, the
            // frame falls through and is stored like an ordinary chat message.
            if (message.getMessageType()==6){
                if(message.getUserId().equals(MyApplication.getImUser().getUserId())){
                    LiveEventBus.get("AudioCall").post(message);
                    if (!message.getUserId().equals(MyApplication.getImUser().getUserId()) && (message.getMessageId()!=null)) {
                        MessageData chatack=new MessageData();
                        chatack.setCommand(IMCommand.CHATSINGLEACK.getCommand());
                        chatack.setMessageId(message.getMessageId());
                        NettyIMClient.send(chatack);
                    }
                    return;
                }else if(!StringUtils.isNOtNullOrEmpty(message.getMessage().toString())){
                    System.out.println("====语音通话====");
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an activity. The "from" type extra marks the
                    // screen as the receiving side.
                    Intent intent = new Intent(MyApplication.getContext(), AudioCallActivity.class);
                    intent.putExtra("touserId",""+message.getUserId());
                    intent.putExtra("nickName",message.getNickName());
                    intent.putExtra("avatar",message.getAvatar());
                    intent.putExtra("messid",message.getMessageId());
                    intent.putExtra("type","from");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                    // The acknowledgement goes only for frames sent by someone else that carry a
                    // message id, and it is sent before returning so the server sees the call
                    // frame as delivered.
                    if (!message.getUserId().equals(MyApplication.getImUser().getUserId()) && (message.getMessageId()!=null)) {
                        MessageData chatack=new MessageData();
                        chatack.setCommand(IMCommand.CHATSINGLEACK.getCommand());
                        chatack.setMessageId(message.getMessageId());
                        NettyIMClient.send(chatack);
                    }
                    return;
                }
            }else if (message.getMessageType()>=60&&message.getMessageType()<=69){
                if (message.getMessageType()==69){
                    // From here on, every field read from message comes from the unwrapped inner
                    // frame, including userId, time and messageId used for the acknowledgement,
                    // the duplicate check and the storage.
                    message=JSONObject.parseObject(message.getExists(),MessageData.class);
                    LiveEventBus.get("AudioCall").post(message);
                }else{
                    LiveEventBus.get("AudioCall").post(message);
                    if (!message.getUserId().equals(MyApplication.getImUser().getUserId()) && (message.getMessageId()!=null)) {
                        MessageData chatack=new MessageData();
                        chatack.setCommand(IMCommand.CHATSINGLEACK.getCommand());
                        chatack.setMessageId(message.getMessageId());
                        NettyIMClient.send(chatack);
                    }
                    return;
                }
            }else if (message.getMessageType()==7){
                if(message.getUserId().equals(MyApplication.getImUser().getUserId())){
                    System.out.println("======自己拨打的通话====");
                    LiveEventBus.get("VideoCall").post(message);
                    if (!message.getUserId().equals(MyApplication.getImUser().getUserId()) && (message.getMessageId()!=null)) {
                        MessageData chatack=new MessageData();
                        chatack.setCommand(IMCommand.CHATSINGLEACK.getCommand());
                        chatack.setMessageId(message.getMessageId());
                        NettyIMClient.send(chatack);
                    }
                    return;
                }else if(!StringUtils.isNOtNullOrEmpty(message.getMessage().toString())){
                    System.out.println("======视频通话====");
                    Intent intent = new Intent(MyApplication.getContext(), VideoCallActivity.class);
                    intent.putExtra("touserId",""+message.getUserId());
                    intent.putExtra("nickName",message.getNickName());
                    intent.putExtra("avatar",message.getAvatar());
                    intent.putExtra("messid",message.getMessageId());
                    intent.putExtra("type","from");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                    if (!message.getUserId().equals(MyApplication.getImUser().getUserId()) && (message.getMessageId()!=null)) {
                        MessageData chatack=new MessageData();
                        chatack.setCommand(IMCommand.CHATSINGLEACK.getCommand());
                        chatack.setMessageId(message.getMessageId());
                        NettyIMClient.send(chatack);
                    }
                    return;
                }
            }else if (message.getMessageType()>=70&&message.getMessageType()<=79){
                if (message.getMessageType()==79){
                    message=JSONObject.parseObject(message.getExists(),MessageData.class);
                    LiveEventBus.get("VideoCall").post(message);
                }else{
                    LiveEventBus.get("VideoCall").post(message);
                    if (!message.getUserId().equals(MyApplication.getImUser().getUserId()) && (message.getMessageId()!=null)) {
                        MessageData chatack=new MessageData();
                        chatack.setCommand(IMCommand.CHATSINGLEACK.getCommand());
                        chatack.setMessageId(message.getMessageId());
                        NettyIMClient.send(chatack);
                    }
                    return;
                }
            }


            // The record is built before the duplicate check and the 500 test. It is either
            // persisted or only posted for a refresh, depending on the message code.
            ChatRecordsVo vo = new ChatRecordsVo();
            vo.setUserid(message.getUserId());
            vo.setFriendid(message.getToId());
            vo.setChatType(message.getChatType());
            vo.setName(message.getNickName());
            vo.setAvatar(message.getAvatar());
            vo.setContent(message.getMessage().toString());
            vo.setContentType(message.getMessageType());
            vo.setStatus(1);
            vo.setExist(message.getExists());
            vo.setTime(message.getTime());
            vo.setMessageId(message.getMessageId());
            vo.setIdentifier(message.getIdentifier());
            vo.setMessageCode(message.getMessageCode());


            // The acknowledgement is sent before the duplicate check, so a frame that is already
            // stored is still acknowledged to the server.
            if (!message.getUserId().equals(MyApplication.getImUser().getUserId()) && (message.getMessageId()!=null)) {
                MessageData chatack=new MessageData();
                chatack.setCommand(IMCommand.CHATSINGLEACK.getCommand());
                chatack.setMessageId(message.getMessageId());
                NettyIMClient.send(chatack);
            }

            String exists = message.getExists();
            // A plain substring test on the raw exists JSON selects authentication-status updates.
            // The "status" field is then copied onto the in-memory member as a long; getLongValue
            // gives 0 when the field is absent.
            if (StringUtils.isNOtNullOrEmpty(exists)&& exists.contains("\"type\":\"CheckAuthen\"")){
                JSONObject jsonObject = JSONObject.parseObject(exists);
                MyApplication.getMember().setIsauthentication(jsonObject.getLongValue("status"));
            }


            // Duplicate detection uses sender, receiver, message id, time and text. A match
            // returns early, which also skips the conversation-list update and the fireChannelRead
            // at the end.
            boolean ishave = MyApplication.getDBChatRecordsDao().IshaveChatRecord(message.getUserId(), message.getToId(), ""+message.getMessageId(), message.getTime(),message.getMessage().toString());
            System.out.println("=====ishave===="+ishave);
            if (ishave){
              return;
            }

            // Frames with message code 500 are not stored or counted as unread. The built record
            // is only posted so an open chat screen can refresh.
            if (message.getMessageCode() != null &&
                    message.getMessageCode() == 500) {

                LiveEventBus.get("RefreshChatRecords").post(vo);
            } else {
                MyApplication.getDBChatRecordsDao().addChatRecords(vo);
                ChatListVo chatvo = null;
                System.out.println("===getImUser====" + MyApplication.getImUser().toString());
                // admin records whether this user sent the message. Self-sent messages update the
                // list row for the recipient and never raise a notification.
                Boolean admin = true;
                if (message.getUserId().equals(MyApplication.getImUser().getUserId())) {
                    // For a self-sent message, message's userId, nickname and avatar are
                    // overwritten with the peer's details. The list row below is then keyed by the
                    // peer, not by this user. They come from the existing list row if there is
                    // one, otherwise from GetImUserInforUtils.
                    chatvo = MyApplication.getDBChatListDao().getChatListVo(null,""+message.getToId(),null);
                    if(chatvo!=null){
                        message.setUserId(chatvo.getUserid());
                        message.setNickName(chatvo.getName());
                        message.setAvatar(chatvo.getAvatar());
                    }else{
                        ImUser imUser = GetImUserInforUtils.getImUserInfor(message.getToId());
                        message.setUserId(imUser.getUserId());
                        message.setNickName(imUser.getUserName());
                        message.setAvatar(imUser.getAvatar());
                    }
                } else {
                    admin = false;
                    chatvo = MyApplication.getDBChatListDao().getChatListVo(null,""+message.getUserId(),null); //会话列表中的对方信息
                }
                System.out.println("====vo===="+admin+"====="+chatvo);
                Integer NoRead=0;
                Integer IsTop=0;
                Boolean isAdd=true;
                // With no existing row, a new one is created with unread 0 and not pinned.
                // Otherwise the previous unread count and pin flag are carried over, and the row
                // is updated instead of inserted.
                if (chatvo == null) {
                    chatvo=new ChatListVo();
                    isAdd=true;
                }else{
                    NoRead=chatvo.getNoread();
                    IsTop=chatvo.getIstop();
                    isAdd=false;
                }

                // A type 69 or 79 result frame whose text starts with the tested prefix does not
                // add to the unread count. Example: an existing row with 3 unread stays at 3 for
                // such a frame but becomes 4 for a normal text message.
                Boolean intercept=false;
               if(message.getMessageType()==79||message.getMessageType()==69){
                   if((""+message.getMessage()).startsWith("通话时长")){
                       intercept=true;
                   }
              }

                chatvo.setUserid(message.getUserId());
                chatvo.setChatType(message.getChatType());
                chatvo.setName(message.getNickName());
                chatvo.setAvatar(message.getAvatar());
                chatvo.setContent(ChatMessageUtils.getContent(message));
                chatvo.setContentType(message.getMessageType());
                chatvo.setStatus(1);
                if(intercept){
                    chatvo.setNoread(NoRead);
                }else{
                    chatvo.setNoread(NoRead+1);
                }
                chatvo.setIstop(IsTop);
                chatvo.setTime(message.getTime());
                // If the chat screen or customer-service screen is in front and showing this
                // peer's id, the unread count is forced to 0 whatever was computed above.
                if((ChatActivity.isForeground&&ChatActivity.idStr.equals(chatvo.getUserid()))||
                        (CustomerActivity.isForeground&&CustomerActivity.idStr.equals(chatvo.getUserid()))){
                    chatvo.setNoread(0);
                }
                // The row is inserted or updated only after all fields, including the final unread
                // count, are set.
                if (isAdd) {
                    MyApplication.getDBChatListDao().addChatList(chatvo);
                } else {
                    MyApplication.getDBChatListDao().updateVo(chatvo);
                }
                // Listeners for "UnReadMSGNum" are triggered only when the saved row still has
                // unread messages, so an open chat screen causes no badge refresh.
                if(chatvo.getNoread()>0){
                    LiveEventBus.get("UnReadMSGNum").post("");
                }

                System.out.println("====XX====="+admin+"==="+message.getUserId()+"===="+MyApplication.getMember().getId());
                // The notification uses the list row's values and passes the avatar through
                // FileUpdateServerUtils.replaceUrl.
                if (!admin) {
                        NotificationVo notifice = new NotificationVo();
                        notifice.setUserid(chatvo.getUserid());
                        notifice.setAvatar(FileUpdateServerUtils.replaceUrl(chatvo.getAvatar()));
                        notifice.setName(chatvo.getName());
                        notifice.setContent(chatvo.getContent());
                        notifice.setChatType(chatvo.getChatType());
                        notifice.setContentType(chatvo.getContentType());
                        LiveEventBus.get("Notification").post(notifice);
                }
            }
        } else if (command == IMCommand.CHATGROUP.getCommand()) {

            // A group message is always stored, with no duplicate check and no acknowledgement.
            // Its list row is keyed by group id, has chat type 4 and uses the group's name and
            // avatar instead of the sender's.
            GroupRecordsVo vo = new GroupRecordsVo();
            vo.setUserid(message.getUserId());
            vo.setGroupid(message.getGroupId());
            vo.setName(message.getNickName());
            vo.setAvatar(message.getAvatar());
            vo.setContent(message.getMessage().toString());
            vo.setContentType(message.getMessageType());
            vo.setStatus(1);
            vo.setExist(message.getExists());
            vo.setTime(message.getTime());
            vo.setMessageId(message.getMessageId());
            MyApplication.getDBGroupRecordsDao().addChatRecords(vo);

                ChatListVo chatvo = MyApplication.getDBChatListDao().getChatListVo(null,null,""+message.getGroupId());
                System.out.println("====vo===="+chatvo);
                Integer NoRead=0;
                Integer IsTop=0;
                Boolean isAdd=true;
                if (chatvo == null) {
                    chatvo=new ChatListVo();
                    isAdd=true;
                }else{
                    NoRead=chatvo.getNoread();
                    IsTop=chatvo.getIstop();
                    isAdd=false;
                }

                chatvo.setUserid(message.getUserId());
                chatvo.setGroupid(message.getGroupId());
                chatvo.setChatType(4);
                chatvo.setName(message.getGroupName());
                chatvo.setAvatar(message.getGroupAvatar());
                chatvo.setContent(ChatMessageUtils.getContent(message));
                chatvo.setContentType(message.getMessageType());
                chatvo.setStatus(1);
                // Group rows always gain one unread, with no foreground-screen reset as in
                // one-to-one chat.
                chatvo.setNoread(NoRead+1);
                chatvo.setIstop(IsTop);
                chatvo.setTime(message.getTime());
                if (isAdd){
                    MyApplication.getDBChatListDao().addChatList(chatvo);
                }else{
                    MyApplication.getDBChatListDao().updateVo(chatvo);
                }

        } else if (command == IMCommand.ADDFRIEND.getCommand()) {

            // A friend request carries the requester as an ImUserVO JSON in the message text. Its
            // list row has chat type 2, a fixed title, and the requester's nickname as content.
            ImUserVO friend = JSONObject.parseObject(message.getMessage().toString(), ImUserVO.class);
            // The existing-row lookup uses friend.getId(), while the row written below stores
            // friend.getUserId() as its user id.
            ChatListVo chatvo = MyApplication.getDBChatListDao().getChatListVo(null, "" + friend.getId(), null);
            System.out.println("====vo===="+chatvo);
            Integer NoRead=0;
            Integer IsTop=0;
            Boolean isAdd=true;
            if (chatvo == null) {
                chatvo=new ChatListVo();
                isAdd=true;
            }else{
                NoRead=chatvo.getNoread();
                IsTop=chatvo.getIstop();
                isAdd=false;
            }

            chatvo.setUserid(friend.getUserId());
            chatvo.setChatType(2);
            chatvo.setName("好友添加申请");
            chatvo.setAvatar(friend.getAvatar());
            chatvo.setContent(friend.getUserNickname());
            chatvo.setContentType(1);
            chatvo.setStatus(1);
            chatvo.setNoread(NoRead+1);
            chatvo.setIstop(IsTop);
            chatvo.setTime(message.getTime());
            if (isAdd){
                MyApplication.getDBChatListDao().addChatList(chatvo);
            }else{
                MyApplication.getDBChatListDao().updateVo(chatvo);
            }

        } else if (command == IMCommand.ADDFRIENDAGREE.getCommand()) {
            // An accepted request refreshes the friend's list row as chat type 3 with a greeting.
            // It also adds the same greeting as a chat record from the friend to this user, marked
            // with an intro line.
            ImUserVO friend = JSONObject.parseObject(message.getMessage().toString(), ImUserVO.class);
            ChatListVo chatvo = MyApplication.getDBChatListDao().getChatListVo(null, "" + friend.getId(), null);
            Integer NoRead=0;
            Integer IsTop=0;
            Boolean isAdd=true;
            if (chatvo == null) {
                chatvo=new ChatListVo();
                isAdd=true;
            }else{
                NoRead=chatvo.getNoread();
                IsTop=chatvo.getIstop();
                isAdd=false;
            }

            chatvo.setUserid(friend.getUserId());
            chatvo.setChatType(3);
            chatvo.setName(friend.getUserNickname());
            chatvo.setAvatar(friend.getAvatar());
            chatvo.setContent("你好！我是" + friend.getUserNickname());
            chatvo.setContentType(1);
            chatvo.setStatus(1);
            chatvo.setNoread(NoRead+1);
            chatvo.setIstop(IsTop);
            chatvo.setTime(message.getTime());
            if (isAdd){
                MyApplication.getDBChatListDao().addChatList(chatvo);
            }else{
                MyApplication.getDBChatListDao().updateVo(chatvo);
            }


            // This record bypasses the duplicate check used for ordinary chat, so each acceptance
            // frame adds one more greeting record.
            ChatRecordsVo vo = new ChatRecordsVo();
            vo.setUserid(friend.getUserId());
            vo.setFriendid(MyApplication.getImUser().getUserId());
            vo.setName(friend.getUserNickname());
            vo.setAvatar(friend.getAvatar());
            vo.setContent("你好！我是" + friend.getUserNickname());
            vo.setContentType(1);
            vo.setIntro("好友添加成功");
            vo.setStatus(1);
            vo.setTime(message.getTime());

            MyApplication.getDBChatRecordsDao().addChatRecords(vo);



        }else if (command == IMCommand.ONLINEUSER.getCommand()) {
            // Presence data comes from exists JSON with "userid" and "time" fields. A missing or
            // unparsable time marks the user offline; any time value marks them online.
            JSONObject Obj = JSONObject.parseObject(message.getExists());
            String userid=Obj.getString("userid");
            Date dateval=Obj.getDate("time");
            Map<String, Object> mobilemap = new HashMap<>();
            // The stored "time" is the local receive time, not the server's value. Entries in the
            // shared map are replaced per user id, so only the latest state is kept.
            mobilemap.put("time",new Date());
            if(dateval==null){
                mobilemap.put("online",false);
            }else{
                mobilemap.put("online",true);
            }
            NettyIMClient.onlineUserMap.put(userid,mobilemap);
            // Both refresh events carry an empty string, which acts only as a trigger for
            // listeners.
            LiveEventBus.get("RefresHomeAdapter").post(new String());
            LiveEventBus.get("RefresMessAdapter").post(new String());
        }else if (command == IMCommand.SYSTEMMSG.getCommand()) {
            // System messages are stored like chat records but without a duplicate check. Their
            // list row is keyed by sender id with chat type 1.
            ChatRecordsVo vo = new ChatRecordsVo();
            vo.setUserid(message.getUserId());
            vo.setFriendid(message.getToId());
            vo.setName(message.getNickName());
            vo.setAvatar(message.getAvatar());
            vo.setContent(message.getMessage().toString());
            vo.setContentType(message.getMessageType());
            vo.setStatus(1);
            vo.setExist(message.getExists());
            vo.setTime(message.getTime());
            vo.setMessageId(message.getMessageId());
            MyApplication.getDBChatRecordsDao().addChatRecords(vo);

            ChatListVo chatvo = MyApplication.getDBChatListDao().getChatListVo(null,""+message.getUserId(),null);
            Integer NoRead=0;
            Integer IsTop=0;
            Boolean isAdd=true;
            if (chatvo != null) {
                NoRead=chatvo.getNoread();
                IsTop=chatvo.getIstop();
                isAdd=false;
            }else{
                chatvo=new ChatListVo();
                isAdd=true;
            }
            chatvo.setUserid(message.getUserId());
            chatvo.setChatType(1);
            chatvo.setName(message.getNickName());
            chatvo.setAvatar(message.getAvatar());
            chatvo.setContent(ChatMessageUtils.getContent(message));
            chatvo.setContentType(message.getMessageType());
            chatvo.setStatus(1);
            chatvo.setNoread(NoRead+1);
            chatvo.setIstop(IsTop);
            chatvo.setTime(message.getTime());
            // While the system-message screen is in front, the row's unread count is saved as 0.
            if (SysMsgActivity.isForeground){
                chatvo.setNoread(0);
            }
            if (isAdd){
                MyApplication.getDBChatListDao().addChatList(chatvo);
            }else{
                MyApplication.getDBChatListDao().updateVo(chatvo);
            }
            // The fallback title is set only after the row is saved, so it reaches the
            // notification but not the stored row.
            if(!StringUtils.isNOtNullOrEmpty(chatvo.getName())){
               chatvo.setName("系统消息");
            }
            // The notification is skipped when the sender id equals the logged-in member id,
            // compared as strings.
            if(!message.getUserId().equals(""+MyApplication.getMember().getId())){
                NotificationVo notifice=new NotificationVo();
                notifice.setUserid(chatvo.getUserid());
                notifice.setAvatar(FileUpdateServerUtils.replaceUrl(chatvo.getAvatar()));
                notifice.setName(chatvo.getName());
                notifice.setContent(chatvo.getContent());
                notifice.setChatType(chatvo.getChatType());
                notifice.setContentType(chatvo.getContentType());
                LiveEventBus.get("Notification").post(notifice);
            }
        }
        // Passing the raw frame on lets later handlers in the pipeline see it. Early returns above
        // skip this call.
        ctx.fireChannelRead(obj);

    }


    /**
     * Any pipeline exception marks login as failed (-1) and reconnects. Unlike channelInactive,
     * this does not check NettyIMClient.isconnect first.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        System.out.println("==链接异常==="+cause.getMessage());
        cause.printStackTrace();
        NettyIMClient.loginfutureisSuccess=-1;
        NettyIMClient.connect();
    }


}

/*
 * Runs a one-to-one chat screen with the peer whose id arrives in the intent. History is read from
 * the local database a page at a time and put at the front of beanList, which ChatAdapter
 * displays. Text goes out through NettyIMClient. Files are uploaded first and then sent as their
 * URL. Each outgoing row carries an identifier equal to its index minus prependedCount; upload
 * keys, IM echoes and failures carry it back, and rowOf maps it to the row again. Callbacks and
 * other screens reach the UI through handler's numbered cases, and the static idStr and
 * handlerstatic expose which chat is open.
 */
package com.valbetro.xqj.ui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.util.Log;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.ChatAdapter;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.dialog.MainDialogs;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.dialog.RippleDialog;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.handler.MessageCallBack;
import com.valbetro.xqj.nettyim.handler.MessageData;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.MsgTypeUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.audiorecord.AudioRecordUtils;
import com.valbetro.xqj.utils.audiorecord.PcmToWavUtil;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.valbetro.xqj.utils.voide.VideoUtils;
import com.valbetro.xqj.view.MarqueeTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    PullToRefreshListView listv;
    ImageView chatsend;
    ImageView chatadd;
    EditText edit;
    ChatAdapter adapter;
    /**
     * Rows in display order, oldest first. History pages are inserted at index 0 and new messages
     * are appended, and the adapter is given this same list.
     */
    List<ChatRecordsVo> beanList = new ArrayList<>();
    /**
     * False when no chat-list entry existed for this peer at creation, so the first send through
     * updateChatList adds one and then sets it to true.
     */
    Boolean isChatListHave = true;
    /**
     * Content type of the last uploaded file, set in the upload success callbacks just before
     * sendMsg.
     */
    Integer MsgType = 0;
    /**
     * Duration in milliseconds of the last recording or measured video. sendMsg and sendFile send
     * it as whole seconds, so 4500 becomes "4".
     */
    long wavDura = 0;
    LinearLayout lin;
    MainDialog dialog;
    MainDialogs dialogs;
    /**
     * Identifier of the row most recently added or resent. sendFile passes it as the upload key,
     * so it must be set before each upload starts.
     */
    Integer listposition = -1;
    int prependedCount = 0;      //Rows inserted at the front of beanList by history loading
    /**
     * Peer id of the open chat. It is set by each instance in onCreate and onResume, and reset to
     * "" in onDestroy by the instance that set it last.
     */
    public static String idStr = "";
    String chatType;
    String avatarStr;
    String nicknameStr;
    MarqueeTextView tips;
    LinearLayout autlin;
    TextView auttext;

    ChatListVo chatvo;
    /**
     * History page index. It is 0 for the newest page, and each pull-down raises it by one before
     * case 1 loads that page.
     */
    Integer pageNum = 0;
    Integer pageSize = 10;
    /**
     * Account status code from IsShield. Case 3 turns 1, 2, 10, 12, 13, 20, 22 and 23 into a
     * blocking dialog, and any other value shows nothing.
     */
    Integer isShield = 0;
    /**
     * Either "PIC" or "CALL", set by checkPermissionCamera. When the camera permission is granted,
     * case 6 opens the camera only for "PIC".
     */
    String CameraType = "PIC";
    /**
     * True between onResume and onPause. The record observer sends a read ack only while it holds.
     */
    public static Boolean isForeground = false;

    /**
     * Tip payload from GetChattips. Case 9 reads its "tips" text and its "mem" object.
     */
    JSONObject jstips = new JSONObject();
    /**
     * Holds the handler of the most recently created or resumed instance, and is cleared when that
     * instance is destroyed. sendhandler does nothing while it is unset.
     */
    static Handler handlerstatic;

    /**
     * Posts an empty message with the given code to the registered instance's handler, so the
     * codes mean what handleMessage's cases do.
     */
    public static void sendhandler(int num) {
        if (handlerstatic != null) {
            handlerstatic.sendEmptyMessage(num);
        }
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar sb = new StatusBar(this);
        sb.setColor(R.color.transparent);
        sb.setTextColor(true);
        setContentView(R.layout.activity_chat);
        MyApplication.setActivity(this);
        // Registered before any async work starts, so sendhandler reaches this instance even while
        // it is still being set up.
        handlerstatic = handler;
        //接收传递过来的参数
        Intent intent = getIntent();
        idStr = intent.getStringExtra("id");
        avatarStr = intent.getStringExtra("avatar");
        nicknameStr = intent.getStringExtra("nickname");
        chatType = intent.getStringExtra("chatType");
        // A missing or empty chatType falls back to "3". The checks below treat "0" and "1"
        // specially, and chatType is also handed to the adapter.
        if (!StringUtils.isNOtNullOrEmpty(chatType)) {
            chatType = "3";
        }
        pageNum = 0;
        chatvo = MyApplication.getDBChatListDao().getChatListVo(null, idStr, null);
        ChatListVo vo = MyApplication.getDBChatListDao().getChatListVo("", idStr, "");
        System.out.println("===vovo=====" + vo);
        //清除未读聊天消息
        if (vo != null) {
            MyApplication.getDBChatListDao().updateNoRead(vo.getId(), 0);
            LiveEventBus.get("UnReadMSGNum").post("");
        }
        ImageView chatback = (ImageView) findViewById(R.id.chat_back);
        ImageView chatmenu = (ImageView) findViewById(R.id.chat_menu);
        LinearLayout titlelin = (LinearLayout) findViewById(R.id.chat_titlin);
        TextView chattitle = (TextView) findViewById(R.id.chat_title);
        LinearLayout chatcontent = (LinearLayout) findViewById(R.id.chat_content);
        tips = (MarqueeTextView) findViewById(R.id.chat_tips);
        autlin = (LinearLayout) findViewById(R.id.chat_aut_lin);
        auttext = (TextView) findViewById(R.id.chat_aut_text);
        LinearLayout chatsendlin = (LinearLayout) findViewById(R.id.chat_sendlin);
        ImageView chatvoice = (ImageView) findViewById(R.id.chat_voice);
        edit = (EditText) findViewById(R.id.chat_edit);
        chatsend = (ImageView) findViewById(R.id.chat_send);
        chatadd = (ImageView) findViewById(R.id.chat_add);
        ImageView chatphoto = (ImageView) findViewById(R.id.chat_photo);
        ImageView chatpicture = (ImageView) findViewById(R.id.chat_picture);
        ImageView chatvoicecall = (ImageView) findViewById(R.id.chat_voicecall);
        ImageView chatvideocall = (ImageView) findViewById(R.id.chat_videocall);
        ImageView chatgift = (ImageView) findViewById(R.id.chat_gift);
        lin = (LinearLayout) findViewById(R.id.chat_lin);

        chattitle.setText(nicknameStr);
        chatback.setOnClickListener(this);
        chatmenu.setOnClickListener(this);
        chatsend.setOnClickListener(this);
        chatadd.setOnClickListener(this);
        lin.setVisibility(View.GONE);
        chatphoto.setOnClickListener(this);
        chatpicture.setOnClickListener(this);
        chatvoicecall.setOnClickListener(this);
        chatvideocall.setOnClickListener(this);
        chatgift.setOnClickListener(this);
        chatgift.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
        autlin.setVisibility(View.GONE);
        SharedDataUtils.getCommon("AppControl");
        // Asynchronous. The status arrives later through handler case 3, which may show a dialog
        // that closes the screen.
        IsShield();
        // Tips are fetched only for chat types other than "0" and "1".
        if (!chatType.equals("0") && !chatType.equals("1")) {
            GetChattips();
        }
        // For chat type "1" the menu is hidden and the whole send bar is removed, leaving a
        // read-only view.
        if (chatType.equals("1")) {
            chatmenu.setVisibility(View.INVISIBLE);
            chatsendlin.setVisibility(View.GONE);
        }
        //监听输入框
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    chatsend.setVisibility(View.VISIBLE);
                    chatadd.setVisibility(View.GONE);
                } else {
                    chatsend.setVisibility(View.GONE);
                    chatadd.setVisibility(View.VISIBLE);
                }
            }
        });
        int statusBarHeight = StatusBar.getStatusBarHeight(this);
        System.out.println("====statusBarHeight===" + statusBarHeight);

        // Pulls the content up under the status bar by its height. The title bar is then made that
        // height plus 40dp, so its text sits below the bar: with a 72px bar and 40dp at density 3
        // (120px) the title is 192px tall.
        LinearLayout.LayoutParams chatcontentparams = (LinearLayout.LayoutParams) chatcontent.getLayoutParams();
        chatcontentparams.topMargin = -statusBarHeight;
        chatcontent.setLayoutParams(chatcontentparams);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) titlelin.getLayoutParams();
        params2.weight = -1;
        params2.height = statusBarHeight + DipPx.dip2px(ChatActivity.this, 40);
        titlelin.setLayoutParams(params2);

        listv = (PullToRefreshListView) findViewById(R.id.chat_listv);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");// 刷新时
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 下来达到一定距离时，显示的提示

        // A pull-down asks for the next older page. Case 1 prepends it and ends the refresh
        // spinner even when the page is empty.
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        //初始adapter
        adapter = new ChatAdapter(this, beanList, chatType, "" + MyApplication.getMember().getId());
        listv.setAdapter(adapter);
        // Loads page 0, the newest history, through the same path that pull-down uses.
        handler.sendEmptyMessage(1);
        //语音条
        AudioRecordUtils audio = new AudioRecordUtils();
        //动画对话框
        RippleDialog rippleDialog = new RippleDialog(ChatActivity.this);
        // Press-to-talk for voice messages. The account must have an avatar, and the recording
        // permission must already be granted. ACTION_DOWN starts recording, ACTION_CANCEL stops
        // and discards, and ACTION_UP converts the PCM cache into a timestamped WAV file.
        // Returning true consumes every event.
        chatvoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(ChatActivity.this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkPermissionAudio(false)) {
                        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                            rippleDialog.show();
                            wavDura = 0;
                            audio.startRecordAudio(ChatActivity.this);
                        } else if (event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
                            rippleDialog.dismiss();
                            audio.stopRecordAudio();
                        } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                            rippleDialog.dismiss();
                            audio.stopRecordAudio();
                            try {
                                String filename = MyApplication.getPath() + "/" + System.currentTimeMillis() + ".wav";
                                File myaacfile = new File(MyApplication.getPath());
                                File wavFile = new File(filename);
                                // Creates the storage folder if needed and starts from an empty
                                // file, so the conversion always writes a fresh WAV.
                                if (!myaacfile.exists()) {
                                    myaacfile.mkdirs();
                                }
                                if (wavFile.exists()) {
                                    wavFile.delete();
                                }
                                if (!wavFile.exists()) {
                                    wavFile.createNewFile();
                                }
                                PcmToWavUtil pww = new PcmToWavUtil();
                                pww.pcmToWav(AudioRecordUtils.audioCacheFilePath, filename, true);
                                wavDura = AudioRecordUtils.getWavDuration(wavFile.getPath());
                                System.out.println("====wavDura======" + wavDura);
                                // Only recordings longer than 1000 ms are sent: 800 ms shows the
                                // too-short toast, and 1500 ms is sent with a duration of "1".
                                if (wavDura > 1000) {
                                    sendFile("VOICE", wavFile, true);
                                } else {
                                    Toast.makeText(ChatActivity.this, "录音时长需大于1\"", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any failure while converting or sending shows a failure toast
                                // through case 0.
                                Message message = new Message();
                                message.what = 0;
                                message.obj = "发送失败";
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        // Without permission, the first touch of a press asks for it once. The
                        // flag stops a repeated request on every move event, and ACTION_UP clears
                        // it for the next press.
                        if (!isPermissionAudio) {
                            isPermissionAudio = true;
                            checkPermissionAudio(true);
                        }
                        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                            isPermissionAudio = false;
                        }
                    }
                }
                return true;
            }
        });
        chatvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ChatActivity.this, "长按录音！", Toast.LENGTH_LONG);
            }
        });

        //监听聊天数据,刷新消息
        LiveEventBus.get("RefreshChatRecords", ChatRecordsVo.class).observe(this, new Observer<ChatRecordsVo>() {
            @Override
            public void onChanged(ChatRecordsVo str) {
                // Records arriving while this screen is visible are acknowledged as read at once.
                if (isForeground) {
                    NettyIMClient.readack(idStr);
                }
                if (str.getFriendid().equals(idStr) || str.getUserid().equals(idStr)) {
                    System.out.println("=====chatRecordsVo=====" + str);
                    System.out.println("=====beanList=====" + beanList);
                    if (str.getContentType() == 1 || str.getContentType() == 2 || str.getContentType() == 3
                            || str.getContentType() == 4) {
                        System.out.println("====22=====" + beanList.size());
                        if (str.getUserid().equals("" + MyApplication.getMember().getId())) {
                            // For my own messages the echoed identifier maps back to the row the
                            // message was sent from, so status and server id are written onto that
                            // row. messageCode 500 marks it failed (6), and anything else marks it
                            // sent (1).
                            Integer listPosition = rowOf(str.getIdentifier());
                            // Covers the common case: the echoed row exists, so its status and
                            // server id are updated in place without adding a row.
                            if (beanList.size() > listPosition) {
                                System.out.println("====33=====" + beanList.get(listPosition));
                                if (str.getMessageCode() != null && str.getMessageCode() == 500) {
                                    beanList.get(listPosition).setStatus(6);
                                } else {
                                    beanList.get(listPosition).setStatus(1);
                                }
                                beanList.get(listPosition).setId(str.getId());
                                adapter.notifyDataSetChanged();
                            } else if (beanList.isEmpty()) {
                                beanList.add(str);
                                adapter.notifyDataSetChanged();
                            } else {
                                // When the echoed index is past the end, the last row stands in:
                                // size 5 gives index 4, and size 1 gives 0. The record is
                                // appended unless its content equals that row's.
                                int chatvisize = beanList.size() - 1;
                                int sizes = 0;
                                if (chatvisize > 0) {
                                    sizes = chatvisize;
                                } else {
                                    sizes = 0;
                                }
                                ChatRecordsVo chatvo = beanList.get(sizes);
                                System.out.println("====chatvo=======" + chatvo);
                                if (!chatvo.getContent().equals(str.getContent())) {
                                    beanList.add(str);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (str.getMessageCode() != null && str.getMessageCode() == 500) {
                                        beanList.get(sizes).setStatus(6);
                                    } else {
                                        beanList.get(sizes).setStatus(1);
                                    }
                                    beanList.get(sizes).setId(str.getId());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Preloading applies only to incoming records whose chatType is not 1.
                            // Images preload their own URL, and videos preload a cover URL made by
                            // replacing "m3u8" with "png".
                            String urlFile = "";
                            if (str.getChatType() != 1) {
                                if (str.getContentType() == 2) {
                                    //如果是图片预先加载一下
                                    urlFile = FileUpdateServerUtils.replaceUrl(str.getContent());
                                } else if (str.getContentType() == 4) {
                                    //如果是视频先预加载封面图
                                    urlFile = FileUpdateServerUtils.replaceUrl(str.getContent().replace("m3u8", "png"));
                                }
                            }
                            // Received images and video covers are preloaded and appended only
                            // once the drawable is ready, so the row appears with its image
                            // cached. If the preload fails the record is added all the same.
                            if (!urlFile.equals("")) {
                                Glide.with(ChatActivity.this).load(urlFile).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        beanList.add(str);
                                        adapter.notifyDataSetChanged();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        System.out.println("=====图片预加载成功===");
                                        beanList.add(str);
                                        adapter.notifyDataSetChanged();
                                        return false;
                                    }
                                }).preload();
                            } else {
                                beanList.add(str);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        beanList.add(str);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Decides whether updateChatList must create this peer's chat-list entry on the first
        // send.
        ChatListVo vo_chatList = MyApplication.getDBChatListDao().getChatListVo("", "" + idStr, "");
        if (vo_chatList == null) {
            isChatListHave = false;
        }
        //监听重发消息
        LiveEventBus.get("AgainSend", ChatRecordsVo.class).observe(this, new Observer<ChatRecordsVo>() {
            @Override
            public void onChanged(ChatRecordsVo chatvo) {
                System.out.println("==重发===" + chatvo);
                if (chatvo.getContentType() == 2 || chatvo.getContentType() == 3
                        || chatvo.getContentType() == 4) {
                    // Resent items reuse their row. messageId is taken as the identifier, so
                    // sendFile(..., false) and sendMsg both target the existing row instead of
                    // adding one.
                    listposition = chatvo.getMessageId();
                    if (chatvo.getContent().startsWith("http")) {
                        sendMsg(chatvo.getContent(), chatvo.getContentType(), "" + listposition);
                    } else {
                        sendFile(MsgTypeUtils.getType(chatvo.getContentType()), new File(chatvo.getContent()), false);
                    }
                } else if (chatvo.getContentType() == 1) {
                    listposition = chatvo.getMessageId();
                    sendMsg(chatvo.getContent(), chatvo.getContentType(), "" + listposition);
                }

            }
        });
        // Marks the newest row whose id matches the posted value with status 3, scanning from the
        // end and stopping at the first match, then redraws through case 7.
        LiveEventBus.get("ChatsingleCancel_chat", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer additional) {
                for (int i = beanList.size() - 1; i >= 0; i--) {
                    if (beanList.get(i).getId() == additional) {
                        beanList.get(i).setStatus(3);
                        handler.sendEmptyMessage(7);
                        break;
                    }
                }
            }
        });
        // A blocking event that involves the peer opens a dialog through case 8. Confirming it
        // closes this screen.
        LiveEventBus.get("SHIELD", MessageData.class).observe(this, new Observer<MessageData>() {
            @Override
            public void onChanged(MessageData str) {
                System.out.println("=======" + str.getUserId() + "====" + idStr);
                if (str.getUserId().equals(idStr) || str.getToId().equals(idStr)) {
                    final Message messa = new Message();
                    messa.what = 8;
                    messa.obj = "" + str.getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendMessage(messa);
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 refresh and toast obj, 1 load a history page, 2 store an uploaded
            // URL, 3 account status dialog, 4 open the profile, 5 gallery, 6 camera, 7 refresh, 8
            // blocking dialog, 9 show tips.
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    Toast.makeText(ChatActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    //获取初始化聊天记录
                    List<ChatRecordsVo> beanList2 = MyApplication.getDBChatRecordsDao().getChatRecordsList("" + MyApplication.getMember().getId(), idStr, pageNum, pageSize);
                    List<ChatRecordsVo> beanList3 = MyApplication.getDBChatRecordsDao().getChatRecordsList("" + MyApplication.getMember().getId(), idStr, pageNum + 1, pageSize);
                    if (beanList2.size() > 0) {
                        //反转
                        Collections.reverse(beanList2);
                        Date linTime = new Date();
                        if (beanList3.size() > 0) {
                            linTime = beanList3.get(0).getTime();
                        }
                        for (int i = 0; i < beanList2.size(); i++) {
                            if (linTime != null) {
                                beanList2.get(i).setTimes(linTime);
                            }
                            linTime = beanList2.get(i).getTime();//获得时间
                        }
                        // Prepending shifts the index of every row already shown by the size of
                        // the page, which prependedCount keeps.
                        beanList.addAll(0, beanList2);
                        prependedCount += beanList2.size();
                        System.out.println("===beanList====" + beanList);
                    }
                    adapter.notifyDataSetChanged();
                    listv.onRefreshComplete();
                    break;
                case 2:
                    String opstr = "" + msg.obj;
                    System.out.println("====sendFileUrl======" + opstr);
                    // Called after an upload succeeds. The row that showed the local path now gets
                    // the uploaded URL, so a later resend sees "http" and skips uploading again.
                    if (StringUtils.isNOtNullOrEmpty(opstr)) {
                        // obj must be "identifier;url" and must contain a ';'. A non-numeric or
                        // out-of-range index is swallowed by the catch, and only the keyboard is
                        // hidden.
                        String chatstop = opstr.split(";")[0];
                        String opstrs = opstr.split(";")[1];
                        try {
                            Integer listpa = rowOf(chatstop);
                            beanList.get(listpa).setContent(opstrs);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                    // Hides the soft keyboard after every upload result, whether or not the row
                    // was found.
                    InputMethodManager inputManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(edit.getWindowToken(), 2);
                    break;
                case 3:
                    String str = "";
                    if (isShield == 10 || isShield == 12 || isShield == 13) {
                        str = "账户不可用！";
                    } else if (isShield == 20 || isShield == 22 || isShield == 23) {
                        str = "对方账户不可用！";
                    } else if (isShield == 1) {
                        str = "你已拉黑对方！";
                    } else if (isShield == 2) {
                        str = "对方已拉黑！";
                    }
                    if (StringUtils.isNOtNullOrEmpty(str)) {
                        MainOkDialog dialog = new MainOkDialog(ChatActivity.this, str);
                        dialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
                    }
                    break;
                case 4:
                    Intent intent = new Intent(ChatActivity.this, PersonActivity.class);
                    intent.putExtra("id", idStr);
                    intent.putExtra("avatar", avatarStr);
                    intent.putExtra("nickname", nicknameStr);
                    intent.putExtra("sex", "");
                    startActivity(intent);
                    break;
                case 5:
                    ToPhoto();
                    break;
                case 6:
                    // After the camera permission is granted, the camera opens only if the request
                    // came from the photo button. A video call request must be tapped again.
                    if (CameraType.equals("PIC")) {
                        ToCamera();
                    }
                    break;
                case 7:
                    adapter.notifyDataSetChanged();
                    break;
                case 8:
                    // Shown on the application's top activity rather than this one, but confirming
                    // it still finishes this screen.
                    MainOkDialog dialog = new MainOkDialog(MyApplication.getTopActivity(), "" + msg.obj);
                    dialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
                    break;
                case 9:
                    // Shows the marquee only when "tips" has text. The verified line is built from
                    // the first five characters of "birth" plus "age" and "nation", so
                    // "1990-01-01" becomes "1990-".
                    if (jstips.size() > 0) {
                        if (StringUtils.isNOtNullOrEmpty(jstips.getString("tips"))) {
                            tips.setVisibility(View.VISIBLE);
                            tips.setText(jstips.getString("tips"));

                            // 设置文字大小
                            tips.setTextSize(40);
                            // 设置文字颜色
                            tips.setTextColor(Color.WHITE);
                            // 设置滚动速度
                            tips.setScrollSpeed(3);
                            tips.post(new Runnable() {
                                @Override
                                public void run() {
                                    tips.startScroll();
                                }
                            });
                        }
                        JSONObject mem = jstips.getJSONObject("mem");
                        if (mem.size() > 0) {
                            autlin.setVisibility(View.VISIBLE);
                            auttext.setText("已认证：" + mem.getString("birth").substring(0, 5) + "   " + mem.getString("age") + "   " + mem.getString("nation"));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_back:
                this.finish();
                break;
            case R.id.chat_menu:
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                    return;
                }
                initPopWindow(v);
                break;
            case R.id.chat_add:
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (lin.getVisibility() == View.VISIBLE) {
                    lin.setVisibility(View.GONE);
                } else {
                    lin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chat_send:
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String editstr = edit.getText().toString().trim();//获得文本框内容
                // A trimmed empty message is ignored. Otherwise the row is added at once with
                // status 5, and the echo later changes it to 1 or 6.
                if (StringUtils.isNOtNullOrEmpty(editstr)) {
                    ChatRecordsVo vo = new ChatRecordsVo();
                    vo.setAvatar(MyApplication.getMember().getAvatar());
                    vo.setContent(editstr + "");
                    vo.setUserid(MyApplication.getMember().getId() + "");
                    vo.setFriendid(idStr);
                    vo.setContentType(1);
                    // messageId equals the index the record gets on add, less prependedCount.
                    // With 7 rows and nothing prepended it is 7, and listposition becomes 7.
                    vo.setMessageId(beanList.size() - prependedCount);
                    vo.setStatus(5);
                    vo.setTime(new Date());
                    beanList.add(vo);
                    listposition = beanList.size() - 1 - prependedCount;
                    adapter.notifyDataSetChanged();
                    // The identifier sent with the message is listposition, so the echo and any
                    // failure can find this row again through rowOf.
                    sendMsg(editstr, 1, listposition + "");//发送消息
                    edit.setText("");//清空text文本内容
                }
                break;
            case R.id.chat_photo:
                if (!checkPermissionAlbum()) {
                    return;
                }
                ToPhoto();
                break;
            case R.id.chat_picture:
                if (!checkPermissionCamera("PIC")) {
                    return;
                }
                ToCamera();
                break;
            case R.id.chat_voicecall:
                if (MyApplication.getImUser() == null) {
                    Toast.makeText(this, "IM链接失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Ordinary members (isSystem 0 and not a manager) need profile completion of at
                // least 60 before calling. A value of 59 is refused.
                if (MyApplication.getMember().getIsSystem() == 0 && !MyApplication.getMember().getIsManage()) {
                    if (MyApplication.getMember().getProgres() < 60) {
                        Toast.makeText(this, "个人资料请完善到60%以上，才能语音通话哦！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // With the audio permission still missing, this call asks for it, and the user
                // must tap again once it is granted.
                if (checkPermissionAudio(true)) {
                    Intent intent = new Intent(this, AudioCallActivity.class);
                    intent.putExtra("touserId", idStr);
                    intent.putExtra("nickName", nicknameStr);
                    intent.putExtra("avatar", avatarStr);
                    intent.putExtra("type", "to");
                    startActivity(intent);
                }
                break;
            case R.id.chat_videocall:
                if (MyApplication.getImUser() == null) {
                    Toast.makeText(this, "IM链接失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MyApplication.getMember().getIsSystem() == 0 && !MyApplication.getMember().getIsManage()) {
                    if (MyApplication.getMember().getProgres() < 60) {
                        Toast.makeText(this, "个人资料请完善到60%以上，才能视频通话哦！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Sets CameraType to "CALL", so a permission grant does not open the photo camera.
                if (!checkPermissionCamera("CALL")) {
                    return;
                }
                Intent intent = new Intent(this, VideoCallActivity.class);
                intent.putExtra("touserId", idStr + "");
                intent.putExtra("nickName", nicknameStr);
                intent.putExtra("avatar", avatarStr);
                intent.putExtra("type", "to");
                startActivity(intent);
                break;
            case R.id.chat_gift:
                Toast.makeText(ChatActivity.this, "该功能暂未开放！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //选择照片
    public void ToPhoto() {
        // Multi-select gallery of up to six images or videos. Pictures under 100 KB are not
        // compressed, and results come back to onActivityResult under request code 188.
        PictureSelector.create(ChatActivity.this)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .selectionMode(2)// 多选
                .forResult(188);
    }

    //拍照
    public void ToCamera() {
        // Same request code as the gallery, so both share the handling in onActivityResult.
        PictureSelector.create(ChatActivity.this)
                .openCamera(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);
    }

    // Maps an identifier back to its current index in beanList.
    private int rowOf(String identifier) {
        // Example: with 10 history rows prepended, identifier "7" maps to index 17. A non-numeric
        // identifier throws NumberFormatException.
        return Integer.parseInt(identifier) + prependedCount;
    }

    //发送信息
    public void sendMsg(String contentstr, Integer type, String num) {
        // Without an IM user the row is marked failed (6) at once and nothing is sent.
        if (MyApplication.getImUser() == null) {
            Message message = new Message();
            message.what = 0;
            message.obj = "发送错误!";
            beanList.get(rowOf(num)).setStatus(6);
            handler.sendMessage(message);
            return;
        }
        //发送消息
        MessageData data = new MessageData();
        data.setCommand(IMCommand.CHATSINGLE.getCommand());
        // The message's chat type comes from the member's isSystem: 2 gives 0, 1 gives 1, and
        // anything else gives 3.
        if (MyApplication.getMember().getIsSystem() == 2) {
            data.setChatType(0);
        } else if (MyApplication.getMember().getIsSystem() == 1) {
            data.setChatType(1);
        } else {
            data.setChatType(3);
        }
        data.setUserId(MyApplication.getImUser().getUserId());//发送方为我的id
        data.setToId(idStr);//发送给谁
        data.setMessage(contentstr);//发送的消息
        data.setIdentifier(num);//原始消息唯一标识位，回调时需要
        data.setMessageType(type);//消息类型
        // Types 3 and 4 carry their duration in whole seconds from wavDura. sendFile resets
        // wavDura to the file's own value just before calling here.
        if (type == 3 || type == 4) {
            data.setExists((wavDura / 1000) + "");
        }
        // Sending is asynchronous. Success is only logged, because status comes from the echoed
        // record. Failure marks the row 6 and shows a toast.
        NettyIMClient.send(data, new MessageCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("===onSuccess=====");
            }

            @Override
            public void onFail() {
                System.out.println("===onFail=====");
                Message message = new Message();
                message.what = 0;
                message.obj = "发送失败";
                beanList.get(rowOf(num)).setStatus(6);
                handler.sendMessage(message);
            }
        });
        // Runs right after the send is queued, whatever the callback later reports.
        updateChatList(contentstr, "" + type, idStr);
    }

    public void updateChatList(String content, String type, String userid) {
        //只要有交流的就增加一个聊天列表记录，以便于没有聊天的不显示消息列表!
        if (!isChatListHave) {
            isChatListHave = true;
            ChatListVo chatvo = new ChatListVo();
            chatvo.setUserid(userid);
            chatvo.setName(nicknameStr);
            chatvo.setAvatar(avatarStr);
            chatvo.setChatType(3);
            chatvo.setContent(content);
            chatvo.setContentType(Integer.valueOf(type));
            chatvo.setStatus(1);
            chatvo.setNoread(0);
            chatvo.setIstop(0);
            chatvo.setTime(DateUtils.getDate());

            MyApplication.getDBChatListDao().addChatList(chatvo);
        }
    }

    //声明popwindow
    private void initPopWindow(View v) {
        View popView = LayoutInflater.from(this).inflate(R.layout.chat_popup, null, false);
        TextView follow = (TextView) popView.findViewById(R.id.chat_follow);
        TextView report = (TextView) popView.findViewById(R.id.chat_report);
        TextView shield = (TextView) popView.findViewById(R.id.chat_shield);
        TextView profile = (TextView) popView.findViewById(R.id.chat_profile);
        follow.setVisibility(View.GONE);
        // PopupWindow，
        PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.anim.popup_anim); //设置进入退出的动画效果
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置popupWindow层级
        popWindow.setElevation(8f);
        //设置popupWindow的触摸事件
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 显示PopupWindow
        popWindow.showAsDropDown(v, 50, -20);

        //关注
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ChatActivity.this, "关注~", Toast.LENGTH_SHORT).show();
                popWindow.dismiss();
            }
        });
        //举报
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new MainDialog(ChatActivity.this, "是否确认举报该账户？");
                dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(ChatActivity.this, ReportActivity.class);
                        intent.putExtra("memberid", idStr);
                        intent.putExtra("name", nicknameStr);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).show();
                popWindow.dismiss();
            }
        });
        //拉黑PostShield
        shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocking takes a confirmation. PostShield then closes the screen if the server
                // accepts.
                dialog = new MainDialog(ChatActivity.this, "是否确认拉黑该账户？");
                dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        PostShield(Long.valueOf(idStr));
                        dialog.dismiss();
                    }
                }).show();
                popWindow.dismiss();
            }
        });
        //主页
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, PersonActivity.class);
                intent.putExtra("id", idStr);
                intent.putExtra("avatar", avatarStr);
                intent.putExtra("nickname", nicknameStr);
                intent.putExtra("sex", "");
                startActivity(intent);
                popWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Restores the static peer id from this instance's own intent, because another chat screen
        // may have changed it while this one was hidden.
        idStr = getIntent().getStringExtra("id");
        handlerstatic = handler;
        if (dialogs != null) {
            dialogs.isShowing();
        }
        // Marks the peer's messages as read each time the screen returns to the front.
        NettyIMClient.readack(idStr);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only if this instance still owns them, so destroying an older screen
        // leaves a newer one registered.
        if (handlerstatic == handler) {
            handlerstatic = null;
            idStr = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println("====onActivityResult===DDD===" + requestCode);
        // Each selected item is sent separately with isadd true, so each gets its own row and
        // identifier. Videos use the original file and other media the compressed copy.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(intent);
            System.out.println("===images=2====" + images.get(0).getPath());
            for (int i = 0; i < images.size(); i++) {
                LocalMedia media = images.get(i);
                String key = MsgTypeUtils.getMimeType(media);
                File file;
                if (media.getMimeType().startsWith("video/")) {
                    file = new File(media.getRealPath());
                } else {
                    file = new File(media.getCompressPath());
                }
                sendFile(key, file, true);
            }
        }
    }

    public void sendFile(String msgType, File file, boolean isadd) {
        // With isadd true a new row is created with status 5 and listposition points at it. With
        // false the existing row is reused, and listposition must already be set, as the resend
        // observer does.
        if (isadd) {
            System.out.println("====SSS=====" + file.getPath());
            ChatRecordsVo chatvo = new ChatRecordsVo();
            chatvo.setAvatar(MyApplication.getMember().getAvatar());
            chatvo.setContent(file.getPath() + "");
            chatvo.setUserid(MyApplication.getMember().getId() + "");
            chatvo.setFriendid(idStr);
            chatvo.setContentType(MsgTypeUtils.getType(msgType));
            // Voice uses the duration from the recording, and video ("VEDIO") is measured here.
            // Both are stored in seconds, so 12400 ms becomes "12".
            if (msgType.equals("VOICE")) {
                chatvo.setExist((wavDura / 1000) + "");
            } else if (msgType.equals("VEDIO")) {
                wavDura = VideoUtils.getVideoDuration(file.getPath());
                chatvo.setExist((wavDura / 1000) + "");
            }
            chatvo.setMessageId(beanList.size() - prependedCount);
            chatvo.setStatus(5);
            chatvo.setTime(new Date());
            beanList.add(chatvo);
            listposition = beanList.size() - 1 - prependedCount;
            adapter.notifyDataSetChanged();
        }

        // Keeps this file's duration, because the upload finishes later and wavDura may change
        // meanwhile. The success callbacks put it back before sendMsg reads it.
        final long fileDura = wavDura;
        //上传并发送文件消息
        if (msgType.equals("VEDIO")) {
            //传M3U8+上传
            FileUpdateServerUtils.sendVideoToM3u8(this, file, listposition + "", new FileUpdateServerUtils.OnClickFileSendListener() {
                @Override
                public void onSuccess(String url, String key) {
                    MsgType = MsgTypeUtils.getType(msgType);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = key + ";" + url;
                    handler.sendMessage(message);
                    wavDura = fileDura;
                    // Case 2 puts the URL into the row, then sendMsg sends the URL under the same
                    // identifier.
                    sendMsg(url, MsgType, key);
                }

                @Override
                public void onFail(String url, String key) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "发送失败";
                    // An upload failure marks the row failed (6) and shows a toast. Nothing is
                    // sent over IM.
                    beanList.get(rowOf(key)).setStatus(6);
                    handler.sendMessage(message);
                }
            });
        } else {
            //正常上传
            FileUpdateServerUtils.sendFile(this, file, listposition + "", new FileUpdateServerUtils.OnClickFileSendListener() {
                @Override
                public void onSuccess(String url, String key) {
                    MsgType = MsgTypeUtils.getType(msgType);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = key + ";" + url;
                    handler.sendMessage(message);
                    wavDura = fileDura;
                    sendMsg(url, MsgType, key);
                }

                @Override
                public void onFail(String url, String key) {
                    System.out.println("==onFailkey===" + key);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "发送失败";
                    beanList.get(rowOf(key)).setStatus(6);
                    handler.sendMessage(message);
                }
            });
        }
    }

    //我是否被另一个账户拉黑
    public void IsShield() {
        // Asks the server for this account's status against the peer. Only code "200" with success
        // "true" updates isShield and triggers case 3, and any other reply or a network failure
        // leaves it at 0.
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/member/isShieldandStatus?memberid=" + MyApplication.getMember().getId() + "&memberids=" + idStr, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code")) {
                    if (json.getString("code").equals("200")) {
                        if (json.getString("success").equals("true")) {
                            isShield = json.getInteger("data");
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
            }

            @Override
            public void onFail(Object tag, String error) {
            }
        });
    }

    public void GetChattips() {
        // Fetches tip data for the peer. Only code "200" with success "true" stores it and
        // triggers case 9, and failures are ignored.
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/modules/chattips/gettips/" + idStr, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========GetChattipsURL=====" + response);
                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code")) {
                    if (json.getString("code").equals("200")) {
                        if (json.getString("success").equals("true")) {
                            jstips = json.getJSONObject("data");
                            handler.sendEmptyMessage(9);
                        }
                    }
                }
            }

            @Override
            public void onFail(Object tag, String error) {
            }
        });
    }

    //拉黑接口
    public void PostShield(Long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", MyApplication.getMember().getId());
        map.put("memberIds", id);
        map.put("status", 1);

        // On code "200" it shows a toast, returns result 201 with the blocked id to the caller,
        // and finishes. Any other code shows the server's message.
        OkhttpUtils.getInstance(this).PostJSON("http://api.example:9803/camel/business/shield/add", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code") && json.getString("code").equals("200")) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "拉黑成功!";
                    handler.sendMessage(message);
                    Intent intent = new Intent();
                    intent.putExtra("memberid", id + "");
                    setResult(201, intent);
                    finish();
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = json.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String error) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * True while an audio permission request is pending for the current press. It is reset on
     * ACTION_UP.
     */
    boolean isPermissionAudio = false;

    /**
     * With t true it asks for the permission and shows the given explanation (request 54). With
     * false it only checks, which the touch handler does on every event.
     */
    public boolean checkPermissionAudio(boolean t) {
        String[] PERMISSION = Permission.permission_AUDIO();
        if (t) {
            return Permission.checkPermission(54, ChatActivity.this,
                    PERMISSION, "请允许相亲角使用存储、麦克风权限", "为提供更好的录音服务，我们需要获取您的存储和麦克风权限。");
        } else {
            return Permission.isPermissionGranteds(this, PERMISSION);
        }
    }

    /**
     * Album access uses request 53, whose grant opens the gallery through case 5.
     */
    public boolean checkPermissionAlbum() {
        String[] PERMISSION = Permission.permission_CAMERA_ALBUM();
        return Permission.checkPermission(53, ChatActivity.this,
                PERMISSION, "请允许相亲角使用存储、相机权限", "为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。");
    }

    public boolean checkPermissionCamera(String type) {
        // Remembered so that the request-51 result knows whether to open the photo camera.
        CameraType = type;
        String[] PERMISSION = Permission.permission_CAMERA();
        return Permission.checkPermission(51, ChatActivity.this,
                PERMISSION, "请允许相亲角使用存储、相机权限", "为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] PERMISSION, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, PERMISSION, grantResults);
        // A denial shows the settings dialog. A grant for 53 or 51 continues straight to the
        // gallery or camera, while a grant for 54 opens nothing, so the user presses again to
        // record.
        if (requestCode == 53) {
            if (!Permission.PermissionsResultISpermission(PERMISSION, grantResults)) {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            } else {
                handler.sendEmptyMessage(5);
                Permission.CloseWindowShow();
            }
        } else if (requestCode == 51) {
            if (!Permission.PermissionsResultISpermission(PERMISSION, grantResults)) {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            } else {
                handler.sendEmptyMessage(6);
                Permission.CloseWindowShow();
            }
        } else if (requestCode == 54) {
            if (!Permission.PermissionsResultISpermission(PERMISSION, grantResults)) {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            } else {
                Permission.CloseWindowShow();
            }
        } else if (requestCode == 56) {
            // For request 56 the first denied permission shows a dialog. It either opens this
            // app's settings page or, if declined, closes the screen, and the labelled break stops
            // further dialogs.
            FOR:
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    dialogs = new MainDialogs(ChatActivity.this, "为保证聊天通讯和通知能正常送达，请到设置--应用管理--开启电话权限！以便获取手机唯一识别号。");
                    dialogs.setOnClickBottomListener(new MainDialogs.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialogs.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            Permission.CloseWindowShow();
                        }

                        @Override
                        public void onNegtiveClick() {
                            Permission.CloseWindowShow();
                            dialogs.dismiss();
                            finish();
                        }
                    }).show();
                    break FOR;
                }
            }

        }
    }
}

/*
 * Runs a one-to-one chat screen with a single counterpart whose id is kept in the static idStr.
 * The id comes from the intent when the member's isSystem value is 2, and from an HTTP lookup
 * otherwise. Handler message 3 then loads pages of local history and shows the input bar. Outgoing
 * text, picked media and recorded voice are appended as pending rows whose identifier is the row
 * index less prependedCount. Files are uploaded through FileUpdateServerUtils before sendMsg hands
 * the content to NettyIMClient. Server echoes arriving on the RefreshChatRecords bus find the row
 * again through rowOf and set its status and id, and every UI change runs through the main-thread
 * handler.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valbetro.xqj.dialog.MainDialogs;
import com.valbetro.xqj.dialog.RippleDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.handler.MessageCallBack;
import com.valbetro.xqj.nettyim.handler.MessageData;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.MsgTypeUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.audiorecord.AudioRecordUtils;
import com.valbetro.xqj.utils.audiorecord.PcmToWavUtil;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.valbetro.xqj.utils.voide.VideoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 客服聊天
 */

public class CustomerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * cussend and cusimg share one spot in the input bar: the text watcher shows cussend while the
     * edit box has text and cusimg while it is empty.
     */
    ImageView cussend, cusimg;
    PullToRefreshListView listv;
    EditText edit;
    LinearLayout sendlin;
    /**
     * Empty until the counterpart is known. Every send, read acknowledgement, history query and
     * incoming-record filter uses this value, and onDestroy resets it to empty.
     */
    public static String idStr = ""; //当前聊天对象id

    /**
     * pageNum starts at 0 and each pull-down increments it before loading, so the first pull loads
     * page 1 after the initial page 0. pageSize fixes 10 rows per page.
     */
    Integer pageNum = 0, pageSize = 10;

    /**
     * The adapter reads this same list, so each change to it is followed by notifyDataSetChanged,
     * directly or through the handler. History goes at the front and new messages at the end.
     */
    List<ChatRecordsVo> beanList = new ArrayList<>();      //聊天数据列表
    ChatAdapter adapter;

    /**
     * Set from the upload's type name just before each file's sendMsg call.
     */
    Integer MsgType = 0;
    /**
     * Held in milliseconds: the recording check compares it with 1000, and sendMsg divides it by
     * 1000 for types 3 and 4. It must hold the right file's duration at the moment sendMsg reads
     * it.
     */
    long wavDura = 0;            //录音时长
    /**
     * True between onResume and onPause, and gates the read acknowledgement sent for each incoming
     * record.
     */
    public static Boolean isForeground = false;
    /**
     * Only checkPHONESTATE creates and uses this dialog.
     */
    MainDialogs dialogs;
    /**
     * Identifier of the message most recently added or resent: its index in beanList less
     * prependedCount. Upload calls pass it as the identifier.
     */
    Integer listposition = -1;   //当前发送消息在聊天列表中的下标
    /**
     * Lets identifiers stay fixed while history shifts rows down. Example: a text sent at index 7
     * with nothing prepended gets identifier 7; after a 10-row page is prepended it sits at index
     * 17, and rowOf("7") returns 7 + 10 = 17.
     */
    int prependedCount = 0;      //Rows inserted at the front of beanList by history loading

    /**
     * Builds the screen, chooses how the counterpart id is obtained, and registers the recorder
     * touch handler, the three LiveEventBus observers and the text watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_customer);
        MyApplication.setActivity(this);

        LinearLayout titlin = findViewById(R.id.custom_titlin);
        LinearLayout conlin = findViewById(R.id.custom_content);
        ImageView cusback = findViewById(R.id.custom_back);
        TextView cusTile = findViewById(R.id.custom_title);
        listv = findViewById(R.id.custom_listv);
        edit = findViewById(R.id.custom_edit);
        sendlin = findViewById(R.id.custom_sendlin);
        ImageView cusvoi = findViewById(R.id.custom_voice);
        cussend = findViewById(R.id.custom_send);
        cusimg = findViewById(R.id.custom_img);
        cusback.setOnClickListener(this);
        cussend.setOnClickListener(this);
        cusimg.setOnClickListener(this);
        // The input bar stays hidden until handler case 3 runs, so nothing can be sent before
        // idStr is set.
        sendlin.setVisibility(View.GONE);
        if (MyApplication.getMember().getIsSystem() == 2) {
            //客服身份，聊天对象由参数传入
            Intent intent = getIntent();
            idStr = intent.getStringExtra("id");
            cusTile.setText(intent.getStringExtra("nickname"));
            // Posted rather than handled inline, so it runs on the main looper after onCreate
            // returns, once the adapter assigned further down exists for case 1 to refresh.
            handler.sendEmptyMessage(3);
        } else {
            // Asynchronous: idStr stays empty until the request succeeds and posts message 3.
            GetCustomer();
        }

        // The content is pulled up by the status bar height to draw under the transparent bar. The
        // title bar grows by the same amount plus 40dp so its own views stay below the bar; with a
        // 72px bar and 40dp equal to 120px, the title is 192px tall.
        int statusBarHeight = StatusBar.getStatusBarHeight(this);
        System.out.println("====statusBarHeight===" + statusBarHeight);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) conlin.getLayoutParams();//取控件当前的布局参数
        linearParams.topMargin = -statusBarHeight; // 上移状态栏高度
        conlin.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) titlin.getLayoutParams();//取控件当前的布局参数
        linearParam.weight = -1;
        linearParam.height = statusBarHeight + DipPx.dip2px(this, 40); // 需要设置的高度
        titlin.setLayoutParams(linearParam);//使设置好的布局参数应用到控件

        // The last-updated label is stamped once, at creation.
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");

        // Pulling down fetches the next older page through handler message 1; pulling up does
        // nothing.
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

        // The adapter is built over beanList itself, so later edits to the list show after a
        // notify.
        adapter = new ChatAdapter(this, beanList, "0", MyApplication.getMember().getId() + "");
        listv.setAdapter(adapter);
        // One recorder and one ripple dialog are created per screen and reused by every press of
        // the voice button.
        AudioRecordUtils audioRecordUtils = new AudioRecordUtils();
        RippleDialog rippleDialog = new RippleDialog(CustomerActivity.this);

        // The member must have an avatar before recording. Without audio permission, the first
        // event of a gesture requests it once, and isPermissionAudio blocks further requests until
        // ACTION_UP resets it.
        cusvoi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(CustomerActivity.this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                } else {
                    boolean permissi = checkPermissionAudio(false);
                    if (permissi) {
                        // A press shows the ripple dialog, resets wavDura and starts recording
                        // into the recorder's PCM cache.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rippleDialog.show();
                            wavDura = 0;
                            audioRecordUtils.startRecordAudio(CustomerActivity.this);
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            rippleDialog.dismiss();
                            audioRecordUtils.stopRecordAudio();
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            rippleDialog.dismiss();
                            audioRecordUtils.stopRecordAudio();
                            try {
                                String mp3Path = MyApplication.getPath() + "/" + System.currentTimeMillis() + ".wav";
                                File file = new File(MyApplication.getPath());
                                File file1 = new File(mp3Path);
                                // The directory is created if needed, and any same-named file is
                                // replaced by an empty one before conversion writes into it.
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                if (file1.exists()) {
                                    file1.delete();
                                }
                                if (!file1.exists()) {
                                    file1.createNewFile();
                                }
                                new PcmToWavUtil().pcmToWav(AudioRecordUtils.audioCacheFilePath, mp3Path, true);
                                wavDura = AudioRecordUtils.getWavDuration(file1.getPath());
                                System.out.println("====wavDura======" + wavDura);
                                if (wavDura > 1000) {
                                    sendFile("VOICE", file1, true);
                                } else {
                                    //录音时间
                                    Toast.makeText(CustomerActivity.this, "录音时长需大于1\"", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // Any exception in the file steps, the conversion or the send
                                // shows a failure toast through handler case 0.
                                Message message = new Message();
                                message.what = 0;
                                message.obj = "发送失败";
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        if (!isPermissionAudio) {
                            isPermissionAudio = true;
                            checkPermissionAudio(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            isPermissionAudio = false;
                        }
                    }
                }
                // Returning true for every event keeps the rest of the gesture, including
                // ACTION_UP, coming to this listener.
                return true;
            }
        });

        cusvoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(CustomerActivity.this, "长按录音！", Toast.LENGTH_LONG);
            }
        });

        //监听接收到的聊天信息
        LiveEventBus.get("RefreshChatRecords", ChatRecordsVo.class).observe(this, new Observer<ChatRecordsVo>() {
            // Runs for each record posted on the bus while this activity is active. Only records
            // whose friendid or userid equals idStr are shown, whatever their type.
            @Override
            public void onChanged(ChatRecordsVo chatRecordsVo) {
                if (isForeground) {
                    NettyIMClient.readack(idStr);
                }
                if (chatRecordsVo.getFriendid().equals(idStr) || chatRecordsVo.getUserid().equals(idStr/*必须是当前聊天用户*/)) {
                    System.out.println("=====chatRecordsVo=====" + chatRecordsVo);
                    System.out.println("=====beanList=====" + beanList);
                    // Content types outside 1 to 4 are appended without any matching or
                    // preloading.
                    if (chatRecordsVo.getContentType() != 1 && chatRecordsVo.getContentType() != 2 && chatRecordsVo.getContentType() != 3 && chatRecordsVo.getContentType() != 4) {
                        beanList.add(chatRecordsVo);
                        adapter.notifyDataSetChanged();
                    } else {
                        System.out.println("====22=====" + beanList.size());
                        if (chatRecordsVo.getUserid().equals(MyApplication.getMember().getId() + "")) {
                            // For our own echoed messages, the identifier sent with the message
                            // maps back to the row's index in beanList. The row at that index is
                            // marked failed (6) when the server returns code 500, otherwise sent
                            // (1), and it takes the server id.
                            Integer position = rowOf(chatRecordsVo.getIdentifier());
                            if (position >= 0 && beanList.size() > position) {
                                System.out.println("====33=====" + beanList.get(position));
                                if (chatRecordsVo.getMessageCode() != null && chatRecordsVo.getMessageCode() == 500) {
                                    beanList.get(position).setStatus(6);
                                } else {
                                    beanList.get(position).setStatus(1);
                                }
                                beanList.get(position).setId(chatRecordsVo.getId());
                                adapter.notifyDataSetChanged();
                            } else {
                                // When the identifier maps to no row, the last row is the
                                // fallback; size is its index, clamped at 0. If its content
                                // differs the echo is appended as a new row, otherwise that last
                                // row takes the status and server id.
                                Integer size = beanList.size() - 1;
                                if (size <= 0) {
                                    size = 0;
                                }
                                ChatRecordsVo chatvo = beanList.get(size);
                                System.out.println("====chatvo=======" + chatvo);
                                if (!chatvo.getContent().equals(chatRecordsVo.getContent())) {
                                    beanList.add(chatRecordsVo);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (chatRecordsVo.getMessageCode() != null && chatRecordsVo.getMessageCode() == 500) {
                                        beanList.get(size).setStatus(6);
                                    } else {
                                        beanList.get(size).setStatus(1);
                                    }
                                    beanList.get(size).setId(chatRecordsVo.getId());
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        } else {
                            // Incoming images (2) and videos (4) are preloaded with Glide and
                            // appended when the preload succeeds or fails. The video preview URL comes from
                            // the content by replacing "m3u8" with "png". Other types, and
                            // chatType 1, are appended at once.
                            String url = "";
                            if (chatRecordsVo.getChatType() != 1) {
                                if (chatRecordsVo.getContentType() == 2) {
                                    url = FileUpdateServerUtils.replaceUrl(chatRecordsVo.getContent());
                                } else if (chatRecordsVo.getContentType() == 4) {
                                    url = FileUpdateServerUtils.replaceUrl(chatRecordsVo.getContent().replace("m3u8", "png"));
                                }
                            }
                            // An empty url means no preload, so the row is added at once.
                            // Preloaded rows are added only when Glide reports back, so a record
                            // received later may land above them.
                            if (!url.equals("")) {
                                Glide.with(CustomerActivity.this)
                                        .load(url)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                beanList.add(chatRecordsVo);
                                                adapter.notifyDataSetChanged();

                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                System.out.println("=====图片预加载成功===");
                                                beanList.add(chatRecordsVo);
                                                adapter.notifyDataSetChanged();
                                                //这里返回false即可，如果返回了true则不会正常显示gif
                                                return false;
                                            }
                                        })
                                        .preload();
                            } else {
                                beanList.add(chatRecordsVo);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        //监听重发过来的聊天信息
        LiveEventBus.get("AgainSendSYS", ChatRecordsVo.class).observe(this, new Observer<ChatRecordsVo>() {
            // Resends come from the adapter side with the original identifier in messageId. For
            // types 2 to 4, a content that already starts with "http" was uploaded, so only the IM
            // send repeats. Otherwise the local file is uploaded again with isSend false, so no
            // new row is added. Type 1 resends the text, and other types are ignored.
            @Override
            public void onChanged(ChatRecordsVo chatRecordsVo) {
                System.out.println("==重发===" + chatRecordsVo);
                if (chatRecordsVo.getContentType() == 2 || chatRecordsVo.getContentType() == 3 || chatRecordsVo.getContentType() == 4) {
                    listposition = chatRecordsVo.getMessageId();
                    if (chatRecordsVo.getContent().startsWith("http")) {
                        sendMsg(chatRecordsVo.getContent(), chatRecordsVo.getContentType(), listposition + "");
                    } else {
                        // The numeric content type is turned back into the type name that sendFile
                        // compares. listposition, just set to the original identifier, becomes the
                        // upload identifier.
                        sendFile(MsgTypeUtils.getType(chatRecordsVo.getContentType()), new File(chatRecordsVo.getContent()), false);
                    }
                } else if (chatRecordsVo.getContentType() == 1) {
                    listposition = chatRecordsVo.getMessageId();
                    sendMsg(chatRecordsVo.getContent(), chatRecordsVo.getContentType(), listposition + "");
                }
            }
        });

        //删除列表的一条后
        LiveEventBus.get("ChatsingleCancel_chat", Integer.class).observe(this, new Observer<Integer>() {
            // Scans from the newest row and marks only the first row whose id matches with status
            // 3, then refreshes through handler case 7.
            @Override
            public void onChanged(Integer messageId) {
                for (int i = beanList.size() - 1; i >= 0; i--) {
                    if (beanList.get(i).getId() == messageId) {
                        beanList.get(i).setStatus(3);
                        handler.sendEmptyMessage(7);
                        break;
                    }
                }
            }
        });

        // Only afterTextChanged acts, swapping send and image buttons on whether any text remains.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length > 0) {
                    cussend.setVisibility(View.VISIBLE);
                    cusimg.setVisibility(View.GONE);
                } else {
                    cussend.setVisibility(View.GONE);
                    cusimg.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Handles back, text send and media pick. Both sends require an uploaded avatar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_back:
                finish();
                break;
            case R.id.custom_send:
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                } else {
                    String sendText = edit.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces sends nothing.
                    if (StringUtils.isNOtNullOrEmpty(sendText)) {
                        ChatRecordsVo chatRecords = new ChatRecordsVo();
                        chatRecords.setAvatar(MyApplication.getMember().getAvatar());
                        chatRecords.setContent(sendText);
                        chatRecords.setUserid(MyApplication.getMember().getId() + "");
                        chatRecords.setFriendid(idStr);
                        chatRecords.setContentType(1);
                        // messageId is taken before the add, so it equals this row's index once
                        // appended, less prependedCount. For example, with 7 rows and nothing
                        // prepended the new row gets 7 and listposition becomes 7. The resend path
                        // reads messageId back as the identifier.
                        chatRecords.setMessageId(beanList.size() - prependedCount);
                        // Status 5 marks the row as pending until an echo sets 1 or 6, or a
                        // failure path sets 6.
                        chatRecords.setStatus(5);
                        chatRecords.setTime(new Date());
                        beanList.add(chatRecords);
                        listposition = beanList.size() - 1 - prependedCount;
                        adapter.notifyDataSetChanged();
                        // The identifier sent to the IM server is listposition as a string. The
                        // success echo and the failure callback both find the row again by parsing
                        // it.
                        sendMsg(sendText, 1, listposition + "");
                        // Clearing the box fires the text watcher, which hides the send button
                        // again.
                        edit.setText("");
                    }
                }
                break;
            case R.id.custom_img:
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                } else {
                    // When the permission still has to be granted, the gallery opens later from
                    // onRequestPermissionsResult through handler case 5.
                    boolean permission = checkPermissionAlbum();
                    if (permission) {
                        ToPhoto();
                    }
                }
                break;
        }
    }


    /**
     * Opens a multi-select gallery of any media type for 1 to 6 items. The result comes back to
     * onActivityResult under request code 188.
     */
    public void ToPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(6)                 // 最大图片选择数量 int
                .minSelectNum(1)             // 最小选择数量 int
                .imageSpanCount(4)              // 每行显示个数 int
                .isCompress(true)               /// 是否压缩 TODO 调试比较时，可以关闭压缩
                .minimumCompressSize(100)          // 小于100kb的图片不压缩
                .selectionMode(PictureConfig.MULTIPLE)         // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .forResult(188);
    }

    /**
     * Opens the camera under the same request code 188, so its result goes through the same upload
     * loop. The only caller shown is handler case 6, posted after camera permission code 51 is
     * granted.
     */
    public void ToCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofAll())//单独拍照PictureMimeType.ofImage()  也可录像PictureMimeType.ofAll()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)               // 是否压缩
                .minimumCompressSize(100)          // 小于 KB的图片不压缩
                .forResult(188);
    }

    // Maps an identifier back to its current index in beanList.
    private int rowOf(String identifier) {
        return Integer.parseInt(identifier) + prependedCount;
    }

    //发送聊天信息
    public void sendMsg(String content, Integer type, String Identifier) {
        if (MyApplication.getImUser() == null) {
            Message message = new Message();  //出现信息错误，重新接收数据
            message.what = 0;
            message.obj = "发送错误!";
            // Identifier must map to a valid index into beanList here, or get throws.
            beanList.get(rowOf(Identifier)).setStatus(6);
            handler.sendMessage(message);
            return;
        }
        MessageData messageData = new MessageData();
        messageData.setCommand(IMCommand.CHATSINGLE.getCommand());
        messageData.setChatType(0);
        messageData.setUserId(MyApplication.getImUser().getUserId());
        messageData.setToId(idStr);
        messageData.setMessage(content);
        messageData.setIdentifier(Identifier);
        messageData.setMessageType(type);
        //语音 / 视频
        if (type == 3 || type == 4) {
            // Integer division gives whole seconds, so 2500 ms is sent as "2".
            messageData.setExists(wavDura / 1000 + "");
        }
        NettyIMClient.send(messageData, new MessageCallBack() {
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
                // The status is set before the message is posted, so the case 0 refresh already
                // shows the row as failed.
                beanList.get(rowOf(Identifier)).setStatus(6);
                handler.sendMessage(message);
            }
        });
    }


    @Override
    protected void onResume() {
        // Each return to the screen marks the conversation with idStr as read.
        super.onResume();
        isForeground = true;
        NettyIMClient.readack(idStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static so a new screen starts without a counterpart.
        idStr = "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: //图片、视频、音频选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    System.out.println("===images=2====" + images.get(0).getPath());
                    // 例如 LocalMedia 里面返回五种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                    // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段，此字段有值就用来做上传使用
                    for (int j = 0; j < images.size(); j++) {
                        LocalMedia media = images.get(j);
                        // The MsgTypeUtils type name chosen here decides in sendFile which
                        // duration is used and which upload call runs.
                        String mimBype = MsgTypeUtils.getMimeType(media);
                        File file;
                        // Videos are sent from their real path, and other media from the
                        // compressed path.
                        if (media.getMimeType().startsWith("video/")) {
                            file = new File(media.getRealPath());
                        } else {
                            file = new File(media.getCompressPath());
                        }
                        sendFile(mimBype, file, true);
                    }
                    break;
            }
        }
    }

    /**
     * Asks the server for the counterpart. Only a reply whose code is "200" and whose success is
     * "true" sets idStr from the data member's id and posts message 3. Any other reply or a failed
     * request shows a toast through handler case 0.
     */
    public void GetCustomer() {
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/member/getCustomer", new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                System.out.println("==json====" + jsonObject);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") && jsonObject.getString("success").equals("true")) {
                    Member member = JSONObject.parseObject(jsonObject.getString("data"), Member.class);
                    idStr = member.getId() + "";
                    handler.sendEmptyMessage(3);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "获取客服错误，请稍后再试";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object o, String s) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Measures the file's duration, optionally appends a pending row, then uploads. VEDIO files
     * are measured from the file, a VOICE resend (isSend false) from the wav, and anything else
     * uses the current wavDura. When the upload succeeds the row's content becomes the URL through
     * handler case 2, and sendMsg sends it with the same identifier.
     */
    public void sendFile(String msgType, File file, boolean isSend) {
        // Each file keeps its own duration, which is put back into wavDura just before its sendMsg.
        long fileDura = wavDura;
        if (msgType.equals("VEDIO")) {
            fileDura = VideoUtils.getVideoDuration(file.getPath());
        } else if (msgType.equals("VOICE") && !isSend) {
            try {
                fileDura = AudioRecordUtils.getWavDuration(file.getPath());
            } catch (Exception e) {
                System.out.println("====e===" + e);
            }
        }
        // Captured in a final local so each upload callback restores its own file's duration.
        // Several files from one pick can finish in any order.
        final long sendDura = fileDura;
        if (isSend) {
            System.out.println("====SSS=====" + file.getPath());
            ChatRecordsVo chatRecords = new ChatRecordsVo();
            chatRecords.setAvatar(MyApplication.getMember().getAvatar());
            chatRecords.setContent(file.getPath());
            chatRecords.setUserid(MyApplication.getMember().getId() + "");
            chatRecords.setFriendid(idStr);
            chatRecords.setContentType(MsgTypeUtils.getType(msgType));
            if (msgType.equals("VOICE")) {
                // Stored on the row in whole seconds, 1500 ms giving "1".
                chatRecords.setExist(sendDura / 1000 + "");
            } else if (msgType.equals("VEDIO")) {
                // Videos use their own duration, which the later sendMsg call reports as the
                // video length.
                chatRecords.setExist(sendDura / 1000 + "");
            }
            // Uses the same identifier scheme as text rows, so rowOf finds this row from the
            // identifier echoed by the upload and the IM server.
            chatRecords.setMessageId(beanList.size() - prependedCount);
            chatRecords.setStatus(5);
            chatRecords.setTime(new Date());
            beanList.add(chatRecords);
            listposition = beanList.size() - 1 - prependedCount;
            adapter.notifyDataSetChanged();
        }
        if (msgType.equals("VEDIO")) {
            // The identifier is fixed as a string at call time, so later sends that change
            // listposition do not affect this upload.
            FileUpdateServerUtils.sendVideoToM3u8(CustomerActivity.this, file, listposition + "", new FileUpdateServerUtils.OnClickFileSendListener() { //文件上传服务器
                @Override
                public void onSuccess(String url, String Identifier) {
                    MsgType = MsgTypeUtils.getType(msgType);
                    Message message = new Message();
                    message.what = 2;
                    // The identifier and URL are joined with ';' for handler case 2, which splits
                    // them apart again.
                    message.obj = Identifier + ";" + url;
                    handler.sendMessage(message);
                    wavDura = sendDura;
                    sendMsg(url, MsgType, Identifier);//发送文件
                }

                @Override
                public void onFail(String s, String Identifier) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "发送失败";
                    // A failed upload marks the row failed before the toast and refresh.
                    beanList.get(rowOf(Identifier)).setStatus(6);
                    handler.sendMessage(message);
                }

            });
        } else {
            FileUpdateServerUtils.sendFile(CustomerActivity.this, file, listposition + "", new FileUpdateServerUtils.OnClickFileSendListener() { //文件上传服务器
                @Override
                public void onSuccess(String url, String Identifier) {
                    // The string type name becomes the numeric type that sendMsg sends and tests
                    // for 3 and 4.
                    MsgType = MsgTypeUtils.getType(msgType);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = Identifier + ";" + url;
                    handler.sendMessage(message);
                    wavDura = sendDura;
                    sendMsg(url, MsgType, Identifier);//发送文件
                }

                @Override
                public void onFail(String s, String Identifier) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "发送失败";
                    // As with video, a failed upload marks the row failed before the toast and
                    // refresh.
                    beanList.get(rowOf(Identifier)).setStatus(6);
                    handler.sendMessage(message);
                }

            });
        }
    }

    /**
     * Created as a field on the main thread, so its messages run there. Codes: 0 refreshes and
     * shows msg.obj as a toast, 1 loads a history page, 2 writes an uploaded URL, 3 starts the
     * chat, 5 and 6 open gallery and camera, 7 refreshes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //信息错误，重新接收数据
                    adapter.notifyDataSetChanged();
                    Toast.makeText(CustomerActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1: //加载更多数据
                    // Reads page pageNum and the next page. After reversal each row's times takes
                    // the time of the row just before it, and the first row takes the next page's
                    // first time or now when that page is empty. Example: rows t3, t4, t5 with the
                    // next page starting at t2 get t2, t3, t4.
                    List<ChatRecordsVo> list = MyApplication.getDBChatRecordsDao().getChatRecordsList(MyApplication.getMember().getId() + "", idStr, pageNum, pageSize);
                    List<ChatRecordsVo> listVosb = MyApplication.getDBChatRecordsDao().getChatRecordsList(MyApplication.getMember().getId() + "", idStr, pageNum + 1, pageSize);
                    if (list.size() > 0) {
                        Collections.reverse(list); //从第一条数据开始加载
                        Date date1;
                        if (listVosb.size() > 0) {
                            date1 = listVosb.get(0).getTime();
                        } else {
                            date1 = new Date();
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (date1 != null) {
                                list.get(i).setTimes(date1);
                            }
                            date1 = list.get(i).getTime();
                        }
                        // The page and prependedCount grow by the same count, keeping earlier
                        // identifiers valid for rowOf.
                        beanList.addAll(0, list);
                        prependedCount += list.size();
                    }
                    adapter.notifyDataSetChanged();
                    // Also runs for the first load from case 3, ending the spinner if one is
                    // showing.
                    listv.onRefreshComplete();
                    break;
                case 2: //文件上传服务器成功
                    String str = msg.obj + "";
                    System.out.println("====sendFileUrl======" + str);
                    if (StringUtils.isNOtNullOrEmpty(str)) {
                        // The identifier goes before the first ';' and the URL after it, matching
                        // how the upload callbacks build msg.obj.
                        String ids = str.split(";")[0];
                        String url = str.split(";")[1];
                        try {
                            Integer position = rowOf(ids);
                            beanList.get(position).setContent(url);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            System.out.println("====e===" + e);
                        }
                    }

                    // The soft keyboard is hidden after each upload that succeeds.
                    final InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                case 3: //获取客服ID
                    // Loads the first history page, shows the input bar and sets the local unread
                    // count of this conversation to 0. Posting UnReadMSGNum lets observers of that
                    // bus key recount.
                    handler.sendEmptyMessage(1);
                    sendlin.setVisibility(View.VISIBLE);
                    ChatListVo chatListVo = MyApplication.getDBChatListDao().getChatListVo("", idStr, "");
                    System.out.println("===vovo=====" + chatListVo);
                    if (chatListVo != null) {
                        MyApplication.getDBChatListDao().updateNoRead(chatListVo.getId(), 0);
                        LiveEventBus.get("UnReadMSGNum").post("");
                    }
                    break;
                case 5:
                    ToPhoto();
                    break;
                case 6:
                    ToCamera();
                    break;
                case 7:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    // 是否正在请求录音权限
    boolean isPermissionAudio = false;

    // 录音权限 读取
    public boolean checkPermissionAudio(boolean isSeting) {
        String[] audio = Permission.permission_AUDIO();
        if (isSeting) {
            boolean aa = Permission.checkPermission(54, this, audio,
                    "请允许相亲角使用存储、麦克风权限",
                    "为提供头像上传服务，我们需要获取您的相册或者相机权限以获取头像图片。");
            return aa;
        }
        return Permission.isPermissionGranteds(this, audio);
    }

    // 相册权限 读取
    public boolean checkPermissionAlbum() {
        String[] audio = Permission.permission_CAMERA_ALBUM();
        boolean aa = Permission.checkPermission(53, this, audio,
                "请允许相亲角使用存储、相机权限",
                "为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。");
        return aa;
    }

    // 拍照权限 读取
    public boolean checkPermissionCamera() {
        String[] audio = Permission.permission_CAMERA();

        boolean aa = Permission.checkPermission(51, this, audio,
                "请允许相亲角使用存储、相机权限",
                "为提供图片上传服务，我们需要获取您的相机权限以获取上传图片。");
        return aa;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 53) { //相册权限读取
            boolean ischeck = Permission.PermissionsResultISpermission(permissions, grantResults);
            if (ischeck) {
                handler.sendEmptyMessage(5);//打开相册
                Permission.CloseWindowShow();
            } else {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }
        } else if (requestCode == 51) { //相机权限读取
            boolean ischeck = Permission.PermissionsResultISpermission(permissions, grantResults);
            if (ischeck) {
                handler.sendEmptyMessage(6);//相机            直接拍照
                Permission.CloseWindowShow();
            } else {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }
        } else if (requestCode == 54) { //录音权限读取
            boolean ischeck = Permission.PermissionsResultISpermission(permissions, grantResults);
            if (ischeck) {
                Permission.CloseWindowShow();
            } else {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }
        }
    }

    //获取电话状态权限
    public boolean checkPHONESTATE() {
        String[] PHONESTATE = {Manifest.permission.READ_PHONE_STATE};
        boolean ischeckSD = Permission.isPermissionGranteds(this, PHONESTATE);
        if (!ischeckSD) {
            dialogs = new MainDialogs(this, "为保证聊天通讯和通知能正常送达，请到设置--应用管理--开启电话权限！");
            dialogs.setOnClickBottomListener(new MainDialogs.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialogs.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                @Override
                public void onNegtiveClick() {
                    dialogs.dismiss();
                    finish();
                }
            }).show();
            return false;
        } else {
            return true;
        }
    }
}

/*
 * Runs a one-to-one customer chat screen. It pages chat history from the server, sends text,
 * held-to-record voice and picked or captured media, and can mark the conversation as read.
 * History arrives in getDataListChat as listVO, and the handler's case 1 merges it into beanList,
 * the list the ChatAdapter draws. Outgoing items are appended to beanList at once with status 5.
 * Files are uploaded first and the returned key is posted through sendMsg and SendMsgChat, which
 * set status 1 or 6. Pending items are located by an index relative to historyOffset, because
 * history pages are later inserted above them.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.util.Log;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.ChatAdapter;
import com.valbetro.xqj.dialog.MainDialogs;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.dialog.RippleDialog;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//客服
public class CustoChatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * nodata is shown when beanList is still empty after a load; lin is the extra-actions panel
     * that the add button toggles.
     */
    LinearLayout nodata,lin;
    EditText edit;
    ProgressBar loading;
    ImageView chatsend,chatadd;
    PullToRefreshListView listv;
    ChatAdapter adapter;

    /**
     * These are read from the launching Intent in onCreate. imid is sent as the user's own IM id
     * and idStr as the other party's id, both in every request and in every locally built message.
     */
    String idStr,avatarStr, nicknameStr,chatType,imid;

    /**
     * pageNum is the history page to request. A pull-down increments it before the request, and a
     * rejected or failed request steps it back, never below 1.
     */
    Integer pageNum = 1,pageSize = 10;
    /**
     * beanList backs the adapter in display order; listVO holds only the page most recently parsed
     * from the server until the handler merges it.
     */
    List<ChatRecordsVo> beanList = new ArrayList<>();
    List<ChatRecordsVo> listVO = new ArrayList<>();

    /**
     * This is the duration in milliseconds of the last recorded WAV or picked video. sendFile and
     * sendMsg share it and turn it into whole seconds with integer division.
     */
    long wavDura =0;
    /**
     * The flag is set on the first touch event without audio permission, so one press asks for
     * permission only once; ACTION_UP clears it so the next press can ask again.
     */
    boolean isPermissionAudio = false;
    /**
     * This is the row of the message most recently appended locally; its value minus historyOffset
     * becomes the identifier passed to uploads and to SendMsgChat.
     */
    Integer listposition = -1;
    /**
     * listvScrollPosition holds beanList's size just before a history page is prepended and tells
     * the handler which row to select; MsgType caches the numeric type of the last uploaded file.
     */
    Integer listvScrollPosition = 0, MsgType =0;
    /**
     * isloading stays true until the first server response is parsed, so the first handler pass
     * shows the spinner instead of the empty view.
     */
    Boolean isloading = true;
    // 顶部插入的历史记录条数
    private int historyOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_custo_chat);
        MyApplication.setActivity(this);

        ImageView chatc_back = findViewById(R.id.chatc_back);
        LinearLayout chatc_titlin = findViewById(R.id.chatc_titlin);
        TextView chatc_title = findViewById(R.id.chatc_title);
        TextView chatc_read = findViewById(R.id.chatc_read);
        LinearLayout chatc_content = findViewById(R.id.chatc_content);
        LinearLayout chatc_sendlin = findViewById(R.id.chatc_sendlin);
        ImageView chatc_voice = findViewById(R.id.chatc_voice);
        edit = findViewById(R.id.chatc_edit);
        chatsend = findViewById(R.id.chatc_send);
        chatadd = findViewById(R.id.chatc_add);
        ImageView chatc_photo = findViewById(R.id.chatc_photo);
        ImageView chatc_picture = findViewById(R.id.chatc_picture);
        ImageView chatc_voicecall = findViewById(R.id.chatc_voicecall);
        ImageView chatc_videocall = findViewById(R.id.chatc_videocall);
        ImageView chatc_gift = findViewById(R.id.chatc_gift);
        lin = findViewById(R.id.chatc_lin);

        chatc_back.setOnClickListener(this);
        chatc_read.setOnClickListener(this);
        chatsend.setOnClickListener(this);
        chatadd.setOnClickListener(this);

        // The extra-actions panel starts hidden, and chatc_add in onClick toggles it.
        lin.setVisibility(View.GONE);
        chatc_photo.setOnClickListener(this);
        chatc_picture.setOnClickListener(this);
        chatc_voicecall.setOnClickListener(this);
        chatc_videocall.setOnClickListener(this);
        chatc_gift.setOnClickListener(this);

        Intent intent = getIntent();
        idStr = intent.getStringExtra("id");
        avatarStr = intent.getStringExtra("avatar");
        nicknameStr = intent.getStringExtra("nickname");
        chatType = intent.getStringExtra("chatType");
        imid = intent.getStringExtra("imid");
        String type = intent.getStringExtra("type");

        // A "record" launch is read-only: the input bar is removed, and the read button is hidden
        // while keeping its space.
        if (StringUtils.isNOtNullOrEmpty(type) && type.equals("record")){
            chatc_sendlin.setVisibility(View.GONE);
            chatc_read.setVisibility(View.INVISIBLE);
        }

        chatc_title.setText(nicknameStr);

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send and add swap places, so send is visible only while the field holds text and
                // add only while it is empty.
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
        // A negative top margin of one status-bar height pulls the content under the transparent
        // status bar, and the title bar grows by that height plus 40dp so its controls sit below
        // it.
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) chatc_content.getLayoutParams();
        contentParams.topMargin = -statusBarHeight;
        chatc_content.setLayoutParams(contentParams);

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) chatc_titlin.getLayoutParams();
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = statusBarHeight + DipPx.dip2px(this, 40);
        chatc_titlin.setLayoutParams(layoutParam);

        nodata = findViewById(R.id.chatc_nodata);
        loading = findViewById(R.id.chatc_loading);
        listv = findViewById(R.id.chatc_listv);
        nodata.setVisibility(View.GONE);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // Pulling down requests the next page and merges it at the top; pulling up does nothing.
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                getDataListChat();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        adapter = new ChatAdapter(this, beanList, chatType, imid);
        listv.setAdapter(adapter);

        // This first pass is queued before the request's result, so listVO is empty and isloading
        // is true: it only shows the spinner and switches the list to always scroll to the bottom.
        handler.sendEmptyMessage(1);
        getDataListChat();

        //录音类
        AudioRecordUtils audioRecordUtils = new AudioRecordUtils();
        RippleDialog rippleDialog = new RippleDialog(this);
        chatc_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // With audio permission missing, a press only triggers the permission prompt and
                // never records; returning true consumes every event of the gesture either way.
                if (!checkPermissionAudio(false)) {
                    //检查录音权限、录音存储权限
                    if (!isPermissionAudio) {
                        isPermissionAudio = true;
                        checkPermissionAudio(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        isPermissionAudio = false;
                    }
                } else {
                    // Down resets wavDura and starts a fresh recording; cancel stops it without
                    // sending; up stops it, converts it and sends it if it is long enough.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //开始讲话
                        rippleDialog.show();
                        wavDura =0;
                        //开始录音
                        audioRecordUtils.startRecordAudio(CustoChatActivity.this);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        rippleDialog.dismiss();
                        audioRecordUtils.stopRecordAudio();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        //停止讲话
                        rippleDialog.dismiss();
                        //停止录音
                        audioRecordUtils.stopRecordAudio();

                        try {
                            //转码
                            String cacheFilePath = MyApplication.getPath() + "/" +
                                    System.currentTimeMillis() + ".wav";
                            File path1 = new File(MyApplication.getPath());
                            File file = new File(cacheFilePath);
                            if (!path1.exists()) {
                                path1.mkdirs();
                            }
                            if (file.exists()) {
                                file.delete();
                            }
                            if (!file.exists()) {
                                file.createNewFile();
                            }

                            // The PCM captured by AudioRecordUtils is written into the new WAV
                            // file, whose length is then measured in milliseconds.
                            PcmToWavUtil pcmToWavUtil = new PcmToWavUtil();
                            pcmToWavUtil.pcmToWav(AudioRecordUtils.audioCacheFilePath, cacheFilePath, true);

                            wavDura = AudioRecordUtils.getWavDuration(file.getPath());

                            System.out.println("====wavDura======" + wavDura);
                            // Recordings of 1000 ms or less are rejected with a toast. For
                            // example, 1500 ms is sent as a voice message whose duration shows as
                            // 1 second after integer division.
                            if (wavDura > 1000) {
                                sendFile("VOICE", file, true);
                            } else {
                                Toast.makeText(CustoChatActivity.this, "录音时长需大于1\"", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any file or conversion error is reported as a failed send through
                            // handler case 0, which hides the spinner and shows the toast.
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "发送失败";
                            handler.sendMessage(message);
                        }
                    }
                }
                return true;
            }
        });

        chatc_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(CustoChatActivity.this, "长按录音！", Toast.LENGTH_LONG);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatc_back:
                finish();
                break;
            // The pickers open directly only when permission is already granted. Otherwise the
            // grant handled in onRequestPermissionsResult reopens them through handler codes 5 and
            // 6.
            case R.id.chatc_photo:
                if (checkPermissionAlbum()) {
                    ToPhoto();
                }
                break;
            case R.id.chatc_picture:
                if (checkPermissionCamera()) {
                    ToCamera();
                }
                break;
            case R.id.chatc_voicecall:
                Toast.makeText(CustoChatActivity.this, "该功能暂未开放！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.chatc_videocall:
                Toast.makeText(CustoChatActivity.this, "该功能暂未开放！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.chatc_gift:
                Toast.makeText(CustoChatActivity.this, "该功能暂未开放！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.chatc_add:
                if (lin.getVisibility() == View.VISIBLE) {
                    lin.setVisibility(View.GONE);
                } else {
                    lin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chatc_read:
                UpHasReadURL();
                break;
            case R.id.chatc_send: //发送文本消息
                // A non-blank text is appended locally with content type 1 and pending status 5,
                // and its message id is just the list size at insertion; the field is then
                // cleared.
                String conStr = edit.getText().toString().trim();
                if (StringUtils.isNOtNullOrEmpty(conStr)) {
                    ChatRecordsVo VO = new ChatRecordsVo();
                    VO.setAvatar(avatarStr);
                    VO.setContent(conStr);
                    VO.setUserid(imid);
                    VO.setFriendid(idStr);
                    VO.setContentType(1);
                    VO.setMessageId(beanList.size());
                    VO.setStatus(5);
                    VO.setTime(new Date());
                    beanList.add(VO);
                    listposition = beanList.size() - 1;
                    adapter.notifyDataSetChanged();
                    // The identifier is relative to historyOffset. With 10 history rows loaded,
                    // the new row 10 gets "0", which still finds the same message after another
                    // page is prepended and historyOffset grows.
                    sendMsg(conStr, 1, "" + (listposition - historyOffset));
                    edit.setText("");
                }
                break;
        }
    }
    /**
     * Opens multi-select over all media types, one to six items with images compressed; the result
     * arrives in onActivityResult under request code 188.
     */
    public void ToPhoto() {
        //相册
        PictureSelector.create(CustoChatActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }
    /**
     * Opens capture for any media type with compression. It uses the same request code 188, so
     * captured items follow the same path as gallery picks.
     */
    public void ToCamera() {
        //照相机
        PictureSelector.create(CustoChatActivity.this)
                .openCamera(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Adds historyOffset back to turn a stored identifier into the current row; for example, "2"
     * with historyOffset 20 gives row 22. A non-numeric identifier or a row beyond beanList
     * throws.
     */
    private ChatRecordsVo itemAt(String pos) {
        return beanList.get(Integer.parseInt(pos) + historyOffset);
    }

    /**
     * Only types 3 and 4 send wavDura as whole seconds in exists; other types pass an empty
     * exists, which SendMsgChat then leaves out of the request.
     */
    public void sendMsg(String msgSend, Integer Type, String Identifier) {
        String exists = "";
        if (Type==3 || Type==4){
            exists = wavDura / 1000 + "";
        }
        SendMsgChat(msgSend, Type+"", exists, Identifier);
    }

    // 发送图片、语音、视频等返回消息集合
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("====onActivityResult===DDD===" + requestCode);
        // Both picker flows land here, and each selected item is appended and uploaded on its own,
        // in selection order.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            System.out.println("===images=2====" + images.get(0).getPath());
            for (int i = 0; i < images.size(); i++) {
                LocalMedia localMedia = images.get(i);
                String Type1 = localMedia.getMimeType();
                String Type = MsgTypeUtils.getMimeType(localMedia);
                // mp4 videos and items the picker did not compress are sent from their real path,
                // and the rest from the compressed copy.
                File file = Type1.equals("video/mp4") || !localMedia.isCompressed() ? new File(localMedia.getRealPath()) : new File(localMedia.getCompressPath());
                sendFile(Type, file, true);
            }
        }
    }

    /**
     * When isList is true, a pending row that shows the local path is appended first. After a
     * successful upload, handler case 2 replaces that path with the returned key and sendMsg posts
     * the key as the message.
     */
    public void sendFile(String msgType, File file, boolean isList) {
        // 为 true 时添加到消息列表
        if (isList){
            System.out.println("====SSS=====" + file.getPath());
            ChatRecordsVo VO = new ChatRecordsVo();
            VO.setAvatar(avatarStr);
            VO.setContent(file.getPath());
            VO.setUserid(imid);
            VO.setFriendid(idStr);
            VO.setContentType(MsgTypeUtils.getType(msgType));

            // Voice keeps the duration measured from the recording, while video measures its own
            // file and overwrites wavDura before storing the seconds.
            if (msgType.equals("VOICE")) {
                VO.setExist(wavDura / 1000 + "");
            } else if (msgType.equals("VEDIO")) {
                wavDura = VideoUtils.getVideoDuration(file.getPath());
                VO.setExist(wavDura / 1000 + "");
            }

            VO.setMessageId(beanList.size());
            VO.setStatus(5);
            VO.setTime(new Date());
            beanList.add(VO);
            listposition = beanList.size() - 1;
            adapter.notifyDataSetChanged();
        }

        if (msgType.equals("VEDIO")) {
            // The duration is captured because wavDura is shared state that a new recording or
            // pick can change before the upload returns; it is restored just before sendMsg reads
            // it.
            final long dura = wavDura;
            FileUpdateServerUtils.sendVideoToM3u8(CustoChatActivity.this, file, "" + (listposition - historyOffset),
                    new FileUpdateServerUtils.OnClickFileSendListener() {
                        @Override
                        public void onSuccess(String key, String listPos) {
                            MsgType = MsgTypeUtils.getType(msgType);

                            Message message = new Message();
                            message.what = 2;
                            // The payload has the form "identifier;key", which handler case 2
                            // splits to update the matching row.
                            message.obj = listPos + ";" + key;
                            handler.sendMessage(message);

                            wavDura = dura;
                            sendMsg(key, MsgType, listPos);

                        }

                        @Override
                        public void onFail(String key, String listPos) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "发送失败";
                            // When the upload fails, the pending row is marked status 6 and a
                            // failure toast is posted.
                            itemAt(listPos).setStatus(6);
                            handler.sendMessage(message);
                        }
                    });
        }else {
            FileUpdateServerUtils.sendFile(CustoChatActivity.this, file, "" + (listposition - historyOffset),
                    new FileUpdateServerUtils.OnClickFileSendListener() {
                        @Override
                        public void onSuccess(String key, String listPos) {
                            MsgType = MsgTypeUtils.getType(msgType);

                            Message message = new Message();
                            message.what = 2;
                            message.obj = listPos + ";" + key;
                            handler.sendMessage(message);

                            sendMsg(key, MsgType, listPos);

                        }

                        @Override
                        public void onFail(String key, String listPos) {
                            System.out.println("==onFailkey===" + listPos);
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "发送失败";
                            itemAt(listPos).setStatus(6);
                            handler.sendMessage(message);
                        }
                    });
        }
    }

    /**
     * With isWindow false, this only tests whether the audio permissions are granted. With true,
     * it goes through Permission.checkPermission under code 54, whose answer
     * onRequestPermissionsResult handles.
     */
    public boolean checkPermissionAudio(boolean isWindow) {
        String[] permission = Permission.permission_AUDIO();
        if (isWindow) {
            return Permission.checkPermission(54, CustoChatActivity.this, permission, "请允许相亲角使用存储、麦克风权限", "为提供更好的录音服务，我们需要获取您的存储和麦克风权限。");
        } else {
            return Permission.isPermissionGranteds(CustoChatActivity.this, permission);
        }
    }

    /**
     * Code 53 links a later grant back to reopening the gallery through handler case 5.
     */
    public boolean checkPermissionAlbum() {
        return Permission.checkPermission(53, CustoChatActivity.this, Permission.permission_CAMERA_ALBUM(), "请允许相亲角使用存储、相机权限", "为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。");
    }

    /**
     * Code 51 links a later grant back to reopening the camera through handler case 6.
     */
    public boolean checkPermissionCamera() {
        return Permission.checkPermission(51, CustoChatActivity.this, Permission.permission_CAMERA(), "请允许相亲角使用存储、相机权限", "为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 53) {
            if (!Permission.PermissionsResultISpermission(permissions, grantResults)) {
                //授权失败!
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(CustoChatActivity.this);
            } else {
                handler.sendEmptyMessage(5);
                Permission.CloseWindowShow();
            }
        } else if (requestCode == 51) {
            if (!Permission.PermissionsResultISpermission(permissions, grantResults)) {
                //授权失败!
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(CustoChatActivity.this);
            } else {
                handler.sendEmptyMessage(6);
                Permission.CloseWindowShow();
            }
        } else if (requestCode == 54) {
            if (!Permission.PermissionsResultISpermission(permissions, grantResults)) {
                //授权失败!
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(CustoChatActivity.this);
            } else {
                Permission.CloseWindowShow();
            }
        } else if (requestCode == 56) {
            // Under code 56, the first denied entry shows a dialog that either opens this app's
            // system settings page or finishes the activity; the loop stops there.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    final MainDialogs dialogs = new MainDialogs(CustoChatActivity.this, "为保证聊天通讯和通知能正常送达，请到设置--应用管理--开启电话权限！以便获取手机唯一识别号。");
                    dialogs.setOnClickBottomListener(new MainDialogs.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialogs.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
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
                    return;
                }
            }
        }
    }

    // 获取聊天记录
    public void getDataListChat() {
        // Requests page pageNum of pageSize records for this pair of ids. On code "200" the rows
        // replace listVO and case 1 merges them; otherwise the page is rolled back and case 0
        // shows a message.
        String apiURL = "?pageNum=" +pageNum+ "&pageSize=" + pageSize + "&imId=" +imid+ "&userId=" + idStr;
        OkhttpUtils.getInstance(CustoChatActivity.this)
                .Get("http://api.example:9803/camel/business/customer/listChat" + apiURL, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String resopnse) {
                        LogUtils.e("========ListChatURL=list====" + resopnse);
                        JSONObject jsonObject = JSONObject.parseObject(resopnse);
                        // This is cleared for any response that parses, whatever its code, so
                        // later merges no longer show the spinner.
                        isloading = false;
                        if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                            JSONArray json = jsonObject.getJSONArray("rows");
                            // Clearing listVO makes each merge add only the page just fetched.
                            listVO.clear();
                            for (int i = 0; i < json.size(); i++) {
                                JSONObject jsonObj = json.getJSONObject(i);
                                ChatRecordsVo VO = new ChatRecordsVo();
                                VO.setId(jsonObj.getInteger("id"));
                                VO.setUserid(jsonObj.getString("imId").replace("ZbCdwi5h", ""));
                                VO.setFriendid(jsonObj.getString("friendId").replace("ZbCdwi5h", ""));
                                VO.setName(jsonObj.getString("imName"));
                                VO.setAvatar(jsonObj.getString("imAvatar"));
                                VO.setChatType(jsonObj.getInteger("chatType"));
                                VO.setContent(jsonObj.getString("content"));
                                VO.setContentType(jsonObj.getInteger("type"));
                                VO.setStatus(jsonObj.getInteger("status"));
                                VO.setExist(jsonObj.getString("exist"));
                                VO.setTime(jsonObj.getDate("createTime"));
                                listVO.add(VO);
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            // Rolling back means the next pull-down asks for the same page again
                            // instead of skipping it.
                            if (pageNum > 1) pageNum--;
                            Message message = new Message();
                            message.what = 0;
                            message.obj = jsonObject.getString("msg");
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFail(Object tag, String error) {
                        if (pageNum > 1) pageNum--;
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "请求失败，请稍后再试！";
                        handler.sendMessage(message);
                    }
                });
    }
    // 发送消息
    public void SendMsgChat(String msgSend, String Type, String exists, String Identifier) {
        // Posts the message as JSON. A "200" code sets the row at Identifier to status 1, and any
        // other code or a failed request sets it to status 6; case 0 then redraws so the status
        // shows.
        Map<String, Object> params = new HashMap<>();
        params.put("imid",imid);	// 用户IM ID
        params.put("tomemberid",idStr);	//对方用户id
        params.put("contentType",Type);	//消息类型
        params.put("content",msgSend);	//消息内容
        if(StringUtils.isNOtNullOrEmpty(exists)){
            params.put("exists",exists);	//语音视频持续时间/秒
        }

        OkhttpUtils.getInstance(CustoChatActivity.this)
                .PostJSON("http://api.example:9803/camel/business/customer/sendMsg", params, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String resopnse) {
                        LogUtils.e("========SendMsgChatURL=list====" + resopnse);
                        JSONObject jsonObject = JSONObject.parseObject(resopnse);
                        if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "发送成功";
                            itemAt(Identifier).setStatus(1);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "发送失败";
                            itemAt(Identifier).setStatus(6);
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFail(Object tag, String error) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "请求失败，请稍后再试！";
                        itemAt(Identifier).setStatus(6);
                        handler.sendMessage(message);
                    }
                });
    }
    // 发送已读信息
    public void UpHasReadURL() {
        // Marks the conversation as read on the server; the result only produces a toast and
        // changes no rows.
        Map<String, Object> params = new HashMap<>();
        params.put("imid",imid);	// 用户IM ID
        params.put("tomemberid",idStr);	//对方用户id

        OkhttpUtils.getInstance(CustoChatActivity.this)
                .PostJSON("http://api.example:9803/camel/business/customer/upHasRead", params, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String resopnse) {
                        LogUtils.e("========UpHasReadURL=list====" + resopnse);
                        JSONObject jsonObject = JSONObject.parseObject(resopnse);
                        if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "已读成功";
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "已读失败";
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
     * The handler is built with the no-argument constructor while the activity is constructed, so
     * it uses the main thread's looper and every case may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // This is the shared end-of-request step: it hides the spinner, ends any pull
                    // refresh, redraws the rows and shows msg.obj as a toast.
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(CustoChatActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    if (listVO.size() > 0) {
                        listvScrollPosition = beanList.size();
                        System.out.println("===listvScrollPosition=ddd===" + listvScrollPosition);
                        // The page is reversed, then each item's times is set to the previous
                        // item's time, and the first gets the current date. For example, A, B, C
                        // get now, A's time and B's time; a null time leaves the next item unset.
                        Collections.reverse(listVO);
                        Date time = new Date();
                        for (int i = 0; i < listVO.size(); i++) {
                            if(time!=null){
                                listVO.get(i).setTimes(time);
                            }
                            time = listVO.get(i).getTime();
                        }
                        // Prepending shifts every existing row down, so historyOffset grows by the
                        // same count and relative identifiers keep pointing at their messages.
                        beanList.addAll(0, listVO);
                        historyOffset += listVO.size();
                        System.out.println("===beanList====" + beanList);
                    }
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }

                    // While isloading is true, the spinner takes the place of the empty view.
                    if (isloading) {
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        loading.setVisibility(View.GONE);
                    }

                    System.out.println("===listvScrollPosition====" + listvScrollPosition +"====="+ beanList.size());
                    // After rows were shown before a merge, auto-scroll is turned off and row
                    // listvScrollPosition - 1 is selected once the list lays out; for example, 10
                    // rows plus a page of 10 selects row 9. With an empty list it always scrolls
                    // to the bottom.
                    if (listvScrollPosition > 0) {
                        listv.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                        adapter.notifyDataSetChanged();
                        listv.getRefreshableView().post(new Runnable() {
                            @Override
                            public void run() {
                                listv.getRefreshableView().setSelection(listvScrollPosition - 1);
                            }
                        });
                        listv.onRefreshComplete();
                    } else {
                        adapter.notifyDataSetChanged();
                        listv.onRefreshComplete();
                        listv.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    }
                    break;
                case 2:
                    // The payload has the form "identifier;key", and the row's content becomes the
                    // uploaded key. A bad index or a row that no longer exists is ignored
                    // silently, and the keyboard is hidden either way.
                    String sendFileUrl = msg.obj + "";
                    System.out.println("====sendFileUrl======" +sendFileUrl);
                    if (StringUtils.isNOtNullOrEmpty(sendFileUrl)) {
                        String poopIndex = sendFileUrl.split(";")[0];
                        String newFileUrl = sendFileUrl.split(";")[1];
                        try {
                            Integer i = Integer.parseInt(poopIndex) + historyOffset;
                            beanList.get(i).setContent(newFileUrl);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                    InputMethodManager imm2 = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                case 4:
                    // Opens the partner's profile screen with their id, avatar and nickname, and
                    // an empty sex value.
                    Intent intet = new Intent(CustoChatActivity.this, PersonActivity.class);
                    intet.putExtra("id", idStr);
                    intet.putExtra("avatar", avatarStr);
                    intet.putExtra("nickname", nicknameStr);
                    intet.putExtra("sex", "");
                    startActivity(intet);
                    break;
                case 5:
                    ToPhoto();
                    break;
                case 6:
                    ToCamera();
                    break;
                case 7:
                    // Only redraws the rows, for changes made to beanList items elsewhere.
                    adapter.notifyDataSetChanged();
                    break;
                case 8:
                    // Shows msg.obj in a dialog on the topmost activity, and confirming it closes
                    // this chat screen.
                    Activity activity = MyApplication.getTopActivity();
                    String txt = msg.obj + "";
                    final MainOkDialog dialog = new MainOkDialog(activity, txt);
                    dialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
                    break;

            }
        }
    };


}

/*
 * Runs a one-to-one video call screen for both the caller and the callee. WebRtcCallUtils does the
 * peer connection, and messages posted on the LiveEventBus "VideoCall" channel carry the
 * signalling. onCreate reads the peer's id, name, avatar and type extras and builds the peer
 * connection once camera permission is held. It then either shows the answer/decline row for an
 * incoming invite ("from") or sends a type 7 invite and starts the outgoing ring. After that,
 * incoming messages drive the call: 74 starts the timer and the offer, 71 and 72 feed the remote
 * description and ICE candidates, and 79 ends it. Every path that finishes the screen first calls
 * close with a text describing how the call ended.
 */
package com.valbetro.xqj.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.nettyim.handler.MessageData;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.TimeUtils;
import com.valbetro.xqj.webrtc.AudioUtils;
import com.valbetro.xqj.webrtc.MediaPlayerUtils;
import com.valbetro.xqj.webrtc.Model;
import com.valbetro.xqj.webrtc.WebRtcCallUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.webrtc.IceCandidate;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

public class VideoCallActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the peer connection once createPeerConnection has run. The 71 and 72 handlers below
     * reach into its peerConnection and observer fields directly, so they depend on that call
     * having happened.
     */
    WebRtcCallUtils webRtcCallUtils;

    String touserId = "";
    String nickName = "";
    String avatar = "";
    /**
     * Own IM user id as text, set in onCreate. It is passed with touserId to every signalling and
     * close call.
     */
    String fromuserid = "";
    /**
     * "from" marks this device as the one that received the invite, which shows the answer row.
     * Any other value makes it the caller.
     */
    String type = "";

    /**
     * 消息ID
     */
    Integer messid = 0;
    /**
     * 通话开始时间
     */
    Long callTime = 0L;

    /**
     * 是否是前摄像头
     */
    Boolean isBeforeCamera = true;
    /**
     * 摄像头是否是开启
     */
    Boolean isCameraOpen = true;
    /**
     * 音频是否为听筒模式
     */
    Boolean isAudioReceiver = true;
    /**
     * 麦克风是否是打开
     */
    Boolean isMicrophoneMuteOpen = true;

    /**
     * 当前显示的是否远程全屏显示
     */
    Boolean isRemoteFull = true;

    int screenWidth;
    int screenHeight;


    RoundedImageView avatarimg;
    TextView name;
    TextView text;

    ImageView camerarotate;
    ImageView camera;

    /**
     * Answer/decline row, visible only while an incoming invite is pending.
     */
    LinearLayout formlin;

    /**
     * In-call controls (speaker, microphone, hang up). The caller sees them at once; the callee
     * sees them after tapping answer.
     */
    LinearLayout lin;
    ImageView horn;
    ImageView micro;

    SurfaceViewRenderer localSurfaceView;
    SurfaceViewRenderer remoteSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);


        setContentView(R.layout.activity_video_call);

        Intent intent = getIntent();
        // Extras are read with getSerializableExtra and cast, so the sender must put them as
        // Strings.
        touserId = (String) intent.getSerializableExtra("touserId");
        nickName = (String) intent.getSerializableExtra("nickName");
        avatar = (String) intent.getSerializableExtra("avatar");
        type = (String) intent.getSerializableExtra("type");

        fromuserid = String.valueOf(MyApplication.getImUser().getUserId());
        System.out.println("=====touserId======" + touserId);
        System.out.println("=====nickName======" + nickName);
        System.out.println("=====type======" + type);
        System.out.println("=====fromuserid======" + fromuserid);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        avatarimg = findViewById(R.id.video_avatar);
        name = findViewById(R.id.video_name);
        text = findViewById(R.id.video_text);

        camerarotate = findViewById(R.id.video_camera_rotate);
        camera = findViewById(R.id.video_camera);


        formlin = findViewById(R.id.video_form_lin);
        ImageView formhangup = findViewById(R.id.video_form_hangup);
        ImageView formanswer = findViewById(R.id.video_form_answer);


        lin = findViewById(R.id.video_lin);
        horn = findViewById(R.id.video_horn);
        micro = findViewById(R.id.video_micro);
        ImageView hangup = findViewById(R.id.video_hangup);

        localSurfaceView = findViewById(R.id.LocalSurfaceView);
        remoteSurfaceView = findViewById(R.id.RemoteSurfaceView);

        // The avatar URL goes through FileUpdateServerUtils.replaceUrl before loading, and
        // R.mipmap.icon covers both the wait and a failed load.
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(avatar))
                .placeholder(R.mipmap.icon)
                .error(R.mipmap.icon)
                .into(avatarimg);
        name.setText(nickName);


        camerarotate.setOnClickListener(this);
        camera.setOnClickListener(this);

        formhangup.setOnClickListener(this);
        formanswer.setOnClickListener(this);

        horn.setOnClickListener(this);
        micro.setOnClickListener(this);
        hangup.setOnClickListener(this);
        localSurfaceView.setOnClickListener(this);
        remoteSurfaceView.setOnClickListener(this);

        webRtcCallUtils = new WebRtcCallUtils();
        // Without camera permission the connection is not built here and setisAudioCall(false) is
        // set instead. If onRequestPermissionsResult later reports a grant for request 51, the
        // Handler's case 1 builds it.
        if (checkPermissionCamera()) {
            webRtcCallUtils.createPeerConnection(VideoCallActivity.this, fromuserid, touserId, false, localSurfaceView, remoteSurfaceView);
        } else {
            webRtcCallUtils.setisAudioCall(false);
        }
        // Incoming invite: the callee sees answer/decline and hears the ring, and nothing is sent
        // until a button is tapped.
        if (type.equals("from")) {
            lin.setVisibility(View.GONE);
            formlin.setVisibility(View.VISIBLE);
            text.setText("通话邀请");
            boolean isCall=false;
            MediaPlayerUtils.callPlay(this,isCall);
            // The extra is joined to an empty String and parsed, so either an Integer or a String
            // extra gives the same id.
            messid =  Integer.parseInt(intent.getSerializableExtra("messid")+"");
        } else {
            lin.setVisibility(View.VISIBLE);
            formlin.setVisibility(View.GONE);
            text.setText("等待对方接听...");
            // Caller: sends the type 7 invite with an empty body, and call() goes out only if the
            // send reports success. messid stays 0 until a type 7 message arrives through the
            // observer below.
            webRtcCallUtils.sendMessageData(fromuserid, touserId, "", 0, 7, new WebRtcCallUtils.OnWebRtcCallListener() {
                
                @Override
                public void onListener(Boolean isSuccess) {
                    if (isSuccess) {
                        webRtcCallUtils.call(fromuserid, touserId);
                    } else {
                        System.out.println("====发送视频失败===");
                    }
                }
            });
            MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
            MediaPlayerUtils.callPlay(this,true);
            // When the ring's finish time elapses without an answer, the call is closed with "未接通"
            // and the screen finishes.
            mediaPlayerUtils.setFinishTimeListener(new MediaPlayerUtils.FinishTimeListener() {
                @Override
                public void onFinishTime() {
                    webRtcCallUtils.close(true, fromuserid, touserId, messid, "未接通");
                    finish();
                }
            });
        }

        // The observer is bound to this activity's lifecycle. For types 71, 72 and 73, messages
        // carrying our own user id are skipped, so only the peer's signalling is acted on.
        LiveEventBus.get(
                "VideoCall",
                MessageData.class
        ).observe(this, new Observer<MessageData>() {
            @Override
            public void onChanged(MessageData messageData) {
                System.out.println("=====jsonObject===video==" + messageData);
                Integer msgType = messageData.getMessageType();
                System.out.println("====msgType====" + msgType);
                if (msgType.equals(7)) {//记录通话消息ID
                    messid = messageData.getMessageId();
                } else if (msgType.equals(71)) {//收到对方的sessionDescription
                    if (!messageData.getUserId().equals(MyApplication.getImUser().getUserId())) {
                        // The message body is parsed as JSON into Model. setRemoteDescription is
                        // issued before createAnswer, so the answer is built against the offer
                        // just received.
                        SessionDescription sessionDescription = new Gson().fromJson(messageData.getMessage().toString(), Model.class).getSessionDescription();
                        webRtcCallUtils.peerConnection.setRemoteDescription(webRtcCallUtils.observer, sessionDescription);//设置对方的sessionDescription
                        webRtcCallUtils.createAnswer();//创建answer应答
                    }
                } else if (msgType.equals(72)) {//收到webrtc通话 交换ICE candidates
                    if (!messageData.getUserId().equals(MyApplication.getImUser().getUserId())) {
                        IceCandidate iceCandidate = new Gson().fromJson(messageData.getMessage().toString(), Model.class).getIceCandidate();//取出IceCandidate
                        // A message whose JSON holds no candidate is dropped instead of being
                        // passed to addIceCandidate.
                        if (iceCandidate != null) {
                            webRtcCallUtils.peerConnection.addIceCandidate(iceCandidate);
                        }
                    }
                } else if (msgType.equals(73)) {//收到呼叫
                    if (!messageData.getUserId().equals(MyApplication.getImUser().getUserId())) {
                        System.out.println("========收到呼叫=====视频====CALL：" + msgType + "==" + messageData.getUserId());
                    }
                } else if (msgType.equals(74)) {//接听，对方接听时创建offer
                    // Both sides switch to remote full screen on 74. Only a 74 from the other user
                    // starts callTime, hides the avatar and name, creates the offer and stops the
                    // ring.
                    if (messageData.getUserId().equals(MyApplication.getImUser().getUserId())) {
                        setRemoteFull();
                    } else {
                        callTime = System.currentTimeMillis();
                        //显示大画面
                        setRemoteFull();
                        avatarimg.setVisibility(View.GONE);
                        name.setVisibility(View.GONE);
                        text.setText("");
                        webRtcCallUtils.createOffer();
                        MediaPlayerUtils.callStop();
                    }
                } else if (msgType.equals(79)) {//关闭移动端webrtc
                    // The end is handled when getExists differs from our own id. close receives
                    // false here, while every local hang-up passes true.
                    if (!messageData.getExists().equals(MyApplication.getImUser().getUserId())) {
                        String text = "对方挂断";
                        // If callTime was set, the text becomes the elapsed time. For example,
                        // 75000 ms since the answer is passed with the pattern HH:mm:ss; otherwise
                        // the text stays "对方挂断".
                        if (callTime > 0) {
                            text = "通话时长" + TimeUtils.getFormatTimeFromTimestamp(System.currentTimeMillis() - callTime, "HH:mm:ss");
                        }
                        webRtcCallUtils.close(false, fromuserid, touserId, messid, text);
                        MediaPlayerUtils.callStop();
                        finish();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_camera_rotate:
                webRtcCallUtils.switchCamera();
                break;
            case R.id.video_camera:
                // The flag and the icon flip together, and OpenStopCamera gets true while the
                // camera is marked open and false once it is marked off.
                if (isCameraOpen) {
                    webRtcCallUtils.OpenStopCamera(true);
                    camera.setImageResource(R.mipmap.videocamerano);
                    isCameraOpen = false;
                } else {
                    webRtcCallUtils.OpenStopCamera(false);
                    camera.setImageResource(R.mipmap.videocamera);
                    isCameraOpen = true;
                }
                break;
            // Decline from the invite row. The row is hidden once answer is tapped, so callTime is
            // normally still 0 here and the text stays "挂断".
            case R.id.video_form_hangup: {
                String text = "挂断";
                if (callTime > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    System.out.println("====CCCX======" + currentTimeMillis + "=====" + callTime + "===" + (currentTimeMillis - callTime));
                    text = "通话时长" + TimeUtils.getFormatTimeFromTimestamp((currentTimeMillis - callTime), "HH:mm:ss");
                }
                webRtcCallUtils.close(true, fromuserid, touserId, messid, text);
                finish();
                break;
            }
            case R.id.video_form_answer:
                // On the callee side the call timer starts at the moment of answering, and the
                // invite row is swapped for the in-call controls.
                callTime = System.currentTimeMillis();
                webRtcCallUtils.reCall(fromuserid, touserId);
                avatarimg.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                text.setText("");
                lin.setVisibility(View.VISIBLE);
                formlin.setVisibility(View.GONE);
                MediaPlayerUtils.callStop();
                break;
            case R.id.video_horn:
                // isAudioReceiver true means earpiece mode, so a tap moves audio to the speaker
                // and shows the matching icon. The next tap moves it back.
                if (isAudioReceiver) {
                    AudioUtils.changeToSpeaker(this);
                    horn.setImageResource(R.mipmap.overtone);
                    isAudioReceiver = false;
                } else {
                    AudioUtils.changeToReceiver(this);
                    horn.setImageResource(R.mipmap.overtoneno);
                    isAudioReceiver = true;
                }
                break;
            case R.id.video_micro:
                // While the microphone is marked open, a tap calls MicrophoneMuteOff and shows the
                // recordedno icon. The next tap reverses both.
                if (isMicrophoneMuteOpen) {
                    AudioUtils.MicrophoneMuteOff(this);
                    micro.setImageResource(R.mipmap.recordedno);
                    isMicrophoneMuteOpen = false;
                } else {
                    AudioUtils.MicrophoneMuteOpen(this);
                    micro.setImageResource(R.mipmap.recorded);
                    isMicrophoneMuteOpen = true;
                }
                break;
            case R.id.video_hangup:
                String text1 = "取消视频";

                // Before the call connects, callTime is 0 and the caller cancels with "取消视频".
                // Afterwards the text is the duration, built from the elapsed milliseconds as
                // above.
                if (callTime > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    System.out.println("====CCCX======" + currentTimeMillis + "=====" + callTime + "===" + (currentTimeMillis - callTime));
                    text1 = "通话时长" + TimeUtils.getFormatTimeFromTimestamp((currentTimeMillis - callTime), "HH:mm:ss");
                }
                webRtcCallUtils.close(true, fromuserid, touserId, messid, text1);//挂断
                finish();
                break;
            // A tap on either video window swaps which one fills the screen.
            case R.id.LocalSurfaceView:
            case R.id.RemoteSurfaceView:
                //切换画中画
                togglePictureInPicture();
                break;
        }
    }

    /**
     * 切换远程全屏显示，本地显示为画中画
     */
    private void togglePictureInPicture() {
        if (isRemoteFull) {
            //切换本地全屏，远程画中画
            setLocalFull();
        } else {
            //切换远程全屏，本地画中画
            setRemoteFull();
        }
    }

    /**
     * 设置远程视频窗口全屏显示，本地视频窗口为画中画显示
     */
    private void setRemoteFull() {
        // The flag is set here, not in togglePictureInPicture, so the 74 handler's direct call
        // keeps the next tap in step.
        isRemoteFull = true;
        //  设置远程全屏
        setViewFullScreen(remoteSurfaceView);
        //  设置本地画中画
        setViewPictureInPicture(localSurfaceView);
        //  设置层级，小窗口置于上层
        localSurfaceView.setZOrderMediaOverlay(true);
        remoteSurfaceView.setZOrderMediaOverlay(false);

    }

    /**
     * 设置本地视频窗口全屏显示，远程视频窗口为画中画显示
     */
    private void setLocalFull() {
        // Sets isRemoteFull to false so the next tap returns to setRemoteFull.
        isRemoteFull = false;
        //  设置本地全屏
        setViewFullScreen(localSurfaceView);
        //  设置远程画中画
        setViewPictureInPicture(remoteSurfaceView);
        //  设置层级，小窗口置于上层
        remoteSurfaceView.setZOrderMediaOverlay(true);
        localSurfaceView.setZOrderMediaOverlay(false);
    }

    /**
     * 设置视频窗口全屏显示
     *
     * @param surfaceViewRenderer 视频窗口
     */
    private void setViewFullScreen(SurfaceViewRenderer surfaceViewRenderer) {
        ViewGroup.LayoutParams layoutParams = surfaceViewRenderer.getLayoutParams();
        // MATCH_PARENT in both directions, together with cleared margins, makes the window fill
        // its parent.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            //  表示相对于父窗口的位置
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeLayoutParams.setMargins(0, 0, 0, 0);
        }

        // The modified params are reassigned so the view is laid out again with the new size.
        surfaceViewRenderer.setLayoutParams(layoutParams);
        //按比例适配窗口
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    /**
     * 设置视频窗口为画中画显示
     *
     * @param surfaceViewRenderer 视频窗口
     */
    private void setViewPictureInPicture(SurfaceViewRenderer surfaceViewRenderer) {
        ViewGroup.LayoutParams layoutParams = surfaceViewRenderer.getLayoutParams();
        // The small window is 100 by 150 dp, converted by DipPx, pinned to the parent's end with
        // 30 dp top and end margins.
        layoutParams.width = DipPx.dip2px(this, 100);
        layoutParams.height = DipPx.dip2px(this, 150);
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            //  表示相对于父窗口的位置
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            relativeLayoutParams.setMargins(0, DipPx.dip2px(this, 30), DipPx.dip2px(this, 30), 0);
        }

        surfaceViewRenderer.setLayoutParams(layoutParams);
        //按比例适配窗口
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed: the call is closed with "结束视频" and the screen finishes
            // instead of running the default back handling.
            webRtcCallUtils.close(true, fromuserid, touserId, messid, "结束视频");//挂断
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 检查是否需要动态给予权限
     *
     * @return true:已经授权，false：必须授权并设置允许才会放行
     */
    public boolean checkPermissionCamera() {
        // Request code 51 must match the one onRequestPermissionsResult checks.
        return Permission.checkPermission(51, VideoCallActivity.this, Permission.permission_CAMERA(), "请允许相亲角使用存储、相机权限", "为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on to the Handler: 0 ends the call as unanswered, and 1 builds the
        // peer connection that onCreate skipped.
        if (requestCode == 51) {
            boolean isSuccess = Permission.PermissionsResultISpermission(permissions, grantResults);
            if (!isSuccess) {
                Log.e("Permission", "授权失败！");
                handler.sendEmptyMessage(0);
            } else {
                Permission.CloseWindowShow();
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument constructor
     * binds it to that thread's Looper. Case 0 and case 1 therefore run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    webRtcCallUtils.close(true, fromuserid, touserId, messid, "未接通");
                    finish();
                    break;
                case 1:
                    webRtcCallUtils.createPeerConnection(VideoCallActivity.this, fromuserid, touserId, false, localSurfaceView, remoteSurfaceView);
                    break;
            }
        }
    };

}

/*
 * Holds the state of one call: the peer ids, the audio/video flag, the PeerConnection, and the
 * local media sources and renderers. createPeerConnection builds the connection and local tracks,
 * and call or reCall send the ring and answer frames. createOffer and createAnswer report through
 * observer, which sends the description and then sets it as local. Each ICE candidate is sent as
 * soon as peerConnectionObserver receives it. close can send the hang-up frame and then releases
 * everything. isClosed only ever goes from false to true: after release it blocks offers, answers,
 * candidates, another hang-up and a rebuild, so a new call needs a new instance.
 */
package com.valbetro.xqj.webrtc;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.ImUser;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.handler.MessageCallBack;
import com.valbetro.xqj.nettyim.handler.MessageData;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 一对一音视频通话：WebRTC 连接 + IM 信令。
 * <p>
 * Every signalling step travels as a CHATSINGLE frame (chatType 3) to the peer: audio calls use
 * messageType 6x, video calls 7x:
 * 6/7 invite (message ""), 63/73 call, 64/74 answered, 61/71 session description and
 * 62/72 ICE candidate (message = Gson JSON of {@link Model}), 69/79 hang-up (message = the text,
 * exists = JSON of the hang-up record, whose exists is the id of the side that hung up).
 * The side that receives "answered" creates the offer; the other side answers it.
 */
public class WebRtcCallUtils {

    /**
     * Used only as a prefix in console logs.
     */
    private static final String TAG = "WebRtcCallUtils";

    /**
     * The stream and track ids given to addTrack, createAudioTrack and createVideoTrack. Both
     * tracks share STREAM_ID.
     */
    private static final String STREAM_ID = "ARDAMS";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    /**
     * The capture request used both when the camera first starts and when OpenStopCamera restarts
     * it.
     */
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;
    private static final int VIDEO_FPS = 30;

    /**
     * 通话会话类型（普通聊天）
     */
    private static final int CHAT_TYPE = 3;

    /**
     * Shared by every instance. It is built once under the class lock and never disposed here.
     */
    private static PeerConnectionFactory peerConnectionFactory;

    /**
     * Null until createPeerConnection runs. After release it is closed but stays non-null.
     */
    public PeerConnection peerConnection;
    /**
     * One observer serves createOffer, createAnswer and setLocalDescription. Only the create
     * results send anything; the set results just log.
     */
    public SdpObserver observer;

    private Activity activity;
    /**
     * Empty until call, reCall or createPeerConnection sets them, so frames sent before then carry
     * empty ids.
     */
    private String fromUserId = "";
    private String toUserId = "";
    /**
     * Chooses between the 6x and 7x message types and whether offers ask for video. It defaults to
     * an audio call.
     */
    private boolean isAudioCall = true;
    /**
     * Set only by release and never cleared.
     */
    private boolean isClosed = false;

    private EglBase eglBase;
    private SurfaceViewRenderer localView;
    private SurfaceViewRenderer remoteView;
    private AudioSource audioSource;
    private AudioTrack audioTrack;
    private CameraVideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private VideoSource videoSource;
    private VideoTrack videoTrack;
    private VideoTrack remoteVideoTrack;

    public interface OnWebRtcCallListener {
        void onListener(Boolean success);
    }

    public WebRtcCallUtils() {
        observer = new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                System.out.println("=====" + TAG + "===onCreateSuccess===" + sessionDescription.type);
                // A description created after release, or with no connection, is neither sent nor
                // applied.
                if (isClosed || peerConnection == null) {
                    return;
                }
                //先把本地的 offer/answer 发给对方，再设为本地描述（之后才产生 ICE candidate）
                String json = new Gson().toJson(new Model(sessionDescription));
                // Sent with identifier 0 and no listener, so a failed send is only logged by send.
                sendMessageData(fromUserId, toUserId, json, 0, isAudioCall ? 61 : 71, null);
                peerConnection.setLocalDescription(this, sessionDescription);
            }

            @Override
            public void onSetSuccess() {
                System.out.println("=====" + TAG + "===onSetSuccess===");
            }

            @Override
            public void onCreateFailure(String error) {
                System.out.println("=====" + TAG + "===onCreateFailure===" + error);
            }

            @Override
            public void onSetFailure(String error) {
                System.out.println("=====" + TAG + "===onSetFailure===" + error);
            }
        };
    }

    /**
     * 标记通话类型（没有权限、尚未创建连接时也要知道挂断用 69 还是 79）
     */
    public void setisAudioCall(boolean isAudioCall) {
        // Changes only the flag; no connection or track is touched.
        this.isAudioCall = isAudioCall;
    }

    /**
     * 创建 PeerConnection，加入本地音频（视频通话再加摄像头视频）
     *
     * @param activity   通话界面
     * @param fromUserId 我方 id
     * @param toUserId   对方 id
     * @param isAudio    true: 语音通话; false: 视频通话
     * @param localView  本地画面（语音通话为 null）
     * @param remoteView 远程画面（语音通话为 null）
     */
    public void createPeerConnection(Activity activity, String fromUserId, String toUserId, boolean isAudio,
                                     SurfaceViewRenderer localView, SurfaceViewRenderer remoteView) {
        // The fields are assigned before the guard below, so calling again updates the ids and
        // views even though nothing is rebuilt.
        this.activity = activity;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.isAudioCall = isAudio;
        this.localView = localView;
        this.remoteView = remoteView;
        if (peerConnection != null || isClosed) {
            return;
        }

        PeerConnectionFactory factory = getPeerConnectionFactory(activity);

        //没有配置 STUN/TURN 服务器：只用本机候选地址
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // With an empty server list the configuration carries no STUN or TURN entries.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        peerConnection = factory.createPeerConnection(rtcConfig, peerConnectionObserver);

        //音频
        audioSource = factory.createAudioSource(new MediaConstraints());
        audioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        audioTrack.setEnabled(true);
        // The audio track is added for video calls too.
        peerConnection.addTrack(audioTrack, Collections.singletonList(STREAM_ID));

        //视频
        if (!isAudio) {
            // One EGL context is shared by both renderers and the capture texture helper. release
            // frees it last.
            eglBase = EglBase.create();
            if (localView != null) {
                localView.init(eglBase.getEglBaseContext(), null);
                // Mirrored from the start because createCameraCapturer tries the front camera
                // first.
                localView.setMirror(true);
            }
            if (remoteView != null) {
                remoteView.init(eglBase.getEglBaseContext(), null);
            }
            // false here means Camera1 delivers frames as byte buffers, not textures.
            videoCapturer = createCameraCapturer(new Camera1Enumerator(false));
            if (videoCapturer != null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
                videoSource = factory.createVideoSource(videoCapturer.isScreencast());
                // The capturer must be initialized with the helper and the source's observer
                // before startCapture.
                videoCapturer.initialize(surfaceTextureHelper, activity.getApplicationContext(), videoSource.getCapturerObserver());
                videoCapturer.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS);
                videoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
                videoTrack.setEnabled(true);
                if (localView != null) {
                    // The local preview shows the outgoing track directly, without a round trip.
                    videoTrack.addSink(localView);
                }
                peerConnection.addTrack(videoTrack, Collections.singletonList(STREAM_ID));
            } else {
                // With no camera the call carries only audio, and switchCamera and OpenStopCamera
                // then do nothing.
                System.out.println("=====" + TAG + "===没有可用的摄像头===");
            }
        }
    }

    /**
     * 发送一条通话消息（CHATSINGLE）
     *
     * @param fromUserId  我方 id
     * @param toUserId    对方 id
     * @param message     内容
     * @param identifier  本地消息标识
     * @param messageType 消息类型（6/7 邀请, 6x/7x 信令）
     * @param listener    发送结果（可为 null）
     */
    public void sendMessageData(String fromUserId, String toUserId, String message, int identifier, int messageType,
                                final OnWebRtcCallListener listener) {
        MessageData messageData = new MessageData();
        messageData.setCommand(IMCommand.CHATSINGLE.getCommand());
        messageData.setUserId(fromUserId);
        messageData.setToId(toUserId);
        messageData.setChatType(CHAT_TYPE);
        messageData.setMessageType(messageType);
        messageData.setMessage(message);
        // The identifier travels as text, so 0 becomes "0".
        messageData.setIdentifier("" + identifier);
        send(messageData, listener);
    }

    /**
     * 发起呼叫
     */
    public void call(String fromUserId, String toUserId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        // The type comes from isAudioCall as it stands now. A video call made while the flag is
        // still at its default sends 63 instead of 73.
        sendMessageData(fromUserId, toUserId, "call", 0, isAudioCall ? 63 : 73, null);
    }

    /**
     * 接听：通知对方，由对方创建 offer
     */
    public void reCall(String fromUserId, String toUserId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        // Only sends a frame. No offer or answer is created here.
        sendMessageData(fromUserId, toUserId, "answer", 0, isAudioCall ? 64 : 74, null);
    }

    /**
     * 创建 offer（对方接听后由我方调用）
     */
    public void createOffer() {
        if (peerConnection == null || isClosed) {
            return;
        }
        // The constraints always ask to receive audio, and ask for video only when this is not an
        // audio call.
        peerConnection.createOffer(observer, getSdpConstraints());
    }

    /**
     * 创建 answer（收到对方的 offer 并设为远程描述后调用）
     */
    public void createAnswer() {
        if (peerConnection == null || isClosed) {
            return;
        }
        peerConnection.createAnswer(observer, getSdpConstraints());
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        if (videoCapturer == null) {
            return;
        }
        // Asynchronous. When it finishes, mirroring follows the new camera: on for front, off for
        // back.
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                if (localView != null) {
                    localView.setMirror(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                System.out.println("=====" + TAG + "===切换摄像头失败===" + errorDescription);
            }
        });
    }

    /**
     * 关闭/打开摄像头
     *
     * @param isStop true: 关闭; false: 打开
     */
    public void OpenStopCamera(boolean isStop) {
        if (videoCapturer == null || videoTrack == null) {
            return;
        }
        if (isStop) {
            try {
                // stopCapture blocks until capture stops. If interrupted, the thread's interrupt
                // flag is set again.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            videoTrack.setEnabled(false);
        } else {
            // Restarts with the same 1280x720 at 30 fps request used at setup.
            videoCapturer.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS);
            videoTrack.setEnabled(true);
        }
    }

    /**
     * 结束通话：停止铃声，需要时通知对方挂断，释放连接和设备
     *
     * @param isSend     true: 我方挂断，发送挂断消息; false: 对方已挂断
     * @param fromUserId 我方 id
     * @param toUserId   对方 id
     * @param messid     通话邀请的消息 id
     * @param text       挂断说明（通话时长、未接通、挂断…）
     */
    public void close(boolean isSend, String fromUserId, String toUserId, Integer messid, String text) {
        // The ring and its no-answer timer are stopped even when no hang-up is sent.
        MediaPlayerUtils.callStop();
        // Only the side that hangs up sends the frame. The isClosed check means a repeated close
        // sends it at most once.
        if (isSend && !isClosed) {
            int type = isAudioCall ? 69 : 79;
            // The full hang-up record, with exists set to our own id. It travels serialized with
            // fastjson inside the outer frame's exists field.
            MessageData record = new MessageData();
            record.setCommand(IMCommand.CHATSINGLE.getCommand());
            record.setUserId(fromUserId);
            record.setToId(toUserId);
            record.setExists(fromUserId);
            record.setMessage(text);
            record.setMessageType(type);
            record.setMessageId(messid);
            record.setChatType(CHAT_TYPE);
            record.setTime(new Date());
            record.setNickName(getNickName());
            record.setAvatar(getAvatar());

            MessageData messageData = new MessageData();
            messageData.setCommand(IMCommand.CHATSINGLE.getCommand());
            messageData.setUserId(fromUserId);
            messageData.setToId(toUserId);
            messageData.setChatType(CHAT_TYPE);
            messageData.setMessageType(type);
            messageData.setMessage(text);
            messageData.setExists(JSONObject.toJSONString(record));
            send(messageData, null);
        }
        // Runs in both cases. Its own isClosed guard makes a repeat call do nothing.
        release();
    }

    // ---------------------------------------------------------------------------------------

    private final PeerConnection.Observer peerConnectionObserver = new PeerConnection.Observer() {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            System.out.println("=====" + TAG + "===onSignalingChange===" + newState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            System.out.println("=====" + TAG + "===onIceConnectionChange===" + newState);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            System.out.println("=====" + TAG + "===onIceGatheringChange===" + newState);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            // Candidates found after release are not sent.
            if (isClosed) {
                return;
            }
            // Each candidate goes out at once as its own frame, with no batching.
            String json = new Gson().toJson(new Model(iceCandidate));
            sendMessageData(fromUserId, toUserId, json, 0, isAudioCall ? 62 : 72, null);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            System.out.println("=====" + TAG + "===onIceConnectionReceivingChange===" + receiving);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            System.out.println("=====" + TAG + "===onIceCandidatesRemoved===");
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            System.out.println("=====" + TAG + "===onAddStream===");
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            System.out.println("=====" + TAG + "===onRemoveStream===");
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            System.out.println("=====" + TAG + "===onDataChannel===");
        }

        @Override
        public void onRenegotiationNeeded() {
            System.out.println("=====" + TAG + "===onRenegotiationNeeded===");
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            MediaStreamTrack track = receiver.track();
            System.out.println("=====" + TAG + "===onAddTrack===" + track.kind());
            // Only a remote video track is attached, and only when a remote view exists. Other
            // tracks are just logged.
            if (track instanceof VideoTrack && remoteView != null) {
                remoteVideoTrack = (VideoTrack) track;
                remoteVideoTrack.setEnabled(true);
                remoteVideoTrack.addSink(remoteView);
            }
        }
    };

    /**
     * Synchronized, so two calls starting together initialize the library once. initialize must
     * run before the builder.
     */
    private static synchronized PeerConnectionFactory getPeerConnectionFactory(Context context) {
        if (peerConnectionFactory == null) {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                    .builder(context.getApplicationContext())
                    .createInitializationOptions());
            // No EGL context is passed to the codec factories. The same factory is reused for
            // every later call.
            peerConnectionFactory = PeerConnectionFactory.builder()
                    .setVideoEncoderFactory(new DefaultVideoEncoderFactory(null, true, true))
                    .setVideoDecoderFactory(new DefaultVideoDecoderFactory(null))
                    .createPeerConnectionFactory();
        }
        return peerConnectionFactory;
    }

    /**
     * 优先前置摄像头
     */
    private CameraVideoCapturer createCameraCapturer(Camera1Enumerator enumerator) {
        // Two passes: first any front camera, then any other. It returns null if there are no
        // cameras or every createCapturer returns null.
        String[] deviceNames = enumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        return null;
    }

    private MediaConstraints getSdpConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        // For an audio call this is "false", so the offer asks for audio only.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", isAudioCall ? "false" : "true"));
        return constraints;
    }

    private void send(MessageData messageData, final OnWebRtcCallListener listener) {
        // The result arrives asynchronously. A failure is always logged with its messageType, with
        // or without a listener.
        NettyIMClient.send(messageData, new MessageCallBack() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onListener(true);
                }
            }

            @Override
            public void onFail() {
                System.out.println("=====" + TAG + "===发送失败===" + messageData.getMessageType());
                if (listener != null) {
                    listener.onListener(false);
                }
            }
        });
    }

    /**
     * The IM nickname is used if it is not null, even when empty. Then the member nickname, else
     * "".
     */
    private String getNickName() {
        ImUser imUser = MyApplication.getImUser();
        if (imUser != null && imUser.getUserNickname() != null) {
            return imUser.getUserNickname();
        }
        Member member = MyApplication.getMember();
        return member == null ? "" : member.getNickname();
    }

    /**
     * Unlike the nickname, an empty IM avatar falls through to the member's avatar, and finally to
     * "".
     */
    private String getAvatar() {
        ImUser imUser = MyApplication.getImUser();
        if (imUser != null && imUser.getAvatar() != null && !imUser.getAvatar().isEmpty()) {
            return imUser.getAvatar();
        }
        Member member = MyApplication.getMember();
        return member == null || member.getAvatar() == null ? "" : member.getAvatar();
    }

    /**
     * 释放连接、摄像头、画面，恢复音频设置
     */
    private void release() {
        // Makes release run only once per instance.
        if (isClosed) {
            return;
        }
        isClosed = true;
        // The capturer is stopped and disposed before the source and texture helper it was
        // feeding.
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        //PeerConnection 只关闭不置空：界面在结束前仍可能收到信令
        if (peerConnection != null) {
            peerConnection.close();
        }
        if (localView != null) {
            // The renderers are released but the fields are kept, so onAddTrack after release
            // still sees a non-null remoteView.
            localView.release();
        }
        if (remoteView != null) {
            remoteView.release();
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        // Falls back to the application context when createPeerConnection never ran and activity
        // is still null.
        Context context = activity != null ? activity : MyApplication.getContext();
        if (context != null) {
            // Undoes the call's audio settings: unmute the microphone, speakerphone off, mode back
            // to normal.
            AudioUtils.MicrophoneMuteOpen(context);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }
}

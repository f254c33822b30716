/*
 * Runs one side of a one-to-one voice call through WebRtcCallUtils. The intent's "type" picks the
 * role: "from" shows an incoming invitation with answer and decline buttons and a ringtone. Any
 * other value means this user is calling out: a type-6 message is sent, then call is started and a
 * ringtone plays. Signalling arrives on the "AudioCall" event bus channel, where messages from the
 * other user feed session descriptions and ICE candidates into the peer connection, and type 64
 * starts the call clock and the offer. The fields messid and callTime are shared by the observer,
 * the buttons, the back key and the permission handler, and each of these ends the call through
 * close and then finish.
 */
package com.valbetro.xqj.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.handler.MessageData;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.TimeUtils;
import com.valbetro.xqj.webrtc.AudioUtils;
import com.valbetro.xqj.webrtc.MediaPlayerUtils;
import com.valbetro.xqj.webrtc.Model;
import com.valbetro.xqj.webrtc.WebRtcCallUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class AudioCallActivity extends AppCompatActivity implements View.OnClickListener {

    WebRtcCallUtils webRtcCallUtils;

    TextView text;

    LinearLayout formlin;
    ImageView formhangup;
    ImageView formanswer;

    LinearLayout lin;
    ImageView horn;
    ImageView micro;
    ImageView hangup;

    /**
     * The other party's id, nickname and avatar come from the intent, and fromuserid is this
     * user's IM id, filled in during onCreate.
     */
    String touserId="";
    String nickName="";
    String avatar="";
    String fromuserid="";

    /**
     * type holds the role; messid is the call message id passed to every close call, read from the
     * intent when incoming or from the type-6 message when outgoing.
     */
    String type="";
    Integer messid=0;
    /**
     * Start time of the connected call in epoch milliseconds; 0 means it never connected, so the
     * hang-up paths report a cancel or decline text instead of a duration.
     */
    Long callTime=0l;

    /**
     * Toggle state for the speaker and microphone buttons; both start true and each tap flips one
     * of them.
     */
    Boolean isAudioReceiver=true;
    Boolean isMicrophoneMuteOpen=true;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_audio_call);

        RoundedImageView avatarView = findViewById(R.id.audio_avatar);
        TextView name = findViewById(R.id.audio_name);
        text = findViewById(R.id.audio_text);

        formlin = findViewById(R.id.audio_form_lin);
        formhangup = findViewById(R.id.audio_form_hangup);
        formanswer = findViewById(R.id.audio_form_answer);

        lin = findViewById(R.id.audio_lin);
        horn = findViewById(R.id.audio_horn);
        micro = findViewById(R.id.audio_micro);
        hangup = findViewById(R.id.audio_hangup);

        //事件监听
        formhangup.setOnClickListener(this);
        formanswer.setOnClickListener(this);
        horn.setOnClickListener(this);
        micro.setOnClickListener(this);
        hangup.setOnClickListener(this);

        Intent intent=getIntent();
        // The extras are read as Serializable and cast to String, and the launcher must supply
        // "type" because it is dereferenced with equals further down.
        touserId = (String) intent.getSerializableExtra("touserId");
        nickName = (String) intent.getSerializableExtra("nickName");
        avatar = (String) intent.getSerializableExtra("avatar");
        type = (String) intent.getSerializableExtra("type");

        fromuserid=String.valueOf(MyApplication.getImUser().getUserId());

        // replaceUrl rewrites the avatar path before Glide loads it, and the app icon is shown
        // while loading and on error.
        Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(avatar)).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(avatarView);
        name.setText(nickName);

        webRtcCallUtils=new WebRtcCallUtils();
        // checkPermission is given request code 54, which onRequestPermissionsResult matches
        // later; when it already returns true the peer connection is built right away, otherwise
        // the handler builds it after a grant.
        Boolean isp=checkPermissionAudio(true);
        if(isp){
            webRtcCallUtils.createPeerConnection(AudioCallActivity.this,fromuserid,touserId,true,null,null);
        }else{//没权限也要存一个webrtca中
            // Without permission there is no peer connection yet, but the helper is still marked
            // as an audio call.
            webRtcCallUtils.setisAudioCall(true);
        }

        if(type.equals("from")){
            formlin.setVisibility(View.VISIBLE);
            lin.setVisibility(View.GONE);
            // The messid extra may be any Serializable, for example the Integer 12, so it is
            // turned into text ("12") and parsed; a missing extra becomes "null", which parseInt
            // rejects.
            String messid1 = "" + intent.getSerializableExtra("messid");
            messid=Integer.parseInt(messid1);
            text.setText("通话邀请!");

            //播放铃声
            MediaPlayerUtils.callPlay(AudioCallActivity.this,false);
        }else{
            formlin.setVisibility(View.GONE);
            lin.setVisibility(View.VISIBLE);
            text.setText("等待对方接听...");
            Member member = MyApplication.getMember();
            JSONObject jo = new JSONObject();
            jo.put("userId", member.getId());
            jo.put("userName", member.getNickname());
            jo.put("nickName", member.getNickname());
            jo.put("avatar", member.getAvatar());
            // The type-6 message goes to the callee first, and call is started only inside its
            // callback, which does not check the success flag.
            webRtcCallUtils.sendMessageData(fromuserid,touserId,"",0, 6,new WebRtcCallUtils.OnWebRtcCallListener() {
                @Override
                public void onListener(Boolean success) {
                    //发起呼叫
                    webRtcCallUtils.call(fromuserid, touserId);
                }
            });


            MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
            //播放铃声
            MediaPlayerUtils.callPlay(AudioCallActivity.this,true);

            // When this MediaPlayerUtils instance reports its finish-time event, the outgoing call
            // is closed as not connected and the screen ends.
            mediaPlayerUtils.setFinishTimeListener(new MediaPlayerUtils.FinishTimeListener() {
                @Override
                public void onFinishTime() {
                    webRtcCallUtils.close(true,fromuserid,touserId,messid,"未接通");
                    finish();
                }
            });
        }

        // The observer is bound to this activity's lifecycle; types 61, 62, 63 and 64 are ignored
        // when the sender's userId is this user's own.
        LiveEventBus
                .get("AudioCall", MessageData.class)
                .observe(this, new Observer<MessageData>() {
                    @Override
                    public void onChanged(MessageData msg) {
                        System.out.println("=====jsonObject===Audio=="+msg.toString());
                        Integer msgType = msg.getMessageType();
                        System.out.println("====msgType===="+msgType);
                        if(msgType.equals(6)){
                            //拿到消息id
                            messid=msg.getMessageId();
                        }else if(msgType.equals(61)){
                            if(!msg.getUserId().equals(MyApplication.getImUser().getUserId())){//非我方消息
                                // The payload text is parsed into a Model, its session description
                                // becomes the remote description, and an answer is created in
                                // reply.
                                Model model=new Gson().fromJson(msg.getMessage().toString(),Model.class);
                                System.out.println("===model======="+model);
                                SessionDescription sdp=model.getSessionDescription();
                                webRtcCallUtils.peerConnection.setRemoteDescription(webRtcCallUtils.observer,sdp);
                                webRtcCallUtils.createAnswer();
                            }
                        }else if(msgType.equals(62)){
                            if(!msg.getUserId().equals(MyApplication.getImUser().getUserId())){//非我方消息
                                Model model=new Gson().fromJson(msg.getMessage().toString(),Model.class);
                                // A payload without a candidate is skipped, so addIceCandidate
                                // only ever receives a real candidate.
                                IceCandidate ice=model.getIceCandidate();
                                if(ice!=null){
                                    webRtcCallUtils.peerConnection.addIceCandidate(ice);
                                }
                            }
                        }else if(msgType.equals(63)){
                            if(!msg.getUserId().equals(MyApplication.getImUser().getUserId())){//非我方消息
                                System.out.println("========收到呼叫=====语音===="+"CALL："+msgType+"=="+msg.getUserId());
                            }
                        }else if(msgType.equals(64)){
                            if(!msg.getUserId().equals(MyApplication.getImUser().getUserId())){//非我方消息
                                //记录通话时长
                                callTime=System.currentTimeMillis();
                                text.setText("");
                                webRtcCallUtils.createOffer();
                               //停止铃声
                               MediaPlayerUtils.callStop();
                            }
                        }else if(msgType.equals(69)){
                            // For hang-up the sender is read from getExists instead of getUserId;
                            // only a hang-up from the other party closes here, and it passes false
                            // to close where the local paths pass true.
                            if(!msg.getExists().equals(MyApplication.getImUser().getUserId())){//非我方挂断
                                String btext="";
                                // Example: connected at 1,000,000 ms and ended at 1,065,000 ms
                                // gives 65,000 ms for the formatter; a call that never connected
                                // gives the remote-hang-up text instead.
                                if(callTime>0){
                                    btext="通话时长"+TimeUtils.getFormatTimeFromTimestamp(System.currentTimeMillis()-callTime,"HH:mm:ss");
                                }else{
                                    btext="对方挂断";
                                }
                                webRtcCallUtils.close(false,fromuserid,touserId,messid,btext);
                                //停止铃声
                                MediaPlayerUtils.callStop();
                                finish();
                            }
                        }

                    }
                });
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        String btext="";
        if (id == R.id.audio_form_answer) {
            // Answering starts the clock, swaps the invitation buttons for the in-call bar, calls
            // reCall to continue the handshake and stops the ringtone.
            callTime=System.currentTimeMillis();
            formlin.setVisibility(View.GONE);
            lin.setVisibility(View.VISIBLE);
            webRtcCallUtils.reCall(fromuserid,touserId);
            text.setText("");
            //停止铃声
            MediaPlayerUtils.callStop();
        } else if (id == R.id.audio_form_hangup) {
            // Declining shows a duration only if callTime was set, otherwise a plain hang-up text,
            // then closes and finishes.
            if(callTime>0){
                long currentTimeMillis = System.currentTimeMillis();
                System.out.println("====CCCX======"+currentTimeMillis+"====="+callTime+"==="+(currentTimeMillis-callTime));
                btext="语音时长"+TimeUtils.getFormatTimeFromTimestamp(currentTimeMillis-callTime,"HH:mm:ss");
            }else{
                btext="挂断";
            }
            //挂断
            webRtcCallUtils.close(true,fromuserid,touserId,messid,btext);
            finish();
        }else if (id == R.id.audio_horn) {
            // Each tap switches between speaker and earpiece through AudioUtils and changes the
            // icon to match the new state.
            if (isAudioReceiver) {
                AudioUtils.changeToSpeaker(this);
                horn.setImageResource(R.mipmap.overtone);
                isAudioReceiver = false;
            } else {
                AudioUtils.changeToReceiver(this);
                horn.setImageResource(R.mipmap.overtoneno);
                isAudioReceiver = true;
            }
        } else if (id == R.id.audio_micro) {
            // Each tap switches the microphone state through AudioUtils and changes the icon; the
            // first tap calls MicrophoneMuteOff.
            if (isMicrophoneMuteOpen) {
                AudioUtils.MicrophoneMuteOff(this);
                micro.setImageResource(R.mipmap.recordedno);
                isMicrophoneMuteOpen = false;
            } else {
                AudioUtils.MicrophoneMuteOpen(this);
                micro.setImageResource(R.mipmap.recorded);
                isMicrophoneMuteOpen = true;
            }
        } else if (id == R.id.audio_hangup) {
            // The in-call hang-up reports the duration when connected, otherwise a cancelled-call
            // text.
            if(callTime>0){
                long currentTimeMillis = System.currentTimeMillis();
                System.out.println("====CCCX======"+currentTimeMillis+"====="+callTime+"==="+(currentTimeMillis-callTime));
                btext="通话时长"+TimeUtils.getFormatTimeFromTimestamp(currentTimeMillis-callTime,"HH:mm:ss");
            }else{
                btext="取消语音";
            }
            //挂断
            webRtcCallUtils.close(true,fromuserid,touserId,messid,btext);
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed here so pressing it closes the call before finishing; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){// 监控/拦截/屏蔽返回键
            webRtcCallUtils.close(true,fromuserid,touserId,messid,"结束语音");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //****************************动态权限申请******************************************
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 54 is the request code given to checkPermission; a denial ends the call as not connected
        // and a grant builds the peer connection, both through the handler.
        if(requestCode==54){//语音权限申请
            boolean finish = Permission.PermissionsResultISpermission(permissions, grantResults);
            if(!finish){
                Log.e("Permission", "授权失败！");
                handler.sendEmptyMessage(0);
            }else{
                Log.e("Permission", "授权成功！");
                Permission.CloseWindowShow();
                handler.sendEmptyMessage(1);
            }
        }
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // Message 0 ends the call after a denied permission, and 1 creates the peer connection
            // that onCreate could not build.
            switch (msg.what){
                case 0:
                    webRtcCallUtils.close(true,fromuserid,touserId,messid,"未接通");
                    finish();
                    break;
                case 1:
                    //授权成功后创建连接
                    webRtcCallUtils.createPeerConnection(AudioCallActivity.this,fromuserid,touserId,true,null,null);
                    break;
                default:
                    break;
            }
        }
    };

    //***************语音录音权限****************
    public boolean checkPermissionAudio(boolean isr){
        String[] p=Permission.permission_AUDIO();
        // With isr true the check goes through checkPermission with request code 54 and the
        // explanation texts; with false it goes straight to isPermissionGranteds.
        if(isr){
            Boolean isp=Permission.checkPermission(54,this, p,
                    "请允许相亲角使用存储、麦克风权限",
                    "为提供更好的录音服务，我们需要获取您的存储和麦克风权限。");
            return isp;
        }else{
            return Permission.isPermissionGranteds(this,p);
        }
    }


}

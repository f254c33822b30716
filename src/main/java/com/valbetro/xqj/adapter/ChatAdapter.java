/*
 * Renders a chat conversation as a ListView adapter, choosing for each row a system-notice layout,
 * an own-message layout or a friend-message layout. getView picks the layout from chatType and the
 * sender id, handles recalled rows and time separators, and then hands the message body to
 * setcontent, which switches on content type and delivery status. Long-pressing a bubble opens a
 * popup built by initPopWindow. Its delete, recall and resend actions change the shared record
 * list, the local database and the IM connection, then refresh through notifyDataSetChanged. Voice
 * clips play through one MediaPlayer held by the adapter, so starting a clip releases the previous
 * one.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.nettyim.ImUser;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.handler.MessageData;
import com.valbetro.xqj.nettyim.utils.GetImUserInforUtils;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.ui.mine.EvaluateMActivity;
import com.valbetro.xqj.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.List;

/**
 * 聊天消息列表适配器
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * The caller's list itself is stored, so removals and status changes made here are visible to
     * whoever built the adapter; getCount, getItem and getView all index straight into it.
     */
    private List<ChatRecordsVo> beanList;
    private LayoutInflater layoutInflater;
    /**
     * Used only to switch to speaker output before a voice clip plays.
     */
    private AudioManager audioManager;
    /**
     * "1" selects the system-notice layout and its click actions, and "0" routes resends to the
     * AgainSendSYS event and disables the avatar click; any other value behaves as a normal chat.
     */
    String chatType;
    Context context;
    /**
     * Compared with each record's user id to decide whether a row is the current user's own
     * message.
     */
    String memberid;
    /**
     * One player for the whole adapter: each new voice playback releases whatever this field held
     * and replaces it, so at most one clip is owned here at a time.
     */
    MediaPlayer mediaPlayer;


    /**
     * Stores the collaborators used by getView; the AudioManager is fetched once from the given
     * context rather than on each playback.
     */
    public ChatAdapter(Context context, List<ChatRecordsVo> beanList,String chatType,String memberid) {
        super();
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.chatType=chatType;
        this. context=context;
        this.memberid=memberid;
        }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; BaseAdapter does not claim stable ids, so the list does not
        // track rows by this value.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The record is read once here and captured as final by the listeners below, while the
        // fail-icon and popup actions read beanList again at the same position.
        final ChatRecordsVo mapBean = beanList.get(position);
        System.out.println("===mapBean="+position+"=="+mapBean);
        // A null record leaves convertView untouched and returns it exactly as passed in.
        if (mapBean != null) {
            Boolean isMine=false;
            // A fresh row is inflated on each call instead of reusing convertView, because the
            // right layout depends on chatType and on the sender, and a recycled row could belong
            // to a different layout.
            if (chatType.equals("1")) {
                convertView = layoutInflater.inflate(R.layout.chat_item_system_content, null);
            } else {
                // Example: with memberid "42", a record whose user id is "42" gets the mine layout
                // and isMine true; any other id gets the friend layout.
                if (mapBean.getUserid().equals(memberid)) {
                    convertView = layoutInflater.inflate(R.layout.chat_item_mine_content, null);
                    isMine=true;
                } else {
                    convertView = layoutInflater.inflate(R.layout.chat_item_friend_content, null);
                    isMine=false;
                }
            }
            //=====时间校验
            final TextView timeText = convertView.findViewById(R.id.chat_topc);

            final RoundedImageView avatar = convertView.findViewById(R.id.chat_avatar);
            TextView nameText = convertView.findViewById(R.id.chat_name);
            final LinearLayout lin = convertView.findViewById(R.id.chat_lin);
            final TextView contentText = convertView.findViewById(R.id.chat_cont);
            final ImageView avImage = convertView.findViewById(R.id.chat_avimg);
            final ImageView rippleimg = convertView.findViewById(R.id.chat_rippleimg);
            final ImageView playImage = convertView.findViewById(R.id.chat_play);
            final ImageView failImage = convertView.findViewById(R.id.chat_fail);

            //==== 系统通知显示名称
            if (chatType.equals("1")) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(mapBean.getName());
            } else {
                nameText.setVisibility(View.GONE);
            }
            /**
             * //=========历史记录中没有该字段  查询DB中用户信息
             */
            if (mapBean.getAvatar().isEmpty()) {
                //==查询db
                ImUser imUserInfor = GetImUserInforUtils.getImUserInfor(mapBean.getUserid());
                // The looked-up avatar is written both to the in-memory record and to the stored
                // chat record by id, so later renders of the same message skip this lookup.
                mapBean.setAvatar(imUserInfor.getAvatar());
                MyApplication.getDBChatRecordsDao().updateAvatar("" + mapBean.getId(), imUserInfor.getAvatar());
            }
            // The fail icon starts hidden; setcontent turns it on only for status 6, and this
            // listener acts only while the record is still in that state.
            failImage.setVisibility(View.GONE);
            failImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("====getStatus===" + beanList.get(position).getStatus());
                    // Status 6 marks a failed send. Switching it to 5 shows the sending spinner at
                    // once, and the event bus channel chosen by chatType carries the record to the
                    // sender. Later taps do nothing because the status is no longer 6.
                    if (beanList.get(position).getStatus() == 6) {
                        beanList.get(position).setStatus(5);
                        notifyDataSetChanged();
                        if (chatType.equals("0")) {
                            LiveEventBus.get("AgainSendSYS").post(mapBean);
                        } else {
                            LiveEventBus.get("AgainSend").post(mapBean);
                        }
                    }
                }
            });
            //==================================头像点击       =====================================
            avatar.setTag(isMine);
            // The tag carries isMine into the listener; only a friend's avatar outside chatType
            // "0" reacts, by sending code 4 to ChatActivity's handler.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean mine = (Boolean ) avatar.getTag();
                    System.out.println("=====avatar=====" + mine+"===="+chatType);
                    if (!mine && !chatType.equals("0")) {
                        ChatActivity.sendhandler(4);
                    }
                }
            });
            //=========消息撤回
            if (mapBean.getStatus() != null && mapBean.getStatus() == 3) {
                //=====是系统通知 不显示时间
                if (chatType.equals("1")) {
                    // Status 3 means the message was recalled: the bubble and avatar are hidden
                    // and the time text shows the recall notice instead, except in system-notice
                    // mode, where it stays hidden.
                    timeText.setVisibility(View.GONE);
                }else{
                    timeText.setVisibility(View.VISIBLE);
                }
                avatar.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
                //======
                if (!mapBean.getUserid().equals(memberid)) {
                    // The wording depends on who recalled it: a record from another user says the
                    // other side recalled it, and the current user's own record says you recalled
                    // it.
                    timeText.setText("对方撤回一条消息");
                } else {
                    timeText.setText("你撤回了一条消息");
                }
            } else {
                // Normal rows start with the time text hidden; system mode and the gap check below
                // decide whether to show it again.
                timeText.setVisibility(View.GONE);
                avatar.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                //==============================================显示文本内容
                if (chatType.equals("1")) {
                    rippleimg.setVisibility(View.GONE);
                    avImage.setVisibility(View.GONE);
                    playImage.setVisibility(View.GONE);
                    timeText.setVisibility(View.VISIBLE);
                    // System notices always show a time label, whereas chat rows show one only
                    // after a gap.
                    timeText.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getTime()));
                    Glide.with(MyApplication.getContext()).
                            load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).
                            error(R.mipmap.nimg).
                            into(avatar);
                    // In system mode, type 2 takes its JSON from getExist, which supplies the
                    // avatar shown and the user id, avatar, name and sex passed to PersonActivity;
                    // type 3 opens EvaluateMActivity, and other types get no click action.
                    if (mapBean.getContentType() == 2) {  //====查看好友
                        JSONObject js = JSONObject.parseObject(mapBean.getExist());
                        avatar.setVisibility(View.VISIBLE);
                        Glide.with(MyApplication.getContext()).
                                load(FileUpdateServerUtils.replaceUrl(js.getString("avatar"))).
                                error(R.mipmap.nimg).
                                into(avatar);
                        lin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PersonActivity.class);
                                intent.putExtra("id", js.getString("userid"));
                                intent.putExtra("avatar", js.getString("avatar"));
                                intent.putExtra("nickname", js.getString("name"));
                                intent.putExtra("sex", js.getString("sex"));
                                context.startActivity(intent);
                            }
                        });
                    } else if (mapBean.getContentType() == 3) {  //====余额提醒
                        lin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, EvaluateMActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }
                    // System rows always show the plain content text, whatever the content type.
                    contentText.setText(mapBean.getContent());
                } else {
                    //=========================后定是消息==============================
                    if (mapBean.getTimes() != null &&
                            TimeUtils.dateDiffSeconds(mapBean.getTimes(), mapBean.getTime(), true) > 300) {
                        // A time separator appears only when TimeUtils.dateDiffSeconds between
                        // getTimes and getTime exceeds 300: 301 shows the label, and exactly 300
                        // does not. A null getTimes never shows one.
                        timeText.setVisibility(View.VISIBLE);
                        timeText.setText(TimeUtils.getDescriptionTimeFromTimestamps_s(mapBean.getTime()));
                    } else {
                        timeText.setVisibility(View.GONE);
                    }
                    // Avatar loads fall back to the nimg resource on error, as in system mode.
                    Glide.with(MyApplication.getContext()).
                            load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).
                            error(R.mipmap.nimg).
                            into(avatar);

                    // setcontent fills the bubble according to content type and status; isMine
                    // picks the mine or friend variant of the voice and call icons.
                    setcontent(mapBean,isMine, contentText, avImage, rippleimg, playImage,failImage);
                    //==========长按监听====
                    lin.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            System.out.println("====长按=======" + mapBean.toString());
                            // The popup is anchored on the bubble and receives the position, so
                            // recall and resend can reach the same record in beanList.
                            initPopWindow(lin, mapBean, position);
                            // Returning true consumes the long press, so the click listener below
                            // does not also fire for it.
                            return true;
                        }
                    });
                    //===点击内容
                    lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In chat mode, type 2 is an image, 3 is voice and 4 is video. The
                            // image and video content strings go unchanged to their viewer
                            // activities, while voice is streamed here.
                            if (mapBean.getContentType() == 2) {  //====图片
                                Intent intent = new Intent(context, ZoomImgActivity.class);
                                intent.putExtra("url", mapBean.getContent());
                                context.startActivity(intent);
                            } else if (mapBean.getContentType() == 3) {  //====语音
                                try {
                                    System.out.println("====CCC==1==" + mapBean.getContent());
                                    // avImage's current drawable must be an AnimationDrawable,
                                    // or this cast throws before playback starts.
                                    AnimationDrawable animationDrawable = (AnimationDrawable) avImage.getDrawable();
                                    //=======初始化MediaPlayer
                                    if (mediaPlayer != null) {
                                        // Releasing the previous player stops any clip already
                                        // playing, so tapping a second voice message cuts off the
                                        // first.
                                        mediaPlayer.release();
                                    }
                                    mediaPlayer = new MediaPlayer();
                                    // replaceUrl is applied to the stored content before it
                                    // becomes the stream source.
                                    mediaPlayer.setDataSource(FileUpdateServerUtils.replaceUrl(mapBean.getContent()));//设置要播放的文件
                                    //=======异步准备，配合下面的监听
                                    mediaPlayer.prepareAsync();
                                    //声音外放
                                    audioManager.setMode(AudioManager.MODE_NORMAL);
                                    audioManager.setSpeakerphoneOn(true);

                                    // Playback and the icon animation start together only once
                                    // preparation finishes; attaching the listener after
                                    // prepareAsync works because preparation reports back
                                    // asynchronously.
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            LogUtils.d("Voice异步文件准备完成");
                                            LogUtils.d("Voice异步文件时长", "" + mp.getDuration() / 1000);//
                                            /**
                                             * 音频文件准备完成后开始播放。
                                             */
                                            mp.start();
                                            // animationDrawable is the drawable captured when the
                                            // row was tapped, so the animation runs on that row's
                                            // icon.
                                            animationDrawable.start();
                                        }
                                    });
                                    mediaPlayer.setScreenOnWhilePlaying(true);
                                    mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                                        @Override
                                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                            //percent 取值 0~100
                                            LogUtils.d("Voice进度", "" + percent + "%");
                                            LogUtils.d("Voice文件长度", "" + mp.getDuration() / 1000);//
                                            /**
                                             * 表示网络流媒体的缓冲状态改变,
                                             * percent (0-100)表示网络流媒体缓冲的百分比。
                                             **/
                                        }
                                    });
                                    // On completion the animation stops, and the icon is reset by
                                    // setting the animation resource again. The friend or mine
                                    // variant is chosen by comparing the sender with memberid, so
                                    // the bubble returns to its idle look.
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            LogUtils.d("Voice进度", "播放完成");
                                            /**
                                             * 播放完成后停止动画并恢复图标。
                                             */
                                            animationDrawable.stop();
                                            if (!mapBean.getUserid().equals(memberid)) {
                                                avImage.setImageResource(R.drawable.play_yyf_animation);
                                            } else {
                                                avImage.setImageResource(R.drawable.play_yyu_animation);
                                            }

                                        }
                                    });
                                } catch (IOException e) {
                                    // A data source that cannot be set surfaces as an unchecked
                                    // exception thrown from the click handler.
                                    throw new RuntimeException(e);
                                }

                            } else if (mapBean.getContentType() == 4) {  //====视频
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                intent.putExtra("url", mapBean.getContent());
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
        // Whenever the record is non-null, the returned view is the newly inflated row.
        return convertView;
    }
    /**
     * 设置消息内容
     */
    public void setcontent(ChatRecordsVo vo,Boolean mine, TextView contentText,
                           ImageView contentImage, ImageView loadingImage,
                           ImageView playImage,ImageView failImage) {
        // All four body views are hidden first, so each content type shows only what it needs.
        // failImage is not reset here; getView hides it before calling.
        contentText.setVisibility(View.GONE);
        contentImage.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        playImage.setVisibility(View.GONE);

        // Text content shows the text only, plus the fail icon when the status is 6.
        if (vo.getContentType() == 1) {    //===1.1文本，直接赋值，隐藏
            contentText.setText(vo.getContent());
            contentText.setVisibility(View.VISIBLE);
           //=====发送失败才显示
            if(vo.getStatus()==6){
                failImage.setVisibility(View.VISIBLE);
            }
        } else if (vo.getContentType() == 2) {    //===1.2图片  显示，加载，去除加载
            // Images are fitted and given 10-pixel rounded corners, and the request is sized at
            // 600 by 600 pixels.
            RequestOptions options = new RequestOptions().transforms(new FitCenter(),
                    new RoundedCorners(10)
            );
            Glide.with(MyApplication.getContext()).
                    load(FileUpdateServerUtils.replaceUrl(vo.getContent())).
                    placeholder(R.mipmap.nimg).
                    apply(options).
                    error(R.mipmap.nimg).override(600, 600).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error resource.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //============判断是否为图片发送并刷新
                            System.out.println("=====图片========" + vo.getStatus());
                            // A finished image load refreshes the whole list only while the
                            // message is still in status 5 and the image was not served from
                            // the memory cache.
                            if (vo.getStatus() == 5 && dataSource != DataSource.MEMORY_CACHE) {
                                notifyDataSetChanged();
                            }
                            // Returning false lets Glide place the loaded drawable into
                            // contentImage as usual.
                            return false;
                        }
                    })
                    .into(contentImage);
            contentImage.setVisibility(View.VISIBLE);
            //3 5  发= loading  3xiu 4 q 6 d
            if (vo.getStatus() == 5) {
                // Status 5 shows the rotating loading icon over the picture, and status 6 shows
                // the fail icon; other statuses show neither.
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setImageResource(R.mipmap.loading);
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
                loadingImage.startAnimation(animation2);
            } else if (vo.getStatus() == 6) {
                failImage.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.GONE);
            }
        } else if (vo.getContentType() == 3) {  //===1.3语音  显示播放

            // An own message gets the play_yyu animation and a friend's gets play_yyf; the click
            // handler in getView later casts this drawable to AnimationDrawable.
            if (mine) {
                contentImage.setImageResource(R.drawable.play_yyu_animation);
            } else {
                contentImage.setImageResource(R.drawable.play_yyf_animation);
            }
            // The text of getExist is shown with a trailing double quote, so a value 8 displays as
            // 8".
            contentText.setText(vo.getExist()+"\"");
            contentText.setVisibility(View.VISIBLE);
            contentImage.setVisibility(View.VISIBLE);
            //3 5  发= loading  3xiu 4 q 6 d
            if (vo.getStatus() == 5) {
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setImageResource(R.mipmap.loading);
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
                loadingImage.startAnimation(animation2);
            } else if (vo.getStatus() == 6) {
                failImage.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.GONE);
            }
        } else if (vo.getContentType() == 4) {  //===1.4视频图片显示，去除加载，播放
            RequestOptions options = new RequestOptions().transforms(new FitCenter(),
                    new RoundedCorners(10)
            );

            Glide.with(MyApplication.getContext()).
                    load(FileUpdateServerUtils.replaceUrl(vo.getContent().replace("m3u8","png"))).
                    placeholder(R.mipmap.nimg).
                    error(R.mipmap.nimg).override(600, 600).
                    apply(options).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //============判断是否为视频发送并刷新
                            System.out.println("=====视频========" + vo.getStatus());
                            if (vo.getStatus() == 5 && dataSource != DataSource.MEMORY_CACHE) {
                                notifyDataSetChanged();
                            }
                            return false;
                        }
                    })
                    .into(contentImage);
            contentImage.setVisibility(View.VISIBLE);
            //显示播放  3 5  发= loading  3xiu 4 q 6 d
            loadingImage.setVisibility(View.VISIBLE);
            if (vo.getStatus() == 5) {
                loadingImage.setImageResource(R.mipmap.loading);
                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
                loadingImage.startAnimation(animation2);
            } else if (vo.getStatus() == 6) {
                loadingImage.setImageResource(R.mipmap.videoplay);
                failImage.setVisibility(View.VISIBLE);
            }
        }else if(vo.getContentType()==6||vo.getContentType()==69 ){  //====语音通话
            // Call records whose content starts with 通话时长 are shown as they are. Others get the 对方
            // prefix when getExist names someone other than the current member, and the 未接听 prefix
            // otherwise, including when getExist is null.
            if(vo.getContent().startsWith("通话时长")){
                contentText.setText(vo.getContent());
            }else {
                // Example: with the current member id 42, an exist value of "7" yields the 对方
                // prefix, while "42" or null yields 未接听.
                if (vo.getExist() != null && !vo.getExist().equals(MyApplication.getMember().getId()+"")) {
                    contentText.setText("对方" + vo.getContent());
                } else {
                    contentText.setText("未接听" + vo.getContent());
                }
            }
            contentText.setVisibility(View.VISIBLE);
            contentImage.setVisibility(View.VISIBLE);
            // Own records get chataudio and others get chataudios.
            if(mine){
                contentImage.setImageResource(R.mipmap.chataudio);
            }else{
                contentImage.setImageResource(R.mipmap.chataudios);
            }
        }else if(vo.getContentType()==7|| vo.getContentType()==79 ){  //====视频通话
            // Video calls follow the same text rule as voice calls; only the icons differ,
            // chatvideo or chatvideos.
            if(vo.getContent().startsWith("通话时长")){
                contentText.setText(vo.getContent());
            }else{
                if(vo.getExist()!=null&&!vo.getExist().equals(MyApplication.getMember().getId()+"")){
                    contentText.setText("对方"+vo.getContent());
                }else{
                    contentText.setText("未接听"+vo.getContent());
                }
            }
            contentText.setVisibility(View.VISIBLE);
            contentImage.setVisibility(View.VISIBLE);
            if(mine){
                contentImage.setImageResource(R.mipmap.chatvideo);
            }else{
                contentImage.setImageResource(R.mipmap.chatvideos);
            }
        }

    }
    /**
     * 弹窗
     *
     * @param anchor 锚点View
     */
    private void initPopWindow(final View anchor, final ChatRecordsVo bean, final Integer pos) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.chat_item_popup, null, false);

        //===点击监听
        TextView detele = contentView.findViewById(R.id.chat_detele);
        // Delete is always offered, while recall and resend are hidden below according to the
        // message's age, sender and status.
        TextView revo = contentView.findViewById(R.id.chat_revo);
        TextView retsend = contentView.findViewById(R.id.chat_retsend);
        // 创建PopupWindow实例，宽高自适应
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 动画效果
        popupWindow.setAnimationStyle(R.anim.popup_anim);
        // 阴影高度
        popupWindow.setElevation(2.0f);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // 设置透明背景，使点击外部可以dismiss
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));    // 设置PopupWindow的背景
        // yal is an extra upward shift that grows with the visible actions: it starts at 100 while
        // recall is shown, drops to 0 when recall is hidden, and gains 100 when resend is shown.
        Integer yal=100;
        System.out.println("===revo====="+System.currentTimeMillis()+"==="+bean.getTime().getTime()+"===="+(System.currentTimeMillis()-bean.getTime().getTime())
                +"==="+bean.getUserid()+"===="+bean.getUserid().equals(MyApplication.getMembers().getId()+""));
        // Recall is hidden when the message is older than 60000 ms (one minute) or was sent by
        // someone other than the current member; a null time leaves only the sender check.
        if(( bean.getTime() != null && (System.currentTimeMillis()-bean.getTime().getTime())>60000) ||
               !bean.getUserid().equals(MyApplication.getMembers().getId()+"")){
            revo.setVisibility(View.GONE);
            yal=0;
        }
        // Only a failed record (status 6) offers resend and adds to the shift. Example: an own
        // message sent 30 seconds ago that failed gives yal 200, so the popup's top goes ph plus
        // 320 pixels above the anchor. A friend's message that did not fail gives yal 0 and a
        // 120-pixel shift.
        if (bean.getStatus() == 6) {
            yal+=100;
        } else {
            retsend.setVisibility(View.GONE);
        }
        // PopupWindow内容的宽高
        int ph = contentView.getHeight();
        int pw = contentView.getWidth();
        //锚点View位于屏幕中的位置
        int[] location = new int[2];
        //锚点的View调用该方法后location数组会被赋值，分别是x坐标和y坐标
        anchor.getLocationOnScreen(location);
        //显示在锚点上方
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] - pw / 2, location[1] - ph -(yal+120));
        //=========删除
        detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete removes the record object from beanList and refreshes first, then marks
                // the stored record with status 4 rather than erasing it.
                popupWindow.dismiss();
                beanList.remove(bean);
                notifyDataSetChanged();
                ///====删除DB
                //==更改chatrecord状态 3xiu 4 q 6 d
                MyApplication.getDBChatRecordsDao().updateStatus(bean.getId(),4);
                //=====同步更新会话列表状态
                ChatListVo chatListVo = MyApplication.getDBChatListDao().getChatListVo(bean.getFriendid(),
                        null,""+bean.getContent(),
                        ""+bean.getContentType());
                // The conversation summary found by friend id, content and content type is also
                // set to 4, but only when one is found and its status is 1.
                if(chatListVo!=null && chatListVo.getStatus()==1 ){
                    MyApplication.getDBChatListDao().updateStatus(chatListVo.getId(),4);
                }

            }
        });
        //=====================撤回
        revo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("===bean=======" + bean.toString());
                //=====设置已撤回 3
                popupWindow.dismiss();
                // Recall marks the record at pos as status 3, which getView renders as the recall
                // notice. It then notifies the server through NettyIMClient with the CHATSINGLECXL
                // command and the original message fields, including the message id.
                beanList.get(pos).setStatus(3);
                notifyDataSetChanged();
                //====
                MessageData message = new MessageData();
                message.setCommand(IMCommand.CHATSINGLECXL.getCommand());
                message.setUserId(bean.getUserid());
                message.setToId(bean.getFriendid());
                message.setMessage(bean.getContent());
                message.setMessageType(bean.getContentType());
                message.setExists(bean.getExist());
                message.setMessageId(bean.getMessageId());
                // The chat type sent follows the member's isSystem value: 2 sends 0, 1 sends 1,
                // and anything else sends 3.
                if (MyApplication.getMember().getIsSystem() == 2) {
                    message.setChatType(0);
                } else if (MyApplication.getMember().getIsSystem() == 1) {
                    message.setChatType(1);
                } else {
                    message.setChatType(3);
                }
                NettyIMClient.send(message);
            }
        });
        //=====重发
        retsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Resend mirrors the fail-icon tap in getView: status 5 brings up the spinner, and
                // the record goes to AgainSendSYS when chatType is "0" and to AgainSend otherwise.
                beanList.get(pos).setStatus(5);
                notifyDataSetChanged();

                if (chatType.equals("0")) {
                    LiveEventBus.get("AgainSendSYS").post(bean);
                } else {
                    LiveEventBus.get("AgainSend").post(bean);
                }
            }
        });

    }
}

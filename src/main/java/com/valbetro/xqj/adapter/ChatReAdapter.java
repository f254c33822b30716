/*
 * Binds a JSON array of chat records to list rows, each showing two participants (avatar, name,
 * sex/age/ID tag), the creation time and a message body chosen by the record's "type" string.
 * getView reuses inflated rows through a ViewHolder kept in the view's tag, hides the content
 * views, then shows only the ones that type needs. Tapping a row's container opens a zoomed image
 * for type 2 or a video player for type 4. For type 3 it streams a voice clip through a
 * MediaPlayer held in a field shared by all rows, so starting a new clip releases the one before
 * it.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

public class ChatReAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView all index into this array directly, so it must be non-null and
     * positions must lie within its size.
     */
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    /**
     * The single voice player for the whole adapter; each voice click replaces it, and completion
     * clears it only if it is still the player that finished.
     */
    private MediaPlayer voicePlayer;
    String avatar;
    Context context;
    public ChatReAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        // Used only when a voice clip is played, to switch to normal mode with the speakerphone
        // on.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar=avatar;
        this.context=context;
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
        return 0;
    }
    /**
     * Caches a row's child views: avatar, name and text are filled from the im* keys, while
     * avatars, names and texts are filled from the friend* keys.
     */
    class ViewHolder {
        RoundedImageView avatar,avatars;
        TextView name,names;
        TextView text,texts;
        TextView time;
        LinearLayout lin;
        TextView cont;
        ImageView img,play;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.chatre_item, null);
            holder = new ViewHolder();
            // 得到各个控件的对象
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.cha_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.cha_name);
            holder.text = (TextView) convertView.findViewById(R.id.cha_text);
            holder.avatars = (RoundedImageView) convertView.findViewById(R.id.cha_avatars);
            holder.names = (TextView) convertView.findViewById(R.id.cha_names);
            holder.texts = (TextView) convertView.findViewById(R.id.cha_texts);
            holder.time = (TextView) convertView.findViewById(R.id.cha_time);
            holder.lin = (LinearLayout) convertView.findViewById(R.id.cha_lin);
            holder.cont = (TextView) convertView.findViewById(R.id.cha_cont);
            holder.img = (ImageView) convertView.findViewById(R.id.cha_img);
            holder.play = (ImageView) convertView.findViewById(R.id.cha_play);
            // Storing the holder lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject mapBean = beanList.getJSONObject(position);
        System.out.println("==mapBean==="+mapBean);
        if (mapBean != null) {
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("imAvatar"))).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(mapBean.getString("imName"));
            // The shown ID has every occurrence of "ZbCdwi5h" removed from imId, so imId must be
            // present in the record.
            holder.text.setText(StringUtils.getMemeberTAG("|",mapBean.getString("imSex"),mapBean.getString("imAge"),"ID:"+mapBean.getString("imId").replace("ZbCdwi5h",""),null,null));
            holder.time.setText("时间："+mapBean.getString("createTime"));

            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("friendAvatar"))).error(R.mipmap.nimg).into(holder.avatars);
            holder.names.setText(mapBean.getString("friendName"));
            holder.texts.setText(StringUtils.getMemeberTAG("|",mapBean.getString("friendSex"),mapBean.getString("friendAge"),"ID:"+mapBean.getString("friendId").replace("ZbCdwi5h",""),null,null));

            // A recycled row may still show the previous record's content, so all three content
            // views are hidden before the type branches reveal the ones they need.
            holder.cont.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.play.setVisibility(View.GONE);
            // The branches compare the type string: 1 text, 2 image URL, 3 voice clip, 4 video, 5
            // file name, 6 voice-call label, 7 video-call label, and any other value shows content
            // as plain text.
            if(mapBean.getString("type").toString().equals("1")){
                holder.cont.setText(mapBean.getString("content"));
                holder.cont.setVisibility(View.VISIBLE);
            }else if(mapBean.getString("type").toString().equals("2")){
                Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("content"))).error(R.mipmap.nimg).override(300, 300).into(holder.img);
                holder.img.setVisibility(View.VISIBLE);
            }else if(mapBean.getString("type").toString().equals("3")){
                // Cancels any Glide load still aimed at this recycled ImageView, which could
                // otherwise overwrite the voice animation drawable set next.
                Glide.with(MyApplication.getContext()).clear(holder.img);
                holder.img.setImageResource(R.drawable.play_yyf_animation);
                // The exist value is shown after a space and followed by a double quote, e.g. an
                // exist of 5 reads as  5".
                holder.cont.setText(" "+mapBean.getString("exist") +"\"");
                holder.cont.setVisibility(View.VISIBLE);
                holder.img.setVisibility(View.VISIBLE);
            }else if(mapBean.getString("type").toString().equals("4")){
                // The thumbnail URL is the content URL with every "m3u8" replaced by "png", e.g.
                // a/b.m3u8 loads a/b.png, and the play overlay marks the row as a video.
                Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("content").replace("m3u8","png"))).error(R.mipmap.nimg).override(300, 300).into(holder.img);
                holder.img.setVisibility(View.VISIBLE);
                holder.play.setVisibility(View.VISIBLE);
            }else if(mapBean.getString("type").toString().equals("5")){
                holder.cont.setText("[文件]"+mapBean.getString("content"));
                holder.cont.setVisibility(View.VISIBLE);
            }else if(mapBean.getString("type").toString().equals("6")){
                holder.cont.setText("[语音通话]");
                holder.cont.setVisibility(View.VISIBLE);
            }else if(mapBean.getString("type").toString().equals("7")){
                holder.cont.setText("[视频通话]");
                holder.cont.setVisibility(View.VISIBLE);
            }else{
                holder.cont.setText(mapBean.getString("content"));
                holder.cont.setVisibility(View.VISIBLE);
            }
            // Effectively final copy so the click and completion callbacks can reach this row's
            // views.
            ViewHolder finalHolder = holder;
            // The listener is replaced on every bind, so it always acts on the record the row
            // currently shows.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mapBean.getString("type").toString().equals("2")){
                        Intent intent= new Intent(context, ZoomImgActivity.class);
                        intent.putExtra("url", mapBean.getString("content"));
                        context.startActivity(intent);
                    }else if(mapBean.getString("type").toString().equals("3")){
                        // Depends on the type 3 binding having put the animation drawable into
                        // img; the cast fails if img holds some other drawable.
                        AnimationDrawable animationDrawable= (AnimationDrawable) finalHolder.img.getDrawable();
                        try {
                            // Releasing the previous player stops a clip that is still playing
                            // from any row before the new one starts.
                            if (voicePlayer != null) {
                                voicePlayer.release();
                            }
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            voicePlayer = mediaPlayer;
                            mediaPlayer.setDataSource(FileUpdateServerUtils.replaceUrl(mapBean.getString("content")));
                            // Playback and the animation start only in onPrepared; the listeners
                            // are attached inside this same click handler, before preparation can
                            // report back.
                            mediaPlayer.prepareAsync(); // prepare自动播放
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            audioManager.setSpeakerphoneOn(true);
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    LogUtils.d("Voice异步文件准备完成");
                                    // Duration is logged in whole seconds, e.g. 4500 ms logs 4.
                                    LogUtils.d("Voice异步文件时长", mp.getDuration()/1000+"");
                                    mp.start();
                                    animationDrawable.start();
                                }
                            });
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                                @Override
                                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                    LogUtils.d("Voice进度", percent+"%");
                                    LogUtils.d("Voice文件长度", mp.getDuration()/1000+"");
                                }
                            });
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    LogUtils.d("Voice进度", "播放完成");
                                    // The finished player is always released, but the field is
                                    // cleared only if it still points to it, so a newer clip
                                    // started meanwhile keeps its reference.
                                    mp.release();
                                    if (voicePlayer == mp) {
                                        voicePlayer = null;
                                    }
                                    animationDrawable.stop();
                                    // Setting the resource again puts a fresh animation drawable
                                    // into the row after the stopped one.
                                    finalHolder.img.setImageResource(R.drawable.play_yyf_animation);
                                }
                            });
                        } catch (IOException e) {
                            // A failing setDataSource is rethrown unchecked, ending the click
                            // handler with an exception.
                            throw new RuntimeException(e);
                        }
                    }else if(mapBean.getString("type").toString().equals("4")){
                        Intent intent= new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("url", mapBean.getString("content"));
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }
}

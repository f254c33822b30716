/*
 * Binds a fastjson JSONArray of plain JSONObjects to member_item rows, reading every field by
 * string key rather than through an entity class. getView reuses the ViewHolder kept in the row's
 * tag, then loads the avatar through Glide and builds a '|'-separated tag line. It maps the status
 * code to display text through DictUtils and prefixes three timestamps with their Chinese labels.
 * Tapping the avatar opens ZoomImgActivity with that member's avatar URL.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dict.DictUtils;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    String avatar;
    Context context;
    private AudioManager audioManager;

    public MemberAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager=(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =  layoutInflater.inflate(R.layout.member_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar=(RoundedImageView) convertView.findViewById(R.id.mem_avatar);
            viewHolder.name=(TextView) convertView.findViewById(R.id.mem_name);
            viewHolder.text=(TextView) convertView.findViewById(R.id.mem_text);
            viewHolder.status=(TextView) convertView.findViewById(R.id.mem_status);
            viewHolder.createTime=(TextView) convertView.findViewById(R.id.mem_createTime);
            viewHolder.loginTime=(TextView) convertView.findViewById(R.id.mem_loginTime);
            viewHolder.updateTime=(TextView) convertView.findViewById(R.id.mem_updateTime);
            convertView.setTag(viewHolder);
        } else {
            //如果convertView不为空，则直接通过getTag获取到相对应的holder
            viewHolder = (MemberAdapter.ViewHolder) convertView.getTag();
        }

        // A missing key makes getString return null, so every field below receives null in that
        // case; a null element skips binding and leaves a recycled row showing its old content.
        JSONObject mapBean = beanList.getJSONObject(position);
        if(mapBean!=null){

            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar"))).error(R.mipmap.nimg)
                    .into(viewHolder.avatar);
            viewHolder.name.setText(mapBean.getString("nickname"));
            // Uses '|' as the separator, unlike the space used for the paired-member rows, and age
            // is read as a string straight from the JSON.
            String txt= StringUtils.getMemeberTAG("|",mapBean.getString("sex"),mapBean.getString("age"),null,mapBean.getString("city"),null);
            viewHolder.text.setText(txt);
            viewHolder.status.setText(DictUtils.getMemberStatusText(mapBean.getString("status")));
            // Timestamps are shown as the raw JSON strings after NullEmptyToStr, with no date
            // formatting; the three labels read registration time, login time and update time.
            viewHolder.createTime.setText("注册时间："+StringUtils.NullEmptyToStr(mapBean.getString("createTime")));
            viewHolder.loginTime.setText("登录时间："+StringUtils.NullEmptyToStr(mapBean.getString("loginTime")));
            viewHolder.updateTime.setText("更新时间："+StringUtils.NullEmptyToStr(mapBean.getString("updateTime")));

            // A fresh listener is set on every bind, replacing the one left by the row's previous
            // item, so a recycled avatar always opens the image of the item now shown.
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, ZoomImgActivity.class);
                    // Passes the avatar value as stored in the JSON, not the replaceUrl form that
                    // Glide loads above.
                    intent.putExtra("url",mapBean.getString("avatar"));
                    // Starts the activity from the constructor's context with no new-task flag, so
                    // that context is expected to be an Activity.
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView avatar;
        TextView name,text,status,createTime,loginTime,updateTime;
    }
}

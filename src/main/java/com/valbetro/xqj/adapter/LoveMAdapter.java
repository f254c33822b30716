/*
 * Binds a fastjson JSONArray to list rows from the lovem_item layout, each row pairing one
 * member's details with a second member's (the Ta-prefixed fields). getView inflates a row once,
 * caches its seven views in a ViewHolder stored as the view's tag, and on every bind converts the
 * array element at that position into a MemberToMemberVo. It then loads both avatars through Glide
 * and fills the text fields. getCount and getItem read the same array, so the row count matches
 * what getView can index.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.MemberToMemberVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoveMAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's array itself, not a copy, so elements the caller adds or
     * removes show up only after notifyDataSetChanged is called on this adapter; a null array
     * makes getCount throw.
     */
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    String avatar;
    Context context;
    private AudioManager audioManager;

    public LoveMAdapter(Context context, JSONArray beanList) {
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
        // Returns the raw array element, not the MemberToMemberVo that getView builds from it.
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
            convertView =  layoutInflater.inflate(R.layout.lovem_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar= convertView.findViewById(R.id.love_avatar);
            viewHolder.name= convertView.findViewById(R.id.love_name);
            viewHolder.text= convertView.findViewById(R.id.love_text);
            viewHolder.time= convertView.findViewById(R.id.love_time);
            viewHolder.taname= convertView.findViewById(R.id.love_taname);
            viewHolder.tatext= convertView.findViewById(R.id.love_tatext);
            viewHolder.taavatar= convertView.findViewById(R.id.love_taavatar);
            convertView.setTag(viewHolder);
        } else {
            //如果convertView不为空，则直接通过getTag获取到相对应的holder
            viewHolder = (LoveMAdapter.ViewHolder) convertView.getTag();
        }

        // The element is converted to MemberToMemberVo on every bind; if that yields null, nothing
        // is rebound and a recycled row keeps the previous item's content.
        MemberToMemberVo mapBean = beanList.getObject(position, MemberToMemberVo.class);
        if(mapBean!=null){

            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).error(R.mipmap.nimg)
                    .into(viewHolder.avatar);
            viewHolder.name.setText(mapBean.getNickname());
            // Space-separated tag from sex, age and city; age is concatenated onto an empty string
            // to pass it as a String, and the two unused slots are null.
            String txt= StringUtils.getMemeberTAG(" ",mapBean.getSex(),""+mapBean.getAge(),null,mapBean.getCity(),null);
            viewHolder.text.setText(txt);
            viewHolder.time.setText(DateUtils.getDateToStringYMD(mapBean.getCreateTime()));
            viewHolder.taname.setText(mapBean.getTaNickname());
            String tatxt= StringUtils.getMemeberTAG(" ",mapBean.getTaSex(),""+mapBean.getTaAge(),null,mapBean.getTaCity(),null);
            viewHolder.tatext.setText(tatxt);
            // Right-to-left direction with right gravity aligns the second member's tag line to
            // the far edge, mirroring the first member's line.
            viewHolder.tatext.setTextDirection(View.TEXT_DIRECTION_RTL);
            viewHolder.tatext.setGravity(Gravity.RIGHT);
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getTaAvatar())).error(R.mipmap.nimg)
                    .into(viewHolder.taavatar);
        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView avatar;
        TextView name,text,time,taname,tatext;
        RoundedImageView taavatar;

    }
}

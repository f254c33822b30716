/*
 * Lists matched pairs as recycled rows. Each JSONArray element is converted to MemberToMemberVo,
 * and the row shows its two avatars above a congratulation line carrying the match date.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class HandAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;
    Context context;

    /**
     * Keeps the caller's array by reference; the count and the items are read from it directly.
     */
    public HandAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar;
        this.context = context;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Row views are inflated once and recovered through the ViewHolder tag; every bind sets
        // both images and the text, so a recycled row shows nothing from its previous record.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.hand_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = view.findViewById(R.id.hand_avatar);
            viewHolder.taavatar = view.findViewById(R.id.hand_taavatar);
            viewHolder.text = view.findViewById(R.id.hand_text);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        // fastjson converts the element at this position into a MemberToMemberVo on every bind.
        final MemberToMemberVo  mapBean = beanList.getObject(position, MemberToMemberVo.class);
        if (mapBean != null) {
            // Both avatars go through replaceUrl and fall back to nimg when loading fails; the
            // first comes from avatar and the second from taAvatar.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).error(R.mipmap.nimg).into(viewHolder.avatar);
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getTaAvatar())).error(R.mipmap.nimg).into(viewHolder.taavatar);
            // updateTime takes precedence over createTime as the match date. If both are null, the
            // text view is cleared in this bind.
            if(mapBean.getUpdateTime() != null) {
                // The chosen date is formatted by DateUtils.getDateToString and placed inside the
                // fixed congratulation text.
                viewHolder.text.setText("恭喜" + DateUtils.getDateToString(mapBean.getUpdateTime()) + "牵手成功！");
            }else if(mapBean.getCreateTime() != null) {
                viewHolder.text.setText("恭喜" + DateUtils.getDateToString(mapBean.getCreateTime()) + "牵手成功！");
            }else {
                viewHolder.text.setText("");
            }
        }
        return view;
    }

    /**
     * Caches the two RoundedImageViews and the text view for one row.
     */
    class ViewHolder {

        RoundedImageView avatar;
        RoundedImageView taavatar;
        TextView text;
    }
}

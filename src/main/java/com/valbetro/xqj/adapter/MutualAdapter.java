/*
 * Fills enlist_item rows from a JSONArray, turning each entry into a MemberToMemberVo and showing
 * two members side by side. Each side has an avatar, a nickname and a tag line: one side uses the
 * plain getters and the counterpart uses the Ta-prefixed getters. getView inflates the layout only
 * for a fresh view and reuses the ViewHolder stored in a recycled view's tag. The rows have no
 * click handling.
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
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class MutualAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;

    public MutualAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = this.avatar;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int index) {
        return beanList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh view is inflated and its six children are looked up once. Later binds of a
        // recycled view reach them through the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.enlist_item, null);
            holder = new ViewHolder();

            holder.avatar = view.findViewById(R.id.enlist_avatar);
            holder.name = view.findViewById(R.id.enlist_name);
            holder.text = view.findViewById(R.id.enlist_text);
            holder.taname = view.findViewById(R.id.enlist_taname);
            holder.tatext = view.findViewById(R.id.enlist_tatext);
            holder.taavatar = view.findViewById(R.id.enlist_taavatar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // fastjson maps the entry's fields onto MemberToMemberVo by property name, so each bind
        // builds a new object from the JSON.
        MemberToMemberVo mapBean = beanList.getObject(index, MemberToMemberVo.class);
        if (mapBean != null) {

            // The avatar URL is first passed through FileUpdateServerUtils.replaceUrl, and a
            // failed load shows nimg.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(mapBean.getNickname());
            // The tag line joins sex, age and city with a space separator, with the two null slots
            // passed empty. Age becomes text by concatenation with "".
            holder.text.setText(StringUtils.getMemeberTAG(" ", mapBean.getSex(), mapBean.getAge() + "", null, mapBean.getCity(), null));
            holder.taname.setText(mapBean.getTaNickname());
            // The counterpart's tag line uses the same separator and the same fields, read through
            // the Ta-prefixed getters.
            holder.tatext.setText(StringUtils.getMemeberTAG(" ", mapBean.getTaSex(), mapBean.getTaAge() + "", null, mapBean.getTaCity(), null));

            // The counterpart's avatar follows the same URL rewrite and nimg fallback as the first
            // one.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getTaAvatar())).error(R.mipmap.nimg).into(holder.taavatar);
        }
        return view;
    }

    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView text;
        TextView taname;
        TextView tatext;
        RoundedImageView taavatar;
    }
}

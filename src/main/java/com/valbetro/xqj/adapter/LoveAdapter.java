/*
 * Binds pairing records to love_item rows that show two people side by side: the record's own
 * member and the counterpart read through the Ta-prefixed getters. Each side gets an avatar, a
 * nickname and a tag line, and the own side also gets a date. Every bind converts its JSONArray
 * element to a MemberToMemberVo. Row views are cached in a ViewHolder tag, so recycled rows skip
 * findViewById.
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
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoveAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;

    public LoveAdapter(Context context,
                         JSONArray messages) {
        // The array is kept by reference, so caller changes appear after notifyDataSetChanged.
        this.beanList = messages;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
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
        // Every row reports id 0, so only the position identifies an item.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        if (view == null) {
            // 获得ViewHolder对象
            view = layoutInflater.inflate(R.layout.love_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (RoundedImageView) view.findViewById(R.id.love_avatar);
            viewHolder.name = (TextView)view.findViewById(R.id.love_name);
            viewHolder.text = (TextView)view.findViewById(R.id.love_text);
            viewHolder.time = (TextView)view.findViewById(R.id.love_time);

            viewHolder.taavatar = (RoundedImageView) view.findViewById(R.id.love_taavatar);
            viewHolder.taname = (TextView)view.findViewById(R.id.love_taname);
            viewHolder.tatext = (TextView)view.findViewById(R.id.love_tatext);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The element is converted on every bind. A null element skips the block, leaving a
        // recycled row unchanged.
        MemberToMemberVo mapBean=beanList.getObject(position,MemberToMemberVo.class);
        if(mapBean!=null)
        {
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar()))
                    .error(R.mipmap.nimg)
                    .into(viewHolder.avatar);
            viewHolder.name.setText(mapBean.getNickname());
            // Appending "" turns the age into a String. Sex, age and city fill the tag slots
            // separated by spaces, and the other two slots are null.
            viewHolder.text.setText(StringUtils.getMemeberTAG(" ",mapBean.getSex(),mapBean.getAge()+"",null,mapBean.getCity(),null));
            // Only the own member's side carries a date, taken from getCreateTime and formatted by
            // DateUtils.getDateToStringYMD.
            viewHolder.time.setText(DateUtils.getDateToStringYMD(mapBean.getCreateTime()));
            // The counterpart side repeats the same avatar, name and tag binding from the Ta
            // getters, with the same nimg fallback.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getTaAvatar()))
                    .error(R.mipmap.nimg)
                    .into(viewHolder.taavatar);
            viewHolder.taname.setText(mapBean.getTaNickname());
            viewHolder.tatext.setText(StringUtils.getMemeberTAG(" ",mapBean.getTaSex(),mapBean.getTaAge()+"",null,mapBean.getTaCity(),null));

        }
        return view;
    }








    /**
     * time, avatar, name and text belong to the record's own member. The ta-prefixed fields hold
     * the counterpart's avatar, name and tag line.
     */
    class ViewHolder {

        TextView time;

        RoundedImageView avatar;
        TextView name;
        TextView text;

        RoundedImageView taavatar;
        TextView taname;
        TextView tatext;
    }
}

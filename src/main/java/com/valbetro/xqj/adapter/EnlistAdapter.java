/*
 * Shows pairs of members, one row per entry of a fastjson array. Each row holds the member's
 * avatar, nickname and tag line alongside the same three for the counterpart, taken from the ta
 * fields. Each entry is converted to a MemberToMemberVo on every bind. The adapter only displays
 * and sets no click handling.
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

public class EnlistAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The caller's array, read in place; getCount and getView require it to be non-null.
     */
    private JSONArray beanList;
    String avatar;
    private AudioManager audioManager;
    Context context;

    public EnlistAdapter(Context mContext, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(mContext);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every row; no id comes from the entry.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Only a fresh inflate looks up the six views; recycled rows reuse the holder cached in
        // the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.enlist_item, null);
            vh = new ViewHolder();
            vh.avatar = (RoundedImageView) convertView.findViewById(R.id.enlist_avatar);
            vh.name = (TextView) convertView.findViewById(R.id.enlist_name);
            vh.text = (TextView) convertView.findViewById(R.id.enlist_text);
            vh.taavatar = (RoundedImageView) convertView.findViewById(R.id.enlist_taavatar);
            vh.taname = (TextView) convertView.findViewById(R.id.enlist_taname);
            vh.tatext = (TextView) convertView.findViewById(R.id.enlist_tatext);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // getObject converts the JSON entry into a new MemberToMemberVo on each call, so binding
        // never changes the array itself.
        MemberToMemberVo mapBean = beanList.getObject(position, MemberToMemberVo.class);
        // A null result skips binding, leaving whatever the recycled row showed before.
        if (mapBean != null) {
            // Both avatar loads use the application context after replaceUrl and show
            // R.mipmap.nimg if a load fails.
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar()))
                    .error(R.mipmap.nimg)
                    .into(vh.avatar);
            vh.name.setText(mapBean.getNickname());
            // StringUtils.getMemeberTAG builds the tag line from sex, age and city with a space
            // separator, passing null in two slots; age + "" turns the age into text first.
            vh.text.setText(StringUtils.getMemeberTAG(" ", mapBean.getSex(), mapBean.getAge() + "", null, mapBean.getCity(), null));
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getTaAvatar()))
                    .error(R.mipmap.nimg)
                    .into(vh.taavatar);
            vh.taname.setText(mapBean.getTaNickname());
            // Same tag line as the member's, built from the counterpart's sex, age and city.
            vh.tatext.setText(StringUtils.getMemeberTAG(" ", mapBean.getTaSex(), mapBean.getTaAge() + "", null, mapBean.getTaCity(), null));
        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView avatar;
        RoundedImageView taavatar;
        TextView name;
        TextView time;
        TextView text;
        TextView taname;
        TextView tatext;
    }


}

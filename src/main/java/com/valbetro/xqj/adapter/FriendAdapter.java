/*
 * Lists members as recycled rows that show the avatar, the nickname and a tag line of sex, age,
 * nation, city and marital status, converting each JSONArray element to MemberFriend. When the
 * adapter's type is "see", each row also shows a descriptive time.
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
import com.valbetro.xqj.entity.MemberFriend;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;
    Context context;
    /**
     * Row mode chosen by the caller; it must not be null, because getView calls equals on it.
     */
    String type;

    public FriendAdapter(Context context, JSONArray beanList,String type) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar;
        this.context = context;
        this.type = type;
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
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.friend_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = view.findViewById(R.id.friend_avatar);
            viewHolder.name = view.findViewById(R.id.friend_name);
            viewHolder.cont = view.findViewById(R.id.friend_cont);
            viewHolder.text = view.findViewById(R.id.friend_text);
            viewHolder.time = view.findViewById(R.id.friend_time);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        // Both views are hidden on every bind so a recycled row does not keep a time shown for
        // another record; the text view is never made visible here.
        viewHolder.text.setVisibility(View.GONE);
        viewHolder.time.setVisibility(View.GONE);
        // fastjson converts the element at this position into a MemberFriend on every bind.
        MemberFriend mapBean = beanList.getObject(position, MemberFriend.class);
        if (mapBean != null) {
            // The avatar URL goes through replaceUrl, and nimg is shown if loading fails.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).error(R.mipmap.nimg).into(viewHolder.avatar);
            viewHolder.name.setText(mapBean.getNickname());
            // Age is turned into a string by concatenation before the fields are joined with "|".
            String cont = StringUtils.getMemeberTAG("|",mapBean.getSex(),mapBean.getAge()+"",mapBean.getNation(),
                    mapBean.getCity(),mapBean.getMarital());
            viewHolder.cont.setText(cont);
            if (type.equals("see")) {
                viewHolder.time.setVisibility(View.VISIBLE);
                // getTime is passed to TimeUtils as a timestamp, which turns it into descriptive
                // time text.
                viewHolder.time.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getTime()));
            }
        }
        return view;
    }

    class ViewHolder {

        RoundedImageView avatar;
        TextView name;
        TextView text;
        TextView cont;
        TextView time;
    }
}

/*
 * Binds a JSONArray of confession records to heart_item rows, each showing one member's avatar,
 * nickname, tag line and time label. Every bind converts its element to a MemberConfession with
 * fastjson's getObject. The row's four views are kept in a ViewHolder tag, so recycled rows only
 * rebind. Avatars go through FileUpdateServerUtils.replaceUrl into Glide, with nimg shown on
 * error.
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
import com.valbetro.xqj.entity.MemberConfession;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeartAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String type;
    Context context;

    /**
     * The array is kept by reference, so caller changes show after the next notifyDataSetChanged.
     */
    public HeartAdapter(Context context,
                      JSONArray messages,
                      String type) {
        this.beanList = messages;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        this.type = type;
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
        // Every row returns id 0, so only the position identifies an item.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        if (view == null) {
            // 获得ViewHolder对象
            view = layoutInflater.inflate(R.layout.heart_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (RoundedImageView)view.findViewById(R.id.heart_avatar);
            viewHolder.name = (TextView)view.findViewById(R.id.heart_name);
            viewHolder.text = (TextView)view.findViewById(R.id.heart_text);
            viewHolder.time = (TextView)view.findViewById(R.id.heart_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The element is converted on every bind. A null element skips the block below, leaving a
        // recycled row's previous content in place.
        MemberConfession mapBean=beanList.getObject(position,MemberConfession.class);
        if(mapBean!=null)
        {
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar()))
                    .error(R.mipmap.nimg)
                    .into(viewHolder.avatar);
            viewHolder.name.setText(mapBean.getNickname());
            // Appending "" turns the age into a String for the tag builder. Sex, age and city fill
            // their slots with a space as separator, and the other two slots stay null.
            viewHolder.text.setText(StringUtils.getMemeberTAG(" ",mapBean.getSex(),mapBean.getAge()+"",null,mapBean.getCity(),null));
            viewHolder.time.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getTime()));

        }
        return view;
    }







    /**
     * Holds the row's four views so findViewById runs once per inflated row.
     */
    class ViewHolder {

        TextView time;

        RoundedImageView avatar;
        TextView name;
        TextView text;


    }
}

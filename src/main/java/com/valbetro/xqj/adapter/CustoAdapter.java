/*
 * Binds a JSON array of user entries to rows showing an avatar, a nickname, a sex/age/city tag, a
 * count and a time. getView inflates custo_item only when no row is handed in for reuse, keeps the
 * looked-up views in a ViewHolder in the view's tag, and then fills them from the object at that
 * position. Tapping the avatar opens its URL in the zoom image screen.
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
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class CustoAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView read this array by position, so it must be non-null.
     */
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;
    public CustoAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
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
    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView text;
        TextView num;
        TextView time;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.custo_item, null);
            holder = new ViewHolder();
            // 得到各个控件的对象
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.custo_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.custo_name);
            holder.text = (TextView) convertView.findViewById(R.id.custo_text);
            holder.num = (TextView) convertView.findViewById(R.id.custo_num);
            holder.time = (TextView) convertView.findViewById(R.id.custo_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject mapBean = beanList.getJSONObject(position);
        if (mapBean != null) {
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(mapBean.getString("nickname"));
            // Passes the "|" separator with sex, age and city, and null for the ID slot and the
            // last slot.
            holder.text.setText(StringUtils.getMemeberTAG("|",mapBean.getString("sex"),mapBean.getString("age"),null,mapBean.getString("city"),null));
            // A count of "0" shows blank and any other value is shown as is, e.g. "3" shows 3; num
            // must be present for equals to be called.
            if(mapBean.getString("num").equals("0")){
                holder.num.setText("");
            }else{
                holder.num.setText(mapBean.getString("num"));
            }
            holder.time.setText("时间："+StringUtils.NullEmptyToStr(mapBean.getString("time")));
            // The listener is set again on every bind, so a recycled row opens the avatar of the
            // entry it currently shows.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(context, ZoomImgActivity.class);
                    intent.putExtra("url", mapBean.getString("avatar"));
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}

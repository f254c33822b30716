/*
 * Binds a fastjson array of records to list rows, one JSON object per row, using the authen_item
 * layout. getView reuses a recycled row through its ViewHolder tag and then fills in an avatar, a
 * name, a tag line built from sex, nation and birth, a status label, an optional failure message
 * and the create and update times. Tapping the avatar opens ZoomImgActivity with that record's
 * avatar URL. The adapter keeps the array reference it was given, so the count and the rows follow
 * that array's contents whenever the list redraws.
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

public class AuthenberAdapter extends BaseAdapter {

    private AudioManager audioManager;

    /**
     * Source rows; each index should hold a JSONObject, because getView reads it with
     * getJSONObject.
     */
    private JSONArray beanList;

    /**
     * Used both to load the status backgrounds and to start ZoomImgActivity from avatar taps.
     */
    Context context;
    String avatar;
    private LayoutInflater layoutInflater;

    public AuthenberAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar=avatar;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The row count is the array's current size, so the array must not be null.
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once, then cached as a
        // ViewHolder tag so recycled rows skip findViewById.
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.authen_item,null);
            holder=new ViewHolder();
            holder.avatar=(RoundedImageView)convertView.findViewById(R.id.authen_avatar);
            holder.name=(TextView)convertView.findViewById(R.id.authen_name);
            holder.text=(TextView)convertView.findViewById(R.id.authen_text);
            holder.status=(TextView)convertView.findViewById(R.id.authen_status);
            holder.failmsg=(TextView)convertView.findViewById(R.id.authen_failmsg);
            holder.createTime=(TextView)convertView.findViewById(R.id.createTime);
            holder.updateTime=(TextView)convertView.findViewById(R.id.updateTime);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Every field below is set only when this entry is a non-null object.
        final JSONObject mapBean=beanList.getJSONObject(position);
        if(mapBean!=null){
            // The avatar path goes through replaceUrl before Glide loads it; a failed load shows
            // the nimg image.
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar")))
                    .error(R.mipmap.nimg)
                    .into(holder.avatar);
            holder.name.setText(mapBean.getString("nickname"));
            // Builds the secondary line from sex, nation and birth, with "|" passed as the
            // separator and null for the other two slots.
            holder.text.setText(StringUtils.getMemeberTAG("|",mapBean.getString("sex"),null,mapBean.getString("nation"),
                    mapBean.getString("birth"),null));
            holder.status.setText(DictUtils.getAuthenStatusText(mapBean.getString("status")));
            // Status "1" gets the border_f7bb97 background and every other status gets
            // border_e6e6e6. Both branches set it because a recycled row may still carry the other
            // one.
            if (mapBean.getString("status").equals("1")){
                holder.status.setBackgroundDrawable(context.getDrawable(R.drawable.border_f7bb97));
            }else {
                holder.status.setBackgroundDrawable(context.getDrawable(R.drawable.border_e6e6e6));
            }
            // The failure text is set on both branches but shown only for status "3". Hiding it
            // otherwise matters because a recycled row may have had it visible.
            if (mapBean.getString("status").equals("3")){
                holder.failmsg.setText("失败原因："+StringUtils.NullEmptyToStr(mapBean.getString("failMsg")));
                holder.failmsg.setVisibility(View.VISIBLE);
            }else {
                holder.failmsg.setText("失败原因："+StringUtils.NullEmptyToStr(mapBean.getString("failMsg")));
                holder.failmsg.setVisibility(View.GONE);
            }
            // Missing times pass through NullEmptyToStr before being appended to their labels.
            holder.createTime.setText("创建时间："+StringUtils.NullEmptyToStr(mapBean.getString("createTime")));
            holder.updateTime.setText("更新时间："+StringUtils.NullEmptyToStr(mapBean.getString("updateTime")));
            // A new listener is attached on each bind so that it captures this row's record rather
            // than the one the recycled view showed last.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ZoomImgActivity.class);
                    intent.putExtra("url",mapBean.getString("avatar"));
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
    /**
     * Holds the row's child views and is stored as the row view's tag.
     */
    class ViewHolder{
        RoundedImageView avatar;
        TextView name,text,status,failmsg,createTime,updateTime;
    }
}

/*
 * Renders each evaluation record as a row that pairs the evaluating member with the evaluated one,
 * followed by the evaluation's status, content, time, and any rebuttal with its time. getView
 * reuses row views through a ViewHolder kept as the view's tag and reads the nested "member" and
 * "tomember" objects for the two profile halves. Each label is a fixed caption followed by its
 * value, and the rebuttal lines keep only the caption when their value is null or empty.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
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
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluteMAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater layoutInflater;
    /**
     * Caller's array of evaluation objects, read by position on each bind; edits to it show after
     * notifyDataSetChanged.
     */
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;

    public EvaluteMAdapter(Context context, JSONArray beanList) {
        super();
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar ;
        this.context=context;
    }

    @Override
    public int getCount() {
        return  beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return  beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once for each inflated row; recycled rows take the cached holder
        // from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.evalutem_item, null);
            holder = new  ViewHolder();
            holder.avatar = convertView.findViewById(R.id.eva_avatar);
            holder.name = convertView.findViewById(R.id.eva_name);
            holder.text = convertView.findViewById(R.id.eva_text);
            holder.avatars = convertView.findViewById(R.id.eva_avatars);
            holder.names = convertView.findViewById(R.id.eva_names);
            holder.texts = convertView.findViewById(R.id.eva_texts);
            holder.status = convertView.findViewById(R.id.eva_status);
            holder.cont = convertView.findViewById(R.id.eva_cont);
            holder.time = convertView.findViewById(R.id.eva_time);
            holder.refute = convertView.findViewById(R.id.eva_refute);
            holder.refutetime = convertView.findViewById(R.id.eva_refutetime);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject mapBean = beanList.getJSONObject(position);
        if (mapBean != null) {
            // Both profile objects must be present: "member" fills the left half and "tomember"
            // the right.
            JSONObject member = mapBean.getJSONObject("member");
            // The avatar URL is rewritten by replaceUrl before Glide loads it, and a failed load
            // falls back to the nimg placeholder.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(member.getString("nickname"));
            holder.text.setText(StringUtils.getMemeberTAG("|", member.getString("sex"), member.getString("age"),null,null,null));

            JSONObject members = mapBean.getJSONObject("tomember");
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(members.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatars);
            holder.names.setText(members.getString("nickname"));
            holder.texts.setText(StringUtils.getMemeberTAG("|", members.getString("sex"), members.getString("age"),null,null,null));
            holder.status.setText("评价状态："+ DictUtils.getEvaluateStatusText(mapBean.getString("status")));
            holder.cont.setText("评价内容："+mapBean.getString("content"));
            holder.time.setText("评价时间："+mapBean.getString("createTime"));
            // Both branches set the text, so a recycled row never keeps the previous record's
            // rebuttal; an empty or missing "refute" leaves only the caption.
            if(StringUtils.isNOtNullOrEmpty(mapBean.getString("refute"))){
                holder.refute.setText("反驳内容："+mapBean.getString("refute"));
            }else{
                holder.refute.setText("反驳内容：");
            }
            // The rebuttal time comes from "updateTime" and is cleared the same way when that
            // field is empty.
            if(StringUtils.isNOtNullOrEmpty(mapBean.getString("updateTime"))){
                holder.refutetime.setText("反驳时间："+mapBean.getString("updateTime"));
            }else{
                holder.refutetime.setText("反驳时间：");
            }

        }
        return convertView;
    }
    /**
     * Returns the "member" nickname when memberid equals the record's "memberId", and the
     * "tomember" nickname for any other id; memberid must not be null.
     */
    public String getName(JSONObject bean,String memberid){
        if(memberid.equals(bean.getString("memberId"))){
            return bean.getJSONObject("member").getString("nickname");
        }else{
            return bean.getJSONObject("tomember").getString("nickname");
        }
    }
    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView text;
        RoundedImageView avatars;
        TextView names;
        TextView texts;
        TextView status;
        TextView cont;
        TextView time;
        TextView refute;
        TextView refutetime;
    }


    /**
     * Runs on the looper of the thread that built the adapter; a message with what 0 refreshes the
     * list, and other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                notifyDataSetChanged();
            }
        }
    };
}

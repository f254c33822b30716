/*
 * Shows a read-only list of records from a JSON array. Each row has a member's avatar, nickname
 * and sex/age tag, plus a type, content, status and creation time. Rows are recycled through a
 * ViewHolder kept in each view's tag. The adapter has no click listeners, handler or network
 * calls, so it only reflects beanList as it was given.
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
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class SafetyAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    Context context;
    private AudioManager audioManager;
    String avatar;

    public SafetyAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated and its seven children cached only when convertView is null;
        // otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.safety_item, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.safe_avatar);
            holder.name = convertView.findViewById(R.id.safe_name);
            holder.text = convertView.findViewById(R.id.safe_text);
            holder.type = convertView.findViewById(R.id.safe_type);
            holder.status = convertView.findViewById(R.id.safe_status);
            holder.cont = convertView.findViewById(R.id.safe_cont);
            holder.time = convertView.findViewById(R.id.safe_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JSONObject jsonObject = beanList.getJSONObject(position);
        //设置数据
        if (jsonObject != null) {
            // The avatar URL is passed through FileUpdateServerUtils.replaceUrl before Glide loads
            // it, and R.mipmap.nimg is shown if loading fails. Glide is bound to the application
            // context rather than the row's context.
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(jsonObject.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(jsonObject.getString("nickname"));
            // Only sex and age are joined with "|"; the other three tag parts are null.
            String memeberTAG = StringUtils.getMemeberTAG("|", jsonObject.getString("sex"), jsonObject.getString("age"), null, null, null);
            holder.text.setText(memeberTAG);
            holder.type.setText("类型：" + jsonObject.getString("type"));
            holder.cont.setText("内容：" + jsonObject.getString("cont"));
            // Status "1" is shown as normal and every other value as deleted; because both
            // branches write the label, recycled rows never keep an old status.
            if (jsonObject.getString("status").equals("1")) {
                holder.status.setText("状态：正常");
            } else {
                holder.status.setText("状态：删除");
            }
            holder.time.setText("时间：" + jsonObject.getString("createTime"));
        }
        return convertView;
    }

    class ViewHolder {
        private RoundedImageView avatar;
        private TextView name;
        private TextView text;
        private TextView type;
        private TextView status;
        private TextView cont;
        private TextView time;
    }
}

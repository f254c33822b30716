/*
 * Lists individual violation records as violations_item rows, each with a type line, a content
 * line and a time line. For dataType "mem", the type label is chosen from the record's "type"
 * string and the content comes from "content". For any other dataType, the type label is fixed and
 * the content line joins "msgs" and "words". Rows are recycled through a ViewHolder stored in the
 * view's tag.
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
import com.valbetro.xqj.R;

public class ViolationsAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    private AudioManager audioManager;
    String dataType;
    Context context;
    public ViolationsAdapter(Context context,JSONArray beanList,String dataType) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.dataType = dataType;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.violations_item, null);
            holder = new ViewHolder();
            holder.type = convertView.findViewById(R.id.vios_type);
            holder.cont = convertView.findViewById(R.id.vios_cont);
            holder.time = convertView.findViewById(R.id.vios_time);
            // The tag lets recycled rows reuse the three TextView lookups.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject jsonObject = beanList.getJSONObject(position);
        if (jsonObject != null) {
            // Calling equals on dataType means a null dataType throws here.
            if (dataType.equals("mem")) {
                // equals is called on the value itself, so a record without "type" throws. A value
                // other than photo, dynamic or dynamic_re sets no text, leaving a recycled row's
                // earlier type label in place.
                if (jsonObject.getString("type").equals("photo")) {
                    holder.type.setText("类型：相册");
                }else if (jsonObject.getString("type").equals("dynamic")) {
                    holder.type.setText("类型：动态");
                }else if (jsonObject.getString("type").equals("dynamic_re")) {
                    holder.type.setText("类型：动态评论");
                }
                holder.cont.setText("内容："+jsonObject.getString("content"));
                holder.time.setText("时间："+jsonObject.getString("createTime"));
            }else {
                holder.type.setText("类型：聊天触发");
                // The newline puts the words on a second line of the same TextView. For example,
                // msgs "a" and words "b" give one line ending in a and a second line ending in b.
                holder.cont.setText("内容："+jsonObject.getString("msgs")+"\n"+"词汇："+jsonObject.getString("words"));
                holder.time.setText("时间："+jsonObject.getString("createTime"));
            }
        }

        return convertView;
    }


    class ViewHolder {
        TextView type,cont,time;
    }
}

/*
 * Shows each entry of a fastjson array as one word_item TextView, taking its text from "content"
 * and its colour from "status". The text is grey when status reads as the string "0" and black
 * otherwise. Rows are recycled through a ViewHolder stored in the view's tag.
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

public class WordAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;
    Context context;
    public WordAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.word_item, null);
            holder = new ViewHolder();
            holder.cont = convertView.findViewById(R.id.word_cont);
            // The tag lets recycled rows skip the findViewById lookup.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject jsonObject = beanList.getJSONObject(position);
        if (jsonObject != null) {
            holder.cont.setText(jsonObject.getString("content"));
            // A missing "status" makes getString return null, and the toString call then throws. A
            // numeric 0 is read as the string "0", so it also turns grey.
            if (jsonObject.getString("status").toString().equals("0")) {
                // The colour is set in both branches, so a recycled row never keeps the previous
                // entry's colour.
                holder.cont.setTextColor(context.getResources().getColor(R.color.color_grey));
            }else {
                holder.cont.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

        return convertView;
    }


    class ViewHolder {
        TextView cont;
    }
}

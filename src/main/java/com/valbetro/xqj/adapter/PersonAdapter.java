/*
 * Shows a list of label and value pairs, one per JSONArray entry, in person_item rows that each
 * hold two text views. The holder pattern caches both views in a recycled row's tag, and each bind
 * writes the entry's "label" string into the first view and its "value" string into the second.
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

public class PersonAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;

    public PersonAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = this.avatar;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int index) {
        return beanList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflation and the two view lookups happen only when the list offers no view to reuse.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.person_item, null);
            holder = new ViewHolder();
            holder.type = view.findViewById(R.id.mine_item_type);
            holder.cent = view.findViewById(R.id.mine_item_cent);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // When the entry is null this is null, and the row keeps whatever texts it already held.
        JSONObject jsonObject = beanList.getJSONObject(index);
        if (jsonObject != null) {
            // Both texts are overwritten on each bind, so a recycled row never shows another
            // entry's pair.
            holder.type.setText(jsonObject.getString("label"));
            holder.cent.setText(jsonObject.getString("value"));
        }
        return view;
    }

    class ViewHolder {
        TextView type;
        TextView cent;
    }
}

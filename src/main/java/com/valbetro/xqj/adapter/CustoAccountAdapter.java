/*
 * Lists dictionary entries from a JSON array, showing each object's dictLabel in the single
 * TextView of custo_account_item. Rows are recycled through a ViewHolder kept in the view's tag.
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

public class CustoAccountAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView index into this array directly, so it must be non-null.
     */
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;
    public CustoAccountAdapter(Context context, JSONArray beanList) {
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
        TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.custo_account_item, null);
            holder = new ViewHolder();
            // 得到各个控件的对象
            holder.name = (TextView) convertView.findViewById(R.id.custo_acc_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject jsonObject = beanList.getJSONObject(position);
        // A null element skips the bind, so a reused row keeps the label of the entry it showed
        // before.
        if (jsonObject != null) {
            holder.name.setText(jsonObject.getString("dictLabel"));
        }
        return convertView;
    }
}

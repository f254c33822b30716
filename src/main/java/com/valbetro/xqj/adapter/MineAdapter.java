/*
 * Shows a list of label and value pairs from a fastjson JSONArray, one mine_item row per element,
 * with the label in the type view and the value in the cent view. As in the other adapters here,
 * the two views are looked up once per inflated row and reused through the ViewHolder kept in the
 * row's tag.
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

public class MineAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    String avatar;
    Context context;
    private AudioManager audioManager;

    public MineAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager=(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar=avatar;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The row count follows the array's size at each call, so changes made by the caller
        // appear after notifyDataSetChanged.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =  layoutInflater.inflate(R.layout.mine_item, null);
            viewHolder = new ViewHolder();
            viewHolder.type=(TextView) convertView.findViewById(R.id.mine_item_type);
            viewHolder.cent=(TextView) convertView.findViewById(R.id.mine_item_cent);
            convertView.setTag(viewHolder);
        } else {
            //如果convertView不为空，则直接通过getTag获取到相对应的holder
            viewHolder = (MineAdapter.ViewHolder) convertView.getTag();
        }

        // Each element must be a JSON object with 'label' and 'value' keys; a missing key passes
        // null to setText, which leaves the view empty, and a null element leaves a recycled row's
        // old text.
        JSONObject mapBean = beanList.getJSONObject(position);
        if(mapBean!=null){

            viewHolder.type.setText(mapBean.getString("label"));
            viewHolder.cent.setText(mapBean.getString("value"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView type,cent;
    }
}

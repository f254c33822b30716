/*
 * Binds a fastjson array of day records to task_item rows for a list view, showing each record's
 * "day" text and, based on its "issign" code, one of two images or nothing. The "value" text is
 * set on the coin view, but that view is then hidden. getView recycles rows through a ViewHolder
 * stored in the view's tag, so the child-view lookups run only when a row is first inflated.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;

public class TaskAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The array is assigned directly rather than copied, so getCount and getView read whatever it
     * holds when they are called.
     */
    private JSONArray beanList;
    String type;
    Context context;
    public TaskAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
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
            // Inflating with a null parent means the root layout params from the XML are not
            // applied against the list.
            convertView = layoutInflater.inflate(R.layout.task_item, null);
            holder = new ViewHolder();
            holder.day = convertView.findViewById(R.id.task_item_day);
            holder.coin = convertView.findViewById(R.id.task_item_coin);
            holder.lq = convertView.findViewById(R.id.task_item_lq);
            holder.lqimg = convertView.findViewById(R.id.task_item_lqimg);
            // Storing the holder as the tag lets the else branch get a recycled row's child views
            // back without calling findViewById again.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject jsonObject = beanList.getJSONObject(position);
        // When the element comes back null, no view is updated, so a recycled row keeps the
        // previous row's content.
        if (jsonObject != null) {
            holder.day.setText(jsonObject.getString("day"));
            holder.coin.setText(jsonObject.getString("value"));
            holder.coin.setVisibility(View.GONE);
            // The Integer is unboxed into an int, so a record without "issign" throws here.
            int issign = jsonObject.getInteger("issign");
            // For example, issign 1 shows lqy, -1 shows lqn, and 0 or any other value hides the
            // container. Each visible branch sets visibility again because a recycled row may have
            // been hidden earlier.
            if (issign == 1) {
                holder.lq.setVisibility(View.VISIBLE);
                holder.lqimg.setImageResource(R.mipmap.lqy);
            }else if (issign == -1) {
                holder.lq.setVisibility(View.VISIBLE);
                holder.lqimg.setImageResource(R.mipmap.lqn);
            }else {
                holder.lq.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView day,coin;
        LinearLayout lq;
        ImageView lqimg;
    }
}

/*
 * Feeds a list of strings to a zhy FlowLayout by inflating one tagflow_item TextView per tag; the
 * selection callbacks just pass through to TagAdapter.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbetro.xqj.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowTagAdapter extends TagAdapter {
    private Context context;
    private List<String> datalist;

    public FlowTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
        this.datalist = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The root of tagflow_item must be a TextView, or this cast throws.
        TextView tv = (TextView) View.inflate(context,R.layout.tagflow_item,null);
        tv.setText(datalist.get(position));
        return tv;
    }

    @Override
    public int getCount() {
        // Counts the same list that was handed to the superclass, so both work from one data set.
        return datalist.size();
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}

/*
 * Shows the feedback history as recycled list rows, one per JSONArray record, with its status,
 * content, attached files in a nested grid, and the submit and reply times; there is no avatar and
 * no reply action. Tapping a grid cell opens the image zoom screen with the full file list and the
 * tapped index, or, for any other fileType, the video player with the first file. Each bind reads
 * the record from the shared array again, so changes made to it show after notifyDataSetChanged.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.MyGridView;

public class FeedRecordAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    Context context;

    public FeedRecordAdapter(Context context, JSONArray beanList) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated once and recovered through the ViewHolder tag on reuse; every field
        // is set on each bind so a recycled row shows nothing from its previous record.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.feedrecord_item, null);
            viewHolder = new ViewHolder();
            viewHolder.status = view.findViewById(R.id.feedre_status);
            viewHolder.cont = view.findViewById(R.id.feedre_cont);
            viewHolder.grid = view.findViewById(R.id.feedre_grid);
            viewHolder.time = view.findViewById(R.id.feedre_time);
            viewHolder.recover = view.findViewById(R.id.feedre_recover);
            viewHolder.recovertime = view.findViewById(R.id.feedre_recovertime);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        final JSONObject mapBean = beanList.getJSONObject(position);
        System.out.println("===beanList=1==="+beanList);
        System.out.println("===beanList=2==="+mapBean.toJSONString());
        if (mapBean != null) {
            // "1" reads as pending and "2" as replied; any other status leaves the label with an
            // empty value. Status is compared as a string, so a numeric 1 in the JSON also matches
            // through getString.
            if (mapBean.getString("status").equals("1")) {
                viewHolder.status.setText("状        态："+"待回复");
            } else if (mapBean.getString("status").equals("2")) {
                viewHolder.status.setText("状        态："+"已回复");
            } else {
                viewHolder.status.setText("状        态："+"");
            }
            // Null or empty content becomes an empty string after the label.
            String content ="反馈内容："+(StringUtils.isNOtNullOrEmpty(mapBean.getString("content"))?mapBean.getString("content"):"");
            viewHolder.cont.setText(content);
            final Object ttt = mapBean.getJSONArray("file");
            final JSONArray fileList = (JSONArray)ttt;
            // A fresh grid adapter on each bind makes the nested grid show this record's files,
            // not those of the row the view was recycled from.
            DynamicGridAdapter adapter = new DynamicGridAdapter(context, fileList,mapBean.getString("fileType"));
            viewHolder.grid.setAdapter(adapter);

            // Reattached on each bind so it captures this record's fileList and fileType; for
            // non-image types the tapped index is ignored.
            viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int mposition, long id) {
                    if (mapBean.getString("fileType").equals("IMAGE")){
                        Intent intent = new Intent(FeedRecordAdapter.this.context, ZoomImgActivity.class);
                        intent.putExtra("url", fileList.toJSONString());

                        intent.putExtra("position", mposition);
                        FeedRecordAdapter.this.context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(FeedRecordAdapter.this.context, VideoPlayActivity.class);
                        intent.putExtra("url", fileList.getString(0));
                        FeedRecordAdapter.this.context.startActivity(intent);
                    }

                }
            });
            viewHolder.time.setText("反馈时间："+ (mapBean.getString("createTime")));

            // A missing reply or update time still sets the label, which clears the text left by a
            // recycled row.
            if(StringUtils.isNOtNullOrEmpty(mapBean.getString("recover"))){
                viewHolder.recover.setText("回复内容："+mapBean.getString("recover"));
            }else{
                viewHolder.recover.setText("回复内容："+"");
            }
            if(StringUtils.isNOtNullOrEmpty(mapBean.getString("updateTime"))){
                viewHolder.recovertime.setText("回复时间：" + mapBean.getString("updateTime"));
            }else{
                viewHolder.recovertime.setText("回复时间："+"");
            }
        }
        return view;
    }

    class ViewHolder {
        TextView status;
        TextView cont;
        MyGridView grid;
        TextView time;
        TextView recover;
        TextView recovertime;
    }
    Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what==0) {//定义一个状态，表示刷新ui

                notifyDataSetChanged();

            }

        }

    };
}

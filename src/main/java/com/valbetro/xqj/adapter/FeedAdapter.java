/*
 * Shows feedback records from a fastjson JSONArray as recycled list rows: the submitter's avatar,
 * name and tag line, the reply status, contact and content, attached files in a nested grid, and
 * the submit and reply times. Tapping a grid cell opens an image zoom screen or a video player.
 * Only a record with status "1" shows its status view, which opens FeedDialog. The dialog's
 * positive callback writes the new status, reply and update time into that record's JSONObject and
 * posts message 0 to the handler, whose notifyDataSetChanged makes the rows bind again from the
 * changed data.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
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
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.FeedDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FeedAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Held by reference, so getCount, getItem and getView read the caller's array directly and see
     * its changes after notifyDataSetChanged.
     */
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;
    Context context;

    public FeedAdapter(Context context, JSONArray beanList) {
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
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated and looked up once per row; recycled rows reuse the ViewHolder from
        // the tag, so every field below is set in all branches so that no value is left over from
        // another record.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.feed_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = view.findViewById(R.id.feed_avatar);
            viewHolder.name = view.findViewById(R.id.feed_name);
            viewHolder.text = view.findViewById(R.id.feed_text);
            viewHolder.status = view.findViewById(R.id.feed_status);
            viewHolder.stu = view.findViewById(R.id.feed_stu);
            viewHolder.cont = view.findViewById(R.id.feed_cont);
            viewHolder.grid = view.findViewById(R.id.feed_grid);
            viewHolder.time = view.findViewById(R.id.feed_time);
            viewHolder.recover = view.findViewById(R.id.feed_recover);
            viewHolder.recovertime = view.findViewById(R.id.feed_recovertime);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        final JSONObject  mapBean = beanList.getJSONObject(position);
        if (mapBean != null) {
            // Glide loads the avatar through the application context after replaceUrl rewrites the
            // URL, and shows the nimg image if loading fails.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar"))).error(R.mipmap.nimg).into(viewHolder.avatar);
            // A memberId of "0" shows the fixed not-logged-in label in place of the nickname.
            if (mapBean.getString("memberId").equals("0")) {
                viewHolder.name.setText("(未登录反馈)");
            } else {
                viewHolder.name.setText(mapBean.getString("nickname"));
            }
            // The tag line joins sex, age and phone with "|"; the third and fifth fields are
            // passed as null.
            String txt = StringUtils.getMemeberTAG("|",mapBean.getString("sex"),mapBean.getString("age"),null,
                    mapBean.getString("phone"),null);
            viewHolder.text.setText(txt);
            // Status "1" is the only case that shows the status view and so the reply action; "2"
            // reads as replied, and any other value gets the deleted label. The dialog writes
            // status back as a Long such as 2L, and getString turns that into "2", so it still
            // matches here.
            if (mapBean.getString("status").equals("1")) {
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.stu.setText("反馈状态：待回复");
            } else if (mapBean.getString("status").equals("2")) {
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.stu.setText("反馈状态：已回复");
            } else {
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.stu.setText("反馈状态：删除");
            }
            // Null or empty contact and content become empty strings, so both labelled lines
            // always appear even when a record has neither.
            String content = "联系电话："+(StringUtils.isNOtNullOrEmpty(mapBean.getString("contact"))?mapBean.getString("contact"):"")+"\n" +"反馈内容："+(StringUtils.isNOtNullOrEmpty(mapBean.getString("content"))?mapBean.getString("content"):"");
            viewHolder.cont.setText(content);
            Object ttt = mapBean.getJSONArray("file");
            JSONArray fileList = (JSONArray)ttt;
            // A new DynamicGridAdapter is built on every bind because the grid belongs to a
            // recycled holder and must show this record's files and fileType.
            DynamicGridAdapter adapter = new DynamicGridAdapter(context, fileList,mapBean.getString("fileType"));
            viewHolder.grid.setAdapter(adapter);

            // The listener is replaced on each bind so it captures this record. For fileType
            // "IMAGE" the whole file array is passed as a JSON string along with the tapped index;
            // any other type opens the player with the first file, whichever cell was tapped.
            viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int mposition, long id) {
                    if (mapBean.getString("fileType").equals("IMAGE")){
                        Intent intent = new Intent(FeedAdapter.this.context, ZoomImgActivity.class);
                        intent.putExtra("url", fileList.toJSONString());
                        intent.putExtra("position", mposition);
                        FeedAdapter.this.context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(FeedAdapter.this.context, VideoPlayActivity.class);
                        intent.putExtra("url", fileList.getString(0));
                        FeedAdapter.this.context.startActivity(intent);
                    }

                }
            });
            viewHolder.time.setText("反馈时间："+ (mapBean.getString("createTime")));

            // A missing reply or update time still sets the label with an empty value, which
            // clears the text a recycled row showed.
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
                // The reply callback writes into the captured entry, not into whatever row this
                // tag names when the dialog returns.
                viewHolder.status.setTag(position);
                final ViewHolder finalHolder = viewHolder;
                // Reattached on each bind so the dialog gets this record's id and memberId.
                viewHolder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("===="+"position===="+position+"==="+mapBean.getString("id"));
                        new FeedDialog(FeedAdapter.this.context, mapBean.getString("id"), mapBean.getString("memberId"))
                                .setOnClickBottomListener(new FeedDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick(String url, String status) {
                                        Integer tag = Integer.parseInt(finalHolder.status.getTag().toString());
                                        System.out.println("===="+"tag===="+tag);
                                        // The dialog's status string is parsed to a Long before it
                                        // is stored, so a non-numeric value throws
                                        // NumberFormatException and nothing below it runs.
                                        mapBean.put("status", Long.parseLong(status));
                                        mapBean.put("recover", url);
                                        mapBean.put("updateTime", DateUtils.getDateToString());
                                        // The refresh goes through the handler so
                                        // notifyDataSetChanged runs on the handler's looper
                                        // thread.
                                        handler.sendEmptyMessage(0);
                                    }
                                }).show();
                    }
                });
        }
        return view;
    }

    class ViewHolder {

        RoundedImageView avatar ;
        TextView name;
        TextView text;
        TextView status;
        TextView stu;
        TextView cont;
        MyGridView grid;
        TextView time;
        TextView recover;
        TextView recovertime;
    }
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the adapter; only what 0 triggers a refresh, and other codes are ignored.
     */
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

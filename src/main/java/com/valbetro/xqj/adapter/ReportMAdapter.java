/*
 * Lists reports for review. Each row shows two members (one from the avatar, nickname, sex and age
 * fields, the other from the same fields with an s suffix), plus a status badge, the report
 * content, a grid of attached media, the report time and any review reply and review time. Tapping
 * the badge of a row whose status is "1" opens a ReportDialog for that report's id. The dialog's
 * confirmed reply and status are written straight into the row's JSON object, and the list is
 * redrawn through the handler. Tapping a grid item opens either an image viewer over all the files
 * or a video player for the first file.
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
import com.valbetro.xqj.dialog.ReportDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReportMAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    Context context;
    private AudioManager audioManager;
    String avatar;
    /**
     * Bound to the thread that creates the adapter. The only case, what 0, redraws every visible
     * row from beanList.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    public ReportMAdapter(Context context, JSONArray beanList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The twelve child views are inflated and cached only for a fresh row; recycled rows reuse
        // the holder kept in the view's tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.reportm_item, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.rem_avatar);
            holder.name = convertView.findViewById(R.id.rem_name);
            holder.text = convertView.findViewById(R.id.rem_text);
            holder.avatars = convertView.findViewById(R.id.rem_avatars);
            holder.names = convertView.findViewById(R.id.rem_names);
            holder.texts = convertView.findViewById(R.id.rem_texts);
            holder.status = convertView.findViewById(R.id.rem_status);
            holder.cont = convertView.findViewById(R.id.rem_cont);
            holder.grid = convertView.findViewById(R.id.rem_grid);
            holder.time = convertView.findViewById(R.id.rem_time);
            holder.recover = convertView.findViewById(R.id.rem_recover);
            holder.recovertime = convertView.findViewById(R.id.rem_recovertime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JSONObject mapBean = beanList.getJSONObject(position);
        //设置数据
        if (mapBean != null) {
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(mapBean.getString("nickname"));
            // The sex and age fields are joined with "|" by StringUtils.getMemeberTAG, and the
            // three remaining parts are passed as null.
            String memeberTAG = StringUtils.getMemeberTAG("|", mapBean.getString("sex"), mapBean.getString("age"), null, null, null);
            holder.text.setText(memeberTAG);
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatars"))).error(R.mipmap.nimg).into(holder.avatars);
            holder.names.setText(mapBean.getString("nicknames"));
            String memeberTAGs = StringUtils.getMemeberTAG("|", mapBean.getString("sexs"), mapBean.getString("ages"), null, null, null);
            holder.texts.setText(memeberTAGs);
            // Status "1" gets the highlighted border, while "2" and "3" share the grey one; each
            // of the three has its own label text.
            if (mapBean.getString("status").equals("1")) {
                holder.status.setText("审核");
                holder.status.setBackground(context.getDrawable(R.drawable.border_f7bb97));
            } else if (mapBean.getString("status").equals("2")) {
                holder.status.setText("通过");
                holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
            } else if (mapBean.getString("status").equals("3")) {
                holder.status.setText("不通过");
                holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
            }
            // A missing or empty content becomes an empty string, so the label shows only its
            // prefix.
            String stringContent = StringUtils.isNOtNullOrEmpty(mapBean.getString("content")) ? mapBean.getString("content") : "";
            String cont = "举报内容：" + stringContent;
            holder.cont.setText(cont);
            final JSONArray fileList = mapBean.getJSONArray("file");
            // A new grid adapter is built on every bind from the row's file array and its
            // fileType.
            DynamicGridAdapter adapter = new DynamicGridAdapter(context, fileList, mapBean.getString("fileType"));
            holder.grid.setAdapter(adapter);
            holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // For "IMAGE" the whole file list is passed as a JSON string along with the
                    // tapped index, so the viewer can page through every image. Any other type
                    // plays only the first file, whichever item was tapped.
                    if (mapBean.getString("fileType").equals("IMAGE")) {
                        Intent intent = new Intent(context, ZoomImgActivity.class);
                        String json = fileList.toJSONString();
                        intent.putExtra("url", json);
                        intent.putExtra("position", arg2);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        String path = fileList.getString(0);
                        intent.putExtra("url", path);
                        context.startActivity(intent);
                    }
                }
            });
            holder.time.setText("举报时间：" + mapBean.getString("createTime"));
            // Both review lines are set on every bind and blanked when empty, so a recycled view
            // never shows another report's reply or time.
            if (StringUtils.isNOtNullOrEmpty(mapBean.getString("recover"))) {
                holder.recover.setText("审核回复：" + mapBean.getString("recover"));
            } else {
                holder.recover.setText("");
            }
            if (StringUtils.isNOtNullOrEmpty(mapBean.getString("updateTime"))) {
                holder.recovertime.setText("审核时间：" + mapBean.getString("updateTime"));
            } else {
                holder.recovertime.setText("");
            }
            // The position stored in this tag is read back only for logging inside the dialog
            // callback.
            holder.status.setTag(position);
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("====position====" + position + "===" + mapBean.getString("id"));
                    // Only a status of "1" opens the dialog; taps on any other status do nothing.
                    if (mapBean.getString("status").equals("1")) {
                        new ReportDialog(context, mapBean.getString("id"))
                                .setOnClickBottomListener(new ReportDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick(String reply, String status) {
                                        Integer tag = Integer.parseInt(holder.status.getTag().toString());
                                        System.out.println("====tag====" + tag);
                                        mapBean.put("status", Integer.parseInt(status));
                                        mapBean.put("recover", reply);
                                        mapBean.put("updateTime", DateUtils.getDateToString());
                                        handler.sendEmptyMessage(0);
                                    }
                                }).show();
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        private RoundedImageView avatar, avatars;
        private TextView name, names;
        private TextView text, texts;
        private TextView status;
        private TextView cont;
        private TextView time;
        private TextView recover;
        private TextView recovertime;
        private MyGridView grid;
    }
}

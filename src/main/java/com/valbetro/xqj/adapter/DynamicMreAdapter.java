/*
 * Shows comment and reply entries held as fastjson JSONObjects, one row per entry, each with
 * avatar, name, a prefixed text line and the raw creation time. Tapping a row's follow area opens
 * a DynamicDialog for that entry. Confirming with status "0" removes the entry from the array, and
 * any other status is written into it. Either way message 1 goes to the handler, which calls
 * notifyDataSetChanged. The array is the reference the caller passed in, so these edits also
 * change the caller's array.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.DynamicDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicMreAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The caller's array, used in place: getCount and getView read it directly, so it must be
     * non-null, and the dialog callback removes from or edits it.
     */
    private JSONArray beanList;
    String avatar;
    private AudioManager audioManager;
    Context context;

    public DynamicMreAdapter(Context mContext, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(mContext);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every row; no id is derived from the entry.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Only a fresh inflate runs the findViewById lookups and stores the holder as the view
        // tag; a recycled view reuses the holder already in its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dynamicmre_item, null);
            vh = new ViewHolder();
            vh.lin = (LinearLayout) convertView.findViewById(R.id.dynameic_item_lin);
            vh.avatar = (RoundedImageView) convertView.findViewById(R.id.dynameic_item_avatar);
            vh.name = (TextView) convertView.findViewById(R.id.dynameic_item_name);
            vh.time = (TextView) convertView.findViewById(R.id.dynameic_item_time);
            vh.text = (TextView) convertView.findViewById(R.id.dynameic_item_text);
            vh.follow = (LinearLayout) convertView.findViewById(R.id.dynameic_item_follow);
            vh.followtext = (TextView) convertView.findViewById(R.id.dynameic_item_followtext);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        JSONObject mapBean = beanList.getJSONObject(position);
        // A null entry skips all binding, so a recycled view keeps the previous row's avatar,
        // texts and click listener.
        if (mapBean != null) {
            // The avatar URL goes through replaceUrl before Glide loads it with the application
            // context; R.mipmap.nimg is shown if the load fails.
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getString("memberAvatar")))
                    .error(R.mipmap.nimg)
                    .into(vh.avatar);
            vh.name.setText(mapBean.getString("memberName"));
            // Content takes precedence over recover. If both are null or empty, the text view is
            // cleared.
            if (StringUtils.isNOtNullOrEmpty(mapBean.getString("content"))) {
                vh.text.setText("评论：" + mapBean.getString("content"));
            } else if (StringUtils.isNOtNullOrEmpty(mapBean.getString("recover"))) {
                vh.text.setText("回复：" + mapBean.getString("recover"));
            } else {
                vh.text.setText("");
            }
            // createTime is shown as the raw string from the entry, with no formatting.
            vh.time.setText("时间：" + mapBean.getString("createTime"));
            // The confirm callback changes the captured entry, not whatever row this tag names
            // when the dialog returns.
            vh.follow.setTag(position);
            ViewHolder finalHolder = vh;
            // Each bind sets a new listener, replacing the one the recycled view held, so a tap
            // opens the dialog for the entry bound last.
            vh.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the entry's id, status and remark as they stand at tap time,
                    // not at bind time.
                    DynamicDialog mainDialog = new DynamicDialog(context, "DynamicReview", mapBean.getString("id"), mapBean.getString("status"), mapBean.getString("remark"));
                    mainDialog.setOnClickBottomListener(new DynamicDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick(String remark, String status) {
                            // status must be non-null here. Example: status "0" removes the entry
                            // and getCount drops by one; status "1" keeps the row and overwrites
                            // its status key.
                            if (status.equals("0")) {
                                // Removal by object drops the first entry in the array that equals
                                // the captured JSONObject.
                                beanList.remove(mapBean);
                            } else {
                                mapBean.put("status", status);
                            }
                            // The redraw goes through message 1 rather than a direct
                            // notifyDataSetChanged call, so it runs on the handler's thread.
                            handler.sendEmptyMessage(1);
                        }
                    }).show();
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout lin;
        RoundedImageView avatar;
        TextView name;
        TextView time;
        TextView text;
        LinearLayout follow;
        TextView followtext;
    }

    /**
     * Created by a field initializer during construction, so the adapter must be built on a thread
     * with a Looper. Case 0 toasts msg.obj as text, and case 1 redraws the list after a dialog
     * edit.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1: // 显示评论的数据列表
                    notifyDataSetChanged();
                    break;

            }
        }
    };

}

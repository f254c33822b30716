/*
 * Lists a member's own posts for management, binding each JSON entry to a row with avatar, summary
 * line, text, raw creation time, review count and a nested DynamicGridAdapter for its files. The
 * follow control opens a DynamicDialog for the post. The dialog's confirm callback either drops
 * the entry from the shared list or stores the new status, then posts message 1 to the handler,
 * which redraws the list. The review control opens the post's review screen.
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
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.ui.mine.manage.UserdynamicReActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

public class DynamicMAdapter extends BaseAdapter {
    /**
     * Held by reference, so a removal made from the dialog also removes the entry from the
     * caller's array.
     */
    private JSONArray beanList;
    String avatar;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    Context context;

    public DynamicMAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate dynamicm_item and cache their children in a ViewHolder tag; recycled
        // rows reuse it, so every field set below overwrites the previous entry's values.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dynamicm_item, null);
            holder = new ViewHolder();

            holder.lin = (LinearLayout) convertView.findViewById(R.id.dynameic_item_lin);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.dynameic_item_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.dynameic_item_name);
            holder.text = (TextView) convertView.findViewById(R.id.dynameic_item_text);


            holder.follow = (LinearLayout) convertView.findViewById(R.id.dynameic_item_follow);
            holder.followtext = (TextView) convertView.findViewById(R.id.dynameic_item_followtext);

            holder.cont = (TextView) convertView.findViewById(R.id.dynameic_item_cont);
            holder.time = (TextView) convertView.findViewById(R.id.dynameic_item_time);
            holder.grid = convertView.findViewById(R.id.dynameic_item_grid);
            holder.review = (LinearLayout) convertView.findViewById(R.id.dynameic_item_review);
            holder.reviewText = (TextView) convertView.findViewById(R.id.dynameic_item_reviewText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JSONObject mapBean = beanList.getJSONObject(position);
        // A null entry leaves a recycled row showing its old content and listeners.
        if (mapBean != null) {
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar")))
                    .error(R.mipmap.nimg)
                    .into(holder.avatar);
            holder.name.setText(mapBean.getString("nickname"));

            // Same summary line as the feed list: 女 for sex "1" and 男 otherwise, then "|age岁" and
            // "|city" only when present.
            String text = "";
            if (mapBean.getString("sex").equals("1")) {
                text = "女";
            } else {
                text = "男";
            }


            if (!StringUtil.isNullOrEmpty(mapBean.getString("age"))) {
                text = text + "|" + mapBean.getString("age") + "岁";
            }

            if (!StringUtil.isNullOrEmpty(mapBean.getString("city"))) {
                text = text + "|" + mapBean.getString("city");
            }
            holder.text.setText(text);


            if (StringUtils.isNOtNullOrEmpty(mapBean.getString("context"))) {
                holder.cont.setVisibility(View.VISIBLE);
                holder.cont.setText(mapBean.getString("context"));
            } else {
                holder.cont.setVisibility(View.GONE);
            }
            // createTime is shown as stored, with no relative formatting.
            holder.time.setText(mapBean.getString("createTime"));


            final JSONArray imgurl = mapBean.getJSONArray("file");
            DynamicGridAdapter DGadapter = new DynamicGridAdapter(context, imgurl, mapBean.getString("fileType"));
            holder.grid.setAdapter(DGadapter);
            holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Image posts open the zoom screen with the whole array and the tapped index;
                    // other types play the first file only.
                    if (mapBean.getString("fileType").equals("IMAGE")) {
                        Intent intent = new Intent(context, ZoomImgActivity.class);
                        intent.putExtra("url", imgurl.toJSONString());
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("url", imgurl.getString(0));
                        context.startActivity(intent);
                    }
                }
            });

            holder.reviewText.setText(mapBean.getString("reviewnum"));
            // The dialog callback changes the captured entry, not whatever row this tag names
            // when it confirms.
            holder.follow.setTag(position);
            final ViewHolder finalHolder = holder;
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is seeded with the post's id, current status and remark.
                    new DynamicDialog(context,"Dynamic",mapBean.getString("id"),mapBean.getString("status"),mapBean.getString("remark"))
                            .setOnClickBottomListener(new DynamicDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick(String remark, String status) {
                                    // Status "0" removes this entry object from the list, shifting
                                    // later positions down by one. Any other status is written
                                    // into the entry so the next bind uses it, while the remark
                                    // passed back is not stored.
                                    if (status.equals("0")) {
                                        beanList.remove(mapBean);
                                    } else {
                                        mapBean.put("status", status);
                                    }

                                    // The redraw goes through the handler, so notifyDataSetChanged
                                    // runs on the handler's looper thread whichever thread the
                                    // dialog calls back on.
                                    handler.sendEmptyMessage(1);
                                }
                            }).show();
                }
            });



            holder.review.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserdynamicReActivity.class);
                    intent.putExtra("dynamicId", mapBean.getString("id"));
                    context.startActivity(intent);


                }
            });

        }
        return convertView;

    }


    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * adapter. Message 0 toasts msg.obj as text, message 1 redraws the list, and other codes do
     * nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    notifyDataSetChanged();

                    break;

            }

        }

    };
    /**
     * Caches one row's child views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView text;
        LinearLayout follow;
        TextView followtext;

        TextView cont;
        MyGridView grid;
        TextView time;
        LinearLayout review;
        TextView reviewText;

        LinearLayout lin;

    }
}

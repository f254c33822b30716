/*
 * Lists a member's photos from a JSONArray and lets each one be viewed large or edited. getView
 * inflates photoms_item for new views, caches five children in a ViewHolder, and fills the image,
 * remark, time and status text from the row. Tapping the check view opens PhotoDialog for that
 * row. When the dialog confirms, its remark and status are written back into the same JSONObject
 * in beanList, and a message to the handler calls notifyDataSetChanged so the list redraws from
 * the edited data. Tapping the image opens ZoomImgActivity with the photo URL.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.PhotoDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.StringUtils;

public class PhotoMsAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;

    public PhotoMsAdapter(Context context, JSONArray beanList) {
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
        if (view == null) {
            view = layoutInflater.inflate(R.layout.photoms_item, null);
            holder = new ViewHolder();

            holder.img = view.findViewById(R.id.ph_img);
            holder.status = view.findViewById(R.id.ph_status);
            holder.remark = view.findViewById(R.id.ph_remark);
            holder.time = view.findViewById(R.id.ph_time);
            holder.check = view.findViewById(R.id.ph_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final JSONObject mapBean = beanList.getJSONObject(index);
        if (mapBean != null) {

            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("url"))).error(R.mipmap.nimg).into(holder.img);

            // An empty or missing remark still sets the label alone, so a recycled row drops the
            // previous row's remark.
            if (StringUtils.isNOtNullOrEmpty(mapBean.getString("remark"))) {
                holder.remark.setText("备注：" + mapBean.getString("remark"));
            } else {
                holder.remark.setText("备注：");
            }
            holder.time.setText("时间：" + mapBean.getString("createTime"));
            // Status "0" shows the deleted label, and any other value shows the normal label.
            if (mapBean.getString("status").equals("0")) {
                holder.status.setText("状态：" + "删除");
            } else {
                holder.status.setText("状态：" + "正常");
            }
            // The row index is stored in the check view's tag and read back when the view is
            // clicked.
            holder.check.setTag(index);
            final ViewHolder finalHolder = holder;
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds an Integer, which is turned to text and parsed back to an int.
                    final int indexs = Integer.parseInt(finalHolder.check.getTag() + "");
                    // The dialog starts from the photo's id, its current status and its remark.
                    PhotoDialog dialog = new PhotoDialog(context, mapBean.getString("id"), mapBean.getString("status"), mapBean.getString("remark"));
                    dialog.setOnClickBottomListener(new PhotoDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick(String remark, String status) {
                            //修改
                            if (StringUtils.isNOtNullOrEmpty(remark)) {
                                beanList.getJSONObject(indexs).put("remark", remark);
                            }
                            beanList.getJSONObject(indexs).put("status", Integer.parseInt(status));
                            // Message code 1 is the only one the handler acts on.
                            handler.sendEmptyMessage(1);
                        }
                    }).show();
                }
            });
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zoom screen receives a single URL, so the position passed is always 0.
                    Intent intent = new Intent(context, ZoomImgActivity.class);
                    intent.putExtra("url", mapBean.getString("url"));
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView status;
        TextView remark;
        TextView time;
        TextView check;

    }

    /**
     * Created without a Looper argument, this handler binds to the Looper of the thread that
     * constructs the adapter, so handleMessage and the redraw run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored.
            if (msg.what == 1) {
                PhotoMsAdapter.this.notifyDataSetChanged();
            }
        }
    };
}

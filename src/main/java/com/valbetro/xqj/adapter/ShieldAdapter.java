/*
 * Lists blocked users and lets the viewer unblock them. Each entry in beanList is converted to a
 * MemberFriend for display. The cancel label opens a confirmation dialog, and confirming it calls
 * Cancel with the row's list id. Cancel asks the server to lift the block and posts the outcome to
 * the handler, which either removes the matching row from beanList and redraws, or shows a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.entity.MemberFriend;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShieldAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    Context context;
    private AudioManager audioManager;
    String avatar;
    /**
     * Holds the most recently opened confirmation dialog; each tap on a cancel label replaces it.
     */
    MainDialog dialog;
    Integer cancelIndex = 0;
    /**
     * Bound to the thread that creates the adapter. A message with what 0 toasts msg.obj, and what
     * 1 removes the row whose list id equals msg.obj and then redraws.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The row is found by list id rather than by position, so the right row is
                    // removed even if positions shifted while the request was in flight. The loop
                    // stops at the first match, so only one entry per id is removed. msg.obj holds
                    // a Long, and Long.equals matches only another Long of the same value.
                    for (int i = 0; i < beanList.size(); i++) {
                        MemberFriend item = beanList.getObject(i, MemberFriend.class);
                        if (item != null && msg.obj != null && msg.obj.equals(item.getListid())) {
                            beanList.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    public ShieldAdapter(Context context, JSONArray beanList) {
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
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.shield_item, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.shield_avatar);
            holder.name = convertView.findViewById(R.id.shield_name);
            holder.text = convertView.findViewById(R.id.shield_text);
            holder.cancel = convertView.findViewById(R.id.shield_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getObject converts the JSON entry into a new MemberFriend on each bind, while beanList
        // keeps the JSON form.
        final MemberFriend mapBean = beanList.getObject(position, MemberFriend.class);
        //设置数据
        if (mapBean != null) {
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(mapBean.getNickname());
            // Concatenating with an empty string turns the age into text, so an age of 25 becomes
            // "25".
            String ages = "" + mapBean.getAge();
            // Sex, age, nation, city and marital status are joined with "|" by
            // StringUtils.getMemeberTAG.
            String memeberTAG = StringUtils.getMemeberTAG("|", mapBean.getSex(), ages, mapBean.getNation(), mapBean.getCity(), mapBean.getMarital());
            holder.text.setText(memeberTAG);
            // The listener is replaced on each bind, so it captures this row's MemberFriend rather
            // than that of a recycled row.
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog = new MainDialog(context, "是否取消拉黑用户：" + mapBean.getNickname());
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            Cancel(mapBean.getListid());
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        private RoundedImageView avatar;
        private TextView name;
        private TextView text;
        private TextView cancel;
    }

    /**
     * Sends a GET with the list id as the id query parameter. A reply with code "200" posts what 1
     * carrying listId, so the handler drops that row. Any other reply posts the server's message
     * as a toast, and a transport failure posts a fixed retry message; in both cases the list is
     * left unchanged.
     */
    public void Cancel(final Long listId) {
        OkhttpUtils.getInstance(context).Get("http://app.example:9803/camel/business/shield/cancel?id=" + listId, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = listId;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String errorMsg) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}

/*
 * Lists member records from a fastjson array, each with avatar, tag line, time description and a
 * status label chosen by a code from 1 to 16. Tapping the avatar opens PersonActivity for that
 * member, and tapping the row opens EnlistMRecordsActivity with the record's content. When type is
 * "0", a long press offers a cancel. A confirmed cancel posts a request with status 2, and a 200
 * reply reaches the handler as message 1. The handler writes status 2 into that row's JSONObject,
 * redraws the list and fetches the member's enlist count, storing it on MyApplication.getMember().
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.entity.MemberConfession;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.ui.mine.EnlistMRecordsActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class EnlistMAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The caller's array, used in place; the handler edits its JSONObjects directly.
     */
    private JSONArray beanList;
    private AudioManager audioManager;
    Context context;
    /**
     * Compared with "0" in getView to decide whether rows offer the long-press cancel; must be
     * non-null.
     */
    String type;

    public EnlistMAdapter(Context mContext, JSONArray beanList, String type) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(mContext);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        this.type = type;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.enlistm_item, null);
            vh = new ViewHolder();
            vh.avatar = (RoundedImageView) convertView.findViewById(R.id.enlist_avatar);
            vh.name = (TextView) convertView.findViewById(R.id.enlist_name);
            vh.text = (TextView) convertView.findViewById(R.id.enlist_text);
            vh.status = (TextView) convertView.findViewById(R.id.enlist_status);
            vh.lin = (LinearLayout) convertView.findViewById(R.id.enlist_lin);
            vh.time = (TextView) convertView.findViewById(R.id.heart_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Rebuilt from the JSON on each bind, so a change only shows up if it is written into
        // beanList's JSONObject, as the handler does.
        MemberConfession mapBean = beanList.getObject(position, MemberConfession.class);
        if (mapBean != null) {
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar()))
                    .error(R.mipmap.nimg)
                    .into(vh.avatar);
            vh.name.setText(mapBean.getNickname());
            vh.text.setText(StringUtils.getMemeberTAG(" ", mapBean.getSex(), mapBean.getAge() + "", null, mapBean.getCity(), null));
            vh.time.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getTime()));
            // Made visible first because a recycled row may have been hidden by an unknown status.
            vh.status.setVisibility(View.VISIBLE);
            // Each code from 1 to 16 has its own label. Example: status 3 shows 同意应征申请 and status
            // 2 shows 取消应征申请. A 0, a 17 or any other value hides the label with INVISIBLE, which
            // keeps its space in the layout.
            if (mapBean.getStatus() == 1) {
                vh.status.setText("申请应征");
            } else if (mapBean.getStatus() == 2) {
                vh.status.setText("取消应征申请");
            } else if (mapBean.getStatus() == 3) {
                vh.status.setText("同意应征申请");
            } else if (mapBean.getStatus() == 4) {
                vh.status.setText("拒绝应征申请");
            } else if (mapBean.getStatus() == 5) {
                vh.status.setText("应征成功");
            } else if (mapBean.getStatus() == 6) {
                vh.status.setText("应征失败");
            } else if (mapBean.getStatus() == 7) {
                vh.status.setText("申请恋爱 ");
            } else if (mapBean.getStatus() == 8) {
                vh.status.setText("取消恋爱申请");
            } else if (mapBean.getStatus() == 9) {
                vh.status.setText("同意恋爱申请");
            } else if (mapBean.getStatus() == 10) {
                vh.status.setText("拒绝恋爱申请");
            } else if (mapBean.getStatus() == 11) {
                vh.status.setText("恋爱成功");
            } else if (mapBean.getStatus() == 12) {
                vh.status.setText("恋爱失败");
            } else if (mapBean.getStatus() == 13) {
                vh.status.setText("牵手申请");
            } else if (mapBean.getStatus() == 14) {
                vh.status.setText("取消牵手申请");
            } else if (mapBean.getStatus() == 15) {
                vh.status.setText("牵手成功");
            } else if (mapBean.getStatus() == 16) {
                vh.status.setText("牵手失败");
            } else {
                vh.status.setVisibility(View.INVISIBLE);
            }
            vh.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonActivity.class);
                    // The id is sent as a string extra, built by concatenating with an empty
                    // string.
                    intent.putExtra("id", mapBean.getId() + "");
                    intent.putExtra("avatar", mapBean.getAvatar());
                    intent.putExtra("nickname", mapBean.getNickname());
                    intent.putExtra("sex", mapBean.getSex());
                    context.startActivity(intent);
                }
            });
            vh.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EnlistMRecordsActivity.class);
                    // Passes the record's content under the key data.
                    intent.putExtra("data", mapBean.getContent());
                    context.startActivity(intent);
                }
            });
            // The long press is offered only in type "0" and only for records not already at
            // status 2. A row loses it once the handler sets its status to 2 and redraws.
            if (type.equals("0") && mapBean.getStatus() != 2) {
                vh.lin.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        MainDialog mainDialog = new MainDialog(context, "是否取消本次应征？");
                        mainDialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // pos is one shared field. EnlistAdd copies it when the request is
                                // sent, so each response updates its own row.
                                pos = position;
                                EnlistAdd(mapBean);
                                mainDialog.dismiss();
                            }
                        }).show();
                        // Returning true consumes the long press, so no plain click is delivered
                        // after it.
                        return true;
                    }
                });
            } else {
                // Cleared so a recycled view does not keep a cancel listener from a row that
                // qualified.
                vh.lin.setOnLongClickListener(null);
            }

        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView avatar;
        LinearLayout lin;
        TextView name;
        TextView time;
        TextView text;
        TextView status;
    }

    /**
     * Row index written by the long-press confirm and read when the cancel request is sent.
     * Starts at 0.
     */
    Integer pos = 0;
    /**
     * Built as a field during construction, so the adapter must be created on a thread with a
     * Looper; messages are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0 shows msg.obj as a short toast; the "" + turns a null obj into the
                    // text null.
                    Toast.makeText(context, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // arg1 carries the row index copied in EnlistAdd. Writing status 2 here makes
                    // the next bind show the cancel label and drop the long-press option.
                    beanList.getJSONObject(msg.arg1).put("status", 2l);
                    notifyDataSetChanged();
                    // The stored enlist count is refreshed only after a successful cancel.
                    EnlistNum();
                    break;

            }
        }
    };

    /**
     * 取消应征申请
     */
    public void EnlistAdd(MemberConfession mapBean) {
        Map<String, Object> params = new HashMap<>();
        final int row = pos;
        // memberId is the member held by MyApplication, and memberIds is the record's id; status 2
        // marks the request as a cancel.
        params.put("memberId", MyApplication.getMember().getId());
        params.put("memberIds", mapBean.getId());
        params.put("content", "取消应征！");
        params.put("status", 2);
        OkhttpUtils.getInstance(context).PostJSON("http://server.example:9803/camel/business/enlist/add", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object result, String response) {
                LogUtils.e("========response====" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Only a reply whose code key is present and equals "200" updates the row. Any
                // other reply toasts the server's message field through case 0.
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    // 等于200 ，就是操作成功
                    handler.sendMessage(handler.obtainMessage(1, row, 0));
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = jsonObject.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object result, String errorStr) {
                // A failed request shows a fixed retry toast; the row keeps its old status and can
                // still be cancelled again.
                handler.sendMessage(handler.obtainMessage(0, "请求失败，请稍后再试！"));
            }
        });
    }

    /**
     * 获取用户的应征数
     */
    public void EnlistNum() {
        // The member id goes in the query string, and the count is read from the data field of a
        // 200 reply.
        OkhttpUtils.getInstance(context).Get("http://server.example:9803/camel/business/enlist/getEnlistNum?memberid=" + MyApplication.getMember().getId(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object result, String response) {
                LogUtils.e("========response====" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    // 等于200 ，就是操作成功，接下来存入数据
                    Integer num = jsonObject.getInteger("data");
                    // 存入数据
                    MyApplication.getMember().setEnlistNum(num);
                }
            }

            // Failure is ignored and the stored count stays as it was until the next successful
            // cancel triggers another fetch.
            @Override
            public void onFail(Object result, String errorStr) {

            }
        });
    }


}

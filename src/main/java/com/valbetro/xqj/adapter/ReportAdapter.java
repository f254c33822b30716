/*
 * Lists evaluation entries from a JSON array, each showing its content and a relative creation
 * time. In "mine" mode each row also shows either a menu button or a refute label, depending on
 * the entry's status. Tapping the menu opens a popup whose single action opens an edit dialog, and
 * confirming that dialog sends the typed text to the server through EvaluateAdd. The network
 * callback never touches views itself: it posts messages to the adapter's handler, which shows
 * toasts and refreshes the list. After a successful submit the row's data is edited in place
 * inside beanList, which is the array passed in by the caller.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.MainEditDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    Context context;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the adapter. A
     * message with what 0 shows msg.obj as a short toast, and what 1 redraws the list from
     * beanList.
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
                    notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Only the value "mine" enables the status-dependent refute label and menu; any other value,
     * including null, hides both.
     */
    String type;
    public ReportAdapter(Context context, JSONArray beanList, String type) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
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
        // Rows are recycled: a view is inflated and its four children cached in a ViewHolder only
        // when convertView is null; otherwise the holder stored in the view's tag is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.report_item, null);
            holder = new ViewHolder();
            holder.cont = convertView.findViewById(R.id.evla_cont);
            holder.time = convertView.findViewById(R.id.evla_time);
            holder.refute = convertView.findViewById(R.id.evla_refute);
            holder.menu = convertView.findViewById(R.id.evla_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JSONObject mapBean = beanList.getJSONObject(position);
        //设置数据
        if (mapBean != null) {
            holder.cont.setText(mapBean.getString("content"));
            holder.time.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getDate("createTime")));
            // In "mine" mode a status of "2" shows the refute label and hides the menu, and any
            // other status does the reverse. Both visibilities are set on every bind so a recycled
            // row never keeps another row's state.
            if ("mine".equals(type)) {
                if (mapBean.getString("status").equals("2")) {
                    holder.refute.setVisibility(View.VISIBLE);
                    holder.menu.setVisibility(View.GONE);
                } else {
                    holder.refute.setVisibility(View.GONE);
                    holder.menu.setVisibility(View.VISIBLE);
                }
            } else {
                holder.refute.setVisibility(View.GONE);
                holder.menu.setVisibility(View.GONE);
            }
            // The listener is set on every bind, even when the menu is hidden, so it always
            // carries this row's position and id rather than those of the row the view was
            // recycled from.
            holder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPopWindow(holder.menu, position, mapBean.getString("id"));
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        private TextView cont;
        private TextView refute;
        private TextView time;
        private ImageView menu;
    }

    /**
     * Builds a focusable popup from evalute_popup and shows it above and to the left of the
     * anchor. Its one text item opens a MainEditDialog, whose confirmed text goes to EvaluateAdd
     * together with the row's id and position.
     */
    private void initPopWindow(View view, Integer pos, String id) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.evalute_popup, null, false);
        final TextView contView = contentView.findViewById(R.id.evalu_cont);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.anim.popup_anim);
        popWindow.setElevation(8);
        popWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // ColorDrawable(0) gives the popup a fully transparent background.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));

        int xoff, yoff;
        int height = contentView.getHeight();
        int width = contentView.getWidth();
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Offsets are screen coordinates. With the anchor at (500, 900) and a content size of 200
        // by 100, xoff = 500 - 100 - 80 = 320 and yoff = 900 - 100 - 120 = 680.
        xoff = loc[0] - (width / 2) - 80;
        yoff = loc[1] - height - 120;
        popWindow.showAtLocation(view, Gravity.NO_GRAVITY, xoff, yoff);
        contView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainEditDialog dialog;
                dialog = new MainEditDialog(context, "");
                dialog.setOnClickBottomListener(new MainEditDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String getText) {
                        EvaluateAdd(getText, id, pos);
                        dialog.dismiss();
                    }
                }).show();
                // The popup closes as soon as the dialog opens; the dialog closes itself only
                // after a positive click.
                popWindow.dismiss();
            }
        });
    }

    /**
     * Sends a PUT with the entry id, the refute text and status 2. A reply counts as success only
     * when code is "200" and success is "true". Any other reply toasts the server's message, a
     * transport failure toasts a fixed retry message, and in both cases the list is left
     * unchanged.
     */
    public void EvaluateAdd(String text, String id, Integer pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("refute", text);
        params.put("status", 2);
        OkhttpUtils.getInstance(context).PUTJSON("http://app.example:9803/camel/business/evaluate/edit", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject parseObject = JSONObject.parseObject(response);
                if (parseObject.containsKey("code") && parseObject.getString("code").equals("200")
                        && parseObject.getString("success").equals("true")) {
                    // The confirmation toast is queued before the refresh message, so the handler
                    // shows it first and then redraws.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "驳回已提交，等待审核！";
                    handler.sendMessage(msg);
                    // pos is the position captured when the menu was tapped. The integer 2 is read
                    // back by getString as "2", so on the redraw the row switches to the refute
                    // label and hides its menu without a reload.
                    beanList.getJSONObject(pos).put("status", 2);
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = parseObject.getString("message");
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

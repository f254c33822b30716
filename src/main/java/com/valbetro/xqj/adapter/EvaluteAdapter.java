/*
 * Shows evaluations as rows with their text and a relative creation time, and for the user's own
 * evaluations offers a menu for submitting a rebuttal. The type string given at construction
 * decides whether the refute label or the menu icon is visible. The menu opens a popup; its item
 * opens MainEditDialog, and the dialog's confirm button calls EvaluateAdd. EvaluateAdd sends the
 * rebuttal in a PUT request; on success it marks the row's status as 2 in the shared array and
 * asks the Handler to refresh, which swaps the menu for the refute label. The Handler also shows
 * every result message as a Toast.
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

public class EvaluteAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    /**
     * Compared with "mine" in getView, so it must not be null; any other value hides both the
     * refute label and the menu.
     */
    String type;

    public EvaluteAdapter(Context context,JSONArray beanList,String type){
        super();
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return  beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return  beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.evalute_item, null);
            holder = new  ViewHolder();
            holder.cont = convertView.findViewById(R.id.evla_cont);
            holder.time = convertView.findViewById(R.id.evla_time);
            holder.refute = convertView.findViewById(R.id.evla_refute);
            holder.menu = convertView.findViewById(R.id.evla_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject mapBean = beanList.getJSONObject(position);
        if (mapBean != null) {

                holder.cont.setText(mapBean.getString("content"));
                holder.time.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getDate("createTime")));
                // For the user's own evaluations, status "2" shows the refute label in place of
                // the menu, so no second rebuttal can be started from that row; any other status
                // shows the menu.
                if(type.equals("mine")){
                    if(mapBean.getString("status").equals("2")){
                        holder.refute.setVisibility(View.VISIBLE);
                        holder.menu.setVisibility(View.GONE);
                    }else{
                        holder.refute.setVisibility(View.GONE);
                        holder.menu.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.refute.setVisibility(View.GONE);
                    holder.menu.setVisibility(View.GONE);
                }


            // The listener is set again on every bind, so a recycled row opens the popup for its
            // current position and evaluation id rather than the ones it first showed.
            holder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initPopWindow(holder.menu,position,mapBean.getString("id"));
                }
            });
        }
        return convertView;
    }
    class ViewHolder {
        TextView cont;
        TextView time;
        TextView refute;
        ImageView menu;
    }

    /**
     * Bound to the looper of the thread that built the adapter, so the HTTP callback can post here
     * from whichever thread it runs on. what 0 shows msg.obj as a Toast, and what 1 redraws the
     * list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(context,""+msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the popup and shows it up and to the left of the given view; pos and id are captured
     * for the rebuttal request started from the popup's single item.
     */
    private void initPopWindow(View view , Integer pos , String id) {
        // 利用layoutInflater获得View
        View popView = LayoutInflater.from(context).inflate(R.layout.evalute_popup, null,false);
        TextView et_cont =  popView.findViewById(R.id.evalu_cont);

        // 创建并显示popWindow
        PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.anim.popup_anim);
        // Returning false passes every touch on to the popup's normal handling instead of
        // consuming it here.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
        return false;
        }
        });
        popWindow.setElevation(8f);//阴影
        popWindow.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popWindow.setBackgroundDrawable(dw);
        int popupWidth = popView.getWidth();
        int popupHeight = popView.getHeight();
        int[] location = new int[2];
        // 获得按钮在屏幕上的位置，窗口显示在其上方
        view.getLocationOnScreen(location);
        // The fixed offsets shift the window up and left of the anchor: for an anchor at screen
        // point (500, 900), x = 420 - popupWidth / 2 and y = 780 - popupHeight.
        int x = location[0] - popupWidth / 2 - 80;
        int y = location[1] - popupHeight - 120;
        //显示窗口
        popWindow.showAtLocation(view,Gravity.NO_GRAVITY, x, y);
        // 设置好控件，点击消失
        et_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens with empty text. Confirming it sends the rebuttal for this row
                // and closes the dialog, and the popup is dismissed as soon as the dialog is
                // shown.
                MainEditDialog _Dialog = new MainEditDialog(context,"");
                _Dialog.setOnClickBottomListener(new MainEditDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        EvaluateAdd(content,id,pos);
                        _Dialog.dismiss();
                    }
                });
                _Dialog.show();
                popWindow.dismiss();
            }
        });
    }

    /**
     * Sends the text as "refute" with status 2 for the evaluation id. A reply with code "200" and
     * success "true" posts a confirmation toast, sets the cached row at pos to status 2 and posts
     * a refresh, so the row hides its menu at once. Any other reply posts the server's "message",
     * and a failed request posts a retry notice. The reply must be JSON.
     */
    public void EvaluateAdd(String content,String id,Integer pos){
        Map<String,Object> params = new HashMap<>();
        params.put("id", id);
        params.put("refute", content);
        params.put("status", 2);
        OkhttpUtils.getInstance(context).PUTJSON("http://api.example:9803/camel/business/evaluate/edit", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====="+response);
                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code") && json.getString("code").equals("200") &&
                        json.getString("success").equals("true")) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "驳回已提交，等待审核！";
                    handler.sendMessage(msg);
                    // The local status changes before the refresh message is sent, so the redraw
                    // for what 1 already sees status 2.
                    beanList.getJSONObject(pos).put("status",2);
                    handler.sendEmptyMessage(1);
                }else{
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = json.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String msg) {
                Message msg1= new Message();
                msg1.what = 0;
                msg1.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg1);
            }
        });
    }
}

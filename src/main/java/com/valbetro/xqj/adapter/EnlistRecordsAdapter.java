/*
 * Lists the step history of an enlistment, one row per step, showing who acted, the step's status
 * label, its text and its time. getView reuses rows through a ViewHolder kept in the view's tag
 * and reads each row from the caller's JSON array. getStatus turns the numeric status into a
 * display label. The author shown is decided by comparing the entry's member id with the logged-in
 * member from MyApplication.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.DateUtils;

public class EnlistRecordsAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;

    public EnlistRecordsAdapter(Context context, JSONArray beanList) {
        super();
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar ;
        this.context=context;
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
        // Inflation and view lookup happen only when no recycled view is passed in; otherwise the
        // cached ViewHolder is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.enlistrecords_item, null);
            holder = new  ViewHolder();

            holder.name = convertView.findViewById(R.id.enre_name);
            holder.status = convertView.findViewById(R.id.enre_status);
            holder.cont = convertView.findViewById(R.id.enre_cont);
            holder.time = convertView.findViewById(R.id.enre_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject mapBean = beanList.getJSONObject(position);
        if (mapBean != null) {

            // The entry's "memberid" string is compared with the current member's id converted to
            // a string. An entry written by the logged-in user shows "我" and any other shows "TA";
            // a missing "memberid" throws here.
            String name = mapBean.getString("memberid").equals(MyApplication.getMember().getId()+"")?"我":"TA";
            holder.name.setText(name);
            // The label is wrapped in brackets, so status 3 shows "[同意申请]".
            holder.status.setText("["+getStatus(mapBean.getInteger("status"))+"]");
            holder.cont.setText(mapBean.getString("content"));
            // fastjson reads the "time" field as a Date, and DateUtils then formats it.
            holder.time.setText(DateUtils.getDateToString(mapBean.getDate("time")));

        }
        return convertView;
    }
    class ViewHolder {
        TextView name;
        TextView status;
        TextView cont;
        TextView time;

    }

    /**
     * Maps status codes 0 to 16 to fixed labels. Any other code matches no case and returns an
     * empty string, so the row shows "[]". The switch unboxes the parameter, so a null status
     * throws a NullPointerException.
     */
    public String getStatus(Integer state){
        String txt = "";
        switch (state){
            case 0:
                txt = "删除";
                break;
            case 1:
                txt = "申请应征";
                break;
            case 2:
                txt = "取消申请";
                break;
            case 3:
                txt = "同意申请";
                break;
            case 4:
                txt = "拒绝申请";
                break;
            case 5:
                txt = "应征成功";
                break;
            case 6:
                txt = "应征失败";
                break;
            case 7:
                txt = "申请恋爱";
                break;
            case 8:
                txt = "取消恋爱申请";
                break;
            case 9:
                txt = "恋爱申请同意";
                break;
            case 10:
                txt = "恋爱申请拒绝";
                break;
            case 11:
                txt = "恋爱成功";
                break;
            case 12:
                txt = "恋爱失败";
                break;
            case 13:
                txt = "牵手申请";
                break;
            case 14:
                txt = "取消牵手申请";
                break;
            case 15:
                txt = "牵手成功";
                break;
            case 16:
                txt = "牵手失败";
                break;
        }
        return txt;
    }
}

/*
 * Renders each enlistment record from a JSON array as a list row with two member profiles side by
 * side, the record's status and time, and a transcript of its message entries. getView reuses row
 * views through a ViewHolder kept in the view's tag. It reads the nested "member" and "members"
 * objects for the two profile halves and calls getName to label each transcript line with the
 * speaker's nickname. The adapter reads the caller's array directly, so edits to it show after
 * notifyDataSetChanged, which a Handler message with what 0 triggers.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dict.DictUtils;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class EnlistMMAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater layoutInflater;
    /**
     * Caller's array, read by position on each bind; each element is expected to be an object with
     * "member", "members", "status", "createTime" and a "content" array.
     */
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;

    public EnlistMMAdapter(Context context, JSONArray beanList) {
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
        // With no view to reuse, the row layout is inflated and its children looked up once into a
        // ViewHolder stored as the tag, so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.enlistmm_item, null);
            holder = new  ViewHolder();
            holder.avatar = convertView.findViewById(R.id.enm_avatar);
            holder.name = convertView.findViewById(R.id.enm_name);
            holder.text = convertView.findViewById(R.id.enm_text);
            holder.avatars = convertView.findViewById(R.id.enm_avatars);
            holder.names = convertView.findViewById(R.id.enm_names);
            holder.texts = convertView.findViewById(R.id.enm_texts);
            holder.status = convertView.findViewById(R.id.enm_status);
            holder.cont = convertView.findViewById(R.id.enm_cont);
            holder.time = convertView.findViewById(R.id.enm_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject mapBean = beanList.getJSONObject(position);
        if (mapBean != null) {
            // Both nested profile objects must be present, because their fields are read without a
            // null check.
            JSONObject member = mapBean.getJSONObject("member");
            // The avatar URL passes through replaceUrl before Glide loads it, and the nimg
            // placeholder is shown if loading fails.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(member.getString("nickname"));
            // Only sex and age go to the tag builder, with "|" as the separator and the remaining
            // three slots null.
            holder.text.setText(StringUtils.getMemeberTAG("|", member.getString("sex"), member.getString("age"),null,null,null));

            JSONObject members = mapBean.getJSONObject("members");
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(members.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatars);
            holder.names.setText(members.getString("nickname"));
            holder.texts.setText(StringUtils.getMemeberTAG("|", members.getString("sex"), members.getString("age"),null,null,null));
            holder.status.setText("应征状态："+ DictUtils.getEnlistStatusText(mapBean.getString("status")));

            holder.time.setText("应征时间："+mapBean.getString("createTime"));
            JSONArray content = mapBean.getJSONArray("content");
            // Each transcript entry becomes "(time speaker)text" and entries are joined by
            // newlines, so two entries give "(t1 A)hello\n(t2 B)hi"; an empty array leaves the
            // text blank.
            String str = "";
            for (int i = 0; i < content.size(); i++) {
                JSONObject bean = content.getJSONObject(i);
                if (i == 0) {
                    // The first entry gets no leading newline, so the text never starts with a
                    // blank line.
                    str = "(" + TimeUtils.getStrTime(bean.getString("time"), "yyyy-MM-dd HH:mm:ss") + " " + this.getName(mapBean, bean.getString("memberid")) + ")" + bean.getString("content");
                } else {
                    str = str + "\n(" + TimeUtils.getStrTime(bean.getString("time"), "yyyy-MM-dd HH:mm:ss") + " " + this.getName(mapBean, bean.getString("memberid")) + ")" + bean.getString("content");
                }
            }
            holder.cont.setText(str);

        }
        return convertView;
    }
    /**
     * Compares a transcript entry's "memberid" with the record's "memberId" key, which has
     * different casing. A match returns the "member" nickname; any other id, including one that
     * matches neither side, returns the "members" nickname. memberid must not be null, since
     * equals is called on it.
     */
    public String getName(JSONObject bean,String memberid){
        if(memberid.equals(bean.getString("memberId"))){
            return bean.getJSONObject("member").getString("nickname");
        }else{
            return bean.getJSONObject("members").getString("nickname");
        }
    }
    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView text;
        RoundedImageView avatars;
        TextView names;
        TextView texts;
        TextView status;
        TextView cont;
        TextView time;

    }


    /**
     * Bound to the looper of the thread that built the adapter; a message with what 0 refreshes
     * the list on that thread, and other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                notifyDataSetChanged();
            }
        }
    };
}

/*
 * Shows a list of heart records held in a fastjson JSONArray, where each row puts two members side
 * by side with a status line and a time. getView inflates hearm_item only when no row is recycled
 * and keeps its eight views in a ViewHolder stored as the row's tag, so later binds only reset
 * text and images. Each element is read as a JSONObject with nested "member" and "members"
 * objects, and both avatars load through FileUpdateServerUtils.replaceUrl into Glide with nimg as
 * the fallback. A Handler redraws the list on message 0, and getName picks one side's nickname by
 * comparing ids.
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
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class HearMAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter. A message whose what is 0 redraws every visible row, and any other code is
     * ignored.
     */
    Handler handler = new Handler(){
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


    /**
     * The array is kept by reference, so rows added or removed by the caller show once
     * notifyDataSetChanged runs.
     */
    public HearMAdapter(Context context,
                      JSONArray messages) {
        this.beanList = messages;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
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
        // Every row reports id 0, so ids can't tell rows apart and the position is the only key.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        if (view == null) {
            // 获得ViewHolder对象
            view = layoutInflater.inflate(R.layout.hearm_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (RoundedImageView)view.findViewById(R.id.hear_avatar);
            viewHolder.name = (TextView)view.findViewById(R.id.hear_name);
            viewHolder.text = (TextView)view.findViewById(R.id.hear_text);
            viewHolder.avatars = (RoundedImageView)view.findViewById(R.id.hear_avatars);
            viewHolder.names = (TextView)view.findViewById(R.id.hear_names);
            viewHolder.texts = (TextView)view.findViewById(R.id.hear_texts);
            viewHolder.status = (TextView)view.findViewById(R.id.hear_status);
            viewHolder.time = (TextView)view.findViewById(R.id.hear_time);
            // The holder rides on the view's tag, so a recycled convertView skips the findViewById
            // lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A null element fails the check below and skips all binding, so a recycled row keeps
        // whatever it showed before.
        JSONObject mapBean=beanList.getJSONObject(position);
        if(mapBean!=null)
        {
            // Both nested objects must be present, because getString on a missing one throws a
            // NullPointerException.
            JSONObject member=mapBean.getJSONObject("member");
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getString("avatar")))
                    .error(R.mipmap.nimg)
                    .into(viewHolder.avatar);
            viewHolder.name.setText(member.getString("nickname"));
            // Sex and age go to StringUtils.getMemeberTAG with "|" as the separator. The other
            // three slots are passed as null.
            viewHolder.text.setText(StringUtils.getMemeberTAG("|",member.getString("sex"),member.getString("age"),null,null,null));
            JSONObject members=mapBean.getJSONObject("members");
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(members.getString("avatar")))
                    .error(R.mipmap.nimg)
                    .into(viewHolder.avatars);
            viewHolder.names.setText(members.getString("nickname"));
            viewHolder.texts.setText(StringUtils.getMemeberTAG("|",members.getString("sex"),members.getString("age"),null,null,null));
            // Only the exact string "0" gives the cancelled label, and any other value gets the
            // active one. A missing status throws before either label is set.
            if(mapBean.getString("status").equals("0")){
                viewHolder.status.setText("心动状态：取消心动");
            }else{
                viewHolder.status.setText("心动状态：心动对方");
            }
            viewHolder.time.setText("心动时间："+mapBean.getString("createTime"));

        }
        return view;
    }



    /**
     * Returns the "member" nickname when memberId equals the record's memberId, and the "members"
     * nickname otherwise. For example, "7" against a record whose memberId is "7" returns
     * member.nickname. memberId must be non-null.
     */
    public String getName(JSONObject message,String memberId)
    {

        if( memberId.equals(message.getString("memberId"))){
            return message.getJSONObject("member").getString("nickname");
        } else{
            return message.getJSONObject("members").getString("nickname");
        }
    }






    /**
     * The singular fields hold the first member's views and the plural fields hold the second
     * member's, followed by the shared status and time labels.
     */
    class ViewHolder {

        RoundedImageView avatar;
        TextView name;
        TextView text;

        RoundedImageView avatars;
        TextView names;
        TextView texts;


        TextView status;
        TextView time;

    }
}

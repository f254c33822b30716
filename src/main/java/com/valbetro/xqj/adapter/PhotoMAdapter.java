/*
 * Renders photom_item rows from a JSONArray of member entries, each with an avatar, a nickname, a
 * sex-and-age tag line and a count. getView follows the holder pattern: it inflates once per new
 * view, caches four children in the view's tag, then reads string fields from the entry's
 * JSONObject. The avatar URL passes through FileUpdateServerUtils.replaceUrl before Glide loads
 * it. The count text is blanked when it equals "0".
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
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class PhotoMAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;

    public PhotoMAdapter(Context context, JSONArray beanList) {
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
        // Inflation and the lookups of the four children run only for a fresh view.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.photom_item, null);
            holder = new ViewHolder();

            holder.avatar = view.findViewById(R.id.ph_avatar);
            holder.name = view.findViewById(R.id.ph_name);
            holder.text = view.findViewById(R.id.ph_text);
            holder.num = view.findViewById(R.id.ph_num);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject jsonObject = beanList.getJSONObject(index);
        if (jsonObject != null) {
            // If the load fails, the avatar shows nimg.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(jsonObject.getString("avatar"))).error(R.mipmap.nimg).into(holder.avatar);
            holder.name.setText(jsonObject.getString("nickname"));
            // The tag line joins only sex and age with "|". Age is read as a string here, and the
            // city and the other slots are passed as null.
            holder.text.setText(StringUtils.getMemeberTAG("|", jsonObject.getString("sex"), jsonObject.getString("age"), null, null, null));
            // A count of "0" sets empty text rather than leaving the view untouched, because a
            // recycled row may still show another row's count.
            if (jsonObject.getString("num").equals("0")) {
                holder.num.setText("");
            } else {
                holder.num.setText(jsonObject.getString("num"));
            }
        }
        return view;
    }

    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView text;
        TextView num;
    }


}

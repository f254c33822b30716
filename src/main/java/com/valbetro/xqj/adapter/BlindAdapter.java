/*
 * Binds a fastjson array to list rows that are either ready-made views or content cards. Entries
 * whose type is "TTAdN" carry a View under "view", which is moved into the row's frame while the
 * card layout is hidden. Other entries fill the card with an image, a title and text, and open
 * WebActivity on tap when their type is "web" and they have a URL. Rows are recycled through a
 * ViewHolder tag, so each bind sets the visibility of both containers.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.home.WebActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.adcsj.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class BlindAdapter extends BaseAdapter {

    private AudioManager audioManager;

    /**
     * Each entry is a JSONObject whose "type" decides which of the two containers shows.
     */
    private JSONArray beanList;

    Context context;
    String avatar;
    private LayoutInflater layoutInflater;

    public BlindAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar=avatar;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The row count is the array's current size.
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches both containers and the card's child views in a ViewHolder
        // tag for reuse.
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.blind_item,null);
            holder=new ViewHolder();
            holder.rela=(RelativeLayout)convertView.findViewById(R.id.blind_item_rela);
            holder.img=(RoundedImageView)convertView.findViewById(R.id.blind_item_img);
            holder.title=(TextView)convertView.findViewById(R.id.blind_item_title);
            holder.cont=(TextView)convertView.findViewById(R.id.blind_item_cont);

            holder.fra=(FrameLayout)convertView.findViewById(R.id.blind_item_fra);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        final JSONObject mapBean=beanList.getJSONObject(position);
        // Entries of type "TTAdN" hold a View object under "view" rather than display data, so the
        // frame is shown and the card is hidden.
        if(mapBean!=null&&mapBean.getString("type").equals("TTAdN")){
            holder.fra.setVisibility(View.VISIBLE);
            holder.rela.setVisibility(View.GONE);
            View view=(View)mapBean.get("view");
            // A View can have only one parent, so it is detached from wherever it was last shown,
            // such as another recycled row, and the frame is emptied before the add; otherwise
            // addView throws.
            UIUtils.removeFromParent(view);
            holder.fra.removeView(view);
            holder.fra.removeAllViews();
            // If adding still fails, the frame is hidden so the row shows nothing instead of the
            // exception escaping getView.
            try{
                holder.fra.addView(view);
            }catch (Exception e){
                holder.fra.setVisibility(View.GONE);
            }
        }else {
            // Null entries and non-"TTAdN" entries show the card and hide the frame.
            holder.fra.setVisibility(View.GONE);
            holder.rela.setVisibility(View.VISIBLE);
        }
        if(mapBean!=null&&!mapBean.getString("type").equals("TTAdN")){
            // Card images go through replaceLocalUrl, and nimg is shown if loading fails.
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceLocalUrl(mapBean.getString("img")))
                    .error(R.mipmap.nimg)
                    .into(holder.img);
            holder.title.setText(mapBean.getString("title"));
            // Literal backslash-n sequences in the stored text become real line breaks, so "a\\nb"
            // renders as "a" and "b" on two lines.
            holder.cont.setText(mapBean.getString("cont").replace("\\n","\n"));
            holder.rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "web" entries react to taps, and only when their url is non-empty; the
                    // title and url are passed to WebActivity as extras.
                    if (mapBean.getString("type").equals("web")){
                        String url=mapBean.getString("url");
                        if (StringUtils.isNOtNullOrEmpty(url)){
                            Intent intent=new Intent(context,WebActivity.class);
                            intent.putExtra("title",mapBean.getString("title"));
                            intent.putExtra("url",url);
                            context.startActivity(intent);
                        }
                    }

                }
            });
        }
        return convertView;
    }
    /**
     * Holds the card layout, the frame and the card's child views for one row.
     */
    class ViewHolder{
        RelativeLayout rela;
        FrameLayout fra;
        RoundedImageView img;
        TextView title,cont;
    }
}

/*
 * Fills a grid with file thumbnails. Each JSONArray element is either a plain URL string, treated
 * as an image, or an object with file and type. Non-image files load a .png preview, and "VEDIO"
 * entries also show a play icon. A positive height fixes the height of every thumbnail.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

public class GridImgAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    private AudioManager audioManager;
    String avatar;
    /**
     * Thumbnail height applied only when greater than 0; it must not be null, because it is
     * unboxed for that check.
     */
    Integer height;
    Context context;

    public GridImgAdapter(Context context, Integer height, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.height = height;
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
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.gridimg_item, null);
            viewHolder = new ViewHolder();
            viewHolder.img = view.findViewById(R.id.img);
            viewHolder.play = view.findViewById(R.id.play);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        if (height > 0) {
            ViewGroup.LayoutParams lp = viewHolder.img.getLayoutParams();
            lp.height = height;
            viewHolder.img.setLayoutParams(lp);
        }
        String url1 = "";
        String type = "";
        // The play icon is hidden first so a recycled cell that showed a video does not keep it.
        viewHolder.play.setVisibility(View.GONE);
        // Object elements supply the file URL and type; any other element is read as a URL string
        // with type "IMAGE".
        if (beanList.get(position) instanceof JSONObject) {
            JSONObject list = beanList.getJSONObject(position);
            url1 = list.getString("file");
            type = list.getString("type");
        } else {
            url1 = beanList.getString(position);
            type = "IMAGE";
        }
        // No image load starts when the URL is null or empty.
        if (!StringUtil.isNullOrEmpty(url1)) {
            viewHolder.play.setVisibility(View.GONE);
            if (!type.equals("IMAGE")) {
                // non-image files are shown through their .png preview
                url1 = url1.replace("." + StringUtils.getFileSuffix(url1), ".png");
                // Only the exact type "VEDIO" shows the play icon; other non-image types get the
                // preview alone.
                if (type.equals("VEDIO")) {
                    viewHolder.play.setVisibility(View.VISIBLE);
                }
            }
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(url1)).error(R.mipmap.nimg).into(viewHolder.img);
        }
        return view;
    }

    class ViewHolder {

        RoundedImageView img;
        ImageView play;
    }
}

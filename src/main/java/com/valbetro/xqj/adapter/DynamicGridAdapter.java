/*
 * Shows a post's files as grid cells, one per JSONArray entry, all treated as a single fileType.
 * Images load directly, while any other type gets a play overlay and loads a .png thumbnail
 * derived from the file name.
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
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;

public class DynamicGridAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    /**
     * Applies to every cell; only the exact value "IMAGE" counts as an image.
     */
    String fileType;
    Context context;

    public DynamicGridAdapter(Context context, JSONArray beanList, String filetype) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.fileType = filetype;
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
    public View getView(int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        // Inflates dynamic_grid_item once per cell view and keeps the image and play views in its
        // tag for reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dynamic_grid_item, null);
            holder = new ViewHolder();

            holder.img =  convertView.findViewById(R.id.grid_img);
            holder.play =  convertView.findViewById(R.id.grid_play);


            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

       final String filename = beanList.getString(position);
        // A null entry skips binding, so a recycled cell keeps its previous picture and overlay.
        if(filename!=null){
            String ext = StringUtils.getFileSuffix(filename); // 文件名的后缀
            String gifname = filename;
            if(!fileType.equals("IMAGE")) {
                holder.play.setVisibility(View.VISIBLE);
                // The thumbnail is the same path with its suffix swapped: "v/clip.mp4" with suffix
                // "mp4" becomes "v/clip.png".
                gifname = filename.replace("." + ext, ".png");
            } else{
                holder.play.setVisibility(View.GONE);
            }
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(gifname))
                    .error(R.mipmap.nimg)
                    .into(holder.img);

        }

        return convertView;

    }



    class ViewHolder {
        ImageView img;
        ImageView play;
    }
}

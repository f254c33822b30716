/*
 * Shows picked LocalMedia items as a grid of thumbnails. Videos get a frame taken from the file
 * plus a visible overlay icon, and images load from their compressed path. A positive height
 * forces each thumbnail's layout height. Views are cached per row through a ViewHolder tag, and a
 * null list entry shows a placeholder image.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class LocalMediaAdapter extends BaseAdapter {
    private List<LocalMedia> beanList;
    private LayoutInflater layoutInflater;
    Context context;
    /**
     * Thumbnail height in pixels, applied only when above 0. It must be non-null because getView
     * unboxes it.
     */
    Integer height;
    public LocalMediaAdapter(Context context,Integer height,
                   List<LocalMedia> messages){
        // The list is kept by reference, so the caller's additions show once the adapter is
        // notified.
        this.beanList = messages;
        layoutInflater = LayoutInflater.from(context);
        this.height=height;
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
        // Every row returns id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        if (view == null) {
            // 获得ViewHolder对象
            view = layoutInflater.inflate(R.layout.localmedia_item, null);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) view.findViewById(R.id.dy_img);
            viewHolder.imgv = (ImageView) view.findViewById(R.id.dy_imgv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Applied on every bind, so recycled rows keep the forced height. At 0 or less, the height
        // from the layout XML is left alone.
        if(height>0){
            ViewGroup.LayoutParams params = viewHolder.img.getLayoutParams();
            params.height=height;
            viewHolder.img.setLayoutParams(params);
        }
        LocalMedia mapBean=beanList.get(position);
        if(mapBean!=null)
        {
            System.out.println("===mapBean==真实地址===="+mapBean.getRealPath());
            System.out.println("===mapBean==压缩地址="+mapBean.getCompressPath());
            // Any "video/" type takes the video path; every other type is handled as an image. The
            // mime type must be non-null.
            if(mapBean.getMimeType().startsWith("video/")) {
                File file = new File(mapBean.getRealPath());
                System.out.println("========file.getAbsolutePath()======="+file.getAbsolutePath());
                // Grabs a MINI_KIND frame from the file, then crops it to 400x400.
                // OPTIONS_RECYCLE_INPUT frees the first bitmap once the crop is made.
                Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                videoThumbnail = ThumbnailUtils.extractThumbnail(videoThumbnail, 400, 400, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                System.out.println("========file.videoThumbnail()======="+videoThumbnail);
                viewHolder.img.setImageBitmap(videoThumbnail);
                // imgv is the video marker, shown for video rows and hidden for image rows.
                viewHolder.imgv.setVisibility(View.VISIBLE);
            }else{
                // An image without a compressed path sets neither view, so a recycled row keeps
                // its earlier image and overlay state.
                if(StringUtils.isNOtNullOrEmpty(mapBean.getCompressPath())){
                    File file = new File(mapBean.getCompressPath());
                    viewHolder.img.setImageURI(Uri.fromFile(file));
                    viewHolder.imgv.setVisibility(View.GONE);
                }
            }
        }else{
            // A null entry shows the placeholder resource with the overlay hidden.
            viewHolder.img.setImageResource(R.mipmap.localmedia);
            viewHolder.imgv.setVisibility(View.GONE);
        }
        return view;
    }



    /**
     * img is the thumbnail and imgv is the video overlay icon.
     */
    class ViewHolder {
        ImageView img;
        ImageView imgv;
    }
}

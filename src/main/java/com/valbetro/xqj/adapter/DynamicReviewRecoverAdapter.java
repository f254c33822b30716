/*
 * Binds a list of DynamicReviewVo reply entries into rows showing the replier's avatar and name, a
 * reply line naming who was answered, and a time description. Rows are read straight from the
 * caller's list; nothing here changes the list or handles taps.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.DynamicReviewVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DynamicReviewRecoverAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The caller's list, read in place; getCount and getView require it to be non-null.
     */
    private List<DynamicReviewVo> beanList;
    String avatar;
    private AudioManager audioManager;
    Context context;

    public DynamicReviewRecoverAdapter(Context mContext, List<DynamicReviewVo> mapBeanList) {
        this.beanList = mapBeanList;
        this.layoutInflater = LayoutInflater.from(mContext);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Lookups run only on a fresh inflate; a recycled view hands back the ViewHolder stored in
        // its tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.dynamic_review_recover_item, null);
            vh = new ViewHolder();
            vh.avatar = (RoundedImageView) view.findViewById(R.id.recover_avatar);
            vh.name = (TextView) view.findViewById(R.id.recover_name);
            vh.cont = (TextView) view.findViewById(R.id.recover_cont);
            vh.time = (TextView) view.findViewById(R.id.recover_time);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // get throws for an index outside the list; a null element skips binding and leaves the
        // recycled row's old content.
        DynamicReviewVo mapBean = beanList.get(i);
        if (mapBean != null) {
            // Avatar loading uses the application context after replaceUrl, with R.mipmap.nimg on
            // failure.
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getMemberAvatar()))
                    .error(R.mipmap.nimg)
                    .into(vh.avatar);
            vh.name.setText(mapBean.getMemberName());
            // Example: recoverName "Li" and recover "ok" give 回复Li:ok; string concatenation turns
            // a null part into the text null.
            vh.cont.setText("回复" + mapBean.getRecoverName() + ":" + mapBean.getRecover());
            // createTime goes through TimeUtils.getDescriptionTimeFromTimestamps instead of being
            // shown raw.
            vh.time.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getCreateTime()));
        }
        return view;
    }

    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView time;
        TextView cont;
        TextView list;
    }
}

/*
 * Renders the dynamic feed as a ListView adapter over a JSONArray of post objects, mixing ordinary
 * posts with ad rows whose prebuilt View is carried inside the entry. getView reuses rows through
 * ViewHolder, then either mounts the ad view in a frame or fills the post widgets. For a post it
 * also nests a DynamicGridAdapter for the files and wires taps to the detail, person, image-zoom
 * and video screens. A tap on the like icon edits the shared JSON entry in place, redraws the list
 * and then reports the change through LikeAddCancel, whose reply does not alter the list.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.dynamic.DynamicDetailsActivity;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.valbetro.xqj.utils.adcsj.UIUtils;
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DynamicFragAdapter extends BaseAdapter {
    /**
     * The caller's array itself, held by reference, so the like handler's writes to islike and
     * likeNum are also visible to the caller.
     */
    private JSONArray beanList;
    String avatar;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    Context context;

    /**
     * Only stores the context and list and fetches a system service; nothing is bound until
     * getView runs.
     */
    public DynamicFragAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates dynamic_frag_item and caches every child in a ViewHolder kept as the
        // view's tag. A recycled row reads that holder back, so each widget still shows the
        // previous entry's state until the code below overwrites it.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dynamic_frag_item, null);
            holder = new ViewHolder();

            holder.lin = (LinearLayout) convertView.findViewById(R.id.dynameic_item_lin);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.dynameic_item_avatar);
            holder.name =  (TextView) convertView.findViewById(R.id.dynameic_item_name);
            holder.authen =  (TextView) convertView.findViewById(R.id.dynameic_item_authen);
            holder.marital=  (TextView) convertView.findViewById(R.id.dynameic_item_marital);


            holder.text = (TextView) convertView.findViewById(R.id.dynameic_item_text);


            holder.follow = (LinearLayout) convertView.findViewById(R.id.dynameic_item_follow);
            holder.followimg = (ImageView) convertView.findViewById(R.id.dynameic_item_followimg);
            holder.followtext = (TextView) convertView.findViewById(R.id.dynameic_item_followtext);


            holder.cont = (TextView) convertView.findViewById(R.id.dynameic_item_cont);

            holder.grid = convertView.findViewById(R.id.dynameic_item_grid);
            holder.location = (LinearLayout) convertView.findViewById(R.id.dynameic_item_location);
            holder.locationimg = (ImageView) convertView.findViewById(R.id.dynameic_item_locationimg);
            holder.locationtext = (TextView) convertView.findViewById(R.id.dynameic_item_locationtext);

            holder.time = (TextView) convertView.findViewById(R.id.dynameic_item_time);
            holder.like = (ImageView) convertView.findViewById(R.id.dynameic_item_like);
            holder.likenum = (TextView) convertView.findViewById(R.id.dynameic_item_likenum);

            holder.review = (ImageView) convertView.findViewById(R.id.dynameic_item_review);
            holder.reviewnum = (TextView) convertView.findViewById(R.id.dynameic_item_reviewnum);

            holder.fra =  (FrameLayout) convertView.findViewById(R.id.dynameic_item_fra);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Each entry is expected to carry a fileType; "TTAdN" marks an ad row and any other value
        // is a post.
        final JSONObject mapBean = beanList.getJSONObject(position);
        /**
         * 如果当前条目是广告，将广告的View对象取出，放入fra中显示
         */
        if(mapBean!=null&&mapBean.getString("fileType").equals("TTAdN")){
            holder.fra.setVisibility(View.VISIBLE);
            holder.lin.setVisibility(View.GONE);

            View adView = (View) mapBean.get("view");
            // A View can have only one parent, and the same ad view may still sit inside another
            // recycled row, so it is detached first; removeAllViews then clears whatever ad this
            // frame held before.
            UIUtils.removeFromParent(adView);
            holder.fra.removeView(adView);
            holder.fra.removeAllViews();
            try {
                holder.fra.addView(adView);
            } catch (Exception e) {
                holder.fra.setVisibility(View.GONE);
            }
        }else{
            holder.fra.setVisibility(View.GONE);
            holder.lin.setVisibility(View.VISIBLE);
        }

        // Post widgets are bound only for non-ad rows; an ad row leaves them as they were, which
        // does not show since lin is hidden.
        if(mapBean!=null&&!mapBean.getString("fileType").equals("TTAdN")){
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar")))
                .error(R.mipmap.nimg)
                .into(holder.avatar);
        holder.name.setText(mapBean.getString("nickname"));
        // The badge shows only when isauthentication is exactly "2"; a missing, empty or other
        // value hides it.
        if(StringUtils.isNOtNullOrEmpty(mapBean.getString("isauthentication"))){
            if (mapBean.getString("isauthentication").equals("2")) {
                holder.authen.setVisibility(View.VISIBLE);
            } else {
                holder.authen.setVisibility(View.GONE);
            }
        }else{
            holder.authen.setVisibility(View.GONE);
        }

        if(StringUtils.isNOtNullOrEmpty(mapBean.getString("marital"))){
            holder.marital.setVisibility(View.VISIBLE);
        holder.marital.setText(mapBean.getString("marital"));
        } else{
            holder.marital.setVisibility(View.GONE);
        }


            // Builds the summary line: sex "1" gives 女 and any other value 男, then age and city
            // are appended only when present, each after a "|". For sex "1", age "28" and city
            // "Paris" the text is 女|28岁|Paris; with no age it is 女|Paris.
            String text="";
            if (mapBean.getString("sex").equals("1")) {
                text = "女";
            } else {
                text = "男";
            }


        if(!StringUtil.isNullOrEmpty(mapBean.getString("age"))){
            text = text + "|" + mapBean.getString("age")+"岁";
        }

        if(!StringUtil.isNullOrEmpty(mapBean.getString("city"))){
            text = text + "|" + mapBean.getString("city");
        }
            holder.text.setText(text);
        // The follow control is hidden on every post row of this list.
        holder.follow.setVisibility(View.GONE);


            if(StringUtils.isNOtNullOrEmpty(mapBean.getString("context"))) {
                holder.cont.setVisibility(View.VISIBLE);
                holder.cont.setText(mapBean.getString("context"));
            } else{
                holder.cont.setVisibility(View.GONE);
            }


            if(!StringUtil.isNullOrEmpty(mapBean.getString("location"))) {
                holder.location.setVisibility(View.VISIBLE);
                holder.locationtext.setText(mapBean.getString("location"));
            } else {
                holder.location.setVisibility(View.GONE);
            }

        // Distance, in metres, is shown only when present and positive, and switches to kilometres
        // above 1000, with two decimals: 1500 gives "1.50KM." and 800 gives "800.00M.". The result
        // is prefixed to the relative creation time, so with no distance only the time appears.
        String distance="";
            if(mapBean.getDouble("distance")!=null&&mapBean.getDouble("distance")>0){
                double length = mapBean.getDouble("distance");
                if (length > 1000) {

                    distance = String.format("%.2f" ,(length / 1000)) + "KM.";
                } else{
                    distance = String.format("%.2f",(length))+ "M.";
                }
            }

            holder.time.setText(distance+TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getDate("createTime")));


            // Counts are shown as stored; a like tap changes likeNum in the entry and the redraw
            // then shows the new value.
            holder.likenum.setText(mapBean.getString("likeNum"));
        holder.reviewnum.setText(mapBean.getString("reviewNum"));
        if (mapBean.getBoolean("islike")) {
            holder.like.setImageResource(R.mipmap.likes);
        } else{
            holder.like.setImageResource(R.mipmap.like);
        }


        // A fresh DynamicGridAdapter is built on every bind, recycled rows included, so the grid
        // always reflects this entry's file list and fileType.
        final JSONArray imgurl = mapBean.getJSONArray("file");
        DynamicGridAdapter DGadapter = new DynamicGridAdapter(context,imgurl,mapBean.getString("fileType"));
        holder.grid.setAdapter(DGadapter);
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Images open the zoom screen with the whole file array as JSON plus the tapped
                // index; any other fileType plays only the first file, whichever cell was tapped.
                if(mapBean.getString("fileType").equals("IMAGE")){
                    Intent intent = new Intent(context, ZoomImgActivity.class);
                    intent.putExtra("url", imgurl.toJSONString());
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else{
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("url", imgurl.getString(0));
                    context.startActivity(intent);
                }
            }
        });

        // A touch that the grid reports through this callback opens the post's detail screen with
        // the same extras as the row click below.
        holder.grid.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                Intent intent = new Intent(context, DynamicDetailsActivity.class);
                intent.putExtra("id", mapBean.getString("id"));
                intent.putExtra("avatar", mapBean.getString("avatar"));
                intent.putExtra("nickname", mapBean.getString("nickname"));
                intent.putExtra("sex", mapBean.getString("sex"));
                // The detail screen receives the post's location under the key "city", not the
                // city field used in the summary line.
                intent.putExtra("city", mapBean.getString("location"));
                intent.putExtra("context", mapBean.getString("context"));
                context.startActivity(intent);

                return true;
            }
        });

        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DynamicDetailsActivity.class);
                intent.putExtra("id", mapBean.getString("id"));
                intent.putExtra("avatar", mapBean.getString("avatar"));
                intent.putExtra("nickname", mapBean.getString("nickname"));
                intent.putExtra("sex", mapBean.getString("sex"));
                intent.putExtra("city", mapBean.getString("location"));
                intent.putExtra("context", mapBean.getString("context"));
                context.startActivity(intent);
            }
        });
        // Only shows a 关注 toast; no request is sent.
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "关注", Toast.LENGTH_SHORT).show();
            }
        });

        // The anonymous listener needs an effectively final reference to this row's holder.
        final ViewHolder finalHolder = holder;
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is applied locally first: unliking sets islike false and lowers
                // likeNum unless it is already 0, liking raises it by one, so 5 becomes 4 or 6.
                // The icon is also set directly, and LikeAddCancel then sends 0 for unlike or 1
                // for like with the post id.
                if(mapBean.getBoolean("islike")){
                    mapBean.put("islike",false);
                    if(mapBean.getInteger("likeNum")>0){
                        mapBean.put("likeNum",mapBean.getInteger("likeNum")-1);
                    }
                    notifyDataSetChanged();
                    finalHolder.like.setImageResource(R.mipmap.like);
                    LikeAddCancel(0,mapBean.getLong("id"));
                } else{
                    mapBean.put("islike",true);
                    mapBean.put("likeNum",mapBean.getInteger("likeNum")+1);
                    notifyDataSetChanged();
                    finalHolder.like.setImageResource(R.mipmap.likes);
                    LikeAddCancel(1,mapBean.getLong("id"));
                }
            }
        });


        // The avatar opens the author's profile by memberid, whereas the row and grid open the
        // post by its id.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("id", mapBean.getString("memberid"));
                intent.putExtra("avatar", mapBean.getString("avatar"));
                intent.putExtra("nickname", mapBean.getString("nickname"));
                intent.putExtra("sex", mapBean.getString("sex"));
                context.startActivity(intent);
            }
        });
    }

        return convertView;

    }

    /**
     * Posts the like change as JSON: status 1 adds and 0 cancels, with the post id and the current
     * member's id, nickname and avatar from MyApplication. The entry was already changed before
     * this call, and neither the success reply, parsed only for its code, nor a failure touches
     * the list.
     */
    public void LikeAddCancel(Integer status, Long dynamicId){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("dynamicId", dynamicId);
        map.put("memberId",MyApplication.getMember().getId());
        map.put("memberName",MyApplication.getMember().getNickname());
        map.put("membetAvatar",MyApplication.getMember().getAvatar());
        map.put("status", status);
        OkhttpUtils.getInstance(context).PostJSON("http://api.example:9803/camel/business/like/addcancel", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response===="+response);
                JSONObject object = JSONObject.parseObject(response);

                if(object.containsKey("code")){
                    if(object.getString("code").equals("200")){

                    }

                }
            }

            @Override
            public void onFail(Object tag, String message) {


            }
        });

    }


    /**
     * Holds one row's child views, found once when the row is inflated and reused on every later
     * bind of that row.
     */
    class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView text;
        TextView authen;
        TextView marital;

        LinearLayout follow;
        ImageView followimg;
        TextView followtext;

        TextView cont;
        MyGridView grid;
        TextView time;
        LinearLayout location;
        ImageView locationimg; // 位置
        TextView locationtext;
        LinearLayout lin;
        ImageView like;
        TextView likenum;
        ImageView review;
        TextView reviewnum;
        FrameLayout fra;

    }
}

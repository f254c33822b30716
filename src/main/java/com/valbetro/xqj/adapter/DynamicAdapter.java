/*
 * Binds a JSONArray of feed posts to list rows. Each row shows the post's time, text, optional
 * location, like and review counts, and a grid of the post's files through DynamicGridAdapter.
 * Tapping the row or empty grid space opens DynamicDetailsActivity, and tapping a grid cell opens
 * the image viewer or the video player. The like button changes the post object at once and then
 * reports the change through LikeAddCancel. The delete button confirms with MainDialog and calls
 * detele, whose reply reaches handler, which either shows a toast or removes the post by id and
 * refreshes the list.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.dynamic.DynamicDetailsActivity;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.view.MyGridView;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DynamicAdapter extends BaseAdapter {

    /**
     * Feed posts, one JSONObject per row. handler removes entries from this same array, so
     * getCount drops deleted posts after the next refresh.
     */
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    /**
     * Used to inflate rows, start activities, show toasts and obtain the HTTP helper.
     */
    Context context;


    public DynamicAdapter(Context context, JSONArray beanList) {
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
        // Every row reports id 0. Rows are found by list position or by the post's "id" field
        // instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are looked up only when a view is first inflated. The ViewHolder kept in the
        // tag lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dynamic_item,null);
            viewHolder = new ViewHolder();
            viewHolder.lin = (LinearLayout) convertView.findViewById(R.id.dynameic_item_lin);
            viewHolder.time = (TextView) convertView.findViewById(R.id.dynameic_item_time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.dynameic_item_content);
            viewHolder.grid = (MyGridView) convertView.findViewById(R.id.dynameic_item_grid);
            viewHolder.location = (LinearLayout) convertView.findViewById(R.id.dynameic_item_location);
            viewHolder.locationimg = (ImageView) convertView.findViewById(R.id.dynameic_item_locationimg);
            viewHolder.locationcont = (TextView) convertView.findViewById(R.id.dynameic_item_locationcont);
            viewHolder.like = (ImageView) convertView.findViewById(R.id.dynameic_item_like);
            viewHolder.likenum = (TextView) convertView.findViewById(R.id.dynameic_item_likenum);
            viewHolder.review = (ImageView) convertView.findViewById(R.id.dynameic_item_review);
            viewHolder.reviewnum = (TextView) convertView.findViewById(R.id.dynameic_item_reviewnum);
            viewHolder.deteles = (ImageView) convertView.findViewById(R.id.dynameic_item_deteles);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All listeners below are set again on every bind, so each one captures this position's
        // mapBean and not the post a recycled view showed before.
        final JSONObject mapBean = beanList.getJSONObject(position);
        if (mapBean != null){
            viewHolder.time.setText(mapBean.getString("createTime"));
            viewHolder.content.setText(mapBean.getString("context"));
            String location = mapBean.getString("location");
            // INVISIBLE rather than GONE hides an empty location but keeps its space, so rows with
            // and without a location keep the same layout height.
            if (!StringUtil.isNullOrEmpty(location)){
                viewHolder.location.setVisibility(View.VISIBLE);
                viewHolder.locationcont.setText(location);
            }else {
                viewHolder.location.setVisibility(View.INVISIBLE);
            }
            viewHolder.likenum.setText(mapBean.getString("likeNum"));
            viewHolder.reviewnum.setText(mapBean.getString("reviewNum"));
            if (mapBean.getBoolean("islike")){
                viewHolder.like.setImageResource(R.mipmap.likes);
            }else {
                viewHolder.like.setImageResource(R.mipmap.like);
            }
            // This local beanList hides the field. It holds only the post's "file" entries, which
            // the grid item listener later sends to the viewer.
            final JSONArray beanList = mapBean.getJSONArray("file");
            // A new grid adapter is built on each bind. fileType tells it whether the files are
            // images or video.
            DynamicGridAdapter dynamicGridAdapter = new DynamicGridAdapter(context, beanList,mapBean.getString("fileType"));
            viewHolder.grid.setAdapter(dynamicGridAdapter);
            viewHolder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,DynamicDetailsActivity.class);
                    intent.putExtra("id",mapBean.getString("id"));
                    intent.putExtra("avatar",mapBean.getString("avatar"));
                    intent.putExtra("nickname",mapBean.getString("nickname"));
                    intent.putExtra("sex",mapBean.getString("sex"));
                    intent.putExtra("city",mapBean.getString("city"));
                    intent.putExtra("context",mapBean.getString("context"));
                    context.startActivity(intent);
                }
            });
            // The position parameter here is the tapped cell inside the grid, not the feed row.
            viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // For "IMAGE" the whole file array goes to ZoomImgActivity as a JSON string,
                    // together with the tapped cell, so the viewer can page through the images.
                    // Any other type plays only the first file entry, whichever cell was tapped.
                    if (mapBean.getString("fileType").equals("IMAGE")){
                        Intent intent = new Intent(context,ZoomImgActivity.class);
                        intent.putExtra("url",beanList.toJSONString());
                        intent.putExtra("position",position);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("url", beanList.getString(0));
                        context.startActivity(intent);
                    }
                }
            });
            // Touches on empty grid space would otherwise be lost to the grid. Returning true
            // consumes them, and they open the same details screen as tapping the row.
            viewHolder.grid.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    Intent intent = new Intent(context,DynamicDetailsActivity.class);
                    intent.putExtra("id",mapBean.getString("id"));
                    intent.putExtra("avatar",mapBean.getString("avatar"));
                    intent.putExtra("nickname",mapBean.getString("nickname"));
                    intent.putExtra("sex",mapBean.getString("sex"));
                    // Unlike the row tap, which sends the post's "city", this path fills the
                    // "city" extra from "location".
                    intent.putExtra("city",mapBean.getString("location"));
                    intent.putExtra("context",mapBean.getString("context"));
                    context.startActivity(intent);
                    return true;
                }
            });
            // The click listener needs an effectively final copy of the holder to set the icon.
            final ViewHolder finalHolder = viewHolder;
            viewHolder.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is written into mapBean before the server call, so the UI changes
                    // at once. For example, islike true with likeNum 3 becomes false with 2 and
                    // sends status 0. A likeNum of 0 stays 0 and is never made negative.
                    if (mapBean.getBoolean("islike")){
                        mapBean.put("islike",false);
                        if (mapBean.getInteger("likeNum") > 0){
                            mapBean.put("likeNum",mapBean.getInteger("likeNum") - 1);
                        }
                        // notifyDataSetChanged rebinds the counts. The direct setImageResource
                        // changes the icon on the tapped view right away.
                        notifyDataSetChanged();
                        finalHolder.like.setImageResource(R.mipmap.like);
                        LikeAddCancel(0,mapBean.getLong("id"));
                    }else {
                        mapBean.put("islike",true);
                        mapBean.put("likeNum",mapBean.getInteger("likeNum") + 1);
                        notifyDataSetChanged();
                        finalHolder.like.setImageResource(R.mipmap.likes);
                        // Status 1 adds the like and status 0 cancels it. The server reply never
                        // reverts the local change.
                        LikeAddCancel(1,mapBean.getLong("id"));
                    }

                }
            });
            // Deletion asks for confirmation first. Nothing is sent unless the positive button is
            // pressed.
            viewHolder.deteles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainDialog dialog = new MainDialog(context, "是否删除该条记录！");
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Status 0 is sent for this post's id. position goes to detele but is
                            // only printed there, because the removal in handler searches by id.
                            detele(mapBean.getLong("id"),0,position);
                            dialog.dismiss();
                        }
                    }).show();

                }
            });
        }
        return convertView;
    }

    class ViewHolder{
        LinearLayout lin,location;
        TextView time,content,locationcont,likenum,reviewnum;
        MyGridView grid;
        ImageView locationimg,like,review,deteles;
    }
    /**
     * HTTP callbacks post Message objects here, so the toast and the list change run on the looper
     * thread that created this adapter. Case 0 shows msg.obj as text; case 1 removes a post by id.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0://提示
                    Toast.makeText(context, msg.obj+"", Toast.LENGTH_SHORT).show();
                    break;
                // obj holds the post id as a Long. The post with that id is looked up and removed
                // from the feed array.
                case 1://移除条目
                    for (int i = 0; i < beanList.size(); i++) {
                        if (msg.obj.equals(beanList.getJSONObject(i).getLong("id"))) {
                            beanList.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Sends the like change for dynamicId. The body combines the post id and status with the
     * current member's id, nickname and avatar from MyApplication.
     */
    public void LikeAddCancel(Integer status,Long dynamicId) {

        Map<String,Object> maps = new HashMap<>();
        maps.put("dynamicId",dynamicId);
        maps.put("memberId",MyApplication.getMember().getId());
        maps.put("memberName",MyApplication.getMember().getNickname());
        maps.put("membetAvatar",MyApplication.getMember().getAvatar());
        maps.put("status",status);
        OkhttpUtils.getInstance(context).PostJSON("http://api.example:9803/camel/business/like/addcancel",
                maps, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object o, String response) {
                        LogUtils.e("========response===="+response);
                        // A "code" of "200" is checked but leads to nothing, so success and
                        // failure leave the local like state unchanged.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if (jsonObject.containsKey("code")){
                            if (jsonObject.getString("code").equals("200")) {

                            }
                        }
                    }
                    @Override
                    public void onFail(Object o, String response) {
                    }
                });
    }


    /**
     * Sends the status change for post id. Only on code "200" is the row for id removed, through
     * the handler. Any other reply shows the server's "message", and a failed request shows a
     * generic retry prompt.
     */
    public void detele(Long id,Integer status,Integer index) {
        System.out.println("======index=="+index);
        // The id and status are sent as query parameters of a GET request, not as a JSON body.
        OkhttpUtils.getInstance(context).Get("http://api.example:9803/camel/business/dynamic/upstatus?" +
                "id=" + id + "&status=" + status, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String response) {
                LogUtils.e("========response====" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // A reply without "code" counts as an error, and its "message" value, possibly
                // null, becomes the toast text.
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = id;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = jsonObject.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object o, String response) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
}

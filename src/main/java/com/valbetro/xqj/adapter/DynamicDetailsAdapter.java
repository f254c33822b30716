/*
 * Binds the reviews of one post to list rows. Each row shows the author's avatar, name, text,
 * relative time and a nested list of replies through DynamicReviewRecoverAdapter. Taps call
 * DynamicDetailsActivity.recover, and long presses call DynamicDetailsActivity.detele when the
 * current member owns the post or wrote the item. A review passes -1 as the reply index, and a
 * reply passes its own index along with its review's position. Members with manage rights also get
 * a check button that opens DynamicDialog; on confirm it removes the review or changes its status,
 * then handler refreshes the list.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.DynamicDialog;
import com.valbetro.xqj.entity.DynamicReviewVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.dynamic.DynamicDetailsActivity;
import com.valbetro.xqj.utils.TimeUtils;
import com.valbetro.xqj.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public class DynamicDetailsAdapter extends BaseAdapter {

    /**
     * Review entries as JSON. Each one is turned into a DynamicReviewVo on bind, while edits from
     * the manage dialog are made on the JSON element.
     */
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    String avatar;
    Context context;
    /**
     * Id of the post owner. When it matches the current member, that member may delete any review
     * or reply in the list.
     */
    Long memberId;

    public DynamicDetailsAdapter(Context context, JSONArray beanList,Long memberId) {
        this.beanList = beanList;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar = avatar;
        this.context = context;
        this.memberId = memberId;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are looked up once per inflated view and kept in the tag for reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dynamic_review_item,null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.review_avatar);
            viewHolder.lin = (LinearLayout) convertView.findViewById(R.id.review_lin);
            viewHolder.name = (TextView) convertView.findViewById(R.id.review_name);
            viewHolder.check = (TextView) convertView.findViewById(R.id.review_check);
            viewHolder.cont = (TextView) convertView.findViewById(R.id.review_cont);
            viewHolder.time = (TextView) convertView.findViewById(R.id.review_time);
            viewHolder.list = (MyListView) convertView.findViewById(R.id.review_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The check button depends only on the current member's manage flag, so it is shown or
        // hidden on every bind, including recycled rows.
        if (MyApplication.getMember().getIsManage()){
            viewHolder.check.setVisibility(View.VISIBLE);
        }else {
            viewHolder.check.setVisibility(View.GONE);
        }

        // getObject converts the element into a DynamicReviewVo for reading. Changes to the list
        // go through beanList itself, not through this object.
        final DynamicReviewVo mapBean = beanList.getObject(position,DynamicReviewVo.class);
        if (mapBean != null){
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getMemberAvatar()))
                    .error(R.mipmap.nimg).into(viewHolder.avatar);
            viewHolder.name.setText(mapBean.getMemberName());
            viewHolder.cont.setText(mapBean.getContent());
            // createTime is turned into epoch milliseconds, and TimeUtils then describes that
            // moment as relative text.
            viewHolder.time.setText(TimeUtils.getDescriptionTimeFromTimestamp(mapBean.getCreateTime().getTime()));
            DynamicReviewRecoverAdapter dynamicReviewRecoverAdapter = new DynamicReviewRecoverAdapter(context, mapBean.getListRecover());
            viewHolder.list.setAdapter(dynamicReviewRecoverAdapter);
            viewHolder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 in the reply index slot marks a tap on the review itself, not on one of
                    // its replies.
                    DynamicDetailsActivity.recover(mapBean,position,-1);
                }
            });
            viewHolder.lin.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Deletion is offered to the post owner for every review, and otherwise only
                    // to the review's author. For example, with memberId 5 and current member 7,
                    // only reviews whose memberId is 7 respond. A refused long press still returns
                    // true, which consumes it.
                    if (Objects.equals(memberId, MyApplication.getMember().getId())){
                        DynamicDetailsActivity.detele(mapBean,position,-1);
                    }else {
                        if (Objects.equals(mapBean.getMemberId(), MyApplication.getMember().getId())){
                            DynamicDetailsActivity.detele(mapBean,position,-1);
                        }
                    }
                    return true;
                }
            });
            final ViewHolder finalHolder = viewHolder;
            // The nested list stores its parent row position, which the reply listeners read back
            // to tell the activity which review a reply belongs to.
            viewHolder.list.setTag(position);
            viewHolder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childposition, long id) {
                    // childposition indexes getListRecover, which is the same list that
                    // DynamicReviewRecoverAdapter displays.
                    DynamicDetailsActivity.recover(mapBean.getListRecover().get(childposition),Integer.parseInt(finalHolder.list.getTag()+""),childposition);
                }
            });
            viewHolder.list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int childposition, long id) {
                    // The same ownership rule as for reviews, applied to one reply: the post owner
                    // or the reply's author.
                    if (Objects.equals(memberId, MyApplication.getMember().getId())){
                        DynamicDetailsActivity.detele(mapBean.getListRecover().get(childposition),Integer.parseInt(finalHolder.list.getTag()+""),childposition);
                    }else {
                        if (Objects.equals(mapBean.getListRecover().get(childposition).getMemberId(), MyApplication.getMember().getId())){
                            DynamicDetailsActivity.detele(mapBean.getListRecover().get(childposition),Integer.parseInt(finalHolder.list.getTag()+""),childposition);
                        }
                    }
                    return true;
                }
            });

            if (MyApplication.getMember().getIsManage()){
                // The dialog callback changes the entry captured here, not whatever row the check
                // button's tag names when it returns.
                viewHolder.check.setTag(position);
                // entry is the JSONObject in beanList, so the remove and status change below act
                // on the stored element itself.
                final JSONObject entry = beanList.getJSONObject(position);
                viewHolder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the review's current id, status and remark, plus
                        // "DynamicReview" as its first string argument.
                        DynamicDialog dynamicDialog = new DynamicDialog(context, "DynamicReview", mapBean.getId() + "", mapBean.getStatus() + "", mapBean.getRemark());
                        dynamicDialog.setOnClickBottomListener(new DynamicDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick(String remark,String status) {
                                // Status "0" drops the review from the list. Any other value is
                                // stored as the new "status" string on the element.
                                if (status.equals("0")){
                                    beanList.remove(entry);
                                }else {
                                    entry.put("status",status);
                                }
                                // The refresh goes through handler, so notifyDataSetChanged runs
                                // on the looper thread that created this adapter.
                                handler.sendEmptyMessage(1);
                            }
                        }).show();
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder{
        TextView name,cont,time,check;
        MyListView list;
        LinearLayout lin;
        RoundedImageView avatar;
    }
    /**
     * What 0 shows msg.obj as a toast, and what 1 refreshes the rows after beanList has changed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0://提示
                    Toast.makeText(context, msg.obj+"", Toast.LENGTH_SHORT).show();
                    break;
                case 1://列表刷新
                    notifyDataSetChanged();
                    break;
            }
        }
    };
}

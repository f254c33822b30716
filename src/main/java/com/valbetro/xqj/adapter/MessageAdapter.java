/*
 * Drives the chat-session list: each ChatListVo becomes a message_item row inside a SlideLayout
 * whose swipe menu offers pin and delete. Binding fills a missing avatar from GetImUserInforUtils
 * and writes it back to the chat-list table. It also picks the preview text by status, shows the
 * unread badge, colours the name by chat type and queries NettyIMClient for the online dot. The
 * row's click handlers share the caller's list, which they sort and shrink in place, and the chat
 * tables reached through MyApplication's DAOs; each handler updates the database first and then
 * calls notifyDataSetChanged so the list redraws.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.nettyim.ImUser;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.utils.GetImUserInforUtils;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.mine.seting.CustomerActivity;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.valbetro.xqj.view.SlideLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Comparator;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Held by reference and changed in place by the pin and delete handlers, so it must be a
     * mutable list, and the caller sees the new order and the removals.
     */
    private List<ChatListVo> beanList;
    private LayoutInflater layoutInflater;
    String avatar;
    Context context;
    private AudioManager audioManager;

    public MessageAdapter(Context context, List<ChatListVo> beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.audioManager=(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.avatar=avatar;
        this.context=context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =  layoutInflater.inflate(R.layout.message_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar=(RoundedImageView) convertView.findViewById(R.id.mess_avatar);
            viewHolder.online=(ImageView) convertView.findViewById(R.id.mess_online);
            viewHolder.name=(TextView) convertView.findViewById(R.id.mess_name);
            // Read right after inflation, before any setTextColor call, so it holds the layout's
            // own colours and can be reapplied on recycled rows.
            viewHolder.nameColors=viewHolder.name.getTextColors();
            viewHolder.cont=(TextView) convertView.findViewById(R.id.mess_cont);
            viewHolder.num=(TextView) convertView.findViewById(R.id.mess_num);
            viewHolder.time=(TextView) convertView.findViewById(R.id.mess_time);
            viewHolder.content=(LinearLayout) convertView.findViewById(R.id.content);
            viewHolder.top=(TextView) convertView.findViewById(R.id.mess_top);
            viewHolder.delete=(TextView) convertView.findViewById(R.id.mess_delete);
            convertView.setTag(viewHolder);
        } else {
            //如果convertView不为空，则直接通过getTag获取到相对应的holder
            viewHolder = (MessageAdapter.ViewHolder) convertView.getTag();
        }

        final ChatListVo mapBean = beanList.get(position);
        System.out.println("===mapBean==mess="+mapBean);
        if(mapBean!=null){
            // A row without an avatar triggers a lookup of the IM user; the result is stored on
            // the item and in the chat-list table, so later binds of the same item skip the
            // lookup.
            if(!StringUtils.isNOtNullOrEmpty(mapBean.getAvatar())){
                ImUser imUser= GetImUserInforUtils.getImUserInfor(mapBean.getUserid());
                mapBean.setAvatar(imUser.getAvatar());
                MyApplication.getDBChatListDao().updateAvatar(mapBean.getId()+"",imUser.getAvatar());
            }
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar())).error(R.mipmap.nimg)
                    .into(viewHolder.avatar);
            viewHolder.name.setText(mapBean.getName());
            // Status 3 shows a recalled-message placeholder and status 4 a deleted-message
            // placeholder instead of the content; any other status shows the content itself.
            if(mapBean.getStatus()==3){
                viewHolder.cont.setText("撤回一条消息...");
            }else if(mapBean.getStatus()==4){
                viewHolder.cont.setText("删除一条消息...");
            }else{
                viewHolder.cont.setText(mapBean.getContent());
            }

            if(mapBean.getNoread()<=0){
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without
                // unread messages line up; a zero or negative count hides it.
                viewHolder.num.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.num.setVisibility(View.VISIBLE);
                viewHolder.num.setText(""+mapBean.getNoread());
            }
            if(mapBean.getIstop()==1){
                viewHolder.top.setText("取消置顶");
            }else{
                viewHolder.top.setText("置顶");
            }

            // Chat type 2 colours the name red, and types 3 and 4 colour it black. Types 0 and 1
            // restore the name colour the layout gave the row when it was inflated.
            if(mapBean.getChatType()==0){
                viewHolder.name.setTextColor(viewHolder.nameColors);
            }else if(mapBean.getChatType()==1){
                viewHolder.name.setTextColor(viewHolder.nameColors);
            }else if(mapBean.getChatType()==2){
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_red));
            }else if(mapBean.getChatType()==3){
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
            }else if(mapBean.getChatType()==4){
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
            }
            // Pinned chats get a suffix after the relative time, for example the time description
            // followed by ' • 置顶'.
            String ss="";
            if(mapBean.getIstop()==1){
                ss=" • 置顶";
            }
            viewHolder.time.setText(TimeUtils.getDescriptionTimeFromTimestamps(mapBean.getTime())+ss);

            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("==XX===="+String.valueOf(mapBean));

                    // Only the database count is reset here; the in-memory item keeps its unread
                    // value, and an empty-string UnReadMSGNum event is posted for any observers.
                    if(mapBean.getNoread()>0){
                        MyApplication.getDBChatListDao().updateNoRead(mapBean.getId(),0);
                        LiveEventBus.get("UnReadMSGNum").post("");
                    }

                    // Routing by chat type: type 0 opens ChatActivity when the current member's
                    // isSystem value is 2 and CustomerActivity otherwise, type 1 always opens
                    // ChatActivity, type 3 opens ChatActivity without a chatType extra, and types
                    // 2 and 4 do nothing. Where the chat type is sent, it goes as a String extra.
                    if(mapBean.getChatType()==0){
                        Intent intent=null;
                        if(MyApplication.getMember().getIsSystem()==2){
                            intent=new Intent(context, ChatActivity.class);
                        }else{
                            intent=new Intent(context, CustomerActivity.class);
                        }
                        intent.putExtra("id",mapBean.getUserid());
                        intent.putExtra("avatar",mapBean.getAvatar());
                        intent.putExtra("nickname",mapBean.getName());
                        intent.putExtra("chatType",""+mapBean.getChatType());
                        context.startActivity(intent);
                    }else if(mapBean.getChatType()==1){
                        Intent intent=new Intent(context, ChatActivity.class);
                        intent.putExtra("id",mapBean.getUserid());
                        intent.putExtra("avatar",mapBean.getAvatar());
                        intent.putExtra("nickname",mapBean.getName());
                        intent.putExtra("chatType",""+mapBean.getChatType());
                        context.startActivity(intent);
                    }else if(mapBean.getChatType()==2){

                    }else if(mapBean.getChatType()==3){
                        Intent intent=new Intent(context, ChatActivity.class);
                        intent.putExtra("id",mapBean.getUserid());
                        intent.putExtra("avatar",mapBean.getAvatar());
                        intent.putExtra("nickname",mapBean.getName());
                        context.startActivity(intent);
                    }else if(mapBean.getChatType()==4){

                    }
                }
            });
            viewHolder.top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assumes the button sits exactly two levels below the SlideLayout; if the row
                    // layout's nesting changes, this cast throws. The menu is closed before the
                    // list changes.
                    SlideLayout slide=(SlideLayout)view.getParent().getParent();
                    slide.closeMenu();
                    System.out.println("===top===="+position+"==="+"========"+String.valueOf(mapBean));
                    // The pin flag is flipped in both the database and the item, so the label, the
                    // time suffix and the sort below all see the new value.
                    if(mapBean.getIstop()==1){
                        MyApplication.getDBChatListDao().updateIstop(mapBean.getId(),0);
                        mapBean.setIstop(0);
                    }else{
                        MyApplication.getDBChatListDao().updateIstop(mapBean.getId(),1);
                        mapBean.setIstop(1);
                    }
                    // 置顶的排在前面，再按时间倒序
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        // Sorts by pin flag, then time, and reverses the whole chain, so pinned
                        // rows come first and newer times come first within each group. Example:
                        // (pin 0, time 5), (pin 1, time 2), (pin 0, time 9) becomes (1, 2), (0,
                        // 9), (0, 5). Below API 24 no sort runs and only the labels change.
                        beanList.sort(Comparator.comparing(ChatListVo::getIstop).thenComparing(ChatListVo::getTime).reversed());
                    }
                    notifyDataSetChanged();
                }
            });
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlideLayout slide=(SlideLayout)view.getParent().getParent();
                    slide.closeMenu();
                    // Removes the chat-list row by its id and the stored records between this user
                    // and the current member, then drops the item from the list by equals before
                    // redrawing.
                    MyApplication.getDBChatListDao().delete(mapBean.getId());
                    MyApplication.getDBChatRecordsDao().delete(mapBean.getUserid(),MyApplication.getMember().getId()+"");
                    beanList.remove(mapBean);
                    notifyDataSetChanged();
                }
            });

            // Each bind sends an online query for this user and then shows the dot from whatever
            // status NettyIMClient holds now; GONE frees the dot's space when the user is not
            // online.
            NettyIMClient.sendOnlineUser(mapBean.getUserid()+"");
            if(NettyIMClient.isUserOnline(mapBean.getUserid()+"")){
                viewHolder.online.setVisibility(View.VISIBLE);
            }else{
                viewHolder.online.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView avatar;
         ImageView online;
        TextView name,cont,num,time,top,delete;
        ColorStateList nameColors;
        LinearLayout content;
    }
}

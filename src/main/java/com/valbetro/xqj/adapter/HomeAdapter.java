/*
 * Renders member cards for a home list, choosing between two row layouts with num: 1 picks
 * home_item and any other value picks home_items. Each bind converts the JSONArray element to a
 * Member and fills the avatar, badges and labelled lines, using the 未填写 placeholder for blank
 * fields. It then queries NettyIMClient for the member's online state to show or hide the online
 * badge. Views are cached in a ViewHolder tag, so the layout chosen when a row was inflated stays
 * with that row while it is recycled.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

public class HomeAdapter extends BaseAdapter {
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    private AudioManager audioManager;
    Context context;
    /**
     * Selects the row layout. The constructor always replaces the default of 1, and the value must
     * be non-null because getView unboxes it.
     */
    Integer num=1;

    public HomeAdapter(Context context,
                       JSONArray messages,
                       Integer num) {
        this.beanList = messages;
        layoutInflater = LayoutInflater.from(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
        // The array is kept by reference, so caller changes to it show after notifyDataSetChanged.
        this.num=num;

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
        // Every row reports id 0, so only the position tells rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        if (view == null) {
            // num is an Integer compared with an int literal, so it is unboxed and compared by
            // value. A null num throws here.
            if(num==1) {
                // 获得ViewHolder对象
                view = layoutInflater.inflate(R.layout.home_item, null);
                viewHolder = new ViewHolder();
                viewHolder.avatar = (RoundedImageView) view.findViewById(R.id.home_item_avatar);
                viewHolder.online = (TextView) view.findViewById(R.id.home_item_online);
                viewHolder.authen = (TextView) view.findViewById(R.id.home_item_authen);
                viewHolder.tag = (TextView) view.findViewById(R.id.home_item_tag);
                viewHolder.sta = (TextView) view.findViewById(R.id.home_item_sta);
                viewHolder.marl = (TextView) view.findViewById(R.id.home_item_marl);
                viewHolder.name = (TextView) view.findViewById(R.id.home_item_name);
                viewHolder.basic = (TextView) view.findViewById(R.id.home_item_basic);
                viewHolder.work = (TextView) view.findViewById(R.id.home_item_work);
                viewHolder.city = (TextView) view.findViewById(R.id.home_item_city);
                viewHolder.intro = (TextView) view.findViewById(R.id.home_item_intro);
            }else{
                // 获得ViewHolder对象
                view = layoutInflater.inflate(R.layout.home_items, null);
                viewHolder = new ViewHolder();
                viewHolder.avatar = (RoundedImageView) view.findViewById(R.id.home_items_avatar);
                viewHolder.online = (TextView) view.findViewById(R.id.home_items_online);
                viewHolder.authen = (TextView) view.findViewById(R.id.home_items_authen);
                viewHolder.tag = (TextView) view.findViewById(R.id.home_items_tag);
                // The status and marital views use home_item_* ids in this layout too, so
                // home_items must declare those ids.
                viewHolder.sta = (TextView) view.findViewById(R.id.home_item_sta);
                viewHolder.marl = (TextView) view.findViewById(R.id.home_item_marl);
                viewHolder.name = (TextView) view.findViewById(R.id.home_items_name);
                viewHolder.basic = (TextView) view.findViewById(R.id.home_items_basic);
                viewHolder.work = (TextView) view.findViewById(R.id.home_items_work);
                viewHolder.city = (TextView) view.findViewById(R.id.home_items_city);
                viewHolder.intro = (TextView) view.findViewById(R.id.home_items_intro);
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Handles a position at or past the current size, such as position 5 with a size of 5. It
        // logs both numbers, asks the list to redraw, and returns the row without binding it.
        if(position>=beanList.size())
        {
            System.out.println("====BBBBBBBBBBB====="+position+"====="+beanList.size());
            notifyDataSetChanged();
            return view;
        }

        // The element is converted to a Member on every bind, and a null element leaves the row as
        // it was.
        Member mapBean=beanList.getObject(position,Member.class);
        if(mapBean!=null)
        {
            // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed avatar on disk.
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getAvatar()))
                    .error(R.mipmap.nimg).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.avatar);
            // Only isauthentication == 2 shows the verified badge. Both branches set visibility
            // because a recycled row carries the last row's state.
            if(mapBean.getIsauthentication()==2) {
                viewHolder.authen.setVisibility(View.VISIBLE);
            }else{
                viewHolder.authen.setVisibility(View.GONE);
            }
            // StringUtil.isNullOrEmpty treats null and "" alike, so either hides the view.
            if(!StringUtil.isNullOrEmpty(mapBean.getTag())){
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tag.setText(mapBean.getTag());
            }else{
                viewHolder.tag.setVisibility(View.GONE);
            }
            // Statuses 4, 5 and 6 each show their own label, and any other status hides the view.
            if(mapBean.getStatus()==4) {
                viewHolder.sta.setVisibility(View.VISIBLE);
                viewHolder.sta.setText("应征中");
            }else if(mapBean.getStatus()==5){
                viewHolder.sta.setVisibility(View.VISIBLE);
                viewHolder.sta.setText("恋爱中");
            }else if(mapBean.getStatus()==6){
                viewHolder.sta.setVisibility(View.VISIBLE);
                viewHolder.sta.setText("牵手中");
            }else{
                viewHolder.sta.setVisibility(View.GONE);
            }
            if(!StringUtil.isNullOrEmpty(mapBean.getMarital())){
                viewHolder.marl.setVisibility(View.VISIBLE);
                viewHolder.marl.setText(mapBean.getMarital());
            }else{
                viewHolder.marl.setVisibility(View.GONE);
            }
            // With an age, nickname "A" and age "28" give "A/28岁". Without one, only the nickname
            // shows.
            if(!StringUtil.isNullOrEmpty(mapBean.getAge())){
                viewHolder.name.setText(mapBean.getNickname()+"/"+mapBean.getAge()+"岁");
            }else{
                viewHolder.name.setText(mapBean.getNickname());
            }
            // Joins height, weight and nation, skipping blank ones and putting one space between
            // present values. For example, height "170", no weight and nation "X" give "170 X". An
            // empty result shows 未填写 instead.
            String bss="";
            if(!StringUtil.isNullOrEmpty(mapBean.getHeight())){
                bss=mapBean.getHeight();
            }
            if(!StringUtil.isNullOrEmpty(mapBean.getWeight())){
                if(bss.equals("")){
                    bss=mapBean.getWeight();
                }else {
                    bss = bss + " " + mapBean.getWeight();
                }
            }
            if(!StringUtil.isNullOrEmpty(mapBean.getNation())){
                if(bss.equals("")){
                    bss=mapBean.getNation();
                }else {
                    bss = bss + " " + mapBean.getNation();
                }
            }
            if(bss.equals("")){
                viewHolder.basic.setText("基本："+"未填写");
            }else {
                viewHolder.basic.setText("基本：" + bss);
            }

            // Work, city and intro each get their labelled line, falling back to 未填写 when the
            // value is null or empty.
            if(!StringUtil.isNullOrEmpty(mapBean.getWorks())) {
                viewHolder.work.setText("职业："+ mapBean.getWorks());
            }else{
                viewHolder.work.setText("职业："+ "未填写");
            }
            if(!StringUtil.isNullOrEmpty(mapBean.getCity())) {
                viewHolder.city.setText("地址："+ mapBean.getCity());
            }else{
                viewHolder.city.setText("地址："+ "未填写");
            }
            if(!StringUtil.isNullOrEmpty(mapBean.getIntro())) {
                viewHolder.intro.setText("介绍："+ mapBean.getIntro());
            }else{
                viewHolder.intro.setText("介绍："+ "未填写");
            }
            // Sends an online-status query for the member's id on every bind, then sets the badge
            // from isUserOnline as it stands right now.
            NettyIMClient.sendOnlineUser(mapBean.getId()+"");
            if(NettyIMClient.isUserOnline(mapBean.getId()+""))
            {
                viewHolder.online.setVisibility(View.VISIBLE);
            }else{
                viewHolder.online.setVisibility(View.GONE);
            }


        }
        return view;
    }

    /**
     * sta and marl hold the status and marital labels. The other fields match the card's avatar
     * and text lines.
     */
    class ViewHolder {

        TextView online;
        TextView authen;
        TextView tag;
        TextView sta;
        TextView marl;

        RoundedImageView avatar;
        TextView name;
        TextView basic;
        TextView work;
        TextView city;
        TextView intro;

    }
}

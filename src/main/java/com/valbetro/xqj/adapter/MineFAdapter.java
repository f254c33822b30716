/*
 * Binds a JSONArray of match records to rows that each show two avatars and a five-step progress
 * bar. getView inflates minef_item only for a fresh view and keeps its three children in a
 * ViewHolder stored in the view's tag. For each row it compares the row's "opid" with the
 * signed-in member's id from MyApplication to decide which avatar slot shows that member. The
 * row's "estatus" goes through getBean, which builds the step list and colours each step through
 * setColor, before StepView receives it. Avatar click listeners are set again on every bind, and
 * only the slot showing the row's avatar opens PersonActivity.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.StepBean;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.view.StepView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFAdapter extends BaseAdapter {
    /**
     * Held by reference, so entries the caller changes in this array appear after
     * notifyDataSetChanged, and getCount follows its current size.
     */
    private JSONArray beanList;
    private LayoutInflater layoutInflater;
    String avatar;
    Context context;

    public MineFAdapter(Context context, JSONArray beanList) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.avatar = this.avatar;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int index) {
        return beanList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh view needs inflating and view lookups; a recycled view already carries its
        // ViewHolder in its tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.minef_item, null);
            holder = new ViewHolder();
            holder.avatar = view.findViewById(R.id.mianf_avatar);
            holder.step = view.findViewById(R.id.mianf_step);
            holder.avatars = view.findViewById(R.id.mianf_avatars);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final JSONObject mapBean = beanList.getJSONObject(index);
        if (mapBean != null) {
            // The member id is turned to text by concatenating it with "", then compared with
            // opid. On a match, the member's own avatar goes in the left slot and the row's avatar
            // in the right. Otherwise the two are swapped.
            if (mapBean.getString("opid").equals(MyApplication.getMember().getId() + "")) {
                Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(MyApplication.getMember().getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(holder.avatar);
                Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar"))).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(holder.avatars);
            } else {
                Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(mapBean.getString("avatar"))).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(holder.avatar);
                Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(MyApplication.getMember().getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(holder.avatars);
            }
            // estatus is unboxed to an int before getBean turns it into lit or grey steps.
            holder.step.setStepBeanList(getBean(mapBean.getInteger("estatus")));
            // Listeners are replaced on each bind because a recycled view would otherwise keep a
            // listener holding the previous row's mapBean.
            holder.avatars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right slot opens the profile only when it holds the row's avatar, that
                    // is when opid is the member's own id. The extras id, avatar, nickname and sex
                    // all come from the row.
                    if (mapBean.getString("opid").equals(MyApplication.getMember().getId() + "")) {
                        Intent intden = new Intent(context, PersonActivity.class);
                        intden.putExtra("id", mapBean.getString("id"));
                        intden.putExtra("avatar", mapBean.getString("avatar"));
                        intden.putExtra("nickname", mapBean.getString("nickname"));
                        intden.putExtra("sex", mapBean.getString("sex"));
                        context.startActivity(intden);
                    }
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the right-slot check: the left slot opens the profile only when
                    // opid is not the member's id, which is when it shows the row's avatar.
                    if (!mapBean.getString("opid").equals(MyApplication.getMember().getId() + "")) {
                        Intent intden = new Intent(context, PersonActivity.class);
                        intden.putExtra("id", mapBean.getString("id"));
                        intden.putExtra("avatar", mapBean.getString("avatar"));
                        intden.putExtra("nickname", mapBean.getString("nickname"));
                        intden.putExtra("sex", mapBean.getString("sex"));
                        context.startActivity(intden);
                    }
                }
            });
        }
        return view;
    }

    class ViewHolder {
        RoundedImageView avatar;
        RoundedImageView avatars;
        StepView step;
    }

    /**
     * 得到指示器的 数据
     *
     * @param currentStep 当前步骤
     * @return List<StepBean> ：为指示器的数据
     */
    public List<StepBean> getBean(int currentStep) {
        // Steps light at these thresholds: the first at estatus >= 1, the second at >= 5, the
        // third at >= 7, the fourth at >= 11, and the fifth only at exactly 15. Example: estatus 7
        // lights the first three steps and greys the last two, while 0 greys all five.
        List<StepBean> list = new ArrayList<StepBean>();
        StepBean stepBean1 = new StepBean();
        stepBean1.setName("申请应征");
        this.setColor(currentStep >= 1, stepBean1);
        list.add(stepBean1);

        StepBean stepBean2 = new StepBean();
        stepBean2.setName("应征成功");
        this.setColor(currentStep >= 5, stepBean2);
        list.add(stepBean2);

        StepBean stepBean3 = new StepBean();
        stepBean3.setName("申请恋爱");
        this.setColor(currentStep >= 7, stepBean3);
        list.add(stepBean3);

        StepBean stepBean4 = new StepBean();
        stepBean4.setName("恋爱成功");
        this.setColor(currentStep >= 11, stepBean4);
        list.add(stepBean4);

        StepBean stepBean5 = new StepBean();
        stepBean5.setName("牵手");
        // This step uses equality, so estatus 15 lights all five steps, but a value such as 16
        // leaves this step grey while the first four stay lit.
        this.setColor(currentStep == 15, stepBean5);
        list.add(stepBean5);

        return list;

    }

    /**
     * A lit step gets name colour #333333 and line colour #51B3F1 parsed from hex. An unlit step
     * takes black and color_grey from the app resources through the stored context.
     */
    public void setColor(boolean istrun, StepBean stepBean) {
        if (istrun) {
            stepBean.setNameColor(Color.parseColor("#333333"));
            stepBean.setLineColor(Color.parseColor("#51B3F1"));
        } else {
            stepBean.setNameColor(context.getResources().getColor(R.color.black));
            stepBean.setLineColor(context.getResources().getColor(R.color.color_grey));
        }

    }
}

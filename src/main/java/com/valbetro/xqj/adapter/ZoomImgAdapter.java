/*
 * Pages a fixed list of views in a ViewPager. A single view gives a single page. With more views,
 * the count becomes Integer.MAX_VALUE and each position maps to list index position modulo size,
 * so the same view objects are reused as the user keeps swiping.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valbetro.xqj.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class ZoomImgAdapter extends PagerAdapter {
    public List<View> list = new ArrayList<View>();
    public Context context;

    public ZoomImgAdapter(Context ctx, List<View> vlist) {
        list = vlist;
        context = ctx;
    }


    @Override
    public int getCount() {
        if (list.size() == 1){
            return list.size();
        }else{
            // For example, with two views, positions 0, 1, 2, 3 map to indexes 0, 1, 0, 1.
            return Integer.MAX_VALUE;//设置成最大，可以使其左右滑动时大数
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(list.size() == 1){
            View childAt = list.get(position);
            container.addView(childAt);
            return childAt;
        }else{
            // For example, with size 3, position 7 maps to index 1.
            int index = position %list.size();//取模
            // The cast requires that lists with more than one view hold only ZoomImageView
            // instances.
            ZoomImageView childAt = (ZoomImageView) list.get(index);
            // The same view may still be attached for another position. It must be detached first,
            // because adding a view that already has a parent throws IllegalStateException.
            if (childAt.getParent() != null){
                ((ViewPager)childAt.getParent()).removeView(childAt);
            }

            container.addView(childAt);
            return childAt;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // In looping mode nothing is removed here; views stay attached until instantiateItem moves
        // them.
        if (list.size() == 1){
            container.removeView(list.get(position));//移除viewpager中的某一个位置的组件
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, since both instantiateItem branches return the view
        // they added.
        return view == object;
    }
}

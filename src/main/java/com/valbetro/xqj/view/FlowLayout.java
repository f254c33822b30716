/*
 * Measures all children, then compute walks them in order, stores each child's frame Rect in its
 * tag and returns the content size under the keys allChildWidth and allChildHeight. onLayout reads
 * those tags back, so a measure pass must precede layout, and any tag a child already had is
 * overwritten.
 */
package com.valbetro.xqj.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Places children left to right and starts a new row when the next child would pass the right
 * edge. Every child's layout params must be MarginLayoutParams, or the cast in compute throws;
 * children inflated from XML get them from generateLayoutParams.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 1.为每个子view计算出一个合适的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, so their margins are not taken off the
        // space they are offered.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //2.设置当前viewgroup的大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfWidth = 0;
        int selfHeight = 0;
        // compute starts x at the left padding and wraps rows at this limit, which leaves the
        // right padding free.
        Map<String, Integer> map = compute(sizeWidth - getPaddingRight());
        // In UNSPECIFIED mode the width stays 0, and the height is the children's total height.
        if (modeWidth == MeasureSpec.EXACTLY) {
            selfWidth = sizeWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            // In AT_MOST mode, the width is the end of the single row when nothing wrapped, or the
            // whole limit once a row wrapped.
            selfWidth = map.get("allChildWidth");
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            selfHeight = sizeHeight;
        } else {
            // The children's height is not clamped to sizeHeight, so in AT_MOST mode it can exceed
            // the parent's limit.
            selfHeight = map.get("allChildHeight");

        }
        setMeasuredDimension(selfWidth, selfHeight);
    }

    /**
     * 应该为不同的布局实现它不同的布局逻辑
     * 将子view放到该放的位置
     * */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // The cast expects the Rect that compute stored during the last measure.
            Rect rect = (Rect) getChildAt(i).getTag();
            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    private Map<String, Integer> compute(int sizeWidth) {
        int nextLeft = getPaddingLeft();
        int nextTop = getPaddingTop();
        int lineMaxHeight = 0;
        boolean isMaxWidth = true;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight = childView.getMeasuredHeight();
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childViewWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = childViewHeight + layoutParams.topMargin + layoutParams.bottomMargin;
            // A child wider than the limit is still placed at the row start and overflows; if it
            // is the first child, the wrap moves nextTop by 0 because lineMaxHeight is still 0.
            if (nextLeft + childWidth > sizeWidth) {
                //换行了
                nextLeft = getPaddingLeft();
                // For example, with a limit of 300, no padding and children 120 wide with heights
                // 40, 50 and 30, the third child wraps: nextTop becomes 50, and the final height
                // is 50 + 30 = 80.
                nextTop += lineMaxHeight;
                lineMaxHeight = childHeight;
                isMaxWidth = false;
            }
            lineMaxHeight = Math.max(lineMaxHeight, childHeight);
            nextLeft += childWidth;
            // The margins are taken back off so the Rect covers only the measured view; for
            // example, width 100 with margins of 10 moves nextLeft from 0 to 120 and gives left
            // 10, right 110.
            Rect frame = new Rect(nextLeft - childWidth + layoutParams.leftMargin,
                    nextTop + layoutParams.topMargin,
                    nextLeft - layoutParams.rightMargin,
                    nextTop + childHeight - layoutParams.bottomMargin);
            childView.setTag(frame);
        }
        Map<String, Integer> mapWrapContent = new HashMap<>();
        // isMaxWidth stays true only when no wrap happened; that width includes the left padding
        // but not the right.
        if (isMaxWidth) {
            mapWrapContent.put("allChildWidth", nextLeft);
        } else {
            mapWrapContent.put("allChildWidth", sizeWidth);
        }
        // The height is the last row's top plus its tallest child plus the bottom padding; with no
        // children it is the top padding plus the bottom padding.
        mapWrapContent.put("allChildHeight", nextTop + lineMaxHeight + getPaddingBottom());
        return mapWrapContent;
    }

}

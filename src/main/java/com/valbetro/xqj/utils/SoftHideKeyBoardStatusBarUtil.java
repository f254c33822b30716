/*
 * Resizes an activity's root content view when the visible window area shrinks, as when a soft
 * keyboard opens, and restores full height when it grows back. assistActivity builds an instance
 * whose global layout listener keeps it reachable; on each layout pass it compares the current
 * usable height with the last one and, only on a change, sets the content child's height and
 * requests layout. An optional view shifts the computed height by its position on screen.
 */
package com.valbetro.xqj.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftHideKeyBoardStatusBarUtil {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Recorded from the content child on the first layout pass only.
     */
    private int contentHeight;
    private boolean isfirst = true;
    private int statusBarHeight;//状态栏高度，未赋值

    /**
     * No reference is returned; the instance stays alive through the listener registered on the
     * view tree.
     */
    public static void assistActivity(Activity activity,final View view) {
        new SoftHideKeyBoardStatusBarUtil(activity,view);
    }
    private SoftHideKeyBoardStatusBarUtil(Activity activity,final View view) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Assumes the content FrameLayout already has a child, which is why its layout params can
        // be cast to FrameLayout.LayoutParams.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (isfirst) {
                    contentHeight = mChildOfContent.getHeight();
                    isfirst = false;
                }
                possiblyResizeChildOfContent(view);
            }
        });
        // The params are set inside the constructor, before any layout callback can run, so
        // possiblyResizeChildOfContent always finds them.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    //根据可见区域高度的变化调整内容布局高度
    private void possiblyResizeChildOfContent(View view) {
        int usableHeightNow = computeUsableHeight();//当前activity显示内容（不包含titlebar）的位置
        if (usableHeightNow != usableHeightPrevious) {//如果两次高度不一致
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();//整个activity布局的高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;//高度差
            //计算view 高度差
            int viewHeightDifference=0;
            if(view!=null){
                int[] location=new int[2];
                view.getLocationOnScreen(location);
                // viewTop is really the bottom edge of the view on screen; with a bottom at 800 on
                // a 2000-pixel root, 2000 - 1600 adds 400, and a bottom below the middle makes the
                // shift negative.
                int viewTop=location[1]+view.getHeight();
                viewHeightDifference=usableHeightSansKeyboard-viewTop*2;
            }
            // The keyboard is taken as open when the hidden part exceeds a quarter of the root
            // height. With a root of 2000 and usable 1200, 800 > 500, so the height becomes 1200
            // plus statusBarHeight and the view shift; with usable 1900, 100 <= 500 restores 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard-heightDifference + statusBarHeight+viewHeightDifference;
            } else {
               frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Adds the visible frame's top offset to its bottom instead of subtracting it; a frame
        // from 60 to 1200 gives 1260.
        return (r.bottom + r.top);
    }
}

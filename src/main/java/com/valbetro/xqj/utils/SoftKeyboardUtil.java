/*
 * Registers a global layout listener on the activity's decor view. The listener estimates the
 * keyboard height from the visible window frame and calls back only when that estimate changes.
 */
package com.valbetro.xqj.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：根据窗口可见区域的变化计算软键盘高度，状态或高度变化时回调
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each observeSoftKeyboard call gets its own counter, because the state lives in its
            // own anonymous listener; that listener is not removed here.
            int previousKeyboardHeight = 0;//开始时软键盘是收起的

            @Override
            public void onGlobalLayout() {
                int height = decorView.getHeight();
                // Before the first layout the height is 0, and returning early keeps a zero height
                // from being treated as a real measurement.
                if (height <= 0) {
                    return;
                }
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = height - rect.bottom;
                //遮住窗口不到 1/5 时（导航栏等）视为收起
                if (keyboardHeight < height / 5) {
                    // Example: height 2000 and visible bottom 1880 give 120, which is below 2000/5
                    // = 400, so the keyboard counts as hidden.
                    keyboardHeight = 0;
                }
                // Heights are compared rather than visibility, so a resize while the keyboard
                // stays open is also reported.
                if (keyboardHeight != previousKeyboardHeight) {
                    previousKeyboardHeight = keyboardHeight;
                    listener.onSoftKeyBoardChange(keyboardHeight, keyboardHeight > 0);
                }
            }
        });
    }
}

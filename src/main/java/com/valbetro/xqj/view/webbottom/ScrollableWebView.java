package com.valbetro.xqj.view.webbottom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports every scroll change with whether the page has reached its bottom (used
 * to enable "sign" once an agreement has been read to the end).
 */
public class ScrollableWebView extends WebView {

    private OnScrollChangeListener onScrollChangeListener;

    public interface OnScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, boolean isAtBottom);
    }

    public ScrollableWebView(Context context) {
        super(context);
    }

    public ScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            // getContentHeight is in CSS pixels; scale it to view pixels
            float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
            boolean isAtBottom = contentHeight > 0 && t + getHeight() >= contentHeight - 1;
            onScrollChangeListener.onScrollChange(l, t, isAtBottom);
        }
    }
}

// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library): the header
// (pull down) or footer (pull up) that shows the pull / release / refreshing texts.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows only a label and a sub-label. The library's LoadingLayout is abstract, and its subclasses
 * also draw an arrow or spinner image and a progress bar beside these texts.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final TextView label;
    private final TextView subLabel;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    /** Which text is on show: PULL, RELEASE or REFRESHING. */
    private int shown = PULL;
    private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    LoadingLayout(Context context, boolean fromStart) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        subLabel = new TextView(context);
        subLabel.setGravity(Gravity.CENTER);
        subLabel.setVisibility(View.GONE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(subLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pullLabel = fromStart ? "Pull to refresh..." : "Pull up to load more...";
        releaseLabel = "Release to refresh...";
        refreshingLabel = "Loading...";
        show(PULL);
    }

    void pullToRefresh() {
        show(PULL);
    }

    void releaseToRefresh() {
        show(RELEASE);
    }

    void refreshing() {
        show(REFRESHING);
    }

    void reset() {
        show(PULL);
    }

    private void show(int which) {
        shown = which;
        label.setText(which == PULL ? pullLabel : which == RELEASE ? releaseLabel : refreshingLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        subLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        show(shown);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        show(shown);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        show(shown);
    }
}

// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library): the base
// of the list and grid widgets, which hands the adapter and item clicks to the wrapped view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Passes only the adapter and item clicks through to the wrapped view. The library's base also
 * takes empty views and scroll listeners.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (view.getFirstVisiblePosition() <= 1) {
            View first = view.getChildAt(0);
            if (first != null) {
                return first.getTop() >= view.getPaddingTop();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastIndex = adapter.getCount() - 1;
        int lastVisible = view.getLastVisiblePosition();
        if (lastVisible >= lastIndex - 1) {
            View last = view.getChildAt(lastVisible - view.getFirstVisiblePosition());
            if (last != null) {
                return last.getBottom() <= view.getHeight() - view.getPaddingBottom();
            }
        }
        return false;
    }
}

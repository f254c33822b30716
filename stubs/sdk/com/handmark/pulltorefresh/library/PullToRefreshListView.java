// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library): the list
// widget. Like the library's list (its "list view extras"), the wrapped ListView gets one
// non-selectable header row for the pull header, so the app's item positions start at 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        FrameLayout headerFrame = new FrameLayout(context);
        listView.addHeaderView(headerFrame, null, false);
        return listView;
    }
}

// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
// registry here serves: the base of the pull-to-refresh widgets.
//
// As in the library, the widget is a vertical LinearLayout wrapping a real scrolling view (T) that
// the app gets from getRefreshableView(). Children declared inside the widget in a layout go into
// that view. Dragging down while T is at its top, or up while it is at its end, shows a header or
// footer with the pull / release texts; letting go past the release point shows the refreshing
// text and calls OnRefreshListener2.onPullDownToRefresh / onPullUpToRefresh. onRefreshComplete()
// hides it again.
//
// The library's default mode pulls from the start only and layouts switch it with an attribute;
// every screen of this app implements both directions (first page / next page), so the stand-in
// starts in Mode.BOTH. setMode() changes it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which directions may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called once a pull has been released past the release point. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int STATE_RESET = 0, STATE_PULL = 1, STATE_RELEASE = 2, STATE_REFRESHING = 3;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final ILoadingLayout mProxy;
    private final int mTouchSlop;
    private final int mReleaseDistance;

    private Mode mMode = Mode.BOTH;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;
    private boolean mIsBeingDragged;
    private float mInitialY;
    private float mLastY;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mReleaseDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mHeaderLayout.setVisibility(GONE);
        mFooterLayout.setVisibility(GONE);

        mRefreshableView = createRefreshableView(context, attrs);
        // The attributes are shared with the wrapper (as in the library); the inner view must stay
        // visible whatever the wrapper's own visibility is.
        mRefreshableView.setVisibility(VISIBLE);

        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mProxy = new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mHeaderLayout.setLastUpdatedLabel(label);
                mFooterLayout.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                mHeaderLayout.setPullLabel(pullLabel);
                mFooterLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                mHeaderLayout.setRefreshingLabel(refreshingLabel);
                mFooterLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                mHeaderLayout.setReleaseLabel(releaseLabel);
                mFooterLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    /** Makes the scrolling view that this widget wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Sets the texts of both the header and the footer. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return mProxy;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.BOTH : mode;
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /** Ends the refresh started by a pull: hides the header or footer. */
    public final void onRefreshComplete() {
        if (mState != STATE_RESET) {
            resetState();
        }
    }

    /** Children declared inside the widget in a layout belong to the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        T refreshableView = getRefreshableView();
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    private boolean isReadyForPull() {
        return (mMode.permitsPullFromStart() && isReadyForPullStart())
                || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that may pull. */
    private void checkStartDrag(float y) {
        float diff = y - mLastY;
        if (Math.abs(diff) <= mTouchSlop) {
            return;
        }
        if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mLastY = y;
            mIsBeingDragged = true;
            mCurrentMode = Mode.PULL_FROM_START;
        } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mLastY = y;
            mIsBeingDragged = true;
            mCurrentMode = Mode.PULL_FROM_END;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mIsBeingDragged = false;
            mInitialY = mLastY = event.getY();
        } else if (action == MotionEvent.ACTION_MOVE && isReadyForPull()) {
            checkStartDrag(event.getY());
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mInitialY = mLastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && isReadyForPull()) {
                    checkStartDrag(event.getY());
                }
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE && mOnRefreshListener2 != null
                            && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        resetState();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Grows the header or footer with the pull and switches its text at the release point. */
    private void pullEvent() {
        boolean fromStart = mCurrentMode == Mode.PULL_FROM_START;
        float moved = fromStart ? mLastY - mInitialY : mInitialY - mLastY;
        int distance = Math.max(0, Math.round(moved / FRICTION));
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.setVisibility(distance > 0 ? VISIBLE : GONE);
        setLayoutHeight(layout, distance);
        if (distance >= mReleaseDistance) {
            if (mState != STATE_RELEASE) {
                mState = STATE_RELEASE;
                layout.releaseToRefresh();
            }
        } else if (mState != STATE_PULL) {
            mState = STATE_PULL;
            layout.pullToRefresh();
        }
    }

    private void startRefreshing() {
        mState = STATE_REFRESHING;
        boolean fromStart = mCurrentMode == Mode.PULL_FROM_START;
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.refreshing();
        layout.setVisibility(VISIBLE);
        setLayoutHeight(layout, LayoutParams.WRAP_CONTENT);
        if (fromStart) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener2.onPullUpToRefresh(this);
        }
    }

    private void resetState() {
        mState = STATE_RESET;
        mIsBeingDragged = false;
        for (LoadingLayout layout : new LoadingLayout[]{mHeaderLayout, mFooterLayout}) {
            layout.reset();
            layout.setVisibility(GONE);
            setLayoutHeight(layout, 0);
        }
    }

    private static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}

/*
 * Lays the two children side by side, with the content in the view's own width and the menu beyond
 * its right edge. The menu is revealed by scrolling the whole layout horizontally between 0 and
 * the menu width. onInterceptTouchEvent decides when a gesture belongs to the row, onTouchEvent
 * follows the finger and picks open or closed on release, and openMenu/closeMenu animate scrollX
 * through the shared Scroller that computeScroll steps each frame.
 */
package com.valbetro.xqj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Swipe-to-reveal row: the first child (the content) fills the width, the second child (the
 * menu, e.g. "置顶"/"删除") lies just past its right edge. Dragging left slides the menu in;
 * on release the row settles open or closed. Taps still reach the children; closeMenu() slides
 * the menu back out.
 */
public class SlideLayout extends ViewGroup {

    /**
     * Drives the open/close animation of scrollX; computeScroll reads it every frame.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    /**
     * These hold where the gesture went down and the last x already applied to scrollX. Both touch
     * methods set them, since either may see the DOWN.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True once horizontal movement has passed the touch slop; from then on, moves scroll the row.
     */
    private boolean isDragging;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * A missing or GONE menu gives 0, which pins scrollX at 0 so nothing can be revealed.
     */
    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        View menu = getMenuView();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            // The content is measured exactly to the row width; only an UNSPECIFIED parent lets it
            // choose, and then its width becomes the row's.
            int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
            content.measure(childWidthSpec, childHeightSpec);
            height = content.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        if (menu != null) {
            LayoutParams lp = menu.getLayoutParams();
            // A fixed layout_width is used as is; anything else lets the menu take its natural
            // width.
            int menuWidthSpec = (lp != null && lp.width > 0)
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The menu matches the content height so its buttons fill the row. Only when the
            // content has no height does the menu size from the parent spec and give the row its
            // height.
            int menuHeightSpec = height > 0
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
            menu.measure(menuWidthSpec, menuHeightSpec);
            if (height == 0) {
                height = menu.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        View menu = getMenuView();
        int width = r - l;
        int height = b - t;
        if (content != null) {
            // The content fills the row's bounds from x 0, and the menu starts right after,
            // outside them. For example, width 1080 and menu 160 put it at 1080..1240, fully shown
            // when scrollX reaches 160.
            content.layout(0, 0, width, height);
        }
        if (menu != null) {
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // An open menu: a touch on the visible part of the content only closes it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // The layout intercepts here, so onTouchEvent sees this tap and, with no drag,
                    // closes the menu on release. For example, width 1080 and scrollX 160 take any
                    // touch left of x 920.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a move wider than the slop and more horizontal than vertical claims the
                // gesture, which leaves vertical scrolls to the parent list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isDragging = true;
                    lastX = ev.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Claims the gesture so the following moves and the release arrive here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                if (!isDragging && Math.abs(dx) > touchSlop) {
                    isDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isDragging) {
                    // A finger moving left makes delta positive and opens further. Clamping keeps
                    // scrollX between 0 (closed) and the menu width (open).
                    int delta = (int) (lastX - ev.getX());
                    int target = Math.max(0, Math.min(getMenuWidth(), getScrollX() + delta));
                    scrollTo(target, 0);
                }
                lastX = ev.getX();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    // A fast leftward flick opens and a fast rightward flick closes, whatever the
                    // current position; velocity is in pixels per second.
                    if (vx < -minFlingVelocity) {
                        openMenu();
                    } else if (vx > minFlingVelocity) {
                        closeMenu();
                    } else if (getScrollX() > getMenuWidth() / 2) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                } else {
                    // A tap while open (or a release without a drag) closes the menu.
                    closeMenu();
                }
                isDragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves scrollX to the animated x and schedules another frame until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * 打开菜单
     */
    public void openMenu() {
        // Animates the remaining distance over 200 ms; for example, from scrollX 40 with a 160
        // menu it scrolls 120.
        int dx = getMenuWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, 200);
        invalidate();
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Ends any running open animation before the close starts from the current scrollX.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }
}

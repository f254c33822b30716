/*
 * Keeps one scroll state, offset in pixels, and maps it to rows: the row at offset / unitHeight is
 * centred, and indexAt turns any row position into an item index, wrapping for cyclic wheels.
 * Drags change offset directly, and a release starts either a fling or a snap on the OverScroller,
 * whose position computeScroll copies back each frame. A fling's end calls settle to snap to the
 * nearest row; a snap's end calls finishSelect, which fixes selectedIndex and calls endSelect.
 * onDraw paints rows from offset alone, then the selection lines and fade masks.
 */
package com.valbetro.xqj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.valbetro.xqj.R;

import java.util.ArrayList;

/**
 * 滚轮选择器：竖直滚动的一列文字，中间一行为选中项。
 * Drag or fling to scroll; on release the wheel settles on the nearest item and reports it
 * through OnSelectListener.endSelect (selecting is called while the centre item changes during
 * a scroll). Cyclic wheels wrap around; others stop at the first and last items. setDefault
 * selects an item and reports it like a finished scroll. Setting a listener on a wheel that holds
 * items reports the item it shows (the first after setData), so an untouched wheel is a choice too.
 */
public class WheelView extends View {

    /**
     * selecting fires only when the centred index changes; endSelect fires once per settled
     * position and from setDefault and setOnSelectListener.
     */
    public interface OnSelectListener {
        /**
         * 滑动结束，选中项
         */
        void endSelect(int id, String text);

        /**
         * 滑动中，当前居中项
         */
        void selecting(int id, String text);
    }

    private final ArrayList<String> itemList = new ArrayList<>();
    private OnSelectListener onSelectListener;

    /**
     * Cyclic wheels wrap positions modulo the item count and allow offsets far outside the list.
     */
    private boolean isCyclic = true;
    private boolean isEnable = true;
    /**
     * Rows visible at once; the constructor raises it to at least 3 and to an odd count.
     */
    private int itemNumber = 7;
    /**
     * Height of one row in pixels; every conversion between offset and row position divides or
     * multiplies by it.
     */
    private int unitHeight;
    private int lineColor = 0xFFE6E6E6;
    private float lineHeight;
    private int normalTextColor = 0xFF999999;
    private float normalTextSize;
    private int selectedTextColor = 0xFF333333;
    private float selectedTextSize;
    /**
     * End colours of the fades above and below the selection band; the dark one sits at the outer
     * edges.
     */
    private int maskDarkColor = 0xF0FFFFFF;
    private int maskLightColor = 0x00FFFFFF;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * 滚动位置（像素）：选中第 i 项时为 i * unitHeight；循环模式下可超出范围
     */
    private int offset = 0;
    /**
     * Changed only when a scroll settles or by setDefault, and reset to 0 by new data.
     */
    private int selectedIndex = 0;
    private float lastY;
    private float downY;
    private boolean isDragging = false;
    /**
     * True while the scroller runs the final snap onto a row, so its end calls finishSelect rather
     * than settle again.
     */
    private boolean isSettling = false;
    /**
     * Index last sent to selecting, used to skip repeats; new data resets it to -1 so the first
     * centred item is reported again.
     */
    private int lastReportedSelecting = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unitHeight = dp(context, 40);
        lineHeight = dp(context, 1);
        normalTextSize = sp(context, 15);
        selectedTextSize = sp(context, 17);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
            isCyclic = a.getBoolean(R.styleable.WheelView_isCyclic, isCyclic);
            isEnable = a.getBoolean(R.styleable.WheelView_isEnable, isEnable);
            itemNumber = a.getInt(R.styleable.WheelView_itemNumber, itemNumber);
            unitHeight = a.getDimensionPixelSize(R.styleable.WheelView_unitHeight, unitHeight);
            lineColor = a.getColor(R.styleable.WheelView_lineColor, lineColor);
            lineHeight = a.getDimension(R.styleable.WheelView_lineHeight, lineHeight);
            normalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, normalTextColor);
            normalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, normalTextSize);
            selectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, selectedTextColor);
            selectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, selectedTextSize);
            maskDarkColor = a.getColor(R.styleable.WheelView_maskDarkColor, maskDarkColor);
            maskLightColor = a.getColor(R.styleable.WheelView_maskLightColor, maskLightColor);
            a.recycle();
        }
        // The centre row needs the same number of rows above and below, so the count is forced odd
        // and at least 3: 4 becomes 5, and 2 becomes 3.
        if (itemNumber < 3) {
            itemNumber = 3;
        }
        if (itemNumber % 2 == 0) {
            itemNumber++;
        }
        // A zero or negative height from XML would make every division by unitHeight meaningless,
        // so the default is restored.
        if (unitHeight <= 0) {
            unitHeight = dp(context, 40);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineHeight);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    // ------------------------------------------------------------------ public API

    /**
     * 是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        this.isCyclic = cyclic;
        // Drops any wrapped offset so the wheel shows selectedIndex at its plain position in
        // either mode.
        offset = selectedIndex * unitHeight;
        invalidate();
    }

    /**
     * 设置数据，选中第一项
     */
    public void setData(ArrayList<String> data) {
        // Relayouts as well as redraws; neither this nor refreshData calls endSelect.
        replaceData(data);
        requestLayout();
    }

    /**
     * 替换数据，选中第一项（不回调）
     */
    public void refreshData(ArrayList<String> data) {
        replaceData(data);
        invalidate();
    }

    /**
     * 设置默认选中项，并回调 endSelect
     */
    public void setDefault(int index) {
        if (itemList.isEmpty()) {
            return;
        }
        // Stops any fling or snap so its end cannot replace the chosen item.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // The index is clamped, so 99 on a 5-item list selects item 4, and -3 selects item 0.
        selectedIndex = Math.max(0, Math.min(itemList.size() - 1, index));
        offset = selectedIndex * unitHeight;
        invalidate();
        if (onSelectListener != null) {
            onSelectListener.endSelect(selectedIndex, itemList.get(selectedIndex));
        }
    }

    /**
     * 设置监听；已有数据时立即回调 endSelect 报告当前选中项
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        if (onSelectListener != null && !itemList.isEmpty()) {
            onSelectListener.endSelect(selectedIndex, itemList.get(selectedIndex));
        }
    }

    // ------------------------------------------------------------------ internals

    private void replaceData(ArrayList<String> data) {
        // A running fling would keep moving the offset over the new list, so it is stopped first.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        itemList.clear();
        if (data != null) {
            itemList.addAll(data);
        }
        selectedIndex = 0;
        offset = 0;
        lastReportedSelecting = -1;
        isSettling = false;
    }

    private int indexAt(int position) {
        int size = itemList.size();
        if (size == 0) {
            return -1;
        }
        if (isCyclic) {
            // The double modulo keeps negative positions in range: position -1 with 5 items gives
            // ((-1 % 5) + 5) % 5 = 4. Non-cyclic wheels get -1 outside the list.
            return ((position % size) + size) % size;
        }
        return (position < 0 || position >= size) ? -1 : position;
    }

    private int minOffset() {
        // Half of the int range leaves room for offset + dy and target sums without overflow,
        // while acting as no limit.
        return isCyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        // This is the last item's offset; with no items it is max(0, -unitHeight) = 0.
        return isCyclic ? Integer.MAX_VALUE / 2 : Math.max(0, (itemList.size() - 1) * unitHeight);
    }

    private void scrollByPixels(int dy) {
        offset = Math.max(minOffset(), Math.min(maxOffset(), offset + dy));
        reportSelecting();
        invalidate();
    }

    private void reportSelecting() {
        // Rounding picks the row whose centre is nearest the middle: offset 70 with unitHeight 40
        // is 1.75, so position 2 is centred.
        int index = indexAt(Math.round(offset / (float) unitHeight));
        if (index >= 0 && index != lastReportedSelecting) {
            lastReportedSelecting = index;
            if (onSelectListener != null) {
                onSelectListener.selecting(index, itemList.get(index));
            }
        }
    }

    /**
     * 回到最近的一项
     */
    private void settle() {
        // Snaps to the nearest row offset: offset 190 with unitHeight 120 gives round(1.58) = 2
        // and target 240. Clamping keeps non-cyclic wheels on the list.
        int target = Math.round(offset / (float) unitHeight) * unitHeight;
        target = Math.max(minOffset(), Math.min(maxOffset(), target));
        // Already on a row: the choice is reported at once instead of running a zero-length
        // animation.
        if (target == offset) {
            finishSelect();
        } else {
            isSettling = true;
            // The scroller runs on the y axis only; computeScroll copies its y into offset.
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
        }
    }

    private void finishSelect() {
        isSettling = false;
        int position = Math.round(offset / (float) unitHeight);
        int index = indexAt(position);
        // With an empty list indexAt gives -1, and nothing is selected or reported.
        if (index < 0) {
            return;
        }
        selectedIndex = index;
        // keep the offset small on cyclic wheels
        offset = isCyclic ? index * unitHeight : position * unitHeight;
        invalidate();
        if (onSelectListener != null) {
            onSelectListener.endSelect(index, itemList.get(index));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame copies the scroller's y into offset and reports a newly centred item.
            offset = scroller.getCurrY();
            reportSelecting();
            postInvalidateOnAnimation();
            // A fling's end is followed by settle to snap to a row; a snap's end (isSettling)
            // reports the final choice.
            if (scroller.isFinished()) {
                if (isSettling) {
                    finishSelect();
                } else {
                    settle();
                }
            }
        } else if (isSettling) {
            finishSelect();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for exactly itemNumber rows plus padding, so 7 rows of 40dp ask for 280dp;
        // resolveSize lets the parent spec cap or fix that.
        int desiredHeight = unitHeight * itemNumber + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerY = height / 2f;
        int centerPosition = Math.round(offset / (float) unitHeight);
        // One extra row on each side is drawn so rows sliding in at the edges show while
        // scrolling: 7 rows draw positions centre-4 through centre+4.
        int half = itemNumber / 2 + 1;
        for (int p = centerPosition - half; p <= centerPosition + half; p++) {
            int index = indexAt(p);
            // Non-cyclic wheels skip positions before the first item or after the last, leaving
            // those rows blank.
            if (index < 0) {
                continue;
            }
            // Screen centre of position p; the row at offset / unitHeight lands exactly on
            // centerY.
            float itemCenter = centerY + p * unitHeight - offset;
            float distance = Math.abs(itemCenter - centerY) / unitHeight;
            // Only the row within half a row of the centre uses the selected size and colour.
            boolean selected = distance < 0.5f;
            textPaint.setTextSize(selected ? selectedTextSize : normalTextSize);
            textPaint.setColor(selected ? selectedTextColor : normalTextColor);
            // Text wider than the padded width is cut with an ellipsis at the end.
            String text = TextUtils.ellipsize(itemList.get(index), textPaint,
                    width - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END).toString();
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyphs vertically on itemCenter.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, width / 2f, baseline, textPaint);
        }
        // selection lines
        float top = centerY - unitHeight / 2f;
        float bottom = centerY + unitHeight / 2f;
        canvas.drawLine(0, top, width, top, linePaint);
        canvas.drawLine(0, bottom, width, bottom, linePaint);
        // fade masks above and below the selection
        maskPaint.setShader(new LinearGradient(0, 0, 0, top, maskDarkColor, maskLightColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, top, maskPaint);
        maskPaint.setShader(new LinearGradient(0, bottom, 0, height, maskLightColor, maskDarkColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bottom, width, height, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels fall back to View's handling and never start a scroll.
        if (!isEnable || itemList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling or snap where it is, and the finger takes over from
                // there.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                isSettling = false;
                downY = lastY = event.getY();
                isDragging = false;
                // Keeps a scrolling parent from taking the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // A finger moving up gives positive dy and moves on to later items. dy is
                    // truncated, and lastY moves by the same amount so the fraction carries: lastY
                    // 100 and y 97.6 scroll 2 and leave lastY at 98.
                    int dy = (int) (lastY - y);
                    scrollByPixels(dy);
                    lastY -= dy;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // A finger moving down has positive velocity and must lower offset, hence
                        // -velocity; when the fling ends, computeScroll calls settle.
                        scroller.fling(0, offset, 0, -velocity, 0, 0, minOffset(), maxOffset());
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    // a tap above or below the centre moves that item into the centre
                    int steps = Math.round((event.getY() - getHeight() / 2f) / unitHeight);
                    if (steps != 0) {
                        int target = Math.max(minOffset(), Math.min(maxOffset(), offset + steps * unitHeight));
                        // Marked as a snap so its end calls finishSelect directly.
                        isSettling = true;
                        scroller.startScroll(0, offset, 0, target - offset, 200);
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                    // Lets click listeners and accessibility see the tap.
                    performClick();
                }
                isDragging = false;
                releaseVelocityTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                releaseVelocityTracker();
                // A cancelled drag still ends on a row, with a report.
                settle();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private static int dp(Context context, float dp) {
        // Truncates to whole pixels; sp keeps the fraction for text sizes.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static float sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}

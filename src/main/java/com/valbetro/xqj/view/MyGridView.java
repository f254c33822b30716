package com.valbetro.xqj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that measures to the full height of its rows, so it can sit inside a ListView row or
 * a ScrollView without scrolling itself. A tap on empty grid space (no cell under the finger) is
 * reported to the OnTouchInvalidPositionListener when one is set.
 */
public class MyGridView extends GridView {

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    private boolean touchDownOnEmptySpace;

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent the action of the touch (MotionEvent.ACTION_UP for a tap)
         * @return true when the touch was handled
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Largest size AT_MOST accepts: the grid takes the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchInvalidPositionListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            touchDownOnEmptySpace = position == INVALID_POSITION;
        }
        if (!touchDownOnEmptySpace) {
            return super.onTouchEvent(event);
        }
        // Empty space: keep the gesture (so the UP arrives here) and report the tap on UP.
        if (action == MotionEvent.ACTION_UP) {
            return onTouchInvalidPositionListener.onTouchInvalidPosition(action);
        }
        return action != MotionEvent.ACTION_CANCEL;
    }
}

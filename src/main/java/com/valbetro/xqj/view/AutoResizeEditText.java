/*
 * An EditText whose height is recomputed after the normal measure pass to fit exactly its laid-out
 * lines plus top and bottom padding, while the measured width is kept.
 */
package com.valbetro.xqj.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.EditText;

public class AutoResizeEditText extends EditText {
    public AutoResizeEditText(Context context) {
        super(context);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Before the first layout pass there is no Layout, so the height from super is kept.
        if (layout != null) {
            int lastLine = layout.getLineCount();
            // Passing the line count gives the bottom of the last line, which is the total text
            // height; for example, three lines of 40px give 120.
            int top = layout.getLineTop(lastLine);
            int newHeight = top + getPaddingBottom() + getPaddingTop();
            setMeasuredDimension(getMeasuredWidth(), newHeight);
        }
    }
}

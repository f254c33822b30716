package com.valbetro.xqj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字：单行文字从右向左循环滚动。
 * The text is drawn here, not by TextView: setTextSize takes pixels (setTextSize(40) is a 40px
 * line), setTextColor sets the drawn colour, setScrollSpeed sets the pixels moved per frame.
 * Scrolling runs whenever the view is shown with text; startScroll restarts it from the right
 * edge and stopScroll halts it.
 */
public class MarqueeTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scrollSpeed = 1f;
    private float textX = 0f;
    private boolean isScrolling = true;
    private boolean started = false;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
    }

    /**
     * 文字大小（像素）
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (paint != null) {
            paint.setTextSize(size);
        }
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (paint != null) {
            paint.setColor(color);
        }
        invalidate();
    }

    /**
     * 滚动速度（每帧移动的像素）
     */
    public void setScrollSpeed(float speed) {
        this.scrollSpeed = speed;
    }

    /**
     * 从右侧重新开始滚动
     */
    public void startScroll() {
        textX = getWidth();
        started = true;
        isScrolling = true;
        invalidate();
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        isScrolling = false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // new text enters from the right edge
        started = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!started) {
            textX = w;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // background and drawables are drawn by View; the text is drawn here
        String text = getText() == null ? "" : getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if (!started) {
            textX = getWidth();
            started = true;
        }
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, textX, baseline, paint);
        if (isScrolling && getVisibility() == VISIBLE) {
            textX -= scrollSpeed;
            if (textX < -textWidth) {
                textX = getWidth();
            }
            postInvalidateOnAnimation();
        }
    }
}

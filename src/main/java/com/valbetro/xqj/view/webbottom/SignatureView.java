/*
 * Records finger strokes. The stroke in progress lives in a Path that is drawn live, and on lift
 * it is burned into an offscreen ARGB bitmap the size of the view. onDraw paints the bitmap first
 * and then the live path on top. getSignatureBitmap lays the bitmap over white. clear erases both
 * the bitmap and the path and sets the blank flag again.
 */
package com.valbetro.xqj.view.webbottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指书写黑色笔迹。
 * getSignatureBitmap gives the handwriting on a white background at the view's size, isBlank
 * tells whether anything has been written, clear wipes the pad.
 */
public class SignatureView extends View {

    /**
     * The same paint draws the live path, the burned strokes and tap dots: black, with round joins
     * and caps, 3 dp wide.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Null until the view first gets a non-zero size. A stroke that ends before then is shown
     * while drawing but is not kept.
     */
    private Bitmap strokeBitmap;
    private Canvas strokeCanvas;
    private float lastX;
    private float lastY;
    /**
     * Becomes false on the first move or lift. Only clear sets it back to true.
     */
    private boolean isBlank = true;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, because createBitmap rejects a zero width or height.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The old ink is copied to the top-left of the new bitmap, so it survives a resize.
        // Anything beyond a smaller new size is cut off.
        Bitmap old = strokeBitmap;
        strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        strokeCanvas = new Canvas(strokeBitmap);
        if (old != null) {
            strokeCanvas.drawBitmap(old, 0, 0, null);
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the move events in the middle of a
                    // stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Curves through midpoints, using the previous point as the control and the
                // midpoint as the end. From (0,0) to (10,4), the curve ends at (5,2), which
                // smooths the line.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                isBlank = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Extends the path to the lift point before it is burned into the bitmap.
                path.lineTo(x, y);
                if (strokeCanvas != null) {
                    strokeCanvas.drawPath(path, paint);
                }
                // a tap leaves a dot
                if (strokeCanvas != null && x == lastX && y == lastY) {
                    strokeCanvas.drawPoint(x, y, paint);
                }
                isBlank = false;
                // Reset after burning, so onDraw does not draw the same stroke twice.
                path.reset();
                invalidate();
                // Lets an OnClickListener run after each finished stroke.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is discarded without being burned in, and isBlank is left
                // unchanged.
                path.reset();
                invalidate();
                return true;
            default:
                // Returning true for every action keeps this view receiving the rest of the
                // gesture.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 签名图片（白底）
     */
    public Bitmap getSignatureBitmap() {
        // Uses at least 1x1, so this works before layout, when the size is still zero.
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, null);
        }
        return bitmap;
    }

    /**
     * 是否还没有签名
     */
    public boolean isBlank() {
        return isBlank;
    }

    /**
     * 清除签名
     */
    public void clear() {
        path.reset();
        if (strokeBitmap != null) {
            // Erased to transparent, so the view background shows through again. The white is only
            // added in getSignatureBitmap.
            strokeBitmap.eraseColor(Color.TRANSPARENT);
        }
        isBlank = true;
        invalidate();
    }
}

/*
 * Shows a drawable that the user can pinch-zoom, double-tap-zoom and pan. The drawn matrix is
 * baseMatrix, which fits and centres the drawable in the padded area, followed by suppMatrix,
 * which holds the user's zoom and pan in view pixels. Every gesture changes suppMatrix and then
 * goes through checkBoundsAndApply, which clamps the image position and pushes the combined matrix
 * to the view. Any new image or new view size clears the zoom. onTouchEvent also decides on each
 * event whether the parent may intercept the gesture.
 */
package com.valbetro.xqj.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放图片：双指缩放、双击放大/还原、放大后拖动。
 * The image starts fitted and centred. While it is zoomed and can still move in the drag
 * direction the gesture stays here; at an edge (or unzoomed) a horizontal swipe goes to the
 * enclosing ViewPager, so pages still turn.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Upper limit for the suppMatrix scale, where 1 means the fitted size.
     */
    private static final float MAX_SCALE = 4.0f;
    private static final float DOUBLE_TAP_SCALE = 2.0f;

    /**
     * Each gesture changes only suppMatrix. drawMatrix is scratch space that is rebuilt as base
     * then supp before each use.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues in getScale.
     */
    private final float[] values = new float[9];
    /**
     * Shared result of getDisplayRect. The next call overwrites it.
     */
    private final RectF rect = new RectF();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Average position of all pointers in the previous event. Pan deltas are measured from it.
     */
    private float lastX;
    private float lastY;
    /**
     * When the pointer count changes, lastX and lastY restart at the new average, so adding or
     * lifting a finger does not make the image jump.
     */
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Zoom in only while below MAX_SCALE and zoom out only while above 1. Past either
                // limit the gesture is used up without changing the matrix.
                if ((scale < MAX_SCALE && factor > 1f) || (scale > 1f && factor < 1f)) {
                    // Clamp and rescale the factor. For example, at scale 3.5 with factor 1.5 the
                    // target 5.25 is clamped to 4, so the applied factor is 4/3.5, about 1.14.
                    float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                    factor = target / scale;
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkBoundsAndApply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The 1.01 margin absorbs float drift around 1. At 1 the tap zooms to 2 about the
                // tap point; at 3 the factor is 1/3 back to fitted, and checkBoundsAndApply then
                // recentres.
                float target = scale > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkBoundsAndApply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps arrive here only once they cannot become a double tap, so click
                // listeners do not fire on a double-tap zoom.
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // always matrix: the zoom owns the image matrix
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable has a different intrinsic size, so the fit is recomputed and any zoom is
        // dropped.
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * 还原：图片按比例居中显示
     */
    private void resetZoom() {
        // The ImageView constructor can set a drawable before the fields of this class are
        // initialised.
        if (suppMatrix == null) {
            // called from the super constructor
            return;
        }
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, no layout yet or no intrinsic size, baseMatrix stays identity.
        if (d == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, dw, dh);
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight);
        // CENTER keeps the aspect ratio. For example, 1000x500 in a 400x400 area scales by 0.4 to
        // 400x200 and is offset 100 down.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // suppMatrix only ever gets uniform scales and translations, so MSCALE_X is the zoom
        // level.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable bounds through the combined matrix, giving the on-screen image
        // rectangle in view coordinates.
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the image over the view: centred when smaller, edges not pulled inside when larger.
     */
    private void checkBoundsAndApply() {
        RectF r = getDisplayRect();
        if (r != null) {
            float dx = 0;
            float dy = 0;
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            // An axis that fits is centred: a 300 wide image in a 400 wide view at left 0 gets dx
            // 50. An axis that is larger has its gap closed: a left edge at 30 gets dx -30.
            if (r.width() <= viewWidth) {
                dx = (viewWidth - r.width()) / 2f - r.left;
            } else if (r.left > 0) {
                dx = -r.left;
            } else if (r.right < viewWidth) {
                dx = viewWidth - r.right;
            }
            if (r.height() <= viewHeight) {
                dy = (viewHeight - r.height()) / 2f - r.top;
            } else if (r.top > 0) {
                dy = -r.top;
            } else if (r.bottom < viewHeight) {
                dy = viewHeight - r.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Whether the zoomed image can still move horizontally in the direction of dx.
     */
    private boolean canPanHorizontally(float dx) {
        RectF r = getDisplayRect();
        // Not zoomed means nothing to pan, so horizontal swipes go to the parent.
        if (r == null || getScale() <= 1.01f) {
            return false;
        }
        if (dx > 0) {
            // A positive dx moves the image right, which needs the left edge still off screen. The
            // 0.5 px margin keeps rounding from counting as room.
            return r.left < -0.5f;
        } else if (dx < 0) {
            return r.right > getWidth() + 0.5f;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        // The pointers' average is the pan position, so a two-finger move pans too.
        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Zoomed at touch-down keeps the parent from stealing the drag; unzoomed
                    // leaves the parent free to take a swipe.
                    parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = x - lastX;
                float dy = y - lastY;
                // Panning is skipped during a pinch, since the scale listener moves the image
                // then.
                if (!scaleDetector.isInProgress() && getScale() > 1.01f) {
                    boolean mostlyHorizontal = Math.abs(dx) > Math.abs(dy);
                    // Only a one-finger, mostly horizontal move with no room left is handed over.
                    // The delta is not applied in that case.
                    if (mostlyHorizontal && !canPanHorizontally(dx) && pointerCount == 1) {
                        // at the edge: let the pager take the swipe
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        suppMatrix.postTranslate(dx, dy);
                        checkBoundsAndApply();
                    }
                } else if (parent != null && pointerCount > 1) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forces the next gesture's first event to reset lastX and lastY.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Always consumes the event so that the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

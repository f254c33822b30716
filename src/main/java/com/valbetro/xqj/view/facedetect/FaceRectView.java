/*
 * Keeps a list of rectangles in view coordinates and strokes each one as a 2 dp green outline
 * whenever the view draws. drawFaceBorder replaces the whole list and clearBorder empties it. Both
 * lock the list and call postInvalidate, so they can be called off the UI thread. onDraw holds the
 * same lock while it iterates, so a frame never sees a half-replaced list.
 */
package com.valbetro.xqj.view.facedetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸框：画在预览上方的人脸边框。
 */
public class FaceRectView extends View {

    /**
     * Set up once in the constructor as a stroke-only paint, so the boxes are outlines and never
     * filled.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> rects = new ArrayList<>();

    public FaceRectView(Context context) {
        this(context, null);
    }

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
    }

    /**
     * 画人脸框（视图坐标）
     */
    public void drawFaceBorder(List<RectF> faceRects) {
        synchronized (rects) {
            // Clearing before adding means that a null or empty argument removes every box.
            rects.clear();
            if (faceRects != null) {
                rects.addAll(faceRects);
            }
        }
        postInvalidate();
    }

    /**
     * 清除人脸框
     */
    public void clearBorder() {
        synchronized (rects) {
            rects.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (rects) {
            for (RectF rect : rects) {
                // The rectangles are drawn as given, with no scaling, so callers must already have
                // mapped them into this view's coordinates.
                canvas.drawRect(rect, paint);
            }
        }
    }
}

/*
 * Draws a horizontal row of steps from a list of StepBean items, one equal-width column per step.
 * Each column gets a filled dot, a halo ring or translucent disc, a dashed connector to the next
 * column, an optional icon, and up to two centered text lines. setStepBeanList and onMeasure share
 * itemWidth and roundX, and each recomputes them from the last measured width and the list size;
 * onDraw reads both on every pass.
 */
package com.valbetro.xqj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.valbetro.xqj.entity.StepBean;
import com.valbetro.xqj.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StepViews extends View {

    private List<StepBean> stepBeanList = new ArrayList<StepBean>();

    /**
     * Starts in dp; init converts this and the other size fields once through DensityUtil.dip2px,
     * so after construction they hold converted values.
     */
    private int roundSize = 8;//圆点默认直径大小
    private int haloRoundSize = 0;//圆点光晕默认直径大小
    private int haloThickness = 1;//圆点光晕线宽
    private int haloAlpha = 50;//圆点光晕透明度
    private int haloWidth = 3;//光晕宽度
    private int textSize = 12;//文字大小
    private int lineHeight = 1;//间隔线的高度
    private int startX = 0;//开始的X坐标
    private int startY = 10;//开始的Y坐标
    private int itemWidth = 0;//每个item的宽度
    /**
     * Nothing in this class assigns it, so the halo branch in onDraw follows whatever this field
     * holds.
     */
    private int roundType = 0;//默认空心圆点(0空心1实心)

    private int roundX = 0;//圆心X坐标
    private int roundY = 0;//圆心Y坐标
    private int bigRoundSize = 15;//大圆点默认直径大小

    private Paint mPaint;
    private Paint mLinePaint;//线
    private TextPaint mTextPaint;//字
    private int mCurrViewWidth;//当前控件宽度
    private int mCurrViewHeight;//当前控件高度


    public StepViews(Context context) {
        super(context);
        init(context);
    }

    public StepViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化数据
     */
    private void init(Context context) {
        roundSize = DensityUtil.dip2px(context, roundSize);//设置默认圆点大小,该默认大小是以dp为单位
        haloWidth = DensityUtil.dip2px(context, haloWidth);
        // Halo diameter is the dot plus a halo band on each side; for example, a converted
        // roundSize of 8 and haloWidth of 3 give 14.
        haloRoundSize = roundSize + haloWidth * 2;

        bigRoundSize = DensityUtil.dip2px(context, bigRoundSize);//设置默认圆点大小,该默认大小是以dp为单位
        // Every column shares this vertical center, placed half a big dot below the converted top
        // offset.
        roundY = DensityUtil.dip2px(context, startY) + bigRoundSize / 2;

        haloThickness = DensityUtil.dip2px(context, haloThickness);
        lineHeight = DensityUtil.dip2px(context, lineHeight);//设置默认线宽,该默认大小是以dp为单位
        textSize = DensityUtil.dip2px(context, textSize);//设置默认文字大小,该默认大小是以dp为单位

        mPaint = new Paint();//创建画笔
        mPaint.setAntiAlias(true);//抗锯齿

        mLinePaint = new Paint();//创建画笔
        mLinePaint.setStrokeWidth(lineHeight);//Paint线宽
        // The connector pattern is a dash and a gap that are each three line widths long.
        DashPathEffect effects = new DashPathEffect(new float[]{lineHeight * 3, lineHeight * 3}, 0);
        mLinePaint.setPathEffect(effects);

        mTextPaint = new TextPaint();// 创建画笔
        mTextPaint.setAntiAlias(true);// 抗锯齿
        mTextPaint.setTextSize(textSize);// 画笔的字体大小
        mTextPaint.setTypeface(Typeface.SANS_SERIF);// 画笔的字体
        mTextPaint.setFakeBoldText(false);// 粗体
    }

    public void setStepBeanList(List<StepBean> stepBeanList) {
        if (stepBeanList != null) {
            this.stepBeanList = stepBeanList;
        }
        // itemWidth comes from the measured width and is computed again in onMeasure. An empty
        // list keeps the previous itemWidth and avoids dividing by zero; a null list keeps the
        // current list.
        if (this.stepBeanList.size() > 0) {
            // Integer division; for example, a measured width of 300 with 3 steps gives 100, and
            // any remainder is left unused at the right edge.
            itemWidth = mCurrViewWidth / this.stepBeanList.size();//每个item的宽度
        }
        // Each column's center x is roundX plus itemWidth times its index; with itemWidth 100 and
        // a converted bigRoundSize of 15, roundX is 50 - 7 = 43.
        roundX = itemWidth / 2 - bigRoundSize / 2;//圆心X坐标
        invalidate();//进行界面刷新
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //记录测量后的宽和高
        mCurrViewWidth = getMeasuredWidth();
        mCurrViewHeight = getMeasuredHeight();
        // Skipped for an empty list, so itemWidth and roundX keep their earlier values and no
        // division by zero occurs.
        if (this.stepBeanList.size() > 0) {
            itemWidth = mCurrViewWidth / this.stepBeanList.size();//每个item的宽度
            roundX = itemWidth / 2 - bigRoundSize / 2;//圆心X坐标
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < stepBeanList.size(); i++) {

            // setColor replaces the alpha as well, and the style is reset to FILL just after.
            // Together they clear the stroke or alpha left by the previous item's halo.
            mPaint.setColor(stepBeanList.get(i).getLineColor());// 画笔的颜色
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawOval(new RectF(roundX - roundSize / 2 + itemWidth * i, roundY - roundSize / 2,
                            roundX + roundSize / 2 + itemWidth * i, roundY + roundSize / 2),
                    mPaint);

            // Type 0 outlines the halo as a ring of haloThickness; any other value fills it with
            // the same color at alpha haloAlpha over the dot.
            if (roundType == 0) {
                mPaint.setStyle(Paint.Style.STROKE);   //设置空心效果
                mPaint.setStrokeWidth(haloThickness);
            } else {
                mPaint.setAlpha(haloAlpha);    //设置透明度
            }

            //画圆(光晕)
            canvas.drawOval(new RectF(
                            roundX - haloRoundSize / 2 + itemWidth * i, roundY - haloRoundSize / 2,
                            roundX + haloRoundSize / 2 + itemWidth * i, roundY + haloRoundSize / 2),
                    mPaint);

            //画线
            if (i < stepBeanList.size() - 1) {
                // The dash takes the next step's color and runs from this halo's right edge to the
                // next halo's left edge; with roundX 43, itemWidth 100 and a halo of 14, step 0's
                // dash spans x 50 to 136.
                mLinePaint.setColor(stepBeanList.get(i + 1).getLineColor());// 画笔的颜色
                canvas.drawLine(
                        roundX + haloRoundSize / 2 + itemWidth * i,
                        roundY,
                        roundX + haloRoundSize / 2 + itemWidth * (i + 1) - haloRoundSize,
                        roundY, mLinePaint);
            }
            //画图片
            if (stepBeanList.get(i).isImg()) {
                // The icon is decoded on each draw and drawn centered on the dot at its natural
                // pixel size.
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), stepBeanList.get(i).getIcon());
                int bitW = bitmap.getWidth();
                int bitH = bitmap.getHeight();
                Rect srcRect = new Rect(0, 0, bitW, bitH);//选取Bitmap中被显示的部分
                Rect desRect = new Rect(roundX - bitW / 2 + itemWidth * i, roundY - bitH / 2,
                        roundX + bitW / 2 + itemWidth * i, roundY + bitH / 2);//BItmap在Canvas中的位置和大小
                canvas.drawBitmap(bitmap, srcRect, desRect, null);
            }

            // Stays 0 when the name is null, so the time line is then placed from the top of the
            // view instead of below the name.
            int nameTopHeight = 0;
            //画名称第一行
            if (stepBeanList.get(i).getName() != null) {
                mTextPaint.setColor(stepBeanList.get(i).getNameColor());// 画笔的颜色
                // The baseline sits one big-dot diameter below the dot center, plus the name's own
                // glyph height.
                nameTopHeight = roundY + bigRoundSize + getTextHeight(stepBeanList.get(i).getName(), mTextPaint);
                canvas.drawText(stepBeanList.get(i).getName(),
                        roundX - getTextWidth(stepBeanList.get(i).getName(), mTextPaint) / 2 + itemWidth * i, nameTopHeight, mTextPaint);
            }

            //画时间第2行
            if (stepBeanList.get(i).getTime() != null) {
                mTextPaint.setColor(stepBeanList.get(i).getTimeColor());// 画笔的颜色

                canvas.drawText(stepBeanList.get(i).getTime(),
                        roundX - getTextWidth(stepBeanList.get(i).getTime(), mTextPaint) / 2 + itemWidth * i,
                        nameTopHeight + getTextHeight(stepBeanList.get(i).getTime(), mTextPaint) * 2, mTextPaint);
            }
        }
    }

    /**
     * 获取文本的高度
     */
    private int getTextHeight(String str, Paint paint) {
        // 文本
        String testString = str;
        // 文本的大小范围
        Rect bounds;

        if (testString == null) {
            return 0;
        }

        bounds = new Rect();

        // 获取文本的大小范围
        paint.getTextBounds(testString, 0, testString.length(), bounds);
        // Height of the tight glyph bounds for this string, so strings with different letters can
        // measure differently.
        return bounds.height();
    }

    /**
     * 获取文本的宽度
     */
    private int getTextWidth(String str, Paint paint) {
        // 文本
        String testString = str;
        // 文本的大小范围
        Rect bounds;

        if (testString == null) {
            return 0;
        }

        bounds = new Rect();

        //获取文本的大小范围
        paint.getTextBounds(testString, 0, testString.length(), bounds);
        // Width of the tight glyph bounds, used above to center each text line under the dot.
        return bounds.width();
    }
}

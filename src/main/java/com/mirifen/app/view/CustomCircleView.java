/*
 * Draws a filled colored disc with a thin gray outline, both centered in the view. onDraw measures
 * the view once and uses half of the shorter side as the radius. It then paints the disc first and
 * the outline over it, using one shared Paint. setColor changes only the disc color and triggers a
 * redraw.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @des 带颜色的圆
 */

public class CustomCircleView extends View {

    /**
     * Set on the first onDraw from getWidth and getHeight; later draws reuse these values even if
     * the view's size changes.
     */
    private float mRadius;
    private float mViewHeight;
    private float mViewWidth;
    private boolean isInit = false;
    private Paint mPaintBg = new Paint();
    private int mCircleColor1 = Color.parseColor("#B0B1B8");// 外部空心圈的 color
    private int mCircleColor2 = Color.parseColor("#FDE26E"); // 内部实心圆的 color
    private static final float ARC_WIDTH = 4.0f;

    public CustomCircleView(Context context) {
        super(context);
    }

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInit) {
            isInit = true;
            mViewHeight = this.getHeight();
            mViewWidth = this.getWidth();
            // Example: a 100 by 60 view gives radius 30, centered at (50, 30).
            if (mViewHeight >= mViewWidth) {
                mRadius = (mViewWidth / 2);
            } else {
                mRadius = (mViewHeight / 2);
            }
        }
        // The disc is drawn first so the outline stays on top of it.
        drawCircleColor2(canvas);
        drawCircleColor1(canvas);
    }

    /**
     * 外部 空心圈
     *
     * @param canvas
     */
    private void drawCircleColor1(Canvas canvas) {
        mPaintBg.setAntiAlias(true);
        mPaintBg.setColor(mCircleColor1);
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setStyle(Paint.Style.STROKE);
        // Insetting the bounds by ARC_WIDTH puts the outline at the radius minus 4; for the 100 by
        // 60 example the rect is (24, 4, 76, 56), a circle of radius 26.
        RectF arcRectF = new RectF(mViewWidth / 2 - mRadius + ARC_WIDTH, mViewHeight / 2 - mRadius + ARC_WIDTH, mViewWidth / 2 + mRadius - ARC_WIDTH, mViewHeight / 2 + mRadius - ARC_WIDTH); // 圆弧的外接矩形
        canvas.drawArc(arcRectF, 0, 360, false, mPaintBg);
    }

    /**
     * 内部实心圆, 因为 空心比内部大一点, 所以会圈出 空心圈
     *
     * @param canvas
     */
    private void drawCircleColor2(Canvas canvas) {
        mPaintBg.setAntiAlias(true);
        mPaintBg.setColor(mCircleColor2);
        mPaintBg.setStyle(Paint.Style.FILL);
        // The radius minus 6 leaves a 2-pixel gap inside the outline, giving 24 in the example.
        canvas.drawCircle(mViewWidth / 2, mViewHeight / 2, mRadius - ARC_WIDTH - 2, mPaintBg);
    }

    public void setColor(String color) {
        // Accepts colors with or without a '#', so "FDE26E" becomes "#FDE26E"; a null color throws
        // NullPointerException, and Color.parseColor throws IllegalArgumentException for text it
        // cannot parse.
        if (color.contains("#")) {
            mCircleColor2 = Color.parseColor(color);
        } else {
            mCircleColor2 = Color.parseColor("#" + color);
        }
        invalidate();
    }
}

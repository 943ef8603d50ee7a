/*
 * Draws a single rounded bar placed from the PositionData list the navigator hands over in
 * onPositionDataProvide. On each onPageScrolled it takes the entries at position and position + 1,
 * turns each into left and right x values by mode, and blends the two lefts with the start
 * interpolator and the two rights with the end interpolator at positionOffset. The bar is
 * mLineHeight tall, sits mYOffset above the view's bottom, and onDraw paints it after the
 * invalidate. Two interpolators let the edges move at different rates, which stretches the bar
 * mid-scroll.
 */
package com.mirifen.app.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.mirifen.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The app's tab indicator: a rounded line in the tab-indicator colour under the selected title
 * that stretches towards the next title while the pager scrolls (its start eased by the start
 * interpolator, its end by the end one). Mode 0 spans the whole title, 1 the title's text, 2 a
 * fixed line width centred under the title.
 */
public class HXLinePagerIndicator extends View implements IPagerIndicator {

    /**
     * Values of mMode; any other value falls through to the whole-title edges of MODE_MATCH_EDGE.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recomputed in place on each scroll; it stays at 0,0,0,0 until the first onPageScrolled, so
     * nothing shows before then.
     */
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;
    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * Raises the bar from the view's bottom edge by this many pixels.
     */
    protected float mYOffset;

    public HXLinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.base_tab_indicator));
        // Defaults: 3dp tall, 10dp wide in MODE_EXACTLY, and a radius of half the height so the
        // ends are fully round.
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mRoundRadius = mLineHeight / 2;
    }

    public void setMode(int mode) {
        // None of these setters redraws; mode, size and interpolators take effect at the next
        // onPageScrolled, the radius at the next onDraw.
        this.mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.mLineHeight = lineHeight;
    }

    /**
     * Line width in mode 2, px.
     */
    public void setLineWidth(float lineWidth) {
        this.mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        // Null falls back to linear, so getInterpolation can always be called.
        this.mStartInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        this.mEndInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no data there are no titles to follow, so the bar keeps its last place.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = dataAt(position);
        // dataAt clamps, so on the last title next is the same entry and the bar stays put
        // whatever the offset.
        PositionData next = dataAt(position + 1);
        float currentLeft = leftOf(current);
        float nextLeft = leftOf(next);
        float currentRight = rightOf(current);
        float nextRight = rightOf(next);
        // Example with linear interpolators: current left 0, next left 200 and offset 0.25 give a
        // left of 50.
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    private float leftOf(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentLeft;
            case MODE_EXACTLY:
                // Centres a mLineWidth bar in the title: mLeft 100, width() 80 and mLineWidth 30
                // give left 125 here and right 155 in rightOf.
                return data.mLeft + (data.width() - mLineWidth) / 2;
            default:
                return data.mLeft;
        }
    }

    private float rightOf(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentRight;
            case MODE_EXACTLY:
                return data.mLeft + (data.width() + mLineWidth) / 2;
            default:
                return data.mRight;
        }
    }

    private PositionData dataAt(int index) {
        // Limits index to 0..size-1; the caller has already returned on an empty list.
        int clamped = Math.max(0, Math.min(index, mPositionDataList.size() - 1));
        return mPositionDataList.get(clamped);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the given list itself, read on later scrolls; nothing is redrawn here.
        this.mPositionDataList = dataList;
    }
}

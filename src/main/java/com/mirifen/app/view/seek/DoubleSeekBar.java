/*
 * Draws a two-thumb range selector and converts between values and x positions along a track inset
 * by the thumb radius at each end. setRange and setProgress clamp both values into mMin..mMax,
 * order them and space them by at least mMinInterval, then redraw. onTouchEvent picks the thumb
 * nearest the touch-down point into mDragging, moves only that thumb on each move, and clears it
 * on up or cancel. onMeasure reserves the thumb diameter and, when labels are set, one text line
 * below it.
 */
package com.mirifen.app.view.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that pick a range between a minimum and a maximum (for example a
 * price range). Optional tick labels are spread evenly under the bar. Values are reported while
 * dragging and when a drag starts and stops.
 */
public class DoubleSeekBar extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mActiveColor = Color.parseColor("#FF434F");
    private final int mInactiveColor = Color.parseColor("#E5E5E5");

    private float mMin = 0f;
    private float mMax = 100f;
    private float mMinInterval = 0f;
    private float mLeftValue = 0f;
    private float mRightValue = 100f;
    private CharSequence[] mTickMarkTexts;
    private OnSeekListener mSeekListener;

    /**
     * These three sizes are fixed in the constructor from dp and sp, so they follow the screen
     * density.
     */
    private final float mThumbRadius;
    private final float mLineHeight;
    private final float mTextGap;
    /** 0 none, 1 left thumb, 2 right thumb. */
    private int mDragging;

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = dp(11);
        mLineHeight = dp(3);
        mTextGap = dp(8);
        mThumbPaint.setColor(Color.WHITE);
        mThumbBorderPaint.setStyle(Paint.Style.STROKE);
        mThumbBorderPaint.setStrokeWidth(dp(1));
        mThumbBorderPaint.setColor(Color.parseColor("#DDDDDD"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(mLineHeight);
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0f);
    }

    /**
     * @param minInterval the smallest distance allowed between the two values
     */
    public void setRange(float min, float max, float minInterval) {
        // A max not above min becomes min + 1, so mMax - mMin is never zero in xOf and valueOf;
        // setRange(5, 5) gives 5..6.
        if (max <= min) {
            max = min + 1;
        }
        mMin = min;
        mMax = max;
        // The interval is held between 0 and the full span: on 0..100, 150 becomes 100 and -3
        // becomes 0.
        mMinInterval = Math.max(0f, Math.min(minInterval, max - min));
        // Re-applies the current values so they are clamped into the new range and spaced by the
        // new interval.
        setProgress(mLeftValue, mRightValue);
    }

    /**
     * Moves the thumbs to the given values (kept inside the range).
     */
    public void setProgress(float leftValue, float rightValue) {
        // Swapped arguments are accepted: setProgress(80, 20) gives left 20 and right 80.
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        // When too close, right moves to left + interval, capped at mMax, and left is pulled back
        // from it; on 0..100 with interval 10, values 95 and 98 become 90 and 100.
        if (right - left < mMinInterval) {
            right = Math.min(mMax, left + mMinInterval);
            left = right - mMinInterval;
        }
        mLeftValue = left;
        mRightValue = right;
        invalidate();
        if (mSeekListener != null) {
            mSeekListener.onRangeChanged(this, mLeftValue, mRightValue, false);
        }
    }

    /**
     * Labels shown under the bar, spread evenly from its start to its end.
     */
    public void setTickMarkTextArray(CharSequence[] tickMarkTexts) {
        this.mTickMarkTexts = tickMarkTexts;
        // A layout pass is needed because having labels or not changes the measured height.
        requestLayout();
        invalidate();
    }

    public void setSeekListener(OnSeekListener seekListener) {
        this.mSeekListener = seekListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec as given; only the height is computed here.
        float height = mThumbRadius * 2 + getPaddingTop() + getPaddingBottom();
        if (mTickMarkTexts != null && mTickMarkTexts.length > 0) {
            height += mTextGap + mTextPaint.getTextSize();
        }
        // resolveSize keeps an exact height from the parent, or caps ours at an at-most height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    private float lineStart() {
        // Insetting by the radius lets a thumb centre reach either end without the circle leaving
        // the padding.
        return getPaddingLeft() + mThumbRadius;
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float xOf(float value) {
        // Linear map; on 0..100 with the track from 20 to 220, value 25 gives 20 + 0.25 * 200 =
        // 70.
        return lineStart() + (value - mMin) / (mMax - mMin) * (lineEnd() - lineStart());
    }

    private float valueOf(float x) {
        // Inverse of xOf; the divisor is at least 1 before the view has a width, and clamping
        // turns touches beyond the ends into mMin or mMax.
        float fraction = (x - lineStart()) / Math.max(1f, lineEnd() - lineStart());
        return clamp(mMin + fraction * (mMax - mMin));
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + mThumbRadius;
        mLinePaint.setColor(mInactiveColor);
        // The grey full track is drawn first so the active segment between the thumbs covers it.
        canvas.drawLine(lineStart(), centerY, lineEnd(), centerY, mLinePaint);
        float leftX = xOf(mLeftValue);
        float rightX = xOf(mRightValue);
        mLinePaint.setColor(mActiveColor);
        canvas.drawLine(leftX, centerY, rightX, centerY, mLinePaint);
        for (float x : new float[]{leftX, rightX}) {
            // Fill and outline share one radius, one dp under mThumbRadius.
            canvas.drawCircle(x, centerY, mThumbRadius - dp(1), mThumbPaint);
            canvas.drawCircle(x, centerY, mThumbRadius - dp(1), mThumbBorderPaint);
        }
        if (mTickMarkTexts != null && mTickMarkTexts.length > 0) {
            // ascent is negative, so subtracting it puts the top of the text mTextGap below the
            // thumbs.
            float textY = centerY + mThumbRadius + mTextGap - mTextPaint.ascent();
            int count = mTickMarkTexts.length;
            for (int i = 0; i < count; i++) {
                // Labels sit at i / (count - 1) along the track: five labels on a track from 20 to
                // 220 land at 20, 70, 120, 170 and 220; a single label sits at the start.
                float x = count == 1 ? lineStart() : lineStart() + (lineEnd() - lineStart()) * i / (count - 1);
                CharSequence text = mTickMarkTexts[i];
                canvas.drawText(text, 0, text.length(), x, textY, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so the touch goes to the parent.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(mLeftValue));
                float toRight = Math.abs(x - xOf(mRightValue));
                // A touch-down farther than a thumb diameter from both thumbs is not taken, so the
                // rest of that gesture is not delivered here.
                if (Math.min(toLeft, toRight) > mThumbRadius * 2) {
                    return false;
                }
                // On overlapping thumbs, a touch right of them takes the right thumb.
                mDragging = toLeft < toRight || (toLeft == toRight && x < xOf(mLeftValue)) ? 1 : 2;
                // Keeps a scrolling parent from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mSeekListener != null) {
                    mSeekListener.onStartTrackingTouch(this, mDragging == 1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging != 0) {
                    float value = valueOf(x);
                    if (mDragging == 1) {
                        // The dragged thumb stops at the other thumb minus the minimum interval,
                        // so the two never cross.
                        mLeftValue = Math.min(value, mRightValue - mMinInterval);
                    } else {
                        mRightValue = Math.max(value, mLeftValue + mMinInterval);
                    }
                    invalidate();
                    if (mSeekListener != null) {
                        mSeekListener.onRangeChanged(this, mLeftValue, mRightValue, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    boolean isLeft = mDragging == 1;
                    // mDragging is cleared before the listener runs, so any later moves of the
                    // gesture change nothing.
                    mDragging = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (mSeekListener != null) {
                        mSeekListener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Told about the chosen range.
     */
    public interface OnSeekListener {
        /**
         * @param isFromUser true while the user drags, false after setProgress
         */
        void onRangeChanged(DoubleSeekBar view, float leftValue, float rightValue, boolean isFromUser);

        /**
         * isLeft is true when the left thumb was picked on touch-down.
         */
        void onStartTrackingTouch(DoubleSeekBar view, boolean isLeft);

        void onStopTrackingTouch(DoubleSeekBar view, boolean isLeft);
    }
}

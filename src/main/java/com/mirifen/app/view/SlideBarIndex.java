/*
 * Draws 27 labels, # and then A to Z, in equal slices of its padded height, and maps the touch Y
 * to the same slices. mChoose holds the highlighted slice, or -1 when none is chosen. Touch
 * handling updates it and redraws. The listener hears each new letter while the finger is down,
 * and once more on lift or cancel.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical "#, A–Z" index strip. Touching or sliding over it reports the letter under the
 * finger (isTouched true) and, when the finger lifts, the last letter again with isTouched false.
 */
public class SlideBarIndex extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListenner mListener;
    /**
     * -1 means no letter is highlighted. It is set on each new letter and reset when the finger
     * lifts.
     */
    private int mChoose = -1;

    public SlideBarIndex(Context context) {
        this(context, null);
    }

    public SlideBarIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Slice height example: with a 540px height and no padding, each letter gets 20px.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF434F") : Color.parseColor("#666666"));
            // With 20px slices, "A" (i = 1) centres at 30px.
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
            // down until the glyphs centre on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (metrics.ascent + metrics.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // Uses the same slices as onDraw: y = 45 with 20px slices gives index 2, "B".
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        // Clamped so a finger dragged above or below the strip stays on "#" or "Z". For example, y
        // = 600 gives 30, which is clamped to 26.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A down always reports, even on the letter already chosen. A move reports only
                // when the letter changes, so sliding within one slice sends nothing.
                if (index != mChoose || event.getAction() == MotionEvent.ACTION_DOWN) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchLetterChange(true, LETTERS[index]);
                    }
                }
                // Consuming the down is what makes the view receive the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // mChoose >= 0 skips the report when no letter was chosen.
                if (mListener != null && mChoose >= 0) {
                    mListener.onTouchLetterChange(false, LETTERS[mChoose]);
                }
                // Reset after reporting, so the next draw shows no highlight.
                mChoose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Told which letter is under the finger.
     */
    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, String letter);
    }
}

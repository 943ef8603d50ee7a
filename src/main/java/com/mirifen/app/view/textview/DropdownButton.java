/*
 * Keeps two colours in play: mNormalColor, the button's own text colour, and HIGHLIGHT_COLOR, used
 * while checked. setChecked and showColor paint through super.setTextColor, which leaves
 * mNormalColor alone, while the public setTextColor override records its colour as the new normal
 * one. Every path also recolours the ArrowDrawable, an end compound drawable whose triangle flips
 * with setPointUp.
 */
package com.mirifen.app.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A filter button: its text with a small arrow after it. Checked (its drop-down is open) it turns
 * the highlight colour with the arrow pointing up; unchecked it goes back to its own text colour
 * with the arrow pointing down.
 */
public class DropdownButton extends AppCompatTextView {

    protected static final int HIGHLIGHT_COLOR = Color.parseColor("#FF434F");

    private final ArrowDrawable mArrow;
    private int mNormalColor;
    private boolean mChecked;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super has applied the XML attributes, so the normal colour is the one the
        // layout set.
        mNormalColor = getCurrentTextColor();
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mArrow = new ArrowDrawable(size);
        // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set first;
        // the arrow is 8dp square with half that as the gap after the text.
        mArrow.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(size / 2);
        setCompoundDrawablesRelative(null, null, mArrow, null);
        mArrow.setColor(mNormalColor);
    }

    /**
     * Checked while the button's drop-down is open.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Calls super.setTextColor rather than the override, so mNormalColor survives and
        // unchecking restores it.
        super.setTextColor(checked ? HIGHLIGHT_COLOR : mNormalColor);
        mArrow.setColor(checked ? HIGHLIGHT_COLOR : mNormalColor);
        mArrow.setPointUp(checked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setTextColor(int color) {
        mNormalColor = color;
        super.setTextColor(color);
        // mArrow is assigned only after the super constructor returns, so a call made during that
        // constructor finds it null.
        if (mArrow != null) {
            mArrow.setColor(color);
        }
    }

    /**
     * Points the arrow up (true) or down (false).
     */
    protected void setArrowUp(boolean up) {
        mArrow.setPointUp(up);
    }

    /**
     * Colours the text and arrow without changing the button's own colour.
     */
    protected void showColor(int color) {
        // Going through super keeps mNormalColor, so a later setChecked(false) returns to it.
        super.setTextColor(color);
        mArrow.setColor(color);
    }

    protected int getNormalColor() {
        return mNormalColor;
    }

    /**
     * A small filled triangle.
     */
    private static class ArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mSize;
        private boolean mPointUp;

        ArrowDrawable(int size) {
            mSize = size;
        }

        void setColor(int color) {
            // invalidateSelf makes the new colour show without waiting for another redraw.
            mPaint.setColor(color);
            invalidateSelf();
        }

        void setPointUp(boolean pointUp) {
            mPointUp = pointUp;
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            // The triangle fills the middle half of the height: bounds 0..24 px give top 6 and
            // bottom 18; pointing down, its base runs from (0,6) to (24,6) with the tip at
            // (12,18).
            float top = b.top + b.height() * 0.25f;
            float bottom = b.bottom - b.height() * 0.25f;
            // The single Path is reset and rebuilt on each draw rather than allocated anew.
            mPath.reset();
            if (mPointUp) {
                mPath.moveTo(b.left, bottom);
                mPath.lineTo(b.right, bottom);
                mPath.lineTo(b.exactCenterX(), top);
            } else {
                mPath.moveTo(b.left, top);
                mPath.lineTo(b.right, top);
                mPath.lineTo(b.exactCenterX(), bottom);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the triangle covers the bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * The layout builds one Path from its size and corner settings in updatePath, rebuilding it when
 * the size or a radius setter changes it. draw() clips the whole view to this path, then strokes
 * the same path for the outline. Circle mode overrides the per-corner radii.
 */
package com.mirifen.app.view.gcssloop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirifen.app.R;

/**
 * A RelativeLayout with rounded corners (each corner on its own, or a circle) that clips its
 * background and children to that shape and can draw an outline along it.
 * Layout attributes: rcRoundCorner (all corners), rcTopLeftRadius, rcTopRightRadius,
 * rcBottomLeftRadius, rcBottomRightRadius, rcRoundAsCircle, rcStrokeWidth, rcStrokeColor.
 */
public class RCRelativeLayout extends RelativeLayout {

    /** Radii in pixels: top-left, top-right, bottom-right, bottom-left. */
    private final float[] mRadii = new float[4];
    /**
     * When true, the radii are ignored and the shape is the largest centred circle.
     */
    private boolean mRoundAsCircle;
    /**
     * An outline is drawn only when both the stroke width and the stroke colour are non-zero.
     */
    private int mStrokeWidth;
    private int mStrokeColor;
    /**
     * Shared by clipping and stroking; it is stale until updatePath runs for the current size.
     */
    private final Path mClipPath = new Path();
    private final RectF mArea = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        // rcRoundCorner is only the fallback for each corner. With it at 8dp and rcTopLeftRadius
        // at 0, top-left is square and the other three corners are 8dp.
        int all = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_rcRoundCorner, 0);
        mRadii[0] = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_rcTopLeftRadius, all);
        mRadii[1] = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_rcTopRightRadius, all);
        mRadii[2] = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_rcBottomRightRadius, all);
        mRadii[3] = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_rcBottomLeftRadius, all);
        mRoundAsCircle = a.getBoolean(R.styleable.RCRelativeLayout_rcRoundAsCircle, false);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_rcStrokeWidth, 0);
        mStrokeColor = a.getColor(R.styleable.RCRelativeLayout_rcStrokeColor, 0);
        a.recycle();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // A ViewGroup without this can skip draw() entirely, and then neither the clip nor the
        // outline would happen.
        setWillNotDraw(false);
    }

    public void setTopLeftRadius(int radius) {
        mRadii[0] = radius;
        // The path holds the radii, so it must be rebuilt before redrawing.
        updatePath();
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        mRadii[1] = radius;
        updatePath();
        invalidate();
    }

    /**
     * Colour of the outline (drawn when a stroke width is set, 1px otherwise).
     */
    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        // A colour set without a width gets 1px. draw() strokes 2px, and about 1px of that falls
        // inside the clip.
        if (mStrokeWidth == 0) {
            mStrokeWidth = 1;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }

    private void updatePath() {
        mArea.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mRoundAsCircle) {
            // A 200x120 view gets a circle of radius 60 centred at (100, 60).
            float radius = Math.min(mArea.width(), mArea.height()) / 2f;
            mClipPath.addCircle(mArea.centerX(), mArea.centerY(), radius, Path.Direction.CW);
        } else {
            // addRoundRect takes an x and y radius per corner in the order top-left, top-right,
            // bottom-right, bottom-left, so each radius is given twice.
            float[] radii = {mRadii[0], mRadii[0], mRadii[1], mRadii[1], mRadii[2], mRadii[2], mRadii[3], mRadii[3]};
            mClipPath.addRoundRect(mArea, radii, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // The background and children are clipped to the shape, and the canvas state is restored
        // afterwards.
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (mStrokeWidth > 0 && mStrokeColor != 0) {
            // A stroke is centred on the path and the outer half is clipped away. Doubling the
            // width leaves mStrokeWidth visible; 3px becomes a 6px paint with 3px showing inside.
            mStrokePaint.setStrokeWidth(mStrokeWidth * 2f);
            mStrokePaint.setColor(mStrokeColor);
            save = canvas.save();
            canvas.clipPath(mClipPath);
            canvas.drawPath(mClipPath, mStrokePaint);
            canvas.restoreToCount(save);
        }
    }
}

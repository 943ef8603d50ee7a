package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup drawn as a speech bubble next to an anchor view: above it (Gravity.TOP) or below it
 * (Gravity.BOTTOM), with the bubble's arrow at a given distance from its left edge pointing at
 * the anchor.
 */
public class BubblePopupWindow extends PopupWindow {

    private final BubbleLayout mBubbleLayout;

    public BubblePopupWindow(Context context) {
        super(context);
        mBubbleLayout = new BubbleLayout(context);
        setContentView(mBubbleLayout);
        // A transparent background lets the drawn bubble be the only visible shape around the
        // content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * The content shown inside the bubble.
     */
    public void setBubbleView(View view) {
        mBubbleLayout.removeAllViews();
        mBubbleLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Width and height of the popup (pixels or ViewGroup.LayoutParams constants).
     */
    public void setParam(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Shows the bubble above (Gravity.TOP) or below (any other gravity) the anchor.
     *
     * @param bubbleOffset distance of the arrow from the bubble's left edge, in pixels
     */
    public void show(View anchor, int gravity, float bubbleOffset) {
        // Any gravity other than TOP places the bubble below the anchor.
        boolean above = gravity == Gravity.TOP;
        // Above the anchor the arrow goes on the bubble's bottom edge, pointing down at it; below
        // the anchor it goes on the top edge.
        mBubbleLayout.setArrow(above, bubbleOffset);
        if (above) {
            // The height must be known before showing. The bubble is measured against the root
            // view's width with no height limit.
            mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // A positive height from setParam is used as is. WRAP_CONTENT and MATCH_PARENT are
            // negative, so the measured height is used instead.
            int height = getHeight() > 0 ? getHeight() : mBubbleLayout.getMeasuredHeight();
            // showAsDropDown starts below the anchor. For example, with a 40px anchor and a 120px
            // bubble the offset is -160, which puts the bubble right above it.
            showAsDropDown(anchor, 0, -anchor.getHeight() - height);
        } else {
            showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * White rounded bubble with an arrow on its top or bottom edge.
     */
    private static class BubbleLayout extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();
        private final int mArrowHeight;
        private final int mRadius;
        private boolean mArrowAtBottom;
        private float mArrowOffset;

        BubbleLayout(Context context) {
            super(context);
            // Without this, FrameLayout skips onDraw and the bubble would not be painted.
            setWillNotDraw(false);
            mArrowHeight = dp(context, 8);
            mRadius = dp(context, 6);
            mPaint.setColor(Color.WHITE);
            mPaint.setShadowLayer(dp(context, 2), 0, 0, Color.parseColor("#33000000"));
            // A shadow layer on shapes is drawn only by the software renderer on older Android
            // versions.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        void setArrow(boolean arrowAtBottom, float offset) {
            mArrowAtBottom = arrowAtBottom;
            mArrowOffset = offset;
            int padding = dp(getContext(), 4);
            // The arrow's strip is added to the padding on that side so the content never overlaps
            // the arrow.
            setPadding(padding, padding + (arrowAtBottom ? 0 : mArrowHeight), padding, padding + (arrowAtBottom ? mArrowHeight : 0));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float top = mArrowAtBottom ? 0 : mArrowHeight;
            float bottom = getHeight() - (mArrowAtBottom ? mArrowHeight : 0);
            mRect.set(0, top, getWidth(), bottom);
            mPath.reset();
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // Keeps the arrow's base on the straight part of the edge, clear of the rounded
            // corners. The allowed range is 14dp (6 + 8) from either side.
            float x = Math.max(mRadius + mArrowHeight, Math.min(getWidth() - mRadius - mArrowHeight, mArrowOffset));
            if (mArrowAtBottom) {
                mPath.moveTo(x - mArrowHeight, bottom);
                mPath.lineTo(x, getHeight());
                mPath.lineTo(x + mArrowHeight, bottom);
            } else {
                mPath.moveTo(x - mArrowHeight, top);
                mPath.lineTo(x, 0);
                mPath.lineTo(x + mArrowHeight, top);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            super.onDraw(canvas);
        }

        private static int dp(Context context, float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}

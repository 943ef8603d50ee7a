/*
 * Draws divider lines between RecyclerView items and reserves room for them. Each constructor
 * first checks the orientation and loads the theme's list divider drawable; the longer ones then
 * swap in a custom drawable, or add a fill Paint, a height and a side margin. getItemOffsets
 * always reserves mDividerHeight pixels under every item, while onDraw picks one of two private
 * routines by orientation. Each routine walks the attached children and paints with the drawable,
 * the Paint, or both.
 */
package com.mirifen.app.view.itemLine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 绘制分隔线
 */

public class RecycleViewItemLine extends RecyclerView.ItemDecoration {

    /**
     * Set only by the height-and-color constructors; when it is null the loops draw with the
     * drawable alone.
     */
    private Paint mPaint; // Paint实例，用于绘制分隔线
    /**
     * Starts as the theme's list divider and stays null if the theme defines none, in which case
     * the drawing loops skip it.
     */
    private Drawable mDivider; //分隔线图片Drawable

    private int mOrientation; // 线条的方向，水平或垂直

    /**
     * 分隔线高度，默认为1px
     */
    private int mDividerHeight = 1;

    /**
     * 默认线条左右的padding
     */
    private int mPaddingLeftAndRight = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The bottom offset is the same for both orientations and for the last item, so every item
        // gets mDividerHeight pixels of space beneath it.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    /**
     * Holds a single attribute, so index 0 of the TypedArray read from it is the divider drawable.
     */
    private static int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * 使用系统默认的线条资源
     *
     * @param orientation 线条的方向，水平或垂直
     */
    public RecycleViewItemLine(Context context, int orientation) {
        // Only LinearLayoutManager's two orientation constants are accepted; any other value fails
        // here rather than at draw time.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        // The TypedArray must be recycled after use, so the drawable is taken out before
        // recycle().
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 使用自定义图片资源
     *
     * @param orientation     线条的方向，水平或垂直
     * @param resDrawableLine 分隔线drawable资源文件，线条高度取drawable的固有高度
     */
    public RecycleViewItemLine(Context context, int orientation, int resDrawableLine) {
        this(context, orientation);
        // Replaces the theme drawable, and the height then follows the new drawable; if the
        // resource resolves to null, the height stays at 1px.
        mDivider = ContextCompat.getDrawable(context, resDrawableLine);
        if (mDivider != null) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
    }

    /**
     * 使用自定义的线条资源
     *
     * @param orientation  线条的方向，水平或垂直
     * @param height       分隔线高度
     * @param dividerColor 分隔线颜色
     */
    public RecycleViewItemLine(Context context, int orientation, int height, int dividerColor) {
        // The theme divider loaded by the chained constructor stays in mDivider, so both it and
        // the Paint rectangle are drawn over the same bounds, the rectangle on top.
        this(context, orientation);
        mDividerHeight = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 使用自定义的线条资源，可以设置线条左右的padding值
     *
     * @param orientation  线条的方向，水平或垂直
     * @param height       分隔线高度
     * @param dividerColor 分隔线颜色
     * @param margin       线条左右margin
     */
    public RecycleViewItemLine(Context context, int orientation, int height, int dividerColor, int margin) {
        this(context, orientation);
        mDividerHeight = height;
        // The margin is subtracted only in drawHorizontal; upright lines ignore it.
        mPaddingLeftAndRight = margin;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // 绘制分隔线
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }

    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Example: measured width 1080, no padding and margin 30 give a line from x=30 to x=1050.
        int parentLeft = parent.getPaddingLeft() + mPaddingLeftAndRight;
        int parentRight = parent.getMeasuredWidth() - parent.getPaddingRight() - mPaddingLeftAndRight;

        int childCount = parent.getChildCount();
        // Nothing is drawn with zero or one attached child; with two or more, a line goes under
        // every child, the last one included.
        if (childCount > 1) {
            for (int i = 0; i < childCount; i++) { // 遍历摆放分隔线
                View leftChild = parent.getChildAt(i);

                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) leftChild.getLayoutParams();
                // The line starts below the child's bottom margin and runs mDividerHeight pixels
                // down, inside the space getItemOffsets reserved.
                int top = leftChild.getBottom() + lp.bottomMargin;
                int bottom = top + mDividerHeight;

                if (mDivider != null) { // 使用drawable绘制分隔线
                    mDivider.setBounds(parentLeft, top, parentRight, bottom);
                    mDivider.draw(canvas);
                }

                if (mPaint != null) { // 使用自定义Paint对象绘制分隔线
                    canvas.drawRect(parentLeft, top, parentRight, bottom, mPaint);
                }
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Each strip spans the parent's full height inside its top and bottom padding.
        int parentTop = parent.getPaddingTop();
        int parentBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();

        if (childCount > 1) {
            for (int i = 0; i < childCount; i++) { // 遍历摆放分隔线
                View leftChild = parent.getChildAt(i);

                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) leftChild.getLayoutParams();
                // mDividerHeight serves as the strip width here, starting just past the child's
                // right margin.
                int left = leftChild.getRight() + lp.rightMargin;
                int right = left + mDividerHeight;

                if (mDivider != null) { // 使用drawable绘制分隔线
                    mDivider.setBounds(left, parentTop, right, parentBottom);
                    mDivider.draw(canvas);
                }

                if (mPaint != null) { // 使用自定义Paint对象绘制分隔线
                    canvas.drawRect(left, parentTop, right, parentBottom, mPaint);
                }
            }
        }
    }

}

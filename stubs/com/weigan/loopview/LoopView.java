// Stand-in for LoopView (com.weigan.loopview), written from the app's callers.
package com.weigan.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker of strings: the item in the middle (between two lines) is the selected one, the
 * items above and below fade out. Drag or fling it; it settles on the nearest item and then tells
 * the listener if the selection changed.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;

    /** Scroll position in px: selectedIndex * itemHeight when settled. */
    private float offset;
    private int selectedIndex;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextSize(18 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextSize(16 * density);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(density);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        setSelected(Math.min(selectedIndex, Math.max(0, this.items.size() - 1)));
    }

    /**
     * Shows this item selected (without telling the listener).
     */
    public void setInitPosition(int initPosition) {
        setSelected(Math.max(0, Math.min(initPosition, Math.max(0, items.size() - 1))));
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void setSelected(int index) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selectedIndex = index;
        offset = index * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            float distance = Math.abs(y - centerY);
            boolean center = distance < itemHeight / 2;
            Paint paint = center ? centerPaint : outerPaint;
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance / (getHeight() / 2f + itemHeight)));
            paint.setColor(Color.argb(alpha, Color.red(paint.getColor()), Color.green(paint.getColor()), Color.blue(paint.getColor())));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(items.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling carries on for about a fifth of a second's worth of its speed.
                float target = clamp(offset - velocity * 0.2f);
                settle(Math.round(target / itemHeight));
                return true;
            default:
                return true;
        }
    }

    /**
     * Keeps the offset between the first and the last item, so dragging or flinging stops at both
     * ends; the library's LoopView instead loops round from the last item back to the first unless
     * setNotLoop() is called.
     */
    private float clamp(float value) {
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }

    private void settle(final int index) {
        settleAnimator = ValueAnimator.ofFloat(offset, index * itemHeight);
        settleAnimator.setDuration(250);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                boolean changed = index != selectedIndex;
                selectedIndex = index;
                if (changed && listener != null) {
                    listener.onItemSelected(index);
                }
            }
        });
        settleAnimator.start();
    }
}

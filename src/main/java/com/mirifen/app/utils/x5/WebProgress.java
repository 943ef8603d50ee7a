/*
 * Draws a filled bar whose width is the view width times mProgress / 100, with mProgress a float
 * kept between 0 and 100. Animated calls go through animateTo, which cancels any running animator
 * and starts a new one from the current mProgress, so the line continues from where it is. show
 * resets it to an empty, visible line; hide animates to 100, then fades the view out and resets it
 * for the next show.
 */
package com.mirifen.app.utils.x5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The thin loading line at the top of a web page. setWebProgress moves it smoothly towards the
 * page's progress; hide() runs it to the end and fades it out.
 */
public class WebProgress extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private ValueAnimator mAnimator;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF434F"));
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the line to a progress (0–100) at once.
     */
    public void setProgress(int progress) {
        cancelAnimation();
        // Clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * Moves the line smoothly to the page's progress (0–100); it never moves back.
     */
    public void setWebProgress(int progress) {
        float target = Math.max(0, Math.min(MAX, progress));
        // Example: at 60, a report of 40 or 60 is ignored, while 80 animates from 60 to 80 over
        // 300 ms.
        if (target <= mProgress) {
            return;
        }
        animateTo(target, 300, null);
    }

    public void show() {
        cancelAnimation();
        mProgress = 0;
        setAlpha(1f);
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Runs the line to the end, then fades it out.
     */
    public void hide() {
        animateTo(MAX, 200, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade uses the view's own property animator, not mAnimator, so
                // cancelAnimation does not stop it once started.
                animate().alpha(0f).setDuration(200).withEndAction(() -> {
                    setVisibility(GONE);
                    // Alpha and progress are restored after hiding so the next show or setProgress
                    // starts from a visible, empty line.
                    setAlpha(1f);
                    mProgress = 0;
                }).start();
            }
        });
    }

    private void animateTo(float target, long duration, Animator.AnimatorListener listener) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            // Listeners are removed before cancel because a cancelled animator still reports its
            // end, which would otherwise start hide's fade-out.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 1080 px at progress 25 fills the left 270 px.
        canvas.drawRect(0, 0, getWidth() * mProgress / MAX, getHeight(), mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }
}

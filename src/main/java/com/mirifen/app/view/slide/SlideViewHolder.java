package com.mirifen.app.view.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that can slide sideways to reveal an edit menu (for example a check box) along its start
 * edge. A SlideHelper opens and closes all rows together; the row animates the slide and tells
 * its subclass the current offset and the final state.
 */
public abstract class SlideViewHolder extends RecyclerView.ViewHolder {

    /** State passed to doCloseOrOpen once a row is closed. */
    public static final int SLIDE_CLOSE = 15000;
    /** State passed to doCloseOrOpen once a row is open. */
    public static final int SLIDE_OPEN = 25000;

    private static final long DURATION = 250;

    /**
     * This is 0 until setOffset is called, so the row does not move until then.
     */
    private int mOffset;
    private boolean mOpen;
    private ValueAnimator mAnimator;

    public SlideViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * How far the row slides, in dp.
     */
    public void setOffset(int offsetDp) {
        // For example, 60 dp at density 3 gives 180 px. The cast truncates any fraction.
        mOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp,
                itemView.getResources().getDisplayMetrics());
    }

    /**
     * Puts a (re)bound row straight into the current open or closed state, without animation.
     */
    public void onBindSlide(View targetView) {
        // Cancelling first stops a slide from the previous binding from writing frames or end
        // callbacks over the state set here.
        cancelAnimation();
        if (mOpen) {
            doAnimationSet(-mOffset, 1f);
            doAnimationSetOpen(getAdapterPosition());
            doCloseOrOpen(SLIDE_OPEN);
        } else {
            doAnimationSet(0, 0f);
            onBindSlideClose(getAdapterPosition());
            doCloseOrOpen(SLIDE_CLOSE);
        }
    }

    /**
     * Applies one animation step.
     *
     * @param scrollX    the horizontal scroll to give the sliding view (0 closed, -offset open)
     * @param realOffset the fraction of the slide, 0 closed to 1 open
     */
    public abstract void doAnimationSet(int scrollX, float realOffset);

    /**
     * The row starts opening (or is bound open).
     */
    public abstract void doAnimationSetOpen(int position);

    /**
     * The row has closed (or is bound closed).
     */
    public abstract void onBindSlideClose(int position);

    /**
     * The slide has finished: SLIDE_CLOSE or SLIDE_OPEN.
     */
    public abstract void doCloseOrOpen(int open);

    void slideOpen() {
        if (mOpen) {
            return;
        }
        // The state flips at once, not at the end of the animation. So a row bound mid-slide snaps
        // to the new state.
        mOpen = true;
        // The open callback fires as the slide starts. The close callback, onBindSlideClose, fires
        // only when the slide ends.
        doAnimationSetOpen(getAdapterPosition());
        animate(0f, 1f, SLIDE_OPEN);
    }

    void slideClose() {
        if (!mOpen) {
            return;
        }
        mOpen = false;
        animate(1f, 0f, SLIDE_CLOSE);
    }

    private void animate(float from, float to, final int endState) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // The scroll is truncated to an int. For example, an offset of 180 at fraction 0.5
            // gives -90.
            doAnimationSet((int) (-mOffset * fraction), fraction);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() is followed by onAnimationEnd. This flag keeps a slide that was replaced
            // from reporting its final state.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                if (endState == SLIDE_CLOSE) {
                    onBindSlideClose(getAdapterPosition());
                }
                doCloseOrOpen(endState);
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}

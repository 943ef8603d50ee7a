/*
 * A GestureDetector is fed by a touch listener installed on the target view in the constructor.
 * The detector's callbacks forward single and double taps to the listener current at that moment.
 * While mShield is true, the touch listener returns false before the detector sees the event.
 */
package com.mirifen.app.view.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mirifen.app.view.AnimatorLoveView;

/**
 * Recognises single and double taps on a view (the video surface) and reports them; while
 * shielded, touches are left alone.
 */
public class GestureControl {

    private final GestureDetector mGestureDetector;
    private AnimatorLoveView.OnTouchDoubleListener mListener;
    private boolean mShield;

    @SuppressLint("ClickableViewAccessibility")
    public GestureControl(Context context, View target) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the touch listener return true, so the rest of the
                // gesture reaches the detector.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleTap();
                }
                return true;
            }
        });
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mShield) {
                    // Returning false leaves the event for the view's own touch handling.
                    return false;
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Read at tap time; with null, taps are consumed but not reported.
     */
    public void setOnGestureControlListener(AnimatorLoveView.OnTouchDoubleListener listener) {
        this.mListener = listener;
    }

    /**
     * While true, taps are not recognised.
     */
    public void setShield(boolean shield) {
        this.mShield = shield;
    }
}

/*
 * A horizontal scroll view that reports each change of its scroll offset to a single registered
 * listener, which lets a caller copy the offset onto other views. Every constructor turns off the
 * fading edge. A fling travels at half the requested velocity.
 */
package com.mirifen.app.activity.compare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class LinkedHorizontalScrollView extends HorizontalScrollView {

    private LinkScrollChangeListener listener;

    /**
     * Returns true for a scroll that is more horizontal than vertical, for example distanceX 10
     * and distanceY 4, and false otherwise.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceY) < Math.abs(distanceX)) {
                return true;
            }

            return false;
        }
    }

    public void setMyScrollChangeListener(LinkScrollChangeListener listener) {
        this.listener = listener;
    }

    public LinkedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFadingEdgeLength(0);
    }

    public LinkedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    public LinkedHorizontalScrollView(Context context) {
        super(context);
        setFadingEdgeLength(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; until setMyScrollChangeListener is called, scroll changes are
        // not reported.
        if (listener != null) {
            listener.onScroll(this, l, t, oldl, oldt);
        }
    }

    public interface LinkScrollChangeListener {
        public void onScroll(LinkedHorizontalScrollView view, int x, int y, int oldX, int oldY);
    }

    private GestureDetector mGestureDetector;

    View.OnTouchListener mGestureListener;

    @Override
    public void fling(int velocityX) {
        // Halves the velocity, so a 3000 px/s fling scrolls as if it were 1500 px/s.
        super.fling(velocityX / 2);
    }
}

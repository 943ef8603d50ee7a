package com.mirifen.app.view;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.wellevio.networklib.network.LogUtils;

/**
 * Relative layout that tells single taps from double taps by hand and offers static helpers for
 * building linear ObjectAnimators.
 */
public class AnimatorLoveView extends RelativeLayout {

    public static final int TIME_OUT = 500;

    //The maximum time between finger down and finger up for the touch to count as a click
    private static final int MAX_INTERVAL_FOR_CLICK = 250;
    //If click, move the max distance
    private static final int MAX_DISTANCE_FOR_CLICK = 100;
    //The maximum time interval between two clicks for a double-click event
    private static final int MAX_DOUBLE_CLICK_INTERVAL = 500;

    float[] num = {-30, -20, 0, 20, 30};

    /**
     * Touch state below is only read and written from touch events and runnables posted to this
     * view's own handler, so all of it stays on the UI thread.
     */
    long[] mHits = new long[2];
    int mDownX = 0, mDownY = 0;
    int mTempX = 0, mTempY = 0;
    boolean mIsWaitUpEvent = false;
    boolean mIsWaitDoubleClick = false;

    private Context mContext;

    /**
     * The delayed running timer after finger down if the finger UP within this time then do the click touch
     */
    Runnable mTimerForUpEvent = new Runnable() {
        @Override
        public void run() {
            if (mIsWaitUpEvent) {//If the mIsWaitUpEvent is true, then the finger UP event not fired in it,so set the mIsWaitUpEvent as false
                LogUtils.d("TAG", "The mTimerForUpEvent has executed, so set the mIsWaitUpEvent as false");
                mIsWaitUpEvent = false;
            } else {// if the mIsWaitUpEvent was set as false,it means the   action fired
                LogUtils.d("TAG", "The mTimerForUpEvent has executed, mIsWaitUpEvent is false,so do nothing");
            }
        }
    };

    /**
     * If two clicks are detected within the time set by this timer,
     * it is considered as double-clicked,if not,then consider the single click event
     */
    Runnable mTimerForSecondClick = new Runnable() {
        @Override
        public void run() {
            if (mIsWaitDoubleClick) {//no double click executed, so as a single click
                LogUtils.d("TAG", "The mTimerForSecondClick has executed,so as a singleClick");
                mIsWaitDoubleClick = false;
            } else {//the doulbeClick executed
                LogUtils.d("TAG", "The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
            }
        }
    };

    public AnimatorLoveView(Context context) {
        super(context);

        initView(context);
    }

    public AnimatorLoveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public AnimatorLoveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside a press that is still a click candidate, every event except ACTION_DOWN goes
        // straight to the parent. This covers the rest of a press that moved too far or lasted too
        // long.
        if (!mIsWaitUpEvent) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return super.onTouchEvent(event);
            }
        }

        switch (event.getAction()) { // judge touch event state
            case MotionEvent.ACTION_DOWN:
                // The down point is kept so MOVE and UP can measure drift on each axis separately.
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                mIsWaitUpEvent = true;// set the mIsWaitUpEvent as true,so if the next is also executed within the set time interval, we can say it is the point click event
                postDelayed(mTimerForUpEvent, MAX_INTERVAL_FOR_CLICK);//send the runnable
                break;
            case MotionEvent.ACTION_MOVE:
                mTempX = (int) event.getX();
                mTempY = (int) event.getY();

                // Each axis is checked on its own. A drift of 101 px on either axis cancels the
                // click, even if the other axis did not move.
                if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK
                        || Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {//the distance out of the set Max , so cancel the click
                    mIsWaitUpEvent = false;// set the mIsWaitUpEvent as false,so we consider it is not a point click
                    removeCallbacks(mTimerForUpEvent); //remove the timer,so the timer runnable will not be executed
                    LogUtils.d("TAG", "The move distance too far:cancel the click");
                }

                break;
            case MotionEvent.ACTION_UP:
                mTempX = (int) event.getX();
                mTempY = (int) event.getY();

                // UP repeats the distance check because a quick flick can land far away without
                // any MOVE event past the limit.
                if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK
                        || Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {//the distance out of the set Max , so cancel the click
                    mIsWaitUpEvent = false;// set the mIsWaitUpEvent as false,so we consider it is not a point click
                    removeCallbacks(mTimerForUpEvent);//remove the timer,so the timer runnable will not be executed
                    LogUtils.d("TAG", "The touch down and up distance too far:cancel the click");
                } else {//the touch event as the one point click
                    // The flag is cleared and the timer removed before onSingleClick, so a late
                    // timer run cannot affect the next press.
                    mIsWaitUpEvent = false;
                    removeCallbacks(mTimerForUpEvent);
                    onSingleClick();

                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL://cancel event
                mIsWaitUpEvent = false;
                removeCallbacks(mTimerForUpEvent);
                LogUtils.d("TAG", "The touch cancel state:cancel the click");
                break;
            default:
                LogUtils.d("TAG", "irrelevant MotionEvent state:" + event.getAction());
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called for every accepted click. A second click within MAX_DOUBLE_CLICK_INTERVAL (500 ms) of
     * the first becomes a double click. Otherwise the click opens a new window.
     */
    public void onSingleClick() {
        if (mIsWaitDoubleClick) {//it is the double click event
            onDoubleClick();
            // The flag is reset and the timer removed, so a third quick click starts a new pair
            // rather than firing a second double click.
            mIsWaitDoubleClick = false;
            removeCallbacks(mTimerForSecondClick);
        } else {
            mIsWaitDoubleClick = true;//set the mIsWaitDoubleClick as the true, bo if the next same click event happen in the set time we can consider it as double click
            postDelayed(mTimerForSecondClick, MAX_DOUBLE_CLICK_INTERVAL);//send the runnable, the execute time will be the MAX_DOUBLE_CLICK_INTERVAL,so it we not see this as double click,we
            // think it is single click
        }

    }

    public void onDoubleClick() {
        LogUtils.d("TAG", "we can do sth for double click here");
    }

    private OnTouchDoubleListener onTouchDoubleListener;

    public OnTouchDoubleListener getOnTouchDoubleListener() {
        return onTouchDoubleListener;
    }

    public void setOnTouchDoubleListener(OnTouchDoubleListener onTouchDoubleListener) {
        this.onTouchDoubleListener = onTouchDoubleListener;
    }

    private void initView(Context context) {
        this.mContext = context;
    }


    /**
     * All the animator helpers run linearly from startValue to endValue after a delay of startTime
     * ms, lasting duration ms. The caller must start the returned animator.
     */
    public static ObjectAnimator scale(View view, String propertyName, float startValue, float endValue, long duration, long startTime) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, propertyName, startValue, endValue);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startTime);
        alpha.setDuration(duration);
        return alpha;
    }

    public static ObjectAnimator translationX(View view, float startValue, float endValue, long duration, long startTime) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "translationX", startValue, endValue);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startTime);
        alpha.setDuration(duration);
        return alpha;
    }

    public static ObjectAnimator translationY(View view, float startValue, float endValue, long duration, long startTime) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "translationY", startValue, endValue);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startTime);
        alpha.setDuration(duration);
        return alpha;
    }

    public static ObjectAnimator alpha(View view, float startValue, float endValue, long duration, long startTime) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", startValue, endValue);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startTime);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * The identity interpolator returns its input unchanged, so rotation also runs at a constant
     * rate through every value in values.
     */
    public static ObjectAnimator rotation(View view, long duration, long startTime, float... values) {
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, "rotation", values);
        rotationAnim.setDuration(duration);
        rotationAnim.setStartDelay(startTime);
        rotationAnim.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });

        return rotationAnim;
    }

    public interface OnTouchDoubleListener {
        void onSingleTapConfirmed();

        void onDoubleTap();
    }
}

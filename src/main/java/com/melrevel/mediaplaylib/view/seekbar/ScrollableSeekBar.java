/*
 * A seek bar that shows its thumb on any touch and hides it five seconds after a drag ends, unless
 * a new drag has begun by then. The touch listener set up in init moves each nearby touch onto the
 * bar's vertical center and passes it to onTouchEvent. onTouchEvent stops parent interception from
 * down until up or cancel. Tracking callbacks set the dragging flag, schedule or cancel the hide
 * message, and forward each event to an optional custom listener.
 */
package com.melrevel.mediaplaylib.view.seekbar;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.melrevel.mediaplaylib.R;

import java.lang.ref.WeakReference;

public class ScrollableSeekBar extends AppCompatSeekBar {

    /**
     * Message code for the delayed hide; each tracking callback removes it before anything new is
     * sent, so at most one hide is ever pending.
     */
    private static final int WHAT_HIDE = 0;
    /**
     * Milliseconds between the end of a drag and the thumb being hidden.
     */
    private static final int DELAY_TIME = 5000;


    private HideHandler mHideHandler;


    /**
     * Holds the seek bar only weakly, so a hide message waiting out its delay does not keep the
     * view reachable; if the view is gone, the message does nothing.
     */
    private static class HideHandler extends Handler {
        private WeakReference<ScrollableSeekBar> controlViewWeakReference;

        public HideHandler(ScrollableSeekBar view) {
            controlViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ScrollableSeekBar controlView = controlViewWeakReference.get();
            if (controlView != null) {
                // A drag that started after the hide was scheduled keeps the thumb shown.
                if (!controlView.isSeekBarTouching) {
                    controlView.setSeekBarThumbVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    }

    private Context mContext;
    /**
     * When false, onTouchEvent skips the bar's own handling yet still reports each event as
     * consumed; nothing in this class sets it to false.
     */
    private boolean touchingProgressBar = true;

    /**
     * True from start to stop tracking; the handler reads it to decide whether it may hide the
     * thumb.
     */
    private boolean isSeekBarTouching = false;

    public void setTouchingProgressBar(boolean touchingProgressBar) {
        this.touchingProgressBar = touchingProgressBar;
    }

    public ScrollableSeekBar(Context context) {
        this(context, null);
    }

    public ScrollableSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public ScrollableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before init so the tracking callbacks installed there can use it.
        mHideHandler = new HideHandler(this);

        mContext = context;
        init();
    }


    private void init() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击seekbar任意位置，thumb显示
                setSeekBarThumbVisibility(View.VISIBLE);

                Rect rect = new Rect();
                getHitRect(rect);

                // Touches more than 500 px above or below the bar are not moved; returning false
                // lets the normal view dispatch pass the raw event to onTouchEvent.
                if (event.getY() < -500 || event.getY() > (rect.height() + 500)) {
                    return false;
                }

                // Re-target the touch onto the bar's vertical center, clamping x to its width
                float y = rect.height() / 2;
                // The event is already in view coordinates, so x is only clamped to 0..width;
                // with width 600, x 700 becomes 600.
                float x = event.getX();

                if (x < 0) {
                    x = 0f;
                } else if (x > rect.width()) {
                    x = rect.width();
                }
                // Copies the original times, action and meta state with the adjusted coordinates;
                // for a bar 40 px high, y is always 20, wherever the finger is.
                MotionEvent me = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return onTouchEvent(me);
            }
        });

        // Installed here so the bar handles these callbacks itself; other code receives them
        // through setOnCustomSeekBarChangeListener, because a later setOnSeekBarChangeListener
        // would replace this listener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnCustomSeekBarChangeListener != null) {
                    mOnCustomSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarTouching = true;
                // Cancels a pending hide so the thumb does not vanish mid-drag.
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnCustomSeekBarChangeListener != null) {
                    mOnCustomSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isSeekBarTouching) {
                    ScrollableSeekBar.this.setProgress(seekBar.getProgress());
                }

                isSeekBarTouching = false;
                // Clearing first restarts the five-second countdown from this release rather than
                // from an earlier one.
                mHideHandler.removeMessages(WHAT_HIDE);
                mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
                if (mOnCustomSeekBarChangeListener != null) {
                    mOnCustomSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * 设置SeekBar的Thumb显隐
     */
    private void setSeekBarThumbVisibility(final int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, removes the thumb drawable entirely.
        if (visibility == View.VISIBLE) {
            setThumb(ContextCompat.getDrawable(getContext(), R.drawable.progress_thumb_touch_button));
        } else {
            setThumb(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchingProgressBar) {
            super.onTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps a scrolling parent from taking over the gesture while the finger is on
                    // the bar; up and cancel give interception back.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.touchingProgressBar = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    this.touchingProgressBar = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    break;
            }
        }
        // Reported as handled even when touchingProgressBar is false, so the bar keeps receiving
        // the rest of the gesture.
        return true;
    }


    private OnCustomSeekBarChangeListener mOnCustomSeekBarChangeListener = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The result of the normal dispatch is ignored, so the parent treats every event sent to
        // this view as consumed.
        super.dispatchTouchEvent(event);
        return true;
    }

    public void setOnCustomSeekBarChangeListener(OnCustomSeekBarChangeListener listener) {
        mOnCustomSeekBarChangeListener = listener;
    }

    /**
     * Gets the bar's three tracking callbacks, forwarded after the bar updates its dragging flag
     * and hide timer.
     */
    public interface OnCustomSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}

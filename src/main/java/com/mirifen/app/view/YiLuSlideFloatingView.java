package com.mirifen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A floating button at the screen edge (its content comes from the layout). While the bound list
 * scrolls it slides mostly out of sight and half transparent; when the list rests it slides back.
 */
public class YiLuSlideFloatingView extends FrameLayout {

    private static final long DURATION = 250;

    public YiLuSlideFloatingView(Context context) {
        super(context);
    }

    public YiLuSlideFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the button while this list scrolls.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Dragging and settling both slide the button out; only the idle state brings it
                // back.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    slideIn();
                } else {
                    slideOut();
                }
            }
        });
    }

    private void slideOut() {
        // Moves towards the nearer screen edge, leaving a third of the button visible.
        int[] location = new int[2];
        getLocationOnScreen(location);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The button counts as right-side when its centre is past the screen's middle. On a 1080
        // px screen, a 150 px button at x = 900 has its centre at 975, past 540, so it slides
        // right.
        boolean atRight = location[0] + getWidth() / 2 > screenWidth / 2;
        // Two thirds of the width leaves the screen and a third stays visible, so a 150 px button
        // moves 100 px.
        float distance = getWidth() * 2f / 3f;
        animate().translationX(atRight ? distance : -distance).alpha(0.5f).setDuration(DURATION).start();
    }

    private void slideIn() {
        animate().translationX(0).alpha(1f).setDuration(DURATION).start();
    }
}

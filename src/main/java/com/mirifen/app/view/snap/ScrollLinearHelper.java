package com.mirifen.app.view.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper for horizontal card strips: after a fling or drag the list settles with a card's
 * start edge on the list's start edge (the last card may stay where it is at the end of the list).
 */
public class ScrollLinearHelper extends LinearSnapHelper {

    private OrientationHelper mHorizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // Distance from the target's decorated start to the start after padding, so the card's
            // edge lands on the padding line. The vertical distance stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            // Vertical or non-linear layout managers fall back to LinearSnapHelper's centre
            // snapping.
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // At the end of the list the last card is already fully shown: nothing to snap.
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        // Coordinate from the RecyclerView's left edge, so start padding is not taken off here.
        // Example: for a 300px card, an end at 150 keeps it and an end at 149 moves on to the next
        // card.
        int visibleEnd = helper.getDecoratedEnd(firstView);
        int size = helper.getDecoratedMeasurement(firstView);
        // Keep the first card when at least half of it shows, otherwise move on to the next one.
        if (visibleEnd >= size / 2) {
            return firstView;
        }
        // Null when the next card is not laid out, and then no snap happens.
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Recreated when used with a different layout manager, so its measurements always belong
        // to the current one.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}

package com.mirifen.app.view.bocairecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose list never grows taller than a given height: a wrap-content list
 * sizes itself to its items up to that limit and scrolls beyond it.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private final int mMaxHeight;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int maxHeight) {
        super(context, orientation, reverseLayout);
        this.mMaxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        // A limit of zero or less means no limit. With a 600 px limit, items needing 900 px are
        // measured at 600 and the list scrolls.
        if (mMaxHeight > 0 && heightSize > mMaxHeight) {
            heightSize = mMaxHeight;
        }
        super.setMeasuredDimension(widthSize, heightSize);
    }
}

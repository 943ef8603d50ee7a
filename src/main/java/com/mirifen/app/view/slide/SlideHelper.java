package com.mirifen.app.view.slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens and closes the slide menus of all rows of a list at once. Rows register themselves when
 * created; rows bound later pick up the current state in onBindSlide.
 */
public class SlideHelper {

    private final List<SlideViewHolder> mHolders = new ArrayList<>();

    private boolean mOpen;

    public void add(SlideViewHolder holder) {
        // A holder is kept once however often it is added; one added while the menus are open is
        // opened at once, so late rows match the rest.
        if (!mHolders.contains(holder)) {
            mHolders.add(holder);
            if (mOpen) {
                holder.slideOpen();
            }
        }
    }

    public void slideOpen() {
        mOpen = true;
        for (SlideViewHolder holder : mHolders) {
            holder.slideOpen();
        }
    }

    public void slideClose() {
        mOpen = false;
        for (SlideViewHolder holder : mHolders) {
            holder.slideClose();
        }
    }
}

package com.mirifen.app.view.PagerTitleView;

import android.content.Context;

import com.mirifen.app.view.tablayout.HXLinePagerIndicator;

/**
 * The tab indicator of the home feed: the app's line indicator raised a given distance above the
 * bottom edge.
 */
public class IndexPagerIndicatorView extends HXLinePagerIndicator {

    public IndexPagerIndicatorView(Context context) {
        super(context);
    }

    /**
     * Distance of the line from the bottom edge, px.
     */
    public void setYOffset(float yOffset) {
        // Raw pixels; a dp value has to be converted before it is passed in.
        this.mYOffset = yOffset;
    }
}

package com.mirifen.app.view.recyclerview.indexcyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The IndexableLayout of the live-stream pickers, whose index bar can be hidden (for lists that
 * are grouped but not worth indexing, such as series).
 */
public class IndexableForLiveLayout extends IndexableLayout {

    public IndexableForLiveLayout(Context context) {
        super(context);
    }

    public IndexableForLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexBarVisibility(boolean visible) {
        // The bar becomes GONE, taking no space and no touches. The groups and their title rows
        // stay.
        showIndexBar(visible);
    }
}

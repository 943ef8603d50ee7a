package com.mirifen.app.view.recyclerview.indexcyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;

/**
 * An IndexableLayout whose list sits in a BoCaiRecyclerView, so the indexed list can be pulled to
 * refresh.
 */
public class IndexableHaveSmartLayout extends IndexableLayout {

    public IndexableHaveSmartLayout(Context context) {
        this(context, null);
    }

    public IndexableHaveSmartLayout(Context context, AttributeSet attrs) {
        // true makes the first child a BoCaiRecyclerView, which getmRecy relies on.
        super(context, attrs, true);
    }

    /**
     * The refreshable list wrapper around the indexed RecyclerView.
     */
    public BoCaiRecyclerView getmRecy() {
        // Only valid while nothing is added ahead of the list as child 0.
        return (BoCaiRecyclerView) getChildAt(0);
    }
}

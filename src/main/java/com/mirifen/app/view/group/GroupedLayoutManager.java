package com.mirifen.app.view.group;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout for an AbsGroupedAdapter: group headers and footers take a whole row, children fill
 * the columns (one cell each unless getChildSpanSize says otherwise).
 */
public class GroupedLayoutManager extends GridLayoutManager {

    private final AbsGroupedAdapter mAdapter;

    public GroupedLayoutManager(Context context, int spanCount, AbsGroupedAdapter adapter) {
        super(context, spanCount);
        this.mAdapter = adapter;
        // The lookup reads mAdapter, so it must be set before the grid asks for span sizes.
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isHeaderOrFooter(position)) {
                    // A header or footer takes every column, so it always starts a row on its own.
                    return getSpanCount();
                }
                // place[0] is the group index and place[1] the child index within it.
                int[] place = mAdapter.getGroupChildPosition(position);
                // Override getChildSpanSize to widen a child; the default gives one column.
                return getChildSpanSize(place[0], place[1]);
            }
        });
    }

    /**
     * How many columns a child takes; one by default.
     */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}

package com.mirifen.app.view.group;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the header, footer and child rows of an AbsGroupedAdapter; caches child views by id.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * Caches only views that were found, so an id missing from the row is searched again on every
     * call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The child view with the given id, or null if the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // The caller picks T; asking for the wrong view type fails with a ClassCastException where
        // the result is used.
        return (T) view;
    }

    /**
     * Does nothing if the row has no view with this id, and returns this so calls can be chained.
     */
    public GroupViewHolder setText(int viewId, CharSequence text) {
        TextView textView = get(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }
}

package com.mirifen.app.view.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * General RecyclerView holder for the app's own adapters: it caches child views by id so repeated
 * binds do not search the item tree again.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * Inflates the layout against the parent (without attaching it) and wraps it.
     */
    public static ViewHolder create(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the item itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The item's root view.
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Finds a child by id, remembering it for later binds. Returns null when the item has no view
     * with that id.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Only hits are cached, so an id the item lacks is searched again on every call.
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // The cast is unchecked. A wrong target type fails at the caller with ClassCastException.
        return (T) view;
    }

    /**
     * Sets the text of the TextView with the given id.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView in this item; a missing one ends in a NullPointerException.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}

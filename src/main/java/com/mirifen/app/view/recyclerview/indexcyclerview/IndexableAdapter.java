package com.mirifen.app.view.recyclerview.indexcyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.view.recyclerview.indexcyclerview.database.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the entries of an IndexableLayout. The layout groups the entries by index letter and
 * asks this adapter for a title row per group and a content row per entry.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    /**
     * The layouts showing this adapter; each one regroups on a change.
     */
    private final List<DataObserver> mObservers = new ArrayList<>();
    private List<T> mDatas;
    private OnItemContentClickListener<T> mContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Replaces the entries; the layout regroups and redraws them.
     */
    public void setDatas(List<T> datas) {
        // The list is held as given. Later in-place changes show only after notifyDataSetChanged.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Tells the layout that entries changed in place; it regroups and redraws them.
     */
    public void notifyDataSetChanged() {
        // Iterates over a copy, so an observer may unregister during its callback without a
        // ConcurrentModificationException.
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public List<T> getItems() {
        // Null until setDatas; the layout then shows no entries.
        return mDatas;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.mContentClickListener = listener;
    }

    /**
     * Read by the layout at tap time, so a listener set after binding still takes effect.
     */
    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    void registerDataSetObserver(DataObserver observer) {
        // Registering twice is ignored, so one change triggers one regroup per layout.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    void unregisterDataSetObserver(DataObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Tap on an entry row.
     */
    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the entry's index in the list given to setDatas
         * @param currentPosition  the row's position in the displayed list (titles and headers
         *                         included)
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}

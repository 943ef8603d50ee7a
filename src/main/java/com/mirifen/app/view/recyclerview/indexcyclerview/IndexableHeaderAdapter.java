package com.mirifen.app.view.recyclerview.indexcyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.view.recyclerview.indexcyclerview.database.HeaderFooterDataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of rows shown above the indexed entries of an IndexableLayout, with its own entry in
 * the index bar (for example "★" or "热"). Each item of the list gives one row; a non-null title
 * adds a title row above the block.
 */
public abstract class IndexableHeaderAdapter<T> {

    private final List<HeaderFooterDataObserver<T>> mObservers = new ArrayList<>();
    private final String mIndex;
    private final String mIndexTitle;
    private List<T> mDatas;
    private OnItemHeaderClickListener<T> mHeaderClickListener;

    /**
     * @param index      the index-bar entry of this block
     * @param indexTitle the title row text, or null for no title row
     * @param datas      one item per row
     */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.mIndex = index;
        this.mIndexTitle = indexTitle;
        // A null list becomes empty, so the layout can iterate it without checks. A given list is
        // held as is.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * The view type of this block's rows; it must differ from that of other blocks in the same
     * layout.
     */
    public abstract int getItemViewType();

    /**
     * The type must not be Integer.MAX_VALUE or Integer.MAX_VALUE - 1, which the layout uses for
     * its title and entry rows.
     */
    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Redraws this block's rows.
     */
    public void notifyDataSetChanged() {
        // Iterates over a copy, so an observer may unregister during its callback.
        for (HeaderFooterDataObserver<T> observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        this.mHeaderClickListener = listener;
    }

    OnItemHeaderClickListener<T> getOnItemHeaderClickListener() {
        return mHeaderClickListener;
    }

    /**
     * A null index still shows the block, but it gets no index-bar entry and scrollToPosition
     * cannot reach it.
     */
    String getIndex() {
        return mIndex;
    }

    /**
     * The title row is shown only while the layout has an IndexableAdapter, which creates all
     * title rows.
     */
    String getIndexTitle() {
        return mIndexTitle;
    }

    List<T> getDatas() {
        return mDatas;
    }

    void registerDataSetObserver(HeaderFooterDataObserver<T> observer) {
        // Registering twice is ignored, so one change triggers one rebuild.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    void unregisterDataSetObserver(HeaderFooterDataObserver<T> observer) {
        mObservers.remove(observer);
    }

    /**
     * Tap on a row of the block.
     */
    public interface OnItemHeaderClickListener<T> {
        /**
         * @param currentPosition the row's position in the displayed list
         */
        void onItemClick(View v, int currentPosition, T entity);
    }
}

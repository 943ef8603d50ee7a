/*
 * Builds a letter-indexed list inside a FrameLayout. rebuild() flattens the header adapters' rows
 * and the IndexableAdapter's entries into mWrappers, one Wrapper per displayed row, and collects
 * the distinct indexes for the side bar. RealAdapter serves mWrappers to the RecyclerView by
 * position, sending title and entry rows to the IndexableAdapter and block rows to their own
 * header adapter. Setting an adapter, adding or removing a header, changing the mode, or either
 * adapter kind's observer callback reruns rebuild() followed by a full notifyDataSetChanged. The
 * IndexBar turns touches into an index and calls scrollToPosition, while scrolling the list
 * highlights the index of the first visible row.
 */
package com.mirifen.app.view.recyclerview.indexcyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.recyclerview.indexcyclerview.database.DataObserver;
import com.mirifen.app.view.recyclerview.indexcyclerview.database.HeaderFooterDataObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A list grouped and indexed by letter: header blocks first, then the adapter's entries sorted
 * into groups by the first letter of their index field (A–Z, everything else under "#"), each
 * group under a title row. A bar on the right lists the indexes; touching it jumps to the group
 * and shows the letter in an overlay bubble.
 */
public class IndexableLayout extends FrameLayout {

    /** Sort the entries by their first letter only, keeping the given order inside a letter. */
    public static final int MODE_FAST = 0;
    /** Sort the entries by letter, then by the whole index field. */
    public static final int MODE_ALL_LETTERS = 1;
    /** Keep the entries in the given order; consecutive entries of one letter share a title. */
    public static final int MODE_NONE = 2;

    /**
     * Title and entry rows take the two highest int view types, so a header adapter's
     * getItemViewType must return some other value or its rows would be created as titles or
     * entries.
     */
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String INDEX_OTHER = "#";

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private TextView mOverlay;

    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    /**
     * Flattened rows in display order; a Wrapper's position in this list is its RecyclerView
     * adapter position, which the click handlers and the scroll listener rely on.
     */
    private final List<Wrapper> mWrappers = new ArrayList<>();
    private final RealAdapter mRealAdapter = new RealAdapter();
    private int mCompareMode = MODE_FAST;

    /**
     * Registered with the current IndexableAdapter so its setDatas and notifyDataSetChanged calls
     * regroup the whole list.
     */
    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    /**
     * One shared observer for every header adapter; any block changing rebuilds all rows, because
     * later rows shift position.
     */
    private final HeaderFooterDataObserver mHeaderObserver = new HeaderFooterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * @param withRefresh when true the list sits inside a BoCaiRecyclerView (pull-to-refresh and
     *                    load-more); otherwise it is a plain RecyclerView
     */
    protected IndexableLayout(Context context, AttributeSet attrs, boolean withRefresh) {
        super(context, attrs);
        // The list view is added before the bar and overlay, so it stays child 0 and the
        // FrameLayout draws it beneath them; IndexableHaveSmartLayout reads child 0 as the
        // BoCaiRecyclerView.
        if (withRefresh) {
            BoCaiRecyclerView boCaiRecyclerView = new BoCaiRecyclerView(context);
            addView(boCaiRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mRecy = boCaiRecyclerView.getRecyclerView();
        } else {
            mRecy = new RecyclerView(context);
            mRecy.setLayoutManager(new LinearLayoutManager(context));
            addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mRecy.setAdapter(mRealAdapter);

        mIndexBar = new IndexBar(context);
        LayoutParams barParams = new LayoutParams(dp(22), LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(mIndexBar, barParams);

        // Keeps the bar's highlight in step with the list: the index of the first visible row is
        // selected, so a header row selects its block's index and a title row selects its letter.
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // Guards against a layout pass that still reports a position from before
                    // mWrappers was cleared and refilled.
                    if (first >= 0 && first < mWrappers.size()) {
                        mIndexBar.setSelectedIndex(mWrappers.get(first).index);
                    }
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecy;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    /**
     * Shows the entries of the adapter; later setDatas calls on it regroup the list.
     */
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        // Detaches the old adapter first so its later data changes no longer rebuild this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        rebuild();
    }

    /**
     * Adds a block of rows above the entries.
     */
    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        // A header added twice would duplicate its rows and its observer registration, so repeat
        // adds are ignored.
        if (adapter == null || mHeaderAdapters.contains(adapter)) {
            return;
        }
        mHeaderAdapters.add(adapter);
        adapter.registerDataSetObserver(mHeaderObserver);
        rebuild();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        if (adapter == null || !mHeaderAdapters.remove(adapter)) {
            return;
        }
        adapter.unregisterDataSetObserver(mHeaderObserver);
        rebuild();
    }

    /**
     * One of MODE_FAST (0), MODE_ALL_LETTERS (1) or MODE_NONE (2).
     */
    public void setCompareMode(int mode) {
        // Not range-checked: 2 keeps the given order, 0 sorts by letter only, and every other
        // value sorts by letter and then by the whole key, like MODE_ALL_LETTERS.
        this.mCompareMode = mode;
        rebuild();
    }

    /**
     * Shows the touched index in a round bubble of the given colour in the middle of the list.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        // The bubble is created once; later calls only swap its background colour. It stays GONE
        // until the bar is touched.
        if (mOverlay == null) {
            mOverlay = new TextView(getContext());
            mOverlay.setTextColor(Color.WHITE);
            mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            mOverlay.setGravity(Gravity.CENTER);
            mOverlay.setVisibility(GONE);
            LayoutParams params = new LayoutParams(dp(70), dp(70));
            params.gravity = Gravity.CENTER;
            addView(mOverlay, params);
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        mOverlay.setBackground(background);
    }

    /**
     * Scrolls so the group (or header block) with this index is at the top.
     */
    public void scrollToPosition(String index) {
        // Jumps to the first row carrying this index, which is the block's title or first row, or
        // the letter's title row. A null index or one not in the list does nothing.
        for (int i = 0; i < mWrappers.size(); i++) {
            if (index != null && index.equals(mWrappers.get(i).index)) {
                RecyclerView.LayoutManager manager = mRecy.getLayoutManager();
                // scrollToPositionWithOffset with offset 0 puts the row at the top; a plain
                // scrollToPosition on other managers only brings it into view.
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else if (manager != null) {
                    manager.scrollToPosition(i);
                }
                mIndexBar.setSelectedIndex(index);
                return;
            }
        }
    }

    /**
     * Shows or hides the index bar on the right.
     */
    protected void showIndexBar(boolean visible) {
        mIndexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The index letter of an entry: the upper-cased first character of its index field when it is
     * a Latin letter, "#" otherwise.
     */
    private static String letterOf(String field) {
        // A null or blank field has no first character to test, so it is filed under "#".
        if (field == null || field.trim().isEmpty()) {
            return INDEX_OTHER;
        }
        // Only the first non-blank character counts, so "  bob" gives "B", while a digit,
        // punctuation mark or any non-Latin letter gives "#".
        char c = Character.toUpperCase(field.trim().charAt(0));
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : INDEX_OTHER;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        mWrappers.clear();
        List<String> indexes = new ArrayList<>();

        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            String index = header.getIndex();
            // Title rows are bound through mAdapter.onBindTitleViewHolder, so without an
            // IndexableAdapter a header's title row is left out and only its data rows are shown.
            if (header.getIndexTitle() != null && mAdapter != null) {
                mWrappers.add(Wrapper.title(index, header.getIndexTitle()));
            }
            List datas = header.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                mWrappers.add(Wrapper.header(index, header, datas.get(i), i));
            }
            // The header's index reaches the bar even when its data list is empty, and header
            // indexes come before any letter in the order the headers were added.
            if (index != null && !indexes.contains(index)) {
                indexes.add(index);
            }
        }

        List<IndexableEntity> items = mAdapter == null ? null : mAdapter.getItems();
        if (items != null && !items.isEmpty()) {
            final List<Wrapper> contents = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                // Null entries are skipped, but i still advances, so originalPosition keeps
                // matching the entry's index in the list given to setDatas.
                if (entity == null) {
                    continue;
                }
                String field = entity.getFieldIndexBy();
                // The sort key is the trimmed, upper-cased field in Locale.ROOT, so case and
                // surrounding spaces do not affect MODE_ALL_LETTERS ordering; it is also handed
                // back to the entity.
                String key = field == null ? "" : field.trim().toUpperCase(Locale.ROOT);
                entity.setFieldPinyinIndexBy(key);
                Wrapper wrapper = Wrapper.content(letterOf(field), entity, i);
                wrapper.sortKey = key;
                contents.add(wrapper);
            }
            if (mCompareMode != MODE_NONE) {
                // Collections.sort is stable, which keeps the given order inside a letter in
                // MODE_FAST. For example, entries "bob", "Amy", "1st", "al" get letters B, A, #,
                // A; MODE_FAST gives Amy, al, bob, 1st, and MODE_ALL_LETTERS gives al, Amy, bob,
                // 1st, because key "AL" sorts before "AMY".
                Collections.sort(contents, new Comparator<Wrapper>() {
                    @Override
                    public int compare(Wrapper a, Wrapper b) {
                        int byLetter = compareLetters(a.index, b.index);
                        if (byLetter != 0 || mCompareMode == MODE_FAST) {
                            return byLetter;
                        }
                        return a.sortKey.compareTo(b.sortKey);
                    }
                });
            }
            String previous = null;
            for (Wrapper wrapper : contents) {
                // A title row goes in whenever the letter changes from the previous entry. After
                // sorting that means one title per letter, but in MODE_NONE the order A, B, A
                // gives three titles while the bar lists A only once.
                if (!wrapper.index.equals(previous)) {
                    mWrappers.add(Wrapper.title(wrapper.index, wrapper.index));
                    previous = wrapper.index;
                    if (!indexes.contains(wrapper.index)) {
                        indexes.add(wrapper.index);
                    }
                }
                mWrappers.add(wrapper);
            }
        }
        // The bar is refilled and the whole list redrawn on every rebuild; no finer-grained change
        // notifications are used.
        mIndexBar.setIndexes(indexes);
        mRealAdapter.notifyDataSetChanged();
    }

    /**
     * Letters in alphabetical order with "#" last.
     */
    private static int compareLetters(String a, String b) {
        // Latin letters compare as plain strings ("A" before "Z"), and "#" sorts after all of
        // them; two "#" entries compare equal, so only the sort key or the given order separates
        // them.
        boolean aOther = INDEX_OTHER.equals(a);
        boolean bOther = INDEX_OTHER.equals(b);
        if (aOther || bOther) {
            return aOther == bOther ? 0 : (aOther ? 1 : -1);
        }
        return a.compareTo(b);
    }

    /**
     * One displayed row: a title, a header-block row or an entry.
     */
    private static class Wrapper {
        static final int KIND_TITLE = 0;
        static final int KIND_HEADER = 1;
        static final int KIND_CONTENT = 2;

        int kind;
        String index;
        String title;
        Object data;
        int originalPosition;
        IndexableHeaderAdapter header;
        String sortKey = "";

        static Wrapper title(String index, String title) {
            Wrapper wrapper = new Wrapper();
            wrapper.kind = KIND_TITLE;
            wrapper.index = index;
            wrapper.title = title;
            return wrapper;
        }

        static Wrapper header(String index, IndexableHeaderAdapter header, Object data, int position) {
            Wrapper wrapper = new Wrapper();
            wrapper.kind = KIND_HEADER;
            wrapper.index = index;
            wrapper.header = header;
            wrapper.data = data;
            wrapper.originalPosition = position;
            return wrapper;
        }

        static Wrapper content(String index, Object data, int position) {
            Wrapper wrapper = new Wrapper();
            wrapper.kind = KIND_CONTENT;
            wrapper.index = index;
            wrapper.data = data;
            wrapper.originalPosition = position;
            return wrapper;
        }
    }

    /**
     * Feeds the grouped rows to the RecyclerView, creating and binding them through the
     * IndexableAdapter and the header adapters.
     */
    @SuppressWarnings("unchecked")
    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            Wrapper wrapper = mWrappers.get(position);
            switch (wrapper.kind) {
                case Wrapper.KIND_TITLE:
                    return TYPE_TITLE;
                case Wrapper.KIND_HEADER:
                    // Header rows use their block's own view type, which is how onCreateViewHolder
                    // later finds the block that must create the holder.
                    return wrapper.header.getItemViewType();
                default:
                    return TYPE_CONTENT;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == TYPE_TITLE) {
                holder = mAdapter.onCreateTitleViewHolder(parent);
            } else if (viewType == TYPE_CONTENT) {
                holder = mAdapter.onCreateContentViewHolder(parent);
                // The listener is set once per holder, and the position is read when the click
                // happens, so it stays right after the holder is recycled or the list is rebuilt.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // NO_POSITION is returned while the row is being removed or a data change
                        // is still pending layout, so such taps are dropped.
                        if (position == RecyclerView.NO_POSITION || mAdapter == null) {
                            return;
                        }
                        Wrapper wrapper = mWrappers.get(position);
                        IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, wrapper.originalPosition, position, wrapper.data);
                        }
                    }
                });
            } else {
                // Throws if no header has this type. If two headers share a type, the first one
                // added creates the holder for both, while binding still goes to each row's own
                // header.
                IndexableHeaderAdapter header = headerForType(viewType);
                holder = header.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Wrapper wrapper = mWrappers.get(position);
                        IndexableHeaderAdapter.OnItemHeaderClickListener listener =
                                wrapper.header.getOnItemHeaderClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, position, wrapper.data);
                        }
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Wrapper wrapper = mWrappers.get(position);
            switch (wrapper.kind) {
                case Wrapper.KIND_TITLE:
                    // Title rows of header blocks are bound here as well, by the IndexableAdapter,
                    // which receives the header's title text.
                    mAdapter.onBindTitleViewHolder(holder, wrapper.title);
                    break;
                case Wrapper.KIND_HEADER:
                    wrapper.header.onBindContentViewHolder(holder, wrapper.data);
                    break;
                default:
                    // Entry rows always hold IndexableEntity data, because rebuild() only creates
                    // content wrappers from mAdapter.getItems().
                    mAdapter.onBindContentViewHolder(holder, (IndexableEntity) wrapper.data);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mWrappers.size();
        }

        private IndexableHeaderAdapter headerForType(int viewType) {
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                // A linear search over the headers; it runs only when a new holder has to be
                // created, not on every bind.
                if (header.getItemViewType() == viewType) {
                    return header;
                }
            }
            throw new IllegalStateException("No header adapter for view type " + viewType);
        }
    }

    /**
     * The vertical strip of indexes on the right edge.
     */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> mIndexes = new ArrayList<>();
        /**
         * Every index gets the same 16dp slot; drawing and touch mapping both depend on this fixed
         * height.
         */
        private final int mItemHeight;
        private String mSelected;

        IndexBar(Context context) {
            super(context);
            mItemHeight = dp(16);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setIndexes(List<String> indexes) {
            mIndexes.clear();
            mIndexes.addAll(indexes);
            requestLayout();
            invalidate();
        }

        void setSelectedIndex(String index) {
            // Skips null and an unchanged index, so scrolling inside one group does not redraw the
            // bar.
            if (index != null && !index.equals(mSelected)) {
                mSelected = index;
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height asks for one slot per index plus padding, and resolveSize fits it to the
            // parent's limit; for example, 27 indexes ask for 432dp. The width is whatever the
            // spec gives, which is 22dp from the layout params.
            int height = mIndexes.size() * mItemHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            for (int i = 0; i < mIndexes.size(); i++) {
                String index = mIndexes.get(i);
                mPaint.setColor(index.equals(mSelected) ? Color.parseColor("#FF434F") : Color.parseColor("#666666"));
                float centerY = getPaddingTop() + mItemHeight * i + mItemHeight / 2f;
                // Subtracting the average of ascent (negative) and descent moves the baseline so
                // the glyph's vertical middle sits at centerY.
                canvas.drawText(index, x, centerY - (metrics.ascent + metrics.descent) / 2f, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false with nothing to show lets the touch pass to the views underneath.
            if (mIndexes.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The slot is the touch's offset below the top padding divided by the slot
                    // height, clamped so a drag above or below the bar picks the first or last
                    // index; at 48px slots, y = 100 with no padding selects slot 2.
                    int i = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
                    i = Math.max(0, Math.min(mIndexes.size() - 1, i));
                    String index = mIndexes.get(i);
                    scrollToPosition(index);
                    if (mOverlay != null) {
                        mOverlay.setText(index);
                        mOverlay.setVisibility(VISIBLE);
                    }
                    // Returning true keeps the bar receiving the rest of the gesture, so dragging
                    // along it keeps jumping between groups.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The bubble shows only while the finger is on the bar.
                    if (mOverlay != null) {
                        mOverlay.setVisibility(GONE);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}

package com.mirifen.app.view.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter for grouped lists: each group shows an optional header row, its children
 * and an optional footer row. A subclass gives the group and child counts, the three row layouts
 * and binds the rows; positions are translated to (group, child) here.
 */
public abstract class AbsGroupedAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    /**
     * The view types getItemViewType returns; the subclass's layout getters receive the same
     * value.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnFooterClickListener mOnFooterClickListener;
    private OnChildClickListener mOnChildClickListener;
    /** Row count per group as the list last saw it, to work out what a later change did. */
    private int[] mGroupSizes = new int[0];

    public AbsGroupedAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(GroupViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(GroupViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        int groups = getGroupCount();
        // Rebuilt on every count, so it holds the sizes as of the last time the list asked.
        mGroupSizes = new int[groups];
        int count = 0;
        for (int i = 0; i < groups; i++) {
            mGroupSizes[i] = countGroupItem(i);
            count += mGroupSizes[i];
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        // locate walks the groups from the start on every call, so its cost grows with the number
        // of groups.
        return place[2];
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_HEADER) {
            layoutId = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layoutId = getFooterLayout(viewType);
        } else {
            layoutId = getChildLayout(viewType);
        }
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupViewHolder holder, int position) {
        int[] place = locate(position);
        final int type = place[2];
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, place[0]);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, place[0]);
        } else {
            onBindChildViewHolder(holder, place[0], place[1]);
        }
        // The click handler looks the holder's position up again when tapped, because groups
        // before it may have changed since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION while the row is being removed or before the list has laid out a
                // data change.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] current = locate(adapterPosition);
                if (type == TYPE_HEADER && mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(AbsGroupedAdapter.this, holder, current[0]);
                } else if (type == TYPE_FOOTER && mOnFooterClickListener != null) {
                    mOnFooterClickListener.onFooterClick(AbsGroupedAdapter.this, holder, current[0]);
                } else if (type == TYPE_CHILD && mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(AbsGroupedAdapter.this, holder, current[0], current[1]);
                }
            }
        });
    }

    /**
     * Whether the row at this adapter position is a group header or footer (they span the whole
     * width of a grid).
     */
    public boolean isHeaderOrFooter(int position) {
        int type = locate(position)[2];
        return type == TYPE_HEADER || type == TYPE_FOOTER;
    }

    /**
     * The group and child index of an adapter position; the child index is -1 for headers and
     * footers.
     */
    public int[] getGroupChildPosition(int position) {
        int[] place = locate(position);
        return new int[]{place[0], place[1]};
    }

    /**
     * Redraws the whole list.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Tells the list that children were added to a group.
     *
     * @param childPosition the index of the first new child in the group
     * @param count         how many children were added
     */
    public void notifyChildRangeInserted(int groupPosition, int childPosition, int count) {
        // A bad group or count, or a group the saved sizes do not know yet (added since the last
        // count), falls back to a full refresh.
        if (groupPosition < 0 || groupPosition >= getGroupCount() || count <= 0
                || groupPosition >= mGroupSizes.length) {
            notifyDataSetChanged();
            return;
        }
        int groupStart = groupStart(groupPosition);
        // Groups of 4 and 3 rows, then group 2 with a header: groupStart 7, child 5 gives start
        // 13.
        int start = groupStart + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
        notifyItemRangeInserted(start, count);
        // The footer may have appeared or gone with the change (e.g. an "expand" footer that is
        // cleared once the group is expanded): that shows as a size difference at the group end.
        int newSize = countGroupItem(groupPosition);
        // Any difference beyond the added children is the footer. A group of 6 rows (header, 4
        // children, footer) gains 2 children and loses its footer, giving 7 rows: rest 7 - 6 - 2 =
        // -1, so 1 row is removed at groupStart + 7, where the old footer moved to.
        int rest = newSize - mGroupSizes[groupPosition] - count;
        if (rest < 0) {
            notifyItemRangeRemoved(groupStart + newSize, -rest);
        } else if (rest > 0) {
            notifyItemRangeInserted(groupStart + newSize - rest, rest);
        }
        // Kept in step so the next change is compared against the current size.
        mGroupSizes[groupPosition] = newSize;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.mOnHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.mOnFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.mOnChildClickListener = listener;
    }

    private int countGroupItem(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) {
            count++;
        }
        if (hasFooter(groupPosition)) {
            count++;
        }
        return count;
    }

    /**
     * Sums the rows of the earlier groups: groups of 4 and 3 rows put group 2 at 7.
     */
    private int groupStart(int groupPosition) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += countGroupItem(i);
        }
        return start;
    }

    /**
     * {group, child (or -1), view type} of an adapter position.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int size = countGroupItem(group);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(group)) {
                    if (offset == 0) {
                        return new int[]{group, -1, TYPE_HEADER};
                    }
                    offset--;
                }
                int children = getChildrenCount(group);
                if (offset < children) {
                    return new int[]{group, offset, TYPE_CHILD};
                }
                // After the header and the children only the footer is left, since a group counts
                // at most one.
                return new int[]{group, -1, TYPE_FOOTER};
            }
            start += size;
        }
        // Reached for positions at or past the total row count, and for negative positions when
        // there are no groups.
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    /**
     * Tap on a group header.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(AbsGroupedAdapter adapter, GroupViewHolder holder, int groupPosition);
    }

    /**
     * Tap on a group footer.
     */
    public interface OnFooterClickListener {
        void onFooterClick(AbsGroupedAdapter adapter, GroupViewHolder holder, int groupPosition);
    }

    /**
     * Tap on a child row.
     */
    public interface OnChildClickListener {
        void onChildClick(AbsGroupedAdapter adapter, GroupViewHolder holder, int groupPosition, int childPosition);
    }
}

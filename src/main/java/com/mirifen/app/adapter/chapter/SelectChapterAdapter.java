/*
 * Drives a collapsible chapter list on a RecyclerView through a flat position space. Each
 * SelectChapterRealBean is a header row, followed by its child rows while its flag in
 * groupItemStatus is true. getItemCounts and getItemStatusByPosition walk data and the flags in
 * step to turn a flat position into a group or child index. Until setDataTrees fills the flags,
 * nonempty data counts as 0 rows. Tapping a closed header closes the open groups, opens that one
 * and notifies the inserted range. Child and tag taps report indexes to OnItemClickListener.
 */
package com.mirifen.app.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.SelectChapterBean;
import com.mirifen.app.bean.SelectChapterRealBean;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.app.view.tablayout.FlowLayout;
import com.mirifen.app.view.tablayout.TagAdapter;
import com.mirifen.app.view.tablayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectChapterAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * One open/closed flag per group, in the same order as data.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();
    /**
     * Maps a group title to the flat position of its header. initGroupIndex fills it, and
     * getGroupItemIndex hands out this same map, so callers see later updates.
     */
    private Map<String, Integer> groupItemIndex = new HashMap<>();
    private List<SelectChapterRealBean> data;//数据
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SelectChapterAdapter(Context context, List<SelectChapterRealBean> data) {
        mContext = context;
        this.data = data;
    }

    /**
     * 获取条目数量
     *
     * @return
     */
    private int getItemCounts() {
        if (groupItemStatus.size() == 0) {
            return 0;
        }

        // Example: group A open with 3 children and group B closed give 1 + 3 + 1 = 5 rows.
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (groupItemStatus.get(i)) {
                //如果是打开状况加上其下子项 的数量
                count += data.get(i).getList().size() + 1;
            } else {
                count += 1;
            }
        }
        return count;
    }

    public Map<String, Integer> getGroupItemIndex() {
        return groupItemIndex;
    }

    /**
     * 获取条目类型
     *
     * @param position
     * @return
     */
    private int getItemViewTypes(int position) {
        return getItemStatusByPosition(position).getViewType();
    }

    /**
     * 填入数据
     *
     * @param groupTrees
     * @param open       是否打开所有项
     */
    public void setDataTrees(List<SelectChapterRealBean> groupTrees, boolean open) {
        // The flags are rebuilt for the new data on every call, so they stay aligned with it.
        this.data = groupTrees;

        // The flags must be rebuilt before initGroupIndex, because that method resolves positions
        // through them.
        initGroupItemStatus(open);

        initGroupIndex(groupItemIndex);

        this.notifyDataSetChanged();
    }

    /**
     * Every group gets the same flag value, one entry per element of data.
     */
    private void initGroupItemStatus(boolean open) {
        groupItemStatus.clear();
        for (int i = 0; i < this.data.size(); i++) {
            groupItemStatus.add(open);
        }
    }

    /**
     * Records a header position for each group that has at least one child. The running index
     * grows by 1 plus the child count per recorded group, so A with 3 children then B with 2 map
     * to A→0 and B→4. Groups with no children get no entry and add nothing. The map is not cleared
     * first, so titles from earlier data keep their entries unless reused, and a repeated title
     * keeps the later position.
     */
    private void initGroupIndex(Map<String, Integer> groupIndex) {
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            SelectChapterRealBean model = data.get(i);
            // Each group's getList() must be non-null here and in the count and position walks.
            List<SelectChapterRealBean.ListBean> subModels = model.getList();
            for (int j = 0; j < subModels.size(); j++) {
                // Position 0 resolves to the first header whenever the flags are non-empty, so the
                // first pass of this inner loop records the group.
                if (getItemStatusByPosition(j).getViewType() == ItemStatus.VIEW_TYPE_GROUPITEM) {
                    groupIndex.put(model.getT(), index);
                    index = index + 1 + model.getList().size();
                    break;
                }
            }
        }
    }

    /**
     * Walks the headers in order, keeping index at the flat position of header i. It stops when
     * index equals position, which is a header, or first passes it, which is a child of the
     * previous group. Example with A open (3 children) and B closed: for position 2, passing A
     * brings index to 4; at B, 4 > 2 gives group 0 and child 2 - (4 - 3) = 1.
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus status = new ItemStatus();
        int i = 0;
        int index = 0;
        for (; i < groupItemStatus.size(); i++) {
            if (index == position) {
                //根据当前的index判断item的类型
                status.setViewType(ItemStatus.VIEW_TYPE_GROUPITEM);
                status.setGroupItemIndex(i);
                break;
            } else if (index <= position) {
                index++;
                if (groupItemStatus.get(i)) {
                    //如果是打开状态
                    index += data.get(i).getList().size();
                }
            } else {
                // index has passed position, so the row belongs to group i-1, and index minus that
                // group's child count is the flat position of its first child.
                status.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
                status.setGroupItemIndex(i - 1);
                status.setSubItemIndex(position - (index - data.get(i - 1).getList().size()));
                break;
            }
        }
        // Reached when position lies past the last header, among the last group's children. For
        // example, with only A open and 3 children, position 3 ends with index 4 and gives child 3
        // - (4 - 3) = 2.
        if (i >= groupItemStatus.size()) {
            status.setGroupItemIndex(i - 1);
            status.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
            status.setSubItemIndex(position - (index - data.get(i - 1).getList().size()));
        }
        return status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 0 and 1 come from ItemStatus. The only other value getItemViewType returns is
        // -10000, which gets the empty-data layout.
        return viewType == ItemStatus.VIEW_TYPE_GROUPITEM ?
                createGroupItemViewHolder(parent) : viewType == ItemStatus.VIEW_TYPE_SUBITEM ?
                createSubItemViewHolder(parent) : ViewHolder.create(parent.getContext(), getEmptyLayout(), parent);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // -10000 marks the empty-data row, which has no group to resolve, so binding stops here.
        if (holder.getItemViewType() == -10000) {
            bindNoDataItem(holder, position);
            return;
        }

        // The group index and model are captured at bind time, and the click listener below uses
        // those captured values later.
        ItemStatus status = getItemStatusByPosition(position);
        SelectChapterRealBean model = data.get(status.getGroupItemIndex());
        final int groupItemIndex = status.getGroupItemIndex();
        if (status.getViewType() == ItemStatus.VIEW_TYPE_GROUPITEM) {
            onBindViewHolderForGroupItem(holder, model,position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When opening, each open group is marked closed, its removal notified and the
                    // whole list refreshed. Then this group is marked open and its children are
                    // announced as inserted right after the header.
                    if (!groupItemStatus.get(groupItemIndex)) {
                        //如果是闭合状态
                        for (int i = 0; i < groupItemStatus.size(); i++) {
                            if (groupItemStatus.get(i)) {
                                //关闭已打开的条目
                                groupItemStatus.set(i, false);
                                closedAll(holder, i);
                                setOpen(holder, false);
                                notifyDataSetChanged();

                            }
                        }
                        groupItemStatus.set(groupItemIndex, true);
                        // Uses the holder's current adapter position, so the insert lands after
                        // the header where it sits now.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, model.getList().size());
                    } else {
                        // Closing removes exactly this group's child count of rows after the
                        // header, which matches what getItemCounts now reports.
                        groupItemStatus.set(groupItemIndex, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, model.getList().size());
                    }
                    // Updates the tapped header's arrow and divider at once instead of waiting for
                    // a rebind.
                    setOpen(holder, groupItemStatus.get(groupItemIndex));
                }
            });

        } else if (status.getViewType() == ItemStatus.VIEW_TYPE_SUBITEM) {
            onBindViewHolderForSubItem(holder, model, status.getSubItemIndex(), position);

            // Reports the group and child indexes resolved when this row was bound.
            holder.getConvertView().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(status.getGroupItemIndex(), status.getSubItemIndex());
                }
            });
        }
        // Runs for header and child rows alike, with the owning group's flag. For headers, this
        // call runs last, so its icon and divider are the ones the row ends up with.
        setOpen(holder, groupItemStatus.get(groupItemIndex));
    }

    /**
     * Passes index to getItemStatusByPosition as a flat position. It then notifies removal of that
     * group's child count, starting just after the holder's row. The caller's notifyDataSetChanged
     * then rebinds every row.
     */
    private void closedAll(ViewHolder holder, int index) {
        ItemStatus status = getItemStatusByPosition(index);
        SelectChapterRealBean model = data.get(status.getGroupItemIndex());
        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, model.getList().size());
    }


    /**
     * 绑定无数据条目
     *
     * @param holder
     * @param position
     */
    private void bindNoDataItem(final RecyclerView.ViewHolder holder, int position) {
        convertNoData((ViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        // A null or empty data list yields a single empty-data row instead of zero rows.
        if (hasShowNoData()) {
            return 1;
        }
        return getItemCounts();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasShowNoData()) {
            return -10000;
        }
        return getItemViewTypes(position);
    }

    private boolean hasShowNoData() {
        if (data == null || data.isEmpty()) {
            return true;
        }
        return false;
    }


    private ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_select_chapter_parent_layout, parent, false);
        return new ViewHolder(itemView);
    }


    private ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_select_chapter_child_layout, parent, false);
        return new ViewHolder(itemView);
    }

    private void onBindViewHolderForGroupItem(ViewHolder holder, SelectChapterRealBean model, int position) {
        TextView title = (TextView) holder.getView(R.id.chapter_name_tv);
        title.setText(model.getT());
        ImageView openView = (ImageView) holder.getView(R.id.open_icon_iv);
        // Returns early, leaving the icon and divider unchanged, when the layout lacks either
        // view.
        if (openView == null) {
            return;
        }
        View line = holder.getView(R.id.line);
        if (line == null) {
            return;
        }
        // position is resolved again to a group index here, so it must be the flat position of a
        // header.
        int groupItemIndex = getItemStatusByPosition(position).getGroupItemIndex();
        if (groupItemStatus.get(groupItemIndex)) {
            //如果是打开状态
            openView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_point_bottom));
            line.setVisibility(View.VISIBLE);

        } else {
            //如果是闭合状态
            openView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_point_top));
            line.setVisibility(View.GONE);

        }
    }

    private void onBindViewHolderForSubItem(ViewHolder holder, SelectChapterRealBean model, int subPosition, final int position) {
        // Child rows show tags from the first entry of the group's list, whatever subPosition is.
        // Nothing is bound when the group's list is null or empty, or when its first entry or that
        // entry's list is null.
        TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.m_tag_flow_layout);

        if (model.getList() != null && model.getList().size() > 0) {

            if (model.getList().get(0) != null && model.getList().get(0).getList() != null) {


                // A new TagAdapter is set on every bind. Each tag inflates the tag layout with no
                // parent and shows getColumnName().
                tagFlowLayout.setAdapter(new TagAdapter<SelectChapterBean.ListBean>(model.getList().get(0).getList()) {


                    @Override
                    public View getView(FlowLayout parent, int position, SelectChapterBean.ListBean o) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_select_chapter_child_tag_view_layout, null);
                        tv.setText(o.getColumnName());
                        return tv;
                    }
                });

                tagFlowLayout.setOnTagClickListener(new com.mirifen.app.view.tablayout.TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position1, FlowLayout parent) {

                        int adapterPosition = holder.getAdapterPosition();
                        if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                            // The current adapter position is read at click time, so rows inserted
                            // or removed above it are accounted for.
                            ItemStatus status = getItemStatusByPosition(adapterPosition);
                            onItemClickListener.onItemClick(status.getGroupItemIndex(), position1);
                        }
                        // Returns false after reporting. The tag's index within the flow layout is
                        // passed as the child position.
                        return false;
                    }
                });

            }

        }
    }

    /**
     * Open shows icon_point_top and hides the divider; closed shows icon_point_bottom and the
     * divider. If either view is missing from the layout, it does nothing.
     */
    private void setOpen(ViewHolder holder, boolean open) {
        ImageView openView = (ImageView) holder.getView(R.id.open_icon_iv);
        if (openView == null) {
            return;
        }
        View line = holder.getView(R.id.line);
        if (line == null) {
            return;
        }
        //判断当前打开与闭合的状态

        if (open) {
            //如果是打开状态
            openView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_point_top));
            line.setVisibility(View.GONE);
        } else {
            //如果是闭合状态
            openView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_point_bottom));
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result of mapping a flat position: viewType 0 for a header or 1 for a child, plus the
     * group and child indexes. viewType defaults to the header type, and subItemIndex stays -1 for
     * headers.
     */
    protected static class ItemStatus {
        private static final int VIEW_TYPE_GROUPITEM = 0;
        private static final int VIEW_TYPE_SUBITEM = 1;
        private int viewType;
        private int groupItemIndex = 0;
        private int subItemIndex = -1;

        private ItemStatus() {
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        private int getGroupItemIndex() {
            return groupItemIndex;
        }

        private void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }
    }

    /**
     * The body is empty, so the empty-data row shows the layout from getEmptyLayout exactly as
     * inflated.
     */
    private void convertNoData(ViewHolder holder) {
    }

    private int getEmptyLayout() {
        return R.layout.view_custom_empty_data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * groupPosition indexes data. childPosition is a child index from a child-row tap, or a tag
     * index from a tag tap.
     */
    public interface OnItemClickListener {

        void onItemClick(int groupPosition, int childPosition);
    }
}

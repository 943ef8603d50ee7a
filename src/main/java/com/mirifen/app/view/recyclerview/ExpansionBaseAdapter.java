/*
 * An adapter that flattens a list of groups, each with a header row and a child list from
 * getList(), into RecyclerView positions while each group is open or closed. groupItemStatus holds
 * one open flag per group and groupItemIndex maps each group's getT() key to its header's flat
 * position; setDataTrees rebuilds both and must be called before any rows appear. getItemCount
 * sums the visible rows, and getItemStatusByPosition walks the groups to turn a flat position into
 * a header or a child index. Null or empty data yields a single row of type -10000 using the empty
 * layout, and tapping a header toggles its group only when a subclass makes hasOpen return true.
 */
package com.mirifen.app.view.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.ExpandbleEntiry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 可展开/收起的分组列表Adapter
 */

public abstract  class ExpansionBaseAdapter <M extends ExpandbleEntiry> extends RecyclerView.Adapter<ViewHolder> {

    private List<M> data;
    private Context context;
    private OnItemClickListener onItemClickListener;

    //各个分组的展开或者收起状态 ,true 是展开的，false是收起的
    private List<Boolean> groupItemStatus = new ArrayList<Boolean>();
    /**
     * Keyed by each group's getT() value; if two groups share a key, the later group's header
     * position overwrites the earlier one.
     */
    private Map<String,Integer> groupItemIndex = new HashMap<>();

    /**
     * The constructor does not fill groupItemStatus, so until setDataTrees runs the adapter shows
     * no rows even for non-empty data.
     */
    public ExpansionBaseAdapter(Context context,List<M> data) {
        this.context = context;
        this.data = data;
    }


    /*******
     * 该方法用于计算出应该显示的Item的总个数
     * 如果GroupItem是展开状态,Item个数需要在子Item的个数上面+1
     * ***/
    private int getItemCounts() {
        // An empty status list means setDataTrees has not run yet, so no rows are reported.
        if(groupItemStatus.size()==0) {
            return 0;
        }
        int items = 0;
        // For groups with 2 and 3 children, the first open and the second closed, the count is (1
        // + 2) + 1 = 4.
        for(int i=0;i<data.size();i++) {
            if(groupItemStatus.get(i)) {
                items+=(1+data.get(i).getList().size());
            }else {
                items+=1;
            }
        }
        return items;
    }


    /**
     * Returns the live map, which initGroupIndex clears and refills on each data set and on each
     * toggle.
     */
    public Map<String, Integer> getGroupItemIndex() {
        return groupItemIndex;
    }

    /****
     * 获取列表中应该展示的Item 的类型
     * ****/
    private int getItemViewTypes(int position) {
        ItemStatus status = getItemStatusByPosition(position);
        return status.getViewType();//如果当前的Item要显示的是组Item，返回 0，如果显示的是子Item则返回1
    }


    /***
     * 设置树状结构的数据
     * <b>最后一个参数是选择最开始是否是展开状态还是收起状态</b>
     * ***/
    public void setDataTrees(List<M> es, boolean isOpen) {
        // es must not be null, because the rebuild calls that follow read data.size().
        this.data = es;
        // initGroupItemStatus clears the old states first, so the list always matches data.size().
        initGroupItemStatus(groupItemStatus, isOpen);
        initGroupIndex(groupItemIndex);
        notifyDataSetChanged();//通知数据刷新
    }

    /* 初始字分组的展开或者收起状态
     *参数:
     *list: 组展开或者收起状态的集合
     *isOpen: true表示默认情况下都是展开的状态，false 表示默认情况下都是收起状态的;
     */
    @SuppressWarnings("rawtypes")
    private void initGroupItemStatus(List list,boolean isOpen) {
        list.clear();
        for (int i = 0; i < data.size(); i++) {
            list.add(isOpen);
        }
    }

    /*
     * 每一个分组 Item在Adapter中的索引
     */
    @SuppressWarnings("rawtypes")
    private void initGroupIndex(Map<String,Integer> map) {
        map.clear();
        int itemIndex = 0;

        for (int i = 0; i < data.size(); i++) {
            M expandbleEntiry = data.get(i);
            List<?> listdata = expandbleEntiry.getList();
            //记录当前分组Item的下标
            map.put(expandbleEntiry.getT(), itemIndex);
            // Each header advances by one, plus its children only while the group is open.
            itemIndex += 1 + (groupItemStatus.get(i) ? listdata.size() : 0);
        }

    }

    /**
     * Item类型：0.组ITEM，1.子ITEM
     * 根据当前位置,判断当前位置属于组ITEM还是子ITEM
     *
     * @param position item position
     */
    protected ItemStatus getItemStatusByPosition(int position) {
        // p tracks the flat position of group i's header, and a child position is found once p
        // passes it; for groups of 2 and 3 children, both open, position 1 stops at i = 1 with p =
        // 3, giving group 0 and child 1 - (3 - 2) = 0.
        ItemStatus itemStatus = new ItemStatus();
        int p = 0;
        int i = 0;

        for (; i < groupItemStatus.size(); i++) {
            if (p == position) {//当前的Item就是组Item
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_GROUPITEM);
                itemStatus.setGroupItemIndex(i);
                break;
            } else if (p > position) {//子Item
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
                itemStatus.setGroupItemIndex(i-1);
                int subposition = position - (p - data.get(i-1).getList().size());
                itemStatus.setSubItemIndex(subposition);
                break;
            }
            p++;
            if (groupItemStatus.get(i)) {
                p += data.get(i).getList().size();
            }
        }
        //位置落在最后一个分组的子Item中
        if(i>=groupItemStatus.size()) {
            itemStatus.setGroupItemIndex(i-1);
            itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
            int subposition = position - (p - data.get(i-1).getList().size());
            itemStatus.setSubItemIndex(subposition);
        }

        return itemStatus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // -10000 matches the value getItemViewType returns for empty data and lies outside the
        // header and child types 0 and 1.
        if (viewType == -10000) {
            viewHolder = ViewHolder.create(parent.getContext(), getEmptyLayout(), parent);
        } else if (viewType == ItemStatus.VIEW_TYPE_GROUPITEM) {
            viewHolder = createGroupItemViewHolder(parent);
        } else if (viewType == ItemStatus.VIEW_TYPE_SUBITEM) {
            viewHolder = createSubItemViewHolder(parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder.getItemViewType() == -10000) {
            bindNoDataItem(holder, position);
            return;
        }
        ItemStatus status = getItemStatusByPosition(position);
        M expandbleEntiry = data.get(status.getGroupItemIndex());
        final int groupItemIndex = status.getGroupItemIndex();

        if (status.getViewType() == ItemStatus.VIEW_TYPE_GROUPITEM) {//当前的Item是分组item

            onBindViewHolderForGroupItem(holder, expandbleEntiry, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hasOpen returns false here, so headers ignore taps unless a subclass
                    // overrides it.
                    if (!hasOpen()) {
                        return;
                    }
                    if (!groupItemStatus.get(groupItemIndex)) {
                        groupItemStatus.set(groupItemIndex, true);
                        // The children occupy the positions right after the header, so the
                        // inserted or removed range starts one past the header's current adapter
                        // position and spans the group's child count.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, expandbleEntiry.getList().size());
                    } else {
                        groupItemStatus.set(groupItemIndex, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, expandbleEntiry.getList().size());
                    }
                    // Header positions after the toggled group have shifted, so the
                    // key-to-position map is rebuilt from the new flags.
                    initGroupIndex(getGroupItemIndex());
                    setOpen(holder, groupItemStatus.get(groupItemIndex));
                }
            });
        } else if (status.getViewType() == ItemStatus.VIEW_TYPE_SUBITEM) {// 当前 Item是子Item
            onBindViewHolderForSubItem(holder, expandbleEntiry, status.getSubItemIndex(), position);
            holder.getConvertView().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The captured status holds group and child indices, which stay correct when
                    // other groups above this row open or close.
                    onItemClickListener.onItemClick(status.getGroupItemIndex(), status.getSubItemIndex());
                }
            });
        }
        // Runs for header and child rows alike, passing the owning group's open flag so a subclass
        // can style either.
        setOpen(holder, groupItemStatus.get(groupItemIndex));
    }

    private void bindNoDataItem(RecyclerView.ViewHolder holder, int position) {
        convertNoData((ViewHolder) holder);
    }

    protected void convertNoData(ViewHolder holder) {

    }

    protected boolean hasOpen() {
        return false;
    }

    /**
     * Called on every bind and again right after a header toggles, with the group's new open flag.
     */
    protected void setOpen(ViewHolder holder, boolean isOpen) {

    }

    @Override
    public int getItemCount() {
        if (hasShowNoData()) {
            return 1;
        } else {
            return getItemCounts();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasShowNoData()) {
            return -10000;
        } else {
            return getItemViewTypes(position);
        }
    }

    /**
     * 空数据时显示的布局，子类可重写
     */
    protected int getEmptyLayout() {
        return R.layout.view_custom_empty_data;
    }

    private boolean hasShowNoData() {
        // The empty row depends only on data, not on the open flags.
        return data == null || data.isEmpty();
    }

    public abstract ViewHolder createGroupItemViewHolder(ViewGroup parent);

    public abstract ViewHolder createSubItemViewHolder(ViewGroup parent);

    public abstract void onBindViewHolderForGroupItem(ViewHolder holder, M expandbleEntiry, final int groupItemIndex);

    public abstract void onBindViewHolderForSubItem(ViewHolder holder, M expandbleEntiry, final int subItemIndex, int position);

    public interface OnItemClickListener {
        void onItemClick(int groupIndex, int childIndex);
    }

    protected static class ItemStatus {
        public static final int VIEW_TYPE_GROUPITEM = 0;
        public static final int VIEW_TYPE_SUBITEM = 1;
        private int viewType;//Item 类型 0：组ITEM， 1：子ITEM
        private int groupItemIndex = 0;//分组的ITEM的下标
        /**
         * Stays -1 for header rows, since only child rows set a child index.
         */
        private int subItemIndex = -1;//子ITEM的下标

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getGroupItemIndex() {
            return groupItemIndex;
        }

        public void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}

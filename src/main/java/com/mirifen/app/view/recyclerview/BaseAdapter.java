/*
 * A generic RecyclerView adapter that binds one item layout per element of a list and can instead
 * show a single placeholder row when the list is empty. getItemCount and getItemViewType both go
 * through hasShowNoData, so the count and the view type always agree, and the create and bind
 * methods switch on the same two type constants. Subclasses fill rows through the abstract
 * convert, may also override the positional convert overload and convertNoData, and can register a
 * listener that is handed the item under a row when it is clicked.
 */
package com.mirifen.app.view.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;

import java.util.ArrayList;
import java.util.List;

/***
 * @Description 该类已经弃用
 */
@Deprecated
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType only ever returns these two values; for any other type onCreateViewHolder
     * would return null.
     */
    public static final int TYPE_COMMON_VIEW = 100001;//普通的Item
    public static final int TYPE_NO_DATA = 100002;//无数据的View

    protected Context mContext;//上下文对象
    protected List<T> mDatas;//列表展示的数据
    private int layoutId;//布局
    private boolean hasShowNoData;//是否显示无数据
    private OnItemClickListeners<T> mItemClickListener;//item的点击事件监听



    public BaseAdapter(Context context , int layoutId, List<T> datas) {
        this(context,layoutId,datas,false);
    }

    public BaseAdapter(Context context, int layoutId,  List<T> datas, boolean hasShowNoData) {
        this.mContext = context;
        // A null list becomes an empty one so size checks never fail; a non-null list is kept by
        // reference, so later changes by the caller show after a notify call.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
        this.hasShowNoData = hasShowNoData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_COMMON_VIEW:
                holder = ViewHolder.create(mContext, layoutId, parent);
                break;
            case TYPE_NO_DATA:
                holder = ViewHolder.create(mContext, R.layout.common_nodata, parent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_COMMON_VIEW:
                bindCommonItem(holder, position);
                break;
            case TYPE_NO_DATA:
                bindNoDataItem(holder, position);
                break;
        }
    }

    private void bindCommonItem(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Both convert overloads run on every bind, the abstract one first, so a subclass can put
        // its work in either.
        convert(viewHolder, mDatas.get(position) );
        convert(viewHolder, mDatas.get(position) ,position);
        //设置Item的监听事件
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The current adapter position is read at click time, so inserts or removals
                    // without a rebind still report the right index and item.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(viewHolder, mDatas.get(pos), pos);
                }

            }
        });
    }

    private void bindNoDataItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The placeholder row has no backing element, so the item argument is always null.
        convertNoData(viewHolder, null);
    }

    public T getItem(int position) {
        // Returns null for an empty list; otherwise an out-of-range position is passed straight to
        // List.get.
        return (mDatas == null || mDatas.isEmpty()) ? null : mDatas.get(position);
    }


    protected abstract void convert(ViewHolder viewHolder, T itemData);

    protected void convert(ViewHolder viewHolder, T itemData, int position) {

    }

    protected void convertNoData(ViewHolder viewHolder, T itemData) {

    }

    @Override
    public int getItemCount() {
        // With the placeholder flag on and no data the list shows exactly one row; with the flag
        // off an empty list shows none.
        if (hasShowNoData()) {
            return 1;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasShowNoData()) {
            return TYPE_NO_DATA;
        } else {
            return TYPE_COMMON_VIEW;
        }
    }

    private boolean hasShowNoData() {
        // The placeholder is shown only when it was requested at construction and there is
        // currently no data.
        return hasShowNoData && (mDatas == null || mDatas.isEmpty());
    }

    public interface OnItemClickListeners<T> {
        void onItemClick(RecyclerView.ViewHolder holder, T item, int position);
    }

    public void setOnItemClickListener(OnItemClickListeners<T> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}

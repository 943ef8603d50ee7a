/*
 * Drop-down popup with a partial shadow that lists filter titles, colors the selected one red, and
 * reports a picked item to a FilterClickLinsenter. The list and listener are fixed by the
 * constructor. onCreate builds the adapter and feeds it the list, and a pick moves the highlight
 * and closes the popup.
 */
package com.mirifen.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class FilterDialog extends PartShadowPopupView {


    /**
     * Given at construction and handed to the adapter in onCreate.
     */
    private  List<FilterItemBean> mFilterList;

    public FilterDialog(Context context, List<FilterItemBean> list,FilterClickLinsenter filterClickLinsenter) {
        super(context);
        this.mLinstener = filterClickLinsenter;
        this.mFilterList =list;
    }



    private BaseQuickAdapter adapter;

    private RecyclerView recyclerView;
    public FilterClickLinsenter mLinstener;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is red before any pick, and
     * it keeps its value if this instance is shown again.
     */
    private int defPosition =0;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<FilterItemBean, BaseViewHolder>(R.layout.item_filter_list) {
            @Override
            protected void convert(BaseViewHolder holder, FilterItemBean item) {
                TextView textView = holder.getView(R.id.tvTitle);
                textView.setText(item.getTitle());
                // Example: after picking position 2, row 2 binds red and every other row binds
                // with the gesture text color.
                if(holder.getAdapterPosition() == defPosition){
                    textView.setTextColor(mContext.getResources().getColor(R.color.alivc_red));
                }else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.alivc_gesture_text_color));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener, a tap does nothing at all: no report, no highlight change, no
                // dismiss.
                if(mLinstener!=null){
                    mLinstener.itemClick((FilterItemBean)adapter.getItem(position));
                    // defPosition is updated before notifyDataSetChanged so the rebind recolors
                    // rows around the new pick.
                    defPosition = position;
                    adapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mFilterList);


    }

    @Override
    protected int getImplLayoutId() {
        // Supplies the popup layout that holds the recyclerView found in onCreate.
        return R.layout.dialog_filterview;
    }


    public interface FilterClickLinsenter {
        void itemClick(FilterItemBean item);
    }



}

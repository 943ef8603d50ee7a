/*
 * Shows a shadowed dropdown of car types built from entries of several item types; only entries of
 * item type 2 can be picked, and the picked entry's mid and name go back through CarTypeListener.
 * The constructor copies the entries into listData, which the adapter, the click handler and
 * setDataNotify all share. setDataNotify refills that list in place once the adapter exists. A tap
 * on a type-2 entry makes it the only selected one, refreshes the rows, reports it and dismisses.
 * addHeaderView builds an all-types header that clears every selection and reports an empty value.
 */
package com.mirifen.app.view.popup.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.choose.ChooseAllCarPopupAdapter;
import com.mirifen.app.bean.choose.AllCarTypeEntity;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class QuotationAllCarTypePopup extends PartShadowPopupView {

    private Context context;
    private List<AllCarTypeEntity> listData = new ArrayList<>();
    private ChooseAllCarPopupAdapter mAdapter;
    private CarTypeListener listener;
    private RecyclerView recyclerView;
    private TextView tvTitle;

    public QuotationAllCarTypePopup(Context context, List<AllCarTypeEntity> listData, CarTypeListener listener) {
        super(context);
        this.context = context;
        this.listData.clear();
        this.listData.addAll(listData);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The list must not be empty and its first entry must carry an item; that item starts
        // selected before any tap.
        listData.get(0).getItem().setSelect(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        //设置滚动的方向(默认：纵向滚动)
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        mAdapter = new ChooseAllCarPopupAdapter(listData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the adapter's data.
            if (mAdapter.getData().size() > position && position >= 0) {
                // Only type-2 entries are touched. The tapped one is set selected and every other
                // one is cleared, so at most one stays marked.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getItemType() == 2) {
                        if (i == position) {
                            listData.get(i).getItem().setSelect(true);
                        } else {
                            listData.get(i).getItem().setSelect(false);
                        }
                    }
                }
                // A tap on an entry of another type has already cleared every type-2 flag above.
                // In that case the rows are not refreshed, nothing is reported and the popup stays
                // open.
                if (listData.get(position).getItemType() == 2) {
                    mAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.type(listData.get(position).getItem().getMid(), listData.get(position).getItem().getName());
                    }
                    dismiss();
                }
            }
        });

        recyclerView.setAdapter(mAdapter);

        // Adds a divider only when none is attached, so building the list again does not stack a
        // second line under each row.
        if (recyclerView.getItemDecorationCount() == 0) {
            //添加自定义分割线
            RecycleViewItemLine divider = new RecycleViewItemLine(context, 0, 1,
                    context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            recyclerView.addItemDecoration(divider);
        }
    }

    /**
     * 添加headerView
     */
    private void addHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_popup_header_view, null);
        tvTitle = headerView.findViewById(R.id.tv_title);

        // Tapping the header clears every type-2 selection and recolours the title through
        // setTitleCheck(true). It then reports an empty value with the all-types label.
        headerView.setOnClickListener(v -> {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getItemType() == 2) {
                    listData.get(i).getItem().setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            setTitleCheck(true);
            if (listener != null) {
                listener.type("", "全部车型");
            }
            dismiss();
        });
        tvTitle.setText("全部车型");
        mAdapter.addHeaderView(headerView);
    }

    /**
     * 设置头部view文字颜色
     */
    private void setTitleCheck(boolean isColorGray) {
        // Does nothing until addHeaderView has created tvTitle. true applies base_tab_indicator,
        // false applies base_text_title.
        if (tvTitle != null) {
            if (isColorGray) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.base_tab_indicator));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.base_text_title));
            }
        }
    }

    public void setDataNotify(List<AllCarTypeEntity> listData) {
        // Null or empty input is ignored, and so is any call made before onCreate has created the
        // adapter. Selection flags then come from the new entries as given.
        if (listData != null && listData.size() > 0 && mAdapter != null) {
            this.listData.clear();
            this.listData.addAll(listData);
            LogUtils.d("---setDataNotify----------listData-----" + this.listData.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface CarTypeListener {
        void type(String value, String name);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_quotation_car_type;
    }
}

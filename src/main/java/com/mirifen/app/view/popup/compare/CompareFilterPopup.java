/*
 * Shows a drop-down filter panel in which each filter group lists its options as a four-column
 * grid of tags that can be toggled on and off. The constructor copies each group's code, text,
 * options and selected flags into new beans in isSelectList, so tapping a tag changes only that
 * copy and leaves the passed-in data as it was. onCreate looks up the views, builds the nested
 * lists and wires the buttons. Reset clears every flag, and confirm dismisses the panel and hands
 * the copied groups to the listener.
 */
package com.mirifen.app.view.popup.compare;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.OfferCarModelConfigsBean;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对比筛选
 */
public class CompareFilterPopup extends PartShadowPopupView {

    /**
     * Holds the caller's groups as received; the constructor overwrites the initial empty list
     * with data.getSieveItems() and reads it only to build the working copy.
     */
    private List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> filterList = new ArrayList<>();
    private Context context;
    private BaseQuickAdapter mAdapter;
    private Button btnReset;
    private Button btnCommit;
    private RecyclerView recyclerView;
    /**
     * Working copy that tag taps and reset edit and confirm returns; it is also the outer
     * adapter's data list, so edits show after a refresh.
     */
    private List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> isSelectList;
    private CompareFilterListener listener;

    /**
     * data must be non-null. A null group list leaves isSelectList empty. Each group's selected
     * list needs at least as many entries as its items list, or the copy loop throws
     * IndexOutOfBoundsException. For example, items [a, b] with selected [true, false] become a
     * new bean with fresh lists [a, b] and [true, false].
     */
    public CompareFilterPopup(Context context, OfferCarModelConfigsBean.SieveDataBean data, CompareFilterListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        filterList = data.getSieveItems();
        isSelectList = new ArrayList<>();
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean itemsBean = new OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean();
                itemsBean.setCode(filterList.get(i).getCode());
                itemsBean.setText(filterList.get(i).getText());

                // Fresh lists instead of the original references, so toggling a flag later never
                // writes into the caller's beans.
                List<String> items = new ArrayList<>();
                List<Boolean> select = new ArrayList<>();
                for (int j = 0; j < filterList.get(i).getItems().size(); j++) {
                    items.add(filterList.get(i).getItems().get(j));
                    select.add(filterList.get(i).getSelected().get(j));
                }

                itemsBean.setItems(items);
                itemsBean.setSelected(select);
                isSelectList.add(itemsBean);
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //初始化view
        btnReset = findViewById(R.id.btn_reset);
        btnCommit = findViewById(R.id.btn_commit);
        recyclerView = findViewById(R.id.recyclerView);

        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        // With no groups no adapter is created and mAdapter stays null, which is why reset checks
        // it before refreshing.
        if (isSelectList != null && isSelectList.size() > 0) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Each outer row is one group: its title plus an inner grid whose adapter is rebuilt
            // every time the row is bound, reading that group's items and selected lists.
            mAdapter = new BaseQuickAdapter<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean, BaseViewHolder>(R.layout.item_help_select_car_grid, isSelectList) {
                @Override
                protected void convert(BaseViewHolder helper, OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean item) {
                    TextView tvTitle = helper.getView(R.id.tv_title);
                    tvTitle.setText(item.getText());

                    RecyclerView recyclerView = helper.getView(R.id.recycler_view);

                    if (item.getItems() != null && item.getItems().size() > 0) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setHasFixedSize(true);

                        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_help_select_car_tag, item.getItems()) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item2) {
                                TextView tvTitle2 = helper.getView(R.id.tv_title);
                                tvTitle2.setText(item2);

                                // helper.getPosition() is the tag's index inside the inner grid,
                                // which is also its index in items and in the parallel selected
                                // list.
                                if (item.getSelected().get(helper.getPosition())) {
                                    setCheckedBackgroundImage(tvTitle2, true);
                                } else {
                                    setCheckedBackgroundImage(tvTitle2, false);
                                }
                            }
                        };

                        // Flips one tag's flag in the working copy and redraws only this group's
                        // grid. The bounds check ignores out-of-range positions, such as 3 when
                        // selected has 3 entries.
                        adapter.setOnItemClickListener((adapterGrid, view1, position) -> {
                            if (item.getSelected().size() > position && position >= 0) {
                                if (item.getSelected().get(position)) {
                                    item.getSelected().set(position, false);
                                } else {
                                    item.getSelected().set(position, true);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        });

                        recyclerView.setAdapter(adapter);
                    }
                }
            };
            recyclerView.setAdapter(mAdapter);
        }
    }

    private void initListener() {
        //重置
        btnReset.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Sets every flag in every group to false without touching the options, then
                // rebinds the outer list so each inner grid is rebuilt from the cleared flags.
                for (int i = 0; i < isSelectList.size(); i++) {
                    for (int j = 0; j < isSelectList.get(i).getSelected().size(); j++) {
                        isSelectList.get(i).getSelected().set(j,false);
                    }
                }

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        //确定
        btnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Dismisses first, then passes the working copy; the listener receives
                // isSelectList itself, not a new list.
                dismiss();
                if (listener != null) {
                    listener.ok(isSelectList);
                }
            }
        });
    }

    /**
     * Styles a tag as chosen or not, reading colors from the application's resources through
     * Utils.getApp() rather than from the popup's context.
     */
    public void setCheckedBackgroundImage(TextView tv, boolean checked) {
        if (checked) {
            tv.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            tv.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            tv.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            tv.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_compare_filter;
    }

    /**
     * Confirm callback; list holds one bean per group with its code, text, options and final
     * selected flags.
     */
    public interface CompareFilterListener {
        void ok(List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> list);
    }
}

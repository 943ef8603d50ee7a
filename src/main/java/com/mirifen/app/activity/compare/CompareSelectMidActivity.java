/*
 * Shows one car series' models grouped under title rows, with a horizontal row of year tags that
 * filter the load, and hands the tapped model back to the caller. Each load result arrives in
 * offerConditionCarModelsSuccessfully, which flattens the groups into dataList as "title" and
 * "list" rows and disables any model whose mid is in selectedList. Tapping an enabled model
 * returns it at once when from is "calc". Otherwise the model is first sent to the add-compare API
 * and announced on the event bus, then returned as "selectMidBean". The year field is set by the
 * first load and by tag taps, and is exposed through getYear.
 */
package com.mirifen.app.activity.compare;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CommonPseriesModelListBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.interfaces.contract.CompareSelectMidContainer;
import com.mirifen.app.interfaces.presenter.CompareSelectMidPresenterImpl;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择车型
 */
@Route(path = "/compare/selectmid")
public class CompareSelectMidActivity
        extends BaseMVPActivity<CompareSelectMidContainer.ICompareSelectView, CompareSelectMidPresenterImpl>
        implements CompareSelectMidContainer.ICompareSelectView<CommonPseriesModelListBean> {


    /**
     * Filled from the "psid" extra by the injector and returned through getPsid.
     */
    String psid = "";

    /**
     * Filled from the "psName" extra and used as the page title in initView.
     */
    String psName = "";

    /**
     * Selected year tag value. It stays empty until the first load selects the first tag, then
     * changes on year tag taps.
     */
    private String year = "";


    private BoCaiRecyclerView mBocaiRecyclerView;

    /**
     * Flattened rows, each group's "title" row followed by its "list" model rows; click positions
     * index straight into this list.
     */
    private List<CommonPseriesModelListBean.ListBean.GroupItemBean> dataList;

    private BaseQuickAdapter<CommonPseriesModelListBean.ListBean.GroupItemBean, BaseViewHolder> mSelectMidAdapter;

    private RecyclerView tagRecyclerView;

    private BaseQuickAdapter<CommonPseriesModelListBean.TopParamsBean, BaseViewHolder> tagAdapter;

    private List<CommonPseriesModelListBean.TopParamsBean> tagList;

    /**
     * Read from the "selectedList" extra in initView; it must be non-null, since every load loops
     * over it to disable matching models.
     */
    private List<String> selectedList; //已选车型mid集合

    /**
     * Only the value "calc" changes behavior: such callers get the tapped model back without the
     * add-compare request.
     */
    private String from;//来源

    @Override
    public int getLayoutId() {
        return R.layout.compare_select_mid;
    }

    /**
     * Reads the extras, builds the tag row and the model list, wires tap handling, and only then
     * starts the first load.
     */
    @Override
    public void initView(View view) {

        // Unlike the series page, there is no null check here, so the launch must carry extras;
        // the list is an unchecked cast from the serializable extra.
        selectedList = (List<String>) getIntent().getExtras().getSerializable("selectedList");
        from = getIntent().getExtras().getString("from");

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(psName);
        tagRecyclerView = findViewById(R.id.tag_recycler_view);
        initTagRecyclerView();

        mBocaiRecyclerView = findViewById(R.id.mBoCaiRecyclerView);
        mBocaiRecyclerView.setLinearLayout();
        // Pull refresh and load more are both off, so new data comes only from tag taps and
        // reLoadNetWorkData.
        mBocaiRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        mBocaiRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);

        // One item layout serves both row kinds. Each branch sets the visibility of title, content
        // and divider, so a recycled row never shows parts of the other kind.
        mSelectMidAdapter = new BaseQuickAdapter<CommonPseriesModelListBean.ListBean.GroupItemBean, BaseViewHolder>(R.layout.compare_select_mid_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, CommonPseriesModelListBean.ListBean.GroupItemBean item) {
                TextView titleTextView = helper.getView(R.id.myTitleTextView);//标题
                View lineView = helper.getView(R.id.sepLine);//分割线
                LinearLayout itemContentLayout = helper.getView(R.id.item_content_ll);//车型

                // Every row built in the load callback has listType set to "title" or "list", so
                // this equals call has a non-null receiver.
                if (item.getListType().equals("title")) {//标题
                    titleTextView.setText(item.getName());
                    titleTextView.setVisibility(View.VISIBLE);
                    itemContentLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                } else {//车型

                    titleTextView.setVisibility(View.GONE);
                    itemContentLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    //车名
                    TextView itemTextView = helper.getView(R.id.itemName);
                    itemTextView.setText(item.getName());
                    //价格
                    TextView carPriceView = helper.getView(R.id.itemGuidePrice);
                    // A row with an empty price shows no price text, so a recycled view does not
                    // keep the price it showed before.
                    if (!TextUtils.isEmpty(item.getGuide_price_text())) {
                        carPriceView.setText(item.getGuide_price_text());
                    } else {
                        carPriceView.setText("");
                    }
                    // Models disabled because they are already selected show name and price in the
                    // hint color; enabled ones use the title and body colors.
                    if (item.geteAble()) {
                        itemTextView.setTextColor(getResources().getColor(R.color.base_text_title));
                        carPriceView.setTextColor(getResources().getColor(R.color.base_text_body));
                    } else {
                        itemTextView.setTextColor(getResources().getColor(R.color.base_text_hint));
                        carPriceView.setTextColor(getResources().getColor(R.color.base_text_hint));
                    }
                }

            }
        };
        mBocaiRecyclerView.setAdapter(mSelectMidAdapter);

        //选择车型
        mSelectMidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Out-of-range positions, title rows and disabled models are ignored. Example:
                // rows [title "2.0T", A, B] and a tap at 0 return early, while a tap at 1 on an
                // enabled A goes on.
                if (dataList.size() > position && position >= 0) {
                    if (!dataList.get(position).getListType().equals("list")) {
                        return;
                    }
                    if (!dataList.get(position).geteAble()) {//车型不可选
                        return;
                    }
                    if (android.text.TextUtils.equals(from, "calc")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The cast requires the row bean to implement Serializable, or putting it
                        // in the bundle throws.
                        bundle.putSerializable("selectMidBean", (Serializable) dataList.get(position));
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The mid and position are both passed because the success handler reads
                        // the row from dataList again when the reply arrives.
                        addCompareModels(dataList.get(position).getMid(), position);//请求接口添加对比车型
                    }
                }
            }
        });

        // Runs after the tag row exists, because the success callback fills tagList and notifies
        // tagAdapter.
        mPresenter.handleOfferConditionCarModels();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // These are the lists the adapters and the load callback share; later loads clear and
        // refill them in place rather than replacing them.
        dataList = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    /**
     * Rebuilds the model list from one load result. Tags are taken only on the first load, and
     * groups are flattened into rows.
     */
    @Override
    public void offerConditionCarModelsSuccessfully(CommonPseriesModelListBean data) {// 车系车型
        dataList.clear();
        // Tags are copied only while tagList is empty, so later loads keep the user's choice.
        // Example: first tags [2024, 2023] with an empty year select 2024, and year becomes its
        // value, whatever the first tag's key is.
        if (tagList.size() == 0) {// 标签
            tagList.addAll(data.getTopParams());

            if (tagList != null && tagList.size() > 0) {
                if (year.equals("")) {
                    tagList.get(0).setSelect(true);
                    year = tagList.get(0).getValue();
                }
                // The tag row becomes visible only when at least one tag came back.
                tagRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        tagAdapter.notifyDataSetChanged();

        // Example: groups {"2.0T": [A, B]} and {"1.5T": [C]} become [title 2.0T, A, B, title 1.5T,
        // C], five rows.
        for (int i = 0; i < data.getList().size(); i++) {
            CommonPseriesModelListBean.ListBean listBean = data.getList().get(i);

            CommonPseriesModelListBean.ListBean.GroupItemBean titleBean = new CommonPseriesModelListBean.ListBean.GroupItemBean();
            titleBean.setListType("title");
            titleBean.setName(listBean.getGroupTitle());
            dataList.add(titleBean);

            for (int j = 0; j < listBean.getGroupItem().size(); j++) {
                CommonPseriesModelListBean.ListBean.GroupItemBean bean = listBean.getGroupItem().get(j);
                // The response's own item beans become the rows, marked "list" so the adapter and
                // click listener treat them as models.
                bean.setListType("list");
                dataList.add(bean);
            }
        }

        // Each selected mid is compared against every model row, so the cost is selected count
        // times row count. A duplicate mid just disables the same row again. Every model row needs
        // a non-null mid for the equals call.
        for (int i = 0; i < selectedList.size(); i++) {
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).getListType().equals("list")) {
                    if (dataList.get(j).getMid().equals(selectedList.get(i))) {
                        dataList.get(j).seteAble(false);
                    }
                }
            }
        }

        // The adapter is handed to the list again after the rows are rebuilt; no notify call is
        // made on mSelectMidAdapter.
        mBocaiRecyclerView.setAdapter(mSelectMidAdapter);

        // Any row counts as content, even a lone title row; only a result with no groups shows the
        // empty state.
        if (dataList.size() > 0){
            statusLayoutManager.showContent();
        }else{
            statusLayoutManager.showEmptyData();
        }

    }


    @Override
    public String getPsid() {
        return psid;
    }

    @Override
    public String getYear() {
        return year;
    }

    @Override
    public CompareSelectMidPresenterImpl createPresenter() {
        // The presenter reaches this view only through a WeakReference.
        return new CompareSelectMidPresenterImpl(new WeakReference<CompareSelectMidContainer.ICompareSelectView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * Retry path: shows the loading state and repeats the same load with the current year.
     */
    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handleOfferConditionCarModels();
    }

    // 初始化 tag RecyclerView
    private void initTagRecyclerView() {
        // This layout manager also drives the smooth scroll to a tapped tag.
        CenterLayoutManager layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(layoutManager);

        // A selected tag gets the selected background and indicator color. Padding of 16dp on each
        // side is reapplied on every bind.
        tagAdapter = new BaseQuickAdapter<CommonPseriesModelListBean.TopParamsBean, BaseViewHolder>(R.layout.view_index_tag, tagList) {
            @Override
            protected void convert(BaseViewHolder helper, CommonPseriesModelListBean.TopParamsBean item) {
                TextView textView = helper.getView(R.id.tv_tag);
                String text = item.getText();
                if (text != null && text.length() > 0) {
                    textView.setText(text);
                }
                setCheckedBackground(textView, item.isSelect());
                textView.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
            }

            public void setCheckedBackground(TextView view, boolean isChecked) {
                if (isChecked) {
                    view.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
                    view.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                } else {
                    view.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
                    view.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
                }
            }
        };

        // Spacing example: the first tag gets 16dp left and 6dp right, the last gets 6dp left and
        // 16dp right, and the others get 6dp on both sides; all get 10dp top and bottom. With a
        // single tag, position 0 is matched first, so it gets 16dp left and 6dp right.
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int rightAndLeft = SizeUtils.dp2px(16);
            final int space = SizeUtils.dp2px(6);

            final int top = SizeUtils.dp2px(10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For a view being removed this is RecyclerView.NO_POSITION (-1), which falls
                // through to the middle-tag spacing.
                int itemPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    if (itemPosition == 0) { //左侧的边距
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else if (tagAdapter.getData().size() > itemPosition && itemPosition == (tagAdapter.getData().size() - 1)) { //右侧的边距
                        outRect.left = space;
                        outRect.right = rightAndLeft;
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                    outRect.top = top;
                    outRect.bottom = top;
                }
            }
        });

        tagRecyclerView.setAdapter(tagAdapter);

        // Only "year" tags change state: the tapped year tag is selected and supplies year, and
        // the other year tags are cleared. Tapping any tag, even one already selected, reloads the
        // list and scrolls to that tag.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                CommonPseriesModelListBean.TopParamsBean selectBean = tagList.get(position);
                String key = selectBean.getKey();
                // The key must be non-null, because a switch on a null String throws.
                switch (key) {
                    case "year":
                        for (int j = 0; j < tagList.size(); j++) {
                            if ("year".equals(tagList.get(j).getKey())) {
                                if (j == position) {
                                    year = selectBean.getValue();
                                    selectBean.setSelect(true);
                                } else {
                                    tagList.get(j).setSelect(false);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                tagAdapter.notifyDataSetChanged();
                mPresenter.handleOfferConditionCarModels();
                layoutManager.smoothScrollToPosition(tagRecyclerView, new RecyclerView.State(), position);
            }
        });

    }

    //添加对比车型
    private void addCompareModels(String mids, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("mids", mids);
        showLoading("添加ing...");
        NetWorkUtils.getInstance().requestApi().addCompareModels(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {

                    @Override
                    protected void dismissLoading() {
                        // Sends the subscriber's dismissal to this activity's override, which
                        // hides the status layout's loading view.
                        CompareSelectMidActivity.this.dismissLoading();
                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        setEvent(1, 0, mids);

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectMidBean", (Serializable) dataList.get(position));
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Splits mids on commas into midList and posts it with num and editType under code 16 and flag
     * "mes_success". Example: "m1,m2" gives ["m1", "m2"]; the add path passes num 1 and editType
     * 0.
     */
    private void setEvent(int num, int editType, String mids) {
        List<String> list = new ArrayList<>();
        String[] split = mids.split(",");
        for (int j = 0; j < split.length; j++) {
            list.add(split[j]);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("editType", editType);
        map.put("num", num);
        map.put("midList", list);
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(16)
                .setFlag("mes_success")
                .setEvent(map)
                .create());
    }


    @Override
    public void showNetWorkFailedStatus(String info) {
        // The info text is not shown. The error state is used only when the status layout is
        // enabled and exists.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }


    @Override
    public void dismissLoading() {
        // Null-checked because loading can be dismissed when no status layout was created.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}

/*
 * Shows the models of one series (psid) inside ChooseResultPsActivity, with a horizontal strip of
 * filter tags above the list. Every request goes through getData, which reads the shared fields
 * psid, page, on_sale and year and passes them to the presenter. The presenter answers through
 * setSuccessDataView, setEmptyView or showNetWorkFailedStatus, and dismissLoading closes whichever
 * spinners are open. Tag taps, retries and load-more only change those fields and call getData
 * again. The server's groups are flattened into one list of title rows and model rows, and taps on
 * a model row open its page, ask for a price, open a calculator page or add the model to the
 * host's comparison.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.choose.ChooseResultPsActivity;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.adapter.choose.ChooseCarTypeTagAdapter;
import com.mirifen.app.adapter.choose.ChooseTypeAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.choose.ChooseCarTypeBean;
import com.mirifen.app.bean.choose.ChooseGroupEntity;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.ChooseCarTypeContract;
import com.mirifen.app.interfaces.presenter.ChooseCarTypePresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCarTypeFragment extends BaseStateMVPFragment<ChooseCarTypeContract.IChooseCarTypeView, ChooseCarTypePresenterImpl> implements ChooseCarTypeContract.IChooseCarTypeView<ChooseCarTypeBean> {
    /**
     * Series id taken from the arguments and sent with every request; it stays null when the
     * fragment was created without arguments.
     */
    private String psid;

    private SmartRefreshLayout mSwipeRefreshLayout;
    private ChooseTypeAdapter mAdapter;

    /**
     * Page number sent to the server: 1 for a first or filtered load, then replaced by the
     * server's next value, where 0 means nothing more to load.
     */
    private int page = 1;
    private RecyclerView mRecyclerView;
    /**
     * Flat rows for mAdapter: item type 1 is a group title and item type 2 is a model. It is
     * handed to the adapter at construction and then changed in place, with a notify call after
     * each change.
     */
    private List<ChooseGroupEntity> groupList;
    /**
     * Year filter; null or empty means no year key is put in the request.
     */
    private String year;
    /**
     * On-sale flag sent as "1" or "0". The field starts at "1", while requestApi and the refresh
     * listener set it to "0".
     */
    private String on_sale = "1";

    private RecyclerView tagRecyclerView;

    private ChooseCarTypeTagAdapter tagAdapter;
    /**
     * Filter tags from the first response, shared with tagAdapter. The selected flag on each entry
     * marks the active filter.
     */
    private List<ChooseCarTypeBean.ParamsBean> tagList;

    private ChooseResultPsActivity activity;

    private int pkCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ChooseResultPsActivity, or this cast throws ClassCastException; the
        // tv_calculate branch later calls addCompareModels on it.
        activity = (ChooseResultPsActivity) context;
    }

    public static ChooseCarTypeFragment newInstance(String psid) {
        Bundle bundle = new Bundle();
        bundle.putString("psid", psid);
        ChooseCarTypeFragment fragment = new ChooseCarTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle intent = getArguments();
        if (intent != null) {
            psid = intent.getString("psid");
        }

    }

    @Override
    protected ChooseCarTypePresenterImpl createPresenter() {
        // The presenter gets the view only through a WeakReference, so it does not by itself keep
        // the fragment alive.
        return new ChooseCarTypePresenterImpl(new WeakReference<ChooseCarTypeContract.IChooseCarTypeView>(this));
    }

    @Override
    protected void requestApi() {
        // Retry taps call this: it shows the loading state and reloads page 1 with no year and
        // on_sale "0".
        statusLayoutManager.showLoading();
        year = "";
        on_sale = "0";
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_car_type_view;
    }

    @Override
    public void initData() {
        groupList = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        /*
         * 初始化头部view
         * */
        initHeaderView();

        //下拉加载
        initRefreshView();

        //recycleview
        initRecyclerView();

        //tag--recycleview
        initTagRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first lazy load sends the current field values, which on a new instance are page 1,
        // on_sale "1" and no year.
        statusLayoutManager.showLoading();
        getData();
    }

    private void initFindViewById(View view) {
        tagRecyclerView = view.findViewById(R.id.tag_recycler_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initHeaderView() {

    }

    private void initRefreshView() {
        /*
         * 下拉加载
         * */

        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, the refresh spinner closes after 500 ms and no request is sent.
            if (!NetworkUtils.isConnected()) {
                mSwipeRefreshLayout.finishRefresh(500);
            } else {
                year = "";
                on_sale = "0";
                page = 1;
                getData();
            }
        });
        /*
         * 上拉加载
         * */
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more spinner runs until dismissLoading and setSuccessDataView close it
                // when the response arrives.
                getData();
            } else {
                // Offline, the footer closes and is marked as having no more data. A later
                // successful response clears that mark at the end of setSuccessDataView.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(true);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        mAdapter = new ChooseTypeAdapter(groupList);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check drops positions outside the current data. Only model rows (type 2)
            // open a page, and title rows ignore taps.
            if (mAdapter.getData().size() > position && position >= 0) {
                ChooseGroupEntity model = mAdapter.getData().get(position);
                if (model.getItemType() == 2) {//车型
                    YiLuEvent.onEvent("YILU_APP_CXZS_CX_C");
                    SkipToActivityUitls.skipToCarType(model.getChildren().getMid(), model.getChildren().getPseries_type());
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {


            // Child buttons act only on model rows. This handler reads groupList directly, while
            // the item click above reads mAdapter.getData().
            if (groupList.size() > position && position >= 0) {

                if (groupList.get(position).getItemType() == 2) {//车型

                    String mid = groupList.get(position).getChildren().getMid();

                    switch (view.getId()) {
                        case R.id.btn_price://询底价
                            YiLuEvent.onEvent("YILU_APP_CXZS_CX_XDJ_C");
                            AskPriceActivityActionStartUtils.fromPseriesModelPage(psid, mid);
                            break;
                        case R.id.tv_comparison:
                            // The model id is appended with "&", so the URL stored under calc_url
                            // must already contain a query part.
                            String calcUrl = SPUtils.getInstance().getString("calc_url");
                            YiLuWebActivity.actionStart(getActivity(), calcUrl + "&mid=" + mid, "");

                            break;
                        case R.id.tv_calculate:
                            // Marks the row as picked, redraws only that row, then hands its model
                            // id to the host activity.
                            groupList.get(position).getChildren().setPkSelect(1);
                            mAdapter.notifyItemChanged(position);
                            activity.addCompareModels(groupList.get(position).getChildren().getMid());
                            break;
                    }


                }
            }

        });

    }

    private void initTagRecyclerView() {
        CenterLayoutManager manager = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(manager);
        //第一排tag title
        tagAdapter = new ChooseCarTypeTagAdapter(R.layout.view_index_tag, tagList);
        int leftAndRight = SizeUtils.dp2px(16);
        int interval = SizeUtils.dp2px(6);
        int topAndBottom = SizeUtils.dp2px(12);
        // Spacing example with three tags: left/right offsets of 16/6 dp, 6/6 dp and 6/16 dp. A
        // single tag gets 16/6 dp because position 0 is checked first. Every tag gets 12 dp above
        // and below.
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 设置item之间的间隔
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter == null || layoutManager == null) return;
                if (childAdapterPosition == 0) {
                    outRect.left = leftAndRight;
                    outRect.right = interval;
                } else if (tagAdapter.getData().size() > childAdapterPosition && childAdapterPosition == tagAdapter.getData().size() - 1) {
                    outRect.left = interval;
                    outRect.right = leftAndRight;
                } else {
                    outRect.left = interval;
                    outRect.right = interval;
                }
                outRect.top = topAndBottom;
                outRect.bottom = topAndBottom;
            }
        });
        tagRecyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                ChooseCarTypeBean.ParamsBean resultModelsBean = tagList.get(position);
                String key = resultModelsBean.getKey();
                // A year tag sets the year and clears the on-sale filter; an on_sale tag clears
                // the year and sends "1", as the loop below always selects the tapped tag.
                switch (key) {
                    case "year":
                        //选择车系在售年款
                        year = resultModelsBean.getValue();
                        on_sale = "0";
                        break;
                    case "on_sale"://选择车系类型
                        on_sale = "1";
                        year = "";
                        break;
                }
                //Item的选择

                for (int i = 0; i < tagList.size(); i++) {
                    if (i == position) {
                        tagList.get(i).setSelect(true);
                    } else {
                        tagList.get(i).setSelect(false);
                    }
                }
                // A new filter restarts at page 1, so setSuccessDataView replaces groupList
                // instead of appending to it.
                page = 1;
                tagAdapter.notifyDataSetChanged();
                getData();
                // Scrolls the strip to the tapped tag. The loading dialog shown next stays up
                // until dismissLoading closes it.
                manager.smoothScrollToPosition(tagRecyclerView, new RecyclerView.State(), position);
                DialogLoading.show(getContext());
            }
        });
    }

    private void initGlideOptimize() {
    }

    /**
     * dialog 消失
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Null checks let this run before initView has found the views.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        DialogLoading.dismiss(getContext());
    }

    private void getData() {
        // A request made before the presenter exists is dropped without any callback, so no
        // spinner is closed either.
        if (mPresenter == null) {
            return;
        }

        // psid, page and on_sale are always sent, and year only when non-empty. A reset or an
        // on_sale tag therefore drops the year filter.
        Map paramsMap = new HashMap<String, String>();
        paramsMap.put("psid", psid);
        paramsMap.put("page", page + "");
        paramsMap.put("on_sale", on_sale);
        if (year != null && year.length() > 0) {
            paramsMap.put("year", year);
        }
        LogUtils.d("-----getPserBaseInfo-psid--" + psid);
        mPresenter.getPserModelList(paramsMap);
    }

    @Override
    public void setSuccessDataView(ChooseCarTypeBean bean) {
        if (bean == null) {
            return;
        }
        List<ChooseCarTypeBean.ParamsBean> params = bean.getParams();
        ChooseCarTypeBean.ListBeanX mData = bean.getList();
        List<ChooseCarTypeBean.ListBeanX.ListBean> list = mData.getList();
        // Page 0 or 1 counts as a first page. Tags are filled only while tagList is empty, with
        // the first one selected, so later filtered reloads keep the user's tag choice.
        if (page == 0 || page == 1) {//首页或下拉刷新重置数据
            if (tagList.size() == 0) {
                //设置参数
                if (params != null && params.size() > 0) {
                    tagRecyclerView.setVisibility(View.VISIBLE);
                    tagList.clear();
                    tagList.addAll(params);
                    tagList.get(0).setSelect(true);
                    tagAdapter.notifyDataSetChanged();
                } else {
                    tagRecyclerView.setVisibility(View.GONE);
                }
            }

            //Title
            groupList.clear();
            // Each group adds one title row followed by its model rows. Group A with 2 models and
            // group B with 1 model give 5 rows: A, A-model, A-model, B, B-model.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ChooseCarTypeBean.ListBeanX.ListBean listBean = list.get(i);
                    List<ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean> itemBeans = listBean.getGroupItem();
                    String groupTextStr = listBean.getGroupTitle();

                    groupList.add(new ChooseGroupEntity(groupTextStr, 1, null));

                    for (int j = 0; j < itemBeans.size(); j++) {
                        ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean item = itemBeans.get(j);
                        groupList.add(new ChooseGroupEntity(groupTextStr, 2, item));
                    }
                }
                statusLayoutManager.showContent();
                mAdapter.notifyDataSetChanged();
                mAdapter.removeAllHeaderView();

            } else {
                // An empty result still redraws the now-cleared list before the empty layout is
                // shown.
                mAdapter.notifyDataSetChanged();
                mAdapter.removeAllHeaderView();
                setEmptyView();
            }
        } else {//上拉加载
            if (list != null && list.size() > 0) {
                // oldSize marks where the new rows start. With 5 existing rows, one new group of 2
                // models inserts 3 rows at position 5.
                int oldSize = groupList.size();
                for (int i = 0; i < list.size(); i++) {
                    ChooseCarTypeBean.ListBeanX.ListBean listBean = list.get(i);
                    List<ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean> itemBeans = listBean.getGroupItem();
                    String groupTextStr = listBean.getGroupTitle();
                    groupList.add(new ChooseGroupEntity(groupTextStr, 1, null));

                    for (int j = 0; j < itemBeans.size(); j++) {
                        ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean item = itemBeans.get(j);
                        groupList.add(new ChooseGroupEntity(groupTextStr, 2, item));
                    }
                }
                int newSize = groupList.size();
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
        }

        // The server's next page becomes the page for the following load-more. Zero closes paging
        // with the no-more-data footer, and any other value reopens it.
        page = mData.getPage().getNext();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first-page result shows the empty layout. Tapping it calls requestApi, which
        // resets the filters before reloading.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            mAdapter.getEmptyView().findViewById(R.id.rl_no_data).setOnClickListener(view -> {
                requestApi();
            });
        }
    }

    /*
     * 网络异常或请求失败
     * */

    @Override
    public void showNetWorkFailedStatus(String errorInfo) {
        // Failures on later pages leave the list as it is. On the first page, the error layout
        // depends on whether the device is online, and both layouts retry through requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_error_data).setOnClickListener(view -> {
                    requestApi();
                });
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(view -> {
                    requestApi();
                });
            }
        }

    }

    @Override
    public void setAttPserisSuccess(int position) {

    }

    @Override
    public void setCompareEvent(int type, int position, String title) {

    }
}

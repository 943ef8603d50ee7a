/*
 * Lists a shop's coupons and activities in a pull-to-refresh RecyclerView, paging through an MVP
 * presenter keyed by the shop uid. Each reply goes to setSuccessDataView, which wraps rows in
 * ExerciseListWrapperBean with an item type shared by the adapter and the click handler. The types
 * are 1000 for the coupon header, 1001 for an available coupon, 1002 for a sold-out coupon and
 * 1004 for an activity. The page field is shared state: 1 or 0 means the next reply replaces the
 * list, other values mean it appends, and each reply sets it to the server's next page, with 0
 * marking the end. Empty and error layouts only appear for first-page loads, so a failed later
 * page leaves the list in place.
 */
package com.mirifen.app.fragment.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.ExerciseListAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ExerciseListBean;
import com.mirifen.app.bean.ExerciseListWrapperBean;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.interfaces.contract.ExerciseListContract;
import com.mirifen.app.interfaces.presenter.ExerciseListPresenterImpl;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseListFragment extends BaseStateMVPFragment<ExerciseListContract.IExerciseListView, ExerciseListPresenterImpl> implements ExerciseListContract.IExerciseListView<ExerciseListBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private ExerciseListAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initRecyclerView. setSuccessDataView changes it in
     * place and follows each change with a notify call.
     */
    private List<ExerciseListWrapperBean> wrapperList;

    /**
     * Shop id from the arguments. It is sent with every list request and passed as buid or
     * shopCode when opening items.
     */
    private String uid;

    /**
     * Page to request next. It is reset to 1 for a fresh load, replaced by the reply's next page,
     * and becomes 0 after the last page.
     */
    private int page = 1;

    public static ExerciseListFragment getInstance(String buid, String smid) {
        ExerciseListFragment instance = new ExerciseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", buid);
        if (!TextUtils.isEmpty(smid)) {
            bundle.putString("smid", smid);
        }
        instance.setArguments(bundle);
        return instance;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid");
        }
    }

    @Override
    protected ExerciseListPresenterImpl createPresenter() {
        // The presenter holds the view through a WeakReference, so it does not keep a destroyed
        // fragment reachable.
        return new ExerciseListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Full reload: shows the loading layout and restarts at page 1 so the reply replaces the
        // list.
        statusLayoutManager.showLoading();
        page = 1;
        loadData();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---","懒加载开始IndexFragment");
        // The lazy first load uses the current page, which starts at 1.
        loadData();
    }

    @Override
    public void initData() {
        wrapperList = new ArrayList<ExerciseListWrapperBean>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1. Offline, it only closes the header after 500 ms and
            // leaves the list as is.
            if (NetworkUtils.isConnected()) {
                page = 1;
                loadData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load more keeps loading until the reply ends it and sets the no-more-data
                // state, so no second load-more starts.
                loadData();
            } else {
                // Offline, the footer closes after 500 ms and no-more-data is cleared, so the user
                // can pull again once connected.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ExerciseListAdapter(wrapperList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores clicks on a position no longer in the list.
            if (wrapperList.size() > position && position >= 0) {
                ExerciseListWrapperBean wrapperBean = wrapperList.get(position);
                if (wrapperBean.getItemType() == 1004) { //活动
                    if (wrapperBean.getT() instanceof ExerciseListBean.ListBean) {
                        ExerciseListBean.ListBean bean = (ExerciseListBean.ListBean) wrapperBean.getT();
                        // acid picks the screen. 3 opens the information screen with
                        // haggleorNews.html and type 2, and 87 opens the hangqing screen with
                        // article index.html and type 0. 86 opens the haggle screen with
                        // haggleorNews.html and type 3, and 14 opens the activity screen with type
                        // 1. Any other acid does nothing.
                        switch (bean.getAcid()) {
                            case 3:
                                Map<String, String> values = new HashMap<>();
                                values.put("aid", bean.getAid() + "");
                                values.put("type", "2");
                                Bundle bundle = new Bundle();
                                bundle.putString("aid", bean.getAid() + "");
                                bundle.putString("buid", uid + "");
                                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", values));
                                ARouterUtils.navigation("/index/activity_information", bundle);
                                break;
                            case 87:
                                Map<String, String> params = new HashMap<>();
                                Bundle bundle1 = new Bundle();
                                params.put("aid", bean.getAid() + "");
                                params.put("type", "0");
                                bundle1.putString("buid", uid + "");
                                bundle1.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", params));
                                bundle1.putString("aid", bean.getAid() + "");
                                ARouterUtils.navigation("/index/activity_hangqing", bundle1);
                                break;
                            case 86:
                                Map<String, String> value3 = new HashMap<>();
                                value3.put("aid", bean.getAid() + "");
                                value3.put("type", "3");
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", value3));
                                ARouterUtils.navigation("/index/activity_haggle", bundle3);
                                break;
                            case 14:
                                ARouter.getInstance().build("/index/activity_activity")
                                        .withString("aid", bean.getAid() + "")
                                        .withString("type", "1")
                                        .navigation();
                                break;
                        }
                    }
                } else if (wrapperBean.getItemType() == 1001) { //优惠券
                    // Coupon rows hold the coupon bean as T; its id and the shop uid open the
                    // coupon detail.
                    if (wrapperBean.getT() instanceof HomePageForShopBean.ArticleCoversBean.ListBean) {
                        HomePageForShopBean.ArticleCoversBean.ListBean itemBean = (HomePageForShopBean.ArticleCoversBean.ListBean) wrapperBean.getT();
                        ARouter.getInstance().build("/coupon/detail")
                                .withString("shopCode", uid)
                                .withString("conId", itemBean.getId())
                                .navigation();
                    }
                } else if (wrapperBean.getItemType() == 1002) { //优惠券已抢光
                    // Sold-out coupons show a toast instead of a detail page; the 1000 header row
                    // has no click action.
                    BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                }
            }
        });
    }


    /**
     * Requests the current page for uid, with an empty third argument. It is skipped while no
     * presenter exists.
     */
    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.getArticleList(page, uid, "");
        }
    }

    @Override
    public void dismissLoading() {
        // Ends both the refresh and load-more animations, whichever was running.
        // setSuccessDataView may then switch the footer to no-more-data.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setSuccessDataView(ExerciseListBean data) {
        if (data != null) {
            List<ExerciseListBean.ListBean> list = data.getList();
            List<HomePageForShopBean.ArticleCoversBean.ListBean> coupon = data.getCoupon();

            // A first-page reply rebuilds the list. It adds a header and one row per coupon when
            // there are coupons, then one row per activity, and finishes with a full adapter
            // refresh.
            if (page == 1 || page == 0) {
                wrapperList.clear();
                if (coupon != null && coupon.size() > 0) {
                    ExerciseListWrapperBean wrapperBean = new ExerciseListWrapperBean();
                    wrapperBean.setItemType(1000);
                    wrapperBean.setT("店铺优惠");
                    wrapperList.add(wrapperBean);
                    for (int i = 0; i < coupon.size(); i++) {
                        ExerciseListWrapperBean wrapperBean2 = new ExerciseListWrapperBean();
                        HomePageForShopBean.ArticleCoversBean.ListBean couponBean = coupon.get(i);
                        // An amount of 0 marks the coupon as sold out, and the click handler
                        // answers it with a toast.
                        if (couponBean.getAmount() == 0) {
                            wrapperBean2.setItemType(1002);
                        } else {
                            wrapperBean2.setItemType(1001);
                        }
                        wrapperBean2.setT(couponBean);
                        wrapperList.add(wrapperBean2);
                    }
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ExerciseListWrapperBean wrapperBean = new ExerciseListWrapperBean();
                        ExerciseListBean.ListBean listBean = list.get(i);
                        wrapperBean.setItemType(1004);
                        wrapperBean.setT(listBean);
                        wrapperList.add(wrapperBean);
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Later pages append activities only, and coupons in the reply are ignored. For
                // example, with 12 rows and 10 new items, positions 12 to 21 are reported as
                // inserted; an empty page notifies nothing.
                int oldSize = wrapperList.size();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ExerciseListWrapperBean wrapperBean = new ExerciseListWrapperBean();
                        ExerciseListBean.ListBean listBean = list.get(i);
                        wrapperBean.setItemType(1004);
                        wrapperBean.setT(listBean);
                        wrapperList.add(wrapperBean);
                    }
                }
                int newSize = wrapperList.size();
                if (oldSize < newSize) {
                    mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                }
            }

            // page still holds the requested page here, so setEmptyView only acts when this reply
            // was for page 0 or 1.
            if (wrapperList.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            if (data.getPage() != null) {
                // The reply's next page becomes the next request; for example, nextPage 3 makes
                // the next load-more ask for page 3. 0 locks the footer in no-more-data, and any
                // other value reopens load-more. Without page info, page and the footer stay as
                // they were.
                page = data.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //重新设置加载数据
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null reply counts as empty, which only shows for a first-page load.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first-page load shows the empty layout, so an empty later page keeps the rows
        // already shown.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failure on a later page changes nothing on screen. On the first page, a connected
        // device gets the generic error layout and an offline one gets the network error layout.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initListener() {

    }


}

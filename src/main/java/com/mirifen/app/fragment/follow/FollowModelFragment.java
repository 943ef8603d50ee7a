/*
 * Pages through a model list from the presenter into a RecyclerView with pull-to-refresh and
 * load-more, and opens a screen for a row when it is tapped. requestApi, the refresh listener, the
 * load-more listener and onLazyInitView all call getData with the current page. The presenter
 * replies through setSuccessDataView, setEmptyView, showNetWorkFailedStatus and dismissLoading.
 * The page field is the cursor they share: 1 restarts the list, and each reply sets it to the
 * server's next page, where 0 means the end.
 */
package com.mirifen.app.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.follow.FollowModelAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.follow.FollowModelBean;
import com.mirifen.app.interfaces.contract.FollowModelContract;
import com.mirifen.app.interfaces.presenter.FollowModelPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowModelFragment extends BaseStateMVPFragment<FollowModelContract.IFollowModelView, FollowModelPresenterImpl> implements FollowModelContract.IFollowModelView<FollowModelBean> {


    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private FollowModelAdapter mAdapter;
    /**
     * Page to request next. 1 restarts from the top, and 0 after a reply means no next page. The
     * empty and error screens are shown only while it is 0 or 1.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list object, so each change to it needs a matching
     * notify call.
     */
    private List<FollowModelBean.ListBean> list;

    public FollowModelFragment() {
        // Required empty public constructor
    }

    public static FollowModelFragment newInstance() {
        Bundle args = new Bundle();
        FollowModelFragment fragment = new FollowModelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected FollowModelPresenterImpl createPresenter() {
        // The presenter holds the view only through a weak reference, so it does not keep the
        // fragment alive.
        return new FollowModelPresenterImpl(new WeakReference<FollowModelContract.IFollowModelView>(this));
    }

    @Override
    protected void requestApi() {
        /**
         * 状态布局管理--显示加载中
         */
        statusLayoutManager.showLoading();
        // Reset before getData so the reply clears the old rows instead of appending to them.
        page =1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");

        getData();
    }

    @Override
    public void initListener() {

    }

    /**
     * 控件初始化
     * @param view
     */
    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }


    /**
     * 刷新相关初始化
     */
    private void initRefreshView() {
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline no request is sent, so the refresh animation is ended here after 500 ms
                // instead of by dismissLoading.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //判断网络是否连接
            if (NetworkUtils.isConnected()) {
                // The footer keeps loading while the request is out, so no second load-more
                // starts; the response handling finishes it.
                //加载网络
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                //设置还有数据
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        //创建适配器对象
        mAdapter = new FollowModelAdapter(R.layout.item_follow_model,list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores taps whose position is gone from list, such as after a
            // refresh cleared it.
            if (list.size() > position && position >= 0 ){
                String series_typea = list.get(position).getPseries_type();
                // The row's mid, as text, and its pseries_type are passed to SkipToActivityUitls
                // to choose the screen it opens.
                SkipToActivityUitls.skipToCarType(list.get(position).getMid()+"",series_typea);
            }
        });

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks cover a call before initView binds the views. Both animations are ended
        // because either listener may have started the request.
        if(statusLayoutManager != null) statusLayoutManager.goneLoading();
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    private void getData() {
        if(mPresenter != null) {
            Map<String, String> mMap = new HashMap<>();

            mMap.put("page", page+"");
            mPresenter.getAttModelList(mMap);
        }
    }

    @Override
    public void setSuccessDataView(FollowModelBean sellerInfoBean) {
        if(sellerInfoBean != null){
            List<FollowModelBean.ListBean> authorInfoBeans = sellerInfoBean.getList();
            // This checks the requested page, since page is replaced only further down. For
            // example, page 1 with 15 old rows and 8 new ones clears the list and inserts rows 0
            // to 7. Page 3 with 20 rows shown and 8 new ones inserts rows 20 to 27.
            if(page == 1||page == 0){
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int start = list.size();
            if(authorInfoBeans != null)
                list.addAll(authorInfoBeans);
            int end = list.size();
            if(start < end)
                mAdapter.notifyItemRangeInserted(start, end - start);

            // An empty later page does not blank the list, because setEmptyView acts only on a
            // first page.
            if (list.size() == 0){
                setEmptyView();
            }else{
                statusLayoutManager.showContent();
            }

            if(sellerInfoBean.getPage() != null) {
                // A nextPage of 0 shows the no-more-data footer. Any other value is the page the
                // next load-more requests.
                page = sellerInfoBean.getPage().getNextPage();
                if (page == 0) {
                    //没有更多数据
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //完成加载并标记还有数据未加载
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        }else{
            // A null reply is treated like an empty first page.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if((page == 0)||(page == 1)){
            if(statusLayoutManager != null)
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        if((page == 0)||(page == 1)){
            if(statusLayoutManager != null) {
                // On a first page, a device that is connected gets the generic error screen and an
                // offline one gets the network error screen. On later pages the rows already
                // loaded stay on screen.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    /**
     * 优化图片加载相关
     */
    private void initGlideOptimize() {

    }

}

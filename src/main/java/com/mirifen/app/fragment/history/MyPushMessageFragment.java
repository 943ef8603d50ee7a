/*
 * Shows the user's interaction messages as a paged pull-to-refresh list and opens the article or
 * video that a message points to. Loads start from requestApi, onLazyInitView, the refresh and
 * load-more listeners or the public reshLayout, and all go through getData to getMyPushMessage on
 * the presenter. Results come back through setSuccessDataView. The view contract also declares
 * setSuccessDataView2 for notifications, which this fragment leaves empty. page holds the next
 * page to request: it is reset to 1 for a refresh and replaced by the server's next page after
 * each response, with 0 meaning no more pages.
 */
package com.mirifen.app.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.MyPushMessageAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.MyPushMessageBean;
import com.mirifen.app.bean.MyPushNotifyBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.MyPushMessageContract;
import com.mirifen.app.interfaces.presenter.MyPushMessagePresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.router.ARouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的互动消息
 */
public class MyPushMessageFragment extends BaseStateMVPFragment<MyPushMessageContract.IMyPushMessageView, MyPushMessagePresenterImpl>
        implements MyPushMessageContract.IMyPushMessageView<MyPushMessageBean, MyPushNotifyBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private MyPushMessageAdapter mAdapter;
    /**
     * Server rows kept as they arrive and shared by reference with mAdapter, so initData must
     * create the list before initRecyclerView.
     */
    private List<MyPushMessageBean.ListBean> list;  //数据集合


    /**
     * Next page to request; both 1 and 0 are treated as a first page.
     */
    private int page = 1;

    public static MyPushMessageFragment newInstance() {
        Bundle args = new Bundle();
        MyPushMessageFragment fragment = new MyPushMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected MyPushMessagePresenterImpl createPresenter() {
        return new MyPushMessagePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override//Lazy+state
    protected void requestApi() {
        // Shows the loading overlay and resets to page 1, so the reply replaces the list.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override//NOLazy
    public void initData() {
        list = new ArrayList<>();
    }

    @Override//NOLazy
    public void initView(View view) {

        initFindViewById(view);//初始化控件
        initRefreshView();
        initRecyclerView();

    }




    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    @Override//Lazy
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }


    @Override//NOLazy
    public void initListener() {

    }


    /**
     * 初始化控件
     */
    private void initFindViewById(View view) {

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 初始化刷新Layout
     */
    private void initRefreshView() {

        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {

            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();

            } else { //无网络时
                // Offline, the header only closes after 500 ms, and page and list stay as they
                // were.
                mSwipeRefreshLayout.finishRefresh(500);

            }
        });

        //上拉加载监听
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

            // Uses the page stored by the previous response, so no increment happens here.
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                // Offline, the footer closes after 500 ms and load-more stays available for a
                // retry.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }


        });


    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        //标准线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        //加载Adapter
        mAdapter = new MyPushMessageAdapter(R.layout.item_my_pushmessage, list);
        mRecyclerView.setAdapter(mAdapter);


        //子项点击监听事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {


            if (list.size() > position && position >= 0) {
                // content_type chooses the target: "1" opens an article, "2" a long video, and "3"
                // or "4" a short video; other values do nothing.
                if ("1".equals(list.get(position).getContent_type())) {  //普通文章
                    String id = list.get(position).getNews().getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "");
                    bundle.putString("id", id);
                    // Only the news id is passed on for the article screen to load its content.
                    ARouterUtils.navigation("/index/activity_article", bundle);
                } else if ("2".equals(list.get(position).getContent_type())) {  //视频详情  long_video
                    MyPushMessageBean.ListBean.LongVideoBean itemListBean = list.get(position).getLong_video();
                    SkipToActivityUitls.skipToVideo(itemListBean.getId(), itemListBean.getWifi_rel_video(), itemListBean.getRel_video(), itemListBean.getCover(), itemListBean.getTitle(), itemListBean.getSize_msg());

                } else if ("3".equals(list.get(position).getContent_type()) || "4".equals(list.get(position).getContent_type())) { //短视频详情
                    String idStr = list.get(position).getShort_video().getId();
                    // The short video is wrapped in a one-item list and opened at index 0, tagged
                    // with the "my_message" source.
                    ArrayList<ShortVideoDetailBean.ListBean> dataList = new ArrayList<>();
                    dataList.add(list.get(position).getShort_video());
                    SkipToActivityUitls.skipToVideoDetail(idStr, "my_message", "", dataList, 0, 0,"yiluAuthor/index" );
                }

            }

        });


    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks let this run before the views are bound; both the header and the footer
        // are closed.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a presenter nothing is sent. Otherwise, for example, page 2 sends {"page": "2"}.
        if (null != mPresenter) {
            Map map = new HashMap();
            map.put("page", page + "");
            mPresenter.getMyPushMessage(map);
        }
    }
    /**
     * Public reload for callers outside the fragment: it restarts at page 1 without showing the
     * loading overlay.
     */
    public void reshLayout(){

        page=1;
        getData();

    }



    @Override
    public void setSuccessDataView(MyPushMessageBean bean) {
        if (bean != null) {

            List<MyPushMessageBean.ListBean> beanList = bean.getList();


            //刷新時清空數據
            if (page == 1 || page == 0) {
                // Clearing and notifying before the append makes the insert notice below start at
                // 0. For example, 15 rows arriving give notifyItemRangeInserted(0, 15).
                list.clear();
                mAdapter.notifyDataSetChanged();
            }


            int dataPositionStart = list.size();

            //数据
            if (beanList != null) {
                list.addAll(beanList);
            }

            int dataPositionAfterCount = list.size();

            // Skips the insert notice when the page brought no rows.
            if (dataPositionStart < dataPositionAfterCount) {

                mAdapter.notifyItemRangeInserted(dataPositionStart, dataPositionAfterCount - dataPositionStart);
            }


            // Checked on the whole list after merging, so content shows for any page with rows,
            // while setEmptyView acts only on a first page.
            if (list.size() == 0) {
                setEmptyView();
            }else{
                statusLayoutManager.showContent();
            }


            // The next page is read from the nested page object and set after the empty check,
            // which needs the requested page. A value of 0 ends paging with a no-more-data footer.
            page = bean.getPage().getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }


        } else {
            // A null reply shows the empty state only if a first page was requested.
            setEmptyView();
        }
    }
    @Override
    public void setSuccessDataView2(MyPushNotifyBean bean) {

    }


    @Override
    public void setEmptyView() {
        if ((page == 1 || page == 0) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无互动", "暂时没有您的互动消息哦");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Later-page failures keep the current rows. A first page shows a server error or a
        // no-connection state, depending on connectivity.
        if ((page == 1 || page == 0) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }


}

/*
 * Shows a paged list of articles and videos for one psid, passed through the newInstance
 * arguments, with pull-to-refresh and load-more. getData sends psid and page to the presenter.
 * setSuccessDataView wraps each returned item in a CommonListEntity typed by the item's own type,
 * replaces or extends list, and then sets page to the server's next page. After a reply, page
 * therefore holds the page to ask for next. Taps open an in-app article page for types 0 to 3 and
 * the video player for type 4. Empty and error states use the adapter's empty view rather than the
 * status layout, and appear only while page is 0 or 1.
 */
package com.mirifen.app.fragment.video;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonListAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.car.CarLongVideoBean;
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.interfaces.contract.CarLongVideoContract;
import com.mirifen.app.interfaces.presenter.CarLongVideoPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarLongVideoFragment extends BaseStateMVPFragment<CarLongVideoContract.ICarVideoView, CarLongVideoPresenterImpl> implements CarLongVideoContract.ICarVideoView<CarLongVideoBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private CommonListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is created in initData, and initRecyclerView builds
     * the adapter on it, so initData has to have run first.
     */
    private List<CommonListEntity> list;
    /**
     * Filter value read from the arguments in onCreate and sent as the psid parameter of every
     * request. It stays null if no arguments were set.
     */
    private String psid;
    /**
     * Page to request next. It is 1 for a fresh load and afterwards the nextPage the server
     * returned, where 0 means there are no more pages.
     */
    private int page = 1;

    public static CarLongVideoFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        CarLongVideoFragment fragment = new CarLongVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            psid = bundle.getString("psid");
        }
    }

    @Override
    protected CarLongVideoPresenterImpl createPresenter() {
        return new CarLongVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // This is not null-checked, so the status layout must already exist when requestApi runs.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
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
        // Loads whatever page currently holds, which is 1 the first time.
        getData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // page is not changed here because it already holds the next page set by the last
                // reply.
                getData();
            } else {
                // Offline, the footer closes after 500 ms and stays enabled so load-more can be
                // retried.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);

        RecycleViewItemLine lineDecoration = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(lineDecoration);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Out-of-range positions are ignored instead of reaching list.get.
            if (list.size() <= position || position < 0) {
                return;
            }
            CommonListEntity entity = list.get(position);
            Bundle bundle = new Bundle();
            Map<String, String> stringMap = new HashMap<>();
            switch (entity.getItemType()) {
                // Types 0 to 3 all open the same article screen. Its URL is a bundled HTML file
                // with the item id as newId, and the bundle also carries the id. Types other than
                // 0 to 4 do nothing on tap.
                case 0:
                case 1:
                case 2:
                case 3:
                    Map<String, String> map = new HashMap<>();
                    map.put("newId", entity.getListBean().getId() + "");
                    bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                    bundle.putString("id", entity.getListBean().getId() + "");
                    ARouterUtils.navigation("/index/activity_article", bundle);
                    break;
                case 4:
                    // Each field is turned into text with + "", so a null field arrives as the
                    // string null.
                    SkipToActivityUitls.skipToVideo(entity.getListBean().getId() + "", entity.getListBean().getWifi_rel_video() + "", entity.getListBean().getRel_video() + "", entity.getListBean().getCover() + "", "" + entity.getListBean().getTitle(), entity.getListBean().getSize_msg() + "");
                    break;
            }
        });
    }

    private void initGlideOptimize() {
        // Image loading is paused while the list scrolls and resumed once it comes to rest.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Glide is not touched while the activity is finishing. From API 17 on, it is
                    // also skipped when the fragment is detached.
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(CarLongVideoFragment.this).resumeRequests();
                        } else {
                            Glide.with(CarLongVideoFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(CarLongVideoFragment.this).resumeRequests();
                        } else {
                            Glide.with(CarLongVideoFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void dismissLoading() {
        // Closes both the refresh header and the footer. The no-more-data state is set separately
        // in setSuccessDataView.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("psid", psid);
            // The page number is sent as text together with psid.
            map.put("page", page + "");
            com.blankj.utilcode.util.LogUtils.d("-----getData-psid--" + psid);
            mPresenter.getPserNewsVideo(map);
        }
    }


    @Override
    public void setSuccessDataView(CarLongVideoBean carLyNewsList) {
        //成功
        if (carLyNewsList != null) {
            List<ListBean> listBeanList = carLyNewsList.getList();
            CarLongVideoBean.PageBean pageBean = carLyNewsList.getPage();

            // 刷新
            if (page == 1 || page == 0) {
                // page still holds the page just requested at this point, so a first-page reply
                // replaces the rows and later pages keep them.
                list.clear();
            }

            // The old size is also the index where the newly appended rows start.
            int itemPosition = list.size();
            // Each item becomes one entity whose item type is the item's own type, and the tap
            // handler switches on that type.
            for (int i = 0; i < listBeanList.size(); i++) {
                int itemType = listBeanList.get(i).getType();
                CommonListEntity entity = new CommonListEntity();
                entity.setItemType(itemType);
                entity.setListBean(listBeanList.get(i));
                list.add(entity);
            }
            int mItemCount = list.size();


            // A first page redraws the whole list or shows the empty view. A later page announces
            // only the new range: for example, 20 rows plus 10 new ones gives
            // notifyItemRangeInserted(20, 10).
            if (page == 0||page==1) {
                if (list.size() > 0) {
                    statusLayoutManager.showContent();
                    mAdapter.notifyDataSetChanged();
                } else {
                    setEmptyView();
                }
            } else {
                // 续加载
                mAdapter.notifyItemRangeInserted(itemPosition, mItemCount - itemPosition);
            }

            //更新page
            page = pageBean.getNextPage();
            // page has already been replaced by the server's next page here, which is why the
            // checks above had to run first. A value of 0 locks load-more behind the no-more-data
            // footer, and any other value re-enables it.
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null reply falls back to the empty view, which appears only if page is 0 or 1.
            setEmptyView();
        }
    }


    @Override
    public void setEmptyView() {
        // Applies only to a first-page load. The status layout switches to content so the
        // adapter's empty view is visible, and tapping it reloads from page 1 through requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
            TextView textView = emptyView.findViewById(R.id.tv_content);
            textView.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (page == 0 || page == 1) {
            //点击重新加载
            statusLayoutManager.showContent();
            // Online, a data-error view is used, and offline, a network-error view. Tapping either
            // one reloads from page 1 through requestApi.
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener(v -> requestApi());
                TextView textView = emptyView.findViewById(R.id.tv_content);
                textView.setText("暂无数据");
            }else{
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_set_network).setOnClickListener(v -> requestApi());
            }
        }
    }

}

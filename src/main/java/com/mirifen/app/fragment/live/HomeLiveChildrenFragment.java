/*
 * Shows one live-stream listing tab: a header row with the streams live now and their platform
 * filters, then announcements grouped by date and loaded page by page. The query fields city_id,
 * psid, category_id, platforms and page are shared state. getInstance seeds them through
 * setArguments, and the refresh listener, the load-more listener and EventBus messages change
 * them. requestApi sends whatever they hold to the presenter, whose answer arrives in
 * homeLiveBottomSuc: page 1 rebuilds mData, later pages merge announcements, and the next page
 * number is stored. Failures and the end of loading come back through showNetWorkFailedStatus and
 * dismissLoading.
 */
package com.mirifen.app.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.HomeLiveAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LiveUserBrandListBean;
import com.mirifen.app.bean.LiveUserBrandSeriesListBean;
import com.mirifen.app.bean.LiveUserCityListBean;
import com.mirifen.app.bean.live.HomeAllBean;
import com.mirifen.app.bean.live.HomeLiveBean;
import com.mirifen.app.bean.live.LiveAnnounceBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.interfaces.contract.HomeLiveChildrenContainer;
import com.mirifen.app.interfaces.presenter.HomeLivePresenterImpl;
import com.mirifen.app.view.dialog.ViewLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class HomeLiveChildrenFragment extends BaseStateMVPFragment<HomeLiveChildrenContainer.IHomeLiveChildrenView, HomeLivePresenterImpl> implements HomeLiveChildrenContainer.IHomeLiveChildrenView<LiveingBean,HomeAllBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mLiveingRecyclerView;
    private HomeLiveAdapter mAdapter;
    public String city_id;
    public String psid;
    /**
     * This class never reassigns platforms, so both the requests and the adapter use "0" unless
     * outside code changes this public field.
     */
    public String platforms = "0";
    public String category_id;
    /**
     * Page to request next. A value of 1 makes the response replace the list, and 0, taken from
     * the server's next page, means there are no more pages.
     */
    public int page = 1;

    /**
     * Adapter rows: at most one type-1 live header and one type-2 announcement row, rebuilt only
     * when page is 1.
     */
    private List<HomeLiveBean> mData = new ArrayList<>();
    /**
     * Announcement date groups from the last page-1 response; getBottomList merges later pages
     * into it.
     */
    private List<LiveAnnounceBean.DataBean> listBottom = new ArrayList<>();

    public static HomeLiveChildrenFragment getInstance(String cityId, String shop_id, String category_id) {
        HomeLiveChildrenFragment fragment = new HomeLiveChildrenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", cityId);
        bundle.putString("psid", shop_id);
        bundle.putString("category_id", category_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            city_id = bundle.getString("city_id");
            psid = bundle.getString("psid");
            category_id = bundle.getString("category_id");
        }
    }

    @Override
    protected HomeLivePresenterImpl createPresenter() {
        return new HomeLivePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void requestApi() {
        // The loading dialog opened here is closed in dismissLoading or showNetWorkFailedStatus.
        ViewLoading.show(activity, "正在加载...");
        Map<String, String> params = new HashMap<>();
        params.put("city_id", city_id);
        params.put("psid", psid);
        params.put("category_id", category_id);
        params.put("platforms", platforms);
        // Page is sent as text, so page 2 becomes "2". Fields that are null go into the map as
        // null values.
        params.put("page", page + "");
        mPresenter.handleHomeLiveBottom(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_live_children_layout;
    }

    @Override
    public void initView(View mRootView) {
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mBocaiRecyclerView);
        mLiveingRecyclerView = mRootView.findViewById(R.id.recycler_view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mLiveingRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HomeLiveAdapter(this,activity, mData, platforms);
        mLiveingRecyclerView.setAdapter(mAdapter);

        mLiveingRecyclerView.setFocusableInTouchMode(true);
        mLiveingRecyclerView.requestFocus();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Resetting to 1 makes homeLiveBottomSuc clear mData and rebuild the header
                // instead of merging.
                page = 1;
                requestApi();
            } else {
                // Offline, the spinner just stops after 500 ms, and page and data are left
                // untouched.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // The footer keeps loading until the response, and homeLiveBottomSuc sets it
                    // again from the next page number.
                    requestApi();
                } else {
                    // Offline, the footer stops after 500 ms and load-more stays available for a
                    // later try.
                    mSwipeRefreshLayout.finishLoadMore(500);
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        });

    }

    @Override
    public void homeLiveTopSuc(LiveingBean bean) {

    }

    @Override
    public void homeLiveBottomSuc(HomeAllBean bean) {
        // A null response shows the empty state only on page 0 or 1 (see setEmptyView), and page
        // is not advanced.
        if (bean == null) {
            setEmptyView();
            return;
        }
        if (page == 1) {
            mData.clear();
            if(bean.getLiveing()!=null) {
                // Synthetic platform entry with id "0", matching the default platforms value,
                // labelled as all live platforms.
                LiveingBean.LivePlatformsBean livePlatformsBean = new LiveingBean.LivePlatformsBean("0", "", "全部直播平台");
                List<LiveingBean.LivePlatformsBean> live_platforms = bean.getLiveing().getLive_platforms();
                // A missing platform list starts as an empty one.
                if (live_platforms == null) {
                    live_platforms = new ArrayList<>();
                }
                // Inserted first only when the list holds no equal entry, so refreshing with the
                // same bean does not stack copies. Equality is whatever
                // LiveingBean.LivePlatformsBean defines.
                if (!live_platforms.contains(livePlatformsBean)) {
                    live_platforms.add(0, livePlatformsBean);
                }
                bean.getLiveing().setLive_platforms(live_platforms);
                HomeLiveBean homeLiveBean = new HomeLiveBean();
                // Item type 1 is the live header row. It also carries the recommend flag and total
                // count from the top level of the response.
                homeLiveBean.setItemType(1);
                homeLiveBean.setLiveingBean(bean.getLiveing());
                homeLiveBean.setIs_recommend(bean.getIs_recommend());
                homeLiveBean.setTotal_number(bean.getTotal_number());
                mData.add(homeLiveBean);
            }
            if(bean.getAnnounce()!=null&&bean.getAnnounce().getData()!=null){
                HomeLiveBean homeLiveBean01 = new HomeLiveBean();
                homeLiveBean01.setItemType(2);
                // listBottom is replaced with this page's groups so that later pages merge into
                // them.
                listBottom = bean.getAnnounce().getData();
                homeLiveBean01.setLiveAnnounceList(listBottom);
                mData.add(homeLiveBean01);
            }
            if(mData.size()==0){
                setEmptyView();
            }else {
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
        } else {
            // Later pages add no rows to mData. Only the announcement groups in listBottom grow,
            // and then the adapter is told to redraw.
            if(bean.getAnnounce()!=null){
                if(bean.getAnnounce().getData()!=null&&bean.getAnnounce().getData().size()>0){
                    getBottomList(bean.getAnnounce().getData());
                }
            }
            if(mData.size()==0){
                setEmptyView();
            }else {
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
        }
        // Without an announce block the page number stays the same, so the next load-more asks for
        // the same page again.
        if(bean.getAnnounce()!=null){
            page = bean.getAnnounce().getNextPage();
        }
        // Example: page 1 answered with nextPage 2 sets page to 2 and leaves load-more open. A
        // reply with nextPage 0 ends paging with the no-more-data footer.
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Merges one page of date groups into listBottom. An incoming group whose date equals the date
     * of the group that was last before the merge has its items appended to that group; any other
     * group is added at the end as a new group. Example: existing dates [A, B] and incoming [B, C]
     * give [A, B with both pages' items, C]. Nothing is merged when listBottom is empty, and an
     * exception stops the merge with what was done so far.
     */
    private void getBottomList(List<LiveAnnounceBean.DataBean> list) {
        try {
            if (null != list && listBottom.size() > 0) {
                LiveAnnounceBean.DataBean dataBean = listBottom.get(listBottom.size() - 1);
                List<LiveAnnounceBean.DataBean.ListBean> listItem = dataBean.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDate().equals(dataBean.getDate())) {
                        listItem.addAll(list.get(i).getList());
                        listBottom.get(listBottom.size() - 1).setList(listItem);
                    } else {
                        listBottom.add(list.get(i));
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    public void setEmptyView() {
        // Only a first-page load can switch to the empty screen, so on later pages the rows
        // already shown stay visible.
        if (page == 0 || page==1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        ViewLoading.dismiss(activity);
        // Error screens appear only for a first-page load; a failed later page just closes the
        // dialog. The connectivity check chooses between the general error view and the network
        // error view.
        if (page == 0 || page==1) {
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
    public void dismissLoading() {
        // Ends every loading indicator at once: status view, pull-to-refresh, load-more footer and
        // dialog.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mLiveingRecyclerView != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        ViewLoading.dismiss(activity);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered to it, on the
     * main thread. Every handled code resets page to 1 and reloads. Codes 25, 26 and 27 first take
     * a new city_id or psid from the event, and only when the event has the expected type.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        if (TextUtils.equals(message.getFlag(), "mes_success")) {
            if (message.getCode() == 25) {
                if (message.getEvent() instanceof LiveUserCityListBean.ListBean.CitysBean) {
                    city_id = ((LiveUserCityListBean.ListBean.CitysBean) message.getEvent()).getCity_id();
                    page = 1;
                    requestApi();
                }
            } else if (message.getCode() == 26) {
                if (message.getEvent() instanceof LiveUserBrandSeriesListBean.ListBeanX.ListBean) {
                    psid = ((LiveUserBrandSeriesListBean.ListBeanX.ListBean) message.getEvent()).getPsid();
                    page = 1;
                    requestApi();
                }
            } else if (message.getCode() == 27) {
                if (message.getEvent() instanceof LiveUserBrandListBean.ListBean.LBean) {
                    // Code 27 stores the event's pbid into psid, so it replaces any series value
                    // set by code 26.
                    psid = ((LiveUserBrandListBean.ListBean.LBean) message.getEvent()).getPbid();
                    page = 1;
                    requestApi();
                }
            } else if (message.getCode() == 1) {
                page = 1;
                requestApi();
            } else if (message.getCode() == 45) {
                page = 1;
                requestApi();
        }else if(message.getCode()==36){
                page = 1;
                requestApi();
            }
        }
    }

}

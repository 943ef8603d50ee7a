/*
 * Shows an author's live entries as a paged, pull-to-refresh list. The presenter fetches each page
 * through getData and reports back through setSuccessDataView, setEmptyView,
 * showNetWorkFailedStatus and dismissLoading. The page field is shared state across these calls:
 * refresh, retry and scrollToTop reset it to 1, and every successful response overwrites it with
 * the server's next page number. The adapter is built over the same list instance that responses
 * are merged into, so each change to that list is followed by an adapter notify call.
 */
package com.mirifen.app.fragment.author;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.LiveAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.author.AuthorLiveListBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.interfaces.contract.AuthorLiveContract;
import com.mirifen.app.interfaces.presenter.AuthotLivePresenterImpl;
import com.mirifen.app.utils.router.ARouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 作者主页-直播
 */
public class AuthorLiveFragment extends BaseStateMVPFragment<AuthorLiveContract.IAuthorLiveView, AuthotLivePresenterImpl>
    implements AuthorLiveContract.IAuthorLiveView<AuthorLiveListBean> {

  /**
   * Holds the page number for the next request. 1 means the first page, and after a response it
   * holds the server's next page, where 0 means there are no more pages.
   */
  private int page = 1;
  private RecyclerView mRecyclerView;
  private SmartRefreshLayout mSwipeRefreshLayout;
  private LiveAdapter mLiveAdapter;
  /**
   * The adapter receives this exact instance, so initData must create it before initRecyclerView
   * runs, or the adapter would be given null.
   */
  private List<LiveingBean.DataBean> list;
  private String id;
  private String works_type;

  /**
   * Arguments are stored under the keys onCreate reads back, and getData sends both values
   * unchanged as request parameters.
   */
  public static AuthorLiveFragment newInstance(String mId, String works_type) {
    Bundle args = new Bundle();
    AuthorLiveFragment fragment = new AuthorLiveFragment();
    args.putString("id", mId);
    args.putString("works_type", works_type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      id = args.getString("id");
      works_type = args.getString("works_type");
    }
  }

  @Override
  protected AuthotLivePresenterImpl createPresenter() {
    return new AuthotLivePresenterImpl(new WeakReference<>(AuthorLiveFragment.this));
  }

  /**
   * Shows the full-screen loading state and reloads from the first page. The empty and error views
   * also call this as their retry action.
   */
  @Override
  protected void requestApi() {
    statusLayoutManager.showLoading();
    page = 1;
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
  public void initListener() {
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
  }

  /**
   * Requests the current page, which is still 1 on first load because no response has changed it
   * yet.
   */
  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
    getData();
  }

  private void initFindViewById(View view) {
    mRecyclerView = view.findViewById(R.id.recycler_view);
    mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
  }

  private void initRefreshView() {
    // With no connection the refresh spinner closes after 500 ms and no request is sent, so the
    // rows already shown stay in place.
    mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
      if (!NetworkUtils.isConnected()) {
        mSwipeRefreshLayout.finishRefresh(500);
      } else {
        page = 1;
        getData();
      }
    });
    // Load-more requests whatever page the last response stored. The footer is closed before the
    // request is sent. When offline, setNoMoreData(false) keeps the footer able to fire again.
    mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      if (!NetworkUtils.isConnected()) {
        mSwipeRefreshLayout.finishLoadMore(500);
        mSwipeRefreshLayout.setNoMoreData(false);
      } else {
        mSwipeRefreshLayout.finishLoadMore();
        getData();
      }
    });
  }

  private void initRecyclerView() {
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mLiveAdapter = new LiveAdapter(getActivity(), R.layout.item_live_list_layout, list);
    mRecyclerView.setAdapter(mLiveAdapter);
    mLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
      Bundle bundle = new Bundle();
      bundle.putInt("pageType", 1);
      // The position indexes the shared list directly. The detail screen gets only the id, a
      // pageType of 1 and a null bean.
      bundle.putString("detailId", list.get(position).getId());
      bundle.putSerializable("bean", null);
      ARouterUtils.navigation("/live/detail", bundle);
    });
  }

  @Override
  public void dismissLoading() {
    super.dismissLoading();
    // Both fields are null-checked because the presenter may call this before initView has bound
    // the views.
    if (statusLayoutManager != null) {
      statusLayoutManager.goneLoading();
    }
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.finishLoadMore();
      mSwipeRefreshLayout.finishRefresh();
    }
  }

  private void getData() {
    // No request is sent until the presenter exists. If the fragment was created without
    // arguments, id and works_type are sent as null.
    if (mPresenter != null) {
      Map<String, String> map = new HashMap<>();
      map.put("page", page + "");
      map.put("id", id);
      map.put("works_type", works_type);
      mPresenter.getWorksList(map);
    }
  }

  /**
   * 滚动到顶部
   *
   * @param manualLoad 为 true 时自动触发下拉刷新，否则直接重新加载第一页
   */
  public void scrollToTop(boolean manualLoad) {
    // When rows are shown, the list jumps to the top. A manual load then runs autoRefresh, which
    // goes through the refresh listener and its network check, while any other call reloads page 1
    // directly. With no rows, page 1 is always reloaded directly.
    if (mLiveAdapter != null && mLiveAdapter.getData().size() > 0) {
      RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
      if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
      }
      mSwipeRefreshLayout.finishLoadMore();
      if (manualLoad) {
        mSwipeRefreshLayout.autoRefresh();
      } else {
        page = 1;
        getData();
      }
    } else {
      page = 1;
      getData();
    }

  }

  @Override
  public void setSuccessDataView(AuthorLiveListBean bean) {
    if (bean != null) {
      List<LiveingBean.DataBean> data = bean.getList();
      // At this point page still holds the page that was requested, so 1 (or 0) means this
      // response replaces the whole list instead of appending to it.
      if (page == 1 || page == 0) {
        list.clear();
        mLiveAdapter.removeAllHeaderView();
        mLiveAdapter.notifyDataSetChanged();
      }
      // Only the new rows are announced. For example, 10 existing rows plus 10 received gives
      // notifyItemRangeInserted(10, 10).
      int listSize = list.size();
      if (data != null && data.size() > 0) {
        list.addAll(data);
      }
      int size = list.size();
      if (listSize < size) {
        mLiveAdapter.notifyItemRangeInserted(listSize, size - listSize);
      }

      if (list.size() == 0) {
        setEmptyView();
      } else {
        statusLayoutManager.showContent();
      }
      // Overwriting page here drives the next load-more. For example, a response whose next page
      // is 3 makes load-more request page 3, while 0 locks the footer into its no-more-data state.
      page = bean.getPage().getNextPage();
      if (page == 0) {
        mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        mSwipeRefreshLayout.finishLoadMore();
        mSwipeRefreshLayout.setNoMoreData(false);
      }

    } else {
      setEmptyView();
    }
  }

  @Override
  public void setEmptyView() {
    // The empty view appears only on the first page, so an empty later page leaves the rows
    // already loaded untouched.
    if (page == 0 || page == 1) {
      statusLayoutManager.showContent();
      mLiveAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
      mLiveAdapter.getEmptyView().findViewById(R.id.rl_no_data).setOnClickListener(v -> {
        requestApi();
      });
    }
  }

  @Override
  public void showNetWorkFailedStatus(String message) {
    if (page == 0 || page == 1) {
      statusLayoutManager.showContent();
      // The layout is chosen by connectivity at the moment of failure. No connection shows the
      // network-error view, otherwise the data-error view is shown, and both retry through
      // requestApi.
      if (!NetworkUtils.isConnected()) {
        mLiveAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
        mLiveAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(v -> {
          requestApi();
        });
      } else {
        mLiveAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
        mLiveAdapter.getEmptyView().findViewById(R.id.rl_error_data).setOnClickListener(v -> {
          requestApi();
        });
      }
    }
  }

  private void initGlideOptimize() {
  }

}

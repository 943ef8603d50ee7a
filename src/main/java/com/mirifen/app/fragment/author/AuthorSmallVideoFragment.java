/*
 * Shows an author's short videos in a two-column grid that loads more pages as the user scrolls.
 * The presenter returns results into setSuccessDataView, which merges them into a list that the
 * adapter shares. The page field tracks the next page to fetch: refresh and retry reset it to 1,
 * and each response overwrites it with the server's next page, 0 meaning the end. A tap on an item
 * passes the whole loaded list and that page value to the video detail screen, so paging can go on
 * from there.
 */
package com.mirifen.app.fragment.author;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonVideoAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.AuthorVideoContract;
import com.mirifen.app.interfaces.presenter.AuthorVideoPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 作者主页-小视频
 */
public class AuthorSmallVideoFragment extends BaseStateMVPFragment<AuthorVideoContract.IAuthorVideoView, AuthorVideoPresenterImpl>
    implements AuthorVideoContract.IAuthorVideoView<ShortVideoDetailBean> {

  /**
   * Holds the next page to request. It starts at 1, and after each response it is set to the
   * server's next page, 0 meaning there is nothing more to load.
   */
  private int page = 1;
  private RecyclerView mRecyclerView;
  private SmartRefreshLayout mSwipeRefreshLayout;
  private CommonVideoAdapter mAdapter;
  /**
   * The adapter is constructed over this same ArrayList, so it must be created in initData before
   * initRecyclerView, and every change to it needs a matching adapter notification.
   */
  private ArrayList<ShortVideoDetailBean.ListBean> list;
  private String id;
  private String works_type;

  /**
   * Both values go into the arguments under the keys that onCreate reads back, and every works
   * request carries them.
   */
  public static AuthorSmallVideoFragment newInstance(String id, String works_type) {
    Bundle args = new Bundle();
    AuthorSmallVideoFragment fragment = new AuthorSmallVideoFragment();
    args.putString("id", id);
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
  protected AuthorVideoPresenterImpl createPresenter() {
    return new AuthorVideoPresenterImpl(new WeakReference<>(AuthorSmallVideoFragment.this));
  }

  /**
   * Shows the loading overlay and restarts from page 1. This is also the retry action of the empty
   * and error views.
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
   * Fetches the page currently stored, which is 1 when no response has arrived yet.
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
    // Offline, the refresh indicator just closes after 500 ms and the grid keeps its rows. Online,
    // paging restarts from page 1.
    mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
      if (!NetworkUtils.isConnected()) {
        mSwipeRefreshLayout.finishRefresh(500);
      } else {
        page = 1;
        getData();
      }
    });
    // The next page stored by the last response is fetched. The footer is closed first. When
    // offline, setNoMoreData(false) keeps load-more available for another try.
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

    // This guard stops a second spacing decoration from being stacked on the same RecyclerView if
    // initRecyclerView runs again, which would double the gaps.
    if (mRecyclerView.getItemDecorationCount() == 0) {
      mRecyclerView.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 16), SysUtils.Dp2Px(activity, 4), SysUtils.Dp2Px(activity, 8), true));
    }

    GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 2);
    mRecyclerView.setLayoutManager(mGridLayoutManager);
    mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Taps outside the list bounds are ignored. The detail screen receives the item id and video
      // type as strings, plus the full list, the position and the page to continue from.
      if (list.size() > position && position >= 0) {
        int videoType = list.get(position).getVideo_type();
        SkipToActivityUitls.skipToVideoDetail(list.get(position).getId() + "", "yilu_author", videoType + "", list, position, page, "yiluAuthor/index");
      }
    });
  }

  @Override
  public void dismissLoading() {
    super.dismissLoading();
    // Both fields may still be null if the presenter finishes before the views are bound.
    if (statusLayoutManager != null) {
      statusLayoutManager.goneLoading();
    }
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.finishLoadMore();
      mSwipeRefreshLayout.finishRefresh();
    }
  }

  private void getData() {
    // Nothing is sent while the presenter is missing, and a fragment created without arguments
    // sends null id and works_type.
    if (mPresenter != null) {
      Map<String, String> map = new HashMap<>();
      map.put("page", page + "");
      map.put("works_type", works_type);
      map.put("id", id);
      mPresenter.getWorksList(map);
    }
  }

  /**
   * 滚动到顶部
   *
   * @param manualLoad 为 true 时自动触发下拉刷新，否则直接重新加载第一页
   */
  public void scrollToTop(boolean manualLoad) {
    // GridLayoutManager is a subclass of LinearLayoutManager, so the instanceof check passes and
    // the grid scrolls to item 0. manualLoad goes through autoRefresh and the refresh listener's
    // network check, otherwise page 1 is reloaded directly, and an empty adapter always reloads
    // directly.
    if (mAdapter != null && mAdapter.getData().size() > 0) {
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
  public void setSuccessDataView(ShortVideoDetailBean bean) {
    if (bean != null) {
      ArrayList<ShortVideoDetailBean.ListBean> data = bean.getList();
      // page still equals the requested page here, so a page-1 (or 0) response clears the old rows
      // before the new ones are added.
      if (page == 1 || page == 0) {
        list.clear();
        mAdapter.removeAllHeaderView();
        mAdapter.notifyDataSetChanged();
      }
      // The insert range is measured before and after the append. For example, 20 rows plus 6
      // received gives notifyItemRangeInserted(20, 6), and an empty or null batch notifies
      // nothing.
      int listSize = list.size();
      if (data != null) {
        list.addAll(data);
      }
      int size = list.size();
      if (listSize < size) {
        mAdapter.notifyItemRangeInserted(listSize, size - listSize);
      }

      if (list.size() == 0) {
        setEmptyView();
      } else {
        statusLayoutManager.showContent();
      }
      // This value feeds both load-more and the detail screen. For example, a next page of 4 makes
      // the following load-more request page 4, while 0 shows the no-more-data footer.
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
    // Only a first-page result may replace the grid with the empty view, and tapping that view
    // restarts through requestApi.
    if (page == 0 || page == 1) {
      statusLayoutManager.showContent();
      mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
      mAdapter.getEmptyView().findViewById(R.id.rl_no_data).setOnClickListener(v -> {
        requestApi();
      });
    }
  }

  @Override
  public void showNetWorkFailedStatus(String message) {
    // Failures on later pages leave the grid unchanged. On the first page, the error layout is
    // picked by whether a network connection exists at that moment.
    if (page == 0 || page == 1) {
      statusLayoutManager.showContent();
      if (!NetworkUtils.isConnected()) {
        mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
        mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(v -> {
          requestApi();
        });
      } else {
        mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
        mAdapter.getEmptyView().findViewById(R.id.rl_error_data).setOnClickListener(v -> {
          requestApi();
        });
      }
    }
  }

  private void initGlideOptimize() {
  }

}

/*
 * Shows followed sellers as a paged list with pull-to-refresh, load-more and per-row actions.
 * getData sends the current page plus type 2 to the presenter. setSuccessDataView merges each
 * response into the list shared with the adapter and advances page from the response, so the next
 * load-more fetches the following page; a next page of 0 marks the end. Tapping a row opens the
 * seller's sale page. The row's more button opens a menu that can show the phone number, open the
 * same sale page, or ask to unfollow. A confirmed unfollow sends the request together with the row
 * index, and setAttSellerSuccess removes the row at that index.
 */
package com.mirifen.app.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.follow.FollowSellerAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.follow.FollowSellerBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.interfaces.contract.FollowSellerContract;
import com.mirifen.app.interfaces.presenter.FollowSellerPresenterImpl;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.mine.FollowPhonePopupView;
import com.mirifen.app.view.popup.mine.FollowSellerPopupView;
import com.mirifen.app.view.popup.mine.FollowSurePopupView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 销售
 */
public class FollowSellerFragment extends BaseStateMVPFragment<FollowSellerContract.IFollowSellerView, FollowSellerPresenterImpl>
        implements FollowSellerContract.IFollowSellerView<FollowSellerBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FollowSellerAdapter mAdapter;
    /**
     * Created once in initData and given to the adapter, so all row changes edit this list in
     * place and then notify the adapter.
     */
    private List<FollowSellerBean.DataBean> list;
    /**
     * Page to request next: 1 starts over, a value from the response continues paging, and 0 means
     * the last page has been reached.
     */
    private int page = 1;


    public static FollowSellerFragment newInstance() {
        Bundle args = new Bundle();
        FollowSellerFragment fragment = new FollowSellerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected FollowSellerPresenterImpl createPresenter() {
        return new FollowSellerPresenterImpl(new WeakReference<>(this));
    }

    /**
     * Not used by this list, so the callback is left empty.
     */
    @Override
    public void setAuthorSuccessDataView(IndexBigVBean responseBean) {

    }

    @Override
    protected void requestApi() {
        // Shows the loading state and resets paging, so the response replaces the list instead of
        // extending it.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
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
        // Fetches whatever page currently holds, which is 1 on a new fragment.
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Resetting page makes setSuccessDataView clear the rows before it adds the fresh
                // first page.
                page = 1;
                getData();
            } else {
                // Without a connection, the header closes after 500 ms and nothing is reloaded.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });


        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer keeps loading until the response, so no second load-more starts;
                // setSuccessDataView then decides whether more data exists.
                getData();
            } else {
                // Offline, the footer stops after 500 ms and the no-more-data flag is cleared, so
                // load-more can be tried again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });


    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new FollowSellerAdapter(R.layout.item_follow_seller, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips any click whose position lies outside the current list.
            if (list.size() > position && position >= 0) {
                // The sale page is opened with the row's shop code as uid and its seller id;
                // concatenation turns a null value into the text "null".
                String uid = list
                        .get(position).getShopCode();
                String sellerId = list
                        .get(position).getSeller_id();
                ARouter.getInstance().build("/baojia/sale")
                        .withString("uid", uid + "")
                        .withString("sellerId", sellerId + "")
                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .navigation(activity);


            }
        });

        // Child clicks act only on the more button; other child views of the row do nothing here.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                if (view.getId() == R.id.iv_more) {
                    showSellerPop(position);
                }
            }

        });
    }

    private void showSellerPop(final int position) {
        // The popup reports the chosen entry: 1 shows the phone popup, 2 opens the sale page with
        // the same extras as a row tap, 3 asks to confirm the unfollow, and any other id does
        // nothing. The row is looked up by position only when the entry is chosen, so the lookup
        // uses whatever row sits at that index at that moment.
        new XPopup.Builder(activity).asCustom(new FollowSellerPopupView(activity,
                new FollowSellerPopupView.DismissListener() {
                    @Override
                    public void dismissPop(int viewId) {
                        switch (viewId) {
                            default:
                                break;
                            case 1:
                                showPhonePop(list.get(position).getPhone());
                                break;
                            case 2:
                                //进入销售页
                                String uid = list
                                        .get(position).getShopCode();
                                String sellerId = list
                                        .get(position).getSeller_id();
                                ARouter.getInstance().build("/baojia/sale")
                                        .withString("uid", uid + "")
                                        .withString("sellerId", sellerId + "")
                                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                        .navigation(activity);
                                break;
                            case 3:
                                showUnFollowPop(position);
                                break;

                        }
                    }
                })).show();

    }


    private void showPhonePop(String phone) {
        // Only entry 1 places a call; the cast requires the host activity to be a
        // FragmentActivity, and the call itself is made through PermissionUtils.
        new XPopup.Builder(activity)
                .asCustom(new FollowPhonePopupView(activity, phone, new FollowPhonePopupView.DismissListener() {
                    @Override
                    public void dismissPop(int viewId) {
                        switch (viewId) {
                            default:
                                break;
                            case 1:
                                PermissionUtils.callPhone((FragmentActivity) activity,phone);
                                break;
                        }
                    }
                })).show();
    }

    private void showUnFollowPop(int pos) {
        // Entry 1 confirms the unfollow; any other entry closes the popup without sending a
        // request.
        new XPopup.Builder(activity)
                .asCustom(new FollowSurePopupView(activity, viewId -> {
                    switch (viewId) {
                        case 1:
                            //取消关注
                            String sellerId = list.get(pos).getSeller_id();
                            // The request names the seller as smid, sets is_att to 0 and passes
                            // the row's author type as type; pos goes to the presenter with it,
                            // matching the index that setAttSellerSuccess removes.
                            int authorType = list.get(pos).getAuthor_type();
                            Map<String, String> map = new HashMap<>();
                            map.put("smid", sellerId + "");
                            map.put("is_att", 0 + "");
                            map.put("type", authorType + "");
                            mPresenter.attentionAttSeller(map, pos);
                            break;
                        default:
                            break;
                    }
                })).show();
    }


    @Override
    public void dismissLoading() {
        // Hides the loading overlay and stops both the header and the footer after the base
        // behaviour runs; the null checks cover a call made before the views exist.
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
        // Without a presenter, no request is made.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            // Every list request sends type 2 together with the page number.
            map.put("type", "2");
            mPresenter.getAttSellerList(map);
        }
    }

    @Override
    public void setSuccessDataView(FollowSellerBean responseBean) {
        if (responseBean != null) {
            List<FollowSellerBean.DataBean> responseList = responseBean.getData();
            // A response for page 1 or 0 replaces the list, so the old rows are cleared and the
            // adapter fully refreshed first.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // For example, with 20 rows held and 10 received, positionStart is 20 and itemCount is
            // 30, so only positions 20 to 29 are announced as inserted.
            int positionStart = list.size();
            if (responseList != null) {
                list.addAll(responseList);
            }
            int itemCount = list.size();
            //局部刷新
            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }

            //判断视图显示
            if (list.size() == 0) {
                // No rows after the merge means the empty state, which setEmptyView only shows
                // while page is 1 or 0.
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            if (null != responseBean.getPage()) {
                // The response's next page becomes the page for the next load-more; 0 finishes
                // with the no-more-data footer, any other value re-enables loading more, and with
                // no page info both stay unchanged.
                page = responseBean.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }


        } else {
            // A null response counts as empty.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // The empty state replaces the screen only for a first-page load, so an empty later page
        // keeps the rows that are already shown.
        if ((page == 0 || page == 1) && null != statusLayoutManager) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
        }

    }

    @Override
    public void showNetWorkFailedStatus(String errMsg) {
        // Error screens appear only while page is 1 or 0, so a failed load-more keeps the list
        // visible; connectivity decides which error screen is shown.
        if ((page == 0 || page == 1) && null != statusLayoutManager) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    /**
     * Removes the row at pos only when pos is still inside the list and notifies just that
     * position, so later rows move up by one without a full refresh; an out-of-range pos leaves
     * the list unchanged.
     */
    @Override
    public void setAttSellerSuccess(int pos) {
        if (list.size() > 0 && list.size() > pos) {
            list.remove(pos);
            mAdapter.notifyItemRemoved(pos);
        }
    }

    /**
     * The list needs nothing from this callback, so it is left empty.
     */
    @Override
    public void attentionAttSellerComplete(FocusBean focusBean) {

    }

    private void initGlideOptimize() {
    }


}

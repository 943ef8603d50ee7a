/*
 * Shows the combined search-result tab: an author list and a two-column live grid for the current
 * keywords, each with a link to a fuller tab. Keywords reach mKeywords only through the sticky
 * EventBus message with code 46. That message shows the loading state and queries the presenter
 * through getData, the same path lazy init and pull-to-refresh use. The answer arrives in
 * getLiveSearchResultAllSuc, which hides or fills each section from its total. Nothing is
 * requested while mKeywords is empty.
 */
package com.mirifen.app.fragment.live;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.live.LiveSearchActivity;
import com.mirifen.app.adapter.live.LiveSearchAuthorAdapter;
import com.mirifen.app.adapter.live.LiveSearchLiveAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.LiveSearchKeywordsChangeEvent;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.interfaces.contract.LiveSearchContract;
import com.mirifen.app.interfaces.presenter.LiveSearchAllPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveSearchResultAllFragment extends BaseStateMVPFragment<LiveSearchContract.ILiveSearchAllView, LiveSearchAllPresenterImpl> implements LiveSearchContract.ILiveSearchAllView<LiveSearchResultAllBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private View mAuthorLayout;
    private TextView mAuthorTotalTv;
    private RecyclerView mAuthorRv;
    private LiveSearchAuthorAdapter mAuthorAdapter;
    private View mLiveLayout;
    private TextView mLiveTotalTv;
    private RecyclerView mLiveRv;
    private LiveSearchLiveAdapter mLiveAdapter;

    /**
     * Current search keywords, set only by the code-46 event. They are also passed to both
     * adapters through their keyword setters.
     */
    private String mKeywords;

    public static LiveSearchResultAllFragment getInstance() {
        return new LiveSearchResultAllFragment();
    }

    @Override
    protected LiveSearchAllPresenterImpl createPresenter() {
        return new LiveSearchAllPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_search_all;
    }

    @Override
    public void initView(View mRootView) {
        initFindViewById(mRootView);

        initRefreshView();
    }

    private void initFindViewById(View mRootView) {
        mSwipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        //作者
        mAuthorLayout = mRootView.findViewById(R.id.v_author_info);
        mAuthorTotalTv = mRootView.findViewById(R.id.tv_author_total);
        mAuthorRv = mRootView.findViewById(R.id.rv_author);
        //看点
        mLiveLayout = mRootView.findViewById(R.id.v_live_info);
        mLiveTotalTv = mRootView.findViewById(R.id.tv_live_total);
        mLiveRv = mRootView.findViewById(R.id.rv_live);
        // Nested scrolling is off for both lists, so they do not pass scroll events up to a
        // nested-scrolling parent.
        mAuthorRv.setHasFixedSize(true);
        mAuthorRv.setNestedScrollingEnabled(false);
        mLiveRv.setHasFixedSize(true);
        mLiveRv.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mAuthorRv.setLayoutManager(layoutManager);
        // Both adapters start with no data; setNewData fills them when results arrive.
        mAuthorAdapter = new LiveSearchAuthorAdapter(null);
        mAuthorRv.setAdapter(mAuthorAdapter);

        // Live results are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mLiveRv.setLayoutManager(gridLayoutManager);
        mLiveAdapter = new LiveSearchLiveAdapter(null);
        mLiveRv.setAdapter(mLiveAdapter);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, because this tab does not page its results.
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Refresh calls getData directly and skips the loading screen that requestApi
                // shows.
                getData();
            } else {
                // Offline, the spinner just stops after 500 ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    protected void requestApi() {
        // With no keywords yet, for example when lazy init runs before the code-46 event, nothing
        // is requested; the event handler starts the search later.
        if (!TextUtils.isEmpty(mKeywords)) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            getData();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void getData() {
        // A null presenter or empty keywords make this do nothing, so callers need not check
        // either.
        if (mPresenter != null && !TextUtils.isEmpty(mKeywords)) {
            mPresenter.getLiveSearchResultAll(mKeywords);
        }
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    public void getLiveSearchResultAllSuc(LiveSearchResultAllBean resultData) {
        // Sections are chosen by the totals, not by list sizes. A section is hidden when its total
        // is 0, and the empty screen appears only when both totals are 0 or the result is null.
        if (resultData != null) {
            List<LiveSearchResultAllBean.AuthorListBean> authorList = resultData.getAuthor_list();
            int totalAuthor = resultData.getAuthor_list_total();
            List<LiveSearchResultAllBean.LiveListBean> liveList = resultData.getLive_list();
            int totalLive = resultData.getLive_list_total();

            if (totalAuthor == 0 && totalLive == 0) {
                setEmptyView();
            } else {
                showContentView();

                if (totalAuthor == 0) {
                    mAuthorLayout.setVisibility(View.GONE);
                } else {
                    mAuthorLayout.setVisibility(View.VISIBLE);

                    // The view-all link appears only when more than 3 authors match. Tapping it
                    // switches LiveSearchActivity to page 1, and does nothing if the host is some
                    // other activity.
                    if (totalAuthor > 3) {
                        mAuthorTotalTv.setVisibility(View.VISIBLE);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append("查看全部共").append(String.valueOf(totalAuthor)).append("条");
                        // The span runs from index 5 to length-1, which colours only the number.
                        // For 12 authors the text is 5 prefix characters, then "12", then 1 suffix
                        // character, length 8, so indices 5 and 6 are coloured.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.base_primary)), 5, spannableStringBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mAuthorTotalTv.setText(spannableStringBuilder);
                        mAuthorTotalTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity instanceof LiveSearchActivity) {
                                    ((LiveSearchActivity) activity).setCurrentItem(1);
                                }
                            }
                        });
                    } else {
                        mAuthorTotalTv.setVisibility(View.GONE);
                    }

                    // The keyword is handed over before the data, so the new rows are bound with
                    // the current keyword.
                    mAuthorAdapter.setKeyword(mKeywords);
                    mAuthorAdapter.setNewData(authorList);
                }

                if (totalLive == 0) {
                    mLiveLayout.setVisibility(View.GONE);
                } else {
                    mLiveLayout.setVisibility(View.VISIBLE);

                    // Same scheme for lives, with a threshold of 6 and a switch to page 2.
                    if (totalLive > 6) {
                        mLiveTotalTv.setVisibility(View.VISIBLE);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append("查看全部共").append(String.valueOf(totalLive)).append("条");
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.base_primary)), 5, spannableStringBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mLiveTotalTv.setText(spannableStringBuilder);
                        mLiveTotalTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity instanceof LiveSearchActivity) {
                                    ((LiveSearchActivity) activity).setCurrentItem(2);
                                }
                            }
                        });
                    } else {
                        mLiveTotalTv.setVisibility(View.GONE);
                    }

                    mLiveAdapter.setKeyword(mKeywords);
                    mLiveAdapter.setNewData(liveList);
                }
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Every failure shows the general error view, whatever the connectivity.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        // Both indicators are finished here, even though load-more is disabled for this tab.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveStickyEvent(final EventMessage message) {
        // The base handling runs first. After that, only code 46 with a
        // LiveSearchKeywordsChangeEvent payload is acted on. Because the event is sticky, a
        // keyword change posted before this fragment registers still reaches it when it does.
        super.onReceiveStickyEvent(message);
        if (message != null) {
            if (TextUtils.equals("mes_success", message.getFlag())) {
                if (message.getCode() == 46) {
                    if (message.getEvent() instanceof LiveSearchKeywordsChangeEvent) {
                        //搜索关键词置换
                        mKeywords = ((LiveSearchKeywordsChangeEvent) message.getEvent()).getKeywords();
                        // Each new keyword shows the loading view and queries at once, and the
                        // answer replaces both sections.
                        if (statusLayoutManager != null) {
                            statusLayoutManager.showLoading();
                        }
                        getData();
                    }
                }
            }
        }
    }
}

/*
 * Shows a paged list of market articles in a pull-to-refresh recycler view, with a presenter that
 * reports back through getMarketArticleSuccessfully, showNetWorkFailedStatus and dismissLoading.
 * The shared page field drives the flow: refresh and reload reset it to 1, load-more sends
 * whatever value the last response stored, and a response while page is 0 or 1 replaces the list
 * while later pages are appended. Tapping a row routes by its is_activity value to one of four
 * detail screens, three of which get a local HTML asset URL carrying aid and type. The adapter
 * wraps dataList, so initData must have created that list before initView builds the adapter.
 */
package com.mirifen.app.activity.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.interfaces.contract.MarketArticleListContainer;
import com.mirifen.app.interfaces.presenter.MarketArticleListPresenterImpl;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @请求说明：市场资讯列表
 */
@Route(path = "/index/marketarticlelist")
public class MarketArticleListActivity extends BaseMVPActivity<MarketArticleListContainer.IMarketArticleListView, MarketArticleListPresenterImpl> implements MarketArticleListContainer.IMarketArticleListView<MarketArticleBean> {


    private BoCaiRecyclerView mBocaiRecyclerView;
    /**
     * Backing list held by reference inside mAdapter; the code only clears and refills it in
     * place, so the adapter always sees the same object.
     */
    private List<MarketArticleBean.DataBean> dataList;
    private BaseQuickAdapter<MarketArticleBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Next page to request: starts at 1, is overwritten with the server's next page after each
     * successful response, and 0 is read as no more data.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, -1);
        createTitleLayout("活动促销");
        mBocaiRecyclerView = findViewById(R.id.mBoCaiRecyclerView);
        mBocaiRecyclerView.setLinearLayout();
        mBocaiRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response take the replace branch in
                // getMarketArticleSuccessfully.
                page = 1;
                mPresenter.handleGetMarketArticle(page);
            }
        });

        mBocaiRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here; page already holds the next page stored from the previous
                // response.
                mPresenter.handleGetMarketArticle(page);
            }
        });


        mAdapter = new BaseQuickAdapter<MarketArticleBean.DataBean, BaseViewHolder>(R.layout.market_article_list_item, dataList) {

            @Override
            protected void convert(BaseViewHolder holder, MarketArticleBean.DataBean item) {

                RelativeLayout mLayout1 = holder.getView(R.id.mLayout1);
                RelativeLayout mLayout2 = holder.getView(R.id.mLayout2);

                TextView mTitleTextView = holder.getView(R.id.mTitleTextView);
                mTitleTextView.setText(item.getTitle());

                ImageView coverView = holder.getView(R.id.mBgImageView);
                GlideImageUtils.loadImageCorner(mContext, item.getCover(), coverView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);

                //促销标识
                ImageView promotionView = holder.getView(R.id.mCuXiaoView);

                // The promotion badge is shown only for is_activity 1, and it is set on every bind
                // because recycled rows keep the previous row's visibility.
                if (item.getIs_activity() == 1) {
                    promotionView.setVisibility(View.VISIBLE);
                } else {
                    promotionView.setVisibility(View.GONE);
                }

                // The line count exists only after the TextView is laid out, so the check is
                // posted; if getLayout is still null the two-line variant is used. For example, a
                // title that wraps to 3 lines gets 3 max lines and the second info row (mLayout2
                // with the *2 views), while a 1- or 2-line title keeps mLayout1.
                mTitleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTitleTextView.getLayout() != null && mTitleTextView.getLayout().getLineCount() > 2) {
                            mTitleTextView.setMaxLines(3);
                            mLayout1.setVisibility(View.GONE);
                            mLayout2.setVisibility(View.VISIBLE);

                            TextView companyTextView = holder.getView(R.id.mCompanyTextView2);
                            TextView dateTextView = holder.getView(R.id.mDateTextView2);
                            companyTextView.setText(item.getShopname());
                            dateTextView.setText(item.getCreate_time());
                        } else {
                            mTitleTextView.setMaxLines(2);
                            mLayout1.setVisibility(View.VISIBLE);
                            mLayout2.setVisibility(View.GONE);
                            TextView companyTextView = holder.getView(R.id.mCompanyTextView);
                            TextView dateTextView = holder.getView(R.id.mDateTextView);
                            companyTextView.setText(item.getShopname());
                            dateTextView.setText(item.getCreate_time());
                        }
                    }
                });
            }
        };

        mBocaiRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against a position outside the current list, which can happen if the list
                // was replaced between bind and tap.
                if (dataList.size() > position && position >= 0) {
                    // Type 1 opens the native activity screen, passing aid and the type as string
                    // extras.
                    if (dataList.get(position).getIs_activity() == 1) {
                        //活动详情
                        String aid = dataList.get(position).getAid();
                        String type = dataList.get(position).getIs_activity() + "";
                        ARouter.getInstance().build("/index/activity_activity").withString("aid", aid).withString("type", type).navigation();
                    } else if (dataList.get(position).getIs_activity() == 2) {
                        Map<String, String> map = new HashMap<>();
                        map.put("aid", dataList.get(position).getAid());
                        map.put("type", dataList.get(position).getIs_activity() + "");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                        ARouterUtils.navigation("/index/activity_information", bundle);
                    } else if (dataList.get(position).getIs_activity() == 3) {
                        Map<String, String> map = new HashMap<>();
                        map.put("aid", dataList.get(position).getAid());
                        map.put("type", dataList.get(position).getIs_activity() + "");

                        Bundle bundle = new Bundle();
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));

                        ARouterUtils.navigation("/index/activity_haggle", bundle);
                    } else {
                        //资讯文章详情
                        Map<String, String> map = new HashMap<>();
                        map.put("aid", dataList.get(position).getAid());
                        map.put("type", dataList.get(position).getIs_activity() + "");
                        Bundle bundle = new Bundle();
                        // Any other type, including 0, uses the article index asset page on the
                        // hangqing route.
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", map));
                        ARouterUtils.navigation("/index/activity_hangqing", bundle);
                    }
                }
            }
        });
        // Initial load of page 1; later loads come from the refresh and load-more listeners.
        mPresenter.handleGetMarketArticle(page);

    }


    @Override
    public void initListener() {

    }

    @Override
    public MarketArticleListPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new MarketArticleListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning true enables statusLayoutManager, which the success and failure callbacks use
        // for the content and error states.
        return true;
    }

    @Override
    public void getMarketArticleSuccessfully(MarketArticleBean baen) {

        mBocaiRecyclerView.getmBaseRefreshLayout().finishRefresh();

        // Page 0 or 1 means a first-page load, so the list is replaced and re-attaching the
        // adapter redraws every row.
        if (page == 0 || page == 1) {
            dataList.clear();
            dataList.addAll(baen.getData());
            mBocaiRecyclerView.setAdapter(mAdapter);
            statusLayoutManager.showContent();

        } else {
            // Appending notifies only the new range: with 20 rows and 10 arriving,
            // notifyItemRangeInserted(20, 10); an empty page falls back to notifyDataSetChanged.
            int positionStart_size = dataList.size();

            dataList.addAll(baen.getData());

            int futrueStart_size = dataList.size();

            if (positionStart_size < futrueStart_size) {
                Log.d("刷新数据", "----" + positionStart_size + "------" + futrueStart_size);
                mAdapter.notifyItemRangeInserted(positionStart_size, futrueStart_size - positionStart_size);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Without page info, page keeps its value, so the next load-more requests the same page
        // again.
        if (baen.getPage() != null) {
            page = baen.getPage().getNextPage();
            // A next page of 0 ends paging; any other value re-enables load-more, which a previous
            // no-more-data state may have turned off.
            if (page == 0) {
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                mBocaiRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            }
        }
    }


    @Override
    protected void reLoadNetWorkData() {
        page = 1;
        mPresenter.handleGetMarketArticle(page);
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // Failure on the first page shows the full error layout, whose reload calls
        // reLoadNetWorkData; failure on a later page only toasts and keeps the rows already
        // loaded.
        if (page == 0 || page == 1) {
            if (isUserStateLayoutManager() && statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast("网络加载错误~");
        }
    }

    @Override
    public void dismissLoading() {
        // Called whatever the outcome, so both the refresh and load-more indicators always stop.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mBocaiRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

}

/*
 * Shows a paged list of likes on the user's comments and opens the liked article when a row is
 * tapped. requestApi and lazy init call getData, which sends the page cursor to the presenter's
 * myCommentLikeList, and the presenter replies through setSuccessDataView or
 * showNetWorkFailedStatus. The page field is the shared state: requestApi and pull-to-refresh
 * reset it to 1, and each success replaces it with the server's next page, where 0 marks the end.
 * A first-page response replaces dataList and chooses the empty or content state, while later
 * pages are appended with a range insert. dismissLoading ends the status layout's loading view and
 * both refresh indicators.
 */
package com.mirifen.app.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.MessageLikesBean;
import com.mirifen.app.interfaces.contract.MessageLikesContract;
import com.mirifen.app.interfaces.presenter.MessageLikesPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageLikesFragment extends BaseStateMVPFragment<MessageLikesContract.IMessageLikesView, MessageLikesPresenterImpl> implements MessageLikesContract.IMessageLikesView<MessageLikesBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private BaseQuickAdapter mAdapter;
    private List<MessageLikesBean.ListBean> dataList;
    /**
     * Page number that the next getData sends; 0 and 1 both count as a first load, and the
     * server's next value of 0 means no further page.
     */
    private int page = 1;//数据当前页数（获取服务器第几页的数据）

    public static MessageLikesFragment newInstance() {
        Bundle args = new Bundle();
        MessageLikesFragment fragment = new MessageLikesFragment();
        // The bundle is empty, so getArguments later returns a Bundle with no keys rather than
        // null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    protected MessageLikesPresenterImpl createPresenter() {
        // The presenter receives the view inside a WeakReference, which on its own does not keep
        // the fragment reachable.
        return new MessageLikesPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        // Page 1 makes the coming response replace the list instead of being appended to it.
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The adapter wraps this same list instance; responses only clear and add to it, so both
        // always see one list.
        dataList = new ArrayList<>();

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
        // Uses the current cursor, 1 on a new fragment, and unlike requestApi does not show the
        // full-page loading view first.
        getData();

    }


    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

    }

    private void initRefreshView() {

        // Online, the list restarts at page 1; offline, the header closes after 500 ms and the
        // cursor keeps its value.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }

        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //上拉加載
            if (NetworkUtils.isConnected()) {
                // The footer keeps loading until the response, which decides whether more data
                // remains; the cursor already holds the next page from the last success.
                getData();
            } else {
                // Offline, the footer closes after 500 ms and load-more stays enabled so the user
                // can retry later.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Binds one like row: the liker's avatar with the user placeholder for loading and error,
        // the liker's name and date, a fixed "liked your comment" line, the liked comment after
        // "@:" and its author, then the content cover or title.
        mAdapter = new BaseQuickAdapter<MessageLikesBean.ListBean, BaseViewHolder>(R.layout.message_zan_item, dataList) {
            protected void convert(BaseViewHolder helper, MessageLikesBean.ListBean item) {
                ImageView imageViewHeader = helper.getView(R.id.mImageView);
                GlideImageUtils.loadImageRound(mContext, item.getLikeAvatar(), imageViewHeader, GlideImageUtils.getPlaceholderUserImage(), GlideImageUtils.getPlaceholderUserImage());

                TextView tv_name = helper.getView(R.id.mNameTextView);
                TextView tv_time = helper.getView(R.id.tv_time);

                // StringNullUtils.getString is used here so that the name and date fields are
                // filled through that helper rather than directly from the bean.
                tv_name.setText(StringNullUtils.getString(item.getLikeUserName()));
                tv_time.setText(StringNullUtils.getString(item.getDate()));

                TextView textViewInfo1 = helper.getView(R.id.mTextViewInfo1);
                textViewInfo1.setText("赞了你的评论");

                TextView textViewInfo2 = helper.getView(R.id.mTextViewInfo2);
                // Commenter name and comment are joined with no separator, e.g. "Wang" and "Nice"
                // become "@:WangNice".
                textViewInfo2.setText("@:" + item.getCommentUserName() + item.getComment());


                TextView textViewInfoItem = helper.getView(R.id.itemInfo);
                ImageView imageViewInfo2 = helper.getView(R.id.itemImgInfo);


                // isEmpty is true for both null and "", and either case shows the title instead of
                // the cover; both views' visibility is set on every bind because rows are
                // recycled.
                if (!TextUtils.isEmpty(item.getCover())) {
                    imageViewInfo2.setVisibility(View.VISIBLE);
                    textViewInfoItem.setVisibility(View.GONE);
                    GlideImageUtils.loadImageCorner(mContext, item.getCover(), imageViewInfo2, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                } else {
                    imageViewInfo2.setVisibility(View.GONE);
                    textViewInfoItem.setVisibility(View.VISIBLE);
                    textViewInfoItem.setText(item.getTitle());
                }

            }

        };
        mRecyclerView.setAdapter(mAdapter);

        RecycleViewItemLine itemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Positions outside 0..size-1 are ignored.
            if (dataList.size() > position && position >= 0) {
                MessageLikesBean.ListBean listBean = dataList.get(position);
                int contentType = listBean.getContentType();
                listBean.getVideo_type();
                // Only content type 1 opens a page; a tap on any other type does nothing.
                if (contentType == 1) {
                    //文章
                    Bundle bundle = new Bundle();
                    Map<String, String> senceInfo = new HashMap<>();
                    Map<String, String> pagerInfo = new HashMap<>();
                    pagerInfo.put("newId", "" + listBean.getContentID());
                    // The article page is a bundled HTML asset whose URL is built by HtmlUtils
                    // from the newId query value, and the same content id is also passed
                    // separately as "id".
                    bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", pagerInfo));
                    bundle.putString("id", "" + listBean.getContentID());
                    ARouterUtils.navigation("/index/activity_article", bundle);
                }

            }
        });
    }

    /**
     * 因为正常页面使用的是自定义的Loading 和转圈的Loading 这样就会导致重复，所以需要把自定义的关闭掉
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // The null checks let this run before the refresh layout or status manager has been
        // assigned.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }

    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            // The cursor is sent as a decimal string, e.g. page 2 becomes "2".
            map.put("page", "" + page);
            mPresenter.myCommentLikeList(map);
        }
    }

    @Override
    public void setSuccessDataView(MessageLikesBean responseInfo) {
        // On a first load the rows are replaced and the adapter reattached, followed by the "no
        // messages" empty state or the content.
        if (page == 0 || page == 1) {
            dataList.clear();
            dataList.addAll(responseInfo.getList());
            mRecyclerView.setAdapter(mAdapter);
            if (dataList.size() == 0) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无消息");
            } else {
                statusLayoutManager.showContent();
            }
        } else {
            // Appending: 20 rows plus 10 new calls notifyItemRangeInserted(20, 10); an empty page
            // leaves the sizes equal and the whole set is refreshed.
            int previousDataSize = dataList.size();
            dataList.addAll(responseInfo.getList());
            int currentDataSize = dataList.size();
            if (previousDataSize < currentDataSize) {
                Log.d("刷新数据", "----" + previousDataSize + "------" + currentDataSize);
                mAdapter.notifyItemRangeInserted(previousDataSize, currentDataSize - previousDataSize);
            } else {
                mAdapter.notifyDataSetChanged();

            }

        }

        // The cursor becomes the server's next page; 0 puts the footer into the no-more-data
        // state, and any other value reopens load-more.
        page = responseInfo.getPage().getNext();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // When a first load fails, the error state is shown if a status manager exists, otherwise
        // a toast; failures on later pages change nothing on screen.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            } else {
                BaseToast.showRoundRectToast("网络加载错误~");
            }
        }
    }

    private void initGlideOptimize() {
    }
}

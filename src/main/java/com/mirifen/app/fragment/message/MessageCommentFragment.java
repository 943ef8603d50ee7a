/*
 * Shows a paged list of replies to the user's comments. requestApi and lazy init call getData,
 * which sends the current page to the presenter's myCommentsReplies, and the presenter answers
 * through setSuccessDataView or showNetWorkFailedStatus. The page field is the shared cursor:
 * requestApi and pull-to-refresh reset it to 1, and each successful response overwrites it with
 * the server's next page, where 0 ends paging. A first-page response replaces dataList and picks
 * the empty or content state, while later pages append and notify only the inserted range.
 * dismissLoading closes the status layout's loading view together with the refresh header and
 * footer.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.MessageCommentBean;
import com.mirifen.app.interfaces.contract.MessageCommentContract;
import com.mirifen.app.interfaces.presenter.MessageCommentPresenterImpl;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCommentFragment extends BaseStateMVPFragment<MessageCommentContract.IMessageCommentView, MessageCommentPresenterImpl> implements MessageCommentContract.IMessageCommentView<MessageCommentBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private BaseQuickAdapter mAdapter;
    private List<MessageCommentBean.ListBean> dataList;
    /**
     * Page number that the next getData sends; 1 and 0 are both handled as a first load, and 0
     * comes from the server when no further page exists.
     */
    private int page = 1;//数据当前页数（获取服务器第几页的数据）

    public static MessageCommentFragment newInstance() {
        Bundle args = new Bundle();
        MessageCommentFragment fragment = new MessageCommentFragment();
        // The bundle has no keys, so getArguments returns a non-null but empty Bundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    protected MessageCommentPresenterImpl createPresenter() {
        // The view is handed over inside a WeakReference, which by itself does not keep the
        // fragment reachable.
        return new MessageCommentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Resetting to page 1 makes setSuccessDataView treat the response as a first page and
        // replace the list rather than append to it.
        statusLayoutManager.showLoading();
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
        // The adapter is built over this list instance, and responses only clear and add to it, so
        // the adapter and the fragment keep sharing one list.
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
        // Requests whatever page the cursor holds, 1 on a new fragment, without first showing the
        // status layout's loading view as requestApi does.
        getData();

    }


    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

    }

    private void initRefreshView() {

        // Online, the list restarts from page 1; offline, the header closes after 500 ms and the
        // cursor is left unchanged.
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
                // remains; page is not advanced here because setSuccessDataView already stored the
                // next page.
                getData();
            } else {
                // Offline, the footer closes after 500 ms and load-more stays enabled, so the user
                // can pull again once connected.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Binds one reply row: replier avatar, name followed by date, the reply text, the quoted
        // original comment after "@:", and either the replied content's cover or its title.
        mAdapter = new BaseQuickAdapter<MessageCommentBean.ListBean, BaseViewHolder>(R.layout.message_item, dataList) {
            protected void convert(BaseViewHolder helper, MessageCommentBean.ListBean item) {
                ImageView imageViewHeader = helper.getView(R.id.mImageView);
                GlideImageUtils.loadImageRound(mContext, item.getCreator().getHeadPic(), imageViewHeader);

                TextView tv_name = helper.getView(R.id.mNameTextView);

                // Name and date are joined with no separator, e.g. "Li" and "2 days ago" become
                // "Li2 days ago".
                tv_name.setText(item.getCreator().getName() + item.getDate());


                TextView textViewInfo1 = helper.getView(R.id.mTextViewInfo1);
                textViewInfo1.setText(item.getComment());

                TextView textViewInfo2 = helper.getView(R.id.mTextViewInfo2);
                textViewInfo2.setText("@:" + item.getReplyTo().getCreator().getName() + item.getReplyTo().getComment());

                TextView textViewInfoItem = helper.getView(R.id.itemInfo);
                ImageView imageViewInfo2 = helper.getView(R.id.itemImgInfo);


                // TextUtils.isEmpty is true for null and for "", so both fall back to the title;
                // each branch sets both views' visibility because row views are reused.
                if (!TextUtils.isEmpty(item.getReplyTo().getContent().getCover())) {
                    imageViewInfo2.setVisibility(View.VISIBLE);
                    textViewInfoItem.setVisibility(View.GONE);
                    GlideImageUtils.loadImageCorner(mContext, item.getReplyTo().getContent().getCover(), imageViewInfo2);
                } else {
                    imageViewInfo2.setVisibility(View.GONE);
                    textViewInfoItem.setVisibility(View.VISIBLE);
                    textViewInfoItem.setText(item.getReplyTo().getContent().getTitle());
                }

            }

        };
        mRecyclerView.setAdapter(mAdapter);

        RecycleViewItemLine itemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Clicks with a position outside 0..size-1 are ignored.
            if (dataList.size() > position && position >= 0) {
                String id = dataList.get(position).getId();

                // author_type "1" opens the author's main page and any other value, null included,
                // opens the seller page; both pass the item's id.
                if ("1".equals(dataList.get(position).getAuthor_type())) {
                    ARouter.getInstance().build("/my/mainpage").withString("authorId", id).navigation(activity);
                } else {
                    //经销商
                    ARouter.getInstance().build("/baojia/sale").withString("sellerId", id).navigation(activity);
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
        // The null checks let this run even when the status manager or the refresh layout has not
        // been assigned yet.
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
            // The page goes out as a decimal string, e.g. page 3 becomes "3".
            map.put("page", "" + page);
            mPresenter.myCommentsReplies(map);
        }
    }

    @Override
    public void setSuccessDataView(MessageCommentBean responseInfo) {

        // A first load replaces the rows and reattaches the adapter, then shows the no-data state
        // for an empty list or the content otherwise.
        if (page == 0 || page == 1) {
            dataList.clear();
            dataList.addAll(responseInfo.getList());
            mRecyclerView.setAdapter(mAdapter);
            if (dataList.size() == 0) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无评论回复");
            } else {
                statusLayoutManager.showContent();
            }
        } else {
            // Appending: with 10 rows before and 10 new ones, notifyItemRangeInserted(10, 10) is
            // called; an empty page leaves the sizes equal, and the whole set is refreshed
            // instead.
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

        // The cursor takes the server's next page: 0 switches the footer to the no-more-data
        // state, and any other value reopens load-more for that page.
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
        // On a first load a failure replaces the screen with the error state; on later pages the
        // rows stay and only a toast appears.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast("网络加载错误~");
        }
    }

    private void initGlideOptimize() {
    }
}

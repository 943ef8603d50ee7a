/*
 * Shows a bottom sheet that pages through the comments of one content item, lets the user toggle
 * likes and open a detail sheet for each comment, and reports back through OnInputListener.
 * onCreate wires the views and fires the first request for page 1. Refresh and load-more reuse
 * requestCommentList, whose success handler replaces or appends to mData depending on the shared
 * page field and rewrites the total shown in the title. Posting through addComment ends in a
 * scroll to the top and a refresh. Changes made in a detail sheet come back as JSON in its dismiss
 * callback and are merged into the matching row.
 */
package com.mirifen.app.view.popup.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.CommentListAdapter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CommentDetailBackBean;
import com.mirifen.app.bean.Marquee;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListDialog extends BottomPopupView {
    private Context context;
    OnInputListener mOnInputListener;
    /**
     * Backing list shared with mAdapter by reference; it is changed in place and the adapter
     * notified, so replacing it with a new list would leave the adapter showing stale rows.
     */
    List<Marquee.ListBean> mData = new ArrayList<>();
    CommentListAdapter mAdapter;
    private BoCaiRecyclerView commentRecyclerView;
    private TextView titleTv;
    private String content_id;//内容id
    /**
     * Sent as content_type on list and add requests; it must be set before onCreate, since
     * initView hands it to the adapter only once.
     */
    private int content_type = 1; //默认为1
    private String reply_id;
    private CommentDetailDialog commentDetailDialog;
    /**
     * Replaced by the server total after each page load and adjusted locally when a detail sheet
     * reports a changed reply count.
     */
    int totalCommentCount = 0;//评论总数量

    /**
     * Next page to request; after each successful load it takes the server's next value, where 0
     * means the last page was reached.
     */
    private int page = 1;//列表页码
    private static final int PAGE_SIZE = 10;//列表单页数量

    public CommentListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Setters return this so they can be chained before showing; content_id must be set before
     * onCreate, which issues the first request with it.
     */
    public CommentListDialog setContent_id(String content_id) {
        this.content_id = content_id;
        return this;
    }

    public CommentListDialog setContent_type(int content_type) {
        this.content_type = content_type;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDismiss() {
        if (mOnInputListener != null) {
            String result = "";
            if (titleTv != null) {
                String source = titleTv.getText().toString().trim();
                if (!TextUtils.isEmpty(source) && source.contains("条")) {
                    int position = source.indexOf("条");
                    if (position > 0) {
                        result = source.substring(0, position);
                    }
                }
            }
            mOnInputListener.dismiss(result);
        }
    }

    private void initData() {
    }

    private void initView() {
        titleTv = findViewById(R.id.title_tv);
        commentRecyclerView = findViewById(R.id.comment_recycler_view);
        commentRecyclerView.setLinearLayout();
        mAdapter = new CommentListAdapter(context, mData, content_type);
        // Empty view the adapter shows while mData has no rows.
        mAdapter.setEmptyView(R.layout.shortvideo_detail_notice_list_item_default, commentRecyclerView);
        commentRecyclerView.setAdapter(mAdapter);
        // The first load uses page 1, the field's starting value.
        requestCommentList(content_id, content_type, page, PAGE_SIZE);
    }

    /**
     * Negative totals are clamped to 0 before display, so the title never shows a negative count.
     */
    final void initTitle() {
        if (titleTv != null) {
            if (totalCommentCount < 0) {
                totalCommentCount = 0;
            }
            titleTv.setText(totalCommentCount + "条评论");
        }
    }

    private void initListener() {
        findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Asks the host to open input at depth 0 with no content.
        findViewById(R.id.input_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInputListener != null) {
                    mOnInputListener.input(0, null);
                }
            }
        });

        // Pull-to-refresh resets the page to 1 and re-enables load-more, so the response clears
        // mData before adding the first page.
        commentRecyclerView.getmBaseRefreshLayout().setOnRefreshListener((RefreshLayout refreshLayout) -> {
            commentRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            page = 1;
            requestCommentList(content_id, content_type, page, PAGE_SIZE);
        });
        // Load-more requests whatever page the last response stored; no increment happens here.
        commentRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener((refreshLayout -> {
            requestCommentList(content_id, content_type, page, PAGE_SIZE);
        }));

        // item中组件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores clicks whose position is not a row of mData.
                if (position < mData.size()) {
                    Marquee.ListBean bean = mData.get(position);
                    int id = view.getId();
                    if (id == R.id.like_tv) {
                        // Optimistic toggle: canLike true means not liked, so flipping to true
                        // removes a like and flipping to false adds one; e.g. a liked row with 5
                        // likes shows 4. The request below then tells the server, and its result
                        // is not read back.
                        bean.setCanLike(!bean.isCanLike());
                        if (bean.isCanLike()) {
                            //已赞变未赞
                            bean.setLikeNum(bean.getLikeNum() - 1);
                        } else {
                            bean.setLikeNum(bean.getLikeNum() + 1);
                        }
                        if (position < mData.size()) {
                            mAdapter.notifyItemChanged(position);
                        }
                        requestLikeComment(bean.getId(), bean.getContentType()); //点赞接口
                    } else if (id == R.id.report_tv) {
                        // Opens the detail sheet from the right at 75% of screen height; context
                        // must be an Activity for the cast. Input events from it are forwarded
                        // unchanged to this sheet's listener.
                        commentDetailDialog = CommentManagerUtils.showCommentDetailDialog(context, 2, (int) (SysUtils.getScreenHeight((Activity) context) * 0.75F), bean, content_id, bean.getContentType(), PopupAnimation.TranslateFromRight, new OnInputListener() {
                            @Override
                            public void input(int depth, String content) {
                                if (mOnInputListener != null) {
                                    mOnInputListener.input(depth, content);
                                }
                            }

                            @Override
                            public void dismiss(String source) {
                                // The detail sheet returns its state as JSON; an empty string
                                // means there is nothing to merge.
                                if (!TextUtils.isEmpty(source)) {
                                    Gson gson = new Gson();
                                    CommentDetailBackBean backBean = gson.fromJson(source, CommentDetailBackBean.class);
                                    int count = 0;
                                    // Only the first row with a matching comment id is updated,
                                    // then the callback returns.
                                    for (int i = 0; i < mData.size(); i++) {
                                        if (TextUtils.equals(backBean.getCommentId(), mData.get(i).getId())) {

                                            // is_like 1 marks the row liked (canLike false), 0
                                            // marks it unliked; any other value leaves it as it
                                            // was.
                                            if (backBean.getIs_like() == 1) {//已赞
                                                mData.get(i).setCanLike(false);
                                            } else if (backBean.getIs_like() == 0) {//未赞
                                                mData.get(i).setCanLike(true);
                                            }

                                            // A reply count that fails to parse falls back to 0.
                                            try {
                                                count = Integer.parseInt(backBean.getReplyCount());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Swaps the row's old reply count for the new one in
                                            // the total, e.g. a total of 20 with a row going from
                                            // 3 to 5 replies gives 22.
                                            totalCommentCount = totalCommentCount - mData.get(i).getReplyCount() + count;
                                            initTitle();
                                            mData.get(i).setReplyCount(count);
                                            mAdapter.notifyItemChanged(i);
                                            return;
                                        }
                                    }
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs the call on the IO scheduler and handles results on the main thread; dismissLoading
     * ends both the refresh and the load-more spinner.
     */
    private void requestCommentList(String content_id, int contentType, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("content_id", content_id);
        params.put("content_type", contentType + "");
        params.put("page", page + "");
        params.put("page_size", pageSize + "");
        NetWorkUtils.getInstance().requestApi().commentList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse<Marquee>>(context) {
            @Override
            protected void dismissLoading() {
                if (commentRecyclerView != null) {
                    commentRecyclerView.getmBaseRefreshLayout().finishRefresh();
                    commentRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                }
            }

            @Override
            protected void onSuccess(BaseResponse<Marquee> response) {
                if (response.getData() == null) {
                    return;
                }
                Marquee auto = response.getData();
                // Reads the field, not the parameter: a value of 0 or 1 when the response arrives
                // counts as a first-page load, so existing rows are dropped before appending.
                if (CommentListDialog.this.page == 0 || CommentListDialog.this.page == 1) {
                    mData.clear();
                }
                if (auto.getList() != null) {
                    mData.addAll(auto.getList());
                }
                if (auto.getPage() != null) {
                    // next 0 disables further load-more; any other value keeps it enabled.
                    if (auto.getPage().getNext() == 0) {
                        if (commentRecyclerView != null) {
                            commentRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (commentRecyclerView != null) {
                            commentRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                        }
                    }
                    CommentListDialog.this.page = auto.getPage().getNext();
                    CommentListDialog.this.totalCommentCount = auto.getPage().getTotal();
                }
                // Title and list refresh even when the response had no page block, in which case
                // page and total stay unchanged.
                initTitle();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Forwards the text to the open detail sheet; it is dropped if none is showing.
     */
    public void addCommentForDetail(String commentContent) {
        if (commentDetailDialog != null && commentDetailDialog.isShow()) {
            commentDetailDialog.addComment(commentContent);
        }
    }

    public void addComment(String commentContent) {
        // Comments posted from this list are sent with an empty reply_id.
        requestAddComment(content_id, content_type, "", commentContent);
    }

    private void requestAddComment(String contentId, int contentType, String replyId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("content_type", contentType + "");
        params.put("reply_id", replyId);
        params.put("content", content);
        NetWorkUtils.getInstance().requestApi().addComment(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // The server may return a list of strings as data; its first entry, if present,
                // replaces the default success toast.
                String singleMsg = "";
                try {
                    Object obj = response.getData();
                    if (obj != null && obj instanceof List) {
                        List<String> data = (List<String>) obj;
                        if (data.size() > 0 && data.get(0) instanceof String) {
                            singleMsg = data.get(0);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(singleMsg)) {
                    BaseToast.showRoundRectToast("评论成功");
                } else {
                    BaseToast.showRoundRectToast(singleMsg);
                }
                if (commentRecyclerView != null) {
                    // Scrolling to the top and then auto-refreshing fires the refresh listener,
                    // which reloads page 1 so the new comment can appear.
                    commentRecyclerView.getLayoutManager().scrollToPosition(0);
                    commentRecyclerView.getmBaseRefreshLayout().autoRefresh();
                }
            }
        });
    }

    private void requestLikeComment(String commentId, int contentType) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("content_type", contentType + "");
        // The like response is consumed by a bare subscriber with no success handling of its own.
        NetWorkUtils.getInstance().requestApi().commentLike(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber(context));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment_list_notice_layout;
    }

    public CommentListDialog setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
        return this;
    }

    /**
     * Callbacks to the host: input asks for text at a given depth, and dismiss carries a string
     * when a sheet closes (the count from this sheet, JSON from the detail sheet).
     */
    public interface OnInputListener {

        void input(int depth, String content);

        void dismiss(String source);

    }
}

/*
 * Shows a popup with one comment at the top and a paged list of its replies, and lets the user
 * like the comment, like a reply, or start a reply. The caller sets the comment, content id and
 * content type through the chained setters before the popup is created, because onCreate reads
 * them once. Replies load through requestCommentReplyList, which fills mdata, updates the total
 * label and moves the page cursor. Replies are posted through addComment, which uses whichever
 * reply_id the last click chose. On close, onDismiss sends the header comment's like state and
 * reply count to the input listener as JSON.
 */
package com.mirifen.app.view.popup.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.CommentListAdapter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CommentDetailBackBean;
import com.mirifen.app.bean.Marquee;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ExpandableTextView;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom popup; the type passed to the constructor only picks the corner style and close icon in
 * initView.
 */
public class CommentDetailDialog extends BasePopupView {

    /**
     * Number of replies asked for on each page request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The comment shown in the header; replies are loaded for its id, and its like state is
     * reported back in onDismiss.
     */
    private Marquee.ListBean headerComment;
    private String content_id;
    private int content_type;
    private CommentListDialog.OnInputListener mOnInputListener;
    private Context mContext;
    private BoCaiRecyclerView mRecyclerView;
    /**
     * List handed to the adapter in initView; replies are added here and then the adapter is
     * notified.
     */
    private List<Marquee.ListBean> mdata = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Page cursor: reset to 1 by pull, then replaced by the server's next page number after each
     * successful load.
     */
    private int page = 1;
    private ImageView zanImg;
    private TextView totalTv;
    private TextView likeTv;
    private ExpandableTextView contentTv;
    private TextView timeTv;
    private TextView tvName;
    private ImageView ivAvatar;
    /**
     * Id sent as reply_id when posting: the header comment's id by default, a reply's id after its
     * report_tv is tapped, and the header's id again after the bottom bar is tapped.
     */
    private String reply_id;
    private int type;


    /**
     * The type value must be 0, 1 or 2 to get a styled header; any other value leaves the layout's
     * own corners and icon.
     */
    public CommentDetailDialog(Context context, int type) {
        super(context);
        mContext = context;
        this.type = type;
    }

    /**
     * Order matters: initData sets reply_id, initView finds zanImg before initHeader calls
     * setCheckedLike, and initListener needs zanImg, mRecyclerView and mAdapter, which initView
     * creates.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initData();
        initView();
        initListener();
    }

    /**
     * Limits the content view to the popup's maximum width and height once the content is built.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        XPopupUtils.applyPopupSize((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight());
    }

    /**
     * Must be called before the popup is created, since initData and initView read the header
     * comment only once.
     */
    public CommentDetailDialog setHeaderComment(Marquee.ListBean headerComment) {
        this.headerComment = headerComment;
        return this;
    }

    public CommentDetailDialog setContent_id(String content_id) {
        this.content_id = content_id;
        return this;
    }

    /**
     * Also passed to the adapter when it is built in initView, so a later change does not reach
     * rows that already exist.
     */
    public CommentDetailDialog setContent_type(int content_type) {
        this.content_type = content_type;
        return this;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.dialog_comment_detail_layout;
    }


    /**
     * Makes a reply go to the header comment until a reply row or the bottom bar changes reply_id.
     */
    private void initData() {

        if (headerComment != null) {
            reply_id = headerComment.getId();
        }
    }

    /**
     * Fills the header from headerComment; with no header comment, the views keep their layout
     * defaults and likeTv gets no click handler.
     */
    private void initHeader() {
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        likeTv = (TextView) findViewById(R.id.like_tv);
        tvName = (TextView) findViewById(R.id.tv_name);
        contentTv = (ExpandableTextView) findViewById(R.id.content_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        if (null != headerComment) {
            Drawable placeholderDrawable;
            // A comment by the author uses the sale placeholder, and any other comment uses the
            // user placeholder, both for loading and when the image fails.
            if (headerComment.getCreator() != null && headerComment.getCreator().isIsAuthor()) {
                placeholderDrawable = GlideImageUtils.getPlaceholderSaleImage();
            } else {
                placeholderDrawable = GlideImageUtils.getPlaceholderUserImage();
            }
            if (headerComment.getCreator() != null) {
                GlideImageUtils.loadImageRound(mContext, headerComment.getCreator().getHeadPic(),
                        ivAvatar, placeholderDrawable, placeholderDrawable, false);
            } else {
                ivAvatar.setImageDrawable(placeholderDrawable);
            }
            // Without a creator, the name view is left untouched rather than cleared.
            if (headerComment.getCreator() != null) {
                if (!TextUtils.isEmpty(headerComment.getCreator().getName())) {
                    tvName.setText(headerComment.getCreator().getName());
                } else {
                    tvName.setText("");
                }
            }
            if (!TextUtils.isEmpty(headerComment.getDate())) {
                timeTv.setText(headerComment.getDate());
            } else {
                timeTv.setText("");
            }
            contentTv.bind(headerComment);
            contentTv.setContent(headerComment.getComment());
            setCheckedLike();
            // The like is applied on screen first and then sent; requestCommentLike adds no
            // handler, so a failed request does not undo the on-screen change.
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canLike true means "not liked yet", so switching to true takes one away from
                    // the count. Example: count 3 and canLike true; a tap makes canLike false and
                    // the count 4.
                    headerComment.setCanLike(!headerComment.isCanLike());
                    if (headerComment.isCanLike()) {
                        headerComment.setLikeNum(headerComment.getLikeNum() - 1);
                    } else {
                        headerComment.setLikeNum(headerComment.getLikeNum() + 1);
                    }
                    setCheckedLike();
                    if (headerComment != null) {
                        requestCommentLike(headerComment.getId(), content_type);
                    }
                }
            });
        }
    }

    /**
     * Keeps likeTv and zanImg in step with headerComment; zanImg must already be found, or this
     * throws when canLike is read.
     */
    private void setCheckedLike() {
        if (headerComment != null) {
            if (headerComment.isCanLike()) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.add_like_icon_short_video_comment_list);
                likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                zanImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.acrticle_zan));
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.add_like_icon_short_video_comment_list_checked);
                likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                zanImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.acrticle_zan_on));

            }
            // A count of zero shows the word "赞" in place of the number; any other count, even a
            // negative one, is shown as digits.
            if (headerComment.getLikeNum() == 0) {
                likeTv.setText("赞");
            } else {
                likeTv.setText(headerComment.getLikeNum() + "");
            }
        }
    }

    private void initView() {
        zanImg = findViewById(R.id.zanImg);
        initHeader();
        mRecyclerView = (BoCaiRecyclerView) findViewById(R.id.comment_detail_recycler_view);
        // Pull-down refresh is turned off, so pull runs from requestAddComment's success handler
        // rather than from a gesture; load-more stays on and calls push.
        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mRecyclerView.setLinearLayout();
        mAdapter = new CommentListAdapter(mContext, mdata, content_type);
        mRecyclerView.setAdapter(mAdapter);
        totalTv = (TextView) findViewById(R.id.total_comment_tv);
        // Loads the first page; with no header comment there is no id to ask for, and the list
        // stays empty.
        if (headerComment != null) {
            requestCommentReplyList(content_type, headerComment.getId(), page, PAGE_SIZE);
        }
        RCRelativeLayout bottomLayout = (RCRelativeLayout) findViewById(R.id.rc_relative_layout);
        ImageView closedIv = (ImageView) findViewById(R.id.closed_iv);
        // Type 0 and type 2 round the top corners by 20dp, and type 1 keeps them square; type 2
        // shows a back arrow in place of the close icon.
        switch (type) {
            case 0:
                bottomLayout.setTopLeftRadius(SysUtils.Dp2Px(mContext, 20));
                bottomLayout.setTopRightRadius(SysUtils.Dp2Px(mContext, 20));
                closedIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_closed_icon));
                break;
            case 1:
                bottomLayout.setTopLeftRadius(0);
                bottomLayout.setTopRightRadius(0);
                closedIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_closed_icon));
                break;
            case 2:
                bottomLayout.setTopLeftRadius(SysUtils.Dp2Px(mContext, 20));
                bottomLayout.setTopRightRadius(SysUtils.Dp2Px(mContext, 20));
                closedIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_return_back_icon));
                break;
        }
    }

    /**
     * Runs on every close. A null header comment still sends the JSON of an empty bean.
     */
    @Override
    protected void onDismiss() {
        if (mOnInputListener != null) {
            CommentDetailBackBean commentDetailBackBean = new CommentDetailBackBean();
            if (headerComment != null) {
                commentDetailBackBean.setCommentId(headerComment.getId());
                // Turns canLike into the flag the listener expects: 1 when the user has liked the
                // comment, 0 when not.
                if (headerComment.isCanLike()) {
                    commentDetailBackBean.setIs_like(0);
                } else {
                    commentDetailBackBean.setIs_like(1);
                }
                // The count is read back from the label that setTotalTvText wrote. Example:
                // "全部回复（12条）" gives start 0 and end 7, so substring(5, 7) is "12"; "暂无回复" has no
                // "全部回复", so the count stays "".
                String text = totalTv.getText().toString();
                String replyCount = "";
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains("全部回复")) {
                        int start = text.indexOf("全部回复");
                        int end = text.indexOf("条");
                        // skip "全部回复（" to read the number
                        if (end > start + 5)
                            replyCount = text.substring(start + 5, end);
                    }
                }
                commentDetailBackBean.setReplyCount(replyCount);
            }
            mOnInputListener.dismiss(new Gson().toJson(commentDetailBackBean));
        }
    }

    /**
     * Zero shows "暂无回复"; any other size is wrapped as "全部回复（n条）", the form onDismiss parses.
     */
    private void setTotalTvText(int size) {
        if (totalTv != null) {
            if (size == 0) {
                totalTv.setText("暂无回复");
            } else {
                totalTv.setText("全部回复（" + size + "条）");
            }
        }
    }

    /**
     * Starts again from page 1 and clears the no-more-data state, so the first-page response
     * replaces mdata rather than adding to it.
     */
    private void pull() {
        mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
        page = 1;
        requestCommentReplyList(content_type, headerComment.getId(), page, PAGE_SIZE);
    }

    /**
     * Asks for whatever page the last response gave as next; the field is not changed here.
     */
    private void push() {
        requestCommentReplyList(content_type, headerComment.getId(), page, PAGE_SIZE);
    }

    /**
     * zanImg and likeTv apply the same like toggle to the header comment.
     */
    private void initListener() {
        findViewById(R.id.closed_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerComment == null) return;
                headerComment.setCanLike(!headerComment.isCanLike());
                if (headerComment.isCanLike()) {
                    headerComment.setLikeNum(headerComment.getLikeNum() - 1);
                } else {
                    headerComment.setLikeNum(headerComment.getLikeNum() + 1);
                }
                setCheckedLike();
                if (headerComment != null) {
                    requestCommentLike(headerComment.getId(), content_type);
                }
            }
        });
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> pull());
        mRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshLayout -> push());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap on a row index past the end of the list, for example while
                // mdata is being reloaded.
                if (position < mdata.size()) {
                    Marquee.ListBean data = mdata.get(position);
                    switch (view.getId()) {
                        case R.id.report_tv:
                            // Aims the next addComment at this reply and asks the listener to open
                            // input with a "回复name：" prompt; a reply with no creator changes
                            // reply_id but opens no prompt.
                            reply_id = data.getId();
                            if (mOnInputListener != null) {
                                Marquee.ListBean.CreatorBean creator = data.getCreator();
                                if (creator != null) {
                                    mOnInputListener.input(1, "回复" + creator.getName() + "：");
                                }
                            }
                            break;
                        case R.id.like_tv:
                            // Same optimistic toggle as the header: the count moves at once, the
                            // row is redrawn, and then the like request is sent.
                            data.setCanLike(!data.isCanLike());
                            if (data.isCanLike()) {
                                data.setLikeNum(data.getLikeNum() - 1);
                            } else {
                                data.setLikeNum(data.getLikeNum() + 1);
                            }
                            if (position < mdata.size())
                                mAdapter.notifyItemChanged(position);
                            requestCommentLike(data.getId(), content_type);
                            break;
                    }
                }
            }
        });
        // Points reply_id back at the header comment and opens the input prompt for it; the same
        // click is fired automatically when a load reports zero replies.
        findViewById(R.id.bottom_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply_id = headerComment != null ? headerComment.getId() : null;
                if (mOnInputListener != null && headerComment != null) {
                    Marquee.ListBean.CreatorBean creator = headerComment.getCreator();
                    if (creator != null) {
                        mOnInputListener.input(1, "回复" + creator.getName() + "：");
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog and asks for one page of replies to comment_id; the page parameter
     * hides the field, so the response handler reads the field through CommentDetailDialog.this.
     */
    private void requestCommentReplyList(int contentType, String comment_id, int page, int size) {
        DialogLoading.show(mContext);
        Map map = new HashMap();
        map.put("content_type", contentType + "");
        map.put("comment_id", comment_id);
        map.put("page", page + "");
        map.put("page_size", size + "");


        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // the handlers below may touch views.
        NetWorkUtils.getInstance().requestApi().commentReplyList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse<Marquee>>(mContext) {
            // Closes the loading dialog and ends any refresh or load-more animation.
            @Override
            protected void dismissLoading() {
                DialogLoading.dismiss(mContext);
                if (mRecyclerView != null) {
                    mRecyclerView.getmBaseRefreshLayout().finishRefresh();
                    mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                }
            }

            @Override
            protected void onSuccess(BaseResponse<Marquee> response) {
                if (response.getData() != null) {
                    // Page 0 or 1 means a first-page load, so earlier replies are cleared before
                    // the new ones are added.
                    if (CommentDetailDialog.this.page == 0 | CommentDetailDialog.this.page == 1) {
                        mdata.clear();
                    }
                    Marquee articleCommentsBean = response.getData();
                    if (articleCommentsBean.getList() != null) {
                        mdata.addAll(articleCommentsBean.getList());
                    }
                    int total = 0;
                    // A next value of 0 means the server has no further pages: load-more is marked
                    // finished, and the cursor becomes 0.
                    if (articleCommentsBean.getPage() != null) {
                        if (articleCommentsBean.getPage().getNext() == 0) {
                            if (mRecyclerView != null)
                                mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                        } else {
                            if (mRecyclerView != null)
                                mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                        }
                        CommentDetailDialog.this.page = articleCommentsBean.getPage().getNext();
                        total = articleCommentsBean.getPage().getTotal();
                    }
                    // The label shows the server's total, not mdata.size(); with no page info the
                    // total stays 0 and the label says "暂无回复".
                    setTotalTvText(total);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // no replies yet: open the reply input automatically
                    if (total == 0) {
                        // The 300ms delay lets the popup settle before the bottom bar's click
                        // opens the reply input.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.bottom_layout).performClick();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    /**
     * Posts the text as a reply to whichever comment reply_id points to at the time of the call.
     */
    public void addComment(String content) {
        requestAddComment(content_id, content_type, reply_id, content);
    }

    private void requestAddComment(String content_id, int content_type, String reply_id, String content) {
        Map map = new HashMap();
        map.put("content_id", content_id);
        map.put("content_type", content_type + "");
        map.put("reply_id", reply_id);
        map.put("content", content);

        NetWorkUtils.getInstance().requestApi().addComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse>(mContext) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // When the server returns a list whose first item is a string, that string is
                // shown as the toast; otherwise the default "评论成功" is shown.
                Object data = response.getData();
                String result = "";
                if (data != null) {
                    try {
                        if (data instanceof List) {
                            List datas = (List) data;
                            if (datas.size() > 0) {
                                if (datas.get(0) instanceof String) {
                                    result = (String) datas.get(0);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(result)) {
                    BaseToast.showRoundRectToast("评论成功");
                } else {
                    BaseToast.showRoundRectToast(result);
                }
                // Scrolls to the top and reloads page 1 so that the new reply and the new total
                // are shown.
                if (mRecyclerView != null) {
                    mRecyclerView.getLayoutManager().scrollToPosition(0);
                    pull();
                }

            }
        });
    }

    /**
     * Sends a like toggle for the comment; the base subscriber is used with no overrides, so the
     * result does not change the on-screen state.
     */
    private void requestCommentLike(String comment_id, int contentType) {
        Map map = new HashMap();
        map.put("comment_id", comment_id);
        map.put("content_type", contentType + "");

        NetWorkUtils.getInstance().requestApi().commentLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber(mContext));
    }


    /**
     * Receives the reply prompts from input and the JSON summary from onDismiss; with no listener,
     * taps on reply only change reply_id.
     */
    public CommentDetailDialog setOnInputListener(CommentListDialog.OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
        return this;
    }
}

/*
 * Shows a bottom dialog with a pull-to-refresh list of short-video comments, a comment-count
 * title, a close button and an input trigger. Each row supports a like toggle and, on long press,
 * copy and report. The dialog does not fetch data itself: pulling down or up calls
 * OnRefreshListener, and the host is expected to load a page and then call setData,
 * setFinishRefresh, isFinishLoadMore and setNextPage. mData is shared between the dialog and its
 * adapter, and the count in commentTotal flows both to the title and to OnInputListener when the
 * dialog is dismissed.
 */
package com.mirifen.app.view.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.Marquee;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.share.CommentListDialog;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ShortVideoNoticeDialog extends DialogFromBottom {
    private OnInputListener mOnInputListener;

    private BoCaiRecyclerView mRecyclerView;
    private DialogAdapter mAdapter;
    /**
     * This same list instance backs the adapter, so setData edits it in place and then notifies;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<Marquee.ListBean> mData = new ArrayList<>();
    private OnRefreshListener onRefreshListener;
    private TextView titleTxt;
    /**
     * Stored only so the host can read it back through getNextPage; the dialog itself does no
     * paging.
     */
    private int nextPage;
    /**
     * Chooses the report type sent from a row's report action: 1 maps to 10, 2 maps to 11, and any
     * other value sends nothing.
     */
    private int author_page_type;
    private Context context;

    public ShortVideoNoticeDialog(Context context) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.context = context;
    }

    /**
     * Latest total from the page info, shown in the title and passed as text to
     * OnInputListener.dismiss.
     */
    private int commentTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is panned rather than resized when the keyboard opens, and its height is set
        // to three quarters of the screen only when the context is an Activity, e.g. a 2000 px
        // screen gives 1500 px.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (context instanceof Activity) {
                getWindow().getAttributes().height = (int) (SysUtils.getScreenHeight((Activity) context) * 0.75f);
            }
        }

        setContentView(R.layout.dialog_shortvideo_notice);
        mRecyclerView = findViewById(R.id.dialog_short_video_comment_recycler_view);
        mRecyclerView.setLinearLayout();
        mAdapter = new DialogAdapter(R.layout.shortvideo_detail_notice_list_item, mData);
        // Shown in place of rows while mData is empty.
        mAdapter.setEmptyView(R.layout.shortvideo_detail_notice_list_item_default, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // Pulling down first clears the no-more-data flag, so load more works again after an
        // earlier end of list, then asks the host to reload.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            if (onRefreshListener != null) {
                onRefreshListener.onPush();
            }
        });

        mRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshLayout -> {
            if (onRefreshListener != null) {
                onRefreshListener.onPull();
            }
        });

        // The title starts at zero and only changes once setData receives page info; on dismiss
        // the count is sent as a string, e.g. 12 becomes "12".
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.input_tv).setOnClickListener(v -> {
            if (mOnInputListener != null) {
                mOnInputListener.input();
            }
        });

        titleTxt = findViewById(R.id.textView2);
        titleTxt.setText("0条评论");
        setOnDismissListener(dialog -> {
            if (mOnInputListener != null) {
                mOnInputListener.dismiss(commentTotal + "");
            }
        });
    }

    public void setTitleText(String title) {
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
    }

    /**
     * Scrolls to the top and starts an automatic refresh, which fires the refresh listener and so
     * the host's onPush; before onCreate it does nothing.
     */
    public void refresh() {
        if (mRecyclerView != null) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
            mRecyclerView.getmBaseRefreshLayout().autoRefresh();
        }
    }

    /**
     * A positive value marks more pages as available; zero or a negative value ends loading. It
     * uses mAdapter, so it must be called after onCreate.
     */
    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
        if (nextPage > 0) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    public void setAuthor_page_type(int author_page_type) {
        this.author_page_type = author_page_type;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * Both the refresh and the load-more indicators are stopped, whichever one was running.
     */
    public void setFinishRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.getmBaseRefreshLayout().finishRefresh();
            mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
        }
    }

    /**
     * An isRefresh of 0 or 1 replaces the list and any other value appends, e.g. 20 rows plus 10
     * appended with isRefresh 2 gives 30. A null marquee with 0 or 1 just empties the list, and
     * the title only changes when page info is present.
     */
    public void setData(int isRefresh, Marquee marquee) {
        if (mData != null) {
            if (isRefresh == 0 || isRefresh == 1) {
                mData.clear();
            }
            if (marquee != null) {
                mData.addAll(marquee.getList());
                if (marquee.getPage() != null) {
                    commentTotal = marquee.getPage().getTotal();
                    setTitleText(commentTotal + "条评论");
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A nextpage of 0 shows the no-more-data state; any other value re-enables pulling up.
     */
    public void isFinishLoadMore(int nextpage) {
        if (nextpage == 0) {
            if (mRecyclerView != null) {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);//恢复上拉状态
            }
        }
    }

    /**
     * 输入内容监听
     */
    public ShortVideoNoticeDialog setOnInputListener(OnInputListener onInputListener) {
        this.mOnInputListener = onInputListener;
        return this;
    }

    /**
     * 下拉刷新和上拉加载更多
     */
    public ShortVideoNoticeDialog setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    /**
     * dismiss receives the comment count, input fires when the input area is tapped, and
     * transferCommentId receives a comment right after its like state is toggled.
     */
    public interface OnInputListener {

        void dismiss(String commentTotal);

        void input();

        void transferCommentId(Marquee.ListBean comment);
    }

    public interface OnRefreshListener {
        // 下拉刷新
        void onPush();

        // 上拉加载更多
        void onPull();
    }

    /**
     * Registers the given row layout under item type 1000.
     */
    private class DialogAdapter extends BaseMultiItemQuickAdapter<Marquee.ListBean, BaseViewHolder> {

        DialogAdapter(int layoutResId, List<Marquee.ListBean> data) {
            super(data);
            addItemType(1000, layoutResId);
        }

        /**
         * Subtracts the header count so the result indexes mData rather than the adapter's full
         * list.
         */
        private int getPosition(BaseViewHolder holder) {
            return holder.getLayoutPosition() - getHeaderLayoutCount();
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Marquee.ListBean item) {

            // The avatar loads only when a creator and head picture exist, with a different
            // placeholder for authors than for other users.
            if (item.getCreator() != null) {
                if (!TextUtils.isEmpty(item.getCreator().getHeadPic())) {
                    Drawable placeholder;
                    if (item.getCreator().isIsAuthor()) {
                        placeholder = GlideImageUtils.getPlaceholderSaleImage();
                    } else {
                        placeholder = GlideImageUtils.getPlaceholderUserImage();
                    }
                    GlideImageUtils.loadImageRound(mContext, item.getCreator().getHeadPic(), (ImageView) helper.getView(R.id.iv_avatar), placeholder, placeholder, false);
                }
            }

            // Empty names, dates and comments are set to "" so a recycled row does not keep the
            // previous item's text.
            TextView name_tv = helper.getView(R.id.tv_name);
            if (item.getCreator() != null) {
                if (!TextUtils.isEmpty(item.getCreator().getName())) {
                    name_tv.setText(item.getCreator().getName());
                } else {
                    name_tv.setText("");
                }
            }

            TextView time_tv = helper.getView(R.id.time_tv);
            if (!TextUtils.isEmpty(item.getDate())) {
                time_tv.setText(item.getDate());
            } else {
                time_tv.setText("");
            }

            TextView content_tv = helper.getView(R.id.content_tv);
            if (!TextUtils.isEmpty(item.getComment())) {
                content_tv.setText(item.getComment());
            } else {
                content_tv.setText("");
            }
            // A long press opens CommentListDialog, whose copy action puts the comment on the
            // clipboard as plain text and shows a toast, and whose report action uses
            // author_page_type.
            content_tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommentListDialog dialog = new CommentListDialog(context);
                    dialog.setOnCopyReportListener(new CommentListDialog.OnCopyReportListener() {
                        @Override
                        public void copy() {
                            if (!TextUtils.isEmpty(item.getComment())) {
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", item.getComment());
                                clipboard.setPrimaryClip(clip);

                                BaseToast.showRoundRectToast("已复制");
                            }
                        }

                        @Override
                        public void report() {
                            if (author_page_type == 1) {
                                ReportStartActionUtils.actionStart(10, item.getId());
                            } else if (author_page_type == 2) {
                                ReportStartActionUtils.actionStart(11, item.getId());
                            }
                        }
                    });
                    dialog.show();
                    return false;
                }
            });

            TextView like_tv = helper.getView(R.id.like_tv);
            // canLike true means not yet liked, so it gets the plain icon; false gets the checked
            // icon.
            if (item.isCanLike()) {
                like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.add_like_icon_short_video_comment_list), null, null, null);
            } else {
                like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.add_like_icon_short_video_comment_list_checked), null, null, null);
            }

            like_tv.setCompoundDrawablePadding(4);
            // Zero likes shows a word instead of the number.
            if (item.getLikeNum() == 0) {
                like_tv.setText("赞");
            } else {
                like_tv.setText(item.getLikeNum() + "");
            }
            like_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping canLike to true removes a like and flipping it to false adds one,
                    // e.g. canLike true with 5 likes becomes false with 6. The row is then rebound
                    // if its position still lies inside mData, and the host is told about the
                    // item.
                    item.setCanLike(!item.isCanLike());
                    if (item.isCanLike()) {
                        item.setLikeNum(item.getLikeNum() - 1);
                    } else {
                        item.setLikeNum(item.getLikeNum() + 1);
                    }

                    int position = getPosition(helper);
                    if (position < mData.size()) {
                        mAdapter.notifyItemChanged(position);
                    }

                    if (mOnInputListener != null) {
                        mOnInputListener.transferCommentId(item);
                    }
                }
            });
        }
    }
}

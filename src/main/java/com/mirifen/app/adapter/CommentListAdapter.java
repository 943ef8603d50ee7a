/*
 * Binds comment rows for a comment list: convert fills the avatar, name, date, reply-prefixed
 * text, like and reply counters and an author tag from each Marquee.ListBean. The type passed to
 * the constructor is kept in content_type and is read only when a long press on the text opens
 * CommentListDialog, where it picks the report code. Clicks on the like and reply views are not
 * handled here; they are registered as child clicks, so the screen's item-child click listener
 * must act on them.
 */
package com.mirifen.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.Marquee;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ExpandableTextView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.share.CommentListDialog;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

public class CommentListAdapter extends BaseMultiItemQuickAdapter<Marquee.ListBean, BaseViewHolder> {
    /**
     * Item type mapped to the row layout in the constructor; this is the only type given a layout,
     * so items must report type 1000.
     */
    private static final int STAFF = 1000;
    private Context context;
    /**
     * Selects the report code: 1 gives 5, 2 gives 10, 3 gives 11, and any other value makes report
     * do nothing.
     */
    private int content_type;

    public CommentListAdapter(Context context, List<Marquee.ListBean> data, int type) {
        super(data);
        this.context = context;
        this.content_type = type;
        addItemType(STAFF, R.layout.shortvideo_detail_notice_list_item);
    }

    /**
     * Turns a holder's layout position into an index into the data list by removing header rows,
     * e.g. layout position 3 with one header gives 2.
     */
    private int getPosition(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, final Marquee.ListBean item) {
        if (item.getCreator() != null) {
            if (!TextUtils.isEmpty(item.getCreator().getHeadPic())) {
                // Authors get the sale placeholder and others the user placeholder; the same
                // drawable is shown while loading and on failure. A missing creator or an empty
                // picture URL skips the load.
                Drawable placeholders = item.getCreator().isIsAuthor() ? GlideImageUtils.getPlaceholderSaleImage() : GlideImageUtils.getPlaceholderUserImage();
                GlideImageUtils.loadImageRound(mContext, item.getCreator().getHeadPic(), (ImageView) helper.getView(R.id.iv_avatar), placeholders, placeholders, false);
            }
        }
        TextView nameView = helper.getView(R.id.tv_name);
        if (item.getCreator() != null) {
            if (!TextUtils.isEmpty(item.getCreator().getName())) {
                nameView.setText(item.getCreator().getName());
            } else {
                nameView.setText("");
            }
        }

        TextView timeView = helper.getView(R.id.time_tv);
        if (!TextUtils.isEmpty(item.getDate())) {
            timeView.setText(item.getDate());
        } else {
            timeView.setText("");
        }
        ExpandableTextView contentView = helper.getView(R.id.content_tv);
        StringBuilder builderTag = new StringBuilder();
        // Replies start with a prefix: toUserName "x" and comment "hi" give "回复@x ：hi"; with no
        // target only the comment is shown.
        if (!TextUtils.isEmpty(item.getToUserName())) {
            builderTag.append("回复").append("@").append(item.getToUserName()).append(" ").append("：");
        }

        if (!TextUtils.isEmpty(item.getComment())) {
            builderTag.append(item.getComment());
        }

        contentView.bind(item);
        contentView.setContent(builderTag.toString());
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new CommentListDialog(context).setOnCopyReportListener(new CommentListDialog.OnCopyReportListener() {
                    @Override
                    public void copy() {
                        // Copies only the raw comment, without the reply prefix, and does nothing
                        // when the comment is empty.
                        if (!TextUtils.isEmpty(item.getComment())) {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", item.getComment());
                            cmb.setPrimaryClip(clipData);
                            BaseToast.showRoundRectToast("已复制");
                        }
                    }

                    @Override
                    public void report() {
                        if (content_type == 1) {
                            ReportStartActionUtils.actionStart(5, item.getId());
                        } else if (content_type == 2) {
                            ReportStartActionUtils.actionStart(10, item.getId());
                        } else if (content_type == 3) {
                            ReportStartActionUtils.actionStart(11, item.getId());
                        }
                    }
                }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        TextView likeTv = helper.getView(R.id.like_tv);
        // canLike true shows the plain icon; false shows the checked icon.
        if (item.isCanLike()) {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.add_like_icon_short_video_comment_list), null, null, null);
        } else {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.add_like_icon_short_video_comment_list_checked), null, null, null);
        }
        likeTv.setCompoundDrawablePadding(4);
        // A zero count shows the word 赞 instead of 0; any other count is shown as digits.
        if (item.getLikeNum() == 0) {
            likeTv.setText("赞");
        } else {
            likeTv.setText(item.getLikeNum() + "");
        }
        helper.addOnClickListener(R.id.like_tv);

        TextView reportTv = helper.getView(R.id.report_tv);
        // A count of 3 reads 3回复; zero reads just 回复.
        reportTv.setText(item.getReplyCount() != 0 ? item.getReplyCount() + "回复" : "回复");
        int dx10 = SysUtils.Dp2Px(context,10);
        int dx5 = SysUtils.Dp2Px(context,5);
        // Both branches set padding and background, so a recycled row never keeps the pill style
        // from an earlier item: positive counts get 10dp side padding and a gray shape, others get
        // neither.
        if (item.getReplyCount() > 0) {
            reportTv.setPadding(dx10, dx5, dx10, dx5);
            reportTv.setBackground(context.getResources().getDrawable(R.drawable.lib_shape_btn_gray));
        } else {
            reportTv.setPadding(0, dx5, 0, dx5);
            reportTv.setBackground(null);
        }
        helper.addOnClickListener(R.id.report_tv);
        TextView tag = helper.getView(R.id.position_tv_reply);
        // The author tag appears only for a non-null creator flagged as author.
        if (item.getCreator() != null && item.getCreator().isIsAuthor()) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
    }


}

/*
 * Shows a list of article works in one of two modes picked by `type`. Mode 1001 gives rows with a
 * slide-open select menu, a checkbox and an edit button. Mode 1002 gives rows with a view count, a
 * review status, a rejection reason and delete/edit actions. Each holder is registered with one
 * shared `SlideHelper`, so `slideOpen`/`slideClose` act on every created row at once. The
 * `isSlide` flag is also read in `bind`, so rows bound later still match the current slide state.
 * Clicks are reported with the adapter position through the three listener interfaces declared at
 * the end.
 */
package com.mirifen.app.adapter.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.slide.SlideHelper;
import com.mirifen.app.view.slide.SlideViewHolder;

import java.util.List;

public class ItemSlideAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private HhItemClickListener mItemClickListener;
    private OnSelectClickListener mSelectListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Every holder made in onCreateViewHolder is added here, and slideOpen/slideClose forward to
     * it, so one call reaches all created rows.
     */
    private SlideHelper mISlideHelper = new SlideHelper();

    private List<WorksContentBean.ListBean> mData;
    private int type;
    /**
     * Kept alongside the helper so bind can show or hide tv_go_edit for rows bound after a toggle.
     */
    private boolean isSlide = false;
    private boolean isVideo;

    /**
     * The list reference is stored as given, not copied, so later changes to that list need a
     * notify call to be drawn.
     */
    public ItemSlideAdapter(Context mContext, int type, boolean isVideo, List<WorksContentBean.ListBean> mData) {
        this.mContext = mContext;
        this.type = type;
        this.isVideo = isVideo;
        this.mData = mData;
    }

    /**
     * A null list is allowed and makes getItemCount and getDataSize return 0; every row is
     * redrawn.
     */
    public void setData(List<WorksContentBean.ListBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * The flag is set before the helper call, so rows rebound during the animation already see the
     * new state.
     */
    public void slideOpen() {
        isSlide = true;
        mISlideHelper.slideOpen();
    }

    public void slideClose() {
        isSlide = false;
        mISlideHelper.slideClose();
    }

    public boolean isSlide() {
        return isSlide;
    }

    /**
     * Listeners are passed into each holder's constructor and kept there, so a listener set after
     * rows exist never reaches those rows; set all three before the list is shown.
     */
    public void setOnSelectClickListener(OnSelectClickListener selectListener) {
        this.mSelectListener = selectListener;
    }

    public void setOnItemClickListener(HhItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.onChildClickListener = childClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout, and the mode comes only from
        // `type`.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_works_news_view, parent, false);
        OneSlideViewHolder holder = new OneSlideViewHolder(view, mItemClickListener, mSelectListener, onChildClickListener);
        // Registration gives the shared helper control of this holder's slide calls.
        mISlideHelper.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OneSlideViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Non-static inner class, so it reads the adapter's `type`, `isVideo`, `isSlide`, `mData` and
     * `mContext` directly.
     */
    private class OneSlideViewHolder extends SlideViewHolder implements View.OnClickListener {
        private FrameLayout fl_menu;
        private RelativeLayout rl_item;
        private HhItemClickListener mListener;
        private CheckBox cb_select;
        private OnSelectClickListener mSelectListener;
        private OnChildClickListener onChildClickListener;
        private ImageView iv_news_image, iv_video_play;
        private TextView tv_news_title, tv_news_time, tv_news_num, tv_news_status, tv_news_reason, tv_news_del, tv_news_edit, tv_go_edit;
        private LinearLayout ll_bottom_view;


        private OneSlideViewHolder(View itemView, HhItemClickListener itemClickListener, OnSelectClickListener selectClickListener, OnChildClickListener childClickListener) {
            super(itemView);
            mListener = itemClickListener;
            mSelectListener = selectClickListener;
            onChildClickListener = childClickListener;

            rl_item = itemView.findViewById(R.id.rl_item);
            fl_menu = itemView.findViewById(R.id.fl_menu);
            cb_select = itemView.findViewById(R.id.cb_select);
            iv_news_image = itemView.findViewById(R.id.iv_news_image);
            iv_video_play = itemView.findViewById(R.id.iv_video_play);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_time = itemView.findViewById(R.id.tv_news_time);
            tv_news_num = itemView.findViewById(R.id.tv_news_num);
            tv_news_status = itemView.findViewById(R.id.tv_news_status);
            ll_bottom_view = itemView.findViewById(R.id.ll_bottom_view);
            tv_news_reason = itemView.findViewById(R.id.tv_news_reason);
            tv_news_del = itemView.findViewById(R.id.tv_news_del);
            tv_news_edit = itemView.findViewById(R.id.tv_news_edit);
            tv_go_edit = itemView.findViewById(R.id.tv_go_edit);

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is
            // changing, and that value is passed on unchanged.
            itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onItemClick(view, getAdapterPosition());
                }
            });

            // isVideo is fixed at construction, so the play icon is set once per holder rather
            // than per bind.
            if (isVideo) {
                iv_video_play.setVisibility(View.VISIBLE);
            } else {
                iv_video_play.setVisibility(View.GONE);
            }
            // 1001: editable list with slide menu, 1002: submitted list with review status
            switch (type) {
                // Only tv_go_edit and fl_menu get click handlers here. Any other type value skips
                // both branches, leaving the inflated visibilities and only the whole-row click.
                case 1001:
                    fl_menu.setVisibility(View.VISIBLE);
                    fl_menu.setOnClickListener(this);
                    tv_news_num.setVisibility(View.GONE);
                    tv_news_status.setVisibility(View.GONE);
                    ll_bottom_view.setVisibility(View.GONE);
                    tv_go_edit.setOnClickListener(this);
                    tv_go_edit.setVisibility(View.VISIBLE);
                    break;
                // The delete and edit buttons are wired here, but their container ll_bottom_view
                // starts hidden and only bind shows it, for status 4.
                case 1002:
                    fl_menu.setVisibility(View.GONE);
                    tv_news_num.setVisibility(View.VISIBLE);
                    tv_news_status.setVisibility(View.VISIBLE);
                    ll_bottom_view.setVisibility(View.GONE);
                    tv_go_edit.setVisibility(View.GONE);
                    tv_news_del.setOnClickListener(this);
                    tv_news_edit.setOnClickListener(this);
                    break;
            }

        }


        @Override
        public void doAnimationSet(int position, float realOffset) {
            // Shifts rl_item's content horizontally by `position` pixels; realOffset is not used.
            rl_item.scrollTo(position, 0);
        }

        @Override
        public void onBindSlideClose(int position) {
            fl_menu.setVisibility(View.VISIBLE);
        }

        @Override
        public void doAnimationSetOpen(int position) {
            fl_menu.setVisibility(View.VISIBLE);
        }

        @Override
        public void doCloseOrOpen(int open) {
            // Only mode 1001 reacts: 15000 shows the edit button and 25000 hides it as INVISIBLE,
            // which keeps its space. Any other value changes nothing.
            if (type == 1001) {
                if (open == 15000) {
                    tv_go_edit.setVisibility(View.VISIBLE);
                } else if (open == 25000) {
                    tv_go_edit.setVisibility(View.INVISIBLE);
                }
            }
        }

        void bind(int position) {
            // Relies on mData being non-null and the position being in range. It is reached only
            // through onBindViewHolder, whose count comes from getItemCount.
            WorksContentBean.ListBean bean = mData.get(position);
            // A null or empty cover loads the local placeholder drawable; otherwise the cover
            // loads with a corner value of 4 and the shared placeholder for loading and error.
            if (bean.getCover() != null && bean.getCover().length() > 0) {
                GlideImageUtils.loadImageCorner(mContext, bean.getCover(), iv_news_image, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);
            } else {
                GlideImageUtils.loadImageLocal(mContext, R.drawable.icon_place_picture, iv_news_image);
            }

            tv_news_title.setText(StringNullUtils.getString(bean.getTitle()));
            tv_news_time.setText(StringNullUtils.getString(bean.getCreateDate()));
            switch (type) {
                case 1001:
                    // The offset and slide binding are redone on every bind, since a recycled
                    // holder may have been used by another row.
                    setOffset(40);
                    onBindSlide(rl_item);
                    // The checkbox is set from the bean each time, so a recycled row does not keep
                    // the previous row's check.
                    boolean select = bean.isSelect();
                    cb_select.setChecked(select);

                    if (isSlide) {
                        tv_go_edit.setVisibility(View.INVISIBLE);
                    } else {
                        tv_go_edit.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1002:
                    // The count is written only when views is positive, so views 12 gives "浏览12"
                    // while 0 leaves the text as it was.
                    if (bean.getViews() > 0) {
                        tv_news_num.setText("浏览" + bean.getViews());
                    }
                    tv_news_status.setText(StringNullUtils.getString(bean.getStatus_des()));
                    // Status 2 uses the primary color and hides the count and bottom bar. Status 3
                    // uses the body color and shows the count. Status 4 uses the primary color and
                    // shows the bottom bar with the reason. Any other status uses the body color
                    // and hides both.
                    switch (bean.getStatus()) {
                        case 2:
                            tv_news_status.setTextColor(mContext.getResources().getColor(R.color.base_primary));
                            ll_bottom_view.setVisibility(View.GONE);
                            tv_news_num.setVisibility(View.GONE);
                            break;
                        case 3:
                            tv_news_status.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
                            ll_bottom_view.setVisibility(View.GONE);
                            tv_news_num.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            tv_news_status.setTextColor(mContext.getResources().getColor(R.color.base_primary));
                            ll_bottom_view.setVisibility(View.VISIBLE);
                            tv_news_num.setVisibility(View.GONE);
                            tv_news_reason.setText("未通过原因:" + bean.getApproval_opinion());
                            break;
                        default:
                            tv_news_status.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
                            ll_bottom_view.setVisibility(View.GONE);
                            tv_news_num.setVisibility(View.GONE);
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // Both tv_go_edit and tv_news_edit call onEditClick, so a listener can tell them apart
            // only by the view passed. fl_menu goes to the select listener instead.
            switch (view.getId()) {
                case R.id.tv_go_edit:
                    if (onChildClickListener != null) {
                        onChildClickListener.onEditClick(view, getAdapterPosition());
                    }
                    break;
                case R.id.tv_news_del:
                    if (onChildClickListener != null) {
                        onChildClickListener.onDelClick(view, getAdapterPosition());
                    }
                    break;
                case R.id.tv_news_edit:
                    if (onChildClickListener != null) {
                        onChildClickListener.onEditClick(view, getAdapterPosition());
                    }
                    break;
                case R.id.fl_menu:
                    if (mSelectListener != null) {
                        mSelectListener.onSelectClick(view, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Receives whole-row taps with the adapter position.
     */
    public interface HhItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSelectClickListener {
        void onSelectClick(View view, int position);
    }

    /**
     * Delete and edit come only from mode 1002's buttons, and edit also comes from mode 1001's
     * tv_go_edit.
     */
    public interface OnChildClickListener {
        void onDelClick(View view, int position);

        void onEditClick(View view, int position);
    }

}

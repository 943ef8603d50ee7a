/*
 * Renders level filter chips and tracks one selected chip (parentPosition) plus the index of its
 * selected child (childPosition). Tapping a chip that is not selected selects it, resets the child
 * index, redraws every row and reports the chip's own value. Tapping the already selected chip
 * opens a popup of its children when it has any. Picking a child relabels the chip, stores the
 * child index and reports the child's value. All reports go through the optional RankingListener.
 */
package com.mirifen.app.activity.ranking;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.view.popup.ranking.SalesRankingFilterPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.List;

public class SalesRankingFilterAdapter extends BaseQuickAdapter<TopSalesParamsBean.LevelsBean, BaseViewHolder> {

    /**
     * When no listener is set, selections still update the chips but nothing is reported.
     */
    private RankingListener listener;

    public RankingListener getListener() {
        return listener;
    }

    public void setListener(RankingListener listener) {
        this.listener = listener;
    }

    private BasePopupView popupView1;
    private String value;
    /**
     * These start at 0, so the first chip is drawn selected before any tap. childPosition is the
     * row preselected when the popup opens.
     */
    int parentPosition = 0;
    int childPosition = 0;

    public SalesRankingFilterAdapter() {
        super(R.layout.item_salesranking_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopSalesParamsBean.LevelsBean item) {

        QMUIRoundLinearLayout llRoom = helper.getView(R.id.llRoom);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivTag = helper.getView(R.id.ivTag);
        tvTitle.setText(item.getName());

        // The row background must be a QMUIRoundButtonDrawable, because both branches cast it to
        // recolor the fill. getChild() must also be non-null, since its size is read directly.
        Drawable background = llRoom.getBackground();
        if (item.getChild().size() > 0) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_filter_down_black));
            // The selected chip gets a dark fill, white text and a distinct icon; the other chips
            // get a light fill, grey text and a down arrow.
            if (parentPosition == helper.getAdapterPosition()) {
                ((QMUIRoundButtonDrawable) background).setColors(new int[]{Color.parseColor("#131212"), Color.parseColor("#131212")});
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.redio_uselect_w));
            } else {
                ((QMUIRoundButtonDrawable) background).setColors(new int[]{Color.parseColor("#F7F8FA"), Color.parseColor("#F7F8FA")});
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_5e5e66));
                ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_filter_down_black));
            }

        } else {
            ivTag.setVisibility(View.GONE);


            if (parentPosition == helper.getAdapterPosition()) {
                ((QMUIRoundButtonDrawable) background).setColors(new int[]{Color.parseColor("#131212"), Color.parseColor("#131212")});
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                ((QMUIRoundButtonDrawable) background).setColors(new int[]{Color.parseColor("#F7F8FA"), Color.parseColor("#F7F8FA")});
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_5e5e66));
            }
        }

        llRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: chip 2 selected with 3 children. Tapping chip 2 opens the child popup.
                // Tapping chip 1 makes parentPosition 1, resets childPosition to 0 and reports
                // chip 1's value. A selected chip without children just reports its value again.
                if (parentPosition == helper.getAdapterPosition() && item.getChild().size() > 0) {

                    // Logs each child's name, value and select flag before the popup opens.
                    for (int i = 0; i < item.getChild().size(); i++) {
                        LogUtils.v("FilterLog", "哇哈哈" +
                                item.getChild().get(i).getName() + "      " +
                                item.getChild().get(i).getValue() + "      " +
                                item.getChild().get(i).isSelect());
                    }

                    showPopup(helper.getAdapterPosition(), llRoom, tvTitle, ivTag, item.getChild());
                } else {
                    childPosition = 0;
                    parentPosition = helper.getAdapterPosition();
                    // A full refresh is needed because the previously selected chip must also be
                    // redrawn without its highlight.
                    SalesRankingFilterAdapter.this.notifyDataSetChanged();

                    if (listener != null) {
                        listener.tag(item.getValue());
                    }

                }


            }
        });


    }

    /**
     * Flips the chip icon to the up arrow while the child list is shown, and restores it on
     * dismiss.
     */
    public void showPopup(int mPosition, View view, TextView view1, ImageView ivTag, List<TopSalesParamsBean.LevelsBean.ChildBean> list) {
        ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_filter_up_w));
        popupView1 = new XPopup.Builder(mContext)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // The chip keeps its selected icon on dismiss only if it is still the
                        // selected chip.
                        if (parentPosition == mPosition) {
                            ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.redio_uselect_w));
                        } else {
                            ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_filter_down_black));
                        }
                    }
                })
                .atView(view)
                .asCustom(new SalesRankingFilterPopup(mContext, list, childPosition, (value, name, childPosition) -> {
                    // The chip label is replaced by the child's name, so the chip shows the chosen
                    // child rather than the level name.
                    view1.setText(name);
                    this.childPosition = childPosition;
                    parentPosition = mPosition;
                    if (listener != null) {
                        listener.tag(value);
                    }
                    // Dismissing here runs the onDismiss callback above, which resets the icon.
                    popupView1.dismiss();
                }));
        popupView1.show();
    }

    /**
     * tag receives a level's own value or, after a popup pick, the chosen child's value.
     */
    public interface RankingListener {
        public void tag(String value);
    }
}

/*
 * Binds article cards with a title, a rounded cover image and a promotion badge shown when
 * is_activity is 1. Which footer layout a card uses depends on how many lines the title actually
 * wraps to, so that choice runs after layout in a posted runnable. A title longer than two lines
 * gets three lines and the second footer; otherwise it is capped at two lines and the first footer
 * is shown.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class ChooseArticleAdapter extends BaseQuickAdapter<MarketArticleBean.DataBean, BaseViewHolder> {
        public ChooseArticleAdapter(int layoutRes, List<MarketArticleBean.DataBean> data) {
                super(layoutRes, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarketArticleBean.DataBean item) {
                RelativeLayout mLayout1 = helper.getView(R.id.mLayout1);
                RelativeLayout mLayout2 = helper.getView(R.id.mLayout2);

                final TextView mTitleTextView = helper.getView(R.id.mTitleTextView);
                mTitleTextView.setText(item.getTitle());

                ImageView mBgImageView = helper.getView(R.id.mBgImageView);
                GlideImageUtils.loadImageCorner(mContext, item.getCover(), mBgImageView, 4);

                ImageView mCuXiaoView = helper.getView(R.id.mCuXiaoView);
                // Any is_activity value other than 1 hides the badge.
                if (item.getIs_activity() == 1) {
                        mCuXiaoView.setVisibility(View.VISIBLE);
                } else {
                        mCuXiaoView.setVisibility(View.GONE);
                }
                // getLayout() is null until the TextView has been measured and laid out, so the
                // line count is read in a runnable posted to the view's queue rather than right
                // after setText. If the layout is still null when the runnable runs, the else
                // branch applies.
                mTitleTextView.post(() -> {
                        // For example, a title wrapping to 3 lines takes the first branch and
                        // shows up to 3 lines with mLayout2, while a 1- or 2-line title takes the
                        // else branch with mLayout1.
                        if (mTitleTextView.getLayout() != null && mTitleTextView.getLayout().getLineCount() > 2) {
                                mTitleTextView.setMaxLines(3);
                                mLayout1.setVisibility(View.GONE);
                                mLayout2.setVisibility(View.VISIBLE);

                                // Each footer has its own company and date views, so the text is
                                // written only into the footer that is made visible.
                                TextView mCompanyTextView2 = helper.getView(R.id.mCompanyTextView2);
                                TextView mDateTextView2 = helper.getView(R.id.mDateTextView2);
                                mCompanyTextView2.setText(item.getShopname());
                                mDateTextView2.setText(item.getCreate_time());
                        } else {
                                mTitleTextView.setMaxLines(2);
                                mLayout1.setVisibility(View.VISIBLE);
                                mLayout2.setVisibility(View.GONE);

                                TextView mCompanyTextView = helper.getView(R.id.mCompanyTextView);
                                TextView mDateTextView = helper.getView(R.id.mDateTextView);
                                mCompanyTextView.setText(item.getShopname());
                                mDateTextView.setText(item.getCreate_time());
                        }
                });
        }
}

/*
 * Binds short-video search results. Each row loads the item's video_src as a corner-rounded image
 * with radius 4 and its cover as a round image. It shows author and title through StringNullUtils,
 * and shows the play count unless it is exactly "0".
 */
package com.mirifen.app.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * 类的功能：搜索小视频adapter
 */
public class SearchSonSmallVideoAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {

    /**
     * Package-private, so only classes in this package can create this adapter; the data list may
     * be null.
     */
    SearchSonSmallVideoAdapter( @LayoutRes int layoutResId, @Nullable List<ShortVideoDetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDetailBean.ListBean item) {
        ImageView image = helper.getView(R.id.iv_image);
        ImageView personImage = helper.getView(R.id.iv_person_image);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        TextView tvView = helper.getView(R.id.tv_play_count);
        TextView tvContent = helper.getView(R.id.tv_content);
        GlideImageUtils.loadImageCorner(mContext,item.getVideo_src(),image,4);
        GlideImageUtils.loadImageRound(mContext,item.getCover(),personImage);
        tvAuthor.setText(StringNullUtils.getString(item.getAuthor()));
        tvContent.setText(StringNullUtils.getString(item.getTitle()));
        // Only the exact text "0" hides the count: "0" hides it, while "12" shows "12". Visibility
        // is set in both branches for recycled rows.
        if ("0".equals(item.getViews())){
            tvView.setVisibility(View.GONE);
        }else {
            tvView.setVisibility(View.VISIBLE);
            tvView.setText(item.getViews());
        }
    }
}

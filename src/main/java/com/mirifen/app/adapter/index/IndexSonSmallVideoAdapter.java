/*
 * Fills a fixed short-video row layout from each ShortVideoDetailBean entry: a cover with 4-pixel
 * rounded corners, a round author avatar, the author name, the title and an optional play count.
 */
package com.mirifen.app.adapter.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexSonSmallVideoAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {

    IndexSonSmallVideoAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDetailBean.ListBean item) {
        ImageView image = helper.getView(R.id.iv_image);
        ImageView ivPersonImage = helper.getView(R.id.iv_person_image);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        TextView tvPlayCount = helper.getView(R.id.tv_play_count);
        TextView tvContent = helper.getView(R.id.tv_content);

        // The image is loaded from getVideo_src(), the same field that names the video.
        GlideImageUtils.loadImageCorner(mContext, item.getVideo_src(), image, 4);
        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), ivPersonImage);
        // Author and title pass through StringNullUtils.getString before being set as text.
        tvAuthor.setText(StringNullUtils.getString(item.getAuthor()));
        tvContent.setText(StringNullUtils.getString(item.getTitle()));
        // The count shows only for a non-null, non-empty value other than the literal "0"; for
        // example, "35" is shown and "0" hides the view. The else branch re-hides the view on
        // recycled rows.
        if (item.getViews() != null && item.getViews().length() != 0 && !"0".equals(item.getViews())) {
            tvPlayCount.setVisibility(View.VISIBLE);
            tvPlayCount.setText(item.getViews());
        } else {
            tvPlayCount.setVisibility(View.GONE);
        }
    }
}

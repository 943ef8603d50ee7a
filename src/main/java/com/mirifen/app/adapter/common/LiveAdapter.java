/*
 * Binds each live announcement bean to one row of a BaseQuickAdapter list. convert fills in the
 * cover, title, start time, author avatar and an author-and-city line from the bean's getters.
 * Images load through GlideImageUtils using the stored context.
 */
package com.mirifen.app.adapter.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * Rows of an author's live announcements (author page, live tab): cover, title, start time and
 * author. Row clicks are left to the screen's item click listener, which opens the live detail.
 */
public class LiveAdapter extends BaseQuickAdapter<LiveingBean.DataBean, BaseViewHolder> {

    /**
     * Context passed to every GlideImageUtils call in convert; the adapter holds it for its whole
     * lifetime.
     */
    private Context context;

    public LiveAdapter(Context context, int layoutResId, List<LiveingBean.DataBean> data) {
        // The base adapter inflates each row from layoutResId, so that layout must contain every
        // view id that convert looks up.
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveingBean.DataBean item) {
        ImageView cover = helper.getView(R.id.iv_live_img);
        // Without a stream image the author's avatar stands in as the cover.
        String coverUrl = TextUtils.isEmpty(item.getLive_img()) ? item.getAuthor_avatar() : item.getLive_img();
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideImageUtils.loadImageCorner(context, coverUrl, cover, 4);
        } else {
            GlideImageUtils.loadImageLocal(context, R.drawable.icon_place_picture, cover);
        }

        TextView title = helper.getView(R.id.tv_title_name2);
        title.setText(StringNullUtils.getString(item.getLive_title()));

        TextView startTime = helper.getView(R.id.tv_title_start_time);
        // Date and time are joined by one space, so a date of "05-01" and a time of "20:00" give
        // "05-01 20:00".
        startTime.setText(StringNullUtils.getString(item.getDate()) + " " + StringNullUtils.getString(item.getTime()));

        ImageView avatar = helper.getView(R.id.iv_avatars_small);
        // An empty avatar URL falls back to a round-cropped local drawable, so the avatar view is
        // set on every bind.
        if (!TextUtils.isEmpty(item.getAuthor_avatar())) {
            GlideImageUtils.loadImageRound(context, item.getAuthor_avatar(), avatar);
        } else {
            GlideImageUtils.loadImageRound(context, R.drawable.icon_place_sale, avatar);
        }
        TextView authorName = helper.getView(R.id.tv_author_name);
        // Name and city are joined with " · ", so a name and a city give "Name · City".
        authorName.setText(StringNullUtils.getString(item.getAuthor_name()) + " · " + StringNullUtils.getString(item.getCity_name()));
    }
}

/*
 * Renders a list of live sessions using the same row views as LiveSearchLiveAdapter but without
 * keyword highlighting. Each bind chooses either an avatar-based cover with a title and start-time
 * overlay or the item's own live image. It shows platform icons when there are any and opens the
 * live detail page on tap. The caller chooses the row layout through the constructor.
 */
package com.mirifen.app.adapter.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.RoundImageView2;

import java.util.List;

public class LivingAdapter extends BaseQuickAdapter<LiveingBean.DataBean, BaseViewHolder> {
    /**
     * Holds the Context passed to the constructor and hides the base adapter's mContext inside
     * this class; the outer binding code loads images with it.
     */
    private Context mContext;
    /**
     * The layout passed in must contain every view id that convert looks up, such as ll,
     * tv_title_name and iv_live_img, because each is fetched on every bind.
     */
    public LivingAdapter(Context context, int layoutResId, List<LiveingBean.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveingBean.DataBean item) {
        LinearLayout root = helper.getView(R.id.ll);
        TextView tvTitleName = helper.getView(R.id.tv_title_name);
        ImageView ivSmall = helper.getView(R.id.iv_avatars_small);
        TextView tvTitleName2 = helper.getView(R.id.tv_title_name2);
        TextView tvAuthorName = helper.getView(R.id.tv_author_name);
        TextView tv_title_start_time = helper.getView(R.id.tv_title_start_time);
        LinearLayout ll_choose_tab = helper.getView(R.id.ll_choose_tab);
        RecyclerView recyclerview_choose_tab = helper.getView(R.id.recyclerview_choose_tab);
        RoundImageView2 iv_live_img = helper.getView(R.id.iv_live_img);
        ImageView ivBig = helper.getView(R.id.iv_avatars);
        ImageView ivCycle = helper.getView(R.id.iv_avatars_cover);

        // Both branches set the same four visibilities, so a recycled row does not carry over the
        // previous item's cover style.
        if (TextUtils.isEmpty(item.getLive_img())){
            ivBig.setVisibility(View.VISIBLE);
            ivCycle.setVisibility(View.VISIBLE);
            tvTitleName.setVisibility(View.VISIBLE);
            tv_title_start_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getAuthor_avatar())){
                GlideImageUtils.roundGSMH(mContext,item.getAuthor_avatar(),iv_live_img);
                GlideImageUtils.loadImageRound(mContext,item.getAuthor_avatar(),ivBig);
            }else {
                GlideImageUtils.loadImageLocal(mContext,R.drawable.icon_place_picture,iv_live_img);
                GlideImageUtils.loadImageRound(mContext,R.drawable.icon_place_sale,ivBig);
            }

            tvTitleName.setText(StringNullUtils.getString(item.getLive_title()));
            // The start time is the date, then one space, then the time.
            tv_title_start_time.setText(StringNullUtils.getString(item.getDate())+" "+StringNullUtils.getString(item.getTime()));

        }else {
            GlideImageUtils.loadImageCorner(mContext,item.getLive_img(),iv_live_img,4);
            ivBig.setVisibility(View.GONE);
            ivCycle.setVisibility(View.GONE);
            tvTitleName.setVisibility(View.GONE);
            tv_title_start_time.setVisibility(View.GONE);
        }
        // A fresh inner adapter and horizontal layout manager are attached on each bind. A null or
        // empty platform list hides the whole strip.
        if (item.getPlatforms() != null && item.getPlatforms().size() > 0){
            ll_choose_tab.setVisibility(View.VISIBLE);
            recyclerview_choose_tab.setAdapter(new BaseQuickAdapter<LiveingBean.LivePlatformsBean,BaseViewHolder>(R.layout.item_choose_tab_img_layout2,item.getPlatforms()){
                @Override
                protected void convert(BaseViewHolder helper, LiveingBean.LivePlatformsBean item) {
                    ImageView iv_icon = helper.getView(R.id.image);
                    // Icons with an empty URL are not loaded.
                    if (!TextUtils.isEmpty(item.getPlatform_icon())){
                        GlideImageUtils.loadImageRound(mContext,item.getPlatform_icon(),iv_icon);
                    }
                }
            });
            recyclerview_choose_tab.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        }else {
            ll_choose_tab.setVisibility(View.GONE);
        }

        tvTitleName2.setText(StringNullUtils.getString(item.getLive_title()));
        // Falls back to a local placeholder drawable when the author has no avatar URL.
        if (!TextUtils.isEmpty(item.getAuthor_avatar())){
            GlideImageUtils.loadImageRound(mContext,item.getAuthor_avatar(),ivSmall);
        }else {
            GlideImageUtils.loadImageRound(mContext,R.drawable.icon_place_sale,ivSmall);
        }
        // The " · " separator is added even when the city is empty, whereas LiveSearchLiveAdapter
        // appends it only when a city exists.
        tvAuthorName.setText(StringNullUtils.getString(item.getAuthor_name())+" · "+StringNullUtils.getString(item.getCity_name()));
        // The id is captured at bind time for the listener; the detail page receives pageType 1,
        // this id and a null bean.
        String detailId = item.getId();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putInt("pageType",1);
                args.putString("detailId", detailId);
                args.putSerializable("bean",null);
                ARouterUtils.navigation("/live/detail", args);
            }
        });
    }
}

/*
 * Renders live-session search results. Each row picks one of two cover styles depending on whether
 * the item has a live image. It also shows a horizontal strip of platform icons when any exist,
 * tints the first match of the current keyword in the title, and lists the author's name and city.
 * Tapping a row opens the live detail page. The keyword is adapter-wide state set through
 * setKeyword and read on each bind.
 */
package com.mirifen.app.adapter.live;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.RoundImageView2;

import java.util.List;

public class LiveSearchLiveAdapter extends BaseQuickAdapter<LiveSearchResultAllBean.LiveListBean, BaseViewHolder> {
    /**
     * Search text tinted in the title; a null or empty value leaves the title plain.
     */
    private String mKeyword;
    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }
    public LiveSearchLiveAdapter(List<LiveSearchResultAllBean.LiveListBean> data) {
        super(R.layout.live_search_result_live_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchResultAllBean.LiveListBean item) {
        LinearLayout root = helper.getView(R.id.ll);
        TextView tvTitleName = helper.getView(R.id.tv_title_name);
        ImageView ivSmall = helper.getView(R.id.iv_avatars_small);
        TextView tvTitleName2 = helper.getView(R.id.tv_title_name2);
        TextView tvAuthorName = helper.getView(R.id.tv_author_name);
        TextView tv_title_start_time = helper.getView(R.id.tv_title_start_time);
        LinearLayout ll_choose_tab = helper.getView(R.id.ll_choose_tab);
        RecyclerView recyclerview_choose_tab = helper.getView(R.id.recyclerview_choose_tab);
        TextView rv_status_name = helper.getView(R.id.rv_status_name);
        RoundImageView2 iv_live_img = helper.getView(R.id.iv_live_img);
        ImageView ivBig = helper.getView(R.id.iv_avatars);
        ImageView ivCycle = helper.getView(R.id.iv_avatars_cover);

        // Every visibility is set in both branches because rows are recycled. Without this, a row
        // last bound to an item with a live image would keep its overlay hidden.
        if (TextUtils.isEmpty(item.getLive_img())){
            ivBig.setVisibility(View.VISIBLE);
            ivCycle.setVisibility(View.VISIBLE);
            tvTitleName.setVisibility(View.VISIBLE);
            tv_title_start_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getAuthor_avatar())){
                // The avatar is loaded only when present; otherwise placeholders stand in.
                GlideImageUtils.roundGSMH(mContext,item.getAuthor_avatar(),iv_live_img);
                GlideImageUtils.loadImageRound(mContext,item.getAuthor_avatar(),ivBig);
            }else {
                GlideImageUtils.loadImageLocal(mContext,R.drawable.icon_place_picture,iv_live_img);
                GlideImageUtils.loadImageRound(mContext,R.drawable.icon_place_sale,ivBig);
            }

            // In this branch only, the title and start time overlay the avatar-based cover. The
            // start time is the date and the time joined by one space.
            tvTitleName.setText(StringNullUtils.getString(item.getLive_title()));
            tv_title_start_time.setText(StringNullUtils.getString(item.getDate())+" "+StringNullUtils.getString(item.getTime()));

        }else {
            // With a live image, that image is loaded through loadImageCorner with 4, and the
            // avatar overlay, title and start time are hidden.
            GlideImageUtils.loadImageCorner(mContext,item.getLive_img(),iv_live_img,4);
            ivBig.setVisibility(View.GONE);
            ivCycle.setVisibility(View.GONE);
            tvTitleName.setVisibility(View.GONE);
            tv_title_start_time.setVisibility(View.GONE);
        }
        // A new inner adapter is built on each bind for this item's platforms. The strip is hidden
        // when the list is null or empty.
        if (item.getPlatforms() != null && item.getPlatforms().size() > 0){
            ll_choose_tab.setVisibility(View.VISIBLE);
            recyclerview_choose_tab.setAdapter(new BaseQuickAdapter<LiveSearchResultAllBean.LiveListBean.PlatformsBeanX,BaseViewHolder>(R.layout.item_choose_tab_img_layout2,item.getPlatforms()){
                @Override
                protected void convert(BaseViewHolder helper, LiveSearchResultAllBean.LiveListBean.PlatformsBeanX item) {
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
        rv_status_name.setText(StringNullUtils.getString(item.getStatus_name()));
        // Highlighting needs both a keyword and a title, and only the first case-sensitive match
        // is tinted. Example: title "Spring Sale Live" with keyword "Sale" gives start 7, and the
        // span covers 7 to 11.
        if (!TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(item.getLive_title())){
            String title = item.getLive_title();
            int start = title.indexOf(mKeyword);
            if (start>=0){
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_primary)), start, start + mKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitleName2.setText(spannableStringBuilder);
            }else {
                tvTitleName2.setText(StringNullUtils.getString(item.getLive_title()));
            }
        }else {
            tvTitleName2.setText(StringNullUtils.getString(item.getLive_title()));
        }
        // The small avatar falls back to a local placeholder drawable when there is no URL.
        if (!TextUtils.isEmpty(item.getAuthor_avatar())){
            GlideImageUtils.loadImageRound(mContext,item.getAuthor_avatar(),ivSmall);
        }else {
            GlideImageUtils.loadImageRound(mContext,R.drawable.icon_place_sale,ivSmall);
        }

        // The " · city" suffix is added only when a city name exists, so "Lina" with no city shows
        // just "Lina".
        StringBuilder stringSpacebuilder = new StringBuilder(StringNullUtils.getString(item.getAuthor_name()));
        if (!TextUtils.isEmpty(item.getCity_name())) {
            stringSpacebuilder.append(" · ");
            stringSpacebuilder.append(StringNullUtils.getString(item.getCity_name()));
        }
        tvAuthorName.setText(stringSpacebuilder);

        // The id is read at bind time and captured by the listener. The bundle carries pageType 1,
        // this id and a null bean, so the id is the only item data passed on.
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

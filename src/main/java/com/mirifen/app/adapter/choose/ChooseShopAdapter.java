/*
 * Binds one merchant row of a shop list: cover image, name, distance and address, a VIP badge, a
 * price description, a promoted block with a broker avatar, a discount strip and a horizontal
 * strip of tags. Tags are built for each row from the store-year list (type 1) and the show-tag
 * list (type 2), then fed to a new nested ChooseNewTagAdapter whose item clicks open the merchant
 * page. Clicks on the price, call and broker views are only registered here and are handled by the
 * hosting screen through the adapter's child-click listener. Each visibility check sets both the
 * shown and the hidden state because row views are recycled.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.bean.choose.TagBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.RoundImageView;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description：商家列表适配器</p>
 */
public class ChooseShopAdapter extends BaseQuickAdapter<ChooseShopBean.ListBean, BaseViewHolder> {

    /**
     * Rows are inflated from the given layout, which must contain every view id looked up in
     * convert; the list is the adapter's backing data.
     */
    public ChooseShopAdapter(int layoutResId, List<ChooseShopBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ChooseShopBean.ListBean item) {
        final RoundImageView ivImage = holder.getView(R.id.iv_image);
        final QMUIRadiusImageView ivUserAvatar = holder.getView(R.id.iv_user_avatar);
        final ImageView ivTag = holder.getView(R.id.ivTag);
        final TextView tvName = holder.getView(R.id.tv_name);
        final ImageView ivZuanshi = holder.getView(R.id.ivZuanshi);
        final TextView tvGuidePrice = holder.getView(R.id.tvGuidePrice);
        final TextView tvContent = holder.getView(R.id.tv_content);
        final RelativeLayout rlUser = holder.getView(R.id.rlUser);
        final SuperTextView tvPrice = holder.getView(R.id.tv_price);
        final SuperTextView tvCallPhone = holder.getView(R.id.tv_call_phone);
        final LinearLayout llYouhui = holder.getView(R.id.llYouhui);
        final LinearLayout llTags = holder.getView(R.id.llTags);

        GlideImageUtils.loadImageCorner(mContext,item.getPic(), ivImage,8);
        tvName.setText(StringNullUtils.getString(item.getTitle()));
        tvContent.setText(StringNullUtils.getString(item.getAddress()));

        // A present distance is put before the address with " | " between them, so "1.2km" and
        // address "A" show as "1.2km | A"; without a distance only the address is shown.
        if(item.getDistance() != null && item.getDistance().length()>0){
            tvContent.setText(item.getDistance()+" | "+StringNullUtils.getString(item.getAddress()));
        }else {
            tvContent.setText(StringNullUtils.getString(item.getAddress()));
        }

        // An isTop of 1 marks a promoted merchant, which gets the tag icon, the broker block and
        // the margin adjustment at the end; any other value hides the icon and the broker block.
        ivTag.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        showImage(item,ivZuanshi);
        tvGuidePrice.setText(item.getPriceDesc());
        if(item.getIsTop() == 1){
            // In this adapter library the flag of setGone means visible, so true shows the view
            // and false hides it.
            holder.setGone(R.id.rlUser,true);
            GlideImageUtils.loadImageCorner(mContext,item.getBrokerAvatar(), ivUserAvatar);
        }else {
            holder.setGone(R.id.rlUser,false);
        }
        /**
         * 有没有优惠信息（一路定车优惠、优惠券）
         */
        if(item.getHasDraw() == 1 || item.getCouponList().size() > 0){
            llYouhui.setVisibility(View.VISIBLE);
        }else {
            llYouhui.setVisibility(View.GONE);

        }
        /**
         * 是否显示一路定车优惠
         */
        holder.setGone(R.id.rlHui,item.getHasDraw() == 1);
        holder.setGone(R.id.tvHui,item.getHasDraw() == 1);

        /**
         *商家是否领取优惠券
         */
        if(item.getCouponList().size() > 0){
            holder.setGone(R.id.ivCoupon,true);
            // Only the first coupon's text is shown, even when there are several.
            holder.setText(R.id.tvCoupon,item.getCouponList().get(0));
            holder.setGone(R.id.tvCoupon,true);
        }else {
            holder.setGone(R.id.ivCoupon,false);
            holder.setGone(R.id.tvCoupon,false);
        }
        //标签
        List<TagBean> tagBeans = new ArrayList<>();
        for(int i=0; i< item.getStoreYear().size();i++){
            TagBean tagBean = new TagBean();
            tagBean.setType(1);
            tagBean.setName(item.getStoreYear().get(i));
            tagBeans.add(tagBean);
        }
        for(int i=0; i< item.getShowTag().size();i++){
            TagBean tagBean = new TagBean();
            tagBean.setType(2);
            tagBean.setName(item.getShowTag().get(i));
            tagBeans.add(tagBean);
        }
        final RecyclerView tagRecyclerView = holder.getView(R.id.tagRecyclerView);
        // A new tag adapter is built on every bind, so the strip always shows the current item's
        // tags and never those of a recycled row.
        ChooseNewTagAdapter tagAdapter = new ChooseNewTagAdapter(tagBeans);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click-count event is logged before navigating.
                YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_C"); //统计进入商家点击量

                // A VIP flag of 1 opens the online store route keyed by buid; any other value
                // opens the quote page keyed by uid; both slide in from the bottom.
                if(item.getIs_yilu_vip()==1){
                    //进入一路网上车行线上店铺
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid",item.getBuid())
                            .withTransition(R.anim.slide_in_bottom,R.anim.hold)
                            .navigation();
                }else{
                    //进入一路车价商家报价页
                    ARouter.getInstance().build("/baojia/business")
                            .withTransition(R.anim.slide_in_bottom,R.anim.hold)
                            .withString("uid",item.getUid()).navigation();
                }
            }
        });
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(tagRecyclerView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        tagRecyclerView.setAdapter(tagAdapter);

        // These ids go to the adapter's child-click callback and are not handled in this class.
        holder.addOnClickListener(R.id.tv_price);
        holder.addOnClickListener(R.id.tv_call_phone);
        holder.addOnClickListener(R.id.rlUser);
        /**
         * 根据上下是否有内容动态修改边距
         */
        if(item.getIsTop() == 1){
            // For promoted rows the broker block's top margin is 10dp when tags, a draw discount
            // or coupons sit above it, and 20dp when none do; the existing params object is
            // changed in place.
            if(tagBeans.size()>0 || item.getHasDraw() == 1 || item.getCouponList().size() > 0) {
                RelativeLayout.LayoutParams tvLinkmanPhoneLayoutParams = (RelativeLayout.LayoutParams) rlUser.getLayoutParams();
                tvLinkmanPhoneLayoutParams.topMargin = DensityUtil.dp2px(10);//上
            }else {
                RelativeLayout.LayoutParams tvLinkmanPhoneLayoutParams = (RelativeLayout.LayoutParams) rlUser.getLayoutParams();
                tvLinkmanPhoneLayoutParams.topMargin = DensityUtil.dp2px(20);//上
            }
        }
    }

    /**
     * Shows the badge drawable for VIP types 9, 10 and 11 and hides the view for any other type;
     * the view is made visible first so that a recycled view hidden for an earlier row can show
     * again.
     */
    public void showImage(ChooseShopBean.ListBean item,ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
        switch (item.getYilu_vip_type()){
            case 9:
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_9));
                break;
            case 10:
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_10));

                break;
            case 11:
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_11));
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }
}

/*
 * Bottom dialog shown after a price inquiry succeeds, listing the recommended cars from an
 * AskPriceSuccessBean in a horizontally scrolling list. onCreate inflates the layout, then runs
 * initData and initView in that order. initView hides the whole recommendation block and stops
 * when there is nothing to show. Otherwise it sizes each card to the screen, binds the cover,
 * name, price and a call button, and opens a car's price detail page by id when its card is
 * tapped.
 */
package com.mirifen.app.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

public class AskImportPriceSuccessDialog extends DialogFromBottom {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private View mRecommendLayout;

    private AskPriceSuccessBean askPriceSuccessBean;

    /**
     * Keeps the context for the later casts to Activity and FragmentActivity, and the bean whose
     * recommend_cars list feeds the adapter; a null bean is allowed and simply hides the
     * recommendation block.
     */
    public AskImportPriceSuccessDialog(Context context, int themeResId, AskPriceSuccessBean askPriceSuccessBean) {
        super(context, themeResId);
        mContext = context;
        this.askPriceSuccessBean = askPriceSuccessBean;
    }

    public AskImportPriceSuccessDialog(Context context, AskPriceSuccessBean askPriceSuccessBean) {
        this(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice, askPriceSuccessBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_price_success_layout);
        initData();
        initView();
    }

    public void initData() {

    }

    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close tap dismisses only when the dialog was built with an Activity context;
                // with any other context the tap does nothing.
                if (mContext instanceof Activity) {
                    dismiss();
                }
            }
        });
        mRecommendLayout = findViewById(R.id.layout_recommend);
        mRecyclerView = findViewById(R.id.ask_price_suc_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A null bean, a null list and an empty list all end here: the block is gone and no
        // adapter is ever set, so the list stays blank.
        if (askPriceSuccessBean == null || askPriceSuccessBean.getRecommend_cars() == null || askPriceSuccessBean.getRecommend_cars().isEmpty()) {
            mRecommendLayout.setVisibility(View.GONE);
            return;
        } else {
            mRecommendLayout.setVisibility(View.VISIBLE);
        }

        // 100dp is the card width used when the context is not an Activity and the screen width
        // cannot be read through it.
        int rv_item_width = SysUtils.Dp2Px(mContext, 100);
        // Example: a 1080px-wide screen at density 3 makes 72dp equal 216px, so each card is (1080
        // - 216) / 3 = 288px.
        if (mContext instanceof Activity) {
            // 一屏显示三个推荐车型
            rv_item_width = (SysUtils.getScreenWidth((Activity) mContext) - SysUtils.Dp2Px(mContext, 72)) / 3;
        }
        // Copied into an effectively final local so the anonymous adapter below can capture it.
        int finalRv_item_width = rv_item_width;
        BaseAdapter<AskPriceSuccessBean.RecommendCarsBean> baseAdapter = new BaseAdapter<AskPriceSuccessBean.RecommendCarsBean>(mContext,
                R.layout.item_dialog_ask_import_price_success_layout, askPriceSuccessBean.getRecommend_cars()) {

            @Override
            protected void convert(ViewHolder holder, AskPriceSuccessBean.RecommendCarsBean data) {
                // Applied on every bind so each card, whether new or recycled, takes the computed
                // width instead of the width in the item layout.
                View item_content = holder.getView(R.id.item_content);
                ViewGroup.LayoutParams layoutParams = item_content.getLayoutParams();
                layoutParams.width = finalRv_item_width;
                item_content.setLayoutParams(layoutParams);
                ImageView pic_iv = holder.getView(R.id.car_pic_iv);
                if (!TextUtils.isEmpty(data.getCover())) {
                    GlideImageUtils.loadImageNet(pic_iv.getContext(), data.getCover(), pic_iv);
                }

                TextView car_name_tv = holder.getView(R.id.car_name_tv);
                car_name_tv.setText(AppUtils.getString(data.getMname()));

                TextView car_price_tv = holder.getView(R.id.car_price_tv);
                // The price is shown followed by the ten-thousand unit, e.g. a price of 12.5 is
                // shown as 12.5万.
                car_price_tv.setText(data.getPrice() + "万");

                TextView call_phone_tv = holder.getView(R.id.call_phone_tv);
                // Captured per bind. The call starts only when the number is non-null and the
                // context is a FragmentActivity, which PhoneUtils.toPhone requires.
                String phone400 = data.getPhone400();
                call_phone_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (phone400 != null && mContext instanceof FragmentActivity) {
                            PhoneUtils.toPhone((FragmentActivity) mContext, phone400);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(baseAdapter);

        // A card tap passes the car's id as the "id" extra to the price detail route.
        baseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<AskPriceSuccessBean.RecommendCarsBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, AskPriceSuccessBean.RecommendCarsBean recommendCarsBean, int position) {
                ARouter.getInstance().build("/baojia/carpricedetail").withString("id", recommendCarsBean.getId()).navigation();
            }
        });
    }


}

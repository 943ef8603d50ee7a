/*
 * Renders a shop share poster with the shop name and address, a QR code, a cover background and up
 * to three car cards, and reports back once every image has settled. setDataChange fills the text
 * at once and starts Glide loads. Each load callback sets one of four completion flags and calls
 * isAllEnd. isAllEnd fires the ShareCallBack with a size from ShareHelper only when all four flags
 * are true, so the poster is measured after every image is drawn or replaced by a fallback. The
 * view must be built with an Activity context, because isAllEnd casts it.
 */
package com.mirifen.app.onlineStore.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.onlineStore.bean.StoreShareBean;
import com.mirifen.app.view.RoundImageView;
import com.mirifen.app.view.share.ShareCallBack;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

public class ShareOnlineShopView extends LinearLayout {


    private ImageView bg_car;
    private TextView tv_name;
    private TextView tv_address;
    private ImageView iv_code;
    private LinearLayout ll_sell_warp;
    private LinearLayout ll_sell;
    private LinearLayout ll_car_warp;
    private LinearLayout ll_car;
    private Context mContext;
    /**
     * Completion flags: first is the QR code, second the cover background, three the sales
     * section, four the car list. They are boxed Booleans, unboxed when isAllEnd tests them.
     */
    private Boolean firstImgEnd = false, secondImgEnd = false, threeImgEnd = false, fourImgEnd = false;

    public ShareOnlineShopView(Context context) {
        super(context);
        initView(context);
    }

    public ShareOnlineShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareOnlineShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        // Inflates into this view itself, so the lookups below search the poster layout.
        LayoutInflater.from(context).inflate(R.layout.share_online_shop_view, this);

        bg_car = (ImageView) this.findViewById(R.id.bg_car);

        tv_name = (TextView) this.findViewById(R.id.tv_name);

        tv_address = (TextView) this.findViewById(R.id.tv_address);

        iv_code = (ImageView) this.findViewById(R.id.iv_code);

        ll_sell_warp = (LinearLayout) this.findViewById(R.id.ll_sell_warp);

        ll_sell = (LinearLayout) this.findViewById(R.id.ll_sell);

        ll_car_warp = (LinearLayout) this.findViewById(R.id.ll_car_warp);

        ll_car = (LinearLayout) this.findViewById(R.id.ll_car);

    }

    public void setDataChange(StoreShareBean.SharePosterBean bean, ShareCallBack myOnCallBack) {
        if (bean != null) {
            tv_name.setText(AppUtils.getString(bean.getCompany_name()));
            tv_address.setText(AppUtils.getString(bean.getAddress()));
        }

        //去除销量
        threeImgEnd = true;
        // The sales section is hidden and its flag set just above. Without that flag, isAllEnd
        // would never see all four true.
        ll_sell_warp.setVisibility(View.GONE);

        if (bean != null && bean.getCar() != null && bean.getCar().size() > 0) {
            List<StoreShareBean.SharePosterBean.CarBean> car = bean.getCar();
            int carSize = car.size();
            // A one-element array lets the anonymous Glide targets increment a shared counter,
            // since a plain local int captured by them must be effectively final.
            int[] carsDone = {0};
            for (int i = 0; i < carSize; i++) {
                // Only the first three cars get cards. For example, with five cars, indices 0 to 2
                // are shown and 3 and 4 are skipped.
                if (i <= 2) {

                    View inflate = View.inflate(mContext, R.layout.share_car_item, null);

                    // Three or more cards share the row equally with weight 1. One or two cards
                    // get a fixed width of 100 dp, converted to pixels, so they don't stretch.
                    if (carSize >= 3) {
                        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                    } else {
                        inflate.setLayoutParams(new LinearLayout.LayoutParams(SysUtils.Dp2Px(mContext, 100), LinearLayout.LayoutParams.WRAP_CONTENT));
                    }


                    StoreShareBean.SharePosterBean.CarBean carBean = car.get(i);

                    RoundImageView ivPhoto = (RoundImageView) inflate.findViewById(R.id.iv_photo);

                    TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);

                    TextView tvDes = (TextView) inflate.findViewById(R.id.tv_des);

                    TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_price);

                    //询价类型:1.指定车款2.自定义
                    if (carBean.getType() == 1) {
                        // Type 1 shows the formatted model name. Any other type shows a model
                        // count, so a count of 4 gives 共4款车型.
                        tvName.setText(AppUtils.getString(carBean.getSeries_name()));
                        tvDes.setText(AppUtils.getString(carBean.getModel_name_format()));
                    } else {
                        tvName.setText(AppUtils.getString(carBean.getSeries_name()));
                        tvDes.setText("共" + carBean.getModel_count() + "款车型");
                    }

                    if (carBean.getQuote_type() == 1) {//报价类型：1-优惠多少元；2-底价多少万
                        // Types other than 1 append 起. For example, a reduce price of 3000 gives
                        // 优惠3000元起 for type 2 and 优惠3000元 for type 1. Quote types other than 1
                        // show the price followed by 万.
                        tvPrice.setText("优惠" + carBean.getReduce_price() + "元" + (carBean.getType() == 1 ? "" : "起"));
                    } else {
                        tvPrice.setText(carBean.getPrice() + "万");
                    }

                    Glide.with(mContext).asBitmap()
                            .load(carBean.getCover()).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivPhoto.setImageBitmap(resource);

                            // The car list is done once every shown card's image, at most
                            // three, has loaded or failed, in whatever order they come.
                            if (++carsDone[0] == Math.min(carSize, 3)) {
                                fourImgEnd = true;
                                isAllEnd(myOnCallBack);
                            }

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ivPhoto.setImageResource(R.drawable.view_icon_network_error);

                            // Failures count toward the same total as successes, so one broken
                            // image still lets the list finish. With two cars the target is min(2,
                            // 3) = 2.
                            if (++carsDone[0] == Math.min(carSize, 3)) {
                                fourImgEnd = true;
                                isAllEnd(myOnCallBack);
                            }

                            Log.i("shareView", "图片加载失败");
                        }
                    });

                    // Cards are added in list order, and their images fill in later as each load
                    // returns.
                    ll_car.addView(inflate);
                }


            }
        } else {
            // With no cars, the car list counts as done at once and its section is hidden.
            fourImgEnd = true;
            ll_car_warp.setVisibility(View.GONE);
        }

        // An empty QR URL is marked done here, and only a non-empty one is loaded below.
        if (bean != null && "".equals(bean.getCodeUrl())) {
            iv_code.setImageResource(R.drawable.view_icon_network_error);
            firstImgEnd = true;
            isAllEnd(myOnCallBack);
            Log.i("shareView", "图片加载失败");
        } else {
        RequestOptions options = RequestOptions.circleCropTransform();
        // A null bean passes a null model to Glide here and for the cover below. The QR image is
        // circle-cropped.
        Glide.with(mContext).asBitmap().load(bean != null ? bean.getCodeUrl() : null).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                iv_code.setImageBitmap(resource);
                firstImgEnd = true;
                isAllEnd(myOnCallBack);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                iv_code.setImageResource(R.drawable.view_icon_network_error);
                firstImgEnd = true;
                isAllEnd(myOnCallBack);
                Log.i("shareView", "图片加载失败");
            }
        });
        }

        // The cover loads whichever QR branch ran. On failure a bundled background takes its
        // place, and both outcomes set the second flag.
        Glide.with(mContext).asBitmap().load(bean != null ? bean.getCover() : null).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bg_car.setImageBitmap(resource);
                secondImgEnd = true;
                isAllEnd(myOnCallBack);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                bg_car.setImageResource(R.mipmap.share_homepage_topbg);
                secondImgEnd = true;
                isAllEnd(myOnCallBack);
                Log.i("shareView", "图片加载失败");
            }
        });
    }

    public void isAllEnd(ShareCallBack back) {
        // This is called after every finished load and does nothing until the last of the four
        // flags is set, so the callback runs from whichever load completes last.
        if (firstImgEnd && secondImgEnd && threeImgEnd && fourImgEnd) {
            // Casts the context to Activity for ShareHelper.measureSize and passes the result to
            // getScoll. A non-Activity context throws ClassCastException here.
            back.getScoll(ShareHelper.getInstance().measureSize((Activity) mContext, this));
        }
    }
}

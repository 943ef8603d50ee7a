/*
 * Builds a shop share card off-screen and returns a snapshot of it once its images have settled.
 * setDataChange requests the shop data by type and id, then fills the name and address, up to four
 * adviser tiles, up to three car tiles, the QR code and the cover. Four Boolean flags, one per
 * image slot, are set when that slot has loaded, failed or has nothing to load. isAllEnd checks
 * all four and passes a bitmap that ShareHelper measures from this view to the ShareCallBack. The
 * flags start false and this code only sets them to true.
 */
package com.mirifen.app.view.share;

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
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.share.ShareShopBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.RoundImageView;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareShopView extends LinearLayout {

    /**
     * Wrapper around the adviser row; it is hidden when the response has no advisers.
     */
    private LinearLayout ll_sell_warp;
    private ImageView bg_car;
    private TextView tv_name, tv_address;
    private LinearLayout ll_sell;//销售顾问
    /**
     * Wrapper around the car row; it is hidden when the response has no cars.
     */
    private LinearLayout ll_car_warp;
    private LinearLayout ll_car;//车型

    private ImageView iv_code;//二维码
    /**
     * Kept for inflation, Glide and dp conversion, and cast to Activity in isAllEnd, so the view
     * must be built with an Activity context.
     */
    private Context mContext;

    /**
     * firstImgEnd tracks the QR code image and secondImgEnd tracks the shop cover.
     */
    private Boolean firstImgEnd = false, secondImgEnd = false;
    /**
     * threeImgEnd tracks the adviser avatars as a group and fourImgEnd tracks the car covers as a
     * group.
     */
    private Boolean threeImgEnd = false, fourImgEnd = false;

    public ShareShopView(Context context) {
        super(context);
        initView(context);
    }

    public ShareShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this method. It inflates share_shop_view directly into this
     * LinearLayout and caches the child views that setDataChange fills.
     */
    private void initView(Context mContext) {
        this.mContext = mContext;
        LayoutInflater.from(mContext).inflate(R.layout.share_shop_view, this);
        bg_car = (ImageView) findViewById(R.id.bg_car);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        ll_sell_warp = (LinearLayout) findViewById(R.id.ll_sell_warp);
        ll_sell = (LinearLayout) findViewById(R.id.ll_sell);
        ll_car_warp = (LinearLayout) findViewById(R.id.ll_car_warp);
        ll_car = (LinearLayout) findViewById(R.id.ll_car);
    }

    /**
     * The request runs on the io scheduler and is observed on the main thread, so onSuccess and
     * the Glide targets it starts touch views on the UI thread. If the response is null, no flag
     * is set and myOnCallBack is not called.
     */
    public void setDataChange(String type, String id, final ShareCallBack myOnCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        NetWorkUtils.getInstance().requestApi()
                .shareShop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<ShareShopBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareShopBean> shareStoreBeanBaseResponse) {
                        if (shareStoreBeanBaseResponse != null) {
                            // The circle crop is applied to the adviser avatars and the QR code
                            // only; the car covers and the shop cover load unshaped.
                            RequestOptions myOptions = RequestOptions.circleCropTransform();
                            ShareShopBean shareReportBean = shareStoreBeanBaseResponse.getData();

                            if (shareReportBean != null && shareReportBean.getShop() != null) {
                                tv_name.setText(AppUtils.getString(shareReportBean.getShop().getCompany_name()));
                                tv_address.setText(AppUtils.getString(shareReportBean.getShop().getAddress()));
                            }

                            if (shareReportBean != null && shareReportBean.getSellers() != null && shareReportBean.getSellers().size() > 0) {
                                final int sellersSize = shareReportBean.getSellers().size();
                                // The counter is a one-element array so that the anonymous Glide
                                // targets can increment a value captured from this scope.
                                final int[] sellersDone = {0};
                                for (int i = 0; i < sellersSize; i++) {
                                    //取4个销售顾问
                                    if (i <= 3) {
                                        final View view = View.inflate(mContext, R.layout.share_sell_item, null);
                                        // With four or more advisers, each tile gets weight 1 so
                                        // the four split the row evenly. With fewer, each tile has
                                        // a fixed 75dp width, so 2 advisers give two 75dp tiles.
                                        if (sellersSize >= 4) {
                                            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                        } else {
                                            view.setLayoutParams(new LinearLayout.LayoutParams(SysUtils.Dp2Px(mContext, 75), LinearLayout.LayoutParams.WRAP_CONTENT));
                                        }

                                        final ShareShopBean.SellersBean sellersBean = shareReportBean.getSellers().get(i);
                                        final ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
                                        TextView tv_sell_name = (TextView) view.findViewById(R.id.tv_sell_name);
                                        tv_sell_name.setText(AppUtils.getString(sellersBean.getName()));
                                        // The callback sets the bitmap itself instead of letting
                                        // Glide bind to the ImageView. This gives the code a hook
                                        // to count completion.
                                        Glide.with(mContext).asBitmap().apply(myOptions).load(sellersBean.getAvatar()).error(R.drawable.view_icon_network_error).into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                iv_photo.setImageBitmap(resource);
                                                // The slot is settled once every shown adviser, at
                                                // most four, has loaded or failed.
                                                // Image callbacks do not have to arrive in order, so
                                                // each one is counted as it fires.
                                                if(++sellersDone[0] == Math.min(sellersSize, 4)){
                                                    threeImgEnd = true;
                                                    isAllEnd(myOnCallBack);
                                                }
                                            }

                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                iv_photo.setImageResource(R.drawable.view_icon_network_error);
                                                // Failure counts as settled too, using the same
                                                // count, so a broken avatar does not hold
                                                // back the screenshot.
                                                if(++sellersDone[0] == Math.min(sellersSize, 4)){
                                                    threeImgEnd = true;
                                                    isAllEnd(myOnCallBack);
                                                }
                                                Log.i("ansen", "图片加载失败");
                                            }
                                        });

                                        // The tile is added at once, before its avatar arrives, so
                                        // the layout is in place when the snapshot is taken.
                                        ll_sell.addView(view);
                                    }
                                }
                            } else {
                                // isAllEnd is not called here. Both branches of the QR code step
                                // below call it, so the check still runs later.
                                threeImgEnd = true;
                                //没有销售顾问
                                ll_sell_warp.setVisibility(GONE);
                            }

                            // Car tiles follow the same pattern as the advisers, but are capped at
                            // three.
                            if (shareReportBean != null && shareReportBean.getCar() != null && shareReportBean.getCar().size() > 0) {
                                final int carSize = shareReportBean.getCar().size();
                                final int[] carsDone = {0};
                                // With 5 cars, indices 0 to 2 are shown and the car slot settles
                                // when carsDone reaches min(5, 3) = 3.
                                for (int i = 0; i < carSize; i++) {
                                    //取三款车型
                                    if (i <= 2) {
                                        View view = View.inflate(mContext, R.layout.share_car_item, null);
                                        // Three or more cars share the row by weight; fewer cars
                                        // get fixed 100dp tiles.
                                        if (carSize >= 3) {
                                            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                        } else {
                                            view.setLayoutParams(new LinearLayout.LayoutParams(SysUtils.Dp2Px(mContext, 100), LinearLayout.LayoutParams.WRAP_CONTENT));
                                        }

                                        final ShareShopBean.CarBean carBean = shareReportBean.getCar().get(i);

                                        final RoundImageView ivPhoto = (RoundImageView) view.findViewById(R.id.iv_photo);
                                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                        TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
                                        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                                        tvName.setText(AppUtils.getString(carBean.getPsname()));
                                        tvDes.setText(AppUtils.getString(carBean.getMname()));
                                        // The price is shown with the 万 unit appended as text.
                                        tvPrice.setText(carBean.getPrice() + "万");
                                        Glide.with(mContext).asBitmap().load(carBean.getCover()).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                ivPhoto.setImageBitmap(resource);
                                                // The slot is settled once every shown car, at
                                                // most three, has loaded or failed.
                                                if(++carsDone[0] == Math.min(carSize, 3)){
                                                    fourImgEnd = true;
                                                    isAllEnd(myOnCallBack);
                                                }
                                            }
                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                ivPhoto.setImageResource(R.drawable.view_icon_network_error);
                                                // A failed cover shows the error icon and still
                                                // counts toward settling the car slot under the
                                                // same count.
                                                if(++carsDone[0] == Math.min(carSize, 3)){
                                                    fourImgEnd = true;
                                                    isAllEnd(myOnCallBack);
                                                }
                                                Log.i("ansen", "图片加载失败");
                                            }
                                        });
                                        ll_car.addView(view);
                                    }
                                }

                            } else {
                                // As with the advisers, a later image step runs isAllEnd for this
                                // slot.
                                fourImgEnd = true;
                                //没有车
                                ll_car_warp.setVisibility(GONE);
                            }

                            // Only the exact empty string takes this branch. It settles the QR
                            // slot at once with the error icon. A null code URL falls through to
                            // the Glide load.
                            if (shareReportBean != null && "".equals(shareReportBean.getCodeUrl())) {
                                iv_code.setImageResource(R.drawable.view_icon_network_error);
                                firstImgEnd = true;
                                isAllEnd(myOnCallBack);
                                Log.i("ansen", "图片加载失败");
                            } else {

                            // When the data is null, a null model is passed to Glide here.
                            Glide.with(mContext).asBitmap().load(shareReportBean != null ? shareReportBean.getCodeUrl() : null).apply(myOptions).into(new SimpleTarget<Bitmap>() {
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
                                    Log.i("ansen", "图片加载失败");
                                }
                            });
                            }

                            // The shop cover fills bg_car. On failure, the bundled
                            // share_homepage_topbg image is shown instead, and the slot still
                            // counts as settled.
                            Glide.with(mContext).asBitmap().load(shareReportBean != null && shareReportBean.getShop() != null ? shareReportBean.getShop().getCover() : null).into(new SimpleTarget<Bitmap>() {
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
                                    Log.i("ansen", "图片加载失败");
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Each settling step calls this method. The snapshot is taken by the call that finds the last
     * of the four flags set. The measured result goes straight to getScoll.
     */
    public void isAllEnd(final ShareCallBack back) {
        if(firstImgEnd && secondImgEnd && threeImgEnd && fourImgEnd){
            // 所有图片加载完成后回调截图
            back.getScoll(ShareHelper.getInstance().measureSize((Activity) mContext, this));
        }
    }
}

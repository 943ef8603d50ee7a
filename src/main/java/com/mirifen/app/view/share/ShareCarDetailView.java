/*
 * Fills a share layout with one car's details fetched from the network, then passes a Bitmap to a
 * callback. setDataChange sends type and id to the shareCarDetail API on an IO thread. Back on the
 * main thread it sets the texts and price row and starts three separate Glide loads: code image,
 * cover and shop background. Each load sets its own flag on success or failure. The load that
 * finds isAllEnd true asks ShareHelper.measureSize for the Bitmap of this view and passes it to
 * ShareCallBack.getScoll.
 */
package com.mirifen.app.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.share.ShareCarDetailBean;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.RoundImageView;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareCarDetailView extends LinearLayout {
    private Context mContext;
    private LinearLayout ll_price;
    private ImageView iv_car;
    private TextView tv_name;
    private TextView tv_des;
    private TextView tv_min_price;
    private ImageView iv_code;
    private TextView tv_2;
    private TextView tv_address;
    private TextView tv_company_name;
    private RoundImageView bg_car;
    /**
     * One flag per image load, set in both its success and failure callbacks; isAllEnd needs all
     * three before the Bitmap is requested, so every image view has either its picture or its
     * failure state first.
     */
    private Boolean firstImgEnd = false;
    private Boolean secondImgEnd = false;
    private Boolean threeImgEnd = false;
    /**
     * All three constructors run initView, so the view inflates the same layout whether built in
     * code or from XML.
     */
    public ShareCarDetailView(Context context) {
        super(context);
        initView(context);
    }

    public ShareCarDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareCarDetailView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // Inflated with this as root and attached, so the layout's children become children of
        // this view and the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.share_car_detail,this);
        ll_price = findViewById(R.id.ll_price);
        iv_car = findViewById(R.id.iv_car);
        tv_name = findViewById(R.id.tv_name);
        tv_des = findViewById(R.id.tv_des);
        tv_min_price = findViewById(R.id.tv_min_price);
        iv_code = findViewById(R.id.iv_code);
        tv_2 = findViewById(R.id.tv_2);
        tv_address = findViewById(R.id.tv_address);
        tv_company_name = findViewById(R.id.tv_company_name);
        bg_car = findViewById(R.id.bg_car);
    }
    /**
     * Asynchronous: returns at once, and getScoll fires later on the main thread. If the request
     * errors, onError only logs, so getScoll is not called. myOnCallBack is invoked without a null
     * check, so it must be non-null.
     */
    public void setDataChange(String type, String id,ShareCallBack myOnCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        // Network work runs on the IO scheduler and results are observed on the main thread, which
        // the view updates in onNext need.
        NetWorkUtils.getInstance().requestApi().shareCarDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ShareCarDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG",e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<ShareCarDetailBean> shareCarDetailBeanBaseResponse) {

                        ShareCarDetailBean bean = shareCarDetailBeanBaseResponse.getData();
                        // Company name and address are set only when shop info exists; otherwise
                        // those views keep the layout's text.
                        if (bean.getShopInfo() != null) {
                            tv_company_name.setText(AppUtils.getString(bean.getShopInfo().getCompany_name()));
                            tv_address.setText(AppUtils.getString(bean.getShopInfo().getAddress()));
                        }
                        // Two-line caption: a fixed prefix line, then a line built around psname,
                        // read through AppUtils.getString like the name below.
                        tv_2.setText("长按识别小程序二维码"+"\n"
                                +"查看 "+AppUtils.getString(bean.getPsname())+" 优质报价");
                        tv_des.setText(bean.getMname());

                        tv_name.setText(AppUtils.getString(bean.getPsname()));
                        // Only the string "0" hides the price row; any other value, including
                        // null, shows the row with that value as its text.
                        if (!"0".equals(bean.getPrice())) {
                            tv_min_price.setText(bean.getPrice());
                            ll_price.setVisibility(VISIBLE);
                        } else {
                            ll_price.setVisibility(GONE);
                        }
                        // Only the code image is cropped to a circle; the cover and background
                        // loads use Glide's defaults.
                        RequestOptions requestOptions = RequestOptions
                                .circleCropTransform();
                        // Success and failure both set the flag and check isAllEnd, so a code
                        // image that fails to load still lets the share Bitmap be produced.
                        Glide.with(mContext).asBitmap().load(bean.getCodeUrl()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                iv_code.setImageBitmap(resource);
                                firstImgEnd = true;
                                if (isAllEnd()) {
                                    // mContext is cast to Activity here, so the view must have
                                    // been created with an Activity context or this throws.
                                    Bitmap measureSize = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarDetailView.this);
                                    myOnCallBack.getScoll(measureSize);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                firstImgEnd = true;
                                if (isAllEnd()) {
                                    Bitmap measureSize = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarDetailView.this);
                                    myOnCallBack.getScoll(measureSize);
                                }
                                Log.i("ansen", "图片加载失败");
                            }
                        });
                        // Same flag-and-check pattern as the code image, loading the cover into
                        // iv_car without a transform.
                        Glide.with(mContext).asBitmap().load(bean.getCover()).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                iv_car.setImageBitmap(resource);
                                secondImgEnd = true;
                                if (isAllEnd()) {
                                    Bitmap measureSize = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarDetailView.this);
                                    myOnCallBack.getScoll(measureSize);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                secondImgEnd = true;
                                if (isAllEnd()) {
                                    Bitmap measureSize = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarDetailView.this);
                                    myOnCallBack.getScoll(measureSize);
                                }
                                Log.i("ansen", "图片加载失败");
                            }
                        });
                        // without shop info the load fails and the default background is used
                        String shopCover = bean.getShopInfo() != null ? bean.getShopInfo().getCover() : null;
                        Glide.with(mContext).asBitmap().load(shopCover).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                bg_car.setImageBitmap(resource);
                                threeImgEnd = true;
                                if (isAllEnd()) {
                                    Bitmap measureSize = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarDetailView.this);
                                    myOnCallBack.getScoll(measureSize);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // The bundled background is set before the flag, so the Bitmap
                                // requested after the last load has a background even when this
                                // load fails.
                                bg_car.setImageResource(R.mipmap.share_homepage_topbg);
                                threeImgEnd = true;
                                if (isAllEnd()) {
                                    Bitmap measureSize = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarDetailView.this);
                                    myOnCallBack.getScoll(measureSize);
                                }
                                Log.i("ansen", "图片加载失败");
                            }
                        });

                    }
                });
    }
    /**
     * True only after all three image loads have reported, whether they succeeded or failed.
     */
    public boolean isAllEnd(){
        return firstImgEnd && secondImgEnd && threeImgEnd;
    }
}

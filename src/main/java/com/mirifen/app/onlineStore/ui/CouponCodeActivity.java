/*
 * Shows the code of a claimed coupon and lets the user save its QR image to the gallery. The
 * coupon id arrives as an intent extra, and a request runs on the io scheduler; its result is
 * delivered on the main thread, where the user, shop and coupon views are filled and the QR image
 * URL is kept in qrUrl. The save button uses that stored URL: Glide decodes it to a Bitmap, write
 * permission is checked, and the bitmap is written out. A loading dialog is shown at the start of
 * each async step and dismissed on every result path.
 */
package com.mirifen.app.onlineStore.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.CouponCodeBean;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.DialogLoading;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private String couponId;
    /**
     * Read from the "buid" extra, the same key goTo writes.
     */
    private String buid;

    private ImageView imgv_user, iv_code;


    private TextView tips_tv_2, tips_tv;

    private TextView tv_user_name, tv_company_name, tv_company_address;

    /**
     * Stays null until initViewData runs, so a save tap before the request succeeds shows the
     * "url为null" toast instead of loading anything.
     */
    private String qrUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_coupon_code);

        imgv_user = findViewById(R.id.imgv_user);
        iv_code = findViewById(R.id.iv_code);
        tips_tv_2 = findViewById(R.id.tips_tv_2);
        tips_tv = findViewById(R.id.tips_tv);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_company_address = findViewById(R.id.tv_company_address);

        findViewById(R.id.tv_save).setOnClickListener(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        ImageView imgv = findViewById(R.id.bt_base_close_textView);
        imgv.setImageResource(R.drawable.icon_coupon_click_back_icon);
        // Pads the back icon by 12dp left and right and 10dp top and bottom, converted to pixels
        // for the screen's density.
        imgv.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(10), SizeUtils.dp2px(12), SizeUtils.dp2px(10));

        ((TextView) findViewById(R.id.tv_base_title_content)).setText("查看券码");
        findViewById(R.id.bt_base_close_textView).setVisibility(View.VISIBLE);
        findViewById(R.id.bt_base_close_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These keys must match the ones written in goTo, or both values come back null.
        buid = getIntent().getStringExtra("buid");
        couponId = getIntent().getStringExtra("couponId");
        // Without a coupon id no request is made and the views keep their layout defaults.
        if (TextUtils.isEmpty(couponId)) {
            return;
        }

        getCouponData();
    }

    /**
     * Opens the loading dialog, then asks the API for the coupon code info with a single
     * "coupon_id" parameter; the subscriber's dismissLoading override closes that dialog.
     */
    private void getCouponData() {
        DialogLoading.show(this);

        Map<String, String> map = new HashMap<>();
        map.put("coupon_id", couponId);
        NetWorkUtils.getInstance().requestApi()
                .getCouponCodeInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<CouponCodeBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        DialogLoading.dismiss(CouponCodeActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<CouponCodeBean> data) {
                        // Only the payload of the wrapped response is passed on to fill the views.
                        initViewData(data.getData());
                    }
                });
    }

    /**
     * Fills the user, shop and coupon views from one response; the shop name and address get fixed
     * "公司：" and "地址：" prefixes.
     */
    private void initViewData(CouponCodeBean bean) {
        tv_user_name.setText(bean.getUser().getName());
        tv_company_name.setText("公司：" + bean.getShop_name());
        tv_company_address.setText("地址：" + bean.getShop_address());

        GlideImageUtils.loadImageCorner(this, bean.getUser().getAvatar(), imgv_user);

        GlideImageUtils.loadImageCorner(this, bean.getCoupon_no_qr(),  iv_code);

        tips_tv_2.setText("券号  " + bean.getCoupon_no());
        tips_tv.setText(bean.getCoupon().getTitle());

        // Keeps the same URL that was just shown in iv_code, so the saved file comes from the
        // address the user sees.
        qrUrl = bean.getCoupon_no_qr();
    }

    /**
     * Entry point for other screens: it packs both ids into the extras that onCreate reads back.
     */
    public static void goTo(Context context, String couponId, String buid) {
        Intent intent = new Intent(context, CouponCodeActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("buid", buid);

        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only tv_save is registered with this listener; the back button has its own anonymous
        // listener.
        if (v.getId() == R.id.tv_save) {
            if (TextUtils.isEmpty(qrUrl)) {
                BaseToast.showRoundRectToast("url为null");
                return;
            }

            saveImage(qrUrl);
        }
    }

    /**
     * Decodes the URL into a full Bitmap rather than loading it into a view.
     * DiskCacheStrategy.DATA caches the fetched source data, so a second save of the same URL can
     * be read from disk. Permission is asked only after the bitmap is ready, and the dialog opened
     * here is closed in the granted, denied and failed branches.
     */
    private void saveImage(String url)
    {
        DialogLoading.show(this);
        Glide.with(this).asBitmap().diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(url)
                .placeholder(R.drawable.shape_bg_glide_load)
                .error(R.drawable.shape_bg_glide_load)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        PermissionUtils.checkWritePermissionsRequest(CouponCodeActivity.this, new PermissionCallBack() {
                            @Override
                            public void onPermissionGranted(Context context) {
                                String saveLocalImage = FileSaveUtils.saveBitmap(CouponCodeActivity.this, resource, true);

                                // saveBitmap reports success through a non-empty path string; null
                                // or an empty string counts as failure and shows the retry toast.
                                if (saveLocalImage != null && saveLocalImage.length() > 0) {
                                    BaseToast.showRoundRectToast("已经保存至相册");
                                } else {
                                    BaseToast.showRoundRectToast("稍后再试");
                                }

                                DialogLoading.dismiss(CouponCodeActivity.this);
                            }

                            @Override
                            public void onPermissionDenied(Context context, int requestCode) {
                                DialogLoading.dismiss(CouponCodeActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed download must close the dialog here, because onResourceReady
                        // and its permission callbacks never run.
                        DialogLoading.dismiss(CouponCodeActivity.this);
                        BaseToast.showRoundRectToast("请稍后再试");

                    }
                });
    }

}

/*
 * Builds a shareable car card as a view and hands a bitmap of it to a callback. It inflates a
 * layout and asks the backend for the car's share data by type and id. It then fills in the name,
 * description, price and up to four count tags, and loads a circle-cropped code image and a lead
 * picture with Glide. Each image load sets one of two shared flags, whether it succeeds or fails;
 * the load that finishes second sees isAllEnd() true, passes this view to ShareHelper.measureSize
 * and gives the returned bitmap to ShareCallBack.getScoll. The context must be an Activity,
 * because it is cast to one for that step.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.share.ShareCarBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareCarView extends LinearLayout {
    private Context mContext;
    private ImageView iv_car, iv_code;
    /**
     * tv_tag1 to tv_tag4 take the count tags in list order, and only the four-tag case makes
     * ll_gride2 visible.
     */
    private TextView tv_name, tv_des, tv_min_price, tv_2, tv_tag1, tv_tag2, tv_tag3, tv_tag4;
    private LinearLayout ll_price, ll_gride1, ll_gride2;

    public ShareCarView(Context context) {
        super(context);
        initView(context);
    }

    public ShareCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareCarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors call this method. Inflating with this as the root attaches the
     * layout's children to this LinearLayout, so the findViewById calls below find them.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.share_car_view, this);
        ll_price = findViewById(R.id.ll_price);
        iv_car = findViewById(R.id.iv_car);
        tv_name = findViewById(R.id.tv_name);
        tv_des = findViewById(R.id.tv_des);
        tv_min_price = findViewById(R.id.tv_min_price);
        iv_code = findViewById(R.id.iv_code);
        tv_2 = findViewById(R.id.tv_2);
        ll_gride1 = findViewById(R.id.ll_gride1);
        ll_gride2 = findViewById(R.id.ll_gride2);
        tv_tag1 = findViewById(R.id.tv_tag1);
        tv_tag2 = findViewById(R.id.tv_tag2);
        tv_tag3 = findViewById(R.id.tv_tag3);
        tv_tag4 = findViewById(R.id.tv_tag4);
    }

    // Set once the code image and the car image have each finished loading (or failed)
    private Boolean firstImgEnd, secondImgEnd;

    {
        // The instance initializer runs before each constructor body, so both boxed flags start
        // false rather than null. Without this, isAllEnd() would fail unboxing null if one load
        // finished before the other flag was set.
        firstImgEnd = false;
        secondImgEnd = false;
    }

    /**
     * The request map carries type and id. The call is subscribed on the io scheduler and observed
     * on the main thread, so every view update in onSuccess runs on the UI thread.
     */
    public void setDataChange(final String type, String id, final ShareCallBack myOnCallBack) {
        final Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        NetWorkUtils.getInstance().requestApi().shareCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<ShareCarBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareCarBean> baseResponse) {
                        // Only the response object is checked for null; the ShareCarBean from
                        // getData() is used directly.
                        if (baseResponse != null) {
                            final ShareCarBean shareCarBean = baseResponse.getData();

                            tv_2.setText(String.format("长按识别小程序二维码\n查看 %s 优质报价", AppUtils.getString(shareCarBean.getPsname())));
                            // Type "5" hides the description. Type "11" shows the name only when
                            // it is non-null and non-empty. For any other type, or an empty name,
                            // tv_des keeps the visibility it already had.
                            if (type.equals("5")) {
                                tv_des.setVisibility(GONE);
                            } else if (type.equals("11")) {
                                if (shareCarBean.getName() != null && !shareCarBean.getName().equals("")) {
                                    tv_des.setVisibility(VISIBLE);
                                    tv_des.setText(shareCarBean.getName());
                                }
                            }
                            tv_name.setText(AppUtils.getString(shareCarBean.getPsname()));
                            // Only the exact string "0" hides the price row; any other value is
                            // written into tv_min_price and the row is shown.
                            if ("0".equals(shareCarBean.getMin_price())) {
                                ll_price.setVisibility(GONE);
                            } else {
                                tv_min_price.setText(shareCarBean.getMin_price());
                                ll_price.setVisibility(VISIBLE);
                            }
                            // Tags are collected in a fixed order (videos, quotes, sellers,
                            // in-store offers), and counts of zero or less are skipped. For
                            // example, counts 0, 3, 2, 0 give a two-item list, "3条优质报价" then
                            // "2位销售在线". These go to tv_tag1 and tv_tag2 inside ll_gride1.
                            List<String> list = new ArrayList<>();
                            if (shareCarBean.getVideoCount() > 0)
                                list.add(shareCarBean.getVideoCount() + "条精彩视频");
                            if (shareCarBean.getPriceCount() > 0)
                                list.add(shareCarBean.getPriceCount() + "条优质报价");
                            if (shareCarBean.getSellerCount() > 0)
                                list.add(shareCarBean.getSellerCount() + "位销售在线");
                            if (shareCarBean.getActivityCount() > 0)
                                list.add(shareCarBean.getActivityCount() + "个店内优惠活动");

                            // An empty list matches no branch, so no tag is shown. These branches
                            // only make views visible and never hide them, so unused tags rely on
                            // the layout's own visibility.
                            if (list.size() == 1) {
                                tv_tag1.setText(list.get(0));
                                ll_gride1.setVisibility(VISIBLE);
                                tv_tag1.setVisibility(VISIBLE);
                            } else if (list.size() == 2) {
                                tv_tag1.setText(list.get(0));
                                tv_tag2.setText(list.get(1));
                                ll_gride1.setVisibility(VISIBLE);
                                tv_tag1.setVisibility(VISIBLE);
                                tv_tag2.setVisibility(VISIBLE);
                            } else if (list.size() == 3) {
                                tv_tag1.setText(list.get(0));
                                tv_tag2.setText(list.get(1));
                                tv_tag3.setText(list.get(2));
                                ll_gride1.setVisibility(VISIBLE);
                                tv_tag1.setVisibility(VISIBLE);
                                tv_tag2.setVisibility(VISIBLE);
                                tv_tag3.setVisibility(VISIBLE);
                            } else if (list.size() == 4) {
                                tv_tag1.setText(list.get(0));
                                tv_tag2.setText(list.get(1));
                                tv_tag3.setText(list.get(2));
                                tv_tag4.setText(list.get(3));
                                ll_gride1.setVisibility(VISIBLE);
                                ll_gride2.setVisibility(VISIBLE);
                                tv_tag1.setVisibility(VISIBLE);
                                tv_tag2.setVisibility(VISIBLE);
                                tv_tag3.setVisibility(VISIBLE);
                                tv_tag4.setVisibility(VISIBLE);
                            }
                            // The circle-crop transform is applied only to the code image; the
                            // lead picture loads untransformed.
                            RequestOptions request = RequestOptions.circleCropTransform();
                            // An empty code URL skips the load and marks the first image as
                            // finished at once. If the car image has already finished, the
                            // snapshot is taken here. A null URL does not equal "" and goes to
                            // Glide instead.
                            if ("".equals(shareCarBean.getCodeUrl())) {
                                firstImgEnd = true;
                                if (isAllEnd()) {
                                    Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarView.this);
                                    myOnCallBack.getScoll(bitmap);
                                }
                                Log.i("mirel", "图片加载失败");
                            } else {
                            // Success and failure both set firstImgEnd and run the same completion
                            // check, so a failed code image still lets the snapshot happen,
                            // without that image.
                            Glide.with(mContext).
                                    asBitmap().load(shareCarBean.getCodeUrl()).apply(request).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    iv_code.setImageBitmap(resource);
                                    firstImgEnd = true;
                                    if (isAllEnd()) {
                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    firstImgEnd = true;
                                    if (isAllEnd()) {
                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                    Log.i("mirel", "图片加载失败");
                                }
                            });
                            }
                            // The lead-picture load starts right after the code image is handled,
                            // without waiting for it. Its own completion sets secondImgEnd, so the
                            // two loads may finish in either order.
                            Glide.with(mContext).
                                    asBitmap().load(shareCarBean.getLeadPic()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    iv_car.setImageBitmap(resource);
                                    secondImgEnd = true;
                                    if (isAllEnd()) {
                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // Setting the flag on failure as well means a missing car
                                    // picture cannot block the callback forever; the card is
                                    // captured without it.
                                    super.onLoadFailed(errorDrawable);
                                    secondImgEnd = true;
                                    if (isAllEnd()) {
                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareCarView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }

                                    Log.i("mirel", "图片加载失败");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * This returns true only when both flags are set. Each load sets its flag before calling this
     * method, so the snapshot runs from whichever load finishes last.
     */
    public boolean isAllEnd() {
        return firstImgEnd && secondImgEnd;
    }
}

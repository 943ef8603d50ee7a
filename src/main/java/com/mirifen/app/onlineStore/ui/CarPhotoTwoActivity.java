/*
 * Loads one poster by posterId and shows its images in a ViewPager with an n/total counter, an
 * optional middle section, and a bottom card that is either a car quote or a store link. initView
 * binds the views, wires the clicks and then calls initDatas. The success callback stores the
 * response in bean, builds the pager, fills both sections, and copies buid, psid, quoteId and type
 * from the card before calling initShareData, which fetches the store's share info into shareBean.
 * The click handlers and the share dialog read these fields as the latest responses left them.
 */
package com.mirifen.app.onlineStore.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.PhotoNewBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.StoreHomeBean;
import com.mirifen.app.onlineStore.bean.StoreShareBean;
import com.mirifen.app.onlineStore.view.OnlineStoreShareDialog;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.app.view.viewpager.PagerImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/online/carphototwo")
public class CarPhotoTwoActivity extends BaseActivity {


    private TextView tvTitle, tvPrice, tvPriceLib, tvCarShopCarName, tvShopDes, tvCarShopName, tvCarShopDesc, tvNumber, tvBtn;
    private ViewPager viewPager;


    private LinearLayout bottomView, llcarRoom, rlCarView;
    /**
     * Poster data from the last successful response; initImages and changePosition read its image
     * list.
     */
    PhotoNewBean bean;
    String posterId;
    private int type;//1车源不为1店铺
    private String quoteId;
    private String psid;
    private String buid;
    private ImageView ivCar, ivMore, ivShop;


    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        posterId = getIntent().getStringExtra("posterId");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        StateAppBar.translucentStatusBar(this, true);
        ivCar = findViewById(R.id.ivCar);
        ivMore = findViewById(R.id.ivMore);
        ivShop = findViewById(R.id.ivShop);
        tvTitle = findViewById(R.id.tvTitle);
        viewPager = findViewById(R.id.viewPager);
        rlCarView = findViewById(R.id.rlCarView);
        tvShopDes = findViewById(R.id.tvShopDesc);
        tvPrice = findViewById(R.id.tvPrice);
        tvPriceLib = findViewById(R.id.tvPriceLib);
        bottomView = findViewById(R.id.bottomView);
        llcarRoom = findViewById(R.id.llcarRoom);
        tvCarShopCarName = findViewById(R.id.tvCarShopCarName);
        tvCarShopName = findViewById(R.id.tvCarShopName);
        tvCarShopDesc = findViewById(R.id.tvCarShopDesc);
        tvNumber = findViewById(R.id.tvNumber);
        tvBtn = findViewById(R.id.tv_car_min_price);
        // The empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePage();
            }
        });
        rlCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean.getCard_content() == null) {
                    return;
                }
                // Card jump_type 2 opens the series chooser with "3", jump_type 1 with "0", and
                // any other value opens the store home for buid.
                if (bean.getCard_content().getJump_type() == 2) {
                    SkipToActivityUitls.skipToChoose2("" + bean.getCard_content().getPsid(), "3");
                } else if (bean.getCard_content().getJump_type() == 1) {
                    SkipToActivityUitls.skipToChoose2("" + bean.getCard_content().getPsid(), "0");
                } else {
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid", buid)
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(CarPhotoTwoActivity.this);
                }
            }
        });
        tvCarShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/online/store/home")
                        .withString("uid", buid)
                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .navigation(CarPhotoTwoActivity.this);
            }
        });
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type holds the card type from the response: 1 opens the quote dialog, and any
                // other value, including 0 before data arrives, opens the store home.
                if (type == 1) {
                    ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                            .withSerializable("quoteId", quoteId)
                            .withSerializable("psid", psid)
                            .withSerializable("buid", buid)
                            .withString("refer", "yilu_broker_vip_delivery_quote")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid", buid)
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(CarPhotoTwoActivity.this);
                }
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called last, so every view is bound before the response can touch it.
        initDatas();
    }

    public void initDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("posterId", posterId);
        // The request runs on the IO scheduler and the callback runs on the main thread, where it
        // updates views.
        NetWorkUtils.getInstance().requestApi().getDeliveryCarDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse<PhotoNewBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<PhotoNewBean> data) {
                // A response without data changes nothing, leaving bean and the card fields as
                // they were.
                if (data.getData() != null) {
                    bean = data.getData();
                    if (data.getData().getImage_list() != null) {
                        initImages();
                        // The pager starts on its first page, so the counter is set to 1/N here
                        // without waiting for a page event.
                        changePosition(0);
                    }
                    if (data.getData().getMiddle_content() != null) {
                        PhotoNewBean.MiddleContentBean middle_content = data.getData().getMiddle_content();
                        llcarRoom.setVisibility(View.VISIBLE);
                        // An empty series name hides the car row while the store name and delivery
                        // text still show.
                        if (!TextUtils.isEmpty(middle_content.getShow_pseries_name())) {
                            tvCarShopCarName.setText(middle_content.getShow_pseries_name());
                            rlCarView.setVisibility(View.VISIBLE);
                        } else {
                            rlCarView.setVisibility(View.GONE);
                        }
                        tvCarShopName.setText(middle_content.getShow_agency_title());
                        tvCarShopDesc.setText(middle_content.getShow_delivery_title());

                    } else {
                        llcarRoom.setVisibility(View.GONE);
                    }
                    if (data.getData().getCard_content() != null) {
                        PhotoNewBean.CardContentBean card_content = data.getData().getCard_content();
                        // Concatenating with "" turns each value into text whatever its type,
                        // since the click handlers and requests take strings.
                        buid = "" + card_content.getBuid();
                        psid = "" + card_content.getPsid();
                        quoteId = "" + card_content.getQuote_id();
                        // Called only after buid is set, because the share request sends it as
                        // brokerBuid.
                        initShareData();
                        bottomView.setVisibility(View.VISIBLE);
                        tvTitle.setText(card_content.getCard_show_title());
                        type = card_content.getCard_type();
                        if (card_content.getCard_type() == 1) {
                            tvBtn.setText("询底价");
                            // Before-text, a space, then the price, e.g. a before_desc of 指导价 with
                            // a show_price of 12.5 shows 指导价 12.5, with after_desc beside it as
                            // the unit.
                            tvPrice.setText(card_content.getBefore_desc() + " " + card_content.getShow_price());
                            tvPriceLib.setText(card_content.getAfter_desc());
                            tvShopDes.setVisibility(View.GONE);
                            tvPriceLib.setVisibility(View.VISIBLE);
                            tvPrice.setVisibility(View.VISIBLE);
                            ivCar.setVisibility(View.VISIBLE);
                            ivShop.setVisibility(View.GONE);
                            Glide.with(CarPhotoTwoActivity.this).load(card_content.getCard_avatar()).into(ivCar);
                        } else {
                            tvBtn.setText("进店看看");
                            tvShopDes.setVisibility(View.VISIBLE);
                            tvPriceLib.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.GONE);
                            ivCar.setVisibility(View.GONE);
                            ivShop.setVisibility(View.VISIBLE);
                            // For a store card the price_num text goes in the description line,
                            // and both price views are hidden.
                            tvShopDes.setText(card_content.getPrice_num());
                            Glide.with(CarPhotoTwoActivity.this).load(card_content.getCard_avatar()).into(ivShop);
                        }
                    } else {
                        bottomView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void dismissLoading() {

            }
        });
    }

    /**
     * Stays null until the store info request succeeds; sharePage passes whatever it holds at tap
     * time.
     */
    private StoreShareBean shareBean;

    public void initShareData() {

        Map<String, String> map = new HashMap<>();
        map.put("brokerBuid", "" + buid);

        NetWorkUtils.getInstance().requestApi().getOnlineStoreInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse<StoreHomeBean>>(this) {


            @Override
            protected void onSuccess(BaseResponse<StoreHomeBean> data) {
                if (data.getData() != null) {
                    shareBean = data.getData().getShare();
                }
            }

            @Override
            protected void dismissLoading() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_photostwo;
    }

    public void initImages() {
        ArrayList<String> imags = new ArrayList<>();
        // Image URLs keep their list order, so page index equals list index in changePosition.
        for (int i = 0; i < bean.getImage_list().size(); i++) {
            imags.add(bean.getImage_list().get(i).getImage());
        }
        PagerImageAdapter pagerImageAdapter = new PagerImageAdapter(imags, this, null);
        viewPager.setAdapter(pagerImageAdapter);
        // This setter keeps a single listener, replacing any set earlier on the pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changePosition(int playPosition) {
        // The counter is one-based: page 0 of a 5-image list shows 1/5.
        tvNumber.setText((playPosition + 1) + "/" + bean.getImage_list().size());
    }

    private void sharePage() {

        // The dialog is built at tap time with the current buid and shareBean; its report action
        // passes buid on to the report screen.
        OnlineStoreShareDialog onlineStoreShareDialog = new OnlineStoreShareDialog(CarPhotoTwoActivity.this, ShareHelper.TYPE_BUSINESS, buid, 1).setStoreShareBean(shareBean).setOnShidldReportListener(new OnlineStoreShareDialog.OnShidldReportListener() {
            @Override
            public void shield(boolean isShield) {
            }

            @Override
            public void report() {
                ReportStartActionUtils.actionStart(14, buid);
            }
        });
        onlineStoreShareDialog.show();
    }

}

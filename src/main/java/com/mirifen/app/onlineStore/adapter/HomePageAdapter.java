/*
 * Binds the rows of a store home page list, where each HomePageBean carries a view type and a
 * payload: a store header with a carousel, activity and coupon covers, an article entry, brand and
 * series strips, a hot-model grid and a sales-staff list. convert dispatches on the holder's view
 * type to one setter per row, and each setter first checks the payload's class with instanceof, so
 * a row whose payload has a different class is left unbound. Clicks either navigate directly
 * through ARouter routes or go to the host through the OnAdapterItemClickListener, which is
 * null-checked at every use. The header carousel is built in setBanner as ShopPageBannerBean pages
 * whose item type the nested BannerAdapter later reads to pick a page layout; the outer type
 * constants can serve there because their values equal BannerAdapter's own.
 */
package com.mirifen.app.onlineStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.bean.HomePageBean;
import com.mirifen.app.bean.HomePageImageBean;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.bean.HomePageMutilItemBean;
import com.mirifen.app.bean.ShopPageBannerBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.onlineStore.bean.ActivityInfoBean;
import com.mirifen.app.onlineStore.bean.BrandSeriesBean;
import com.mirifen.app.onlineStore.bean.QuoteBean;
import com.mirifen.app.onlineStore.bean.ShopSaleBean;
import com.mirifen.app.onlineStore.bean.StoreHomeBean;
import com.mirifen.app.onlineStore.bean.StoreInfoBean;
import com.mirifen.app.onlineStore.bean.StorePhotosBean;
import com.mirifen.app.onlineStore.bean.StoreTopBean;
import com.mirifen.app.utils.glide.transformations.RoundedCornersTransformation;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.banner.listener.OnBannerListener;
import com.mirifen.app.view.banner.loader.ImageLoaderInterface;
import com.mirifen.app.view.banner.transformer.DefaultTransformer;
import com.mirifen.app.view.banner.view.BannerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.HorizontalScrollSlideView;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.app.view.tedbottompicker.GridSpacingItemDecoration;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.coorchice.library.SuperTextView;
import com.melrevel.mediaplaylib.utils.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 网点商首页适配器
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomePageBean, BaseViewHolder> {

    /**
     * View-type keys for the seven row kinds, registered in the constructor. setBanner also stamps
     * them on carousel pages, where 1000 to 1003 match BannerAdapter's DEFAULT, ONE, ONE_SHOW_ALL
     * and THRESS, so the value chosen here decides how a page is drawn.
     */
    public static final int ADAPTER_ITEM_BANNER = 1000;
    public static final int ADAPTER_ITEM_ARTICLE_COVERS = 1001;
    public static final int ADAPTER_ITEM_ARTICLE = 1002;
    public static final int ADAPTER_ITEM_MAJOR_PINPAI = 1003;
    public static final int ADAPTER_ITEM_MAJOR_CHEXI = 1004;
    public static final int ADAPTER_ITEM_CAR = 1005;
    public static final int ADAPTER_ITEM_SELLERS = 1006;

    /**
     * Callbacks the rows use to hand clicks back to the host instead of handling them in the
     * adapter. Callers must treat every method as optional, because each call site skips the call
     * when no listener has been set.
     */
    public interface OnAdapterItemClickListener {
        void onItemShortVideo(String shortId);

        void attention(int attentionState);

        void onPbPsItemClick(int itemType, HomePageMajorBean.DataBean data); //主营品牌、车系item click

        /**
         * Takes the id of a hot car model as a string.
         */
        void onItemHotCar(String carId);

        void onItemGiveCar(List<HomePageImageBean> images, HomePageImageBean selImage);

        /**
         * Fired by the sales row's "more" view.
         */
        void clickSeller(); //你的专属销售

        /**
         * Receives an article id and its title.
         */
        void toArticleDetail(String id, String title);

        /**
         * Receives the id of the coupon activity that was tapped in a cover row.
         */
        void toCouponDetail(String id);

        void toSellerHomePage(String id, String shopId);

        /**
         * Receives the seller id from a sales row's call icon.
         */
        void toCallSellerPhone(String id);

        /**
         * Fired by the header's phone icon after the click has been logged.
         */
        void toCallShopPhone();

        /**
         * Fired when a cover strip with more than five entries is tapped at its end view or slid
         * to its end.
         */
        void toExerciseList();

        /**
         * Receives the shop's WeChat account string as read from the store info at bind time.
         */
        void toCopyWechat(String wechat);

        /**
         * Fired by the "more" view of the hot-model row.
         */
        void onAllHotCar();
    }

    /**
     * Host callback; null until setOnAdapterItemClickListener is called, and every click path
     * checks it first.
     */
    private OnAdapterItemClickListener onAdapterItemClickListener;

    /**
     * Store owner id passed in at construction and copied into navigation extras as "uid" or
     * "buid" when rows open other screens.
     */
    private String uid;

    /**
     * Registers a layout for each view type before any row is bound; the brand and series types
     * share one layout and differ only in which list setPinPai or setCheXi feeds into it.
     */
    public HomePageAdapter(List<HomePageBean> data, String uid) {
        super(data);
        this.uid = uid;
        addItemType(ADAPTER_ITEM_BANNER, R.layout.fragment_home_page_header_banner);
        addItemType(ADAPTER_ITEM_ARTICLE_COVERS, R.layout.fragment_home_page_article_cover);
        addItemType(ADAPTER_ITEM_MAJOR_PINPAI, R.layout.fragment_home_page_pinpai_or_chexi);
        addItemType(ADAPTER_ITEM_ARTICLE, R.layout.fragment_home_page_article);
        addItemType(ADAPTER_ITEM_MAJOR_CHEXI, R.layout.fragment_home_page_pinpai_or_chexi);
        addItemType(ADAPTER_ITEM_CAR, R.layout.fragment_home_page_car);
        addItemType(ADAPTER_ITEM_SELLERS, R.layout.fragment_home_page_seller);
    }

    /**
     * Called by the base adapter for each visible row. A view type without a case here would bind
     * nothing, but every type registered in the constructor has one.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomePageBean item) {
        switch (helper.getItemViewType()) {
            case ADAPTER_ITEM_BANNER:
                setShopBanner(helper, item);
                break;
            case ADAPTER_ITEM_ARTICLE_COVERS:
                setArticleCovers(helper, item);
                break;
            case ADAPTER_ITEM_ARTICLE:
                setArticle(helper, item);
                break;
            case ADAPTER_ITEM_MAJOR_PINPAI:
                setPinPai(helper, item);
                break;
            case ADAPTER_ITEM_MAJOR_CHEXI:
                setCheXi(helper, item);
                break;
            case ADAPTER_ITEM_CAR:
                setHotCars(helper, item);
                break;
            case ADAPTER_ITEM_SELLERS:
                setSellers(helper, item);
                break;
        }
    }

    /**
     * 门店banner
     *
     * @param helper
     * @param item
     */
    private void setShopBanner(BaseViewHolder helper, HomePageBean item) {
        // The header row needs both a StoreTopBean and its store info; if either is absent the
        // method returns early and the header views keep whatever a recycled holder last showed.
        if (item.getT() instanceof StoreTopBean) {
            StoreTopBean bean = (StoreTopBean) item.getT();
            if (null == bean) return;
            StoreInfoBean shopBean = bean.getInfoBean();
            if (null == shopBean) return;
            // SpanUtils collects the title text and an optional badge and writes them into the
            // title TextView only when create() runs below, so appends must stay before that call.
            SpanUtils spanUtils = SpanUtils.with((TextView) helper.getView(R.id.shop_title_tv));
            if (!TextUtils.isEmpty(shopBean.getTitle())) {
                spanUtils.append(shopBean.getTitle());
            }
            Bitmap iconBitmap = null;
            // Picks a badge drawable for user types 9, 10 and 11; any other value leaves
            // iconBitmap null and the title gets no badge.
            switch (bean.getUser_type()) {
                case 9:
                    iconBitmap = ImageUtils.getBitmap(R.drawable.icon_online_vip_9);
                    break;
                case 10:
                    iconBitmap = ImageUtils.getBitmap(R.drawable.icon_online_vip_10);
                    break;
                case 11:
                    iconBitmap = ImageUtils.getBitmap(R.drawable.icon_online_vip_11);
                    break;
            }
            if (null != iconBitmap) {
                // The badge is scaled to 18dp square and put after a 4dp gap so it sits beside the
                // title text.
                Bitmap bitmap = ImageUtils.scale(iconBitmap, SizeUtils.dp2px(18), SizeUtils.dp2px(18));
                spanUtils.appendSpace(SizeUtils.dp2px(4));
                spanUtils.appendImage(bitmap, 2);
            }
            spanUtils.create();
            //门店资质,显示营业资质
            ((ImageView) helper.getView(R.id.tag_iv)).setImageResource(R.drawable.shop_tag_yingye_zige);

            String weixinStr = shopBean.getWeixin();
            //微信账号
            helper.setGone(R.id.wechat_iv, !TextUtils.isEmpty(weixinStr));
            //隐藏门店标签
            helper.getView(R.id.saas_top_shops_tag_layout).setVisibility(View.GONE);

            // throttleFirst lets the first click through and drops further clicks for 1000 ms, so
            // a quick double tap logs the event and calls the host once.
            RxView.clicks(helper.getView(R.id.phone_iv)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    //首页_网点店_电话点击量
                    YiLuEvent.onEvent("YILU_APP_C_WD_DPDH_C");
                    if (null != onAdapterItemClickListener) {
                        onAdapterItemClickListener.toCallShopPhone();
                    }
                }
            });
            RxView.clicks(helper.getView(R.id.wechat_iv)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (null != onAdapterItemClickListener) {
                        // weixinStr is captured at bind time; a rebind with new store data
                        // subscribes again with the new value.
                        onAdapterItemClickListener.toCopyWechat(weixinStr);
                    }
                }
            });
            helper.setText(R.id.address_tv, shopBean.getShop_address());
            // Distance visibility depends on whether a distance string exists; the text is still
            // set when it is empty, but then the view is hidden.
            helper.setGone(R.id.distance_tv, !TextUtils.isEmpty(shopBean.getDistance()));
            helper.setText(R.id.distance_tv, "距您" + shopBean.getDistance() + "公里");
            RxView.clicks(helper.getView(R.id.layout_address)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The coordinate is read when the address is tapped; with no coordinate the
                    // tap does nothing, otherwise the location screen gets the shop name, address
                    // and coordinate string.
                    String shop_coordinate = shopBean.getShop_coordinate();
                    if (!TextUtils.isEmpty(shop_coordinate)) {
                        String shopName =shopBean.getTitle();
                        ARouter.getInstance().build("/index/location")
                                .withString("shopName", shopName)
                                .withString("address", shopBean.getShop_address())
                                .withString("location", shop_coordinate).navigation();
                    }
                }
            });
            // The carousel is built last, from the same StoreTopBean, after the header text and
            // click handlers are in place.
            setBanner(helper, bean);
        }
    }

    /**
     * 架设文章
     *
     * @param helper
     * @param item
     */
    private void setArticle(BaseViewHolder helper, HomePageBean item) {
        // The article row shows the article title, but a tap opens the exercise list for this
        // store rather than the article itself.
        if (item.getT() instanceof StoreHomeBean.ArticleBean) {
            StoreHomeBean.ArticleBean bean = (StoreHomeBean.ArticleBean) item.getT();
            helper.setText(R.id.tv_title, bean.getTitle());
            RxView.clicks(helper.getView(R.id.layout_article)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Bundle bundle = new Bundle();
                    // The store uid is the only extra the exercise list route receives.
                    bundle.putString("uid", uid);
                    ARouterUtils.navigation("/index/exercise_list", bundle);
                }
            });
        }
    }

    /**
     * 门店轮播图
     *
     * @param helper
     * @param item
     */
    private void setBanner(BaseViewHolder helper, StoreTopBean item) {
        // Pages are added in a fixed order that sets carousel order: activities, then article
        // covers, then one shop-front photo, then the delivery photos entry.
        List<ShopPageBannerBean> bannerData = new ArrayList<>();
        // With no photo data at all the carousel still gets one page, tagged 1000 with an empty
        // string, which BannerAdapter draws as a single image loaded with the banner placeholder.
        if (item.getPhotosBean() == null) {
            ShopPageBannerBean<String> image = new ShopPageBannerBean<>();
            image.setItemType(ADAPTER_ITEM_BANNER);
            image.setT("");
            bannerData.add(image);
        } else {
            StorePhotosBean bean = item.getPhotosBean();
            // These four lists are read with size() and no null check, so the photo bean must
            // supply all of them as non-null lists, empty when there are no images.
            List<StorePhotosBean.ActivitysBean> activities = bean.getActivitys();
            List<StorePhotosBean.ShopHeadBean> shopHeads = bean.getShopHead();
            List<StorePhotosBean.DeliveryImgBean> deliveryImgs = bean.getDeliveryImg();
            List<StorePhotosBean.ArticleImgBean> articleImgs = bean.getArticleImg();
            bean.getDeliveryCount();

            //没有图片时显示默认图
            if (activities.size() == 0 && shopHeads.size() == 0 && deliveryImgs.size() == 0 && articleImgs.size() == 0) {
                ShopPageBannerBean<String> image = new ShopPageBannerBean<>();
                image.setItemType(ADAPTER_ITEM_BANNER);
                image.setT("");
                bannerData.add(image);
            } else {
                //活动
                for (int i = 0; i < activities.size(); i++) {
                    ShopPageBannerBean<StorePhotosBean.ActivitysBean> image = new ShopPageBannerBean<>();
                    image.setItemType(ADAPTER_ITEM_ARTICLE_COVERS);
                    image.setT(activities.get(i));
                    bannerData.add(image);
                }
                //文章
                for (int i = 0; i < articleImgs.size(); i++) {
                    ShopPageBannerBean<StorePhotosBean.ArticleImgBean> image = new ShopPageBannerBean<>();
                    image.setItemType(ADAPTER_ITEM_ARTICLE_COVERS);
                    image.setT(articleImgs.get(i));
                    bannerData.add(image);
                }
                //门头照
                if (shopHeads.size() > 0) {
                    ShopPageBannerBean<StorePhotosBean.ShopHeadBean> image = new ShopPageBannerBean<>();
                    image.setItemType(ADAPTER_ITEM_ARTICLE_COVERS);
                    image.setT(shopHeads.get(0));
                    bannerData.add(image);
                }

                // Delivery photos give at most one page. One photo makes a single-image page
                // (1001); two photos show only the first, tagged 1002 so BannerAdapter adds the
                // "view all 2" label; three or more hand the whole photo bean over, tagged 1003,
                // for the three-image layout.
                if (deliveryImgs.size() == 1) {
                    ShopPageBannerBean<StorePhotosBean.DeliveryImgBean> image = new ShopPageBannerBean<>();
                    image.setItemType(ADAPTER_ITEM_ARTICLE_COVERS);
                    image.setT(deliveryImgs.get(0));
                    bannerData.add(image);
                }
                if (deliveryImgs.size() == 2) {
                    ShopPageBannerBean<StorePhotosBean.DeliveryImgBean> image = new ShopPageBannerBean<>();
                    image.setItemType(ADAPTER_ITEM_ARTICLE);
                    image.setT(deliveryImgs.get(0));
                    bannerData.add(image);
                }
                // The 1003 page carries the StorePhotosBean itself, and BannerAdapter reads
                // indexes 0 to 2 of its delivery list, which this size check guarantees exist.
                if (deliveryImgs.size() >= 3) {
                    ShopPageBannerBean<StorePhotosBean> image = new ShopPageBannerBean<>();
                    image.setItemType(ADAPTER_ITEM_MAJOR_PINPAI);
                    image.setT(bean);
                    bannerData.add(image);
                }
            }
        }
        BannerView banner = (BannerView) helper.getView(R.id.shop_page_banner);
        // The offscreen page limit is set to the number of pages just built.
        banner.setOffscreenPageLimit(bannerData.size());
        // Pages auto-play every 3000 ms with a 1500 ms transition and a centred circle indicator.
        banner.setAnimationDuration(1500);
        banner.setBannerStyle(BannerView.STYLE_CIRCLE_INDICATOR);
        // A new BannerAdapter is made for each bind; it draws each page by reading the
        // ShopPageBannerBean passed as the page's data.
        banner.setImageLoader(new BannerAdapter(mContext));
        banner.setBannerAnimation(DefaultTransformer.class);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerView.INDICATOR_CENTER);
        // The page list is handed over before the click listener is set; the listener then looks
        // pages up in the same bannerData list by the position the banner reports.
        banner.update(bannerData);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ShopPageBannerBean item = bannerData.get(position);
                // Single-image pages (1001) and the two-delivery page (1002) are told apart by the
                // class of their payload; the placeholder page (1000) matches no branch and its
                // tap does nothing.
                if (item.getItemType() == ADAPTER_ITEM_ARTICLE_COVERS || item.getItemType() == ADAPTER_ITEM_ARTICLE) {
                    if (item.getT() instanceof StorePhotosBean.ActivitysBean) {
                        StorePhotosBean.ActivitysBean t = (StorePhotosBean.ActivitysBean) item.getT();
                        YiLuEvent.onEvent("YILU_APP_C_HUODONG_P");
                        // Activity type 1 opens the link in the dbwebview screen; any other type
                        // opens the privilege-car webview. The title is prefixed with "" so a null
                        // title becomes the text "null" rather than a null extra.
                        if (t.getType() == 1) {
                            ARouter.getInstance().build("/base/dbwebview")
                                    .withString("url", t.getLinkUrl())
                                    .withString("title", "" + t.getTitle())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/price/activity_webview_privilege_car")
                                    .withString("url", t.getLinkUrl())
                                    .withString("title", "" + t.getTitle())
                                    .navigation();
                        }
                    } else if (item.getT() instanceof StorePhotosBean.ArticleImgBean) {
                        StorePhotosBean.ArticleImgBean t = (StorePhotosBean.ArticleImgBean) item.getT();
                        // The article page is a local HTML asset; the aid and a type of "2" are
                        // added to it as parameters through HtmlUtils, and the aid and store uid
                        // also travel as separate bundle extras.
                        Map<String, String> paramMap = new HashMap<>();
                        paramMap.put("aid", "" + t.getAid());
                        paramMap.put("type", "2");
                        Bundle bundle = new Bundle();
                        bundle.putString("aid", "" + t.getAid());
                        bundle.putString("buid", "" + uid);
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", paramMap));
                        ARouterUtils.navigation("/index/activity_information", bundle);
                    } else if (item.getT() instanceof StorePhotosBean.ShopHeadBean) {
                        ARouter.getInstance().build("/shopandgivecar/photo")
                                .withString("uid", uid)
                                .withInt("type", 1)
                                .withInt("onlineStore", 1)
                                .navigation();
                    } else if (item.getT() instanceof StorePhotosBean.DeliveryImgBean) {
                        ARouter.getInstance().build("/shopandgivecar/photo")
                                .withString("uid", uid)
                                .withInt("type", 2)
                                .withInt("onlineStore", 1)
                                .navigation();
                    }
                } else if (item.getItemType() == ADAPTER_ITEM_MAJOR_PINPAI) {
                    ARouter.getInstance().build("/shopandgivecar/photo")
                            .withInt("type", 2)
                            .withString("uid", uid)
                            .withInt("onlineStore", 1)
                            .navigation();
                }
            }
        });
    }

    /**
     * Draws one carousel page. The banner asks for a view with createImageView and then fills it
     * in displayImage with the page's data. Its type constants equal the outer adapter's 1000 to
     * 1003, which is how setBanner's tags pick a layout here.
     */
    public static class BannerAdapter implements ImageLoaderInterface {
        public static final int ADAPTER_ITEM_DEFAULT = 1000;
        public static final int ADAPTER_ITEM_ONE = 1001;
        public static final int ADAPTER_ITEM_ONE_SHOW_ALL = 1002;
        public static final int ADAPTER_ITEM_THRESS = 1003;

        /**
         * Kept from the constructor and used for all image loads, rather than the context passed
         * into each call.
         */
        private Context mContext;
        LayoutInflater mLayoutInflater;

        public BannerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View createImageView(Context context) {
            // Each page inflates the same layout with three image slots and a "view all" label;
            // displayImage then shows or hides parts by page type. Inflating with a null parent
            // means layout params from the layout's root are not applied.
            return mLayoutInflater.inflate(R.layout.shop_home_page_banner_item_layout, null);
        }

        @Override
        public void displayImage(Context context, Object path, View createImageView) {
            ImageView image1 = createImageView.findViewById(R.id.iv_1);
            ImageView image2 = createImageView.findViewById(R.id.iv_2);
            ImageView image3 = createImageView.findViewById(R.id.iv_3);
            TextView tv_all = createImageView.findViewById(R.id.tv_all);
            // Data of any other class is ignored, leaving the freshly inflated layout as it is.
            if (path instanceof ShopPageBannerBean) {
                ShopPageBannerBean bean = (ShopPageBannerBean) path;
                switch (bean.getItemType()) {
                    // Placeholder page: one image slot, loaded from the string payload, with the
                    // banner placeholder used for both loading and error.
                    case ADAPTER_ITEM_DEFAULT:
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.GONE);
                        image3.setVisibility(View.GONE);
                        tv_all.setVisibility(View.GONE);
                        if (bean.getT() instanceof String) {
                            String uri = (String) bean.getT();
                            GlideImageUtils.loadImageNet(mContext, uri, GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image1, false);
                        }
                        break;
                    // Single-image pages. 1002 adds the label with a fixed count of 2, which
                    // matches setBanner using 1002 only when exactly two delivery photos exist.
                    case ADAPTER_ITEM_ONE:
                    case ADAPTER_ITEM_ONE_SHOW_ALL:
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.GONE);
                        image3.setVisibility(View.GONE);
                        if (bean.getItemType() == ADAPTER_ITEM_ONE) {
                            tv_all.setVisibility(View.GONE);
                        } else {
                            tv_all.setVisibility(View.VISIBLE);
                            tv_all.setText("查看全部2张");
                        }
                        // Only one of these four instanceof checks can match a payload; activity
                        // and photo entries load url1 while article entries load their cover.
                        if (bean.getT() instanceof StorePhotosBean.ActivitysBean) {
                            StorePhotosBean.ActivitysBean entity = (StorePhotosBean.ActivitysBean) bean.getT();
                            GlideImageUtils.loadImageNet(mContext, entity.getUrl1(), GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image1, false);
                        }
                        if (bean.getT() instanceof StorePhotosBean.ArticleImgBean) {
                            StorePhotosBean.ArticleImgBean entity = (StorePhotosBean.ArticleImgBean) bean.getT();
                            GlideImageUtils.loadImageNet(mContext, entity.getCover(), GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image1, false);
                        }
                        if (bean.getT() instanceof StorePhotosBean.ShopHeadBean) {
                            StorePhotosBean.ShopHeadBean entity = (StorePhotosBean.ShopHeadBean) bean.getT();
                            GlideImageUtils.loadImageNet(mContext, entity.getUrl1(), GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image1, false);
                        }
                        if (bean.getT() instanceof StorePhotosBean.DeliveryImgBean) {
                            StorePhotosBean.DeliveryImgBean entity = (StorePhotosBean.DeliveryImgBean) bean.getT();
                            GlideImageUtils.loadImageNet(mContext, entity.getUrl1(), GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image1, false);
                        }
                        break;
                    // Any other type, in practice 1003, shows all three slots with delivery images
                    // 0, 1 and 2 plus a label built from the total delivery count, so 7 photos
                    // read "查看全部7张". This relies on setBanner choosing 1003 only when at least
                    // three delivery images exist.
                    default:
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.VISIBLE);
                        tv_all.setVisibility(View.VISIBLE);
                        if (bean.getT() instanceof StorePhotosBean) {
                            StorePhotosBean entity = (StorePhotosBean) bean.getT();
                            List<StorePhotosBean.DeliveryImgBean> deliveryImgs = entity.getDeliveryImg();
                            GlideImageUtils.loadImageNet(mContext, deliveryImgs.get(0).getUrl1(), GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image1, false);
                            GlideImageUtils.loadImageNet(mContext, deliveryImgs.get(1).getUrl1(), GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image2, false);
                            GlideImageUtils.loadImageNet(mContext, deliveryImgs.get(2).getUrl1(), GlideImageUtils.getPlaceholderBannerImage(), GlideImageUtils.getPlaceholderBannerImage(), image3, false);
                            tv_all.setText("查看全部" + entity.getDeliveryCount() + "张");
                        }
                        break;
                }
            }
        }
    }

    /**
     * 文章封面
     *
     * @param helper
     * @param item
     */

    private void setArticleCovers(BaseViewHolder helper, HomePageBean item) {
        // The cover row picks one of three layouts by activity count. All six containers are
        // hidden first so a recycled holder never keeps the layout of a different count.
        if (item.getT() instanceof StoreHomeBean) {
            View singleHuodong = helper.getView(R.id.layout_single_huodong_or_kanjia);
            View singleYouhuiquan = helper.getView(R.id.layout_single_youhuiquan);
            View singleYouhuiquanNone = helper.getView(R.id.layout_single_youhuiquan_none);
            View doubleLayout = helper.getView(R.id.layout_double);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.article_cover_recycle_view);
            HorizontalScrollSlideView scrollView = (HorizontalScrollSlideView) helper.getView(R.id.scroll_slide_view);

            singleHuodong.setVisibility(View.GONE);
            singleYouhuiquan.setVisibility(View.GONE);
            singleYouhuiquanNone.setVisibility(View.GONE);
            doubleLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);

            StoreHomeBean bean = (StoreHomeBean) item.getT();
            // getActivity_list() is read without a null check; itemType is that same activity
            // list.
            int activitiesNum = bean.getActivity_list().size();
            List<ActivityInfoBean> itemType = bean.getActivity_list();
            // Example: one activity gives the single layout, two give the side-by-side layout, and
            // any other count, including zero, goes to the horizontal strip below.
            if (activitiesNum == 1) { //单封面
                ActivityInfoBean listBean = itemType.get(0);
                // Act type 3 is a coupon. A sellOut value of "2" swaps in the sold-out card, whose
                // tap only shows a toast; other values show the live card, whose tap passes the
                // coupon id to the host.
                if (listBean.getActType() == 3) { //优惠券
                    if (TextUtils.equals(listBean.getSellOut(), "2")) {
                        singleYouhuiquanNone.setVisibility(View.VISIBLE);
                        singleYouhuiquanNone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        helper.setText(R.id.tv_single_youhuiquan_none_money, listBean.getMoney());
                        helper.setText(R.id.tv_single_youhuiquan_none_title, listBean.getTitle());
                    } else {
                        singleYouhuiquan.setVisibility(View.VISIBLE);
                        singleYouhuiquan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != onAdapterItemClickListener) {
                                    onAdapterItemClickListener.toCouponDetail(listBean.getId());
                                }
                            }
                        });
                        helper.setText(R.id.tv_single_youhuiquan_money, listBean.getMoney());
                        helper.setText(R.id.tv_single_youhuiquan_title, listBean.getTitle());
                    }
                } else { //活动或砍价
                    // For non-coupon activities the cover loads with 8px rounded corners and the
                    // label text is fixed. A tap logs the event and opens act type 1 in dbwebview
                    // and any other type in the privilege-car webview.
                    singleHuodong.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(mContext, listBean.getCover(), (ImageView) helper.getView(R.id.iv_single_huodong_or_kanjia_cover), 8);
                    helper.setText(R.id.tv_single_huodong_or_kanjia_type, "优惠活动");
                    helper.setText(R.id.tv_single_huodong_or_kanjia_title, listBean.getTitle());
                    // The time line joins the two preformatted times with a hyphen, for example
                    // "活动时间：start-end".
                    String activitiesTimeStr = "活动时间：" + listBean.getStart_time_format() + "-" + listBean.getEnd_time_format();
                    helper.setText(R.id.tv_single_huodong_or_kanjia_time, activitiesTimeStr);
                    helper.setGone(R.id.tv_single_huodong_or_kanjia_type, true);
                    helper.setGone(R.id.tv_single_huodong_or_kanjia_time, true);
                    singleHuodong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YiLuEvent.onEvent("YILU_APP_C_HUODONG_P");
                            if (listBean.getActType() == 1) { //dbweb打开活动
                                ARouter.getInstance().build("/base/dbwebview")
                                        .withString("url", listBean.getLink_url())
                                        .withString("title", "" + listBean.getTitle())
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/price/activity_webview_privilege_car")
                                        .withString("url", listBean.getLink_url())
                                        .withString("title", "" + listBean.getTitle())
                                        .navigation();
                            }
                        }
                    });
                }
            } else if (activitiesNum == 2) { //双封面
                // In the double layout each half has three alternative cards: activity, live
                // coupon and sold-out coupon. Every branch sets all three visibilities, because
                // the halves are not reset at the top of the method.
                doubleLayout.setVisibility(View.VISIBLE);
                ActivityInfoBean listBeanFirst = itemType.get(0);
                if (listBeanFirst.getActType() == 3) { //优惠券
                    helper.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.GONE);
                    if (TextUtils.equals(listBeanFirst.getSellOut(), "2")) {
                        helper.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                        helper.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.VISIBLE);
                        helper.getView(R.id.layout_double_first_youhuiquan_none).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        helper.setText(R.id.tv_double_first_youhuiquan_none_money, listBeanFirst.getMoney());
                        helper.setText(R.id.tv_double_first_youhuiquan_none_title, listBeanFirst.getTitle());
                    } else {
                        helper.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                        helper.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.VISIBLE);
                        helper.getView(R.id.layout_double_first_youhuiquan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != onAdapterItemClickListener) {
                                    onAdapterItemClickListener.toCouponDetail(listBeanFirst.getId());
                                }
                            }
                        });
                        helper.setText(R.id.tv_double_first_youhuiquan_money, listBeanFirst.getMoney());
                        helper.setText(R.id.tv_double_first_youhuiquan_title, listBeanFirst.getTitle());
                    }
                } else { //活动或砍价
                    helper.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                    helper.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                    helper.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(mContext, listBeanFirst.getCover(), (ImageView) helper.getView(R.id.iv_double_first_huodong_or_kanjia_cover), 8);
                    helper.setText(R.id.tv_double_first_huodong_or_kanjia_type, "优惠活动");
                    helper.setText(R.id.tv_double_first_huodong_or_kanjia_title, listBeanFirst.getTitle());
                    helper.getView(R.id.layout_double_first_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YiLuEvent.onEvent("YILU_APP_C_HUODONG_P");
                            if (listBeanFirst.getActType() == 1) { //dbweb打开活动
                                ARouter.getInstance().build("/base/dbwebview")
                                        .withString("url", listBeanFirst.getLink_url())
                                        .withString("title", "" + listBeanFirst.getTitle())
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/price/activity_webview_privilege_car")
                                        .withString("url", listBeanFirst.getLink_url())
                                        .withString("title", "" + listBeanFirst.getTitle())
                                        .navigation();
                            }
                        }
                    });
                }
                // The second half repeats the first half's rules on index 1; unlike the single
                // layout, neither half shows a time line.
                ActivityInfoBean listBeanSecond = itemType.get(1);
                if (listBeanSecond.getActType() == 3) { //优惠券
                    helper.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.GONE);
                    if (TextUtils.equals(listBeanSecond.getSellOut(), "2")) {
                        helper.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                        helper.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.VISIBLE);
                        helper.getView(R.id.layout_double_second_youhuiquan_none).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        helper.setText(R.id.tv_double_second_youhuiquan_none_money, listBeanSecond.getMoney());
                        helper.setText(R.id.tv_double_second_youhuiquan_none_title, listBeanSecond.getTitle());
                    } else {
                        helper.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                        helper.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.VISIBLE);
                        helper.getView(R.id.layout_double_second_youhuiquan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != onAdapterItemClickListener) {
                                    onAdapterItemClickListener.toCouponDetail(listBeanSecond.getId());
                                }
                            }
                        });
                        helper.setText(R.id.tv_double_second_youhuiquan_money, listBeanSecond.getMoney());
                        helper.setText(R.id.tv_double_second_youhuiquan_title, listBeanSecond.getTitle());
                    }
                } else { //活动或砍价
                    helper.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                    helper.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                    helper.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(mContext, listBeanSecond.getCover(), (ImageView) helper.getView(R.id.iv_double_second_huodong_or_kanjia_cover), 8);
                    helper.setText(R.id.tv_double_second_huodong_or_kanjia_type, "优惠活动");
                    helper.setText(R.id.tv_double_second_huodong_or_kanjia_title, listBeanSecond.getTitle());
                    helper.getView(R.id.layout_double_second_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YiLuEvent.onEvent("YILU_APP_C_HUODONG_P");
                            if (listBeanSecond.getActType() == 1) { //dbweb打开活动
                                ARouter.getInstance().build("/base/dbwebview")
                                        .withString("url", listBeanSecond.getLink_url())
                                        .withString("title", "" + listBeanSecond.getTitle())
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/price/activity_webview_privilege_car")
                                        .withString("url", listBeanSecond.getLink_url())
                                        .withString("title", "" + listBeanSecond.getTitle())
                                        .navigation();
                            }
                        }
                    });
                }
            } else { //多封面
                // Each activity becomes a new inflated card, so the strip is rebuilt from scratch
                // on every bind. With zero activities the strip is shown with an empty card list.
                scrollView.setVisibility(View.VISIBLE);
                List<View> contentViews = new ArrayList<>();
                View contentView;
                for (int j = 0; j < itemType.size(); j++) {
                    ActivityInfoBean listBean = itemType.get(j);
                    new HomePageMutilItemBean<ActivityInfoBean>();
                    if (listBean.getActType() == 3) {//优惠券
                        if (TextUtils.equals(listBean.getSellOut(), "2")) {
                            // Inflating with the strip as parent but attachToRoot false gives the
                            // card the strip's layout params; the strip receives the cards only
                            // through setCommonContentViews below.
                            contentView = mLayoutInflater.inflate(R.layout.article_cover_item_youhuiquan_none_layout, scrollView, false);
                            // Cards are added in list order before being filled, so strip order
                            // matches the activity list order.
                            contentViews.add(contentView);
                            TextView tv_money = (TextView) contentView.findViewById(R.id.tv_youhuiquan_none_money);
                            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_youhuiquan_none_title);
                            View layoutYouhuiquan = contentView.findViewById(R.id.layout_youhuiquan_none);
                            tv_money.setText(listBean.getMoney());
                            tv_title.setText(listBean.getTitle());
                            layoutYouhuiquan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                                }
                            });
                        } else {
                            contentView = mLayoutInflater.inflate(R.layout.article_cover_item_youhuiquan_layout, scrollView, false);
                            contentViews.add(contentView);
                            TextView tv_money = (TextView) contentView.findViewById(R.id.tv_youhuiquan_money);
                            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_youhuiquan_title);
                            View layoutYouhuiquan = contentView.findViewById(R.id.layout_youhuiquan);
                            tv_money.setText(listBean.getMoney());
                            tv_title.setText(listBean.getTitle());
                            layoutYouhuiquan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != onAdapterItemClickListener) {
                                        onAdapterItemClickListener.toCouponDetail(listBean.getId());
                                    }
                                }
                            });
                        }
                    } else { //活动或砍价
                        contentView = mLayoutInflater.inflate(R.layout.article_cover_item_huodong_or_kanjia_layout, scrollView, false);
                        contentViews.add(contentView);
                        ImageView iv_huodong = (ImageView) contentView.findViewById(R.id.iv_huodong_or_kanjia_cover);
                        TextView tv_type = (TextView) contentView.findViewById(R.id.tv_huodong_or_kanjia_type);
                        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_huodong_or_kanjia_title);
                        GlideImageUtils.loadImageCorner(mContext, listBean.getCover(), iv_huodong, 8);
                        tv_type.setVisibility(View.VISIBLE);
                        tv_type.setText("优惠活动");
                        tv_title.setText(listBean.getTitle());
                        // Here the whole card takes the tap, whereas coupon cards attach the
                        // listener to an inner layout.
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YiLuEvent.onEvent("YILU_APP_C_HUODONG_P");
                                if (listBean.getActType() == 1) { //dbweb打开活动
                                    ARouter.getInstance().build("/base/dbwebview")
                                            .withString("url", listBean.getLink_url())
                                            .withString("title", "" + listBean.getTitle())
                                            .navigation();
                                } else {
                                    ARouter.getInstance().build("/price/activity_webview_privilege_car")
                                            .withString("url", listBean.getLink_url())
                                            .withString("title", "" + listBean.getTitle())
                                            .navigation();
                                }
                            }
                        });
                    }
                }
                scrollView.setCommonContentViews(contentViews);
                // More than five activities turn on the strip's end view. Both tapping that view
                // and sliding past the end call toExerciseList; with five or fewer the end
                // behaviour is switched off so a recycled strip does not keep it.
                if (itemType.size() > 5) {
                    scrollView.setNeedScrollBottom(true);
                    scrollView.getBottomShowView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onAdapterItemClickListener) {
                                onAdapterItemClickListener.toExerciseList();
                            }
                        }
                    });

                    scrollView.setOnSlideBottomListener(new HorizontalScrollSlideView.OnSlideBottomListener() {
                        @Override
                        public void onSlideBottom() {
                            if (null != onAdapterItemClickListener) {
                                onAdapterItemClickListener.toExerciseList();
                            }
                        }
                    });
                } else {
                    scrollView.setNeedScrollBottom(false);
                }
            }
        }
    }

    /**
     * 主营品牌
     *
     * @param helper
     * @param item
     */
    private void setPinPai(BaseViewHolder helper, HomePageBean item) {
        // Builds a horizontal strip of brands from a new adapter on every bind; the title text is
        // shared with the series row.
        if (item.getT() instanceof BrandSeriesBean) {
            BrandSeriesBean bean = (BrandSeriesBean) item.getT();
            helper.setText(R.id.tv_title, "主营品牌/车系");
            RecyclerView mRecycleView = (RecyclerView) helper.getView(R.id.recycle_view);
            // Fixed size tells RecyclerView the strip's own size does not change when its contents
            // change. Turning off focus in touch mode keeps the strip from taking focus when
            // touched.
            mRecycleView.setFocusableInTouchMode(false);
            mRecycleView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRecycleView.setLayoutManager(linearLayoutManager);
            BaseAdapter myAdapter = new BaseAdapter<BrandSeriesBean.BrandBean>(mContext,
                    R.layout.home_page_item_pinpai, bean.getBrand()) {
                @Override
                protected void convert(ViewHolder holder, BrandSeriesBean.BrandBean data) {
                    TextView tv_ps_name = (TextView) holder.getView(R.id.ps_name_tv);
                    tv_ps_name.setText(AppUtils.getString(data.getName()));
                    ImageView image = (ImageView) holder.getView(R.id.car_pic_image);
                    // The logo is only requested when a pic URL exists; otherwise the image view
                    // keeps what it already holds.
                    if (!TextUtils.isEmpty(data.getPic())) {
                        GlideImageUtils.loadImageNet(mContext, data.getPic(), image);
                    }
                }
            };
            // A brand tap logs the same event as a series tap, then sends only the name in a new
            // DataBean with item type 1; the series row uses 2.
            myAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListeners<BrandSeriesBean.BrandBean>) (holder, data, position) -> {
                //品牌车系首页_主营品牌车系点击量
                YiLuEvent.onEvent("YILU_APP_C_WD_ZYCXPP_C");
                //品牌
                if (null != onAdapterItemClickListener) {
                    HomePageMajorBean.DataBean dataBean = new HomePageMajorBean.DataBean();
                    dataBean.setName(data.getName());
                    onAdapterItemClickListener.onPbPsItemClick(1, dataBean);
                }
            });
            mRecycleView.setAdapter(myAdapter);
        }
    }

    /**
     * 主营车系
     *
     * @param helper
     * @param item
     */
    private void setCheXi(BaseViewHolder helper, HomePageBean item) {
        if (item.getT() instanceof BrandSeriesBean) {
            BrandSeriesBean bean = (BrandSeriesBean) item.getT();
            helper.setText(R.id.tv_title, "主营品牌/车系");
            // The title shows here only when the bean has no brands, so the brand row's same title
            // is not repeated above the series strip.
            if ((bean.getBrand() == null || bean.getBrand().size() == 0)) {
                helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_title).setVisibility(View.GONE);
            }
            RecyclerView mRecycleView = (RecyclerView) helper.getView(R.id.recycle_view);
            mRecycleView.setFocusableInTouchMode(false);
            mRecycleView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRecycleView.setLayoutManager(linearLayoutManager);
            BaseAdapter myAdapter = new BaseAdapter<BrandSeriesBean.SeriesBean>(mContext,
                    R.layout.home_page_item_chexi, bean.getSeries()) {
                @Override
                protected void convert(ViewHolder holder, BrandSeriesBean.SeriesBean data) {
                    ((TextView) holder.getView(R.id.ps_name_tv)).setText(AppUtils.getString(data.getName()));
                    ImageView image = (ImageView) holder.getView(R.id.car_pic_image);
                    if (!TextUtils.isEmpty(data.getPic())) {
                        GlideImageUtils.loadImageNet(mContext, data.getPic(), image);
                    }
                    // The series item layout has a price view that this row hides for every entry.
                    holder.getView(R.id.price_tv).setVisibility(View.GONE);
                }
            };
            myAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListeners<BrandSeriesBean.SeriesBean>) (holder, data, position) -> {
                //品牌车系首页_主营品牌车系点击量
                YiLuEvent.onEvent("YILU_APP_C_WD_ZYCXPP_C");
                //车系品牌
                if (null != onAdapterItemClickListener) {
                    HomePageMajorBean.DataBean dataBean = new HomePageMajorBean.DataBean();
                    dataBean.setName(data.getName());
                    onAdapterItemClickListener.onPbPsItemClick(2, dataBean);
                }
            });
            mRecycleView.setAdapter(myAdapter);
        }
    }

    /**
     * 热门车型
     *
     * @param helper
     * @param item
     */
    private void setHotCars(BaseViewHolder helper, HomePageBean item) {
        if (item.getT() instanceof StoreHomeBean) {
            StoreHomeBean homeBean = (StoreHomeBean) item.getT();
            // getQuote_list() is read with no null check; its size decides whether the "more" view
            // shows and its entries fill the grid.
            List<QuoteBean> quotes = homeBean.getQuote_list();
            RecyclerView mRecycleView = (RecyclerView) helper.getView(R.id.recycler_view);
            mRecycleView.setFocusableInTouchMode(false);
            mRecycleView.setHasFixedSize(true);
            //重复绑定时不再叠加间距
            if (mRecycleView.getItemDecorationCount() == 0) {
                // The decoration is built for two columns with 12dp spacing and false for edge
                // spacing; the count check keeps rebinds from adding it twice.
                mRecycleView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 12), false));
            }

            // The "more" view's visibility depends on there being six or more quotes, and its tap
            // asks the host to show all hot cars.
            helper.setGone(R.id.tv_more, quotes.size() >= 6);
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onAdapterItemClickListener) {
                        onAdapterItemClickListener.onAllHotCar();
                    }
                }
            });

            BaseAdapter myAdapter = new BaseAdapter<QuoteBean>(mContext, R.layout.home_page_car_item_layout_new, quotes) {
                @Override
                protected void convert(ViewHolder holder, QuoteBean data) {

                    // The label view's visibility follows whether a promotion label exists, and
                    // its red gradient and white text are reapplied on every bind.
                    TextView labelTv = (TextView) holder.getView(R.id.label_tv);
                    labelTv.setText(data.getPromotion_label());
                    labelTv.setVisibility(TextUtils.isEmpty(data.getPromotion_label()) ? View.GONE : View.VISIBLE);
                    labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_label_gradient_red));
                    labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    //文字封面不显示
                    ((TextView) holder.getView(R.id.tvCoverWord)).setVisibility(View.GONE);
                    ImageView image = (ImageView) holder.getView(R.id.car_pic_image);
                    if (!TextUtils.isEmpty(data.getCover())) {
                        // Only the top corners of the cover are rounded, radius 8.
                        GlideImageUtils.loadImageCornerWithCornerType(mContext, data.getCover(), image, 8, RoundedCornersTransformation.CornerType.TOP);
                    }
                    TextView tvCarTitle = (TextView) holder.getView(R.id.ps_name_tv);
                    TextView tvReleasePrice = (TextView) holder.getView(R.id.ps_name_tv_2);
                    TextView tvCarTotal = (TextView) holder.getView(R.id.ps_name_tv_3);
                    // Type 1 shows the series plus one formatted model name; any other type shows
                    // the series plus the model count, for example "共5款车型".
                    if (data.getType() == 1) {
                        tvReleasePrice.setVisibility(View.VISIBLE);
                        tvCarTotal.setVisibility(View.GONE);
                        tvCarTitle.setText(AppUtils.getString(data.getSeries_name()));
                        tvReleasePrice.setText(AppUtils.getString(data.getModel_name_format()));
                    } else {
                        tvCarTotal.setVisibility(View.VISIBLE);
                        tvReleasePrice.setVisibility(View.GONE);
                        tvCarTitle.setText(AppUtils.getString(data.getSeries_name()));
                        tvCarTotal.setText("共" + data.getModel_count() + "款车型");
                    }

                    TextView sellPrice = (TextView) holder.getView(R.id.price_tv);
                    // Quote type 1 shows a discount and other types a price in units of 10,000.
                    // Example: reduce price 3000 gives "优惠3000元" for type 1 and "优惠3000元起"
                    // otherwise, and a price of 12.5 gives "12.5万".
                    if (data.getQuote_type() == 1) {
                        sellPrice.setText("优惠" + data.getReduce_price() + "元" + (data.getType() == 1 ? "" : "起"));
                    } else {
                        sellPrice.setText(data.getPrice() + "万");
                    }
                    // The coupon icon shows only when coupon equals 1.
                    holder.getView(R.id.imgv_coupon).setVisibility(data.getCoupon() == 1 ? View.VISIBLE : View.GONE);
                }
            };
            myAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<QuoteBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, QuoteBean item, int position) {
                    // A model tap opens its jump URL in the web activity with an empty title; it
                    // does not use the host listener.
                    YiLuWebActivity.actionStart(mContext, item.getJump_url(), "");
                }
            });
            mRecycleView.setAdapter(myAdapter);
        }
    }

    /**
     * 你的专属销售
     *
     * @param helper
     * @param item
     */
    private void setSellers(BaseViewHolder helper, HomePageBean item) {
        if (item.getT() instanceof StoreHomeBean) {
            StoreHomeBean homeBean = (StoreHomeBean) item.getT();
            // getShopSales() is read with no null check; salesNum is kept for the separator rule
            // in the item adapter.
            List<ShopSaleBean> sales = homeBean.getShopSales();
            RecyclerView mRecycleView = (RecyclerView) helper.getView(R.id.recycler_view);
            mRecycleView.setFocusableInTouchMode(false);
            mRecycleView.setHasFixedSize(true);
            int salesNum = sales.size();
            // The "more" view is hidden in this row; it still gets a listener that calls
            // clickSeller.
            helper.getView(R.id.tv_more).setVisibility(View.GONE);
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onAdapterItemClickListener) {
                        onAdapterItemClickListener.clickSeller();
                    }
                }
            });
            BaseAdapter myAdapter = new BaseAdapter<ShopSaleBean>(mContext, R.layout.home_page_seller_item_layout, sales) {
                @Override
                protected void convert(ViewHolder holder, ShopSaleBean data) {
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
                    // The avatar loads as a round image only when a URL exists.
                    if (!TextUtils.isEmpty(data.getAvatar())) {
                        GlideImageUtils.loadImageRound(mContext, data.getAvatar(), imageView);
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // The call icon passes the seller id to the host, and the event is logged
                    // whether or not a listener is set.
                    holder.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onAdapterItemClickListener) {
                                onAdapterItemClickListener.toCallSellerPhone(data.getId());
                            }
                            YiLuEvent.onEvent("YILU_APP_C_WD_SSDH_C");
                        }
                    });

                    holder.setText(R.id.name_tv, data.getName());

                    // The intro and post views are hidden when their text is empty, and the text
                    // is set either way.
                    holder.getView(R.id.tv_intro).setVisibility(TextUtils.isEmpty(data.getDescription()) ? View.GONE : View.VISIBLE);
                    holder.setText(R.id.tv_intro, data.getDescription());

                    SuperTextView onLineStv = (SuperTextView) holder.getView(R.id.online_tv);
                    onLineStv.setVisibility(!TextUtils.isEmpty(data.getPost()) ? View.VISIBLE : View.GONE);
                    onLineStv.setText(data.getPost());
                    // The post badge gets orange text on a light orange fill, parsed from hex
                    // strings.
                    onLineStv.setTextColor(ColorUtils.string2Int("#FF7F00"));
                    onLineStv.setSolid(ColorUtils.string2Int("#FFF2E6"));

                    // getItemCount() here is the inner seller adapter's. The separator under the
                    // last seller turns invisible only when there are fewer than 10 sellers.
                    // Example: with 3 sellers, position 2 hides it; with 12, every separator stays
                    // visible.
                    holder.getView(R.id.v_sepline).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 && salesNum < 10 ? View.INVISIBLE : View.VISIBLE);
                }
            };
            // The adapter is attached before its item click listener is set.
            mRecycleView.setAdapter(myAdapter);
            myAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<ShopSaleBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, ShopSaleBean item, int position) {
                }
            });
        }
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return onAdapterItemClickListener;
    }

    /**
     * Replaces the single host callback; clicks already wired read this field when they fire, so a
     * new listener takes effect without rebinding.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }
}

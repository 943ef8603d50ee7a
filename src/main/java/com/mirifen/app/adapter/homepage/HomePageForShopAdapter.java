/*
 * Binds the sections of a shop or salesperson home page inside one RecyclerView. Each HomePageBean
 * row's item type selects a layout registered in the constructor, and convert passes the holder to
 * one setX method, which reads the row payload from getT after an instanceof check. The header row
 * builds a page list for a nested BannerView, which the static BannerAdapter draws. The coupon and
 * activity row picks a single, paired or horizontal-scroll layout by list size. Most taps go to
 * the host through onAdapterItemClickListener, read at tap time, while article and banner-activity
 * taps navigate directly with ARouter and pass smid as sellerId.
 */
package com.mirifen.app.adapter.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.CarDetailBean;
import com.mirifen.app.bean.HomePageBean;
import com.mirifen.app.bean.HomePageCarBean;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.bean.HomePageForShopShopBean;
import com.mirifen.app.bean.HomePageImageBean;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.bean.HomePageMutilItemBean;
import com.mirifen.app.bean.HomePageSaleBean;
import com.mirifen.app.bean.ShopPageBannerBean;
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
import com.melrevel.mediaplaylib.utils.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Rows must carry a HomePageBean whose item type is one of the ADAPTER_ITEM constants below,
 * because BaseMultiItemQuickAdapter inflates the layout registered for that type. A row whose
 * payload is not the class its setX method expects is left as inflated or as last bound.
 * ArticleCoversAdapter, also nested here, is a separate multi-type adapter for cover items that
 * routes activity taps itself.
 */
public class HomePageForShopAdapter extends BaseMultiItemQuickAdapter<HomePageBean, BaseViewHolder> {
    /**
     * Row item types from 1000 to 1006. Some values coincide with the BannerAdapter and
     * ArticleCoversAdapter constants, but those belong to separate adapters and never mix with
     * these rows.
     */
    public static final int ADAPTER_ITEM_ARTICLE = 1002;
    public static final int ADAPTER_ITEM_ARTICLE_COVERS = 1001;
    public static final int ADAPTER_ITEM_BANNER = 1000;
    public static final int ADAPTER_ITEM_CAR = 1005;
    public static final int ADAPTER_ITEM_MAJOR_CHEXI = 1004;
    public static final int ADAPTER_ITEM_MAJOR_PINPAI = 1003;
    public static final int ADAPTER_ITEM_SELLERS = 1006;
    /**
     * Read by the constructor to pick the banner layout and by setShopBanner to choose which
     * header fields to fill, so it must stay the same for the adapter's whole life.
     */
    private int fromType;//0个人、1商家
    /**
     * Passed as the sellerId extra by the activity, haggle and hangqing routes in setArticle and
     * in the banner click handler; the information route receives no sellerId.
     */
    private String smid;
    /**
     * Stored from the constructor; setBanner declares a local of the same name taken from the shop
     * bean, which shadows this field inside that method.
     */
    private String uid;

    /**
     * Registers one layout per row type, which has to happen before any holder is created because
     * the base adapter looks up layouts by type. Only the banner layout varies: fromType 0 gets
     * the personal layout and any other value gets the shop layout. The pinpai and chexi types
     * share one row layout and differ only in the nested item layout chosen later in setPinPai and
     * setCheXi.
     */
    public HomePageForShopAdapter(List<HomePageBean> data, int fromType, String uid, String smid) {
        super(data);
        this.fromType = fromType;
        this.uid = uid;
        this.smid = smid;
        if (fromType == 0) {
            addItemType(ADAPTER_ITEM_BANNER, R.layout.fragment_home_page_header_banner_personal);
        } else {
            addItemType(ADAPTER_ITEM_BANNER, R.layout.fragment_home_page_header_banner);
        }

        addItemType(ADAPTER_ITEM_ARTICLE_COVERS, R.layout.fragment_home_page_article_cover);
        addItemType(ADAPTER_ITEM_ARTICLE, R.layout.fragment_home_page_article);
        addItemType(ADAPTER_ITEM_MAJOR_PINPAI, R.layout.fragment_home_page_pinpai_or_chexi);
        addItemType(ADAPTER_ITEM_MAJOR_CHEXI, R.layout.fragment_home_page_pinpai_or_chexi);
        addItemType(ADAPTER_ITEM_CAR, R.layout.fragment_home_page_car);
        addItemType(ADAPTER_ITEM_SELLERS, R.layout.fragment_home_page_seller);


    }

    /**
     * Runs for every row bound and dispatches on the holder's view type, which the base adapter
     * takes from the row's item type. An unknown type falls to default and leaves the row as
     * inflated, so a new row type needs both an addItemType call and a case here.
     */
    @Override
    protected void convert(final BaseViewHolder holder, HomePageBean item) {
        switch (holder.getItemViewType()) {
            case ADAPTER_ITEM_BANNER:
                //顶部banner
                setShopBanner(holder, item);
                break;
            case ADAPTER_ITEM_ARTICLE_COVERS:
                //活动、优惠券
                setArticleCovers(holder, item);
                break;
            case ADAPTER_ITEM_MAJOR_PINPAI:
                //主营品牌
                setPinPai(holder, item);
                break;
            case ADAPTER_ITEM_MAJOR_CHEXI:
                //主营车系
                setCheXi(holder, item);
                break;
            case ADAPTER_ITEM_CAR:
                //热销车型
                setHotCars(holder, item);
                break;
            case ADAPTER_ITEM_SELLERS:
                //我的销售
                setSellers(holder, item);
                break;
            case ADAPTER_ITEM_ARTICLE:
                //活动
                setArticle(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the single-activity row from the HomePageForShopBean article. When count is exactly 1,
     * a tap opens that activity directly by its acid code. For any other count, a tap asks the
     * host for the full activity list through toExerciseList.
     */
    private void setArticle(BaseViewHolder holder, HomePageBean homePageBean) {
        if (homePageBean.getT() instanceof HomePageForShopBean) {
            final HomePageForShopBean homePageForShopBean = (HomePageForShopBean) homePageBean.getT();
            final HomePageForShopShopBean.ArticleBean articleBean = homePageForShopBean.getArticle();

            holder.setText(R.id.tv_title, articleBean.getTitle());
            final int count = articleBean.getCount();

            // BaseViewHolder.setGone shows the view when the flag is true and hides it otherwise.
            // tv_more therefore appears only for two or more activities. A count of 0 also hides
            // it, yet a tap on such a row still takes the list branch, because only count 1 takes
            // the direct route.
            holder.setGone(R.id.tv_more, count > 1 ? true : false);

            // throttleFirst lets the first click through and drops any further clicks within the
            // next 1000 ms, so a double tap opens one screen. Subscribing sets the view's click
            // listener, and each bind subscribes again with the values captured for that bind.
            RxView.clicks(holder.getView(R.id.layout_article))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // count and articleBean are final captures from the bind, so a tap
                            // always acts on the data of the most recent bind of this holder.
                            if (count == 1) {
                                //单个活动
                                String acid = articleBean.getAcid();
                                // A String switch compares by equals. The acid codes route as
                                // follows: 14 goes to the native activity page with type 1, 3 to
                                // the information page with type 2, 86 to the haggle page with
                                // type 3, and 87 to the hangqing page with type 0. Any other code
                                // matches no case and the tap does nothing.
                                switch (acid) {
                                    case "14":
                                        ARouter.getInstance().build("/index/activity_activity")
                                                .withString("aid", articleBean.getAid())
                                                .withString("type", "1")
                                                .withString("sellerId", smid)
                                                .navigation();
                                        break;
                                    case "3":
                                        Map<String, String> param2 = new HashMap<String, String>();
                                        param2.put("aid", articleBean.getAid());
                                        param2.put("type", "2");
                                        Bundle bundle2 = new Bundle();
                                        // getHtmlUrl receives the bundled asset page together with
                                        // the aid and type map, and its result becomes the url
                                        // extra. This route, unlike the 86 and 87 routes, puts no
                                        // sellerId in the bundle.
                                        bundle2.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", param2));
                                        ARouterUtils.navigation("/index/activity_information", bundle2);
                                        break;
                                    case "86":
                                        Map<String, String> param3 = new HashMap<String, String>();
                                        param3.put("aid", articleBean.getAid());
                                        param3.put("type", "3");
                                        Bundle bundle3 = new Bundle();
                                        bundle3.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", param3));
                                        bundle3.putString("sellerId", smid);
                                        ARouterUtils.navigation("/index/activity_haggle", bundle3);
                                        break;
                                    case "87":
                                        Map<String, String> param4 = new HashMap<String, String>();
                                        Bundle bundle4 = new Bundle();
                                        param4.put("aid", articleBean.getAid());
                                        param4.put("type", "0");
                                        bundle4.putString("sellerId", smid);
                                        // The 87 route builds its url from index.html rather than
                                        // haggleorNews.html and also carries sellerId, matching
                                        // the hangqing branch of
                                        // ArticleCoversAdapter.toArticleDetail.
                                        bundle4.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", param4));
                                        ARouterUtils.navigation("/index/activity_hangqing", bundle4);
                                        break;
                                }
                            } else {
                                //查看更多
                                if (onAdapterItemClickListener != null) {
                                    onAdapterItemClickListener.toExerciseList();
                                }
                            }
                        }
                    });
        }
    }

    //顶部banner
    private void setShopBanner(final BaseViewHolder holder, HomePageBean homePageBean) {
        // Fills the header row. The shop bean is dereferenced by both branches for the address,
        // distance, location tap and banner, so it must be non-null whatever fromType is. The sale
        // bean is read only in the salesperson branch and may be null there. weixinStr is assigned
        // in each branch and then captured for the WeChat tap.
        if (homePageBean.getT() instanceof HomePageForShopBean) {
            final HomePageForShopBean homePageForShopBean = (HomePageForShopBean) homePageBean.getT();
            final HomePageForShopShopBean homePageForShopShopBean = homePageForShopBean.getShop();
            final HomePageForShopBean.SaasTopShopsBean saasTopShopsBean = homePageForShopBean.getSaasTopShops();
            HomePageSaleBean hr = homePageForShopBean.getSale();
            String weixinStr;
            // fromType 1 fills the shop header. Any other value, including 0 for the personal
            // layout chosen in the constructor, fills the salesperson header instead.
            if (fromType == 1) {//商家的主页

                // In this branch the title comes from the shop bean. The salesperson branch fills
                // the same view id with the company name taken from the sale bean.
                holder.setText(R.id.shop_title_tv, homePageForShopShopBean.getTitle());
                //商家状态,图片分别有北斗官微\4S认证\已认证~
                ImageView iview = holder.getView(R.id.tag_iv);

                // Badge priority: isBeiDou 1 wins over tag 3, and every other shop gets the
                // default badge. A BeiDou shop that also has tag 3 therefore shows only the BeiDou
                // image. Every path sets an image, so a recycled view never keeps an old badge.
                if (homePageForShopShopBean.getIsBeiDou() == 1) {
                    iview.setImageResource(R.drawable.shop_tag_beidou_teyue_hezuo);
                } else if (homePageForShopShopBean.getTag() == 3) {
                    iview.setImageResource(R.drawable.shop_tag_4s);
                } else {
                    iview.setImageResource(R.drawable.shop_tag_yingye_zige);
                }

                //微信号码 & 电话号码
                weixinStr = homePageForShopShopBean.getWeixin();
                // The WeChat icon is visible only for a non-empty number, which means the copy
                // callback below can only be triggered when there is something to copy.
                holder.setGone(R.id.wechat_iv, TextUtils.isEmpty(weixinStr) ? false : true);

                //地区or国别标签：type :0不显示 2：地区 其他：国别
                final View tagLayout = holder.getView(R.id.saas_top_shops_tag_layout);
                final AppCompatTextView tagTv = holder.getView(R.id.saas_top_shops_tag_tv);

                // The tag appears only when the bean exists, its type is non-zero and its text is
                // non-empty. Type 2 gets the region colour, background and icon, and any other
                // non-zero type gets the country style. Both styles set colour, background and
                // icon, so switching between them on rebind leaves nothing behind.
                if (saasTopShopsBean != null && saasTopShopsBean.getType() != 0 && !TextUtils.isEmpty(saasTopShopsBean.getText())) {
                    tagLayout.setVisibility(View.VISIBLE);
                    tagTv.setText(saasTopShopsBean.getText());
                    if (saasTopShopsBean.getType() == 2) {
                        //地区标签
                        tagTv.setTextColor(Color.parseColor("#FFF4F0"));
                        tagTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_shop_region_bg_round4));
                        tagTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yilu_shop_region_icon, 0, 0, 0);
                    } else {
                        //国别
                        tagTv.setTextColor(Color.parseColor("#FFDABB"));
                        tagTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_shop_country_bg_round4));
                        tagTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yilu_shop_country_icon, 0, 0, 0);
                    }
                } else {
                    // Hidden explicitly so that a holder which showed the tag in an earlier bind
                    // does not keep showing it.
                    tagLayout.setVisibility(View.GONE);
                }


            } else {
                //销售团队

                if (hr == null || TextUtils.isEmpty( hr.getAvatar() )) {
                    // A missing sale bean or an empty avatar URL falls back to the bundled
                    // placeholder, so the avatar slot is always given an image on each bind.
                    GlideImageUtils.loadImageRound(mContext, R.drawable.icon_place_sale, (ImageView) holder.getView(R.id.seller_avatar_iv));
                } else {
                    GlideImageUtils.loadImageRound(mContext, hr.getAvatar(), (ImageView) holder.getView(R.id.seller_avatar_iv));
                }
                // The name, post, company and introduction are written only when a sale bean
                // exists. With a null bean these views keep whatever the layout or an earlier bind
                // put there.
                if (hr != null) {
                    holder.setText(R.id.seller_name_tv, hr.getAlias());
                    holder.setText(R.id.seller_title_tv, hr.getPost());
                    holder.setText(R.id.shop_title_tv, hr.getConame());
                    // The introduction line is shown only when its text is non-empty; the text is
                    // still set either way.
                    holder.setGone(R.id.seller_introduction_tv, TextUtils.isEmpty(hr.getIntroduction()) ? false : true);
                    holder.setText(R.id.seller_introduction_tv, hr.getIntroduction());
                    //副标题   -- 商家名称  如果为北斗商家加北斗认证标
                    TextView shopTitle = holder.getView(R.id.shop_title_tv);
                    // The else branch clears all compound drawables, because a TextView keeps a
                    // drawable set in an earlier bind until it is replaced.
                    if (hr.getIsBeiDou() == 1) {
                        shopTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_tag_beidou_small_icon, 0, 0, 0);
                    } else {
                        shopTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }

                //微信号码 & 电话号码
                weixinStr = hr == null ? null : hr.getWeixin();
                // A null sale bean leaves weixinStr null, which TextUtils.isEmpty treats as empty,
                // so the icon is hidden.
                holder.setGone(R.id.wechat_iv, TextUtils.isEmpty(weixinStr) ? false : true);
            }
            //电话
            RxView.clicks(holder.getView(R.id.phone_iv))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // No number is passed; the host decides which phone to call for the
                            // page it is showing.
                            if (onAdapterItemClickListener != null) {
                                onAdapterItemClickListener.toCallShopPhone();
                            }
                        }
                    });

            // Copied into a final local because the anonymous Action1 can only capture effectively
            // final variables, and weixinStr is assigned in two places above.
            final String finalWeixinStr = weixinStr;
            RxView.clicks(holder.getView(R.id.wechat_iv))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (onAdapterItemClickListener != null) {
                                onAdapterItemClickListener.toCopyWechat(finalWeixinStr);
                            }
                        }
                    });


            // From here on the code runs for both header kinds and always reads the shop bean,
            // never the sale bean.
            holder.setText(R.id.address_tv, homePageForShopShopBean.getAddress());

            // The distance label is hidden when the distance is empty. When shown, a distance of
            // 3.5 reads as 距您3.5公里. The text is still set while the label is hidden.
            holder.setGone(R.id.distance_tv, TextUtils.isEmpty(homePageForShopShopBean.getDistance()) ? false : true);
            holder.setText(R.id.distance_tv, "距您" + homePageForShopShopBean.getDistance() + "公里");

            RxView.clicks(holder.getView(R.id.layout_address))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Read at tap time from the bean captured at bind. u_location is
                            // preferred and location is the fallback; when both are empty the tap
                            // does nothing.
                            String location = TextUtils.isEmpty(homePageForShopShopBean.getU_location()) ? homePageForShopShopBean.getLocation() : homePageForShopShopBean.getU_location();
                            if (!TextUtils.isEmpty(location)) {
                                // Tag 3 shops show their full title on the map screen, and all
                                // other shops show their short name.
                                String title = homePageForShopShopBean.getTag() == 3 ? homePageForShopShopBean.getTitle() : homePageForShopShopBean.getShort_name();
                                ARouter.getInstance().build("/index/location")
                                        .withString("shopName", title)
                                        .withString("address", homePageForShopShopBean.getAddress())
                                        .withString("location", location)
                                        .navigation();

                            }
                        }
                    });

            //banner  门头照+宣传照  --》 活动+贴吧+门头照+宣传照
            setBanner(holder, homePageForShopShopBean);
        }
    }

    /**
     * banner
     * 门头照和宣传照
     * 活动
     * 贴吧
     */
    private void setBanner(final BaseViewHolder helper, HomePageForShopShopBean hr) {
        // Rebuilt on every bind and final because the click listener below indexes into it by page
        // position. It is the same list handed to update, so positions line up.
        final List<ShopPageBannerBean> bannerData;

        // This local shadows the adapter's uid field, so the photo pages opened below receive the
        // shop bean's own uid.
        final String uid = hr.getUid();
        bannerData = new ArrayList<>();
        String avatar;

        // shopPhotos and its three lists are dereferenced without checks, so the bean must provide
        // them, even as empty lists.
        HomePageForShopShopBean.ShopPhotosBean shopPhotos = hr.getShopPhotos();
        avatar = shopPhotos.getCovers();

        // The fallback cover is used only by the single default page, built when all three photo
        // lists are empty.
        if (TextUtils.isEmpty(avatar)) {
            avatar = hr.getCovers();
        }

        List<HomePageForShopShopBean.ShopPhotosBean.ActivitysBean> activitys = shopPhotos.getActivitys();
        List<HomePageForShopShopBean.ShopPhotosBean.ShopHeadBean> shopHead = shopPhotos.getShopHead();
        List<HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean> deliveryImg = shopPhotos.getDeliveryImg();
        int deliveryCount = shopPhotos.getDeliveryCount();

        // Worked example: no activities, no shop-head images and no delivery images produce one
        // DEFAULT page showing the cover string. Otherwise pages are added in this order: every
        // activity, then every shop-head image, then at most one delivery page.
        if (activitys.size() == 0 && shopHead.size() == 0 && deliveryImg.size() == 0) {
            ShopPageBannerBean<String> bannerBean = new ShopPageBannerBean<>();
            bannerBean.setItemType(BannerAdapter.ADAPTER_ITEM_DEFAULT);
            bannerBean.setT(avatar);
            bannerData.add(bannerBean);

        } else {
            //活动
            for (int i = 0; i < activitys.size(); i++) {
                // Each activity becomes its own single-image page of type ONE.
                ShopPageBannerBean<HomePageForShopShopBean.ShopPhotosBean.ActivitysBean> bannerBean = new ShopPageBannerBean<>();
                bannerBean.setItemType(BannerAdapter.ADAPTER_ITEM_ONE);
                bannerBean.setT(activitys.get(i));
                bannerData.add(bannerBean);
            }

            //贴吧背景图
            for (int i = 0; i < shopHead.size(); i++) {
                // Shop-head images also use type ONE, so the click handler tells them apart from
                // activities by the payload class rather than by item type.
                ShopPageBannerBean<HomePageForShopShopBean.ShopPhotosBean.ShopHeadBean> bannerBean = new ShopPageBannerBean<>();
                bannerBean.setItemType(BannerAdapter.ADAPTER_ITEM_ONE);
                bannerBean.setT(shopHead.get(i));
                bannerData.add(bannerBean);
            }


            //门头照只有一张
            if (deliveryImg.size() == 1 && deliveryCount == 1) {
                ShopPageBannerBean<HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean> bannerBean = new ShopPageBannerBean<>();
                bannerBean.setItemType(BannerAdapter.ADAPTER_ITEM_ONE);
                bannerBean.setT(deliveryImg.get(0));
                bannerData.add(bannerBean);
            }
            //门头照只有两张
            if (deliveryImg.size() == 1 && deliveryCount == 2) {
                ShopPageBannerBean<HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean> bannerBean = new ShopPageBannerBean<>();
                bannerBean.setItemType(BannerAdapter.ADAPTER_ITEM_ONE_SHOW_ALL);
                bannerBean.setT(deliveryImg.get(0));
                bannerData.add(bannerBean);
            }
            //门头照三张
            if (deliveryImg.size() == 3) {
                // THRESS carries the whole shopPhotos bean rather than one image, because the
                // loader draws the first three delivery images plus the total count on one page.
                // It reads indexes 0 to 2, which the size check of 3 above guarantees.
                ShopPageBannerBean<HomePageForShopShopBean.ShopPhotosBean> bannerBean = new ShopPageBannerBean<>();
                bannerBean.setItemType(BannerAdapter.ADAPTER_ITEM_THRESS);
                bannerBean.setT(shopPhotos);
                bannerData.add(bannerBean);
            }

        }


        BannerView mBannerView = helper.getView(R.id.shop_page_banner);

        // The offscreen limit equals the page count, for example 4 for four pages, so every page
        // stays attached while another is shown.
        mBannerView.setOffscreenPageLimit(bannerData.size());
        // Pages advance every 3000 ms with a 1500 ms transition, using the default transformer and
        // a centred circle indicator.
        mBannerView.setAnimationDuration(1500);
        mBannerView.setBannerStyle(BannerView.STYLE_CIRCLE_INDICATOR);
        // A new BannerAdapter is installed on each bind. It reads every page's item type to decide
        // whether to draw one image or three.
        mBannerView.setImageLoader(new BannerAdapter(mContext));
        mBannerView.setBannerAnimation(DefaultTransformer.class);
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(BannerView.INDICATOR_CENTER);
        // Hands bannerData to the banner. Click positions reported later are used as indexes into
        // this same list.
        mBannerView.update(bannerData);

        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener closes over this bind's bannerData, so the position it receives
                // matches the list last handed to update.
                ShopPageBannerBean hpb = bannerData.get(position);

                // For ONE and ONE_SHOW_ALL pages, the payload class picks the action. Activities
                // route by acid, shop-head images open the photo page with type 1, and delivery
                // images open it with type 2. A DEFAULT page matches none of these branches, so
                // tapping the lone cover does nothing.
                if (hpb.getItemType() == BannerAdapter.ADAPTER_ITEM_ONE || hpb
                        .getItemType() == BannerAdapter.ADAPTER_ITEM_ONE_SHOW_ALL) {
                    //活动
                    if (hpb.getT() instanceof HomePageForShopShopBean.ShopPhotosBean.ActivitysBean) {
                        // The raw ShopPageBannerBean is assigned to a parameterised variable
                        // without a cast, which is safe at runtime only because of the instanceof
                        // check just above.
                        ShopPageBannerBean<HomePageForShopShopBean.ShopPhotosBean.ActivitysBean> bannerBean = hpb;
                        HomePageForShopShopBean.ShopPhotosBean.ActivitysBean activitysBean = bannerBean
                                .getT();


                        // Uses the same acid routing as setArticle: 14, 3, 86 and 87, with any
                        // other code ignored. Concatenating the aid with an empty string converts
                        // it to a String, and a null aid becomes the text null.
                        switch (activitysBean.getAcid()) {
                            case "14": {
                                String aid = activitysBean.getAid() + "";
                                String type = "1";//活动
                                ARouter.getInstance().build("/index/activity_activity")
                                        .withString("aid", aid)
                                        .withString("type", type)
                                        .withString("sellerId", smid)
                                        .navigation();
                            }
                            break;
                            case "3": {
                                //上活动
                                String aid = activitysBean.getAid() + "";
                                Map<String, String> mapp = new HashMap<>();
                                mapp.put("aid", aid);
                                mapp.put("type", "2");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", mapp));
                                ARouterUtils.navigation("/index/activity_information", bundle);
                            }
                            break;

                            case "86": {
                                //讲价
                                Map<String, String> mapParams = new HashMap<>();
                                mapParams.put("aid", activitysBean.getAid() + "");
                                mapParams.put("type", "3");
                                String url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", mapParams);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("sellerId", smid);
                                ARouterUtils.navigation("/index/activity_haggle", bundle);
                            }
                            break;

                            case "87": {
                                //情报
                                Map<String, String> mapparm = new HashMap<>();
                                Bundle bundle = new Bundle();
                                mapparm.put("aid", activitysBean.getAid() + "");
                                mapparm.put("type", "0");
                                bundle.putString("sellerId", smid);
                                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", mapparm));
                                ARouterUtils.navigation("/index/activity_hangqing", bundle);
                            }
                            break;

                        }


                    }
                    //贴吧背景图
                    if (hpb.getT() instanceof HomePageForShopShopBean.ShopPhotosBean.ShopHeadBean) {
                        ARouter.getInstance().build("/shopandgivecar/photo")
                                .withString("uid", uid)
                                .withInt("type", 1)
                                .navigation();
                    }
                    //门头照
                    if (hpb.getT() instanceof HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean) {
                        //门头照
                        ARouter.getInstance().build("/shopandgivecar/photo")
                                .withString("uid", uid)
                                .withInt("type", 2)
                                .navigation();
                    }
                }

                // A THRESS page opens the same delivery photo page as a single delivery image,
                // with type 2 and the shop uid.
                if (hpb.getItemType() == BannerAdapter.ADAPTER_ITEM_THRESS) {
                    //门头照
                    ARouter.getInstance().build("/shopandgivecar/photo")
                            .withString("uid", uid)
                            .withInt("type", 2)
                            .navigation();
                }
            }
        });
    }

    //活动、优惠券
    private void setArticleCovers(BaseViewHolder holder, HomePageBean homePageBean) {
        // Picks one of three presentations by list size. One item uses the full-width single
        // layouts, two items use the paired layout, and any other size, including zero, uses the
        // horizontal scroll view. A payload that is not a HomePageForShopBean leaves the row
        // untouched.
        if (homePageBean.getT() instanceof HomePageForShopBean) {
            View singleHuodongOrKanjiaLayout = holder.getView(R.id.layout_single_huodong_or_kanjia);
            View singleYouhuiquanLayout = holder.getView(R.id.layout_single_youhuiquan);
            View singleYouhuiquanNoneLayout = holder.getView(R.id.layout_single_youhuiquan_none);
            View doubleDataLayout = holder.getView(R.id.layout_double);
            RecyclerView recyclerView = holder.getView(R.id.article_cover_recycle_view);
            HorizontalScrollSlideView scrollSlideView = holder.getView(R.id.scroll_slide_view);
            // All six containers are hidden first so a recycled row never shows a layout from the
            // previous size case; each branch then reveals only its own.
            singleHuodongOrKanjiaLayout.setVisibility(View.GONE);
            singleYouhuiquanLayout.setVisibility(View.GONE);
            singleYouhuiquanNoneLayout.setVisibility(View.GONE);
            doubleDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            scrollSlideView.setVisibility(View.GONE);
            HomePageForShopBean.ArticleCoversBean articleCoversBean = ((HomePageForShopBean) homePageBean.getT()).getArticleCovers();
            // getArticleCovers and its list must be non-null. The list size alone chooses the
            // branch below.
            int mDataSize = articleCoversBean.getList().size();
            List<HomePageForShopBean.ArticleCoversBean.ListBean> data = articleCoversBean.getList();
            if (mDataSize == 1) {
                //单个数据  优惠券和活动
                final HomePageForShopBean.ArticleCoversBean.ListBean listBean = data.get(0);
                // Content types: 1001 is a coupon, 14, 3 and 87 are activities, and 86 is a
                // bargain. Each activity type passes its own code to toArticleDetail: 14 gives 1,
                // 3 gives 2, 87 gives 0 and 86 gives 3.
                switch (listBean.getContentType()) {
                    case 1001:
                        // A coupon with amount 0 shows the sold-out variant, whose tap only shows
                        // a toast. Any other amount shows the live coupon, whose tap asks the host
                        // for coupon detail by id.
                        if (listBean.getAmount() == 0) {
                            singleYouhuiquanNoneLayout.setVisibility(View.VISIBLE);
                            singleYouhuiquanNoneLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                                }
                            });
                            holder.setText(R.id.tv_single_youhuiquan_none_money, listBean.getMoney());
                            holder.setText(R.id.tv_single_youhuiquan_none_title, listBean.getTitle());
                        } else {
                            singleYouhuiquanLayout.setVisibility(View.VISIBLE);
                            singleYouhuiquanLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onAdapterItemClickListener != null) {
                                        onAdapterItemClickListener.toCouponDetail(listBean.getId());
                                    }
                                }
                            });
                            holder.setText(R.id.tv_single_youhuiquan_money, listBean.getMoney());
                            holder.setText(R.id.tv_single_youhuiquan_title, listBean.getTitle());
                        }
                        break;
                    case 14:
                        singleHuodongOrKanjiaLayout.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean.getUrl1(), (ImageView) holder.getView(R.id.iv_single_huodong_or_kanjia_cover), 8);
                        holder.setText(R.id.tv_single_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_single_huodong_or_kanjia_title, listBean.getTitle());
                        // The time line joins the bean's start and stop strings with a hyphen
                        // after the label, exactly as the strings arrive.
                        holder.setText(R.id.tv_single_huodong_or_kanjia_time, "活动时间：" + listBean.getStart_time() + "-" + listBean.getStop_time());
                        // setGone with true keeps the type and time labels visible. The default
                        // case below hides both, so each activity case has to make them visible
                        // again.
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_type, true);
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_time, true);
                        singleHuodongOrKanjiaLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is dereferenced here without a null check, so the
                                // host must set it before such a row can be tapped.
                                onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "1");
                            }
                        });
                        break;
                    case 3:
                        singleHuodongOrKanjiaLayout.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean.getUrl1(), (ImageView) holder.getView(R.id.iv_single_huodong_or_kanjia_cover), 8);
                        holder.setText(R.id.tv_single_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_single_huodong_or_kanjia_title, listBean.getTitle());
                        holder.setText(R.id.tv_single_huodong_or_kanjia_time, "活动时间：" + listBean.getStart_time() + "-" + listBean.getStop_time());
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_type, true);
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_time, true);
                        singleHuodongOrKanjiaLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "2");
                            }
                        });
                        break;

                    case 87:
                        //情报
                        singleHuodongOrKanjiaLayout.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean.getUrl1(), (ImageView) holder.getView(R.id.iv_single_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_type, true);
                        holder.setText(R.id.tv_single_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_single_huodong_or_kanjia_title, listBean.getTitle());
                        holder.setText(R.id.tv_single_huodong_or_kanjia_time, "活动时间：" + listBean.getStart_time() + "-" + listBean.getStop_time());
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_type, true);
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_time, true);
                        singleHuodongOrKanjiaLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "0");
                            }
                        });
                        break;
                    case 86:
                        //讲价
                        singleHuodongOrKanjiaLayout.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean.getUrl1(), (ImageView) holder.getView(R.id.iv_single_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_type, true);
                        // Bargain items label the cover 砍价 instead of 活动; otherwise they bind the
                        // same way as the activity cases.
                        holder.setText(R.id.tv_single_huodong_or_kanjia_type, "砍价");
                        holder.setText(R.id.tv_single_huodong_or_kanjia_title, listBean.getTitle());
                        holder.setText(R.id.tv_single_huodong_or_kanjia_time, "活动时间：" + listBean.getStart_time() + "-" + listBean.getStop_time());
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_type, true);
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_time, true);
                        singleHuodongOrKanjiaLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "3");
                            }
                        });
                        break;

                    // Unknown content types still show the cover and title but hide the type and
                    // time labels, and they set no new click listener.
                    default:
                        singleHuodongOrKanjiaLayout.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean.getUrl1(), (ImageView) holder.getView(R.id.iv_single_huodong_or_kanjia_cover), 8);
                        holder.setText(R.id.tv_single_huodong_or_kanjia_title, listBean.getTitle());
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_type, false);
                        holder.setGone(R.id.tv_single_huodong_or_kanjia_time, false);
                        break;
                }
            } else if (mDataSize == 2) {
                //两个数据 优惠券和活动
                doubleDataLayout.setVisibility(View.VISIBLE);
                // The first slot binds data.get(0) with the same type-to-code mapping as the
                // single case. Paired activity slots have no time line.
                final HomePageForShopBean.ArticleCoversBean.ListBean listBean1 = data.get(0);
                switch (listBean1.getContentType()) {
                    case 1001:
                        // A coupon hides the activity variant, and the amount check then decides
                        // which of the two coupon variants is visible.
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.GONE);
                        if (listBean1.getAmount() == 0) {
                            holder.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                            holder.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.VISIBLE);
                            holder.getView(R.id.layout_double_first_youhuiquan_none).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                                }
                            });
                            holder.setText(R.id.tv_double_first_youhuiquan_none_money, listBean1.getMoney());
                            holder.setText(R.id.tv_double_first_youhuiquan_none_title, listBean1.getTitle());
                        } else {
                            holder.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                            holder.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.VISIBLE);
                            holder.getView(R.id.layout_double_first_youhuiquan).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onAdapterItemClickListener != null) {
                                        onAdapterItemClickListener.toCouponDetail(listBean1.getId());
                                    }
                                }
                            });
                            holder.setText(R.id.tv_double_first_youhuiquan_money, listBean1.getMoney());
                            holder.setText(R.id.tv_double_first_youhuiquan_title, listBean1.getTitle());
                        }
                        break;
                    case 14:
                        holder.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean1.getUrl1(), (ImageView) holder.getView(R.id.iv_double_first_huodong_or_kanjia_cover), 8);
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_title, listBean1.getTitle());
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean1.getAid(), "1");
                            }
                        });
                        break;
                    case 3:
                        holder.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean1.getUrl1(), (ImageView) holder.getView(R.id.iv_double_first_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_first_huodong_or_kanjia_type, true);
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_title, listBean1.getTitle());
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean1.getAid(), "2");
                            }
                        });
                        break;

                    case 87:
                        //情报
                        holder.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean1.getUrl1(), (ImageView) holder.getView(R.id.iv_double_first_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_first_huodong_or_kanjia_type, true);
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_title, listBean1.getTitle());
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean1.getAid(), "0");
                            }
                        });
                        break;

                    case 86:
                        //砍价
                        holder.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean1.getUrl1(), (ImageView) holder.getView(R.id.iv_double_first_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_first_huodong_or_kanjia_type, true);
                        // As in the single case, bargain items are labelled 砍价 and route with code
                        // 3.
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_type, "砍价");
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_title, listBean1.getTitle());
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean1.getAid(), "3");
                            }
                        });
                        break;

                    default:
                        holder.getView(R.id.layout_double_first_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_first_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean1.getUrl1(), (ImageView) holder.getView(R.id.iv_double_first_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_first_huodong_or_kanjia_type, false);
                        holder.setText(R.id.tv_double_first_huodong_or_kanjia_title, listBean1.getTitle());
                        break;
                }
                // The second slot repeats the first slot's logic for data.get(1), using the
                // second-slot view ids.
                final HomePageForShopBean.ArticleCoversBean.ListBean listBean2 = data.get(1);
                switch (listBean2.getContentType()) {
                    case 1001:
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.GONE);
                        if (listBean2.getAmount() == 0) {
                            holder.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                            holder.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.VISIBLE);
                            holder.getView(R.id.layout_double_second_youhuiquan_none).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                                }
                            });
                            holder.setText(R.id.tv_double_second_youhuiquan_none_money, listBean2.getMoney());
                            holder.setText(R.id.tv_double_second_youhuiquan_none_title, listBean2.getTitle());
                        } else {
                            holder.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                            holder.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.VISIBLE);
                            holder.getView(R.id.layout_double_second_youhuiquan).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onAdapterItemClickListener != null) {
                                        onAdapterItemClickListener.toCouponDetail(listBean2.getId());
                                    }
                                }
                            });
                            holder.setText(R.id.tv_double_second_youhuiquan_money, listBean2.getMoney());
                            holder.setText(R.id.tv_double_second_youhuiquan_title, listBean2.getTitle());
                        }
                        break;
                    case 14:
                        holder.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean2.getUrl1(), (ImageView) holder.getView(R.id.iv_double_second_huodong_or_kanjia_cover), 8);
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_title, listBean2.getTitle());
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean2.getAid(), "1");
                            }
                        });
                        break;
                    case 3:
                        holder.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean2.getUrl1(), (ImageView) holder.getView(R.id.iv_double_second_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_second_huodong_or_kanjia_type, true);
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_title, listBean2.getTitle());
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean2.getAid(), "2");
                            }
                        });
                        break;

                    case 87:
                        //情报
                        holder.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean2.getUrl1(), (ImageView) holder.getView(R.id.iv_double_second_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_second_huodong_or_kanjia_type, true);
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_type, "活动");
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_title, listBean2.getTitle());
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean2.getAid(), "0");
                            }
                        });
                        break;

                    case 86:
                        //砍价
                        holder.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean2.getUrl1(), (ImageView) holder.getView(R.id.iv_double_second_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_second_huodong_or_kanjia_type, true);
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_type, "砍价");
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_title, listBean2.getTitle());
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAdapterItemClickListener.toArticleDetail(listBean2.getAid(), "3");
                            }
                        });
                        break;

                    default:
                        holder.getView(R.id.layout_double_second_youhuiquan_none).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_youhuiquan).setVisibility(View.GONE);
                        holder.getView(R.id.layout_double_second_huodong_or_kanjia).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageCorner(mContext, listBean2.getUrl1(), (ImageView) holder.getView(R.id.iv_double_second_huodong_or_kanjia_cover), 8);
                        holder.setGone(R.id.tv_double_second_huodong_or_kanjia_type, false);
                        holder.setText(R.id.tv_double_second_huodong_or_kanjia_title, listBean2.getTitle());
                        break;
                }
            } else {
                // 其余数量的数据横向滚动
                scrollSlideView.setVisibility(View.VISIBLE);
                // For any other size, fresh item views are built on every bind in list order and
                // then handed over together after the loop, so a rebind replaces the previous set.
                final List<View> views = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    final HomePageForShopBean.ArticleCoversBean.ListBean listBean = data.get(i);
                    HomePageMutilItemBean<HomePageForShopBean.ArticleCoversBean.ListBean> homePageMutilItemBean = new HomePageMutilItemBean<>();

                    switch (listBean.getContentType()) {
                        // Coupons choose the sold-out or live layout by amount, just as above.
                        // Every other content type, whatever its code, uses the activity layout.
                        case 1001:
                            if (listBean.getAmount() == 0) {
                                homePageMutilItemBean.setItemType(ArticleCoversAdapter.ADAPTER_ITEM_YOUHUIQUAN_NONE);
                                // With attachToRoot false, scrollSlideView only supplies layout
                                // parameters, and this code attaches nothing itself.
                                View curentView = mLayoutInflater.inflate(R.layout.article_cover_item_youhuiquan_none_layout, scrollSlideView, false);
                                views.add(curentView);
                                TextView tvYouhuiquanNoneMoney = curentView.findViewById(R.id.tv_youhuiquan_none_money);
                                TextView tvYouhuiquanNoneTitle = curentView.findViewById(R.id.tv_youhuiquan_none_title);
                                View layoutYouhuiquanNone = curentView.findViewById(R.id.layout_youhuiquan_none);
                                tvYouhuiquanNoneMoney.setText(listBean.getMoney());
                                tvYouhuiquanNoneTitle.setText(listBean.getTitle());
                                layoutYouhuiquanNone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                                    }
                                });
                            } else {
                                homePageMutilItemBean.setItemType(ArticleCoversAdapter.ADAPTER_ITEM_YOUHUIQUAN);
                                View curentView = mLayoutInflater.inflate(R.layout.article_cover_item_youhuiquan_layout, scrollSlideView, false);
                                views.add(curentView);
                                TextView tvYouhuiquanMoney = curentView.findViewById(R.id.tv_youhuiquan_money);
                                TextView tvYouhuiquanTitle = curentView.findViewById(R.id.tv_youhuiquan_title);
                                View layoutYouhuiquan = curentView.findViewById(R.id.layout_youhuiquan);
                                tvYouhuiquanMoney.setText(listBean.getMoney());
                                tvYouhuiquanTitle.setText(listBean.getTitle());
                                layoutYouhuiquan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onAdapterItemClickListener != null) {
                                            onAdapterItemClickListener.toCouponDetail(listBean.getId());
                                        }
                                    }
                                });
                            }
                            break;
                        default:
                            homePageMutilItemBean.setItemType(ArticleCoversAdapter.ADAPTER_ITEM_HUODONG_OR_KANJIA);
                            View curentView = mLayoutInflater.inflate(R.layout.article_cover_item_huodong_or_kanjia_layout, scrollSlideView, false);
                            views.add(curentView);
                            ImageView ivCurrentCover = curentView.findViewById(R.id.iv_huodong_or_kanjia_cover);
                            TextView tvTypeCover = curentView.findViewById(R.id.tv_huodong_or_kanjia_type);
                            TextView tvTitle = curentView.findViewById(R.id.tv_huodong_or_kanjia_title);
                            GlideImageUtils.loadImageCorner(mContext, listBean.getUrl1(), ivCurrentCover, 8);

                            // The type label reads 活动 for 14, 3 and 87 and 砍价 for 86, and is
                            // hidden for any other code.
                            switch (listBean.getContentType()) {
                                case 14:
                                    tvTypeCover.setVisibility(View.VISIBLE);
                                    tvTypeCover.setText("活动");
                                    break;
                                case 3:
                                    tvTypeCover.setVisibility(View.VISIBLE);
                                    tvTypeCover.setText("活动");
                                    break;
                                case 87:
                                    tvTypeCover.setVisibility(View.VISIBLE);
                                    tvTypeCover.setText("活动");
                                    break;
                                case 86:
                                    tvTypeCover.setVisibility(View.VISIBLE);
                                    tvTypeCover.setText("砍价");
                                    break;

                                default:
                                    tvTypeCover.setVisibility(View.GONE);
                                    break;
                            }
                            tvTitle.setText(listBean.getTitle());
                            curentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the same code mapping as the single and paired layouts.
                                    // An unknown content type does nothing on tap.
                                    if (listBean.getContentType() == 14) {
                                        onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "1");
                                    }else  if(listBean.getContentType() ==86){
                                        onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "3");
                                    }else  if(listBean.getContentType() ==3){
                                        onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "2");
                                    }else  if(listBean.getContentType() ==87){
                                        onAdapterItemClickListener.toArticleDetail(listBean.getAid(), "0");
                                    }
                                }
                            });
                            break;
                    }
                }
                // Passes every built view to the scroll view in list order.
                scrollSlideView.setCommonContentViews(views);

                // The total, not the list size, decides whether the trailing more action exists.
                // For example, five listed items with a total of 8 enable it, while a total of 5
                // disables it. Tapping the bottom view and sliding past the end both call
                // toExerciseList.
                if (articleCoversBean.getTotal() > 5) {
                    scrollSlideView.setNeedScrollBottom(true);
                    scrollSlideView.getBottomShowView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onAdapterItemClickListener != null) {
                                onAdapterItemClickListener.toExerciseList();
                            }
                        }
                    });
                    scrollSlideView.setOnSlideBottomListener(new HorizontalScrollSlideView.OnSlideBottomListener() {
                        @Override
                        public void onSlideBottom() {
                            if (onAdapterItemClickListener != null) {
                                onAdapterItemClickListener.toExerciseList();
                            }
                        }
                    });
                } else {
                    scrollSlideView.setNeedScrollBottom(false);
                }
            }
        }
    }

    //主营品牌
    private void setPinPai(BaseViewHolder helper, HomePageBean item) {
        // Fills the main-brand row with a horizontal list. A new layout manager and adapter are
        // created on every bind, so the nested list always reflects the current bean.
        if (item.getT() instanceof HomePageMajorBean) {
            final HomePageMajorBean homePageMajorBean = (HomePageMajorBean) item.getT();
            helper.setText(R.id.tv_title, "主营品牌");
            RecyclerView pinpai_recyclerView = helper.getView(R.id.recycle_view);
            // Turning off focus in touch mode and declaring a fixed size mean the nested list
            // neither takes focus on touch nor resizes itself when its items change.
            pinpai_recyclerView.setFocusableInTouchMode(false);
            pinpai_recyclerView.setHasFixedSize(true);
            // 创建布局管理
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            pinpai_recyclerView.setLayoutManager(linearLayoutManager);
            BaseAdapter<HomePageMajorBean.DataBean> pinpai_adapter = new BaseAdapter<HomePageMajorBean.DataBean>(mContext, R.layout.home_page_item_pinpai, homePageMajorBean.getData()) {
                @Override
                protected void convert(ViewHolder holder, HomePageMajorBean.DataBean data) {
                    ((TextView) holder.getView(R.id.ps_name_tv)).setText(AppUtils.getString(data.getName()));
                    ImageView imageView = (ImageView) holder.getView(R.id.car_pic_image);
                    // The image is requested only for a non-empty URL; with an empty one the
                    // ImageView keeps its current content.
                    if (!TextUtils.isEmpty(data.getImg())) {
                        GlideImageUtils.loadImageNet(mContext, data.getImg(), imageView);
                    }
                }
            };
            // A tap passes the major bean's type together with the tapped item, and the type is
            // the same for every item in this row. The listener field is checked when the tap
            // happens.
            pinpai_adapter.setOnItemClickListener((viewHolder, data, position) -> {
                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onPbPsItemClick(homePageMajorBean.getType(), data);
                }
            });

            // 设置适配器
            pinpai_recyclerView.setAdapter(pinpai_adapter);
        }
    }

    //主营车系
    private void setCheXi(BaseViewHolder helper, HomePageBean item) {
        // Works like setPinPai but uses the series item layout and adds a starting-price line.
        if (item.getT() instanceof HomePageMajorBean) {
            final HomePageMajorBean homePageMajorBean = (HomePageMajorBean) item.getT();
            helper.setText(R.id.tv_title, "主营车系");
            RecyclerView pinpai_recyclerView = helper.getView(R.id.recycle_view);
            pinpai_recyclerView.setFocusableInTouchMode(false);
            pinpai_recyclerView.setHasFixedSize(true);
            // 创建布局管理
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            pinpai_recyclerView.setLayoutManager(linearLayoutManager);
            BaseAdapter<HomePageMajorBean.DataBean> pinpai_adapter = new BaseAdapter<HomePageMajorBean.DataBean>(mContext, R.layout.home_page_item_chexi, homePageMajorBean.getData()) {
                @Override
                protected void convert(ViewHolder holder, HomePageMajorBean.DataBean data) {
                    ((TextView) holder.getView(R.id.ps_name_tv)).setText(AppUtils.getString(data.getName()));
                    ImageView imageView = (ImageView) holder.getView(R.id.car_pic_image);
                    if (!TextUtils.isEmpty(data.getImg())) {
                        GlideImageUtils.loadImageNet(mContext, data.getImg(), imageView);
                    }

                    // The price text is the minimum price followed by 万起; for example, 12.5
                    // becomes 12.5万起.
                    holder.setText(R.id.price_tv, data.getMin_price() + "万起");
                }
            };
            pinpai_adapter.setOnItemClickListener((viewHolder, data, position) -> {
                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onPbPsItemClick(homePageMajorBean.getType(), data);
                }
            });

            // 设置适配器
            pinpai_recyclerView.setAdapter(pinpai_adapter);
        }
    }

    //热销车型
    private void setHotCars(BaseViewHolder helper, HomePageBean item) {
        // Fills the hot-car row with a nested list over the bean's car list, and reports the more
        // label and item taps to the host.
        if (item.getT() instanceof HomePageForShopBean) {
            final HomePageForShopBean homePageForShopBean = (HomePageForShopBean) item.getT();
            List<HomePageCarBean> salecar = homePageForShopBean.getCar();
            RecyclerView gvHeadNews = helper.getView(R.id.recycler_view);
            gvHeadNews.setFocusableInTouchMode(false);
            gvHeadNews.setHasFixedSize(true);
            // 重新绑定时不重复添加间距
            if (gvHeadNews.getItemDecorationCount() == 0) {
                gvHeadNews.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 12), false));
            }
            // tv_more appears when carCount is 6 or more: a count of 6 shows it and 5 hides it.
            // carCount is read separately from the size of the car list being shown.
            helper.setGone(R.id.tv_more, homePageForShopBean.getCarCount() >= 6 ? true : false);
            // The more listener is set on every bind, even when the label is hidden.
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdapterItemClickListener != null) {
                        onAdapterItemClickListener.onAllHotCar();
                    }
                }
            });
            // Each bind creates a new adapter over the bean's car list and then attaches it,
            // replacing the previous one.
            BaseAdapter<HomePageCarBean> headNewsAdapter = new BaseAdapter<HomePageCarBean>(mContext, R.layout.home_page_car_item_layout, salecar) {
                @Override
                protected void convert(ViewHolder holder, HomePageCarBean item) {
                    TextView labelTv = holder.getView(R.id.label_tv);
                    labelTv.setText(item.getPromotionLabel());
                    // Label style 1 uses the yellow gradient with the label text colour, and style
                    // 2 uses the red gradient with white text. Any other value hides the label
                    // even when text was set.
                    if(item.getPromotionLabelStyle() == 1){
                        labelTv.setVisibility(View.VISIBLE);
                        labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_label_gradient_yellow));
                        labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.hot_sale_car_label_text));
                    }else if(item.getPromotionLabelStyle() == 2){
                        labelTv.setVisibility(View.VISIBLE);
                        labelTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_label_gradient_red));
                        labelTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        labelTv.setVisibility(View.GONE);
                    }

                    final TextView tvCoverWord=holder.getView(R.id.tvCoverWord);
                    // The cover words appear only when non-empty. Both branches set visibility, so
                    // a recycled item view never keeps old words visible.
                    if (!TextUtils.isEmpty(item.getCover_words())) {
                        tvCoverWord.setVisibility(View.VISIBLE);
                        tvCoverWord.setText(item.getCover_words());
                    }else{
                        tvCoverWord.setVisibility(View.GONE);
                    }

                    final ImageView carPicImage = holder.getView(R.id.car_pic_image);
                    if (!TextUtils.isEmpty(item.getCover())) {
                        // Only the top corners are rounded, with a radius argument of 8, and no
                        // request is made for an empty cover URL.
                        GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getCover(), carPicImage, 8, RoundedCornersTransformation.CornerType.TOP);
                    }


                    final TextView psNameTv = (TextView) holder.getView(R.id.ps_name_tv);
                    psNameTv.setText(AppUtils.getString(item.getMname()));
                    final TextView text_price = (TextView) holder.getView(R.id.price_tv);
                    // The price shows the raw value followed by 万; for example, 18.98 becomes
                    // 18.98万.
                    text_price.setText(item.getPrice() + "万");
                }
            };
            headNewsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<HomePageCarBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, HomePageCarBean item, int position) {
                    if (onAdapterItemClickListener != null) {
                        // Only the car id is passed; the host opens the car detail.
                        onAdapterItemClickListener.onItemHotCar(item.getId());
                    }
                }
            });
            gvHeadNews.setAdapter(headNewsAdapter);
        }
    }

    //我的销售
    private void setSellers(BaseViewHolder helper, HomePageBean item) {
        // Fills the seller row with a nested list. Row taps and avatar taps open the seller's
        // page, the call icon asks for a call, and the more label opens the full seller list.
        if (item.getT() instanceof HomePageForShopBean) {
            final HomePageForShopBean homePageForShopBean = (HomePageForShopBean) item.getT();
            List<HomePageForShopShopBean.SellerBean> sellers = homePageForShopBean.getSellers();
            RecyclerView gvHeadNews = helper.getView(R.id.recycler_view);
            gvHeadNews.setFocusableInTouchMode(false);
            gvHeadNews.setHasFixedSize(true);
            // Final so the item binder below can read it; it is the bean's sellerCount, not the
            // size of the sellers list.
            final int dataSize = homePageForShopBean.getSellerCount();

            // The more label is shown at 10 or more sellers, and its tap calls clickSeller.
            helper.setGone(R.id.tv_more, homePageForShopBean.getSellerCount() >= 10 ? true : false);
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdapterItemClickListener != null) {
                        onAdapterItemClickListener.clickSeller();
                    }
                }
            });
            BaseAdapter<HomePageForShopShopBean.SellerBean> sellerAdapter = new BaseAdapter<HomePageForShopShopBean.SellerBean>(mContext, R.layout.home_page_seller_item_layout, sellers) {
                @Override
                protected void convert(ViewHolder holder, final HomePageForShopShopBean.SellerBean data) {
                    final ImageView avatarIv = (ImageView) holder.getView(R.id.iv_avatar);

                    if (!TextUtils.isEmpty(data.getAvatar())) {
                        GlideImageUtils.loadImageRound(mContext, data.getAvatar(), avatarIv);
                    }

                    // Avatar taps and row taps both open the seller page with the shop uid and the
                    // seller id, while the call icon passes only the seller id to
                    // toCallSellerPhone.
                    avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onAdapterItemClickListener != null) {
                                // getShop is read at tap time and must be non-null then.
                                onAdapterItemClickListener.toSellerHomePage(homePageForShopBean.getShop().getUid(), data.getSellerid());
                            }
                        }
                    });
                    holder.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onAdapterItemClickListener != null) {
                                onAdapterItemClickListener.toCallSellerPhone(data.getSellerid());
                            }
                        }
                    });
                    holder.setText(R.id.name_tv, data.getName());


                    TextView intro = holder.getView(R.id.tv_intro);
                    // The introduction is hidden when empty; its text is set in both cases.
                    intro.setVisibility(TextUtils.isEmpty(data.getIntroduction()) ? View.GONE : View.VISIBLE);
                    holder.setText(R.id.tv_intro, data.getIntroduction());
                    // The online badge is hidden when online is 0 and shown for any other value.
                    holder.getView(R.id.online_tv).setVisibility(data.getOnline() == 0 ? View.GONE : View.VISIBLE);
                    // getItemCount resolves to the nested seller adapter, because the anonymous
                    // class inherits it. Example: with 3 sellers and a sellerCount of 3, the last
                    // row at position 2 hides its separator. With a sellerCount of 10, the more
                    // label follows the list, so the separator stays visible. INVISIBLE keeps the
                    // line's space in the layout.
                    holder.getView(R.id.v_sepline).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 && dataSize < 10 ? View.INVISIBLE : View.VISIBLE);

                }
            };
            gvHeadNews.setAdapter(sellerAdapter);
            sellerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<HomePageForShopShopBean.SellerBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, HomePageForShopShopBean.SellerBean item, int position) {
                    if (onAdapterItemClickListener != null) {
                        onAdapterItemClickListener.toSellerHomePage(homePageForShopBean.getShop().getUid(), item.getSellerid());
                    }
                }
            });

        }
    }

    /**
     * Draws each banner page for BannerView. createImageView inflates one page layout with three
     * image slots and a see-all label, and displayImage chooses one or three slots from the page's
     * item type. These type constants must match the ones setBanner assigns.
     */
    public static class BannerAdapter implements ImageLoaderInterface {
        public static final int ADAPTER_ITEM_DEFAULT = 1000;//仅展示封面
        public static final int ADAPTER_ITEM_ONE = 1001;//单张图
        public static final int ADAPTER_ITEM_ONE_SHOW_ALL = 1002;//门头照,两张
        public static final int ADAPTER_ITEM_THRESS = 1003;//门头照,三张以上
        LayoutInflater mLayoutInflater;
        private Context mContext;

        public BannerAdapter(Context context) {
            this.mContext = context;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View createImageView(Context context) {

            // Inflated with no parent, so the root of the item layout receives no layout
            // parameters from its XML at this point.
            return mLayoutInflater.inflate(R.layout.shop_home_page_banner_item_layout, null);
        }

        @Override
        public void displayImage(Context context, Object path, View imgView) {

            final ImageView iv1 = imgView.findViewById(R.id.iv_1);
            final ImageView iv2 = imgView.findViewById(R.id.iv_2);
            final ImageView iv3 = imgView.findViewById(R.id.iv_3);
            final TextView tvAll = imgView.findViewById(R.id.tv_all);
            // Any path that is not a ShopPageBannerBean is ignored, and the page stays as
            // inflated.
            if (path instanceof ShopPageBannerBean) {
                ShopPageBannerBean bannerBean = (ShopPageBannerBean) path;
                int itemType = bannerBean.getItemType();
                switch (itemType) {
                    // DEFAULT shows one slot loaded from the cover URL string. A payload that is
                    // not a String leaves that slot without a new image.
                    case ADAPTER_ITEM_DEFAULT:
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.GONE);
                        iv3.setVisibility(View.GONE);
                        tvAll.setVisibility(View.GONE);
                        if (bannerBean.getT() instanceof String) {
                            String url = (String) bannerBean.getT();
                            GlideImageUtils.loadImageNet(mContext, url, iv1);
                        }
                        break;
                    case ADAPTER_ITEM_ONE:
                    case ADAPTER_ITEM_ONE_SHOW_ALL:
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.GONE);
                        iv3.setVisibility(View.GONE);
                        // ONE_SHOW_ALL is built only for a single delivery image with a count of
                        // 2, so the label text is fixed at two.
                        if (itemType == ADAPTER_ITEM_ONE) {
                            tvAll.setVisibility(View.GONE);
                        } else {
                            tvAll.setVisibility(View.VISIBLE);
                            tvAll.setText("查看全部2张");
                        }

                        // Whichever of the three payload classes the page holds, its url1 is
                        // loaded into the first slot.
                        if (bannerBean.getT() instanceof HomePageForShopShopBean.ShopPhotosBean.ActivitysBean) {
                            HomePageForShopShopBean.ShopPhotosBean.ActivitysBean deliveryImgBean = (HomePageForShopShopBean.ShopPhotosBean.ActivitysBean) bannerBean.getT();
                            GlideImageUtils.loadImageNet(mContext, deliveryImgBean.getUrl1(), iv1);
                        }
                        if (bannerBean.getT() instanceof HomePageForShopShopBean.ShopPhotosBean.ShopHeadBean) {
                            HomePageForShopShopBean.ShopPhotosBean.ShopHeadBean deliveryImgBean = (HomePageForShopShopBean.ShopPhotosBean.ShopHeadBean) bannerBean.getT();
                            GlideImageUtils.loadImageNet(mContext, deliveryImgBean.getUrl1(), iv1);
                        }
                        if (bannerBean.getT() instanceof HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean) {
                            HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean deliveryImgBean = (HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean) bannerBean.getT();
                            GlideImageUtils.loadImageNet(mContext, deliveryImgBean.getUrl1(), iv1);
                        }
                        break;
                    // THRESS and any unknown type show all three slots and the label. Only a
                    // ShopPhotosBean payload loads images, reading indexes 0 to 2, which setBanner
                    // guarantees by building THRESS only for exactly three delivery images. The
                    // label uses deliveryCount; for example, 7 gives 查看全部7张.
                    case ADAPTER_ITEM_THRESS:
                    default:
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        tvAll.setVisibility(View.VISIBLE);
                        if (bannerBean.getT() instanceof HomePageForShopShopBean.ShopPhotosBean) {
                            HomePageForShopShopBean.ShopPhotosBean shopPhotos = (HomePageForShopShopBean.ShopPhotosBean) bannerBean.getT();
                            List<HomePageForShopShopBean.ShopPhotosBean.DeliveryImgBean> deliveryImgBeans = shopPhotos.getDeliveryImg();

                            GlideImageUtils.loadImageNet(mContext, deliveryImgBeans.get(0).getUrl1(), iv1);
                            GlideImageUtils.loadImageNet(mContext, deliveryImgBeans.get(1).getUrl1(), iv2);
                            GlideImageUtils.loadImageNet(mContext, deliveryImgBeans.get(2).getUrl1(), iv3);
                            tvAll.setText("查看全部" + shopPhotos.getDeliveryCount() + "张");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Multi-type adapter for cover items that accepts either HomePageForShopBean list items or
     * CarDetailBean activities as payloads. Activity taps route directly through toArticleDetail
     * with the stored uid and smid, while coupon and show-more taps go to its own listener.
     */
    public static class ArticleCoversAdapter extends BaseMultiItemQuickAdapter<HomePageMutilItemBean, BaseViewHolder> {
        public static final int ADAPTER_ITEM_HUODONG_OR_KANJIA = 1000;//活动或砍价
        public static final int ADAPTER_ITEM_YOUHUIQUAN = 1001;//优惠券
        public static final int ADAPTER_ITEM_YOUHUIQUAN_NONE = 1002;//优惠券已抢光
        public static final int ADAPTER_ITEM_SHOW_MORE = 1003;//查看更多

        private OnArticleCoversAdapterItemClickListener mOnArticleCoversAdapterItemClickListener;
        private String uid;
        private String smid;
        public ArticleCoversAdapter(List<HomePageMutilItemBean> data,String uidStr,String smIdStr) {
            super(data);
            uid = uidStr;
            smid = smIdStr;
            // All four types are registered in the constructor, before any holder is created, so
            // each has a layout.
            addItemType(ADAPTER_ITEM_HUODONG_OR_KANJIA, R.layout.article_cover_item_huodong_or_kanjia_layout);
            addItemType(ADAPTER_ITEM_YOUHUIQUAN, R.layout.article_cover_item_youhuiquan_layout);
            addItemType(ADAPTER_ITEM_YOUHUIQUAN_NONE, R.layout.article_cover_item_youhuiquan_none_layout);
            addItemType(ADAPTER_ITEM_SHOW_MORE, R.layout.article_cover_item_show_more_layout);
        }

        @Override
        protected void convert(final BaseViewHolder holder, HomePageMutilItemBean item) {
            // The payload class decides which getters are used. List items supply url1 and aid,
            // while car activities supply cover and an id passed through String.valueOf.
            if (item.getT() instanceof HomePageForShopBean.ArticleCoversBean.ListBean) {
                final HomePageForShopBean.ArticleCoversBean.ListBean data = (HomePageForShopBean.ArticleCoversBean.ListBean) item.getT();
                // Within each payload branch the view type picks the binding. A SHOW_MORE item is
                // handled only by the last else-if, so it must carry neither payload class to get
                // its listener.
                switch (holder.getItemViewType()) {
                    case ADAPTER_ITEM_HUODONG_OR_KANJIA:
                        GlideImageUtils.loadImageCorner(mContext, data.getUrl1(), (ImageView) holder.getView(R.id.iv_huodong_or_kanjia_cover), 8);
                        final TextView tvTypeCover = holder.getView(R.id.tv_huodong_or_kanjia_type);
                        switch (data.getContentType()) {
                            case 14:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("活动");
                                break;
                            case 3:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("活动");
                                break;
                            case 87:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("活动");
                                break;
                            case 86:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("砍价");
                                break;

                            default:
                                tvTypeCover.setVisibility(View.GONE);
                                break;
                        }
                        holder.setText(R.id.tv_huodong_or_kanjia_title, data.getTitle());
                        holder.getView(R.id.layout_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the same code mapping as the outer adapter: 14 gives 1, 86
                                // gives 3, 3 gives 2 and 87 gives 0. Any other content type does
                                // nothing.
                                if (data.getContentType() == 14) {
                                    toArticleDetail(data.getAid(),"1",uid,smid);
                                }else  if(data.getContentType() ==86){
                                    toArticleDetail(data.getAid(),"3",uid,smid);
                                }else  if(data.getContentType() ==3){
                                    toArticleDetail(data.getAid(),"2",uid,smid);
                                }else  if(data.getContentType() ==87){
                                    toArticleDetail(data.getAid(),"0",uid,smid);
                                }

                            }
                        });
                        break;
                    case ADAPTER_ITEM_YOUHUIQUAN:
                        holder.setText(R.id.tv_youhuiquan_money, data.getMoney());
                        holder.setText(R.id.tv_youhuiquan_title, data.getTitle());
                        holder.getView(R.id.layout_youhuiquan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnArticleCoversAdapterItemClickListener != null) {
                                    mOnArticleCoversAdapterItemClickListener.toCouponDetail(data.getId());
                                }
                            }
                        });
                        break;
                    case ADAPTER_ITEM_YOUHUIQUAN_NONE:
                        holder.setText(R.id.tv_youhuiquan_none_money, data.getMoney());
                        holder.setText(R.id.tv_youhuiquan_none_title, data.getTitle());
                        holder.getView(R.id.layout_youhuiquan_none).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        break;
                }
            } else if (item.getT() instanceof CarDetailBean.ActivityBean) {
                final CarDetailBean.ActivityBean data = (CarDetailBean.ActivityBean) item.getT();
                switch (holder.getItemViewType()) {
                    case ADAPTER_ITEM_HUODONG_OR_KANJIA:
                        GlideImageUtils.loadImageCorner(mContext, data.getCover(), (ImageView) holder.getView(R.id.iv_huodong_or_kanjia_cover), 8);
                        final TextView tvTypeCover = holder.getView(R.id.tv_huodong_or_kanjia_type);
                        switch (data.getContentType()) {
                            case 14:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("活动");
                                break;
                            case 3:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("活动");
                                break;
                            case 87:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("活动");
                                break;
                            case 86:
                                tvTypeCover.setVisibility(View.VISIBLE);
                                tvTypeCover.setText("砍价");
                                break;

                            default:
                                tvTypeCover.setVisibility(View.GONE);
                                break;
                        }
                        holder.setText(R.id.tv_huodong_or_kanjia_title, data.getTitle());
                        holder.getView(R.id.layout_huodong_or_kanjia).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.getContentType() == 14) {
                                    toArticleDetail(String.valueOf(data.getId()),"1",uid,smid);
                                }else  if(data.getContentType() ==86){
                                    toArticleDetail(String.valueOf(data.getId()),"3",uid,smid);
                                }else  if(data.getContentType() ==3){
                                    toArticleDetail(String.valueOf(data.getId()),"2",uid,smid);
                                }else  if(data.getContentType() ==87){
                                    toArticleDetail(String.valueOf(data.getId()),"0",uid,smid);
                                }
                            }
                        });
                        break;
                    case ADAPTER_ITEM_YOUHUIQUAN:
                        holder.setText(R.id.tv_youhuiquan_money, data.getMoney());
                        holder.setText(R.id.tv_youhuiquan_title, data.getTitle());
                        holder.getView(R.id.layout_youhuiquan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnArticleCoversAdapterItemClickListener != null) {
                                    mOnArticleCoversAdapterItemClickListener.toCouponDetail(data.getId());
                                }
                            }
                        });
                        break;
                    case ADAPTER_ITEM_YOUHUIQUAN_NONE:
                        holder.setText(R.id.tv_youhuiquan_none_money, data.getMoney());
                        holder.setText(R.id.tv_youhuiquan_none_title, data.getTitle());
                        holder.getView(R.id.layout_youhuiquan_none).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        break;
                }
            } else if (holder.getItemViewType() == ADAPTER_ITEM_SHOW_MORE) {
                holder.getView(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnArticleCoversAdapterItemClickListener != null) {
                            mOnArticleCoversAdapterItemClickListener.toExerciseList();
                        }
                    }
                });
            }
        }

        public OnArticleCoversAdapterItemClickListener getOnArticleCoversAdapterItemClickListener() {
            return mOnArticleCoversAdapterItemClickListener;
        }

        /**
         * Coupon and show-more taps check this listener for null, so they do nothing while it is
         * unset. Activity taps never use it.
         */
        public void setOnArticleCoversAdapterItemClickListener(OnArticleCoversAdapterItemClickListener onArticleCoversAdapterItemClickListener) {
            mOnArticleCoversAdapterItemClickListener = onArticleCoversAdapterItemClickListener;
        }

        /**
         * Callbacks for the two kinds of tap that this adapter does not route itself.
         */
        public interface OnArticleCoversAdapterItemClickListener {
            void toCouponDetail(String id);

            void toExerciseList();
        }

        /**
         * Maps a type code to a route. Code 0 opens the hangqing page built from index.html, with
         * sellerId. Code 1 opens the native activity page with aid, type and sellerId. Code 2
         * opens the information page from haggleorNews.html, without sellerId. Code 3 opens the
         * haggle page from the same HTML, with sellerId. Any other code does nothing.
         */
        private void toArticleDetail(String aid,String type,String uid,String sellerId){
            if(type.equals("0")){
                Map<String, String> mapparm = new HashMap<>();
                mapparm.put("aid",aid);
                mapparm.put("type","0");
                Bundle bundle = new Bundle();
                bundle.putString("sellerId",sellerId);
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html",mapparm));
                ARouterUtils.navigation("/index/activity_hangqing",bundle);
            }else if (type.equals("1")){
                ARouter.getInstance().build("/index/activity_activity")
                        .withString("aid", aid)
                        .withString("type", type)
                        .withString("sellerId",sellerId)
                        .navigation();
            }else if(type.equals("2")){
                Map<String,String> mapParams = new HashMap<>();
                mapParams.put("aid",aid);
                mapParams.put("type",type);
                Bundle bundle = new Bundle();
                bundle.putString("url",HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html",mapParams));
                ARouterUtils.navigation("/index/activity_information",bundle);
            }else if(type.equals("3")){
                Map<String,String> mapParams = new HashMap<>();
                mapParams.put("aid",aid);
                mapParams.put("type",type);
                Bundle bundle = new Bundle();
                bundle.putString("url",HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html",mapParams));
                bundle.putString("sellerId",sellerId);
                ARouterUtils.navigation("/index/activity_haggle",bundle);
            }
        }
    }

    /**
     * Each click handler reads this field when the click happens, so setting or replacing it after
     * rows are bound still affects rows already on screen.
     */
    private OnAdapterItemClickListener onAdapterItemClickListener;

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return onAdapterItemClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * Host callbacks for the actions the outer adapter does not route itself. Call sites guarded
     * by a null check do nothing while no listener is set.
     */
    public interface OnAdapterItemClickListener {
        /**
         * type is the HomePageMajorBean's type, shared by every item in the brand or series row.
         */
        void onPbPsItemClick(int type, HomePageMajorBean.DataBean data);

        void onItemHotCar(String carId);

        /**
         * Called with the shop bean's uid and the tapped seller's id.
         */
        void toSellerHomePage(String uid, String smid);


        /**
         * Carries no number; the host must already know which shop is on screen.
         */
        void toCallShopPhone();

        /**
         * Receives the WeChat string captured at bind. The icon is hidden whenever that string is
         * empty or null.
         */
        void toCopyWechat(String weixin);

        void attention(int follow);

        void clickSeller();

        void onAllHotCar();

        void onItemShortVideo(String videoId);

        /**
         * type is one of the codes 0 to 3, derived from content types 87, 14, 3 and 86
         * respectively.
         */
        void toArticleDetail(String aid, String type);

        void onItemGiveCar(List<HomePageImageBean> gcimage, HomePageImageBean carImg);

        /**
         * Called by the activity row when count is not 1, and by the scroll view's trailing more
         * action when the total exceeds 5.
         */
        void toExerciseList();

        /**
         * Receives the id of a coupon with a non-zero amount; sold-out coupons only show a toast.
         */
        void toCouponDetail(String id);

        /**
         * Receives the tapped seller's id from the call icon in the seller list.
         */
        void toCallSellerPhone(String sellerId);
    }
}

/*
 * Binds a mixed feed of IndexChildBean rows into a RecyclerView by mapping each numeric item type
 * to a layout and a bind method. convert first works out and caches image sizes from the screen
 * width. It then switches on the holder's view type to one setViewType method, which reads the
 * row's ListBean, banners, hot searches, videos or live data and sets text, visibility, image
 * sizes and click handlers. The type 11 menu adapter is kept in a field and reused, and the last
 * bound banner is kept so onPause, onResume and onDestory can stop, restart and release its
 * auto-play. Taps on hot-search and car-series buttons are reported as string maps through the
 * listener passed to setmOnTuiJianItemOnClickListener.
 */
package com.mirifen.app.adapter.index;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.index.IndexChildBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.LiveingView;
import com.mirifen.app.view.banner.transformer.DefaultTransformer;
import com.mirifen.app.view.banner.view.BannerView;
import com.mirifen.app.view.recyclerview.HorizontalScrollSlideView;
import com.mirifen.app.view.snap.ScrollLinearHelper;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级界面的adapter
 */

@Deprecated
public class IndexChildNetAdapter extends BaseMultiItemQuickAdapter<IndexChildBean, BaseViewHolder> {


    /**
     * Receives the key/value maps built when a button in a type 12 row is tapped; while this is
     * null, those taps do nothing.
     */
    private OnTuiJianItemOnClickListener mOnTuiJianItemOnClickListener;

    //适配小视频的 adapter
    private IndexSonSmallVideoAdapter sonSmallVideoAdapter;
    //关注车系适配器
    private IndexSonFollowCarAdapter followCarAdapter;
    //关注视频适配器
    private IndexSonFollowVideoAdapter sonFollowVideoAdapter;
    //销量排行，速报等
    private IndexChildTopMenuAdapter sonFourBtnAdapter;

    /**
     * Banner from the most recently bound type 14 row; each bind of that type overwrites it, and
     * the lifecycle methods below act only on this one instance.
     */
    private BannerView banner;

    /**
     * Registers one layout per item type; the number that picks the layout comes from each
     * IndexChildBean, and convert dispatches on the same numbers.
     */
    public IndexChildNetAdapter(List<IndexChildBean> data) {
        super(data);
        //车系列表
        addItemType(11, R.layout.item_index_child_list_view);
        //推荐
        addItemType(12, R.layout.item_index_child_tui_jian);

        /*---------------------- 新版数据-----------------------------------*/
        //视频模块
        addItemType(13, R.layout.item_index_child_video_view);
        //banner
        addItemType(14, R.layout.item_index_child_banner_view);
        //文章 （可能没图）
        addItemType(0, R.layout.item_index_child_report_view);
        //有图文章
        addItemType(1, R.layout.item_index_child_news_view);
        //大图视频 2
        addItemType(2, R.layout.item_index_child_one_video_view);
        //有图文章 3
        addItemType(3, R.layout.item_index_child_report_view);
        //大图视频 4
        addItemType(4, R.layout.item_index_child_one_video_view);
        //直播
        addItemType(5, R.layout.item_index_child_liveing_view);

//        广告 单独的广告位
        addItemType(25, R.layout.item_index_child_ad_2);
        // Types 0 and 3 above share one report layout and types 2 and 4 share one video layout,
        // which is why convert can bind each pair with the same method.
        addItemType(26, R.layout.item_index_child_ad_3);
        addItemType(27, R.layout.item_index_child_ad_1);
        addItemType(28, R.layout.item_index_child_ad_0);
        addItemType(29, R.layout.item_index_child_ad_5);

        // Type 520 maps to a layout that setViewTypeOther leaves untouched, so such rows show the
        // layout exactly as inflated.
        addItemType(520, R.layout.item_index_child_no_view);
    }

    /**
     * Screen width in pixels, read on the first bind and then reused; it is also the base for the
     * ad image heights in types 25 and 27.
     */
    private int screenWidth;
    /**
     * Height of the wide 16:9 images used by video rows and the type 26 ad; stays 0 until convert
     * first fills it.
     */
    private int bigImageHeight169;
    /**
     * Height of each 4:3 thumbnail in article rows, computed together with imageWidth43.
     */
    private int imageHeight43;
    /**
     * Width of one of three side-by-side thumbnails: a third of the screen width left after 40dp
     * of margins and gaps.
     */
    private int imageWidth43;
    /**
     * Width of the big video image, which is the screen width minus 32dp.
     */
    private int bigImageWidth169;

    /**
     * The base adapter calls this for each bound row. Sizes are computed before the switch because
     * the bind methods read these fields and would otherwise size images to 0.
     */
    @Override
    protected void convert(final BaseViewHolder helper, IndexChildBean item) {
        // Zero means "not yet measured"; once set, the width is kept, so a later change of screen
        // width does not resize images.
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        // On a 1080px screen at density 3, dp2px(40) is 120, so the width is (1080 - 120) / 3 =
        // 320 and the height is 320 * 0.75 = 240. If the truncated height came out 0, this block
        // would simply run again on the next bind.
        if (imageHeight43 == 0) {
            imageWidth43 = ((screenWidth - SizeUtils.dp2px(40)) / 3);
            imageHeight43 = (int) (imageWidth43 * 0.75f);
            LogUtils.d("图片高度-------宽高4：3的图片----" + imageWidth43 + "----" + imageHeight43);
        }
        // On the same screen dp2px(32) is 96, so the width is 1080 - 96 = 984 and the height is
        // 984 * 0.5625 = 553.5, cut to 553 by the int cast.
        if (bigImageHeight169 == 0) {
            bigImageWidth169 = (screenWidth - SizeUtils.dp2px(32));
            bigImageHeight169 = (int) (bigImageWidth169 * 0.5625f);
            LogUtils.d("图片高度-------宽高16：9的大图视频----" + bigImageWidth169 + "----" + bigImageHeight169);
        }
        // Types with no case here get no binding; types 3 and 4 reuse the type 0 and type 2
        // binders because they share those layouts.
        switch (helper.getItemViewType()) {
//            上面的选项
            case 11:
                setViewType_11(helper, item);
                break;
//            推荐
            case 12:
                setViewType_12(helper, item);
                break;

            case 13:
//                 塞小视频
                setViewType_13(helper, item);
                break;
            case 14:
//               banner
                setViewType_14(helper, item);
                break;
            case 0:
//                文章 可能无图
                setViewType_0(helper, item);
                break;
            case 1:
//                各种分类的有图文章
                setViewType_1(helper, item);
                break;
            case 2:
//                各种分类的大图视频
                setViewType_2(helper, item);
                break;
            case 3:
//               有图文章
                setViewType_0(helper, item);
                break;
            case 4:
//                大图视频
                setViewType_2(helper, item);
                break;
            case 5:
//                直播
                setViewType_5(helper, item);
                break;

            case 520:
                setViewTypeOther(helper, item);
                break;

//            广告资源位
            case 25:
                setViewType_25(helper, item);
                break;

            case 26:
                setViewType_26(helper, item);
                break;
            case 27:
                setViewType_27(helper, item);
                break;
            case 28:
                setViewType_28(helper, item);
                break;

            case 29:
                setViewType_29(helper, item);
                break;

        }
    }

    /**
     * 上面的 二级界面的选项
     */
    private void setViewType_11(BaseViewHolder helper, IndexChildBean item) {
        // Binds the top menu row (type 11) into a nested grid whose span count equals the number
        // of menu entries, so all entries sit in one row of equal columns.
        RecyclerView mRcvData = helper.getView(R.id.recycler_view);

        // Nested scrolling is turned off so the inner list does not take scroll gestures from the
        // outer feed.
        mRcvData.setNestedScrollingEnabled(false);
        final List<IndexIndexBean.TopmenuBean> topmenu = item.getTopmenu();
        // With a null or empty menu nothing is set on the recycler, so it keeps whatever it showed
        // before.
        if (topmenu != null && topmenu.size() > 0) {

            // For example, four topmenu entries give four spans, so each entry takes a quarter of
            // the row width.
            GridLayoutManager manager = new GridLayoutManager(mContext, topmenu.size());

            mRcvData.setLayoutManager(manager);

            // The child adapter is created once for the whole adapter and attached to the recycler
            // of the first non-empty bind. Later binds only swap in a fresh copy of the menu list,
            // so later edits to the bean's own list do not reach the adapter.
            if (sonFourBtnAdapter == null) {
                sonFourBtnAdapter = new IndexChildTopMenuAdapter(R.layout.item_child_son_btn_view, new ArrayList<>(topmenu));
                mRcvData.setAdapter(sonFourBtnAdapter);
            } else {
                sonFourBtnAdapter.setNewData(new ArrayList<>(topmenu));
            }
            // Decorations survive recycling. Adding one only when none exists keeps the spacing at
            // 4dp per side instead of stacking another 4dp on each rebind; neighbouring entries
            // end up 8dp apart.
            if (mRcvData.getItemDecorationCount() == 0) {
                mRcvData.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = SizeUtils.dp2px(4);
                        outRect.right = SizeUtils.dp2px(4);
                    }
                });
            }

            // The listener is set again on each bind and captures this bind's topmenu, so a tap
            // resolves its code from the latest menu; the bounds check uses the adapter's data,
            // which is a copy of that same list.
            sonFourBtnAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (sonFourBtnAdapter.getData().size() > position && position >= 0) {
                    // Picks the destination by the entry's code string; codes not listed here are
                    // ignored.
                    switch (topmenu.get(position).getCode()) {
                        case "xlph":
//                            跳到 销量排行
                            ARouterUtils.navigation("/index/activity_sales_ranking");


                            break;
                        case "jjph":
//                            跳到 价格排行
                            ARouterUtils.navigation("/index/activity_price_ranking");
                            break;
                        case "xcss":
//                            跳到 新车发布
                            ARouterUtils.navigation("/index/new_car_publish");

                            break;
                        case "cxhq":
//                             跳到车型行情
                            ARouterUtils.navigation("/index/marketarticlelist");
                            break;
                        case "fjjxs":
//                            跳到  附近经销商
                            ARouterUtils.navigation("/nearby/distributor");
                            break;
                        case "pxjk":
//                            跳到  汽车培训
                            MainActivity.launch(mContext, 0, 2);
                            break;

                    }
                }
            });
        }
    }


    /**
     * 文章 最多三张图
     */

    private void setViewType_0(final BaseViewHolder helper, IndexChildBean item) {

        // Binds article rows (types 0 and 3): a title, up to three thumbnails, and a bottom line
        // that is either bottom_msg alone or author, comment count and first tag.
        TextView tv_report_title = helper.getView(R.id.tv_report_title);
//        图片 布局
        LinearLayout live_ll_image = helper.getView(R.id.ll_image);
//         01 图片
        ImageView iv_report_image_1 = helper.getView(R.id.iv_report_image_1);
//        02图片
        ImageView iv_report_image_2 = helper.getView(R.id.iv_report_image_2);
//        03图片
        ImageView iv_report_image_3 = helper.getView(R.id.iv_report_image_3);
        TextView tv_report_name = helper.getView(R.id.tv_report_name);
//        评论数
        TextView tv_report_comment = helper.getView(R.id.tv_report_comment);
//        汽车名字
        TextView tv_report_car = helper.getView(R.id.tv_report_car);
//        发表时间
        TextView tv_report_time = helper.getView(R.id.tv_report_time);

        IndexIndexBean.ListBean listItem = item.getListBean();
        // When the row has no ListBean nothing is set, so a recycled holder keeps its old content.
        if (listItem != null) {
//                标题
            tv_report_title.setText(StringNullUtils.getString(listItem.getTitle()));
            final List<String> images = listItem.getImgs();
            int type = listItem.getType();
            // The image strip is shown only when the image list exists and the ListBean type is
            // non-zero; type 0 hides it even when images are present.
            if (images == null || type == 0) {
//                图片为空
                live_ll_image.setVisibility(View.GONE);
            } else {
                live_ll_image.setVisibility(View.VISIBLE);
                // Each thumbnail is forced to the cached 4:3 size so the three fit side by side.
                setImageParams(iv_report_image_1, imageWidth43, imageHeight43);
                setImageParams(iv_report_image_2, imageWidth43, imageHeight43);
                setImageParams(iv_report_image_3, imageWidth43, imageHeight43);

                // The first image is rounded on its left and the third on its right, while the
                // middle one has radius 0, so the three read as one strip with rounded outer
                // corners.
                int leftOffset = SizeUtils.dp2px(4);
                if (images.size() > 0) {
                    GlideImageUtils.loadImageCornerLeft(mContext, images.get(0), iv_report_image_1, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), leftOffset);
                }
                int middleOffset = SizeUtils.dp2px(0);
                if (images.size() > 1) {
                    iv_report_image_2.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(mContext, images.get(1), iv_report_image_2, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), middleOffset);
                } else {
                    // A missing second or third image becomes INVISIBLE rather than GONE, so the
                    // remaining images keep their slot positions.
                    iv_report_image_2.setVisibility(View.INVISIBLE);
                }
                int rightOffset = SizeUtils.dp2px(4);
                if (images.size() > 2) {
                    iv_report_image_3.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCornerRight(mContext, images.get(2), iv_report_image_3, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), rightOffset);
                } else {
                    iv_report_image_3.setVisibility(View.INVISIBLE);
                }

            }
//                作者
            String bottomMsg = listItem.getBottom_msg();
            // A non-empty bottom_msg replaces the whole meta line: it goes into the name view, and
            // the comment and car views are hidden.
            if (bottomMsg != null && bottomMsg.length() > 0) {
                tv_report_name.setVisibility(View.VISIBLE);
                tv_report_name.setText(bottomMsg);
                tv_report_comment.setVisibility(View.GONE);
                tv_report_car.setVisibility(View.GONE);
            } else {
                if (listItem.getAuthor() == null || listItem.getAuthor().length() == 0) {
//                   没有作者就隐藏
                    tv_report_name.setVisibility(View.GONE);
                } else {
                    tv_report_name.setVisibility(View.VISIBLE);
                    tv_report_name.setText(listItem.getAuthor());
                }
//                评论数量
                String comments = listItem.getComments();
                // Only the exact string "0" hides the count; any other value, for example "12", is
                // shown as "12人评论".
                if (!"0".equals(comments)) {
                    tv_report_comment.setVisibility(View.VISIBLE);
                    tv_report_comment.setText(comments + "人评论");
                } else {
                    tv_report_comment.setVisibility(View.GONE);
                }
//                汽车名字
                List<IndexIndexBean.ListBean.TagsBean> tags = listItem.getTags();
                // Only the first tag's name is shown, however many tags the item has.
                if (tags != null && tags.size() > 0) {
                    tv_report_car.setVisibility(View.VISIBLE);
                    tv_report_car.setText(StringNullUtils.getString(tags.get(0).getName()));
                } else {
                    tv_report_car.setVisibility(View.GONE);
                }
            }
//                时间
            String time = listItem.getTime();
            // Time is handled outside the bottom_msg branch, so when present it shows in both
            // cases.
            if (time == null || time.length() == 0) {
//                   没有时间
                tv_report_time.setVisibility(View.GONE);
            } else {
                tv_report_time.setText(time);
                tv_report_time.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 新版数据的 小视频
     */
    private void setViewType_13(BaseViewHolder helper, IndexChildBean item) {
        // Binds the small-video strip (type 13) from the row's hot-video list.
        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        TextView mTitle = helper.getView(R.id.tv_video_title);
        TextView mRightMore = helper.getView(R.id.tv_video_more);
//            获取布局
        LinearLayout ll_small_video = helper.getView(R.id.ll_small_video);
//            小视频没数据的时候就不要显示
        final List<ShortVideoDetailBean.ListBean> hotVideosBeanList = item.getHotVideosBean();
        if (hotVideosBeanList == null || hotVideosBeanList.size() == 0) {
            ll_small_video.setVisibility(View.GONE);
        } else {
            mTitle.setText("小视频精选");

            //跳转到小视频列表
            mRightMore.setOnClickListener(v -> MainActivity.launch(mContext, 2));
            // Each non-empty bind creates a new horizontal layout manager and a new
            // IndexSonSmallVideoAdapter and stores that adapter in the field.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setNestedScrollingEnabled(false);
            sonSmallVideoAdapter = new IndexSonSmallVideoAdapter(R.layout.item_child_son_small_video, hotVideosBeanList);
            mRecyclerView.setAdapter(sonSmallVideoAdapter);
            /*
             * 小视频item间距
             * */
            if (mRecyclerView.getItemDecorationCount() == 0) {
                // Only the first decoration is added, and it gives each video 8dp on its right
                // edge.
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.right = SizeUtils.dp2px(8);
                    }
                });
            }

            /*
             *  小视频的item
             * */
            sonSmallVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap opens the video detail screen with the whole list and the tapped
                    // position, so that screen receives the same videos; the id becomes a string
                    // by concatenation.
                    if (sonSmallVideoAdapter.getData().size() > position && position >= 0) {
                        SkipToActivityUitls.skipToVideoDetail(hotVideosBeanList.get(position).getId() + "", "index", "", (ArrayList) hotVideosBeanList, position, 1, "video/index");
                    }
                }
            });
        }

    }

    /**
     * banner
     */
    private void setViewType_14(BaseViewHolder helper, IndexChildBean item) {
        // Binds the banner row (type 14) and stores its banner in the field used by the lifecycle
        // methods.
        banner = helper.getView(R.id.banner);
//            获取布局整体者
        LinearLayout ll_banner = helper.getView(R.id.ll_banner);
//            广告
        TextView tv_ad = helper.getView(R.id.tv_ad);
        final List<IndexIndexBean.BannersBean> mBannerList = item.getBanners();
        // An empty banner list hides the whole banner block.
        if (mBannerList.size() > 0) {
            ll_banner.setVisibility(View.VISIBLE);
            //设置banner图片
            int mBannerWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
            // The height is 2/5 of the width. On a 1080px, density-3 screen the width is 1080 - 96
            // = 984 and the height is 984 * 2 / 5.0 = 393.6, cut to 393. The width is read from
            // ScreenUtils directly, not from the cached field.
            int mBannerHeight = (int) (mBannerWidth * 2 / 5.0f);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = mBannerWidth;
            layoutParams.height = mBannerHeight;
            banner.setLayoutParams(layoutParams);

            List<String> imageUrls = new ArrayList<>();
            // Image sources are collected in banner order, so page i matches mBannerList.get(i) in
            // the click and page listeners.
            for (int i = 0; i < mBannerList.size(); i++) {
                imageUrls.add((mBannerList.get(i).getImgsrc()));
            }
            //设置预加载页数
            banner.setOffscreenPageLimit(imageUrls.size());
            //            切图动画
            banner.setAnimationDuration(1500);
            //设置banner样式
            banner.setBannerStyle(BannerView.STYLE_CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new ImageNormalAdapter());
            //设置banner动画效果
            banner.setBannerAnimation(DefaultTransformer.class);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置
            banner.setIndicatorGravity(BannerView.INDICATOR_CENTER);
            //设置图片网址或地址的集合
            // banner设置方法全部调用完毕时最后调用
            banner.update(imageUrls);
            //            banner 点击事件
            banner.setOnBannerListener(position -> {
                // The tapped position is checked against the list captured at this bind before any
                // lookup.
                if (mBannerList.size() > position && position >= 0) {
                    //    判断是否是广告
                    String isAd = mBannerList.get(position).getIsAd();
                    String bannerUrl = mBannerList.get(position).getUrl();
                    // Ads (isAd "1") are routed by out_type: 1 opens the in-app web view with url
                    // and title, 2 hands the URL to the system as an ACTION_VIEW intent, and any
                    // other out_type does nothing.
                    if ("1".equals(isAd)) {
                        //是否直接跳转
                        int outType = mBannerList.get(position).getOut_type();
                        if (outType == 1) {
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", bannerUrl)
                                    .withString("title", "" + mBannerList.get(position).getTitle())
                                    .navigation();
                        } else if (outType == 2) {
//                            直接跳转
                            try {
                                // Any exception while building or starting the intent, such as
                                // having no app that handles the URL, is caught and printed so the
                                // tap does not crash.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(bannerUrl);
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //type=1是文章 type=2是视频 type=3是网页
                        String type = mBannerList.get(position).getType();
                        // Non-ad banners are routed by the string type; values other than "1", "2"
                        // and "3" do nothing.
                        Bundle bundle = new Bundle();
                        Map<String, String> params = new HashMap<>();
                        switch (type) {
                            case "1":
                                // For articles the target id is added as newId to the bundled
                                // asset page URL through HtmlUtils, and is also passed on its own
                                // as id.
                                params.put("newId", (mBannerList.get(position).getTargetid() + ""));
                                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", params));
                                bundle.putString("id", (mBannerList.get(position).getTargetid() + ""));
                                ARouterUtils.navigation("/index/activity_article", bundle);
                                break;
                            case "2":
                                // Videos pass six banner fields to skipToVideo, each turned into a
                                // string by concatenation.
                                SkipToActivityUitls.skipToVideo(mBannerList.get(position).getTargetid() + "", mBannerList.get(position).getWifi_rel_video() + "",
                                        mBannerList.get(position).getRel_video() + "", mBannerList.get(position).getCover() + "", mBannerList.get(position).getTitle() + "", mBannerList.get(position).getSize_msg() + "");
                                break;
                            case "3":
                                // Web pages open the in-app web view with the url only, while the
                                // ad path also passes a title.
                                bundle.putString("url", mBannerList.get(position).getUrl() + "");
                                ARouterUtils.navigation("/base/webview", bundle);
                                break;
                        }
                    }
                }
            });
            // Only page selection has an effect: the ad label shows for pages whose isAd is "1"
            // and is hidden for the rest.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (mBannerList.size() > i && i >= 0) {
                        String isAd = mBannerList.get(i).getIsAd();
                        if ("1".equals(isAd)) {
                            tv_ad.setVisibility(View.VISIBLE);
                        } else {
                            tv_ad.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            ll_banner.setVisibility(View.GONE);
        }

    }

    /*
     *  banner  pause
     * */
    public void onPause() {
        // Stops auto-play of the last bound banner; does nothing until a banner row has been
        // bound.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /*
     *  banner resume
     * */
    public void onResume() {
        // Restarts auto-play on that same banner; does nothing before a banner row is bound.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Releases the last bound banner through releaseBanner; nothing happens if no banner row was
     * bound.
     */
    public void onDestory() {
        if (banner != null) {
            banner.releaseBanner();
        }
    }

    /**
     * 右图新闻
     */
    private void setViewType_1(BaseViewHolder helper, IndexChildBean item) {
        //图片在右边 新闻布局
        TextView tv_news_title = helper.getView(R.id.tv_news_title);
        //        右边的图片
        ImageView iv_news_image = helper.getView(R.id.iv_news_image);
        // Binds news rows with an image on the right (type 1). The layout holds two alternative
        // bottom bars, each with its own divider, and the one shown depends on how many lines the
        // title takes.
        LinearLayout ll_bottom_view = helper.getView(R.id.ll_bottom_view);
        LinearLayout ll_bottom_view2 = helper.getView(R.id.ll_bottom_view2);
        View view_line1 = helper.getView(R.id.view_line1);
        View view_line2 = helper.getView(R.id.view_line2);
        IndexIndexBean.ListBean listBean = item.getListBean();
        if (listBean != null) {

//                标题
            tv_news_title.setText(StringNullUtils.getString(listBean.getTitle()));
            GlideImageUtils.loadImageCorner(mContext, listBean.getImg(), iv_news_image, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);
            // Posting delays the check until the title has been laid out, because getLayout is
            // null and line counts are unknown before layout; if it is still null, the two-line
            // branch runs.
            tv_news_title.post(() -> {
                //多于两行的处理
                if (tv_news_title.getLayout() != null && tv_news_title.getLayout().getLineCount() > 2) {


                    // For example, a title that wraps to 3 lines has a line count of 3 > 2, so up
                    // to 3 lines are allowed and the second bar, with views whose ids end in 2, is
                    // shown while the first is hidden.
                    tv_news_title.setMaxLines(3);
                    ll_bottom_view.setVisibility(View.GONE);
                    view_line1.setVisibility(View.GONE);

                    ll_bottom_view2.setVisibility(View.VISIBLE);
                    view_line2.setVisibility(View.VISIBLE);
                    // The views are looked up inside each branch because the two branches fill
                    // different sets of ids.
                    TextView tv_news_name = helper.getView(R.id.tv_news_name2);
                    TextView tv_news_comment = helper.getView(R.id.tv_news_comment2);
                    TextView tv_news_car = helper.getView(R.id.tv_news_car2);
                    TextView tv_news_time = helper.getView(R.id.tv_news_time2);
                    String bottomMsg = listBean.getBottom_msg();
                    // Same meta rules as article rows: bottom_msg alone takes priority; otherwise
                    // the author, the comment count unless it is "0", and the first tag are shown.
                    if (bottomMsg != null && bottomMsg.length() > 0) {
                        tv_news_name.setVisibility(View.VISIBLE);
                        tv_news_name.setText(bottomMsg);
                        tv_news_comment.setVisibility(View.GONE);
                        tv_news_car.setVisibility(View.GONE);
                    } else {
                        //作者  评论数  相关汽车
                        if (listBean.getAuthor() == null || listBean.getAuthor().length() == 0) {
                            tv_news_name.setVisibility(View.GONE);
                        } else {
                            tv_news_name.setVisibility(View.VISIBLE);
                            tv_news_name.setText(listBean.getAuthor());
                        }
//                    评论条数
                        String comments = listBean.getComments();
                        if (!"0".equals(comments)) {
                            tv_news_comment.setVisibility(View.VISIBLE);
                            tv_news_comment.setText(comments + "人评论");
                        } else {
                            tv_news_comment.setVisibility(View.GONE);
                        }
//                    汽车名字
                        List<IndexIndexBean.ListBean.TagsBean> tags = listBean.getTags();
                        if (tags != null && tags.size() > 0) {
                            tv_news_car.setVisibility(View.VISIBLE);
                            tv_news_car.setText(StringNullUtils.getString(tags.get(0).getName()));
                        } else {
                            tv_news_car.setVisibility(View.GONE);
                        }
                    }
//                  时间
                    String time = listBean.getTime();
                    if (time != null && time.length() > 0) {
                        tv_news_time.setVisibility(View.VISIBLE);
                        tv_news_time.setText(time);
                    } else {
                        tv_news_time.setVisibility(View.GONE);
                    }
                } else {
                    // One or two lines: at most 2 lines and the first bottom bar. Both branches
                    // set the visibility of both bars, so a recycled row does not show both.
                    tv_news_title.setMaxLines(2);
                    ll_bottom_view.setVisibility(View.VISIBLE);
                    view_line1.setVisibility(View.VISIBLE);

                    ll_bottom_view2.setVisibility(View.GONE);
                    view_line2.setVisibility(View.GONE);
                    TextView tv_news_name = helper.getView(R.id.tv_news_name);
                    TextView tv_news_comment = helper.getView(R.id.tv_news_comment);
                    TextView tv_news_car = helper.getView(R.id.tv_news_car);
                    TextView tv_news_time = helper.getView(R.id.tv_news_time);
                    //作者  评论数  相关汽车
                    String bottomMsg = listBean.getBottom_msg();
                    if (bottomMsg != null && bottomMsg.length() > 0) {
                        tv_news_name.setVisibility(View.VISIBLE);
                        tv_news_name.setText(bottomMsg);
                        tv_news_comment.setVisibility(View.GONE);
                        tv_news_car.setVisibility(View.GONE);
                    } else {
                        if (listBean.getAuthor() == null || listBean.getAuthor().length() == 0) {
                            tv_news_name.setVisibility(View.GONE);
                        } else {
                            tv_news_name.setVisibility(View.VISIBLE);
                            tv_news_name.setText(listBean.getAuthor());
                        }
//                    评论条数
                        String comments = listBean.getComments();
                        if (!"0".equals(comments)) {
                            tv_news_comment.setVisibility(View.VISIBLE);
                            tv_news_comment.setText(comments + "人评论");
                        } else {
                            tv_news_comment.setVisibility(View.GONE);
                        }
//                    汽车名字
                        List<IndexIndexBean.ListBean.TagsBean> tags = listBean.getTags();
                        if (tags != null && tags.size() > 0) {
                            tv_news_car.setVisibility(View.VISIBLE);
                            tv_news_car.setText(StringNullUtils.getString(tags.get(0).getName()));
                        } else {
                            tv_news_car.setVisibility(View.GONE);
                        }

                    }
//                  时间
                    String time = listBean.getTime();
                    if (time != null && time.length() > 0) {
                        tv_news_time.setVisibility(View.VISIBLE);
                        tv_news_time.setText(time);
                    } else {
                        tv_news_time.setVisibility(View.GONE);
                    }
                }
            });

        }

    }

    /**
     * 大图视频
     */
    private void setViewType_2(BaseViewHolder helper, IndexChildBean item) {
        // Binds big-image video rows (types 2 and 4): title, play icon, duration, meta line, time
        // and a 16:9 image.
        TextView tv_video_title = helper.getView(R.id.tv_video_title);
        //        大图像
        ImageView iv_image = helper.getView(R.id.iv_image);
//      播放标志
        ImageView iv_video_play = helper.getView(R.id.iv_video_play);
//        作者名
        TextView tv_video_name = helper.getView(R.id.tv_video_name);
//        评论数
        TextView tv_video_comment = helper.getView(R.id.tv_video_comment);
//        汽车名字
        TextView tv_video_car = helper.getView(R.id.tv_video_car);
//        视频时长
        TextView tv_video_time = helper.getView(R.id.tv_video_time);
        //        时间
        TextView tv_time = helper.getView(R.id.tv_time);
        IndexIndexBean.ListBean listItem = item.getListBean();
        if (listItem != null) {
//                标题
            tv_video_title.setText(StringNullUtils.getString(listItem.getTitle()));
            //                视频文件显示时长 其他文件隐藏时长
            if (listItem.getType() == 4) {
                iv_video_play.setVisibility(View.VISIBLE);
                if (listItem.getDuration() != null) {
                    tv_video_time.setVisibility(View.VISIBLE);
                    tv_video_time.setText(listItem.getDuration());

                } else {
                    tv_video_time.setVisibility(View.GONE);
                }

            } else {
                tv_video_time.setVisibility(View.GONE);
                iv_video_play.setVisibility(View.GONE);
            }
//                作者  评论数  相关汽车
            String bottomMsg = listItem.getBottom_msg();
            // The meta line follows the same bottom_msg-first rule as article rows.
            if (bottomMsg != null && bottomMsg.length() > 0) {
                tv_video_name.setVisibility(View.VISIBLE);
                tv_video_name.setText(bottomMsg);
                tv_video_comment.setVisibility(View.GONE);
                tv_video_car.setVisibility(View.GONE);
            } else {
                if (listItem.getAuthor() == null || listItem.getAuthor().length() == 0) {
                    tv_video_name.setVisibility(View.GONE);
                } else {
                    tv_video_name.setVisibility(View.VISIBLE);
                    tv_video_name.setText(listItem.getAuthor());
                }
//                    评论数量
                String comments = listItem.getComments();
                if (!"0".equals(comments)) {
                    tv_video_comment.setVisibility(View.VISIBLE);
                    tv_video_comment.setText(comments + "人评论");
                } else {
                    tv_video_comment.setVisibility(View.GONE);
                }
//                汽车名字
                List<IndexIndexBean.ListBean.TagsBean> tags = listItem.getTags();
                if (tags != null && tags.size() > 0) {
                    tv_video_car.setVisibility(View.VISIBLE);
                    tv_video_car.setText(StringNullUtils.getString(tags.get(0).getName()));
                } else {
                    tv_video_car.setVisibility(View.GONE);
                }
            }

//            时间
            String time = listItem.getTime();
            if (time != null && time.length() > 0) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(time);
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // The image is sized to the cached 16:9 dimensions before loading, so the placeholder
            // and the image both take the full width.
            setImageParams(iv_image, bigImageWidth169, bigImageHeight169);
            GlideImageUtils.loadImageCorner(mContext, listItem.getImg(), iv_image, GlideImageUtils.getPlaceholderVideoImage(), GlideImageUtils.getPlaceholderVideoImage(), 4);

        }
    }

    /**
     * 直播
     */
    private void setViewType_5(BaseViewHolder helper, IndexChildBean item) {
//        底部热门直播推荐
        LiveingBean liveRecommend = item.getLiveRecommend();
        // Binds the live row (type 5) from the row's LiveingBean; when that is null nothing on the
        // holder is changed.
        LinearLayout ll_living = helper.getView(R.id.ll_living);
//        自定义滚动视图
        HorizontalScrollSlideView slideView = helper.getView(R.id.recyclerView);
        TextView more = helper.getView(R.id.tv_more);
        if (liveRecommend != null) {
            // The more button shows only when total is 6 or higher: a total of 5 hides it and a
            // total of 6 shows it.
            if (liveRecommend.getTotal() < 6) {
//                        隐藏热门直播更多 按钮
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
            more.setText("更多");
//            更多点击事件
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the live list route with city_id, psid and category_id all set to
                    // empty strings.
                    Bundle bundle = new Bundle();
                    bundle.putString("city_id", "");
                    bundle.putString("psid", "");
                    bundle.putString("category_id", "");
                    ARouterUtils.navigation("/all/liveing", bundle);

                }
            });
//            如果包含推荐的直播
            if (liveRecommend.getData() != null && liveRecommend.getData().size() > 0) {
//                        添加推荐直播列表
                ll_living.setVisibility(View.VISIBLE);
                // Each bind builds one new LiveingView per live entry, marks each with
                // setFrom("1") and hands the list to the slide view, replacing its content.
                List<LiveingView> livingViews = new ArrayList<>();
                for (int i = 0; i < liveRecommend.getData().size(); i++) {
                    LiveingView liveingView = new LiveingView(mContext);
                    liveingView.setFrom("1");
                    liveingView.setData(liveRecommend.getData().get(i));
                    livingViews.add(liveingView);
                }
                slideView.setContentViews(livingViews);
                slideView.setNeedScrollBottom(false);
            } else {
//                没有推荐直播就隐藏
                ll_living.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets up a vertical list under the followed-video heading, backed by a new empty string list;
     * the adapter is created on the first call, and later calls only refresh it.
     */
    private void setViewTypeSevent(BaseViewHolder helper, IndexChildBean item) {
        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        TextView mTitle = helper.getView(R.id.tv_video_title);
        mTitle.setText("我关注的视频");
        List<String> mList = new ArrayList<>();
        if (sonFollowVideoAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setNestedScrollingEnabled(false);
            // Any IllegalStateException thrown while attaching ScrollLinearHelper is printed and
            // setup continues, so the adapter is still set.
            try {
                new ScrollLinearHelper().attachToRecyclerView(mRecyclerView);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            sonFollowVideoAdapter = new IndexSonFollowVideoAdapter(R.layout.item_child_son_follow_video, mList);
            mRecyclerView.setAdapter(sonFollowVideoAdapter);

        } else {
            // Later calls ignore the empty list made above and only notify the existing adapter,
            // without setting it on this holder's recycler.
            sonFollowVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Horizontal counterpart for followed car series, using IndexSonFollowCarAdapter and its own
     * item layout.
     */
    private void setViewTypeEight(BaseViewHolder helper, IndexChildBean item) {
        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        TextView mTitle = helper.getView(R.id.tv_video_title);
        mTitle.setText("我的关注的车系");
        List<String> mList = new ArrayList<>();
        if (followCarAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setNestedScrollingEnabled(false);
            try {
                new ScrollLinearHelper().attachToRecyclerView(mRecyclerView);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            followCarAdapter = new IndexSonFollowCarAdapter(R.layout.item_child_son_follow_car, mList);
            mRecyclerView.setAdapter(followCarAdapter);

        } else {
            followCarAdapter.notifyDataSetChanged();
        }
        /*
         * 车系item间距
         * */
        if (mRecyclerView.getItemDecorationCount() == 0) {
            // Adds 15dp to the right of each series item, once per recycler.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = SizeUtils.dp2px(15);
                }
            });
        }
    }

    /**
     * 热门推荐 车系
     */
    private void setViewType_12(BaseViewHolder helper, IndexChildBean item) {
//        热门搜索的linearlayout
        LinearLayout ll_search = helper.getView(R.id.ll_search);
        // Binds the recommendation row (type 12). hotSearch is a list of button groups: group 0
        // fills the five recommend buttons and group 1 fills the five car-title buttons.
        SuperTextView tv_recommend_1 = helper.getView(R.id.tv_recommend_1);
        SuperTextView tv_recommend_2 = helper.getView(R.id.tv_recommend_2);
        SuperTextView tv_recommend_3 = helper.getView(R.id.tv_recommend_3);
        SuperTextView tv_recommend_4 = helper.getView(R.id.tv_recommend_4);
        SuperTextView tv_recommend_5 = helper.getView(R.id.tv_recommend_5);
        LinearLayout ll_brand = helper.getView(R.id.ll_brand);
        SuperTextView car_title_0 = helper.getView(R.id.tv_car_title_0);
        SuperTextView car_title_1 = helper.getView(R.id.tv_car_title_1);
        SuperTextView car_title_2 = helper.getView(R.id.tv_car_title_2);
        SuperTextView car_title_3 = helper.getView(R.id.tv_car_title_3);
        SuperTextView car_title_4 = helper.getView(R.id.tv_car_title_4);
        LinearLayout ll_pseries = helper.getView(R.id.ll_pseries);

        final List<List<IndexIndexBean.HotSearchBean>> hotSearchBeans = item.getHotSearch();
        if (hotSearchBeans != null) {
            if (hotSearchBeans.size() > 0) {
                List<IndexIndexBean.HotSearchBean> hotSearchBeans1 = hotSearchBeans.get(0);
                ll_search.setVisibility(View.VISIBLE);
                // The first three buttons of each group only get text when their data exists and
                // are never hidden here; buttons 4 and 5 are hidden when their entry is missing.
                // For example, a group of 4 entries fills buttons 1 to 4 and hides button 5.
                if (hotSearchBeans1.size() > 0) {
                    tv_recommend_1.setText(StringNullUtils.getString(hotSearchBeans1.get(0).getText()));
                }
                if (hotSearchBeans1.size() > 1) {
                    tv_recommend_2.setText(StringNullUtils.getString(hotSearchBeans1.get(1).getText()));
                }
                if (hotSearchBeans1.size() > 2) {

                    tv_recommend_3.setText(StringNullUtils.getString(hotSearchBeans1.get(2).getText()));
                }
                if (hotSearchBeans1.size() > 3) {
                    tv_recommend_4.setText(StringNullUtils.getString(hotSearchBeans1.get(3).getText()));
                } else {

                    tv_recommend_4.setVisibility(View.GONE);
                }
                if (hotSearchBeans1.size() > 4) {
                    tv_recommend_5.setText(StringNullUtils.getString(hotSearchBeans1.get(4).getText()));
                } else {
                    tv_recommend_5.setVisibility(View.GONE);
                }
            } else {
                // With an empty outer list the search block is hidden, and the brand block is
                // hidden too because the size > 1 check also fails.
                ll_search.setVisibility(View.GONE);
            }


            // Group 1 is filled only when the outer list holds at least two groups.
            if (hotSearchBeans.size() > 1) {
                ll_brand.setVisibility(View.VISIBLE);
                List<IndexIndexBean.HotSearchBean> hotSearchBeans1 = hotSearchBeans.get(1);
                if (hotSearchBeans1.size() > 0) {

                    car_title_0.setText(StringNullUtils.getString(hotSearchBeans1.get(0).getText()));
                }
                if (hotSearchBeans1.size() > 1) {

                    car_title_1.setText(StringNullUtils.getString(hotSearchBeans1.get(1).getText()));
                }
                if (hotSearchBeans1.size() > 2) {

                    car_title_2.setText(StringNullUtils.getString(hotSearchBeans1.get(2).getText()));
                }
                if (hotSearchBeans1.size() > 3) {

                    car_title_3.setText(StringNullUtils.getString(hotSearchBeans1.get(3).getText()));
                } else {
                    car_title_3.setVisibility(View.GONE);
                }
                if (hotSearchBeans1.size() > 4) {

                    car_title_4.setText(StringNullUtils.getString(hotSearchBeans1.get(4).getText()));
                } else {
                    car_title_4.setVisibility(View.GONE);
                }
            } else {
                ll_brand.setVisibility(View.GONE);
            }
        } else {
            ll_search.setVisibility(View.GONE);
            ll_brand.setVisibility(View.GONE);
        }
//        车系的系列就不显示
        ll_pseries.setVisibility(View.GONE);
        // One listener serves all ten buttons and switches on the tapped view id. Each case checks
        // the group and index again against the hotSearchBeans captured at this bind, and it calls
        // back only when the listener is set.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.tv_recommend_1:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 0) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(0);
                            if (hotSearchBeans01.size() > 0) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    // Recommend buttons send type (taken from getT), min, max and
                                    // text.
                                    values.put("type", hotSearchBeans01.get(0).getT());
                                    values.put("min", hotSearchBeans01.get(0).getMin());
                                    values.put("max", hotSearchBeans01.get(0).getMax());
                                    values.put("text", hotSearchBeans01.get(0).getText());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;
                case R.id.tv_recommend_2:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 0) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(0);
                            if (hotSearchBeans01.size() > 1) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(1).getT());
                                    values.put("min", hotSearchBeans01.get(1).getMin());
                                    values.put("max", hotSearchBeans01.get(1).getMax());
                                    values.put("text", hotSearchBeans01.get(1).getText());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;

                case R.id.tv_recommend_3:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 0) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(0);
                            if (hotSearchBeans01.size() > 2) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(2).getT());
                                    values.put("min", hotSearchBeans01.get(2).getMin());
                                    values.put("max", hotSearchBeans01.get(2).getMax());
                                    values.put("text", hotSearchBeans01.get(2).getText());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;

                case R.id.tv_recommend_4:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 0) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(0);
                            if (hotSearchBeans01.size() > 3) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(3).getT());
                                    values.put("min", hotSearchBeans01.get(3).getMin());
                                    values.put("max", hotSearchBeans01.get(3).getMax());
                                    values.put("text", hotSearchBeans01.get(3).getText());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;

                case R.id.tv_recommend_5:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 0) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(0);
                            if (hotSearchBeans01.size() > 4) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(4).getT());
                                    values.put("min", hotSearchBeans01.get(4).getMin());
                                    values.put("max", hotSearchBeans01.get(4).getMax());
                                    values.put("text", hotSearchBeans01.get(4).getText());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;
                //                    车系
                case R.id.tv_car_title_0:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 1) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(1);
                            if (hotSearchBeans01.size() > 0) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    // Car-title buttons send type, value, text and value2 instead
                                    // of min and max.
                                    values.put("type", hotSearchBeans01.get(0).getT());
                                    values.put("value", hotSearchBeans01.get(0).getValue());
                                    values.put("text", hotSearchBeans01.get(0).getText());
                                    values.put("value2", hotSearchBeans01.get(0).getValue2());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;
                case R.id.tv_car_title_1:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 1) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(1);
                            if (hotSearchBeans01.size() > 1) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(1).getT());
                                    values.put("value", hotSearchBeans01.get(1).getValue());
                                    values.put("text", hotSearchBeans01.get(1).getText());
                                    values.put("value2", hotSearchBeans01.get(1).getValue2());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;
                case R.id.tv_car_title_2:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 1) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(1);
                            if (hotSearchBeans01.size() > 2) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(2).getT());
                                    values.put("value", hotSearchBeans01.get(2).getValue());
                                    values.put("text", hotSearchBeans01.get(2).getText());
                                    values.put("value2", hotSearchBeans01.get(2).getValue2());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;

                case R.id.tv_car_title_3:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 1) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(1);
                            if (hotSearchBeans01.size() > 3) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(3).getT());
                                    values.put("value", hotSearchBeans01.get(3).getValue());
                                    values.put("text", hotSearchBeans01.get(3).getText());
                                    values.put("value2", hotSearchBeans01.get(3).getValue2());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;

                case R.id.tv_car_title_4:
                    if (hotSearchBeans != null) {
                        if (hotSearchBeans.size() > 1) {
                            List<IndexIndexBean.HotSearchBean> hotSearchBeans01 = hotSearchBeans.get(1);
                            if (hotSearchBeans01.size() > 4) {
                                if (mOnTuiJianItemOnClickListener != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("type", hotSearchBeans01.get(4).getT());
                                    values.put("value", hotSearchBeans01.get(4).getValue());
                                    values.put("text", hotSearchBeans01.get(4).getText());
                                    values.put("value2", hotSearchBeans01.get(4).getValue2());
                                    mOnTuiJianItemOnClickListener.onItemClick(values);
                                }
                            }
                        }
                    }
                    break;
            }
        };

        // The same listener is registered on all ten buttons on every bind, replacing the one from
        // the previous bind.
        tv_recommend_1.setOnClickListener(onClickListener);
        tv_recommend_2.setOnClickListener(onClickListener);
        tv_recommend_3.setOnClickListener(onClickListener);
        tv_recommend_4.setOnClickListener(onClickListener);
        tv_recommend_5.setOnClickListener(onClickListener);
        car_title_0.setOnClickListener(onClickListener);
        car_title_1.setOnClickListener(onClickListener);
        car_title_2.setOnClickListener(onClickListener);
        car_title_3.setOnClickListener(onClickListener);
        car_title_4.setOnClickListener(onClickListener);

    }

    /**
     * Replaces any earlier listener; passing null turns off the type 12 tap callbacks.
     */
    public void setmOnTuiJianItemOnClickListener(OnTuiJianItemOnClickListener mOnTuiJianItemOnClickListener) {
        this.mOnTuiJianItemOnClickListener = mOnTuiJianItemOnClickListener;
    }

    /**
     * 推荐项点击回调
     */
    public interface OnTuiJianItemOnClickListener {
        /**
         * Receives the map built for the tapped button; its keys depend on which group the button
         * belongs to.
         */
        void onItemClick(Map<String, String> itemData);
    }

    /*
     * 设置图片的宽和高
     * width
     * height
     * */
    private void setImageParams(ImageView view, int width, int height) {
        // Changes the view's existing layout params in place, so the view must already have params
        // from inflation; setLayoutParams then applies the new size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Binds ad type 29: a title, a bottom_msg label and one image with corner radius 4.
     */
    private void setViewType_29(BaseViewHolder helper, IndexChildBean item) {
        TextView tv_list_news_title = helper.getView(R.id.tv_news_title);   //标题
        ImageView imageview_list_news_image = helper.getView(R.id.iv_news_image);   //图片
        TextView tv_bottom_msg = helper.getView(R.id.tv_bottom_msg); //标识
        IndexIndexBean.ListBean listBean = item.getListBean();

        tv_list_news_title.setText(StringNullUtils.getString(listBean.getTitle()));
        tv_bottom_msg.setText(StringNullUtils.getString(listBean.getBottom_msg()));
        GlideImageUtils.loadImageCorner(mContext, listBean.getImg(), imageview_list_news_image, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);
    }

    /**
     * Binds ad type 28, a text-only ad with a title and a bottom_msg label; nothing is changed
     * when the row has no ListBean.
     */
    private void setViewType_28(BaseViewHolder helper, IndexChildBean item) {

        TextView tv_report_title = helper.getView(R.id.tv_report_title); //标题
        TextView tv_bottom_msg = helper.getView(R.id.tv_bottom_msg);     //标识

        IndexIndexBean.ListBean listItem = item.getListBean();
        if (listItem != null) {
            tv_report_title.setText(StringNullUtils.getString(listItem.getTitle())); //标题

            tv_bottom_msg.setText(StringNullUtils.getString(listItem.getBottom_msg()));  //标识

        }
    }

    private void setViewType_27(BaseViewHolder helper, IndexChildBean item) {
        TextView tv_report_title = helper.getView(R.id.tv_report_title); //标题
        LinearLayout ll_image = helper.getView(R.id.ll_image);           //图片的视图
        ImageView iv_report_image_1 = helper.getView(R.id.iv_report_image_1);  //图片
        TextView tv_bottom_msg = helper.getView(R.id.tv_bottom_msg);     //标识

        IndexIndexBean.ListBean listItem = item.getListBean();
        if (listItem != null) {
            tv_report_title.setText(StringNullUtils.getString(listItem.getTitle())); //标题
            // The image block is shown only when cover is non-empty, and it loads cover rather
            // than img.
            if (TextUtils.isEmpty(listItem.getCover())) {
                ll_image.setVisibility(View.GONE);
            } else {
                ll_image.setVisibility(View.VISIBLE);
                // At 1080px and density 3, Dp2Px(16) is 48, so itemW = 1080 - 96 = 984 and itemH =
                // 83 * 984 / 343 = 81672 / 343, cut to 238. Multiplying before dividing keeps the
                // ratio, where 83 / 343 in integer math would be 0.
                int itemW = screenWidth - SysUtils.Dp2Px(mContext, 16) * 2;
                int itemH = 83 * itemW / 343;

                (iv_report_image_1.getLayoutParams()).height = itemH;
                // Only the height is set; the width stays as the layout defines it.
                GlideImageUtils.loadImageCorner(mContext, listItem.getCover(), iv_report_image_1, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);
            }
            tv_bottom_msg.setText(StringNullUtils.getString(listItem.getBottom_msg()));  //标识

        }

    }


    /**
     * Binds ad type 26, a big-image ad that uses the play icon and duration rules of video rows
     * but shows only bottom_msg as its label.
     */
    private void setViewType_26(BaseViewHolder helper, IndexChildBean item) {
        TextView tv_video_title = helper.getView(R.id.tv_video_title);  //标题
        ImageView imageview = helper.getView(R.id.iv_image);            //图片
        ImageView mIvPlay = helper.getView(R.id.iv_video_play);          //播放图标
        TextView tv_video_time = helper.getView(R.id.tv_video_time);    //视频时长
        TextView tv_bottom_msg = helper.getView(R.id.tv_bottom_msg);     //标识

        IndexIndexBean.ListBean listItem = item.getListBean();
        if (listItem != null) {
//                标题
            tv_video_title.setText(StringNullUtils.getString(listItem.getTitle()));
            //                视频文件显示时长 其他文件隐藏时长
            if (listItem.getType() == 4) {
                mIvPlay.setVisibility(View.VISIBLE);
                if (listItem.getDuration() != null) {
                    tv_video_time.setVisibility(View.VISIBLE);
                    tv_video_time.setText(listItem.getDuration());

                } else {
                    tv_video_time.setVisibility(View.GONE);
                }

            } else {
                tv_video_time.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
            }

            tv_bottom_msg.setText(StringNullUtils.getString(listItem.getBottom_msg()));  //标识
            // Same 16:9 sizing as video rows, using the cached values.
            setImageParams(imageview, bigImageWidth169, bigImageHeight169);
            GlideImageUtils.loadImageCorner(mContext, listItem.getImg(), imageview, GlideImageUtils.getPlaceholderVideoImage(), GlideImageUtils.getPlaceholderVideoImage(), 4);


        }

    }


    /**
     * Binds ad type 25: a single image loaded from cover with square corners (radius 0).
     */
    private void setViewType_25(BaseViewHolder helper, IndexChildBean item) {

        ImageView imageView = helper.getView(R.id.iv_image);
        String cover = item.getListBean().getCover();
        int itemW = screenWidth - SysUtils.Dp2Px(mContext, 16) * 2;
        // With itemW at 984 as in the type 27 example, itemH = 44 * 984 / 343 = 43296 / 343, cut
        // to 126; as there, the multiplication comes first so the integer division does not drop
        // the ratio to 0.
        int itemH = 44 * itemW / 343;

        imageView.getLayoutParams().height = itemH;
        GlideImageUtils.loadImageCorner(mContext, cover, imageView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 0);

    }

//    空布局，无需绑定
    private void setViewTypeOther(BaseViewHolder helper, IndexChildBean item) {
    }

}

/*
 * Builds and wires the home screen's sections for a multi-type list: a top menu grid, an
 * auto-playing image carousel, two rows of quick-search chips, and a tabbed pager of category
 * pages. Each public setViewType method takes a section's inflated view and its data, fills the
 * view, and attaches click handlers that route, log analytics events, or call back through
 * OnNewItemOnClickListener. The carousel reference kept by setViewType_14 is what the onPause,
 * onResume and onDestory forwards act on. The title and fragment lists built by setViewType_30 are
 * later read by the tab click handler, setViewPager and the EventBus handler, so those only have
 * an effect after the pager section has been bound.
 */
package com.mirifen.app.adapter.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.index.IndexChildNewBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.index.IndexChildNewFragment;
import com.mirifen.app.fragment.main.IndexNewFragment;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.location.LocationPrefrencesUtlis;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.PagerTitleView.IndexPagerIndicatorView;
import com.mirifen.app.view.PagerTitleView.IndexTabPagerTitleView;
import com.mirifen.app.view.banner.transformer.DefaultTransformer;
import com.mirifen.app.view.banner.view.BannerView;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Multi-type list adapter that is also an EventBus subscriber: city-change events rewrite the
 * fourth tab's label in the pager section.
 */
public class IndexNewNetAdapter extends BaseMultiItemQuickAdapter<IndexChildNewBean, BaseViewHolder> {
    /**
     * Holds the carousel from the most recent setViewType_14 call, so the lifecycle forwards
     * further down act on that one only, and do nothing before the first call.
     */
    private BannerView banner;

    /**
     * One menu adapter shared by every bind of the top menu section; created lazily so a rebind
     * swaps its data instead of building a new adapter.
     */
    private IndexChildTopMenuAdapter sonFourBtnAdapter;

    /**
     * Index-aligned with mTitleList: entry i is the page shown under tab i. Both are cleared and
     * refilled by setViewType_30.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab labels. Entry 3 is the city tab and is overwritten at runtime with the stored city name,
     * by the tab click handler and by the city-changed event.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Set by setViewType_30; stays null until then, which is why setViewPager checks it.
     */
    private ViewPager viewPager;
    /**
     * Hosting fragment. Supplies the Context for every view and intent, the child fragment manager
     * for the pager, and the listener given to each category page.
     */
    private IndexNewFragment mFragment;

    /**
     * Last page reported by the pager's onPageSelected. Starts at 0, although the pager opens on
     * page 1.
     */
    private int selectIndex = 0;
    /**
     * Receives the filter map built when a quick-search chip is tapped; while it is null those
     * taps only log their event.
     */
    private OnNewItemOnClickListener mOnNewItemOnClickListener;
    // 本地
    private int locationClick = 0;
    /**
     * Kept as a field so the EventBus handler can call notifyDataSetChanged after the city tab's
     * label changes.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;

    public IndexNewNetAdapter(List<IndexChildNewBean> data, IndexNewFragment fragment) {
        super(data);
        // Registration happens before any section is bound, so an event arriving early reaches
        // onMainThreadPsSuccess while commonNavigatorAdapter and cityTextView are still null.
        EventBusUtils.register(this);
        this.mFragment = fragment;

        // Maps each item type value carried by the list beans to a section layout: 14 carousel, 11
        // menu grid, 12 quick-search rows, 30 tab pager.
        addItemType(14, R.layout.item_index_child_banner_view);
        addItemType(11, R.layout.item_index_child_list_view);
        addItemType(12, R.layout.item_index_child_tui_jian);
        addItemType(30, R.layout.layout_item_index_magicindicator);
    }

    /**
     * Section content is not filled here. The setViewType methods do that work, each given a
     * section view and its data.
     */
    @Override
    protected void convert(BaseViewHolder helper, IndexChildNewBean item) {
        helper.getItemViewType();
    }

    // 进来模块
    public void setViewType_11(View view, List<IndexIndexNewBean.TopmenuBean> topMenuList) {
        // An empty or null menu list leaves the RecyclerView untouched: no layout manager, adapter
        // or click handling is set.
        RecyclerView rvList = view.findViewById(R.id.recycler_view);
        // Turned off so the fixed grid does not take part in nested scrolling and leaves scroll
        // gestures to the enclosing list.
        rvList.setNestedScrollingEnabled(false);
        if (topMenuList != null && topMenuList.size() > 0) {
            // The column count equals the item count, so every entry sits in a single row; for
            // example, four menu entries give a four-column grid of one row.
            rvList.setLayoutManager(new GridLayoutManager(mFragment.getContext(), topMenuList.size()));
            // The menu adapter is created only on the first call. Later calls hand it the new
            // list, and it is attached to whichever RecyclerView is being bound.
            if (sonFourBtnAdapter == null) {
                sonFourBtnAdapter = new IndexChildTopMenuAdapter(R.layout.item_child_son_btn_view, topMenuList);
            } else {
                sonFourBtnAdapter.setNewData(topMenuList);
            }
            // Reattaching the same adapter would make the RecyclerView drop and recreate all item
            // views, so it is set only when a different one is attached.
            if (rvList.getAdapter() != sonFourBtnAdapter) {
                rvList.setAdapter(sonFourBtnAdapter);
            }

            // RecyclerView adds up the offsets of every decoration, so adding one per bind would
            // widen the gaps each time. Each item gets 4dp on both sides, which puts 8dp between
            // neighbours and 4dp at the outer edges.
            if (rvList.getItemDecorationCount() == 0) {
                rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = SizeUtils.dp2px(4);
                        outRect.right = SizeUtils.dp2px(4);
                    }
                });
            }


            // Replaced on every bind, so the handler always reads the topMenuList passed to the
            // latest call, which is also the data the shared adapter now holds.
            sonFourBtnAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // Ignores a click whose position falls outside the list being shown.
                if (topMenuList.size() <= position || position < 0) {
                    return;
                }
                // Routes on the server-supplied code, not on position, so the menu order can
                // change freely; a code outside these four cases is ignored.
                switch (topMenuList.get(position).getCode()) {
                    case "xlph":// 销量排行
                        ARouterUtils.navigation("/index/activity_sales_ranking");
                        YiLuEvent.onEvent("YILU_APP_SY_XLPH_C");
                        break;
                    case "kjxc":// 快捷选车
                        SkipToActivityUitls.skipToSelectCarResult(new ArrayList<>(), new ArrayList<>(), 0, 222);
                        YiLuEvent.onEvent("YILU_APP_SY_KJXC_C");
                        break;
                    case "xcss": // 新车上市
                        YiLuEvent.onEvent("YILU_APP_SY_XCSS_C");
                        ARouterUtils.navigation("/index/new_car_publish");
                        break;
                    case "pxjk":// 陪悉驾考
                        YiLuEvent.onEvent("YILU_APP_SY_PXJK_C");
                        MainActivity.launch(mFragment.getContext(), 0, 2);
                        break;
                }


            });
        }
    }

    // banner
    public void setViewType_14(View view, List<IndexIndexNewBean.BannersBean> mBannerList) {
        // Overwrites the field, so onPause, onResume and onDestory follow whichever carousel was
        // bound last.
        banner = view.findViewById(R.id.banner);
        LinearLayout ll_banner = view.findViewById(R.id.ll_banner);
        TextView tv_ad = view.findViewById(R.id.tv_ad);
        // The list must not be null. An empty list hides the whole carousel block and leaves the
        // previous banner settings untouched.
        if (mBannerList.size() > 0) {
            ll_banner.setVisibility(View.VISIBLE);
            // Width is the screen width less 32dp, and the height is two fifths of that, cut to an
            // int. On a 1080px-wide screen at density 3: 1080 − 96 = 984px wide, 984 × 2 / 5.0 =
            // 393.6, stored as 393px.
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width * 2 / 5.0f);
            banner.setLayoutParams(layoutParams);

            List<String> mPicturesList = new ArrayList<>();
            for (int i = 0; i < mBannerList.size(); i++) {
                mPicturesList.add(mBannerList.get(i).getImgsrc());
            }
            // The off-screen limit is set to the number of pictures, so it tracks the list size
            // instead of a fixed value.
            banner.setOffscreenPageLimit(mPicturesList.size());
            banner.setAnimationDuration(1500);
            banner.setBannerStyle(BannerView.STYLE_CIRCLE_INDICATOR);
            banner.setImageLoader(new ImageNormalAdapter());
            banner.setBannerAnimation(DefaultTransformer.class);
            // Autoplay advances every 3000ms with a 1500ms transition, and the lifecycle forwards
            // pause and resume it.
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(BannerView.INDICATOR_CENTER);
            // The image list is built in the same order as mBannerList, so the position passed to
            // the click and page listeners indexes both.
            banner.update(mPicturesList);
            // The click event is logged before the range check, so even a rejected position is
            // counted.
            banner.setOnBannerListener(position -> {
                YiLuEvent.onEvent("YILU_APP_SY_BANNER_C");
                if (mBannerList.size() <= position || position < 0) {
                    return;
                }
                IndexIndexNewBean.BannersBean listBean = mBannerList.get(position);
                String isAd = listBean.getIsAd();
                String url = listBean.getUrl();
                // Ads are routed by getOut_type, and every other banner by getType; the string "1"
                // in getIsAd marks an ad.
                if ("1".equals(isAd)) { // 广告
                    // Out type 1 opens the URL in the in-app web page route, and out type 2 hands
                    // it to the system as an ACTION_VIEW intent. Any other value does nothing.
                    switch (listBean.getOut_type()) {
                        case 1:
                            ARouter.getInstance()
                                    .build("/base/webview")
                                    .withString("url", url)
                                    .withString("title", ""+listBean.getTitle())
                                    .navigation();
                            break;
                        case 2: {
                            // startActivity throws when no installed app can handle the URI, for
                            // example a malformed or unknown scheme. The catch keeps that from
                            // ending the app and only prints the trace.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse(url);
                                intent.setData(uri);
                                mFragment.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                } else {
                    // Non-ad banners are routed by getType, a string: "1" article, "2" video, "3"
                    // web page. Any other type is ignored.
                    Bundle bundle = new Bundle();
                    Map args = new HashMap<>();
                    switch (listBean.getType()) {
                        case "1":// 文章
                            // The target id goes both into the HTML page's arguments under "newId"
                            // and, separately, into the bundle under "id".
                            args.put("newId", "" + listBean.getTargetid());
                            // The page is a bundled asset file; HtmlUtils.getHtmlUrl combines it
                            // with args to form the URL the article screen loads.
                            bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", args));
                            bundle.putString("id", "" + listBean.getTargetid());
                            ARouterUtils.navigation("/index/activity_article", bundle);
                            break;
                        case "2":// 视频
                            // Every field is prefixed with "" so that non-string getters become
                            // strings for the video screen.
                            SkipToActivityUitls.skipToVideo( "" + listBean.getTargetid(),
                                    "" + listBean.getWifi_rel_video(),"" + listBean.getRel_video() ,"" + listBean.getCover(),
                                    "" + listBean.getTitle(), "" + listBean.getSize_msg());
                            break;
                        case "3":// 网页
                            // Unlike the ad route, this web page navigation passes only the URL,
                            // with no title.
                            bundle.putString("url", "" + listBean.getUrl());
                            ARouterUtils.navigation("/base/webview", bundle);
                            break;
                    }
                }
            });

            // Shows the ad label only while an ad banner is on screen. It changes only on page
            // selection, so the label's state before the first page change comes from the layout.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mBannerList.size() > position && position >= 0) {
                        boolean equals = "1".equals(mBannerList.get(position).getIsAd());
                        if (equals) {
                            tv_ad.setVisibility(View.VISIBLE);
                        } else {
                            tv_ad.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            ll_banner.setVisibility(View.GONE);
        }
    }

    //相当于Fragment的onPause
    public void onPause() {
        // Stops the timer of the last bound carousel; does nothing if no carousel has been bound.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    //相当于Fragment的onResume
    public void onResume() {
        // Restarts autoplay on the last bound carousel; called on resume even if autoplay was
        // never stopped.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    //相当于Fragment的onDestroy
    public void onDestory() {
        // Releases the last bound carousel. The field is not cleared, so a later onResume still
        // reaches the released instance.
        if (banner != null) {
            banner.releaseBanner();
        }
    }

    // 十万 二十万
    public void setViewType_12(View view,
                               List<IndexIndexNewBean.HotPbrandBean> hotPbrand,
                               List<List<IndexIndexNewBean.HotSearchBean>> hotSearch) {

        // hotSearch group 0 fills the five chips of the price row and group 1 fills the five chips
        // of the brand row. Entries after the fifth in either group are never shown.
        LinearLayout ll_search = view.findViewById(R.id.ll_search);
        SuperTextView tv_recommend_1 = view.findViewById(R.id.tv_recommend_1);
        SuperTextView tv_recommend_2 = view.findViewById(R.id.tv_recommend_2);
        SuperTextView tv_recommend_3 = view.findViewById(R.id.tv_recommend_3);
        SuperTextView tv_recommend_4 = view.findViewById(R.id.tv_recommend_4);
        SuperTextView tv_recommend_5 = view.findViewById(R.id.tv_recommend_5);

        LinearLayout ll_brand = view.findViewById(R.id.ll_brand);
        SuperTextView tv_car_title_0 = view.findViewById(R.id.tv_car_title_0);
        SuperTextView tv_car_title_1 = view.findViewById(R.id.tv_car_title_1);
        SuperTextView tv_car_title_2 = view.findViewById(R.id.tv_car_title_2);
        SuperTextView tv_car_title_3 = view.findViewById(R.id.tv_car_title_3);
        SuperTextView tv_car_title_4 = view.findViewById(R.id.tv_car_title_4);

        LinearLayout ll_pseries = view.findViewById(R.id.ll_pseries);

        // A null hotSearch hides both rows. A single group shows the price row and hides the brand
        // row.
        if (hotSearch != null) {
            if (hotSearch.size() > 0) {

                // The row is shown before the group's size is checked, so an empty group 0 still
                // shows the row with whatever text the layout holds.
                List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(0);
                ///----价格
                ll_search.setVisibility(View.VISIBLE);
                if (hotSearchBeans.size() > 0) {
                    tv_recommend_1.setText(StringNullUtils.getString(hotSearchBeans.get(0).getText()));
                }
                if (hotSearchBeans.size() > 1) {
                    tv_recommend_2.setText(StringNullUtils.getString(hotSearchBeans.get(1).getText()));
                }

                if (hotSearchBeans.size() > 2) {
                    tv_recommend_3.setText(StringNullUtils.getString(hotSearchBeans.get(2).getText()));
                }

                // Only the fourth and fifth chips are hidden when the group is short; the first
                // three keep their earlier text. A group of three sets chips 1 to 3 and hides
                // chips 4 and 5.
                if (hotSearchBeans.size() > 3) {
                    tv_recommend_4.setText(StringNullUtils.getString(hotSearchBeans.get(3).getText()));
                } else {
                    tv_recommend_4.setVisibility(View.GONE);
                }

                if (hotSearchBeans.size() > 4) {
                    tv_recommend_5.setText(StringNullUtils.getString(hotSearchBeans.get(4).getText()));
                } else {
                    tv_recommend_5.setVisibility(View.GONE);
                }

            } else {
                ll_search.setVisibility(View.GONE);
            }
            // Mirrors the price row: a second group is required, and chips 3 and 4 (zero-based
            // names) are hidden when it has four or fewer entries.
            if (hotSearch.size() > 1) {
                ///---品牌车系
                ll_brand.setVisibility(View.VISIBLE);

                List<IndexIndexNewBean.HotSearchBean> hotSearchBeans1 = hotSearch.get(1);
                if (hotSearchBeans1.size() > 0) {
                    tv_car_title_0.setText(StringNullUtils.getString(hotSearchBeans1.get(0).getText()));
                }
                if (hotSearchBeans1.size() > 1) {
                    tv_car_title_1.setText(StringNullUtils.getString(hotSearchBeans1.get(1).getText()));
                }

                if (hotSearchBeans1.size() > 2) {
                    tv_car_title_2.setText(StringNullUtils.getString(hotSearchBeans1.get(2).getText()));
                }

                if (hotSearchBeans1.size() > 3) {
                    tv_car_title_3.setText(StringNullUtils.getString(hotSearchBeans1.get(3).getText()));
                } else {
                    tv_car_title_3.setVisibility(View.GONE);
                }

                if (hotSearchBeans1.size() > 4) {
                    tv_car_title_4.setText(StringNullUtils.getString(hotSearchBeans1.get(4).getText()));
                } else {
                    tv_car_title_4.setVisibility(View.GONE);
                }
            } else {
                ll_brand.setVisibility(View.GONE);
            }
        } else {
            ll_search.setVisibility(View.GONE);
            ll_brand.setVisibility(View.GONE);
        }
        // The series block is hidden on every bind, whatever the data.
        ll_pseries.setVisibility(View.GONE);

        // One shared handler for all ten chips, dispatched by view id. It reads hotSearch again at
        // tap time and checks the sizes again, so a tap on a chip with no entry does nothing.
        View.OnClickListener onClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.tv_recommend_1:
                    // Each price chip logs its own event before the size and listener checks, so
                    // the event is sent even when no callback follows.
                    YiLuEvent.onEvent("YILU_APP_SY_10W_C");
                    if (hotSearch != null && hotSearch.size() > 0) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(0);
                        if (hotSearchBeans.size() > 0 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(0).getT());
                            args.put("min", hotSearchBeans.get(0).getMin());
                            args.put("max", hotSearchBeans.get(0).getMax());
                            args.put("text", hotSearchBeans.get(0).getText());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                case R.id.tv_recommend_2:
                    YiLuEvent.onEvent("YILU_APP_SY_18W_C");
                    if (hotSearch != null && hotSearch.size() > 0) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(0);
                        if (hotSearchBeans.size() > 1 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(1).getT());
                            args.put("min", hotSearchBeans.get(1).getMin());
                            args.put("max", hotSearchBeans.get(1).getMax());
                            args.put("text", hotSearchBeans.get(1).getText());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                // The third and fourth price chips also send value and value2. The other price
                // chips send only type, min, max and text.
                case R.id.tv_recommend_3:
                    YiLuEvent.onEvent("YILU_APP_SY_SUV_C");
                    if (hotSearch != null && hotSearch.size() > 0) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(0);
                        if (hotSearchBeans.size() > 2 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(2).getT());
                            args.put("min", hotSearchBeans.get(2).getMin());
                            args.put("max", hotSearchBeans.get(2).getMax());
                            args.put("text", hotSearchBeans.get(2).getText());
                            args.put("value", hotSearchBeans.get(2).getValue());
                            args.put("value2", hotSearchBeans.get(2).getValue2());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                case R.id.tv_recommend_4:
                    YiLuEvent.onEvent("YILU_APP_SY_XNY_C");
                    if (hotSearch != null && hotSearch.size() > 0) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(0);
                        if (hotSearchBeans.size() > 3 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(3).getT());
                            args.put("min", hotSearchBeans.get(3).getMin());
                            args.put("max", hotSearchBeans.get(3).getMax());
                            args.put("text", hotSearchBeans.get(3).getText());
                            args.put("value", hotSearchBeans.get(3).getValue());
                            args.put("value2", hotSearchBeans.get(3).getValue2());

                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                case R.id.tv_recommend_5:
                    YiLuEvent.onEvent("YILU_APP_SY_GD_C");
                    if (hotSearch != null && hotSearch.size() > 0) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(0);
                        if (hotSearchBeans.size() > 4 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(4).getT());
                            args.put("min", hotSearchBeans.get(4).getMin());
                            args.put("max", hotSearchBeans.get(4).getMax());
                            args.put("text", hotSearchBeans.get(4).getText());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                // Brand chips send type, value, text and value2, but no min or max, and unlike the
                // price chips they log no analytics event.
                case R.id.tv_car_title_0:
                    if (hotSearch != null && hotSearch.size() > 1) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(1);
                        if (hotSearchBeans.size() > 0 && mOnNewItemOnClickListener != null) {

                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(0).getT());
                            args.put("value", hotSearchBeans.get(0).getValue());
                            args.put("text", hotSearchBeans.get(0).getText());
                            args.put("value2", hotSearchBeans.get(0).getValue2());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                case R.id.tv_car_title_1:
                    if (hotSearch != null && hotSearch.size() > 1) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(1);
                        if (hotSearchBeans.size() > 1 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(1).getT());
                            args.put("value", hotSearchBeans.get(1).getValue());
                            args.put("text", hotSearchBeans.get(1).getText());
                            args.put("value2", hotSearchBeans.get(1).getValue2());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                case R.id.tv_car_title_2:
                    if (hotSearch != null && hotSearch.size() > 1) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(1);
                        if (hotSearchBeans.size() > 2 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(2).getT());
                            args.put("value", hotSearchBeans.get(2).getValue());
                            args.put("text", hotSearchBeans.get(2).getText());
                            args.put("value2", hotSearchBeans.get(2).getValue2());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                case R.id.tv_car_title_3:
                    if (hotSearch != null && hotSearch.size() > 1) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(1);
                        if (hotSearchBeans.size() > 3 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(3).getT());
                            args.put("value", hotSearchBeans.get(3).getValue());
                            args.put("text", hotSearchBeans.get(3).getText());
                            args.put("value2", hotSearchBeans.get(3).getValue2());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
                case R.id.tv_car_title_4:
                    if (hotSearch != null && hotSearch.size() > 1) {
                        List<IndexIndexNewBean.HotSearchBean> hotSearchBeans = hotSearch.get(1);
                        if (hotSearchBeans.size() > 4 && mOnNewItemOnClickListener != null) {
                            Map<String, String> args = new HashMap<>();
                            args.put("type", hotSearchBeans.get(4).getT());
                            args.put("value", hotSearchBeans.get(4).getValue());
                            args.put("text", hotSearchBeans.get(4).getText());
                            args.put("value2", hotSearchBeans.get(4).getValue2());
                            mOnNewItemOnClickListener.onItemClick(args);
                        }
                    }
                    break;
            }
        };

        // Listeners are set on all ten chips, hidden ones included; a hidden chip cannot be
        // tapped, so it never reaches the handler.
        tv_recommend_1.setOnClickListener(onClickListener);
        tv_recommend_2.setOnClickListener(onClickListener);
        tv_recommend_3.setOnClickListener(onClickListener);
        tv_recommend_4.setOnClickListener(onClickListener);
        tv_recommend_5.setOnClickListener(onClickListener);
        tv_car_title_0.setOnClickListener(onClickListener);
        tv_car_title_1.setOnClickListener(onClickListener);
        tv_car_title_2.setOnClickListener(onClickListener);
        tv_car_title_3.setOnClickListener(onClickListener);
        tv_car_title_4.setOnClickListener(onClickListener);
    }

    public void setOnNewItemOnClickListener(OnNewItemOnClickListener mOnNewItemOnClickListener) {
        // Replaces any earlier listener. Chip taps read the field when they happen, so a listener
        // set after binding still takes effect.
        this.mOnNewItemOnClickListener = mOnNewItemOnClickListener;
    }

    // 频道标签
    public void setViewType_30(View view, IndexIndexNewBean data) {
        // Both lists are emptied before rebuilding, so a rebind replaces the tabs instead of
        // adding to them. The old list objects are kept, and the navigator adapter reads them
        // again.
        mTitleList.clear();
        mFragmentList.clear();

        if (data != null && data.getCateList() != null && data.getCateList().size() > 0) {
            for (int i = 0; i < data.getCateList().size(); i++) {
                IndexIndexNewBean.CateListBean cateListBean = data.getCateList().get(i);
                mTitleList.add(cateListBean.getName());

                // One page per category, created with that category's code. With no categories
                // both lists stay empty and the pager gets no pages.
                IndexChildNewFragment indexChildNewFragment = IndexChildNewFragment.newInstance(data.getCateList().get(i).getCode());
                // Only the second category, the page opened first, gets its child tags. Each tag
                // is marked with type 1, and the page is given its first child and the hasNextPage
                // flag as preloaded data. A missing or empty child list passes null data.
                if (i == 1) {
                    List<IndexIndexNewBean.ChildCateBean> childCateBeans = data.getCateList().get(i).getChildren();
                    if (childCateBeans != null && childCateBeans.size() > 0) {
                        for (IndexIndexNewBean.ChildCateBean childCateBean : childCateBeans) {
                            childCateBean.setType(1);
                        }
                    }
                    indexChildNewFragment.setTagData(childCateBeans);
                    if (cateListBean.getChildren() != null && cateListBean.getChildren().size() > 0) {
                        indexChildNewFragment.setData(cateListBean.getChildren().get(0), data.getHasNextPage());
                    } else {
                        indexChildNewFragment.setData(null, data.getHasNextPage());
                    }

                }
                // Every page reports back to the hosting fragment, not to this adapter.
                indexChildNewFragment.setListener(mFragment);
                mFragmentList.add(indexChildNewFragment);
            }
        }
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        final CommonNavigator commonNavigator = new CommonNavigator(mFragment.getContext());
        // Adjust mode is off, so tabs keep their own widths and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);

        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads mTitleList each time, so the tab count follows whatever the list holds
                // when the navigator asks.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                IndexTabPagerTitleView commonPagerTitleView = new IndexTabPagerTitleView(context);
                // Falls back to "本地" when no city name is stored, so the fourth tab is never left
                // blank.
                String cityName = LocationPrefrencesUtlis.getCityName(mFragment.getContext());
                if (TextUtils.isEmpty(cityName)) {
                    cityName = "本地";
                }
                // Position 3 is the city tab. Building it also stores the view in cityTextView,
                // which the event handler and the pager listener use later.
                if (position == 3) {
                    commonPagerTitleView.setText(cityName);
                    cityTextView = commonPagerTitleView;
                } else {
                    commonPagerTitleView.setText(mTitleList.get(position));
                }

                commonPagerTitleView.setText(position == 3 ? cityName : mTitleList.get(position));
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setPadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 16), 0, QMUIDisplayHelper.dp2px(mFragment.getContext(), 16), 0);
                commonPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_body));
                commonPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_text_title));
                // The arrow icon and the narrower right padding (18dp left, 8dp right, instead of
                // 16dp on both sides) depend on the stored title at index 3, not on the city name
                // just read. Building this tab therefore needs at least four titles.
                if (position == 3 && !"本地".equals(mTitleList.get(position))) {
                    Drawable drawable = mFragment.getContext().getResources().getDrawable(R.drawable.icon_redion_unselect);
                    // / 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 8), QMUIDisplayHelper.dp2px(mFragment.getContext(), 8));
                    commonPagerTitleView.setCompoundDrawables(null, null, drawable, null);
                    commonPagerTitleView.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 4));
                    commonPagerTitleView.setPadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 18), 0, QMUIDisplayHelper.dp2px(mFragment.getContext(), 8), 0);
                }
                // A tap switches to the tab if it is in range, then calls requestApiOut on the
                // page at selectIndex, which the pager's onPageSelected listener keeps up to date.
                commonPagerTitleView.setOnClickListener(v -> {
                    // Read before switching. For the city tab, this tells a first tap, which only
                    // switches, from a tap on the tab already shown.
                    int currentItem = viewPager.getCurrentItem();
                    if (position >= 0 && mTitleList.size() > position) {
                        viewPager.setCurrentItem(position);
                    }

                    ((IndexChildNewFragment) mFragmentList.get(selectIndex)).requestApiOut();

                    // 如果是本地
                    if (position == 3) {

                        // Reads the stored city again at tap time, since it may have changed since
                        // the tab was built.
                        String cityName1 = LocationPrefrencesUtlis.getCityName(mFragment.getContext());
                        if (TextUtils.isEmpty(cityName1)) {
                            cityName1 = "本地";
                        }
                        ((IndexTabPagerTitleView) v).setText(cityName1);


                        // 选择当前的城市，则跳转页面
                        if (!"同城".equals(mTitleList.get(position)) && currentItem == 3) {
                            // The city picker opens only when the city tab was already current
                            // before the tap and its stored title is not "同城". It receives the
                            // title stored before this tap's update on the next line.
                            ARouter.getInstance()
                                    .build("/index/area/city")
                                    .withString("city", mTitleList.get(position))
                                    .navigation();
                        }

                        // Saves the current city as the tab's title, so later builds of this tab
                        // see it and the icon check above uses it.
                        mTitleList.set(3, cityName1);
                        // Gives the tapped city tab the same arrow icon, 4dp icon gap and 18dp/8dp
                        // padding used when the tab is built.
                        Drawable drawable = mFragment.getContext().getResources().getDrawable(R.drawable.icon_redion_unselect);
                        // / 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 8), QMUIDisplayHelper.dp2px(mFragment.getContext(), 8));
                        commonPagerTitleView.setCompoundDrawables(null, null, drawable, null);
                        commonPagerTitleView.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 4));
                        commonPagerTitleView.setPadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 18), 0, QMUIDisplayHelper.dp2px(mFragment.getContext(), 8), 0);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline sits 6dp above the bottom. MODE_EXACTLY fixes it at 22dp wide,
                // whatever the tab's text width.
                IndexPagerIndicatorView indicator = new IndexPagerIndicatorView(context);
                indicator.setYOffset(QMUIDisplayHelper.dp2px(context, 6));
                indicator.setLineWidth(QMUIDisplayHelper.dp2px(context, 22));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);

        // Assigned only now, so the tab click handlers, which run later, find it set.
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Calling getTitleView for position 3 overwrites cityTextView with a newly built
                // view. The reference is saved first and restored afterwards, so it keeps pointing
                // at the tab the navigator built.
                if (position == 3) {
                    IndexTabPagerTitleView shownCityView = cityTextView;
                    IndexTabPagerTitleView view1 = (IndexTabPagerTitleView) commonNavigatorAdapter.getTitleView(mFragment.getContext(), position);
                    cityTextView = shownCityView;
                }

                // Logs one or two analytics events for the first four pages; pages beyond index 3
                // log nothing.
                switch (position) {
                    case 0:
                        YiLuEvent.onEvent("YILU_APP_SY_WDGZ_C");
                        YiLuEvent.onEvent("YILU_APP_SY_GZ_P");
                        break;
                    case 1:
                        YiLuEvent.onEvent("YILU_APP_SY_RM_C");
                        break;
                    case 2:
                        YiLuEvent.onEvent("YILU_APP_SY_DVZQ_C");
                        YiLuEvent.onEvent("YILU_APP_SY_DVZQ_P");
                        break;
                    case 3:
                        YiLuEvent.onEvent("YILU_APP_SY_TC_C");
                        YiLuEvent.onEvent("YILU_APP_SY_BD_P");
                        break;
                }
                // Updated after the logging, so while this runs selectIndex still holds the page
                // that was left.
                selectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps every category page alive while the user switches tabs; four categories mean a
        // limit of four. ViewPager raises a limit below 1 to 1, so an empty list still works.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Built with the child fragment manager of the hosting fragment, because the pages are
        // nested inside it.
        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(mFragment.getChildFragmentManager(),
                mFragmentList, mTitleList);
        viewPager.setAdapter(fragmentPageAdapter);

        // Forwards the pager's scroll and selection to the indicator, so swiping moves the
        // underline.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The navigator is told page 1 is selected before it is attached, so the strip first draws
        // the same tab the pager is about to show.
        commonNavigator.onPageSelected(1);
        magicIndicator.setNavigator(commonNavigator);
        // Opens on the second category, the only page given preloaded data above.
        viewPager.setCurrentItem(1);
    }

    public void setViewPager(int currentItem) {
        // Does nothing until the pager section has been bound and holds at least two pages.
        if (viewPager != null && mFragmentList.size() > 1) {
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * The view shown as the city tab. Set whenever getTitleView builds position 3, and changed
     * directly by city event 56.
     */
    private IndexTabPagerTitleView cityTextView;// 城市

    /**
     * 主线程订阅
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        // Both codes assume setViewType_30 has already built at least four tabs; the adapter and
        // cityTextView are read without checks.
        if (eventMessage != null) {
            switch (eventMessage.getCode()) {
                // Code 2 rereads the stored city into title 3 and asks the navigator to rebuild
                // its tabs. That calls getTitleView again and so also renews cityTextView.
                case 2:// 切换城市成功
                    mTitleList.set(3, LocationPrefrencesUtlis.getCityName(mFragment.getContext()));
                    commonNavigatorAdapter.notifyDataSetChanged();
                    break;
                // Code 56 carries a map whose "name" entry is shown on the city tab directly.
                // mTitleList is left unchanged, so the next rebuild of the tabs shows the stored
                // title again.
                case 56:
                    Map<String, String> cityMap = (Map<String, String>) eventMessage.getEvent();
                    cityTextView.setText(cityMap.get("name"));
                    break;

            }

        }
    }

    // 列表点击回调
    public interface OnNewItemOnClickListener {
        /**
         * Called with a filter map keyed by "type", "text" and either "min"/"max",
         * "value"/"value2", or both sets, depending on the chip tapped.
         */
        public void onItemClick(Map<String, String> itemPosition);
    }
}

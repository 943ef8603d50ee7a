/*
 * Shows the user's drafts in three tabs: articles, long videos and short videos, each a fragment
 * created in DRAFT mode. The position field follows the selected tab, and three edit flags, one
 * per tab, record whether that tab's list is in manage mode. The right title button switches the
 * current tab's list between "管理" and "取消" and shows or hides the fragment's bottom bar to match,
 * and the back key closes an open edit state before leaving. When online and entered from works,
 * the starting tab comes from a draft-count request. Otherwise it comes from the intent's
 * position, or is tab 0 when offline.
 */
package com.mirifen.app.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.article.ItemSlideAdapter;
import com.mirifen.app.adapter.article.WorksSmallVideoAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.DraftTabBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.fragment.article.WorksContentFragment;
import com.mirifen.app.fragment.article.WorksSmallVideoFragment;
import com.mirifen.app.fragment.article.WorksVideoFragment;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/my/draft")
public class DraftManagementActivity extends BaseActivity {

    /**
     * Mode value passed to every fragment created here, so the fragments list drafts.
     */
    public static final int DRAFT = 1001;
    public static final int WORKS = 1002;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private WorksContentFragment worksContentFragment;
    private WorksVideoFragment worksVideoFragment;
    private WorksSmallVideoFragment worksSmallVideoFragment;
    /**
     * Index of the selected tab. It is set by initTitle, by title clicks and by page changes, and
     * it chooses which adapter the right button and the back key act on.
     */
    private int position = 0;
    /**
     * Per-tab manage state. It decides whether the right button shows "取消" or "管理" when the user
     * returns to that tab.
     */
    public boolean contentEdit = false;
    public boolean videoEdit = false;
    public boolean smallVideoEdit = false;
    private TextView rightText;

    private boolean isFromWorks = true;//模式是不是从作品进来的，不是从作品进来的根据不同的position 进入不同的fragment

    /**
     * A back press first leaves manage mode on the article or video tab, if that tab's list is
     * slid open, and is consumed. The short-video tab and tabs not in edit mode fall through to
     * the normal back handling.
     */
    @Override
    public void onBackPressedSupport() {
        switch (position) {
            case 0:
                ItemSlideAdapter itemContentSlideAdapter = worksContentFragment.getAdapter();
                if (itemContentSlideAdapter != null && itemContentSlideAdapter.isSlide()) {
                    itemContentSlideAdapter.slideClose();
                    contentEdit = false;
                    rightText.setText("管理");
                    return;
                }
                break;
            case 1:
                ItemSlideAdapter videoItemSlideAdapter = worksVideoFragment.getAdapter();
                if (videoItemSlideAdapter != null && videoItemSlideAdapter.isSlide()) {
                    videoItemSlideAdapter.slideClose();
                    videoEdit = false;
                    rightText.setText("管理");
                    return;
                }
                break;
        }
        super.onBackPressedSupport();
    }


    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras fall back to defaults when absent: entry from works, and the first tab.
            isFromWorks = intent.getBooleanExtra("isFromWorks", true);
            position = intent.getIntExtra("position", 0);
        }
    }

    @Override
    public void initView(View view) {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        createTitleLayout("草稿箱");
        layout_right.setVisibility(View.VISIBLE);
        rightText = findViewById(R.id.rightText);
        rightText.setText("管理");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // The fragment and title lists must be filled before initTitle, which reads them for the
        // tab count, the titles and the offscreen limit.
        initFragment();
        if (NetworkUtils.isConnected()) {
            // When entered from works, the tab choice waits for the draft counts from the server.
            // Other callers use the position from the intent directly.
            if(isFromWorks) {
                handelMyWorksCenter();//作品回来
            } else {
                initTitle(position);//其余接口回来
            }
        } else {
            // Offline, the first tab is always used, whatever was requested.
            initTitle(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }

    @Override
    public void initListener() {
        // Toggles manage mode for the current tab only when its adapter has items. With no adapter
        // or an empty list, the flag is reset to false and the label to "管理", so an empty list
        // never enters edit mode.
        rightText.setOnClickListener(v -> {
            switch (position) {
                case 0:
                    //文章
                    ItemSlideAdapter adapter = worksContentFragment.getAdapter();
                    if (adapter != null && adapter.getDataSize() > 0) {
                        if (contentEdit) {
                            worksContentFragment.setBottomViewVisibility(false);
                            adapter.slideClose();
                            contentEdit = false;
                            rightText.setText("管理");
                        } else {
                            worksContentFragment.setBottomViewVisibility(true);
                            adapter.slideOpen();
                            contentEdit = true;
                            rightText.setText("取消");
                        }
                    } else {
                        contentEdit = false;
                        rightText.setText("管理");
                    }
                    break;
                case 1:
                    //视频
                    ItemSlideAdapter videoAdapter = worksVideoFragment.getAdapter();
                    if (videoAdapter != null && videoAdapter.getDataSize() > 0) {
                        if (videoEdit) {
                            worksVideoFragment.setBottomViewVisibility(false);
                            videoAdapter.slideClose();
                            videoEdit = false;
                            rightText.setText("管理");
                        } else {
                            worksVideoFragment.setBottomViewVisibility(true);
                            videoAdapter.slideOpen();
                            videoEdit = true;
                            rightText.setText("取消");
                        }
                    } else {
                        videoEdit = false;
                        rightText.setText("管理");
                    }
                    break;
                case 2:
                    //小视频
                    WorksSmallVideoAdapter smallVideoAdapter = worksSmallVideoFragment.getAdapter();
                    // The short-video adapter is a different type and reports its size through
                    // getData() rather than getDataSize().
                    if (smallVideoAdapter != null && smallVideoAdapter.getData().size() > 0) {
                        if (smallVideoEdit) {
                            worksSmallVideoFragment.setBottomViewVisibility(false);
                            smallVideoAdapter.slideClose();
                            smallVideoEdit = false;
                            rightText.setText("管理");
                        } else {
                            worksSmallVideoFragment.setBottomViewVisibility(true);
                            smallVideoAdapter.slideOpen();
                            smallVideoEdit = true;
                            rightText.setText("取消");
                        }
                    } else {
                        smallVideoEdit = false;
                        rightText.setText("管理");
                    }
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * 初始化Fragment数据集合
     */
    private void initFragment() {
        // The order here must match the title order below and the tab indices 0 to 2 used by
        // position, the edit flags and setTabIndex.
        worksContentFragment = WorksContentFragment.newInstance(DRAFT);
        worksVideoFragment = WorksVideoFragment.newInstance(DRAFT);
        worksSmallVideoFragment = WorksSmallVideoFragment.newInstance(DRAFT);
        mFragmentList.add(worksContentFragment);
        mFragmentList.add(worksVideoFragment);
        mFragmentList.add(worksSmallVideoFragment);
        mTitleList.add("文章");
        mTitleList.add("视频");
        mTitleList.add("小视频");
    }

    /**
     * 初始化Tab
     */
    private void initTitle(int type) {
        // Builds the tab strip and pager once and selects the starting tab given by type.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // A title tap updates position at once and moves the pager, which then triggers
                // onPageSelected.
                simplePagerTitleView.setOnClickListener(view -> {
                    position = index;
                    mViewPager.setCurrentItem(index);
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                // Fixed-width underline, 25 dp wide, 3 dp tall and with 2 dp corners, instead of
                // matching the title width.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);


        // With the limit equal to the number of fragments, all three pages stay attached, so the
        // adapter of any tab can be reached from the right button or the back key.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(fragmentPageAdapter);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // An out-of-range type falls back to the first tab. For example, type 5 or -1 selects tab
        // 0.
        if(type >= 0 && type < mTitleList.size()) {
            mViewPager.setCurrentItem(type);
            position = type;
        } else {
            mViewPager.setCurrentItem(0);
            position = 0;
        }



        // The listener is added after the initial setCurrentItem, so the starting tab is recorded
        // by hand above rather than through onPageSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Brings the right button label in line with the new tab's own edit flag, because
                // each tab keeps its manage state while others are shown.
                position = i;
                switch (position) {
                    case 0:
                        if (contentEdit) {
                            rightText.setText("取消");
                        } else {
                            rightText.setText("管理");
                        }
                        break;
                    case 1:
                        if (videoEdit) {
                            rightText.setText("取消");
                        } else {
                            rightText.setText("管理");
                        }
                        break;
                    case 2:
                        if (smallVideoEdit) {
                            rightText.setText("取消");
                        } else {
                            rightText.setText("管理");
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 我的创作统计
     */
    private void handelMyWorksCenter() {


        // The loading dialog is shown before the request and closed in dismissLoading.
        DialogLoading.show(this);

        HashMap<String, String> map = new HashMap<>();

        NetWorkUtils.getInstance().requestApi().getDraftNums(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<DraftTabBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        super.dismissLoading();
                        DialogLoading.dismiss(DraftManagementActivity.this);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        // On a failed request the tabs are still built, opening on articles.
                        initTitle(0);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DraftTabBean> result) {
                        // A successful response with null data falls back to the article tab.
                        if (result != null && result.getData() != null) {
                            DraftTabBean returnData = result.getData();
                            int newsCount = returnData.getNews();
                            int longVideoCount = returnData.getLongVideo();
                            int shortVideoCount = returnData.getShortVideo();

                            setTabIndex(newsCount, longVideoCount, shortVideoCount);
                        } else {
                            initTitle(0);
                        }

                    }

                    @Override
                    public boolean onInterceptShowError(Throwable errorMsg) {
                        return true;
                    }
                });
    }

    /**
     * 设置Tab初始化要显示的Tab位置
     */
    private void setTabIndex(int newsCount, int longVideoCount, int shortVideoCount) {
        if (newsCount == 0 && longVideoCount == 0 && shortVideoCount == 0) {
            //三个都为0 定位文章
            initTitle(0);
        } else if (newsCount > 0 && longVideoCount > 0 && shortVideoCount > 0) {
            //全都大于0 定位文章
            initTitle(0);
        } else if (newsCount > 0 && longVideoCount == 0 && shortVideoCount == 0) {
            //文章不为0 小视频和视频为0 定位文章
            initTitle(0);
        } else if (newsCount == 0 && longVideoCount > 0 && shortVideoCount == 0) {
            //视频不为0 小视频和文章为0 定位视频
            initTitle(1);
        } else if (newsCount == 0 && longVideoCount == 0 && shortVideoCount > 0) {
            //小视频不为0 视频和文章为0 定位小视频
            initTitle(2);
        } else if (newsCount > 0 && longVideoCount > 0 && shortVideoCount == 0) {
            //文章和视频都不为0 定位文章
            initTitle(0);
        } else if (newsCount > 0 && longVideoCount == 0 && shortVideoCount > 0) {
            //文章和小视频都不为0 定位文章
            initTitle(0);
        } else if (newsCount == 0 && longVideoCount > 0 && shortVideoCount > 0) {
            //视频和小视频都不为0 定位视频
            initTitle(1);
        } else {
            // Reached only when a count is negative. It falls back to the article tab.
            initTitle(0);
        }
    }
}

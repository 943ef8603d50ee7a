/*
 * Shows the user's published works in three swipeable tabs (articles, long videos, small videos)
 * under a MagicIndicator tab bar, with a button that opens the drafts page. initData reads the
 * requested tab and a dialog flag from the intent. initView then either asks the server for
 * per-type counts or, when offline, builds plain tabs at once. Both paths fill mFragmentList and
 * mTitleList before initTitle wires the navigator and ViewPager. EventBus messages afterwards keep
 * the counts in the tab titles current as works are published or deleted.
 */
package com.mirifen.app.activity.article;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CreativeCenterBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.fragment.article.WorksContentFragment;
import com.mirifen.app.fragment.article.WorksSmallVideoFragment;
import com.mirifen.app.fragment.article.WorksVideoFragment;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Routed activity whose fields are shared between the network callback, initTitle and the EventBus
 * handler, so the three lists and counters must stay in step by index: 0 articles, 1 long videos,
 * 2 small videos.
 */
@Route(path = "/article/management")
public class WorksManagementActivity extends BaseActivity{
    private ViewPager mViewPager;
    /**
     * Tab labels. They are filled only once, in initFragment or onSuccess, before initTitle runs,
     * and later edited in place by index.
     */
    private List<String> mTitleList;
    /**
     * Holds the three page fragments, in the same order as mTitleList.
     */
    private List<Fragment> mFragmentList;
    private MagicIndicator mMagicIndicator;
    /**
     * Stays null until initTitle runs. The event handler uses this to ignore messages that arrive
     * before the tabs exist.
     */
    private CommonNavigator commonNavigator;
    private TextView rightText;
    /**
     * Parsed from the server counts in onSuccess. They stay 0 when offline or when the request
     * fails.
     */
    private int cntLongVideo;//长视频条数
    private int cntVideo;//小视频条数
    private int cntNews;//新闻条数

    /**
     * Requested tab from the intent. -1 means none was given and lets setTabIndex choose. Once the
     * tabs exist, onPageSelected overwrites it with the page the user is on.
     */
    private int position = -1;
    /**
     * Read only in the delayed call after a successful count request, so the offline and failure
     * paths never show the popup.
     */
    private boolean showDialog = false; //是否弹出发布成功提示框

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Source-only constants for the type carried by publish and delete events. They are not tab
     * indices: VIDEO (1) updates tab 2, LONGVIDEO (2) tab 1, and NEWS (3) tab 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        int VIDEO = 1;//小视频
        int LONGVIDEO = 2;//长视频
        int NEWS = 3;//新闻
    }

    @Override
    public void initData() {
        // The lists must exist before initView, because both loading paths append to them.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", -1);
            showDialog = getIntent().getBooleanExtra("showDialog", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }

    @Override
    public void initView(View view) {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        createTitleLayout("作品管理");
        layout_right.setVisibility(View.VISIBLE);

        layout_right.setPadding(SizeUtils.dp2px(16), 0, 0, 0);
        rightText = findViewById(R.id.rightText);
        rightText.setText("草稿箱");
        rightText.setTextSize(16);
        rightText.setTextColor(getResources().getColor(R.color.base_text_title));
        rightText.setBackgroundResource(R.drawable.shape_bg_works_tag);

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // When online, tab creation waits for the count request. It happens in onSuccess or
        // onFailure, so the pager stays empty until the response arrives.
        if (NetworkUtils.isConnected()) {
            handelMyWorksCenter();
        } else {
            initFragment();
            initTitle(position);
        }
    }

    @Override
    public void initListener() {
        // Opens the drafts route with isFromWorks set to true and position 0, so the drafts page
        // starts on its first tab.
        rightText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromWorks", true);
                bundle.putInt("position", 0);
                ARouterUtils.navigation("/draft/management",bundle);
            }
        });
    }

    private void initFragment() {
        // Fallback used when offline or when the count request fails. Each fragment gets 1002, and
        // the titles carry no counts.
        mFragmentList.add(WorksContentFragment.newInstance(1002));
        mFragmentList.add(WorksVideoFragment.newInstance(1002));
        mFragmentList.add(WorksSmallVideoFragment.newInstance(1002));

        mTitleList.add("文章");
        mTitleList.add("视频");
        mTitleList.add("小视频");
    }

    private void initTitle(int position) {
        // Adjust mode spreads the three titles across the bar's width. It builds the navigator,
        // the pager adapter and the page listener, then selects the starting tab.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Each call builds its title from mTitleList. After a title is edited,
                // notifyDataSetChanged makes the navigator rebuild and pick up the new text.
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
                // Tapping a title moves the pager. ViewPagerHelper.bind below sends pager movement
                // back to the indicator.
                simplePagerTitleView.setOnClickListener(view -> {
                    //点击事件
                    mViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                //设置线类型
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                //设置线条起始位置
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The limit equals the page count (3), so every fragment is kept alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit( mFragmentList.size());
        //ViewPager适配器
        BaseFragmentPageAdapter mAdapter = new BaseFragmentPageAdapter(
                getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Writes the field, not the parameter of the same name. showDialog later reads
                // this field to choose its title.
                WorksManagementActivity.this.position = position;
            }
        });
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Out-of-range values fall back to the first tab. For example, a requested position of 5
        // with three titles selects tab 0, and so does -1.
        if (position >= 0 && position < mTitleList.size()) {
            mViewPager.setCurrentItem(position);

        } else {
            mViewPager.setCurrentItem(0);//设置默认选中第一个
        }
    }

    /**
     * Does nothing unless show is true. The position picks the title by tab index, and any other
     * value, including -1, gets the generic title.
     */
    public void showDialog(int position, boolean show) {
        if (!show) {
            return;
        }
        String title;
        switch (position) {
            case 0:
                title = "文章发布成功，正在审核中…";
                break;
            case 1:
                title = "长视频发布成功，正在审核中…";
                break;
            case 2:
                title = "小视频发布成功，正在审核中…";
                break;
            default:
                title = "发布成功，正在审核中…";
                break;
        }
        // Confirm popup laid out with pop_article_look. Both the confirm listener and the callback
        // are empty, so either button only closes it.
        new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {}).asConfirm(title
                , "审核需要1-3天，请耐心等待，成功后系统消息会通知您"
                , "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                }, null, false)
                .bindLayout(R.layout.pop_article_look)
                .show();
    }

    private void handelMyWorksCenter() {
        // Shown before the request starts. It is dismissed in the subscriber's dismissLoading
        // override.
        DialogLoading.show(this);
        HashMap<String, String> map = new HashMap<>();
        // The request sends an empty parameter map. It runs on the io scheduler, and its results
        // are handled on the main thread, where touching views is allowed.
        NetWorkUtils.getInstance().requestApi()
                .myWorksCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<CreativeCenterBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        // Calls the base behaviour first, then closes the loading dialog opened
                        // above.
                        super.dismissLoading();
                        DialogLoading.dismiss(WorksManagementActivity.this);
                    }

                    @Override
                    protected void onFailure(String result) {
                        // On failure, falls back to the plain offline tabs so the page is still
                        // usable.
                        super.onFailure(result);
                        initFragment();
                        initTitle(position);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CreativeCenterBean> response) {
                        // If the response or its data is null, nothing is added and initTitle
                        // never runs. commonNavigator then stays null, and later events are
                        // ignored.
                        if (response != null && response.getData() != null) {
                            CreativeCenterBean data = response.getData();
                            CreativeCenterBean.PublishDataBean publishDataBean = data.getPublish_data();
                            String cnt_video = publishDataBean.getCnt_video();//视频条数
                            String cnt_news = publishDataBean.getCnt_news();//新闻条数
                            String cnt_long_video = publishDataBean.getCnt_long_video();//长视频条数

                            // Counts are parsed for the zero checks below, but each label appends
                            // the raw server string. For example, cnt_news "7" gives the title
                            // "文章7", and "0" gives plain "文章".
                            cntNews = NumberUtils.parseString(cnt_news);
                            cntLongVideo = NumberUtils.parseString(cnt_long_video);
                            cntVideo = NumberUtils.parseString(cnt_video);
                            data.getWorksManageNum();
                            // The same three fragments as the offline path, so the tab indices
                            // mean the same thing on both paths.
                            mFragmentList.add(WorksContentFragment.newInstance(1002));
                            mFragmentList.add(WorksVideoFragment.newInstance(1002));
                            mFragmentList.add(WorksSmallVideoFragment.newInstance(1002));
                            if (cntNews == 0) {
                                mTitleList.add("文章");
                            } else {
                                mTitleList.add("文章" + cnt_news);
                            }
                            if (cntLongVideo == 0) {
                                mTitleList.add("视频");
                            } else {
                                mTitleList.add("视频" + cnt_long_video);
                            }
                            if (cntVideo == 0) {
                                mTitleList.add("小视频");
                            } else {
                                mTitleList.add("小视频" + cnt_video);
                            }
                            // Without a requested tab, the counts decide which tab opens.
                            // Otherwise the intent's position is honoured.
                            if (WorksManagementActivity.this.position == -1) {
                                setTabIndex(cntNews, cntLongVideo, cntVideo);
                            } else {
                                initTitle(WorksManagementActivity.this.position);
                            }
                            // Waits 1500 ms after the tabs are built. It then reads the field,
                            // which may have changed through onPageSelected, to choose the popup
                            // text.
                            mMagicIndicator.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(WorksManagementActivity.this.position, WorksManagementActivity.this.showDialog);
                                }
                            }, 1500);
                        }
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


    /**
     * 刷新tab  tab逻辑 default:文章
     * 文章 +0
     * 长视频 +0
     * 小视频 +0
     * =0 默认文章刷新
     * <p>
     * 文章 +0
     * 长视频 +0
     * 小视频 +1
     * = 小视频刷新
     * <p>
     * 文章 =0
     * 长视频 =0
     * 小视频 >0
     * = 小视频刷新
     * <p>
     * 文章 >0
     * 长视频 =0
     * 小视频 =0
     * = 文章刷新
     * <p>
     * 文章 =0
     * 长视频 >0
     * 小视频 =0
     * = 长视频刷新
     * <p>
     * 文章 >0
     * 长视频 >0
     * 小视频 =0
     * = 文章刷新
     * <p>
     * 文章 >0
     * 长视频 =0
     * 小视频 >0
     * = 文章刷新
     * <p>
     * 文章 =0
     * 长视频 >0
     * 小视频 >0
     * 长视频刷新
     *  <p>
     * 文章 >0
     * 长视频 >0
     * 小视频 >0
     * 文章刷新
     */
    private void setTabIndex(int cntNews, int cntLongVideo, int cntVideo) {
        // Opens the first non-empty tab, in the order articles, long videos, small videos, and
        // uses tab 0 when all are zero. For example, counts (0, 4, 2) open tab 1, (0, 0, 3) open
        // tab 2, and (2, 5, 1) open tab 0.
        if (cntNews == 0 && cntLongVideo == 0 && cntVideo == 0) {
            initTitle(0);
        } else if ((cntNews > 0 && cntLongVideo > 0 && cntVideo > 0)) {
            initTitle(0);
        } else if ((cntNews > 0 && cntLongVideo == 0 && cntVideo == 0)) {
            initTitle(0);
        } else if ((cntNews == 0 && cntLongVideo > 0 && cntVideo == 0)) {
            initTitle(1);
        } else if ((cntNews == 0 && cntLongVideo == 0 && cntVideo > 0)) {
            initTitle(2);
        } else if (cntNews > 0 && cntLongVideo > 0 && cntVideo == 0) {
            initTitle(0);
        } else if (cntNews > 0 && cntLongVideo == 0 && cntVideo > 0) {
            initTitle(0);
        } else if (cntNews == 0 && cntLongVideo > 0 && cntVideo > 0) {
            initTitle(1);
        } else {
            initTitle(0);
        }
    }

    /**
     * 发布或删除作品后刷新tab
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage messageEvent) {
        // A non-null commonNavigator means initTitle has run. That guarantees mTitleList has three
        // entries for the set calls below.
        if (messageEvent == null || commonNavigator == null) {
            return;
        }
        // Code 41 handles a newly published work and code 40 a deleted one. Other codes are
        // ignored.
        switch (messageEvent.getCode()) {
            case 41:
                // The event payload is cast to int and matched against TYPE. An unknown type
                // changes nothing, but the navigator is still refreshed.
                int event = (int) messageEvent.getEvent();
                switch (event) {
                    case TYPE.NEWS:
                        cntNews++;
                        // After an increment the count is at least 1 when starting from 0, so the
                        // label always carries a number. For example, "文章" becomes "文章1".
                        mTitleList.set(0, "文章" + cntNews);
                        break;
                    case TYPE.LONGVIDEO:
                        cntLongVideo++;
                        mTitleList.set(1, "视频" + cntLongVideo);
                        break;
                    case TYPE.VIDEO:
                        cntVideo++;
                        mTitleList.set(2, "小视频" + cntVideo);
                        break;
                }
                // Rebuilds the title views so that getTitleView reads the edited labels.
                commonNavigator.notifyDataSetChanged();
                break;

            case 40:
                // The same type mapping applies on deletion. The count is decremented first, and
                // the label loses its number only when the result is exactly zero.
                int deletedType = (int) messageEvent.getEvent();
                switch (deletedType) {
                    case TYPE.NEWS:
                        cntNews--;
                        // For example, with cntNews at 1, deleting an article leaves 0 and the
                        // label goes back to plain "文章". With cntNews at 3, the label becomes
                        // "文章2".
                        if (cntNews == 0) {
                            mTitleList.set(0, "文章");
                        } else {
                            mTitleList.set(0, "文章" + cntNews);
                        }
                        break;
                    case TYPE.LONGVIDEO:
                        cntLongVideo--;
                        if (cntLongVideo == 0) {
                            mTitleList.set(1, "视频");
                        } else {
                            mTitleList.set(1, "视频" + cntLongVideo);
                        }

                        break;
                    case TYPE.VIDEO:
                        cntVideo--;
                        if (cntVideo == 0) {
                            mTitleList.set(2, "小视频");
                        } else {
                            mTitleList.set(2, "小视频" + cntVideo);
                        }
                        break;
                }
                // The navigator refresh is needed here too, or the tab bar would keep showing the
                // old count.
                commonNavigator.notifyDataSetChanged();
                break;
        }
    }
}

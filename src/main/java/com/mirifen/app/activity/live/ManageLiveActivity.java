/*
 * Shows a one-row strip of the week's days on top and, below it, a list holding only the days that
 * have live previews, and keeps the two in step. reLoadNetWorkData asks the presenter for data,
 * and manageLiveParamsSuc builds both lists from the same day list. Tapping a day that has lives
 * smooth-scrolls the lower list to that day's row. Scrolling the lower list moves the strip's
 * highlight to the date of the first visible row. The shared fields selectWeekDay, mButtomList and
 * isWeekHaveLive carry this link, and sticky events or a successful return from the create screen
 * trigger a reload.
 */
package com.mirifen.app.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.ManageLiveAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ManageLiveBean;
import com.mirifen.app.interfaces.contract.ManageLiveActivityContainer;
import com.mirifen.app.interfaces.presenter.ManageLiveActivityPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.TopSmoothScroller;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.coorchice.library.SuperTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理直播预告
 */
@Route(path = "/manage/live")
public class ManageLiveActivity extends BaseMVPActivity<ManageLiveActivityContainer.IManageLiveActivityView, ManageLiveActivityPresenterImpl>
        implements ManageLiveActivityContainer.IManageLiveActivityView<ManageLiveBean> {

    /**
     * Set to this activity in initView and handed to ManageLiveAdapter when the lower list is
     * built.
     */
    private Context context;

    private RecyclerView month_recyclerView, list_recyclerView;
    private SuperTextView tvLookAll, tvPublisLive;
    /**
     * Date string of the highlighted day in the strip, compared with equals against each day's
     * getDate; while it matches no date, no day is highlighted.
     */
    private String selectWeekDay = "";
    /**
     * Request code for the create-live screen, checked again in onActivityResult.
     */
    private static int TO_CREATE_LIVE_REQ = 111;
    /**
     * Set true in setWeekRecyclerView when any day has lives and reset only in the event handler;
     * manageLiveParamsSuc uses it to choose the empty view or the content.
     */
    private boolean isWeekHaveLive = false;

    private BaseAdapter mWeekAdapter;
    private LinearLayoutManager mManager;
    private ManageLiveAdapter bottomAdapter;
    /**
     * Days with at least one live, in server order; index k here is also row k of
     * list_recyclerView, which the tap handler and the scroll listener depend on.
     */
    private List<ManageLiveBean.ListBeanX> mButtomList = new ArrayList<>();

    /**
     * One scroller reused for every jump; its target is reset before each start.
     */
    private TopSmoothScroller mScroller;

    @Override
    public ManageLiveActivityPresenterImpl createPresenter() {
        return new ManageLiveActivityPresenterImpl(new WeakReference<>(ManageLiveActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_live;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("直播预告管理");
        context = this;
        month_recyclerView = (RecyclerView) findViewById(R.id.month_recyclerView);
        list_recyclerView = (RecyclerView) findViewById(R.id.list_recyclerView);
        tvLookAll = findViewById(R.id.tv_toLook);
        tvPublisLive = findViewById(R.id.tv_publish_live);

        mScroller = new TopSmoothScroller(this);

        // The first fetch starts here; its result arrives in manageLiveParamsSuc.
        reLoadNetWorkData();
    }

    @Override
    protected void reLoadNetWorkData() {
        // Loading shows before the request; dismissLoading or showNetWorkFailedStatus replaces it.
        statusLayoutManager.showLoading();
        mPresenter.handleManageLiveParams();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ARouterUtils.navigation("/all/live", bundle);
            }
        });

        tvPublisLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that a RESULT_OK return can refresh the lists.
                ARouterUtils.navigation("/create/live", null, ManageLiveActivity.this, TO_CREATE_LIVE_REQ);
            }
        });
    }


    @Override
    public void manageLiveParamsSuc(ManageLiveBean info) {
        // A null or empty day list skips building both lists, so unless an earlier load set
        // isWeekHaveLive the empty view follows.
        if (info.getList() != null && info.getList().size() > 0) {
            setWeekRecyclerView(info.getList());
            setBottomRecyclerView(info.getList());
        }

        if (statusLayoutManager != null) {
            if (!isWeekHaveLive) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "一周内暂无直播预告");
            } else {
                statusLayoutManager.showContent();
                // The scroll listener is attached only when some day has lives, so the strip
                // follows scrolling only after content is shown.
                list_recyclerView.addOnScrollListener(mOnScrollListener);
            }
        }
    }


    /**
     * Highlights the first day with lives by default and lays out the strip with one column per
     * day, for example seven days give seven columns in a single row; the caller's size check
     * keeps the span count above zero.
     */
    private void setWeekRecyclerView(List<ManageLiveBean.ListBeanX> mList) {
        //设置默认选中时间
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getList() != null && mList.get(i).getList().size() > 0) {
                isWeekHaveLive = true;
                selectWeekDay = mList.get(i).getDate();
                break;
            }
        }

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, mList.size());
        month_recyclerView.setLayoutManager(mLayoutManager);
        mWeekAdapter = new BaseAdapter<ManageLiveBean.ListBeanX>(this, R.layout.item_manager_live_layout, mList) {
            @Override
            protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX data, int position) {
                LinearLayout mSelectLayout = (LinearLayout) holder.getView(R.id.ll_select);
                TextView week = (TextView) holder.getView(R.id.tv_week);
                TextView day = (TextView) holder.getView(R.id.tv_day);
                TextView isLive = (TextView) holder.getView(R.id.id_isLive);

                // The highlighted day gets the red background and white text; every other day gets
                // a white background and grey text.
                if (selectWeekDay.equals(data.getDate())) {
                    mSelectLayout.setBackgroundResource(R.drawable.shape_bg_red_bottom_50);
                    week.setTextColor(Color.WHITE);
                    day.setTextColor(Color.WHITE);
                } else {
                    mSelectLayout.setBackgroundColor(Color.WHITE);
                    week.setTextColor(Color.parseColor("#5E5E66"));
                    day.setTextColor(Color.parseColor("#5E5E66"));
                }

                week.setText(StringNullUtils.getString(data.getWeek()));
                day.setText(StringNullUtils.getString(data.getDay()));

                // The live marker shows only on days whose inner list is non-empty.
                if (data.getList() != null && data.getList().size() > 0) {
                    isLive.setVisibility(View.VISIBLE);
                } else {
                    isLive.setVisibility(View.GONE);
                }

                mSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Days without lives ignore taps. For days Mon (none), Tue (lives), Wed
                        // (lives), mButtomList is [Tue, Wed], so tapping Wed finds k = 1 and
                        // scrolls to row 1.
                        if (data.getList() != null && data.getList().size() > 0) {//没有直播不可点击

                            for (int k = 0; k < mButtomList.size(); k++) {
                                if (data.getDate().equals(mButtomList.get(k).getDate())) {
                                    moveToPosition(list_recyclerView, k);
                                    return;
                                }
                            }

                        }
                    }
                });
            }

            // Left empty; binding is done in the overload that also takes the position.
            @Override
            protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX data) {

            }
        };

        month_recyclerView.setAdapter(mWeekAdapter);
    }


    /**
     * Clearing first keeps a reload from adding the same days twice, and the adapter is rebuilt
     * over the refilled list.
     */
    private void setBottomRecyclerView(List<ManageLiveBean.ListBeanX> mList) {
        //底部展示本周有直播的日期

        mButtomList.clear();
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getList() != null && mList.get(i).getList().size() > 0) {
                    mButtomList.add(mList.get(i));
                }
            }
        }

        bottomAdapter = new ManageLiveAdapter(context, R.layout.item_will_live_child_layout, mButtomList);
        list_recyclerView.setFocusableInTouchMode(false);
        list_recyclerView.requestFocus();
        mManager = new LinearLayoutManager(this);
        list_recyclerView.setLayoutManager(mManager);
        list_recyclerView.setAdapter(bottomAdapter);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds because setBottomRecyclerView installs a LinearLayoutManager on this
            // list.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = 0;
            if (linearLayoutManager != null) {
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }


            // Takes the date of the first visible row, stores it as selectWeekDay and redraws the
            // whole strip; if row 2 is first visible, the strip highlights the day of row 2.
            if (mButtomList.size() > 0) {
                for (int i = 0; i < mButtomList.size(); i++) {
                    if (mButtomList.get(firstVisibleItem).getDate().equals(mButtomList.get(i).getDate())) {
                        selectWeekDay = mButtomList.get(i).getDate();
                        mWeekAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    };

    /**
     * 平滑滚动列表，使指定位置的条目置顶
     *
     * @param recyclerView
     * @param n
     */
    public void moveToPosition(RecyclerView recyclerView, int n) {
        // n is a row index in the lower list; mManager is set by setBottomRecyclerView, so this
        // needs the list to have been built first.
        mScroller.setTargetPosition(n);
        mManager.startSmoothScroll(mScroller);
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered on the main
     * thread; registration is turned on by isRegisteredEventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        if (message.getCode() == 47) {
            // Codes 47 and 44 with flag mes_success are handled the same way: clear isWeekHaveLive
            // so an empty week can show the empty view again, then reload.
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                //刷新直播列表
                isWeekHaveLive = false;
                reLoadNetWorkData();
            }
        }

        if (message.getCode() == 44) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                isWeekHaveLive = false;
                reLoadNetWorkData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the create screen reloads; cancelling leaves the lists as
        // they are.
        if (requestCode == TO_CREATE_LIVE_REQ && resultCode == Activity.RESULT_OK) {
            reLoadNetWorkData();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String failedStr) {
        // The error view shows only when the state layout is in use.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }
}

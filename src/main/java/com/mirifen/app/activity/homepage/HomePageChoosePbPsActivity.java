/*
 * Lists the brands from the "pbrand" extra in an indexed list. Tapping a brand clears the series
 * list, opens the right drawer, stores the brand id in pbid, and asks the presenter for that
 * brand's series. It uses the salesperson request or the dealer request depending on fromType. The
 * presenter reads uid and pbid back through the view getters. It reports through dealerPseriesSuc,
 * salesHomePseriesSuc or showNetWorkFailedStatus, and each of these refills the drawer through
 * showSeries. Picking a series, or choosing "all", posts an EventMessage and finishes.
 */
package com.mirifen.app.activity.homepage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.ComparePbAdapter;
import com.mirifen.app.adapter.homepage.ComparePsAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.ComparePbBean;
import com.mirifen.app.bean.ComparePsBean;
import com.mirifen.app.bean.ComparePsPseriesBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.interfaces.contract.HomePageChoosePbPsActivityContainer;
import com.mirifen.app.interfaces.presenter.HomePageChoosePbPsActivityPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家/销售主页报价——品牌车系筛选: the brands a dealer (FROM_BUSINESS, uid = shop) or a salesperson
 * (FROM_SALE, uid = smid) quotes, handed in as "pbrand"; a brand opens its series in the side
 * drawer. The choice goes back to QuotedPriceForHomePageFragment as event code 14 (a series) or
 * code 4 (all brands).
 */
@Route(path = "/homepage/choose_pb_ps_activity")
public class HomePageChoosePbPsActivity extends BaseMVPActivity<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView, HomePageChoosePbPsActivityPresenterImpl>
        implements HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView<ComparePsPseriesBean> {

    /**
     * Same values as the quote fragment's fromType: 1 a dealer's page, 0 a salesperson's page.
     */
    public static final int FROM_BUSINESS = 1;
    public static final int FROM_SALE = 0;

    /**
     * Falls back to a dealer page when the "fromType" extra is missing.
     */
    private int fromType = FROM_BUSINESS;
    /**
     * Holds a shop code or a salesperson id depending on fromType, and getUid and getSmid both
     * return it.
     */
    private String uid = "";
    /**
     * Overwritten on every brand tap before the presenter call, then copied onto the series that
     * is picked.
     */
    private String pbid = "";
    private List<ComparePbBean> dataList = new ArrayList<>();
    /**
     * The same list object is handed to mComparePsAdapter. showSeries clears and refills it in
     * place instead of replacing it.
     */
    private List<ComparePsBean> dataList2 = new ArrayList<>();
    private DrawerLayout mDlMain;
    private TextView all;
    private ComparePbAdapter mComparePbAdapter;
    private ComparePsAdapter mComparePsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_pb;
    }

    @Override
    public HomePageChoosePbPsActivityPresenterImpl createPresenter() {
        return new HomePageChoosePbPsActivityPresenterImpl(new WeakReference<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView>(this));
    }

    @Override
    public void initData() {
        fromType = getIntent().getIntExtra("fromType", FROM_BUSINESS);
        uid = getIntent().getStringExtra("uid");
        if (getIntent().getExtras() != null) {
            // The cast is unchecked, so the extra must be a serialized List of ComparePbBean. If
            // the extra is missing or null, the brand list stays empty.
            List<ComparePbBean> brands = (List<ComparePbBean>) getIntent().getExtras().getSerializable("pbrand");
            if (brands != null) {
                dataList.addAll(brands);
            }
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("品牌选择");
        mDlMain = findViewById(R.id.drawer_layout);
        all = findViewById(R.id.all);
        // Makes the "all" control visible; its click handler is set in initListener.
        all.setVisibility(View.VISIBLE);

        mComparePbAdapter = new ComparePbAdapter(this);
        mComparePsAdapter = new ComparePsAdapter(this, dataList2);
        mComparePbAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ComparePbBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ComparePbBean entity) {
                // The brand with pbid "0" stands for all brands.
                if (TextUtils.equals(entity.getPbid(), "0")) {
                    chooseAll();
                    return;
                }
                // The list is cleared before the drawer opens, so the previous brand's series
                // don't show while the new request is pending.
                dataList2.clear();
                mComparePsAdapter.notifyDataSetChanged();
                mDlMain.openDrawer(Gravity.RIGHT);
                // pbid is read by the presenter through getPbid().
                pbid = entity.getPbid();
                // Whichever request runs, its success callback ends in showSeries, so the drawer
                // is filled the same way in both cases.
                if (fromType == FROM_SALE) {
                    mPresenter.handleSalesHomePseries();
                } else {
                    mPresenter.handleDealerPseries();
                }
            }
        });
        mComparePsAdapter.setOnItemClickListener(new ExpansionBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupIndex, int childIndex) {
                // groupIndex selects the series group in dataList2 as showSeries last set it, and
                // childIndex selects the series inside that group.
                ComparePsBean.PseriesBean series = dataList2.get(groupIndex).getList().get(childIndex);
                // The series rows carry no brand id, so the chosen brand's id goes with them.
                series.setPbid(pbid);
                EventBusUtils.post(new EventMessage.Builder()
                        .setCode(14)
                        .setFlag("mes_success")
                        .setEvent(series)
                        .create());
                // Finishing right after the post returns to the screen that listens for code 14.
                finish();
            }
        });

        IndexableLayout indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setAdapter(mComparePbAdapter);
        // The brands are handed over after the adapter is attached to the indexable layout.
        mComparePbAdapter.setDatas(dataList);

        RecyclerView seriesRecycler = findViewById(R.id.mBocaiRecyclerView2);
        seriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        seriesRecycler.setAdapter(mComparePsAdapter);
    }

    @Override
    public void initListener() {
        // Both this top control and the brand row with pbid "0" lead to chooseAll.
        all.setOnClickListener(v -> chooseAll());
    }

    /**
     * Clears the brand filter: code 4 with an empty series named "全部品牌".
     */
    private void chooseAll() {
        ComparePsBean.PseriesBean seriesBean = new ComparePsBean.PseriesBean();
        seriesBean.setPsname("全部品牌");
        seriesBean.setPbid("");
        seriesBean.setPsid("");
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(4)
                .setFlag("mes_success")
                .setEvent(seriesBean)
                .create());
        finish();
    }

    private void showSeries(ComparePsPseriesBean bean) {
        // A null bean or a null list, which is what the failure path passes, leaves dataList2
        // empty, so the drawer shows no series.
        dataList2.clear();
        if (bean != null && bean.getList() != null) {
            dataList2.addAll(bean.getList());
        }
        mComparePsAdapter.setDataTrees(dataList2, true);
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getSmid() {
        // Returns the same field as getUid.
        return uid;
    }

    @Override
    public String getPbid() {
        return pbid;
    }

    @Override
    public void offerCarPseries1Suc() {
    }

    @Override
    public void dealerPseriesSuc(ComparePsPseriesBean bean) {
        showSeries(bean);
    }

    @Override
    public void salesHomePseriesSuc(ComparePsPseriesBean bean) {
        showSeries(bean);
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // On failure the drawer is emptied instead of keeping stale series; msg is not shown.
        showSeries(null);
    }
}

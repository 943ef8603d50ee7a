/*
 * Lets the user pick a brand, then a series under it, and reports the choice over EventBus before
 * closing. The brand list arrives in the intent as the serializable "pbrand" extra and is shown in
 * an indexed list. Tapping a real brand opens a right-hand drawer and asks the presenter for that
 * brand's series, which come back through screeningPseriesSuc into dataList2. The tapped brand's
 * id and name are held in pbid and pbName between the brand tap and the series tap. The all-brands
 * button, the all-brands list entry and a series tap post events with codes 4, 115 and 116.
 */
package com.mirifen.app.onlineStore.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.ComparePbAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.ComparePbBean;
import com.mirifen.app.bean.ComparePsBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ScreeningPseriesBean;
import com.mirifen.app.onlineStore.adapter.QuotedPricePbPsAdapter;
import com.mirifen.app.onlineStore.mvp.QuotedPricePbPsActivityContainer;
import com.mirifen.app.onlineStore.mvp.QuotedPricePbPsActivityPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品库手动报价——选择品牌系列页面
 */

@Route(path = "/qutoed/price_pbps")
public class QuotedPricePbPsActivity extends BaseMVPActivity<QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityView, QuotedPricePbPsActivityPresenterImpl> implements QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityView<ScreeningPseriesBean[]> {

    private IndexableLayout indexableLayout;
    private List<ComparePbBean> dataList;// 品牌
    private List<ScreeningPseriesBean> dataList2;// 系列
    private RecyclerView mBoCaiRecyclerView2;
    private DrawerLayout mDlMain;// 系列抽屉View
    /**
     * Set from the tapped brand just before each series request; getPbid hands this value out, and
     * the series tap stamps it onto the chosen item.
     */
    private String pbid = "";// 品牌id
    private String pbName = "";// 品牌名称
    private TextView all;
    private ComparePbAdapter mComparePbAdapter;
    private QuotedPricePbPsAdapter mComparePsAdapter;
    /**
     * Exposed through getBrokerBuid and getBrokerCuid; injection sets each to null when its extra
     * is absent.
     */
    @Autowired
    String brokerBuid = "";
    @Autowired
    String brokerCuid = "";

    @Override
    protected boolean isRegisteredEventBus() {
        // Not registered because this screen only posts events and declares no subscriber.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Both lists are created here and never replaced, and initAdapter passes dataList2 to the
        // series adapter, so it must exist before initAdapter runs.
        dataList = new ArrayList<>();
        dataList2 = new ArrayList<>();
        loadData();
    }

    @Override
    public QuotedPricePbPsActivityPresenterImpl createPresenter() {
        // The presenter gets the view through a WeakReference, which by itself does not keep this
        // activity reachable.
        return new QuotedPricePbPsActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return false;
    }

    @Override
    public void initListener() {
        all.setOnClickListener(new View.OnClickListener() {// 全部品牌按钮
            @Override
            public void onClick(View v) {
                // Carries empty brand and series ids with the label "全部品牌"; code 4 sets this
                // result apart from the brand-level 115 and series-level 116 events.
                ComparePsBean.PseriesBean seriesBean = new ComparePsBean.PseriesBean();
                seriesBean.setPsname("全部品牌");
                seriesBean.setPbid("");
                seriesBean.setPsid("");
                EventMessage eventMessage = new EventMessage.Builder()
                        .setCode(4)
                        .setFlag("mes_success")
                        .setEvent(seriesBean)
                        .create();
                EventBusUtils.post(eventMessage);
                QuotedPricePbPsActivity.this.finish();
            }
        });
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public String getBrokerBuid() {
        return brokerBuid;
    }

    @Override
    public String getPbid() {
        return pbid;
    }

    @Override
    public String getBrokerCuid() {
        return brokerCuid;
    }


    @Override
    public void screeningPseriesSuc(ScreeningPseriesBean[] data) {
        // Emptied first so the results of an earlier brand tap are replaced, not appended to.
        if (!dataList2.isEmpty()) {
            dataList2.clear();
        }
        for (int i=0;i<data.length;i++){
            ScreeningPseriesBean bean = data[i];
            dataList2.add(bean);
        }
        // With zero series setDataTrees is skipped and the empty-data state is shown instead, if a
        // status layout exists.
        if(dataList2!=null && dataList2.size()>0) {
            mComparePsAdapter.setDataTrees(dataList2, true);
        }else{
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }

    }

    public void initAdapter() {
        mComparePbAdapter = new ComparePbAdapter(this);
        mComparePsAdapter = new QuotedPricePbPsAdapter(this,dataList2);
        mComparePbAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ComparePbBean>() {

            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ComparePbBean entity) {
                // Pbid "0" marks the all-brands entry; it closes the screen at once with code 115
                // and the brand bean itself, skipping the series step.
                if(TextUtils.equals(entity.getPbid(),"0")){// 全部品牌返回
                    EventMessage eventMessage = new EventMessage.Builder()
                            .setCode(115)
                            .setFlag("mes_success")
                            .setEvent(entity)
                            .create();
                    EventBusUtils.post(eventMessage);
                    QuotedPricePbPsActivity.this.finish();
                }else {// 点击品牌跳转品牌对应系列
                    // Clearing and notifying before the new request keeps the drawer from showing
                    // the previous brand's series while the new ones load.
                    dataList2.clear();
                    mComparePsAdapter.notifyDataSetChanged();

                    mDlMain.openDrawer(Gravity.RIGHT);

                    // Stored before loadData2 so getPbid returns this brand during the request and
                    // the series tap can copy it.
                    pbid = entity.getPbid();
                    pbName = entity.getName();

                    loadData2();
                }

            }
        });
        mComparePsAdapter.setOnItemClickListener(new ExpansionBaseAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // Series items are stamped with the brand id and name before posting, so the
                // receiver gets the brand along with the series. Example: after tapping brand
                // "12", choosing child 0 of group 1 sets that item's pbid to "12" and posts it
                // with code 116.
                dataList2.get(groupPosition).getList().get(childPosition).setPbid(pbid);
                dataList2.get(groupPosition).getList().get(childPosition).setBname(pbName);
                EventMessage eventMessage = new EventMessage.Builder()
                        .setCode(116)
                        .setFlag("mes_success")
                        .setEvent(dataList2.get(groupPosition).getList().get(childPosition))
                        .create();
                EventBusUtils.post(eventMessage);
                QuotedPricePbPsActivity.this.finish();

            }
        });

    }

    public void loadData2() {
        if (statusLayoutManager != null) {
            // Shown only if a status layout exists; showNetWorkFailedStatus and the empty branch
            // of screeningPseriesSuc switch it to the error or empty state.
            statusLayoutManager.showLoading();
        }
        mPresenter.handleScreeningPseries();

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("品牌选择");
        mDlMain = (DrawerLayout) findViewById(R.id.drawer_layout);
        all = (TextView) findViewById(R.id.all);
        Button leftButton = (Button) findViewById(R.id.leftButton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuotedPricePbPsActivity.this.finish();
            }
        });
        // initAdapter must run before initLayout1 and initLayout2, which attach the adapters it
        // creates, and all must be found before initHeaderView uses it.
        initHeaderView();// 初始化头部视图
        initAdapter();
        initLayout1();// 初始化品牌布局
        initLayout2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_pb;
    }

    public void loadData() {
        // The extra is cast unchecked to a brand list; when the extra is absent the list stays
        // empty.
        List<ComparePbBean> mTotalData = (List<ComparePbBean>) getIntent().getExtras().getSerializable("pbrand");
        if (mTotalData != null) {
            dataList.addAll(mTotalData);
        }
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        all.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化品牌布局
     */
    private void initLayout1() {
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // Styles the index overlay in Material fashion with this color.
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        //设置数据源
        indexableLayout.setAdapter(mComparePbAdapter);

        // This is the only setDatas call in the class, so loadData must already have filled
        // dataList when it runs.
        mComparePbAdapter.setDatas(dataList);

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    /**
     * 初始化系列布局
     */
    private void initLayout2() {
        mBoCaiRecyclerView2 = (RecyclerView) findViewById(R.id.mBocaiRecyclerView2);
        mBoCaiRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mBoCaiRecyclerView2.setAdapter(mComparePsAdapter);
    }

}

/*
 * Shows an indexed, letter-grouped car brand list with a header that depends on `type` (0 new car,
 * 1 import, 2 new energy, per the header adapter and bean class names). `onCreate` reads `type`
 * and builds the presenter. `initView` builds the list and the header adapter that matches `type`.
 * Loading, pull-to-refresh and `requestApi` all call `handleNewCarData`. The presenter answers
 * through `getNewCarDataSuccessfully`, `showNetWorkFailedStatus` and `dismissLoading`. For type 0
 * only, an EventBus message with code 21 reloads the history header section.
 */
package com.mirifen.app.fragment.quotedprice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.quotedprice.BaoJiaImportHeaderAdapter;
import com.mirifen.app.adapter.quotedprice.BaoJiaNewCarAdapter;
import com.mirifen.app.adapter.quotedprice.BaoJiaNewEnergyHeaderAdapter;
import com.mirifen.app.adapter.quotedprice.ContactAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.AllBrandsBean;
import com.mirifen.app.bean.BaoJiaBean;
import com.mirifen.app.bean.BaoJiaImportBean;
import com.mirifen.app.bean.BaoJiaNewCarBean;
import com.mirifen.app.bean.BaoJiaNewEnergyBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.UserEntity;
import com.mirifen.app.bean.baojia.BaoJiaHistoryBean;
import com.mirifen.app.bean.baojia.HistoryBean;
import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.NewCarFragmentContainer;
import com.mirifen.app.interfaces.presenter.NewCarPresenterImpl;
import com.mirifen.app.view.MGLinearLayout;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHaveSmartLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 新车,新能源和进口的详情数据界面
 */
public class NewCarFragment extends BaseStateMVPFragment<NewCarFragmentContainer.INewCarFragmentView, NewCarPresenterImpl> implements NewCarFragmentContainer.INewCarFragmentView<BaoJiaBean> {

    /**
     * Chooses the header adapter, the bean subclass cast and the tracking event. Only 0, 1 and 2
     * are handled; any other value gets no header and no list data.
     */
    private int type = 0;
    /**
     * Assigned in `onCreate` and used by `requestApi`, the refresh listener, the lazy load and
     * `getHistory`.
     */
    private NewCarPresenterImpl mPresenter;

    private IndexableHaveSmartLayout indexableLayout;

    /**
     * Created in `initIndexAbleLayout`; it receives the flattened brand rows built by `initDatas`.
     */
    private ContactAdapter mAdapter;

    /**
     * Exactly one of these three header adapters is created, the one matching `type`. The other
     * two stay null, so each is only touched inside a branch for its own `type`.
     */
    private BaoJiaNewCarAdapter mNewCarBannerHeaderAdapter;
    private BaoJiaNewEnergyHeaderAdapter mNewEnergyBannerHeaderAdapter;
    private BaoJiaImportHeaderAdapter mImportBannerHeaderAdapter;

    /**
     * Switched to black-and-white or reset on every successful load, depending on the response's
     * `ishui` flag.
     */
    private MGLinearLayout ll_root;

    /**
     * Putting `type` in the argument Bundle lets `onCreate` read it back, including when the
     * fragment is recreated from saved state.
     */
    public static NewCarFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        NewCarFragment fragment = new NewCarFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true has the base class register this fragment with EventBus, so
        // `onMainThreadPsSuccess` receives messages.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, `type` keeps its default of 0, the new-car layout.
            type = arguments.getInt("type");
        }
    }

    @Override
    protected NewCarPresenterImpl createPresenter() {
        // The presenter holds the view only through a `WeakReference`, so it does not keep the
        // fragment strongly reachable.
        return new NewCarPresenterImpl(new WeakReference<NewCarFragmentContainer.INewCarFragmentView>(this));
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        mPresenter.handleNewCarData();
    }

    @Override
    public void initView(View view) {

        indexableLayout = view.findViewById(R.id.indexableLayout);
        ll_root = view.findViewById(R.id.ll_root);

        YiLuEvent.onEvent("YILU_APP_XC_XC_P");

        // The order matters. `initIndexAbleLayout` creates `mAdapter`, which `initListener` then
        // uses, so swapping these calls would throw a `NullPointerException`.
        initRefreshView();
        initIndexAbleLayout();
        initListener();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);


        // Shows the loading state and requests the data, then logs a tracking event chosen by
        // `type`.
        statusLayoutManager.showLoading();
        mPresenter.handleNewCarData();
        if (type == 0) {
            YiLuEvent.onEvent("YILU_APP_XC_PPLB_C");
        } else if (type == 2) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_P");

        } else if (type == 1) {
            YiLuEvent.onEvent("YILU_APP_XC_PXJK_P");

        }

    }

    private void initRefreshView() {

        // Load-more is turned off because the whole brand list arrives in one response; only
        // pull-to-refresh is used.
        indexableLayout.getmRecy().getmBaseRefreshLayout().setEnableLoadMore(false);
        indexableLayout.getmRecy().getmBaseRefreshLayout().setEnableAutoLoadMore(false);

        indexableLayout.getmRecy().getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                mPresenter.handleNewCarData();
            } else {
                // When offline, no request is sent; the refresh indicator is just closed after 500
                // ms.
                indexableLayout.getmRecy().getmBaseRefreshLayout().finishRefresh(500);
            }
        });
    }

    @Override
    public void initListener() {

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Opens the series selection screen with the tapped brand's `pbid`, the current
                // `type` as a string, and `name1` as the title.
                ARouter.getInstance()
                        .build("/price/select_series_car_activity")
                        .withString("pbid", entity.getPbid())
                        .withString("type", type + "")
                        .withString("title", entity.getName1())
                        .navigation();
            }
        });

    }

    private void initIndexAbleLayout() {

        mAdapter = new ContactAdapter(activity);
        indexableLayout.setLayoutManager(new LinearLayoutManager(activity));
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        // A compare mode is set for the index layout.
        indexableLayout.setCompareMode(IndexableHaveSmartLayout.MODE_FAST);
        List<String> list = new ArrayList<>();
        list.add("");

        // Attaches the header adapter that matches `type`, each created with the same label and a
        // one-element list.
        if (type == 0) {
            mNewCarBannerHeaderAdapter = new BaoJiaNewCarAdapter(activity, "热", null, list);
            indexableLayout.addHeaderAdapter(mNewCarBannerHeaderAdapter);
        } else if (type == 1) {
            mImportBannerHeaderAdapter = new BaoJiaImportHeaderAdapter(activity, "热", null, list);
            indexableLayout.addHeaderAdapter(mImportBannerHeaderAdapter);
        } else if (type == 2) {
            mNewEnergyBannerHeaderAdapter = new BaoJiaNewEnergyHeaderAdapter(activity, "热", null, list);
            indexableLayout.addHeaderAdapter(mNewEnergyBannerHeaderAdapter);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_car;
    }


    @Override
    public int getViewType() {
        // Exposes `type` to the presenter through the view interface.
        return type;
    }

    /**
     * Shows the list, then casts the bean to the subclass for `type`. A bean that does not match
     * `type` makes the cast throw `ClassCastException`.
     */
    @Override
    public void getNewCarDataSuccessfully(BaoJiaBean baoJiaBean) {

        indexableLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showContent();

        if (type == 0) {
            BaoJiaNewCarBean baojia = (BaoJiaNewCarBean) baoJiaBean;
            mAdapter.setDatas(initDatas(baojia.getAllBrands()));

            // Only the string "1" switches the root to black-and-white. Any other value, including
            // null, resets it, so a later load can undo an earlier grayscale.
            if ("1".equals(baojia.getIshui())) {
                ll_root.setBlackAndWhite();
            } else {
                ll_root.setReset();
            }
            // Header rows are added in a fixed order with item types 5, 1, 0, 2, 3, 4: banner and
            // top menu, hot brands, price range, privilege (optional), hot series, history.
            List<NewCarHeaderEntity> newCarHeaderEntities = new ArrayList<>();

            NewCarHeaderEntity newCarHeaderEntity_banner = new NewCarHeaderEntity();
            if (baojia.getBanner() != null) {
                newCarHeaderEntity_banner.setBanners(baojia.getBanner());
            }
            if (baojia.getTopMenu() != null) {
                newCarHeaderEntity_banner.setTopmenu(baojia.getTopMenu());

                // Each top-menu entry with code "gcjsq" has its jump URL saved under "calc_url".
                // If several entries match, the last one's URL is kept.
                for (int i = 0; i < baojia.getTopMenu().size(); i++) {

                    if (baojia.getTopMenu().get(i).getCode().equals("gcjsq")) {
                        String jumpUrl = baojia.getTopMenu().get(i).getJumpUrl();
                        SPUtils.getInstance().put("calc_url", jumpUrl);
                    }
                }
            }
            newCarHeaderEntity_banner.setItemType(5);
            newCarHeaderEntities.add(newCarHeaderEntity_banner);


            NewCarHeaderEntity newCarHeaderEntity_brand = new NewCarHeaderEntity();
            newCarHeaderEntity_brand.setHotPbrands(baojia.getHotBrands());
            newCarHeaderEntity_brand.setItemType(1);
            newCarHeaderEntities.add(newCarHeaderEntity_brand);

            NewCarHeaderEntity newCarHeaderEntity_price = new NewCarHeaderEntity();
            newCarHeaderEntity_price.setHotSearch(baojia.getPriceRange());
            newCarHeaderEntity_price.setItemType(0);
            newCarHeaderEntities.add(newCarHeaderEntity_price);

            // The privilege row is added only when the privilege block exists and has at least one
            // activity. Otherwise the list goes straight from price range to hot series.
            if (baojia.getPrivilegeCar() != null && baojia.getPrivilegeCar().getActivityList() != null && baojia.getPrivilegeCar().getActivityList().size() > 0) {
                NewCarHeaderEntity newCarHeaderEntity_privilege = new NewCarHeaderEntity();
                newCarHeaderEntity_privilege.setPrivilege(baojia.getPrivilegeCar());
                newCarHeaderEntity_privilege.setItemType(2);
                newCarHeaderEntities.add(newCarHeaderEntity_privilege);
            }
            NewCarHeaderEntity newCarHeaderEntity_pseries = new NewCarHeaderEntity();
            newCarHeaderEntity_pseries.setHotPseries(baojia.getHotPseries());
            newCarHeaderEntity_pseries.setItemType(3);
            newCarHeaderEntities.add(newCarHeaderEntity_pseries);

            NewCarHeaderEntity newCarHeaderEntity_history = new NewCarHeaderEntity();
            newCarHeaderEntity_history.setHistory(baojia.getHistory());
            newCarHeaderEntity_history.setItemType(4);
            newCarHeaderEntities.add(newCarHeaderEntity_history);

            // Replaces the new-car header rows all at once with the list built above.
            mNewCarBannerHeaderAdapter.setHeaderData(newCarHeaderEntities);


        } else if (type == 1) {
            BaoJiaImportBean baojia = (BaoJiaImportBean) baoJiaBean;

            if ("1".equals(baojia.getIshui())) {
                ll_root.setBlackAndWhite();
            } else {
                ll_root.setReset();
            }

            mAdapter.setDatas(initDatas(baojia.getAllBrands()));
            // The import header takes hot brands, hot series and history as three separate
            // arguments instead of header entities.
            mImportBannerHeaderAdapter.setData(baojia.getHotBrands(), baojia.getHotPseries(), baojia.getHistory());

        } else if (type == 2) {
            BaoJiaNewEnergyBean baojia = (BaoJiaNewEnergyBean) baoJiaBean;

            if ("1".equals(baojia.getIshui())) {
                ll_root.setBlackAndWhite();
            } else {
                ll_root.setReset();
            }

            mAdapter.setDatas(initDatas(baojia.getAllBrands()));
            // The new-energy header takes hot brands, chooses, top menu and top data.
            mNewEnergyBannerHeaderAdapter.setData(baojia.getHotBrands(), baojia.getChooses(), baojia.getTopMenu(), baojia.getTop());
        }
    }

    /**
     * Flattens the letter groups into one row per brand, each tagged with its group's letter and
     * carrying `pbid` as a string. Example: groups A with 2 brands and B with 1 brand give 3 rows
     * lettered A, A, B. An empty input list gives an empty result.
     */
    private List<UserEntity> initDatas(List<AllBrandsBean> userList) {
        final List<UserEntity> datas = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            List<AllBrandsBean.ListBean> list = userList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                UserEntity entity = new UserEntity(userList.get(i).getLetter(), list.get(j).getName(), list.get(j).getPic(), list.get(j).getPbid() + "");
                entity.setName1(list.get(j).getName1());
                datas.add(entity);
            }
        }
        return datas;
    }

    @Override
    public void showNetWorkFailedStatus(String error) {

        // Shows the error state only if `statusLayoutManager` is non-null.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    /**
     * Only type 0 shows history. A null bean or a null history list is ignored and leaves the
     * current header unchanged.
     */
    @Override
    public void setHistorySuccessData(BaoJiaHistoryBean baojiahistory) {

        if (null == baojiahistory) {
            return;
        }

        if (null == baojiahistory.getHistory()) {
            return;
        }

        List<HistoryBean> baojiaHistory = baojiahistory.getHistory();

        if (type == 0) {
            mNewCarBannerHeaderAdapter.setHistoryAndNotify(baojiaHistory);
        }
    }


    @Override
    public void dismissLoading() {

        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        // Ends both the refresh and load-more indicators; every level of the nested layout chain
        // is null-checked first.
        if (indexableLayout != null && indexableLayout.getmRecy() != null && indexableLayout.getmRecy().getmBaseRefreshLayout() != null) {

            indexableLayout.getmRecy().getmBaseRefreshLayout().finishLoadMore();
            indexableLayout.getmRecy().getmBaseRefreshLayout().finishRefresh();
        }

    }

    private void getHistory() {

        // The presenter's history request answers through `setHistorySuccessData`.
        if (mPresenter != null) {
            mPresenter.getHistory();
        }
    }


    /**
     * Delivered on the main thread, so the history reload and header update start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage m) {

        // 21: history record changed
        if (m != null && m.getCode() == 21) {

            // Logs a debug message for the history-change notification.
            LogUtils.d("发送通知发送通知--------历史记录接口");

            if (type == 0) {
                getHistory();
            }
        }
    }
}

/*
 * Shows one price quote: it sends the routed quote `id` and seller id to the presenter, and on
 * success turns the returned `CarDetailBean` into an ordered list of typed `CarDetailDataModel`
 * rows shown by `CarDetailAdapter`. `initView` first derives `fromType` from `sellerId`, then
 * finds views, then sets up the title, refresh and scroll listener, and only then starts the first
 * load, because those setup steps dereference the found views. The loaded `bean` is shared with
 * the click handlers, which do nothing useful until a load has stored it. When a banner row
 * exists, the title bar is transparent over it and turns white once the banner scrolls off; with
 * no banner it is white at once.
 */
package com.mirifen.app.activity.detail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.cardetail.CarDetailAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.CarDetailBannerBean;
import com.mirifen.app.bean.CarDetailBean;
import com.mirifen.app.bean.CarDetailDataModel;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.CarPriceDetailContract;
import com.mirifen.app.interfaces.presenter.CarPriceDetailPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.MyStatusBarUtils;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Opened through ARouter by this path; the generated injector writes `id`, `sellerId` and
 * `fromType` straight into the fields, so those must stay non-private.
 */
@Route(path = "/baojia/carpricedetail")
public class CarPriceDetailActivity extends BaseMVPActivity<CarPriceDetailContract.ICarPriceDetailView,
        CarPriceDetailPresenterImpl> implements CarPriceDetailContract.ICarPriceDetailView<CarDetailBean> {
    public String id; // 报价id
    public String sellerId; // 商家id
    /**
     * Never changed in this class; passed as-is to each new `CarDetailAdapter`.
     */
    private boolean isHaveMainContent = true;
    /**
     * False until a load builds a banner row; while false the scroll listener leaves the title bar
     * alone.
     */
    private boolean hasBannerImage;// 是否存在 图片/视频
    private LinearLayoutManager layoutManager;
    public RecyclerView mBocaiRecyclerView;
    private List<CarDetailDataModel> list;
    private CarDetailAdapter adapter;
    /**
     * Filled 300 ms after each new adapter is set, with the screen coordinates of the adapter's
     * temporary view, if it has one.
     */
    private int[] anchorLoc = new int[2];  // 临时视图在屏幕上的位置
    /**
     * Set only when a sales row is added, to the index just before that row.
     */
    public int salePositionn = 0;
    private SmartRefreshLayout mSwipeRefreshLayout; // 下拉刷新控件
    /**
     * Whatever the Intent carried, `initView` overwrites this from `sellerId`. It picks the
     * enter-shop target and whether the shop row or the sale-info row is built.
     */
    public int fromType = 1;//1-4s 0-在线
    private Button mPhoneBtn; // 电话按钮
    private Button mMessageBtn; // 留言按钮
    private TextView mEnterShopTv; // 进店
    private ImageView mBottomPopCloseIv; // 底部弹窗关闭图标
    private TextView mBottomPopContentTv; // 底部弹窗文字
    private View mBottomPopLayout; // 底部弹窗布局

    /**
     * Null until the first successful load; every click handler checks it before use.
     */
    private CarDetailBean bean;
    private ImageView newLeftButton;
    private ImageView newRightButton;
    private TextView title;
    /**
     * Set inside the delayed runnable, not when it is posted, so each success that arrives within
     * those 5 seconds posts another runnable.
     */
    private boolean haveShownBottomPop; // 底部气泡是否显示过，每次进来只显示一次
    private RelativeLayout mTitleWarp;

    @Override
    public CarPriceDetailPresenterImpl createPresenter() {
        // The presenter holds the view only weakly, so a pending request does not keep a finished
        // activity reachable.
        return new CarPriceDetailPresenterImpl(new WeakReference<CarPriceDetailContract.ICarPriceDetailView>(this));
    }


    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Lets `showNetWorkFailedStatus` switch to the error layout.
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        // The layout's own title bar is used instead.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_price_detail;
    }

    @Override
    public void initData() {
        // This one list is cleared and refilled on every load and handed to each new adapter.
        list = new ArrayList<>();
    }



    @Override
    public void initView(View view) {
        // `TextUtils.isEmpty` also covers null, so a missing seller id means 4S (1); any non-empty
        // one means online (0).
        if(TextUtils.isEmpty(sellerId)){
            fromType = 1;
        }else{
            fromType = 0;
        }
        // The setup calls below all use views found here, so this must run first.
        initFindViewById();
        setTitleView();
        initRefreshView();
        initScrollListener();
        statusLayoutManager.showLoading();
        getData();
    }

    private void setTitleView() {
        title.setText("报价详情");
        if (mTitleWarp != null) {
            // Copies the current width and height and adds a top margin equal to the status bar
            // height, so the bar sits below the status bar.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mTitleWarp.getLayoutParams());
            params.setMargins(0, SysUtils.getStateBarHeight(this), 0, 0);
            mTitleWarp.setLayoutParams(params);
        }
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setEnableRefresh(true);
        // When offline no request is sent and the spinner stops after 500 ms; when online the
        // request goes out and `dismissLoading` stops it.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
    }

    private void getData() {
        // Null ids are sent as empty strings; the seller id goes under the `smid` key.
        Map<String, String> map = new HashMap<>();
        map.put("id", id == null ? "" : id);
        map.put("smid", sellerId == null ? "" : sellerId);
        mPresenter.getCarPriceInfo(map);
    }


    private void initFindViewById() {
        mBottomPopLayout = findViewById(R.id.car_price_bottom_pop_layout);
        mBottomPopContentTv = findViewById(R.id.car_price_bottom_pop_content_tv);
        mBottomPopCloseIv = findViewById(R.id.car_price_bottom_pop_close_iv);
        mBottomPopCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopLayout.setVisibility(View.GONE);
            }
        });
        //返回
        title = findViewById(R.id.newtitle);
        // These start with white-on-ring icons for the transparent bar over a banner;
        // `setSuccessDataView` and the scroll listener swap them.
        newLeftButton = findViewById(R.id.newleftButton);
        newRightButton = findViewById(R.id.newrightButton);
        mTitleWarp = findViewById(R.id.rl);

        //刷新
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        //列表
        mBocaiRecyclerView = findViewById(R.id.mBocaiRecyclerView);
        // 进店
        mEnterShopTv = findViewById(R.id.tv_enter_shop);
        //电话
        mPhoneBtn = findViewById(R.id.btn_phone);
        //留言
        mMessageBtn = findViewById(R.id.btn_message);

        //返回和举报按钮使用带透明背景圈层的图标
        newLeftButton.setImageResource(R.drawable.icon_back_white_ring);
        // Icons for the transparent bar; changed to dark ones when the bar turns white.
        newRightButton.setImageResource(R.drawable.icon_report_white);
    }

    @Override
    public void initListener() {
        //返回
        newLeftButton.setOnClickListener(v -> finish());

        //举报
        newRightButton.setVisibility(View.VISIBLE);
        // Opens the share/report dialog for this quote; `sellerId` may still be null in this map.
        newRightButton.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("smid", sellerId);
            new BaseShareDialog(this, ShareHelper.TYPE_PRICE_DETAIL, id, 1, map).setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {

                @Override
                public void report() {
                    YiLuEvent.onEvent("YILU_APP_BJXQY_JB_C");
                    ReportStartActionUtils.actionStart(8, id);
                }

                @Override
                public void shield(boolean isShile) {
                }

                @Override
                public void share(int shareTypePosition) {
                    YiLuEvent.onEvent("YILU_APP_BJXQY_FX_C");
                }
            }).show();
        });

        // `throttleFirst` accepts one tap, then drops further taps for 1000 ms; the two buttons
        // below are throttled the same way.
        RxView.clicks(mEnterShopTv)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        YiLuEvent.onEvent("YILU_APP_BJXQY_JD_C");
                        //进店
                        if (fromType == 1) {
                            // 4S quote: a VIP shop (`is_yilu_vip` equal to 1) opens the store home
                            // with `buid` and a slide-up transition; any other shop opens the
                            // business page with `uid`.
                            if (bean != null) {
                                //报价来自4s
                                if (bean.getIs_yilu_vip() == 1) {
                                    //VIP 4S店进店流程
                                    ARouter.getInstance()
                                            .build("/online/store/home")
                                            .withString("uid", bean.getBuid())
                                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                            .navigation(CarPriceDetailActivity.this);
                                } else {
                                    ARouter.getInstance()
                                            .build("/baojia/business")
                                            .withString("uid", bean.getUid())
                                            .navigation(CarPriceDetailActivity.this);
                                }

                            }
                        } else {
                            // Online quote: needs sale info, and passes its shop code as `uid` and
                            // its numeric uid as the string `sellerId`.
                            if (bean != null && bean.getSaleinfo() != null) {
                                CarDetailBean.SaleinfoBean saleinfoBean = bean.getSaleinfo();
                                //报价来自在线
                                ARouter.getInstance()
                                        .build("/baojia/sale")
                                        .withString("uid", saleinfoBean.getShopCode())
                                        .withString("sellerId", String.valueOf(saleinfoBean.getUid()))
                                        .withString("indexType", "home")
                                        .navigation();
                            }
                        }
                    }
                });


        //电话
        RxView.clicks(mPhoneBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        YiLuEvent.onEvent("YILU_APP_BJXQY_DHZX_C");
                        // Does nothing before the first load or when the quote id is exactly the
                        // empty string; otherwise requests a privacy number call for this quote.
                        if (bean != null) {
                            if ("".equals(bean.getId())) {
                                return;
                            }
                            Map<String, String> phonemap = new HashMap<>();
                            phonemap.put("infoid", bean.getId());
                            phonemap.put("type", "5");
                            PhoneUtils.getPhoneYinsi(CarPriceDetailActivity.this, phonemap);//拨电--隐私号
                        }
                    }
                });

        //留言
        RxView.clicks(mMessageBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        YiLuEvent.onEvent("YILU_APP_BJXQY_XDJ_C");
                        //问底价
                        if (!TextUtils.isEmpty(id) && bean != null) {
                            // Import type 3 opens the import-car dialog route with the quote
                            // details, sending a null or empty price as ""; other cars go to the
                            // ask-price screen with the quote `id`.
                            if (bean.getImportX() == 3) {//是进口车
                                ARouter.getInstance()
                                        .build("/dialog/import_car_bao_jia")
                                        .withInt("type", 3)
                                        .withString("leadPic", bean.getLeadPic())
                                        .withString("uid", bean.getUid())
                                        .withString("infoid", id)
                                        .withString("mname", bean.getMname())
                                        .withString("price", TextUtils.isEmpty(bean.getPrice()) ? "" : bean.getPrice())
                                        .navigation();
                            } else {
                                AskPriceActivityActionStartUtils.fromPriceInfoPage(id);
                            }
                        }
                    }
                });

    }

    @Override
    public void setSuccessDataView(final CarDetailBean bean) {
        // Any exception while building the rows shows the error state. The list can then be left
        // half built.
        try {
            // The bean is stored before any row is built, so the click handlers see the new data
            // even if building fails later.
            list.clear();
            this.bean = bean;

            // The inquiry count text is refreshed on every load, even after the pop has been
            // shown.
            mBottomPopContentTv.setText("今天已有" + bean.getTodayInquiryCount() + "人通过此功能询到底价，快来试吧！");
            if (!haveShownBottomPop) {
                // Shows the bottom pop 5 seconds after a success, once per screen instance.
                mBottomPopLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        haveShownBottomPop = true;
                        mBottomPopLayout.setVisibility(View.VISIBLE);
                    }
                }, 5000);
            }

            // Type 1 is the banner row. The video comes first if its URL is non-empty, then every
            // picture in order; for example a video plus 3 pictures gives 4 entries, with the
            // video at index 0.
            CarDetailDataModel carDetailDataModel = new CarDetailDataModel(1);
            List<CarDetailBannerBean> bannerBeanList = new ArrayList<>();
            // The `getUrl() != null` test is repeated by `TextUtils.isEmpty`, which is also false
            // for null.
            if (bean.getVideo() != null && bean.getVideo().getUrl() != null && !TextUtils.isEmpty(bean.getVideo().getUrl())) {
                CarDetailBannerBean.VideoObj videoObj = new CarDetailBannerBean.VideoObj(bean.getVideo().getId(), bean.getVideo().getUrl(), bean.getVideo().getCover());
                videoObj.setPlayType("2");
                bannerBeanList.add(new CarDetailBannerBean(0, videoObj, null));
            }
            for (int i = 0; i < bean.getPiclist().size(); i++) {
                CarDetailBean.PiclistBean picBean = bean.getPiclist().get(i);
                CarDetailBannerBean.ImageObj imageBean = new CarDetailBannerBean.ImageObj(picBean.getInfoid(), picBean.getFilepath());
                bannerBeanList.add(new CarDetailBannerBean(1, null, imageBean));
            }

            // Without media no banner row is added, so the list is still empty at the next check.
            if (bannerBeanList.size() > 0) {
                carDetailDataModel.setHashMaps1(bannerBeanList);
                carDetailDataModel.setHashMaps2(bean);
                list.add(carDetailDataModel);
            }
            // With no banner the white title bar is set here once, because the scroll listener
            // only acts when `hasBannerImage` is true.
            if (list.isEmpty()) {
                //不存在banner
                hasBannerImage = false;
                SysUtils.fullScreenAndWhileStatusBar(this, true);
                mTitleWarp.setBackgroundColor(Color.WHITE);
                title.setVisibility(View.VISIBLE);
                title.setTextColor(Color.parseColor("#1B1C33"));

                newLeftButton.setImageResource(R.drawable.common_button_back);
                newRightButton.setImageResource(R.drawable.icon_report_black);
            } else {
                hasBannerImage = true;
            }


            // The type 2 row is added on every load, whatever the bean holds.
            CarDetailDataModel carDetailData2Model = new CarDetailDataModel(2);
            carDetailData2Model.setHashMaps2(bean);
            list.add(carDetailData2Model);


            // Activity, car-source and configuration rows are added only when their data is
            // present and non-empty.
            if (bean.getActivity() != null && bean.getActivity().size() > 0) {
                CarDetailDataModel carDetailData3Model = new CarDetailDataModel(3);
                carDetailData3Model.setHashMaps2(bean);
                list.add(carDetailData3Model);
            }

            if (bean.getCarSourceInfo() != null && bean.getCarSourceInfo().size() > 0) {
                CarDetailDataModel carDetailDataModel12 = new CarDetailDataModel(12);
                carDetailDataModel12.setHashMaps2(bean);
                list.add(carDetailDataModel12);
            }

            if (bean.getConfiguration() != null && !TextUtils.isEmpty(bean.getConfiguration())) {
                CarDetailDataModel carDetailData10Model = new CarDetailDataModel(10);
                carDetailData10Model.setHashMaps10(bean.getConfiguration());
                list.add(carDetailData10Model);
            }

            // The configure row needs `hasConfigure` non-zero, and is skipped for import type 3.
            if (bean.getHasConfigure() != 0) {
                //非进口车 才显示报价单
                if (bean.getImportX() != 3) {
                    //报价
                    CarDetailDataModel carDetailData4Model = new CarDetailDataModel(4);
                    carDetailData4Model.setHashMaps4(bean.getConfigure());
                    list.add(carDetailData4Model);
                }

            }

            // 4S quotes get the shop row when the shop name is non-empty; online quotes get the
            // sale-info row when the alias is non-empty.
            if (fromType == 1) {
                if (bean.getShopInfo() != null && bean.getShopInfo().getName() != null && !TextUtils.isEmpty(bean.getShopInfo().getName())) {
                    CarDetailDataModel carDetailData7Model = new CarDetailDataModel(7);
                    carDetailData7Model.setHashMaps7(bean.getShopInfo());
                    list.add(carDetailData7Model);
                }

            } else {
                if (bean.getSaleinfo() != null && !TextUtils.isEmpty(bean.getSaleinfo().getAlias())) {
                    CarDetailDataModel carDetailData11Model = new CarDetailDataModel(11);
                    carDetailData11Model.setHashMaps2(bean);
                    list.add(carDetailData11Model);
                }

            }

            // The sales row is built only for 4S quotes.
            if (fromType == 1) {
                if (bean.getSales() != null && bean.getSales().size() > 0) {
                    CarDetailDataModel carDetailData5Model = new CarDetailDataModel(5);
                    carDetailData5Model.setHashMaps5(bean.getSales());
                    list.add(carDetailData5Model);
                    // The sales row sits at index `size - 1`, so this is the row before it; for
                    // example banner, main, shop, sales gives size 4 and value 2.
                    if (list.size() > 2) {
                        salePositionn = list.size() - 2;
                    }

                }
            }

            // Delivery and recommended rows close the list when they have entries.
            if (bean.getDeliveryList() != null && bean.getDeliveryList().size() > 0) {
                CarDetailDataModel carDetailData6Model = new CarDetailDataModel(6);
                carDetailData6Model.setHashMaps6(bean.getDeliveryList());
                list.add(carDetailData6Model);
            }

            if (bean.getRecommendedlist() != null && bean.getRecommendedlist().size() > 0) {
                CarDetailDataModel carDetailData8Model = new CarDetailDataModel(8);
                carDetailData8Model.setHashMaps8(bean.getRecommendedlist());
                list.add(carDetailData8Model);
            }

            // Switches the status layout between the empty-data state and the content state.
            if (list.size() == 0) {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showEmptyData();
                }
            } else {
                if (statusLayoutManager != null && list.size() > 0) {
                    statusLayoutManager.showContent();
                }
            }
            //列表布局
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // A new layout manager and adapter are made on every load; the scroll listener reads
            // the `layoutManager` field, so it follows the newest one.
            mBocaiRecyclerView.setLayoutManager(layoutManager);
            // The adapter gets the routed `sellerId` and the bean's ids and VIP flag, along with
            // the row list.
            adapter = new CarDetailAdapter(this, list, bean.getUid(), sellerId, bean.getMid(), bean.getPsid(), isHaveMainContent, bean.getBuid(), bean.getIs_yilu_vip());
            mBocaiRecyclerView.setAdapter(adapter);
            // The 300 ms delay gives the list time to lay out before the temporary view's screen
            // position is read.
            mBocaiRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getTemporaryView() != null) {
                        adapter.getTemporaryView().getLocationOnScreen(anchorLoc);
                    }
                }
            }, 300);
        } catch (Exception e) {
            // Any failure while building rows shows the error layout instead of content.
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        }
    }


    //判断滑动标题栏发生变化
    private void initScrollListener() {
        //默认不显示
        title.setVisibility(View.GONE);
        // The status bar starts in the style for a transparent title over a banner.
        MyStatusBarUtils.with(CarPriceDetailActivity.this).init();

        // Added once in `initView`; it keeps working across reloads because it reads the current
        // fields.
        mBocaiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Index 0 is the banner row, so a first visible index of 1 or more means the
                // banner has fully scrolled away and the bar turns white with dark icons.
                if (hasBannerImage) {
                    // 获取第一个可见的item的位置（position）
                    int firsetItem = layoutManager.findFirstVisibleItemPosition();
                    if (firsetItem >= 1) {
                        SysUtils.fullScreenAndWhileStatusBar(CarPriceDetailActivity.this, true);
                        mTitleWarp.setBackgroundColor(Color.WHITE);
                        title.setVisibility(View.VISIBLE);
                        title.setTextColor(Color.parseColor("#1B1C33"));

                        newLeftButton.setImageResource(R.drawable.common_button_back);
                        newRightButton.setImageResource(R.drawable.icon_report_black);
                    } else {
                        newLeftButton.setImageResource(R.drawable.icon_back_white_ring);
                        newRightButton.setImageResource(R.drawable.icon_report_white);
                        mTitleWarp.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                        title.setVisibility(View.GONE);
                        MyStatusBarUtils.with(CarPriceDetailActivity.this).init();
                    }
                }
            }
        });
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Always true here, so a network failure always shows the error layout when it exists.
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Ends both the initial loading layout and any running pull-to-refresh, whichever started
        // the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Posts an `EventMessage` with code 20 and flag `mes_success` before the base `onDestroy`
        // runs.
        EventBusUtils.post(new EventMessage.Builder().setCode(20)
                .setFlag("mes_success").create());
        super.onDestroy();

    }
}

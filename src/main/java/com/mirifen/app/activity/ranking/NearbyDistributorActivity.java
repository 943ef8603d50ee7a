/*
 * Lists nearby dealers with area and brand filters, paging through a pull-to-refresh recycler view
 * whose presenter reports back through getPriceReduceNearbyShopSuccessfully,
 * showNetWorkFailedStatus and dismissLoading. The filter ids proid and pbid are set from the area
 * and brand picker results, from an EventBus message with code 56, or cleared on reload, and each
 * such change resets page to 1 and sends a new request. At start the list is requested twice, at
 * once and again after location reporting completes, and mPendingFirstPages counts those
 * outstanding requests so their responses replace the list even if page has moved on. A tap opens
 * a store home page for VIP dealers or a quote page for the rest.
 */
package com.mirifen.app.activity.ranking;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ranking.NearByShopBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.NearByDistributorListContainer;
import com.mirifen.app.interfaces.presenter.NearByDistributorListPresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.location.LocationHelperTwo;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/nearby/distributor")
public class NearbyDistributorActivity extends BaseMVPActivity<NearByDistributorListContainer.INearByDistributorListView, NearByDistributorListPresenterImpl> implements NearByDistributorListContainer.INearByDistributorListView<NearByShopBean> {


    /**
     * Request codes passed to the picker screens and matched in onActivityResult.
     */
    public final static int TO_BRAND_CODE = 116;            //品牌筛选
    public final static int TO_AREA_CODE = 117;            //地区筛选

    private BoCaiRecyclerView mBocaiRecyclerView;
    private List<NearByShopBean.ListBean> dataList;
    private BaseQuickAdapter<NearByShopBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * Area and brand filter ids sent with every request; both start as empty strings and
     * reLoadNetWorkData clears them again.
     */
    private String proid = "", pbid = "";
    /**
     * Next page to request; 0 after a response means there is no further page.
     */
    private int page = 1;
    // First-page requests sent at start and on location report whose responses have not arrived.
    private int mPendingFirstPages = 0;
    private TextView mTvTagArea;
    private TextView mTvTagBrand;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearbydistributor;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, -1);
        createTitleLayout("附近车商");
        FrameLayout tagLayout1 = findViewById(R.id.fl_tag_area);
        mTvTagArea = findViewById(R.id.tv_tag_area);
        FrameLayout tagLayout2 = findViewById(R.id.fl_tag_brand);
        mTvTagBrand = findViewById(R.id.tv_tag_brand);

        YiLuEvent.onEvent("YILU_APP_SY_FJCS_P");
        // Each initView clears the area filter and resets its label to the default text.
        proid = "";
        mTvTagArea.setText("全国");

        tagLayout1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the area picker for a result; the chosen proid comes back in
                // onActivityResult under TO_AREA_CODE.
                ARouterUtils.navigation("/nearby/distributorselectarea", null, NearbyDistributorActivity.this,
                        TO_AREA_CODE, R.anim.slide_in_bottom, R.anim.hold);
            }
        });
        tagLayout2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                YiLuEvent.onEvent("YILU_APP_SY_FJCS_PP_C");
                // Opens the brand picker; its pbid and name come back under TO_BRAND_CODE.
                ARouterUtils.navigation("/nearby/distributorselectbrand", null, NearbyDistributorActivity.this,
                        TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
            }
        });

        mBocaiRecyclerView = findViewById(R.id.mBoCaiRecyclerView);
        mBocaiRecyclerView.setLinearLayout();
        mBocaiRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 but keeps the current filters.
                page = 1;
                mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
            }
        });

        mBocaiRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the page stored from the last response with the current filters.
                mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
            }
        });


        mAdapter = new BaseQuickAdapter<NearByShopBean.ListBean, BaseViewHolder>(R.layout.nearbydistributor_list_item, dataList) {

            @Override
            protected void convert(BaseViewHolder holder, NearByShopBean.ListBean bean) {

                //图片
                ImageView coverView = holder.getView(R.id.mBgImageView);
                GlideImageUtils.loadImageCorner(mContext, bean.getPic(), coverView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);


                ImageView m4sView = holder.getView(R.id.m4sView);
                // The 4S badge appears only when is4s is 1; it is set on every bind because
                // recycled rows keep old visibility.
                if (bean.getIs4s() == 1) {
                    m4sView.setVisibility(View.VISIBLE);
                } else {
                    m4sView.setVisibility(View.GONE);
                }
                //公司名
                TextView titleTextView = holder.getView(R.id.tv_name);
                titleTextView.setText(bean.getTitle());

                //钻石标签
                ImageView ivZuanshi = holder.getView(R.id.ivZuanshi);
                ImageView ivTag = holder.getView(R.id.ivTag);
                // The top tag appears only when isTop is 1.
                ivTag.setVisibility(bean.getIsTop() == 1 ? View.VISIBLE : View.GONE);

                showImage(bean, ivZuanshi);

                //地址
                TextView mAddressTextView = holder.getView(R.id.mAddressTextView);
                mAddressTextView.setText(bean.getAddress());

                //距离
                TextView mJuLiTextView = holder.getView(R.id.mJuLiTextView);
                // TextUtils.isEmpty treats null and "" alike, so a dealer without a distance hides
                // the field instead of showing a blank.
                if (!TextUtils.isEmpty(bean.getDistance())) {
                    mJuLiTextView.setText(bean.getDistance());
                    mJuLiTextView.setVisibility(View.VISIBLE);
                } else {
                    mJuLiTextView.setVisibility(View.GONE);
                }

                //品牌
                TextView mTitle2TextView = holder.getView(R.id.mTitle2TextView);

                // The brand line is hidden when the brand list text is null or empty.
                mTitle2TextView.setVisibility(TextUtils.isEmpty(bean.getBrandlist())?View.GONE:View.VISIBLE);
                mTitle2TextView.setText(bean.getBrandlist());

            }
        };

        mBocaiRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YiLuEvent.onEvent("YILU_APP_SY_FJCS_C");
                // VIP dealers (is_yilu_vip 1) open the store home using buid; all others open the
                // quote page using uid, so the two routes read different id fields.
                if (dataList.get(position).getIs_yilu_vip() == 1) {
                    // 会员车商跳转店铺主页
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid", dataList.get(position).getBuid())
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(NearbyDistributorActivity.this);
                } else {
                    // 其他车商跳转报价
                    ARouter.getInstance().build("/baojia/business")
                            .withString("uid", dataList.get(position).getUid())
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(NearbyDistributorActivity.this);
                }

            }
        });
        // The loading layout stays up until dismissLoading hides it.
        statusLayoutManager.showLoading();
        // The list is requested immediately and again when location reporting completes, so
        // results can reflect the reported location; the second request restarts at page 1.
        mPendingFirstPages++;
        mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
        LocationHelperTwo.getInstance().location(this, false, new LocationHelperTwo.LocationReportCompleteListener() {
            @Override
            public void complete() {
                // The location request runs alongside the first list request; when reporting
                // finishes, page resets to 1 and a second first-page request is counted and sent.
                page = 1;
                mPendingFirstPages++;
                mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
            }
        }, new LocationHelperTwo.RepotClickLinsenter() {
            @Override
            public void Click() {

            }
        });
    }

    /**
     * 显示vip标签
     */
    public void showImage(NearByShopBean.ListBean shopDg, ImageView ziDanCarView) {
        // The badge is made visible first and hidden again for any type other than 9, 10 or 11, so
        // every bind leaves the view in a definite state.
        ziDanCarView.setVisibility(View.VISIBLE);
        switch (shopDg.getYilu_vip_type()) {
            case 9:
                ziDanCarView.setImageDrawable(getResources().getDrawable(R.drawable.icon_online_vip_9));
                break;
            case 10:
                ziDanCarView.setImageDrawable(getResources().getDrawable(R.drawable.icon_online_vip_10));
                break;
            case 11:
                ziDanCarView.setImageDrawable(getResources().getDrawable(R.drawable.icon_online_vip_11));
                break;
            default:
                ziDanCarView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public NearByDistributorListPresenterImpl createPresenter() {
        return new NearByDistributorListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        page = 1;
        proid = "";
        pbid = "";
        mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
    }

    @Override
    public void getPriceReduceNearbyShopSuccessfully(NearByShopBean baen) {

        // A response counts as a first page if page is 0 or 1 or a startup request is still
        // pending. Example: request A at start (pending 1) and B after location (pending 2); A
        // arrives, replaces the list, pending becomes 1 and page may become 2; B still replaces
        // the list because pending is 1, then pending becomes 0.
        boolean firstPage = page == 0 || page == 1 || mPendingFirstPages > 0;
        if (mPendingFirstPages > 0) {
            mPendingFirstPages--;
        }
        if (firstPage) {
            // The area label takes show_pro_name only when getUll is non-null; otherwise it keeps
            // its current text.
            if (baen.getUll() != null) {

                mTvTagArea.setText(baen.getShow_pro_name());

            }

            dataList.clear();
            dataList.addAll(baen.getList());
            // Re-attaching the adapter after replacing the data redraws all rows.
            mBocaiRecyclerView.setAdapter(mAdapter);

            statusLayoutManager.showContent();
        } else {

            // Appending notifies only the inserted range, for example notifyItemRangeInserted(20,
            // 10) when 10 rows follow 20; an empty page falls back to notifyDataSetChanged.
            int positionStart_size = dataList.size();

            dataList.addAll(baen.getList());

            int futrueStart_size = dataList.size();

            if (positionStart_size < futrueStart_size) {
                Log.d("刷新数据", "----" + positionStart_size + "------" + futrueStart_size);
                mAdapter.notifyItemRangeInserted(positionStart_size, futrueStart_size - positionStart_size);

            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (baen.getPage() != null) {
            // Without page info, page is left unchanged, so load-more re-requests the same page.
            page = baen.getPage().getNext();
            if (page == 0) {
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                mBocaiRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result is applied only with RESULT_OK and extras present; the brand result
        // keeps the area filter and the area result keeps the brand filter. These requests do not
        // touch mPendingFirstPages and rely on page being 1.
        switch (requestCode) {
            case TO_BRAND_CODE:
                if (data != null && data.getExtras() != null) {
                    if (resultCode == RESULT_OK) {
                        page = 1;
                        pbid = data.getExtras().getString("pbid");
                        String pbName = data.getExtras().getString("pbName");
                        mTvTagBrand.setText(pbName);
                        mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);

                    }
                }

                break;
            case TO_AREA_CODE:
                if (data != null && data.getExtras() != null) {
                    if (resultCode == RESULT_OK) {
                        page = 1;
                        proid = data.getExtras().getString("proid");
                        String areaName = data.getExtras().getString("areaName");
                        mTvTagArea.setText(areaName);
                        mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);

                    }
                }
                break;
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // A failure also uses up one pending startup request, so a failed startup load does not
        // make later responses count as first pages.
        boolean firstPage = page == 0 || page == 1 || mPendingFirstPages > 0;
        if (mPendingFirstPages > 0) {
            mPendingFirstPages--;
        }
        // Failure on the first page shows the full error layout; a later page only toasts and
        // keeps the loaded rows.
        if (firstPage) {
            if (isUserStateLayoutManager() && statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast("网络加载错误~");
        }

    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mBocaiRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        if (eventMessage != null) {
            int type = eventMessage.getCode();
            switch (type) {
                // Code 56 carries a map with the keys name and proId; it sets the area label and
                // filter, keeps the brand filter and restarts at page 1.
                case 56:
                    Map<String, String> data = (Map<String, String>) eventMessage.getEvent();
                    String provinceName = data.get("name");
                    mTvTagArea.setText(provinceName);
                    proid = data.get("proId");
                    page = 1;
                    mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
                    break;

            }
        }
    }
}

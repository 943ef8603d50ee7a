/*
 * Shows one uid's store photos or car-delivery photos and videos in a paged grid with
 * pull-to-refresh and load-more, picking the feed by type. The first load runs from onLazyInitView
 * through requestApi. Refresh asks again for page 1 and load-more asks for mNextPage, and getData
 * routes each request to the matching presenter call. The presenter answers through the success,
 * dismissLoading and failure callbacks. These set mPage and mNextPage from the response and fill
 * mData, the list handed to the adapter. Empty and error states replace the grid only while page 0
 * or 1 is current, so a later page that fails leaves loaded rows on screen.
 */
package com.mirifen.app.activity.picture;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.picture.GiveCarImgsBean;
import com.mirifen.app.bean.picture.ShopHeadAndGiveCarImgsWrapperBean;
import com.mirifen.app.bean.picture.ShopHeadImgsBean;
import com.mirifen.app.interfaces.contract.GiveCarPhotoContract;
import com.mirifen.app.interfaces.presenter.ShopHeadAndGiveCarPhotoPresenterImpl;
import com.mirifen.app.view.tedbottompicker.GridSpacingItemDecoration;
import com.melrevel.mediaplaylib.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopHeadAndGiveCarPhotoFragment extends BaseStateMVPFragment<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView,
        ShopHeadAndGiveCarPhotoPresenterImpl> implements GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView<ShopHeadImgsBean, GiveCarImgsBean> {

    /**
     * Page the next request asks for. It is reset to 1 on load and refresh, then replaced by the
     * page number the server reports. Its value also decides whether a response clears the list
     * and whether empty or error states may cover it.
     */
    private int mPage = 1;
    private String uid;
    private int type;//门店图片type=1  其他为交车瞬间

    private RecyclerView mRv;
    private ShopHeadAndGiveCarPhotoAdapter mAdapter;
    /**
     * Rows behind the adapter: a page-1 response clears it, later pages append to it, and each
     * success callback notifies the adapter after changing it.
     */
    private List<ShopHeadAndGiveCarImgsWrapperBean> mData = new ArrayList<>();
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Page the server says comes next, where 0 means none. It starts at 0, so a load-more gesture
     * made before any response ends without a request.
     */
    private int mNextPage = 0;

    /**
     * Puts uid and type into the argument bundle; the setArguments override below copies them into
     * the fields.
     */
    public static ShopHeadAndGiveCarPhotoFragment getInstance(String uid, int type) {
        ShopHeadAndGiveCarPhotoFragment fragment = new ShopHeadAndGiveCarPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            uid = args.getString("uid");
            // Falls back to 1 (store photos) when the bundle has no type; uid is null when its key
            // is missing.
            type = args.getInt("type", 1);
        }
    }

    @Override
    protected ShopHeadAndGiveCarPhotoPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference, so it does not keep the
        // fragment alive by itself.
        return new ShopHeadAndGiveCarPhotoPresenterImpl(new WeakReference<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView>(this));
    }

    @Override
    protected void requestApi() {
        // A full reload always starts over at page 1 and shows the loading layer before getData
        // sends the request.
        mPage = 1;
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        getData();
    }

    private void getData() {
        // Any type other than 1, including 0, goes to the delivery feed.
        if (type == 1) {
            mPresenter.getShopHeadImgs(uid, mPage);
        } else {
            mPresenter.getGiveCarImgs(uid, mPage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_head_and_give_car_photo;
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
    }

    private void initFindViewById(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.photo_refresh_layout);
        mRv = view.findViewById(R.id.photo_recycler_View);
        // Spacing decoration built with 2 and a 12dp gap, converted to pixels for the host
        // activity.
        mRv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(activity, 12), false));
        // The adapter is given mData itself, which the success callbacks change before calling
        // notifyDataSetChanged.
        mAdapter = new ShopHeadAndGiveCarPhotoAdapter(mData, type);
        mRv.setAdapter(mAdapter);
    }

    private void initRefreshView() {
        //刷新
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, the refresh header closes after 500 ms without a request, and the rows
            // already shown stay as they are.
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays loading while the request is in flight; the response or
                // failure closes it and the success callback settles the no-more-data state.
                // A next page of 0 means the last page is already shown, so no request goes out.
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                // When offline, the footer closes after 500 ms and no-more-data is cleared, so the
                // user can pull again to retry.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first full load happens here, when the fragment is lazily initialised, not in
        // initView.
        requestApi();
    }


    @Override
    public void getShopHeadImgsSuccess(ShopHeadImgsBean bean) {
        if (bean != null) {
            // Without a page object, mPage keeps the requested value and mNextPage keeps its
            // previous one.
            if (bean.getPage() != null) {
                ShopHeadImgsBean.PageBean pageData = bean.getPage();
                // The server's page number replaces mPage, so the page-1 clear below follows what
                // the server reports, not what was asked for.
                mPage = pageData.getPage();
                mNextPage = pageData.getNextPage();
            }
            // Page 1 replaces the list. For example, a refresh after three loaded pages drops
            // those rows before adding the new ones.
            if (mPage == 1) {
                mData.clear();
            }
            if (bean.getList() != null && bean.getList().size() > 0) {
                for (int i = 0; i < bean.getList().size(); i++) {
                    ShopHeadImgsBean.ListBean listBean = bean.getList().get(i);
                    ShopHeadAndGiveCarImgsWrapperBean itemBean = new ShopHeadAndGiveCarImgsWrapperBean();
                    itemBean.setShopHeadImgsItemBean(listBean);
                    mData.add(itemBean);
                }
            }
            // mData can only be empty here after a page-1 response with no items, so the empty
            // state is reached only in that case.
            if (mData.size() == 0) {
                setEmptyView();
            } else {
                showContentView();
                mAdapter.notifyDataSetChanged();
            }

            if (mPage == 1) {
                // Scrolls back to the top after a fresh first page.
                mRv.smoothScrollToPosition(0);
            }

            // With no next page the footer switches to no-more-data. Otherwise it closes and is
            // re-armed for the next pull.
            if (mNextPage == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null response only reaches setEmptyView, which does nothing past page 1; closing
            // the footer is left to dismissLoading.
            setEmptyView();
        }
    }

    @Override
    public void getGiveCarImgsSuccess(GiveCarImgsBean bean) {
        if (bean != null) {
            if (bean.getPage() != null) {
                GiveCarImgsBean.PageBean pageData = bean.getPage();
                mPage = pageData.getPage();
                mNextPage = pageData.getNextPage();
            }
            if (mPage == 1) {
                mData.clear();
            }
            // Each list entry is flattened into one row per video, then one row per image. An
            // entry with 2 videos and 3 images adds 5 rows, videos first, and an entry with
            // neither adds none.
            if (bean.getList() != null && bean.getList().size() > 0) {
                for (int i = 0; i < bean.getList().size(); i++) {
                    GiveCarImgsBean.ListBean listBean = bean.getList().get(i);
                    List<GiveCarImgsBean.ListBean.VideosBean> videosBeans = listBean.getVideos();
                    if (videosBeans != null && videosBeans.size() > 0) {
                        for (GiveCarImgsBean.ListBean.VideosBean videosBean : videosBeans) {
                            ShopHeadAndGiveCarImgsWrapperBean itemBean = new ShopHeadAndGiveCarImgsWrapperBean();
                            ShopHeadAndGiveCarImgsWrapperBean.GiveCarImgsWrapperBean bBean = new ShopHeadAndGiveCarImgsWrapperBean.GiveCarImgsWrapperBean(videosBean);
                            itemBean.setGiveCarImgsWrapperItemBean(bBean);
                            mData.add(itemBean);
                        }
                    }

                    List<GiveCarImgsBean.ListBean.ImagesBean> imagesBeans = listBean.getImages();
                    if (imagesBeans != null && imagesBeans.size() > 0) {
                        for (GiveCarImgsBean.ListBean.ImagesBean imagesBean : imagesBeans) {
                            ShopHeadAndGiveCarImgsWrapperBean itemBean = new ShopHeadAndGiveCarImgsWrapperBean();
                            ShopHeadAndGiveCarImgsWrapperBean.GiveCarImgsWrapperBean bBean = new ShopHeadAndGiveCarImgsWrapperBean.GiveCarImgsWrapperBean(imagesBean);
                            itemBean.setGiveCarImgsWrapperItemBean(bBean);
                            mData.add(itemBean);
                        }
                    }
                }

            }

            if (mData.size() == 0) {
                setEmptyView();
            } else {
                showContentView();
                mAdapter.notifyDataSetChanged();
            }

            if (mPage == 1) {
                mRv.smoothScrollToPosition(0);
            }

            // Same footer rule as the store-photo callback: next page 0 ends loading for good.
            if (mNextPage == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            setEmptyView();
        }
    }

    /**
     * Shows the content layer when a status layout exists; called only once mData has rows.
     */
    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }


    /**
     * 隐藏Loading
     */
    @Override
    public void dismissLoading() {
        // Clears the loading layer and closes both the refresh header and the load-more footer,
        // whichever of them started the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void setEmptyView() {
        // Only page 0 or 1 shows the empty picture and message; on later pages the loaded rows
        // stay visible.
        if (mPage == 1 || mPage == 0) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Same page rule as setEmptyView. Connectivity at the time of the failure picks either the
        // general error or the network error state.
        if (mPage == 0 || mPage == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }


    @Override
    protected int getErrorView() {
        // Both error states inflate this one layout.
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }
}

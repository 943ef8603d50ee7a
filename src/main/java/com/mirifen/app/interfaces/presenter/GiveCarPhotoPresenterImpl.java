/*
 * Feeds one photo view from three paged requests: getModelBaseInfo, getShopHeadImgs and
 * getGiveCarImgs. The constructor stores the view from BasePresenter and creates one
 * GiveCarPhotoImpl that all three use. Each method skips its request when the stored view is null,
 * and otherwise forwards its ids and page number unchanged. Each request has its own success
 * method on the view, but all three share one empty state and one error state.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.picture.GiveCarImgsBean;
import com.mirifen.app.bean.picture.GiveCarPhotoBean;
import com.mirifen.app.bean.picture.ShopHeadImgsBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.GiveCarPhotoContract;
import com.mirifen.app.interfaces.model.GiveCarPhotoImpl;

import java.lang.ref.WeakReference;

public class GiveCarPhotoPresenterImpl extends BasePresenter<GiveCarPhotoContract.IGiveCarPhotoView>
        implements GiveCarPhotoContract.IGiveCarPhotoPresenter {

    /**
     * Typed with the three bean types so that each request can pass its own result to a matching
     * view method. It is set once from getView() in the constructor.
     */
    private GiveCarPhotoContract.IGiveCarPhotoView<GiveCarPhotoBean, ShopHeadImgsBean, GiveCarImgsBean> mView;
    private GiveCarPhotoContract.IGiveCarPhotoModel mapiModel;

    public GiveCarPhotoPresenterImpl(WeakReference<GiveCarPhotoContract.IGiveCarPhotoView> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mapiModel = new GiveCarPhotoImpl();
    }

    @Override
    public void getModelBaseInfo(String brand_id, String id, int page, String type) {
        if (mView != null) {
            // brand_id, id, page and type go to the model exactly as given, so paging depends
            // entirely on the page value the caller supplies.
            mapiModel.getModelBaseInfo(brand_id, id, page, type, new DefaultModelListener<GiveCarPhotoContract.IGiveCarPhotoView,
                    BaseResponse<GiveCarPhotoBean>>(mView) {

                @Override
                public void onSuccess(BaseResponse<GiveCarPhotoBean> response) {
                    // Only a null response selects the empty view. A null getData() is passed to
                    // setSuccessDataView as null.
                    if (response != null) {
                        GiveCarPhotoBean stsResultBean = response.getData();
                        mView.setSuccessDataView(stsResultBean);

                    } else {
                        mView.setEmptyView();
                    }

                    LogUtils.d("-----getModelBaseInfo-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getModelBaseInfo-onFailure--" + err);
                    // onFailure and showError both end in setErrorView, so the view shows the same
                    // error state whichever path the listener reports.
                    mView.setErrorView();
                }

                @Override
                public void showError(String err) {
                    // super.showError runs first, so the base listener's own showError still
                    // happens before the view switches to its error state.
                    super.showError(err);
                    LogUtils.d("-----getModelBaseInfo-showError--" + err);
                    mView.setErrorView();
                }
            });
        }
    }

    @Override
    public void getShopHeadImgs(String model_id, int page) {
        if (mView != null) {
            mapiModel.getShopHeadImgs(model_id,page,new DefaultModelListener<GiveCarPhotoContract.IGiveCarPhotoView,
                    BaseResponse<ShopHeadImgsBean>>(mView) {

                @Override
                public void onSuccess(BaseResponse<ShopHeadImgsBean> response) {
                    if (response != null) {
                        ShopHeadImgsBean stsResultBean = response.getData();
                        mView.getShopHeadImgsSuccess(stsResultBean);

                    } else {
                        // This is the same setEmptyView that a null base-info response triggers,
                        // so a null header-image response sets the shared empty state of the view.
                        mView.setEmptyView();
                    }

                    // The log lines in all three methods use the getModelBaseInfo tag.
                    LogUtils.d("-----getModelBaseInfo-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getModelBaseInfo-onFailure--" + err);
                    mView.setErrorView();
                }

                @Override
                public void showError(String err) {
                    super.showError(err);
                    LogUtils.d("-----getModelBaseInfo-showError--" + err);
                    mView.setErrorView();
                }
            });
        }
    }

    @Override
    public void getGiveCarImgs(String model_id, int page) {
        if (mView != null) {
            mapiModel.getGiveCarImgs(model_id, page, new DefaultModelListener<GiveCarPhotoContract.IGiveCarPhotoView,
                    BaseResponse<GiveCarImgsBean>>(mView) {

                @Override
                public void onSuccess(BaseResponse<GiveCarImgsBean> response) {
                    if (response != null) {
                        GiveCarImgsBean stsResultBean = response.getData();
                        // The result is delivered through getGiveCarImgsSuccess. As with the other
                        // loaders, a null getData() is passed through as null.
                        mView.getGiveCarImgsSuccess(stsResultBean);

                    } else {
                        mView.setEmptyView();
                    }

                    LogUtils.d("-----getModelBaseInfo-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getModelBaseInfo-onFailure--" + err);
                    mView.setErrorView();
                }

                @Override
                public void showError(String err) {
                    super.showError(err);
                    LogUtils.d("-----getModelBaseInfo-showError--" + err);
                    mView.setErrorView();
                }
            });
        }
    }
}

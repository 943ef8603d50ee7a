/*
 * Loads two kinds of image data, ShopHeadImgsBean and GiveCarImgsBean, through one
 * GiveCarPhotoImpl model and reports them to one view typed on both beans. getShopHeadImgs and
 * getGiveCarImgs follow the same path. Each skips the request when the view is null and passes
 * param and page to the model. It shows the data, or the empty view when the response is null. On
 * onFailure or showError it shows a network failure status. The constructor casts the view from
 * the base presenter to its two-type form before either method can be used.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.picture.GiveCarImgsBean;
import com.mirifen.app.bean.picture.ShopHeadImgsBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.GiveCarPhotoContract;
import com.mirifen.app.interfaces.model.GiveCarPhotoImpl;

import java.lang.ref.WeakReference;

public class ShopHeadAndGiveCarPhotoPresenterImpl extends BasePresenter<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView> implements GiveCarPhotoContract.IGiveCarPhotoPresenter {
    /**
     * The two type arguments fix what each success callback receives: ShopHeadImgsBean for
     * getShopHeadImgsSuccess and GiveCarImgsBean for getGiveCarImgsSuccess.
     */
    private GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView<ShopHeadImgsBean, GiveCarImgsBean> mView;
    private GiveCarPhotoContract.IGiveCarPhotoModel mModel;

    public ShopHeadAndGiveCarPhotoPresenterImpl(WeakReference<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView> reference) {
        super(reference);
        this.mView = (GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView<ShopHeadImgsBean, GiveCarImgsBean>) getView();
        this.mModel = new GiveCarPhotoImpl();
    }

    @Override
    public void getModelBaseInfo(String id, String tag_id, int page, String url) {

    }

    @Override
    public void getShopHeadImgs(String param, int page) {
        if(mView!=null){
            mModel.getShopHeadImgs(param, page, new DefaultModelListener<GiveCarPhotoContract
                    .IShopHeadAndGiveCarPhotoView, BaseResponse<ShopHeadImgsBean>>(mView){
                @Override
                public void onSuccess(BaseResponse<ShopHeadImgsBean> result) {
                    // Only a null response leads to the empty view. A non-null response with null
                    // data is still passed to getShopHeadImgsSuccess.
                    if (result != null) {
                        ShopHeadImgsBean mShopInfoBean = result.getData();
                        mView.getShopHeadImgsSuccess(mShopInfoBean);
                    } else {
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    // The inherited showError runs before the view shows the message, so both
                    // kinds of handling happen.
                    super.showError(msg);
                    mView.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void getGiveCarImgs(String param, int page) {
        if(mView!=null){
            mModel.getGiveCarImgs(param, page, new DefaultModelListener<GiveCarPhotoContract
                    .IShopHeadAndGiveCarPhotoView, BaseResponse<GiveCarImgsBean>>(mView){
                @Override
                public void onSuccess(BaseResponse<GiveCarImgsBean> result) {
                    // The rule here matches the shop head images: a null response shows the empty
                    // view, and otherwise getData() is forwarded as it is.
                    if (result != null) {
                        GiveCarImgsBean picVideoBean = result.getData();
                        mView.getGiveCarImgsSuccess(picVideoBean);
                    } else {
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    super.showError(msg);
                    mView.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}

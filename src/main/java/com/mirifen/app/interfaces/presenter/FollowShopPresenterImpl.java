/*
 * Loads the followed shop list for a view. The constructor keeps the view from BasePresenter and
 * creates a FollowShopImpl. getAttShopList sends the query map to that model with a
 * DefaultModelListener whose callbacks update the kept view. It does nothing when no view was
 * present at construction.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.follow.FollowShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FollowShopContract;
import com.mirifen.app.interfaces.model.FollowShopImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FollowShopPresenterImpl extends BasePresenter<FollowShopContract.IFollowShopView>
        implements FollowShopContract.IFollowShopPresenter {

    /**
     * Assigned once from getView(). The callbacks below write to this reference.
     */
    private FollowShopContract.IFollowShopView<FollowShopBean> mView;
    private FollowShopContract.IFollowShopModel mModel;

    public FollowShopPresenterImpl(WeakReference<FollowShopContract.IFollowShopView> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mModel = new FollowShopImpl();
    }

    @Override
    public void getAttShopList(Map<String, String> option) {
        if (mView != null) {
            mModel.getAttShopList(option, new DefaultModelListener<FollowShopContract.IFollowShopView,
                    BaseResponse<FollowShopBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<FollowShopBean> data) {
                    // A null response means the empty view. A response with null data reaches
                    // setSuccessDataView as null.
                    if (data != null) {
                        FollowShopBean data1 = data.getData();
                        mView.setSuccessDataView(data1);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getAttShopList-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getAttShopList-onFailure--" + err);
                    // Failures show the network-failed status, with the error text from the model.
                    mView.showNetWorkFailedStatus(err);
                }

            });
        }
    }

}

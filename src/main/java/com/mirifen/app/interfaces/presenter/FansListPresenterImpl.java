/*
 * Loads a fans list and also sends a second request through a separate model. The constructor
 * caches the view and creates two models: FansListSetImpl for the list and FollowSellerImpl for
 * attentionAttSellerNew. getFansList reports success, empty or failure to the view and logs each
 * outcome. attentionAttSellerNew forwards its params to the second model and reports to the view
 * only a response that carries data.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.FansListBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FansListContract;
import com.mirifen.app.interfaces.contract.FollowSellerContract;
import com.mirifen.app.interfaces.model.FansListSetImpl;
import com.mirifen.app.interfaces.model.FollowSellerImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FansListPresenterImpl extends BasePresenter<FansListContract.IFansListView> implements FansListContract.IFansListPresenter {
    private FansListContract.IFansListView<FansListBean> mView;
    private FansListContract.IFansListModel mModel;
    private FollowSellerContract.IFollowSellerModel followSellerModel;

    public FansListPresenterImpl(WeakReference<FansListContract.IFansListView> iViewRef) {
        super(iViewRef);
        mView = getView();
        mModel = new FansListSetImpl();
        followSellerModel = new FollowSellerImpl();
    }

    @Override
    public void getFansList( Map<String, String> params) {
        if (mView == null) return;
        // The listener is typed for IndexBigVBean, not the FansListBean that the view field is
        // declared with, and that bean is what setSuccessDataView receives.
        mModel.getFansList(params, new DefaultModelListener<FansListContract.IFansListView, BaseResponse<IndexBigVBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<IndexBigVBean> response) {
                if (response != null){
                    IndexBigVBean data = response.getData();
                    mView.setSuccessDataView(data);
                }else{
                    mView.setEmptyView();
                }
                LogUtils.d("-----getFansList-成功--");
            }

            @Override
            public void onFailure(String message) {
                LogUtils.d("-----getFansList-onFailure--"+message);
                mView.showNetWorkFailedStatus(message);
            }
        });
    }

    @Override
    public void attentionAttSellerNew(Map<String, String> params) {
        if (mView != null) {
            // This listener is built with a fresh getView() instead of the cached mView, while the
            // callback itself uses mView.
            followSellerModel.attentionAttSellerNew(params, new DefaultModelListener<FansListContract.IFansListView, BaseResponse<FocusBean>>(getView()) {

                @Override
                public void onSuccess(BaseResponse<FocusBean> response) {
                    // Both the response and its data must be non-null; otherwise the view is not
                    // told anything.
                    if (response != null && response.getData() != null) {
                        FocusBean data = response.getData();
                        mView.attentionAttSellerComplete(data);
                    }
                }

                // Failures are only logged; the view is not notified.
                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getAttPserisList-onFailure--"+message);
                }
            });
        }
    }
}

/*
 * Requests the followed car-model list and reports the result to a view. The constructor stores
 * the view obtained from BasePresenter and creates a FollowModelImpl. getAttModelList passes the
 * query map to that model along with a DefaultModelListener, and that listener's callbacks write
 * into the stored view. If no view was present at construction, the method sends no request.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.follow.FollowModelBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FollowModelContract;
import com.mirifen.app.interfaces.model.FollowModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *@描述 关注列表车型
 */
public class FollowModelPresenterImpl extends BasePresenter<FollowModelContract.IFollowModelView>
        implements FollowModelContract.IFollowModelPresenter {

    /**
     * Set once in the constructor from getView(). The callbacks use this field, so they reach the
     * view that existed at construction.
     */
    private FollowModelContract.IFollowModelView<FollowModelBean> mView;
    private FollowModelContract.IFollowModelModel mModel;

    public FollowModelPresenterImpl(WeakReference<FollowModelContract.IFollowModelView> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mModel = new FollowModelImpl();
    }

    @Override
    public void getAttModelList(Map<String, String> option) {
        if (mView != null) {
            mModel.getAttModelList(option, new DefaultModelListener<FollowModelContract.IFollowModelView,
                    BaseResponse<FollowModelBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<FollowModelBean> data) {
                    // A null response shows the empty state. A non-null response whose getData()
                    // is null still goes to setSuccessDataView, as null.
                    if (data != null) {
                        FollowModelBean data1 = data.getData();
                        mView.setSuccessDataView(data1);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getAttModelList-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getAttModelList-onFailure--" + err);
                    mView.showNetWorkFailedStatus(err);
                }

            });
        }
    }
}

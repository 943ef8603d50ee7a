/*
 * Requests the followed series list and hands the outcome to a view. The constructor keeps the
 * view from BasePresenter and builds a FollowPserisImpl. getAttPserisList forwards the query map
 * to that model together with a DefaultModelListener, whose success and failure callbacks update
 * the kept view. Without a view at construction, no request goes out.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.follow.FollowPserisBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FollowPserisContract;
import com.mirifen.app.interfaces.model.FollowPserisImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *@描述 关注列表系列
 */
public class FollowPserisPresenterImpl extends BasePresenter<FollowPserisContract.IFollowPserisView>
        implements FollowPserisContract.IFollowPserisPresenter {

    /**
     * Filled once from getView() in the constructor. Both the guard in getAttPserisList and the
     * callbacks read it.
     */
    private FollowPserisContract.IFollowPserisView<FollowPserisBean> mView;
    private FollowPserisContract.IFollowPserisModel mModel;

    public FollowPserisPresenterImpl(WeakReference<FollowPserisContract.IFollowPserisView> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mModel = new FollowPserisImpl();
    }

    @Override
    public void getAttPserisList(Map<String, String> option) {
        if (mView != null) {
            mModel.getAttPserisList(option, new DefaultModelListener<FollowPserisContract.IFollowPserisView,
                    BaseResponse<FollowPserisBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<FollowPserisBean> data) {
                    // Only a null response selects the empty view. If the wrapper is present but
                    // getData() is null, setSuccessDataView receives null.
                    if (data != null) {
                        FollowPserisBean data1 = data.getData();
                        mView.setSuccessDataView(data1);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getAttPserisList-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getAttPserisList-onFailure--" + err);
                    mView.showNetWorkFailedStatus(err);
                }

            });
        }
    }
}

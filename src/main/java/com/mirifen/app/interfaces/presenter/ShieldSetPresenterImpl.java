/*
 * Runs two model requests, userShieldList and userShieldDel, and sends their results back to one
 * cached view. userShieldList forwards the caller's map to the model and shows either the data or
 * the empty view. userShieldDel builds its own map from an id and a fixed type before it calls the
 * model. The constructor types the view on UserShieldBean and creates the model, and both methods
 * skip the request when that view is null.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.UserShieldBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ShieldSetContract;
import com.mirifen.app.interfaces.model.ShieldSetImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShieldSetPresenterImpl extends BasePresenter<ShieldSetContract.IShieldSetView> implements ShieldSetContract.IShieldSetPresenter {
    private ShieldSetContract.IShieldSetView<UserShieldBean> mView;
    private ShieldSetContract.IShieldSetModel mModel;

    public ShieldSetPresenterImpl(WeakReference<ShieldSetContract.IShieldSetView> reference) {
        super(reference);
        this.mView = (ShieldSetContract.IShieldSetView<UserShieldBean>) getView();
        this.mModel = new ShieldSetImpl();
    }

    @Override
    public void userShieldList(Map<String, String> map) {
        if(mView!=null){
            mModel.userShieldList(map, new DefaultModelListener<ShieldSetContract.IShieldSetView, BaseResponse<UserShieldBean>>(mView){
                @Override
                public void onSuccess(BaseResponse<UserShieldBean> result) {
                    // A null response shows the empty view. A non-null response is passed on even
                    // when its data is null.
                    if (result != null) {
                        UserShieldBean shieldBean = result.getData();
                        mView.setSuccessDataView(shieldBean);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----userShieldList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----userShieldList-onFailure--" + msg);
                    mView.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void userShieldDel(String id) {
        if(mView!=null){
            // The request map always carries exactly two keys: the given id, and type set to the
            // fixed value "0".
            Map<String, String> map = new HashMap<>();
            map.put("id",id);
            map.put("type","0");
            mModel.userShieldDel(map, new DefaultModelListener<ShieldSetContract.IShieldSetView, BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse result) {
                    mView.userShieldDelSuccess();
                    LogUtils.d("-----userShieldDel-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // A failed delete is only logged, and the view is not told.
                    LogUtils.d("-----userShieldDel-onFailure--" + msg);
                }
            });
        }
    }
}

/*
 * Sends author requests through an AuthorImpl model and pushes the results to the author view. The
 * view is read once from the base presenter in the constructor and kept in a field. Every request
 * method checks that field first, so a presenter built without a view sends nothing. Each request
 * passes a DefaultModelListener built around the view, and its success and failure callbacks
 * decide which view method runs. Index loading reports data, an empty state or a network failure,
 * while the shield add and delete calls report only success.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorContract;
import com.mirifen.app.interfaces.model.AuthorImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AuthorPresenterImpl extends BasePresenter<AuthorContract.IAuthorView> implements AuthorContract.IAuthorPresenter {
    private AuthorContract.IAuthorModel indexModel;
    private AuthorContract.IAuthorView indexView;

    public AuthorPresenterImpl(WeakReference<AuthorContract.IAuthorView> weakReference) {
        super(weakReference);
        // Read once here; no other line assigns this field, so the null checks below test the
        // value seen at construction.
        indexView = getView();
        indexModel = new AuthorImpl();
    }

    @Override
    public void getAttPseris(String type, int attention) {

    }

    @Override
    public void getAuthorIndex(Map<String, String> params) {
        if (indexView != null) {
            // params.size() runs before the request, so params must not be null.
            LogUtils.d("-----getModelBaseInfo-start--" + params.size());
            indexModel.getAuthorIndex(params, new DefaultModelListener<AuthorContract.IAuthorView,
                    BaseResponse<AuthorInfoBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<AuthorInfoBean> response) {
                    // A null response shows the empty state; a non-null one passes its data on
                    // even when that data is null.
                    if (null != response) {
                        AuthorInfoBean modelBaseInfoBean = response.getData();
                        indexView.setSuccessDataView(modelBaseInfoBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getModelBaseInfo-成功--");

                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getModelBaseInfo-onFailure--" + message);
                    indexView.showNetWorkFailedStatus(message);

                }
            });
        }
    }

    @Override
    public void userShieldDel(String targetid) {
        if (indexView != null) {
            // A fresh map per call carries the target id and a fixed type of "0"; userShieldAdd
            // builds the same two entries.
            Map<String, String> params = new HashMap<>();
            params.put("targetid", targetid);
            params.put("type", "0");
            indexModel.userShieldDel(params, new DefaultModelListener<AuthorContract.IAuthorView,
                    BaseResponse>(indexView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Success is reported without reading the response body.
                    indexView.userShieldDelSuccess();
                    LogUtils.d("-----userShieldDel-成功--");

                }

                // Failures are only logged, so the view gets no callback and keeps its current
                // state.
                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----userShieldDel-onFailure--" + message);

                }
            });
        }
    }

    @Override
    public void userShieldAdd(String targetid) {
        if (indexView != null) {
            Map<String, String> params = new HashMap<>();
            params.put("targetid", targetid);
            params.put("type", "0");
            indexModel.userShieldAdd(params, new DefaultModelListener<AuthorContract.IAuthorView,
                    BaseResponse>(indexView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    indexView.userShieldAddSuccess();
                    LogUtils.d("-----userShieldDel-成功--");
                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----userShieldDel-onFailure--" + message);
                }
            });
        }
    }
}

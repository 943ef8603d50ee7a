/*
 * Connects the author live view to its model. A works-list request is passed to the model with a
 * listener, and the response is routed to the view as the live list, an empty state or an error.
 * The view is read once at construction and reused afterwards.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorLiveListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorLiveContract;
import com.mirifen.app.interfaces.model.AuthorLiveModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AuthotLivePresenterImpl extends BasePresenter<AuthorLiveContract.IAuthorLiveView>
        implements AuthorLiveContract.IAuthorLivePresenter {

    /**
     * Captured once in the constructor. Its type argument matches the live list bean returned by
     * the model.
     */
    private AuthorLiveContract.IAuthorLiveView<AuthorLiveListBean> view;
    private AuthorLiveContract.IAuthorLiveModel model;

    public AuthotLivePresenterImpl(WeakReference<AuthorLiveContract.IAuthorLiveView> viewWeakReference) {
        super(viewWeakReference);
        // Read only once. If this is null, getWorksList never issues a request.
        view = this.getView();
        model = new AuthorLiveModelImpl();
    }

    @Override
    public void getWorksList(Map<String, String> map) {
        // Both references are set in the constructor and never reassigned.
        if (view != null && model != null) {
            model.getWorksList(map,
                    new DefaultModelListener<AuthorLiveContract.IAuthorLiveView, BaseResponse<AuthorLiveListBean>>(view) {
                        @Override
                        public void onSuccess(BaseResponse<AuthorLiveListBean> response) {
                            // A null response shows the empty view. A non-null response with null
                            // data still goes to setSuccessDataView.
                            if (response != null) {
                                view.setSuccessDataView(response.getData());
                            } else {
                                view.setEmptyView();
                            }
                            LogUtils.d("-----getWorksList-成功--");
                        }

                        @Override
                        public void onFailure(String errServerInfo) {
                            LogUtils.d("-----getWorksList-onFailure--" + errServerInfo);
                            view.showNetWorkFailedStatus(errServerInfo);
                        }
                    });
        }
    }
}

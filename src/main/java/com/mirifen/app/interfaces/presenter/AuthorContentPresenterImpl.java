/*
 * Connects the author content view to its model. A works-list request is passed to the model with
 * a listener, and that listener routes the response to the view as data, an empty state or a
 * failure message. The view is read once, at construction, and the same reference is reused for
 * every request.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorListBean;
import com.mirifen.app.bean.collect.CollectContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorContentContract;
import com.mirifen.app.interfaces.model.AuthorContentModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AuthorContentPresenterImpl extends BasePresenter<AuthorContentContract.IAuthorContentView>
        implements AuthorContentContract.IAuthorContentPresenter {

    /**
     * Holds the view captured in the constructor and is never reassigned. Its type argument does
     * not affect which data setSuccessDataView receives.
     */
    private AuthorContentContract.IAuthorContentView<CollectContentBean> view;
    private AuthorContentContract.IAuthorContentModel model;

    public AuthorContentPresenterImpl(WeakReference<AuthorContentContract.IAuthorContentView> viewWeakReference) {
        super(viewWeakReference);
        // Read only once. If the base presenter yields null here, every later getWorksList call
        // does nothing.
        view = this.getView();
        model = new AuthorContentModelImpl();
    }

    @Override
    public void getWorksList(Map<String, String> map) {
        // With no view, no request is made and no callback fires.
        if (view != null) {
            model.getWorksList(map,
                    new DefaultModelListener<AuthorContentContract.IAuthorContentView, BaseResponse<AuthorListBean>>(view) {
                        @Override
                        public void onSuccess(BaseResponse<AuthorListBean> response) {
                            // A null response shows the empty view. A non-null response with null
                            // data is still passed to setSuccessDataView, so the view must handle
                            // null.
                            if (response != null) {
                                AuthorListBean data = response.getData();
                                view.setSuccessDataView(data);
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

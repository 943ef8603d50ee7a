/*
 * Connects the author video view to its model. A works-list request is handed to the model's video
 * method together with a listener, and the response is routed to the view as data, an empty state
 * or an error. The view is captured once in the constructor and reused for all requests.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorVideoContract;
import com.mirifen.app.interfaces.model.AuthorVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AuthorVideoPresenterImpl extends BasePresenter<AuthorVideoContract.IAuthorVideoView>
        implements AuthorVideoContract.IAuthorVideoPresenter {

    /**
     * Fixed at construction. Its type argument matches the single video detail bean the model
     * returns.
     */
    private AuthorVideoContract.IAuthorVideoView<ShortVideoDetailBean> view;
    private AuthorVideoContract.IAuthorVideoModel model;

    public AuthorVideoPresenterImpl(WeakReference<AuthorVideoContract.IAuthorVideoView> viewWeakReference) {
        super(viewWeakReference);
        // Read only once. A null result here turns every getWorksList call into a no-op.
        view = this.getView();
        model = new AuthorVideoModelImpl();
    }

    @Override
    public void getWorksList(Map<String, String> map) {
        // Without a view, the request is skipped entirely.
        if (view != null) {
            model.getVideoWorksList(map,
                    new DefaultModelListener<AuthorVideoContract.IAuthorVideoView, BaseResponse<ShortVideoDetailBean>>(view) {
                        @Override
                        public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                            // A null response shows the empty view. A response whose data is null
                            // still reaches setSuccessDataView.
                            if (response != null) {
                                ShortVideoDetailBean data = response.getData();
                                view.setSuccessDataView(data);
                            } else {
                                view.setEmptyView();
                            }
                            LogUtils.d("-----getAttMyContentList1-成功--");
                        }

                        @Override
                        public void onFailure(String errServerInfo) {
                            LogUtils.d("-----getAttMyContentList1-onFailure--" + errServerInfo);
                            view.showNetWorkFailedStatus(errServerInfo);
                        }
                    });
        }
    }
}

/*
 * Fetches the detail of one live entry by id and shows it on a detail view. getDetail passes the
 * caller's id to AuthorLiveDetailModelImpl. The reply arrives through a DefaultModelListener bound
 * to the view and ends in either getDetailSuc with the LiveListBean payload or the network-failure
 * state. The view and model are stored once in the constructor.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorLiveDetailContract;
import com.mirifen.app.interfaces.model.AuthorLiveDetailModelImpl;

import java.lang.ref.WeakReference;

public class AuthorLiveDetailPresenterImpl extends BasePresenter<AuthorLiveDetailContract.IAuthorLiveDetailView>
        implements
        AuthorLiveDetailContract.IAuthorLiveDetailPresenter {


    private AuthorLiveDetailContract.IAuthorLiveDetailView<LiveListBean> mAuthorLiveDetailView;
    private AuthorLiveDetailContract.IAuthorLiveDetailModel mIAuthorLiveDetailModel;

    /**
     * If getView returns null at this point, getDetail never issues a request.
     */
    public AuthorLiveDetailPresenterImpl(WeakReference<AuthorLiveDetailContract.IAuthorLiveDetailView> iAuthorLiveDetailViewWeakReference) {
        super(iAuthorLiveDetailViewWeakReference);
        this.mAuthorLiveDetailView = getView();
        this.mIAuthorLiveDetailModel = new AuthorLiveDetailModelImpl();
    }


    @Override
    public void getDetail(String id) {

        // The id comes from the caller rather than the view; the view is only checked for null
        // before the request.
        if (null != mAuthorLiveDetailView) {
            if (null != mIAuthorLiveDetailModel) {
                mIAuthorLiveDetailModel.getDetail(id, new DefaultModelListener<AuthorLiveDetailContract.IAuthorLiveDetailView, BaseResponse<LiveListBean>>(mAuthorLiveDetailView) {
                    @Override
                    public void onSuccess(BaseResponse<LiveListBean> parsedModel) {
                        if (null != mAuthorLiveDetailView) {
                            // Only the data payload of the response is handed to the view.
                            mAuthorLiveDetailView.getDetailSuc(parsedModel.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (null != mAuthorLiveDetailView) {
                            // A failure shows no toast; the message goes only to the view's
                            // network-failure state.
                            mAuthorLiveDetailView.showNetWorkFailedStatus(message);
                        }
                    }
                });
            }
        }
    }
}

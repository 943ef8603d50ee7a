/*
 * Loads a live session's detail, follows its author and books a reservation, reporting results to
 * the view set in the constructor. Each method checks that the view and model exist, then calls
 * the model with an anonymous listener. The listener's success branch calls the matching view
 * method. Only the detail request reports a failure to the view; the other two overrides leave
 * onFailure empty.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AttSellerBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.UserLiveDetailContract;
import com.mirifen.app.interfaces.model.UserLiveDetailModelImpl;

import java.lang.ref.WeakReference;

public class UserLiveDetailPresenterImpl extends BasePresenter<UserLiveDetailContract.IUserLiveDetailView> implements UserLiveDetailContract.IUserLiveDetailPresenter {

    /**
     * Typed with LiveListBean so getDetailSuc receives the detail bean directly.
     */
    private UserLiveDetailContract.IUserLiveDetailView<LiveListBean> mUserLiveDetailView;
    private UserLiveDetailContract.IUserLiveDetailModel mIUserLiveDetailModel;

    public UserLiveDetailPresenterImpl(WeakReference<UserLiveDetailContract.IUserLiveDetailView> reference) {
        super(reference);
        mUserLiveDetailView = getView();
        mIUserLiveDetailModel = new UserLiveDetailModelImpl();
    }

    @Override
    public void getDetail(String live_id) {
        if (null != mUserLiveDetailView){
            if (null != mIUserLiveDetailModel){
                mIUserLiveDetailModel.getDetail(live_id, new DefaultModelListener<UserLiveDetailContract.IUserLiveDetailView, BaseResponse<LiveListBean>>(mUserLiveDetailView) {
                    @Override
                    public void onSuccess(BaseResponse<LiveListBean> response) {
                        if (null != mUserLiveDetailView){
                            // The data is passed on without a check, so the view may receive null.
                            mUserLiveDetailView.getDetailSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != mUserLiveDetailView){
                            // The view field is never reassigned after the constructor, so this
                            // check only repeats the one made before the request.
                            mUserLiveDetailView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void attentionLiveAuthor(String author_id) {
        if (null != mUserLiveDetailView){
            if (null != mIUserLiveDetailModel){
                mIUserLiveDetailModel.attentionLiveAuthor(author_id, new DefaultModelListener<UserLiveDetailContract.IUserLiveDetailView, BaseResponse<AttSellerBean>>(mUserLiveDetailView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean> response) {
                        // Only the attention flag from the returned bean reaches the view, and
                        // only when the response carries data.
                        if (null != mUserLiveDetailView && null != response.getData()){
                            mUserLiveDetailView.attentionLiveAuthorSuc(response.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void addReservation(String id, String user_id, int status, String utm) {
        if (null != mUserLiveDetailView){
            if (null != mIUserLiveDetailModel){
                mIUserLiveDetailModel.addReservation(id, user_id, status, utm, new DefaultModelListener<UserLiveDetailContract.IUserLiveDetailView, BaseResponse>(mUserLiveDetailView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (null != mUserLiveDetailView){
                            // The view receives the status that was sent, taken from the method
                            // parameter rather than from the response. For example, a call with
                            // status 1 reports 1 on success whatever the body holds.
                            mUserLiveDetailView.addReservationSuc(status);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }
}

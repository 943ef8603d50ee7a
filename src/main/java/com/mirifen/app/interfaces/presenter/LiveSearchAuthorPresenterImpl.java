/*
 * Presenter for the author tab of live search. It has the same outcome mapping as the all-results
 * presenter but also sends a page number. A response goes to getLiveSearchResultAuthorSuc, and a
 * null response shows the empty view. Failure and error show the network-failed state with the
 * message, while the other-failure path shows the empty view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveSearchResultAuthorBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveSearchContract;
import com.mirifen.app.interfaces.model.LiveSearchModelImpl;

import java.lang.ref.WeakReference;

public class LiveSearchAuthorPresenterImpl extends BasePresenter<LiveSearchContract.ILiveSearchAuthorView>
        implements LiveSearchContract.ILiveSearchAuthorPresenter {

    /**
     * Assigned after super(...) returns, so getView() sees the reference the constructor received.
     */
    private LiveSearchContract.ILiveSearchAuthorView<LiveSearchResultAuthorBean> view = getView();
    private LiveSearchContract.ILiveSearchModel model = new LiveSearchModelImpl();

    public LiveSearchAuthorPresenterImpl(WeakReference<LiveSearchContract.ILiveSearchAuthorView> view) {
        super(view);
    }

    @Override
    public void getLiveSearchResultAuthor(int newPage, String keyword) {
        if (null != view) {
            model.getLiveSearchResultAuthor(newPage, keyword, new DefaultModelListener<LiveSearchContract.ILiveSearchAuthorView, BaseResponse<LiveSearchResultAuthorBean>>(view) {

                @Override
                public void onSuccess(BaseResponse<LiveSearchResultAuthorBean> respond) {
                    if (respond != null) {
                        LiveSearchResultAuthorBean data = respond.getData();
                        view.getLiveSearchResultAuthorSuc(data);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String message) {
                    view.showNetWorkFailedStatus(message);
                }

                @Override
                public void showError(String message) {
                    // The inherited error handling runs first; the view then also shows its
                    // network-failed state with the same message.
                    super.showError(message);
                    view.showNetWorkFailedStatus(message);
                }

                @Override
                public void onAnOtherFailure(String code) {
                    view.setEmptyView();
                }
            });
        }
    }
}

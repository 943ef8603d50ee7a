/*
 * Presenter for the "all" tab of live search. getLiveSearchResultAll sends the keyword to
 * LiveSearchModelImpl and maps each listener outcome to a view state. A response goes to
 * getLiveSearchResultAllSuc, and a null response shows the empty view. A failure or an error shows
 * the network-failed state, while the other-failure path shows the empty view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveSearchContract;
import com.mirifen.app.interfaces.model.LiveSearchModelImpl;

import java.lang.ref.WeakReference;

public class LiveSearchAllPresenterImpl extends BasePresenter<LiveSearchContract.ILiveSearchAllView>
        implements LiveSearchContract.ILiveSearchAllPresenter {

    /**
     * Initialized after super(...) returns, so the view comes from the weak reference the base
     * constructor received.
     */
    private LiveSearchContract.ILiveSearchAllView<LiveSearchResultAllBean> view = getView();
    private LiveSearchContract.ILiveSearchModel model = new LiveSearchModelImpl();

    public LiveSearchAllPresenterImpl(WeakReference<LiveSearchContract.ILiveSearchAllView> view) {
        super(view);
    }

    @Override
    public void getLiveSearchResultAll(String keyword) {
        if (null != view) {
            model.getLiveSearchResultAll(keyword, new DefaultModelListener<LiveSearchContract.ILiveSearchAllView, BaseResponse<LiveSearchResultAllBean>>(view) {

                @Override
                public void onSuccess(BaseResponse<LiveSearchResultAllBean> respond) {
                    if (respond != null) {
                        LiveSearchResultAllBean data = respond.getData();
                        view.getLiveSearchResultAllSuc(data);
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
                    // DefaultModelListener's own error handling runs first; the view is then also
                    // switched to its network-failed state with the same message.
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

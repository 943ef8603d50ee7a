/*
 * Presenter that loads the categories and activities data for the live fragment. handleLiveData
 * sends a request with no parameters through LiveModelImpl. The outcome then reaches the view in
 * one of three ways: success with data, empty when the response is null, or failure. The view and
 * the model are captured once in the constructor.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.CategoriesNActivitiesBeann;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveFragmentContract;
import com.mirifen.app.interfaces.model.LiveModelImpl;

import java.lang.ref.WeakReference;

public class LivePresenterImpl extends BasePresenter<LiveFragmentContract.ILiveFragmentView> implements LiveFragmentContract.ILiveFragmentPresenter {
    /**
     * View from the base class's weak reference. Its type argument makes setLiveDataSuccess
     * receive CategoriesNActivitiesBeann data.
     */
    private LiveFragmentContract.ILiveFragmentView<CategoriesNActivitiesBeann> liveView;
    private LiveFragmentContract.ILiveFragmentModel liveModel;


    public LivePresenterImpl(WeakReference<LiveFragmentContract.ILiveFragmentView> weakReference) {
        super(weakReference);
        liveView = getView();
        liveModel = new LiveModelImpl();
    }

    @Override
    public void handleLiveData() {
        if (liveView != null) {
            if (liveModel != null) {
                liveModel.getLiveData(new DefaultModelListener<LiveFragmentContract.ILiveFragmentView, BaseResponse<CategoriesNActivitiesBeann>>(liveView) {
                    @Override
                    public void onSuccess(BaseResponse<CategoriesNActivitiesBeann> respond) {
                        // A null response is shown as empty data through setLiveDataEmpty, not as
                        // a failure.
                        if(respond != null)
                            liveView.setLiveDataSuccess(respond.getData());
                        else
                            liveView.setLiveDataEmpty();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Any failure switches the view to its failure state. The message text is
                        // not passed on.
                        liveView.setLiveDataFailure();
                    }
                });
            }
        }
    }
}

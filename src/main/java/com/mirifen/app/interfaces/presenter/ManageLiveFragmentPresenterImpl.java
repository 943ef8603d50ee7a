/*
 * Loads one page of live items for the manage-live fragment. The constructor caches the view and
 * creates a ManageLiveFragmentModelImpl. handleManageLive asks the view for its current page,
 * requests that page from the model and routes the reply through an anonymous
 * DefaultModelListener. A non-null response passes its AllLiveBean to manageLiveSuc, and onFailure
 * passes its message to showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.AllLiveBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ManageLiveFragmentContainer;
import com.mirifen.app.interfaces.model.ManageLiveFragmentModelImpl;

import java.lang.ref.WeakReference;

public class ManageLiveFragmentPresenterImpl extends BasePresenter<ManageLiveFragmentContainer.IManageLiveFragmentView>
        implements ManageLiveFragmentContainer.IManageLiveFragmentPresenter {
    private ManageLiveFragmentContainer.IManageLiveFragmentView<AllLiveBean> iManageLiveView;
    private ManageLiveFragmentContainer.IManageLiveFragmentModel iManageLiveModel;


    public ManageLiveFragmentPresenterImpl(WeakReference<ManageLiveFragmentContainer.IManageLiveFragmentView> reference) {
        super(reference);
        iManageLiveView = getView();
        iManageLiveModel = new ManageLiveFragmentModelImpl();
    }

    @Override
    public void handleManageLive() {
        if (iManageLiveView != null) {
            // The page comes from the view rather than a parameter, so the view owns the paging
            // state and must update it before each call; the value goes to the model unchanged.
            int page = iManageLiveView.getPage();
            if (iManageLiveModel != null) {
                iManageLiveModel.manageLive(page, new DefaultModelListener<ManageLiveFragmentContainer.IManageLiveFragmentView,
                        BaseResponse<AllLiveBean>>(iManageLiveView) {
                    @Override
                    public void onSuccess(BaseResponse<AllLiveBean> response) {
                        if (iManageLiveView != null) {
                            // When the response is null, the view gets neither the success
                            // callback nor the failure status.
                            if (response != null) {
                                AllLiveBean bean = response.getData();
                                iManageLiveView.manageLiveSuc(bean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (iManageLiveView != null) {
                            iManageLiveView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}

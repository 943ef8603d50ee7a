/*
 * Requests one page of new-car launches for the view. handlePriceReduceNewPublis passes the view's
 * values to the model and delivers the NewPublishBean to priceReduceNewPublisSuc, or the error
 * message to showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.NewPublishBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewCarPublishFragmentContainer;
import com.mirifen.app.interfaces.model.NewCarPublishFragmentModelImpl;

import java.lang.ref.WeakReference;

/**
 * Presenter for one month of new-car launches; month, day and page are read from the view on each
 * request.
 */
public class NewCarPublishFragmentPresenterImpl extends BasePresenter<NewCarPublishFragmentContainer.INewCarPublishFragmentView> implements NewCarPublishFragmentContainer.INewCarPublishFragmentPresenter {

    /**
     * Typed to NewPublishBean so priceReduceNewPublisSuc receives the model's parsed page.
     */
    private NewCarPublishFragmentContainer.INewCarPublishFragmentView<NewPublishBean> view;
    private NewCarPublishFragmentContainer.INewCarPublishFragmentModel model;

    public NewCarPublishFragmentPresenterImpl(WeakReference<NewCarPublishFragmentContainer.INewCarPublishFragmentView> reference) {
        super(reference);
        view = (NewCarPublishFragmentContainer.INewCarPublishFragmentView<NewPublishBean>) getView();
        model = new NewCarPublishFragmentModelImpl();
    }

    @Override
    public void handlePriceReduceNewPublis() {
        if (view == null) return;
        // The values go to the model in the order month, day, page. The presenter keeps no page
        // count, so the next page is fetched only if getPage() returns a new value on the next
        // call.
        model.priceReduceNewPublis(view.getMonth(), view.getDay(), view.getPage(),
                new DefaultModelListener<NewCarPublishFragmentContainer.INewCarPublishFragmentView, BaseResponse<NewPublishBean>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<NewPublishBean> response) {
                        // Null data still reaches priceReduceNewPublisSuc; a null response ends
                        // with no view call.
                        if (view != null && response != null) {
                            view.priceReduceNewPublisSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view != null) {
                            view.showNetWorkFailedStatus(msg);
                        }
                    }
                });
    }
}

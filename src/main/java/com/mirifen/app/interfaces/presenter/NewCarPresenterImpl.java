/*
 * Loads quote data for one tab of a quote list and, separately, the user's quote history.
 * handleNewCarData reads the tab type from the view and passes it to the model. It sends the
 * parsed BaoJiaBean to getNewCarDataSuccessfully, or a message to showNetWorkFailedStatus when the
 * request fails or returns no data. getHistory sends whatever history payload arrives to
 * setHistorySuccessData.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaoJiaBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.baojia.BaoJiaHistoryBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewCarFragmentContainer;
import com.mirifen.app.interfaces.model.NewCarModelImpl;

import java.lang.ref.WeakReference;

/**
 * Presenter for the quote-list tabs (new car, parallel import, new energy). The view's type picks
 * which list the model loads; the data is handed on as the bean the model parsed for that type.
 */
public class NewCarPresenterImpl extends BasePresenter<NewCarFragmentContainer.INewCarFragmentView> implements NewCarFragmentContainer.INewCarFragmentPresenter {

    /**
     * Typed to BaoJiaBean for the quote list; the history callback takes a BaoJiaHistoryBean
     * instead.
     */
    private NewCarFragmentContainer.INewCarFragmentView<BaoJiaBean> view;
    private NewCarFragmentContainer.INewCarFragmentModel model;

    public NewCarPresenterImpl(WeakReference<NewCarFragmentContainer.INewCarFragmentView> reference) {
        super(reference);
        view = (NewCarFragmentContainer.INewCarFragmentView<BaoJiaBean>) getView();
        model = new NewCarModelImpl();
    }

    @Override
    public void handleNewCarData() {
        if (view == null) return;
        // The view type is read at request time, not cached, so a view whose type changes gets the
        // matching list on its next call.
        model.getNewCarData(view.getViewType(), new DefaultModelListener<NewCarFragmentContainer.INewCarFragmentView, BaseResponse<BaoJiaBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<BaoJiaBean> response) {
                if (view == null) return;
                if (response != null && response.getData() != null) {
                    view.getNewCarDataSuccessfully(response.getData());
                } else {
                    // Missing data is shown as a network failure too: a null response gives an
                    // empty message, and a response with null data gives its msg.
                    view.showNetWorkFailedStatus(response == null ? "" : response.getMsg());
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

    @Override
    public void getHistory() {
        if (view == null) return;
        model.getPseriesHistory(new DefaultModelListener<NewCarFragmentContainer.INewCarFragmentView, BaseResponse<BaoJiaHistoryBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<BaoJiaHistoryBean> response) {
                // Unlike handleNewCarData, a response with null data still reaches
                // setHistorySuccessData, so that callback must accept null; only a null response
                // is dropped.
                if (view != null && response != null) {
                    view.setHistorySuccessData(response.getData());
                }
            }

            // The browsing history is optional, so a failure leaves the header as it is.
            @Override
            public void onFailure(String msg) {
            }
        });
    }
}

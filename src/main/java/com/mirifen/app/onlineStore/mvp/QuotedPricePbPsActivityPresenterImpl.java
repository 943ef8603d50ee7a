/*
 * Drives the series screening request. The view captured at construction supplies pbid and the two
 * broker ids, and the model built in the constructor sends them. An anonymous listener then passes
 * the response data to screeningPseriesSuc or the failure message to showNetWorkFailedStatus.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ScreeningPseriesBean;
import com.mirifen.app.common.DefaultModelListener;

import java.lang.ref.WeakReference;

public class QuotedPricePbPsActivityPresenterImpl extends BasePresenter<QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityView> implements QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityPresenter {
    private QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityView<ScreeningPseriesBean[]> activityView;

    private QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityModel activityModel;

    public QuotedPricePbPsActivityPresenterImpl(WeakReference<QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityView> viewWeakReference) {
        super(viewWeakReference);
        // The view is read once from getView() and kept in activityView; every later null check
        // tests this field rather than calling getView() again.
        this.activityView = getView();
        activityModel = new QuotedPricePbPsActivityModelImpl();
    }

    @Override
    public void handleScreeningPseries() {
        // If no view was available at construction, nothing is requested and no callback follows.
        if (null != activityView) {
            String pBid = activityView.getPbid();
            String brokerBuid = activityView.getBrokerBuid();
            String brokerCuid = activityView.getBrokerCuid();
            if (null != activityModel) {
                activityModel.screeningPseries(pBid, brokerBuid, brokerCuid, new DefaultModelListener<QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityView, BaseResponse<ScreeningPseriesBean[]>>(activityView) {
                    @Override
                    public void onSuccess(BaseResponse<ScreeningPseriesBean[]> data) {
                        if (null != activityView) {
                            // Only the payload of the BaseResponse is handed to the view, not the
                            // wrapper itself.
                            activityView.screeningPseriesSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != activityView) {
                            activityView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}

/*
 * Fetches series data for a choose screen through three entry points. Each one reads its
 * identifiers from the view at call time instead of taking parameters. handleDealerPseries sends
 * pbid with uid, handleSalesHomePseries sends pbid with smid, and handleOfferCarPseries1 sends
 * pbid alone. The first two hand response data to separate success callbacks; the third only
 * signals completion. The view and model are fixed in the constructor and shared by all three.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ComparePsPseriesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomePageChoosePbPsActivityContainer;
import com.mirifen.app.interfaces.model.HomePageChoosePbPsActivityModelImpl;

import java.lang.ref.WeakReference;

public class HomePageChoosePbPsActivityPresenterImpl extends BasePresenter<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView> implements HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityPresenter {
    /**
     * Typed with ComparePsPseriesBean, which both dealerPseriesSuc and salesHomePseriesSuc
     * receive.
     */
    private HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView<ComparePsPseriesBean> activityView;
    private HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityModel activityModel;

    public HomePageChoosePbPsActivityPresenterImpl(WeakReference<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView> mvpView) {
        super(mvpView);
        activityView = getView();
        activityModel = new HomePageChoosePbPsActivityModelImpl();
    }

    @Override
    public void handleDealerPseries() {
        if (null != activityView) {
            // Identifiers are read fresh on every call, so calling again after the view's values
            // change sends the new ones; they are read before the model check, so the getters run
            // even when no model exists.
            String pbid = activityView.getPbid();
            String uid = activityView.getUid();
            if (null != activityModel) {
                activityModel.dealerPseries(pbid, uid, new DefaultModelListener<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView, BaseResponse<ComparePsPseriesBean>>(activityView) {
                    @Override
                    public void onSuccess(BaseResponse<ComparePsPseriesBean> response) {
                        if (null != activityView) {
                            // Dealer results and sales-home results arrive on distinct success
                            // callbacks even though both carry ComparePsPseriesBean, which lets
                            // the view tell which request answered.
                            activityView.dealerPseriesSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (null != activityView) {
                            activityView.showNetWorkFailedStatus(error);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same flow as handleDealerPseries, but keyed by smid instead of uid and answered through
     * salesHomePseriesSuc.
     */
    @Override
    public void handleSalesHomePseries() {
        if (null != activityView) {
            String pbid = activityView.getPbid();
            String smid = activityView.getSmid();
            if (null != activityModel) {
                activityModel.salesHomePseries(pbid, smid, new DefaultModelListener<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView, BaseResponse<ComparePsPseriesBean>>(activityView) {
                    @Override
                    public void onSuccess(BaseResponse<ComparePsPseriesBean> response) {
                        if (null != activityView) {
                            activityView.salesHomePseriesSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (null != activityView) {
                            activityView.showNetWorkFailedStatus(error);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleOfferCarPseries1() {
        if (null != activityView) {
            String pbid = activityView.getPbid();
            if (null != activityModel) {
                // The listener uses the raw BaseResponse type, so no payload is read; success only
                // triggers offerCarPseries1Suc, with no arguments.
                activityModel.offerCarPseries1(pbid, new DefaultModelListener<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView, BaseResponse>(activityView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (null != activityView) {
                            activityView.offerCarPseries1Suc();
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }
}

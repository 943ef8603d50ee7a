/*
 * Fetches a price ranking page using query values the view supplies. handleData pulls the page,
 * address, pbId and two ordering values from the view at call time and passes them to
 * PriceRankingModelImpl. It hands the response data to getDataSuccessfully, and failures are not
 * reported to the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.PriceRankingBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PriceRankingContainer;
import com.mirifen.app.interfaces.model.PriceRankingModelImpl;

import java.lang.ref.WeakReference;

public class PriceRankingPresenterImpl extends BasePresenter<PriceRankingContainer.IPriceRankingView> implements
        PriceRankingContainer.IPriceRankingPresenter {

    private PriceRankingContainer.IPriceRankingView<PriceRankingBean> priceRankingView;

    private PriceRankingContainer.IPriceRankingModel priceRankingModel;

    public PriceRankingPresenterImpl(WeakReference<PriceRankingContainer.IPriceRankingView> viewWeakReference) {
        super(viewWeakReference);

        // Narrowed to the PriceRankingBean-typed view so getDataSuccessfully takes the bean
        // without a further cast.
        priceRankingView = (PriceRankingContainer.IPriceRankingView<PriceRankingBean>) getView();

        priceRankingModel = new PriceRankingModelImpl();

    }

    @Override
    public void handleData() {

        if (priceRankingView != null) {

            // Values are read fresh on each call, so after the view advances its page value, the
            // next handleData call requests that page.
            String page = priceRankingView.getPage();
            String address = priceRankingView.getAddress();
            String pbId = priceRankingView.getPbId();
            // getPrice fills the orderBy argument and getRank fills order. getData takes them by
            // position, so the order of these arguments matters.
            String orderBy = priceRankingView.getPrice();
            String order = priceRankingView.getRank();

            priceRankingModel.getData(page, address, pbId, orderBy, order, new DefaultModelListener<PriceRankingContainer.IPriceRankingView,
                    BaseResponse<PriceRankingBean>>(priceRankingView) {

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onSuccess(BaseResponse<PriceRankingBean> response) {

                    if (priceRankingView != null) {
                        priceRankingView.getDataSuccessfully(response.getData());
                    }
                }


            });
        }
    }
}

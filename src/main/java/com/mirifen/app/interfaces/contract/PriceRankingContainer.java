/*
 * Contract for a paged ranking list. handleData takes no arguments. The five strings the model's
 * getData needs, page included as a string, are exposed by the view's matching getters and go to
 * the model in the order pbId, price, rank, address, page.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 本系列车型降价排行榜
 */
public interface PriceRankingContainer {

    interface IPriceRankingView<M> extends IBaseView {

        String getPbId();

        String getPrice();

        String getRank();

        String getAddress();

        String getPage();

        void getDataSuccessfully(M data);

    }

    interface IPriceRankingPresenter {

         void handleData();
    }


    interface IPriceRankingModel {

        void getData(String pbId,
                     String price,
                     String rank,
                     String address,
                     String page,
                     DefaultModelListener defaultModelListener);
    }
}

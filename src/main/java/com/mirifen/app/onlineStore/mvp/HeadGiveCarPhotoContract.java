/*
 * Contract for paged shop images: the presenter takes broker id, image type and page, the model
 * adds a listener for the reply, and the view gets the payload, a failure message or an empty
 * state.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface HeadGiveCarPhotoContract {

    interface IHeadAndGiveCarPhotoView<M1> extends IBaseView {
        void getShopHeadImgsSuccess(M1 m1);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();
    }

    interface IGiveCarPhotoModel {
        void getShopHeadGiveCarImgs(String brokerBuid, String type, int page, DefaultModelListener defaultModelListener);
    }

    interface IGiveCarPhotoPresenter {
        void getShopHeadGiveCarImgs(String brokerBuid, String type, int page);
    }
}

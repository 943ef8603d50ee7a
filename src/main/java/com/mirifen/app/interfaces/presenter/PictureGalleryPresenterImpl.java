/*
 * Loads a photo gallery's data from one of three model sources, chosen by which public method the
 * view calls, each passing a parameter map through to the model. All three take a fresh listener
 * from newListener. Any of them therefore ends in setSuccessDataView, setEmptyView or
 * showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PictureGalleryContract;
import com.mirifen.app.interfaces.model.PictureGalleryModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Presenter for the full-screen photo gallery. The three loads (model, series, imported series)
 * answer through the same view callbacks.
 */
public class PictureGalleryPresenterImpl extends BasePresenter<PictureGalleryContract.IPictureGalleryView> implements PictureGalleryContract.IPictureGalleryPresenter {

    /**
     * Typed to ChooseCarPictureBean, the one payload type all three loads return.
     */
    private PictureGalleryContract.IPictureGalleryView<ChooseCarPictureBean> view;
    private PictureGalleryContract.IPictureGalleryModel model;

    public PictureGalleryPresenterImpl(WeakReference<PictureGalleryContract.IPictureGalleryView> reference) {
        super(reference);
        view = (PictureGalleryContract.IPictureGalleryView<ChooseCarPictureBean>) getView();
        model = new PictureGalleryModelImpl();
    }

    @Override
    public void getModelPicBase(Map<String, String> map) {
        // With no view the request is not sent and no listener is built.
        if (view == null) return;
        model.getModelPicBase(map, newListener());
    }

    @Override
    public void getPseriesModelPicBase(Map<String, String> map) {
        if (view == null) return;
        model.getPseriesModelPicBase(map, newListener());
    }

    @Override
    public void getImportPseriesModelPicBase(Map<String, String> map) {
        if (view == null) return;
        model.getImportPseriesModelPicBase(map, newListener());
    }

    /**
     * One listener shape for all three loads: data goes to setSuccessDataView, a missing response
     * to setEmptyView, a failure to showNetWorkFailedStatus.
     */
    private DefaultModelListener<PictureGalleryContract.IPictureGalleryView, BaseResponse<ChooseCarPictureBean>> newListener() {
        // Each request gets its own listener, and none cancels another, so replies reach the view
        // in whatever order the requests finish.
        return new DefaultModelListener<PictureGalleryContract.IPictureGalleryView, BaseResponse<ChooseCarPictureBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<ChooseCarPictureBean> response) {
                if (view == null) return;
                // Null data counts as empty, not as an error. For example, a response whose data
                // is null calls setEmptyView, while a failed request calls
                // showNetWorkFailedStatus.
                if (response != null && response.getData() != null) {
                    view.setSuccessDataView(response.getData());
                } else {
                    view.setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.showNetWorkFailedStatus(msg);
                }
            }
        };
    }
}

/*
 * Contract for a picture gallery with three request variants. Each variant takes a string map and
 * is mirrored one for one in the model, with a DefaultModelListener added. All three share the
 * single view callback setSuccessDataView typed by M, so the callback's signature does not say
 * which request produced the data.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface PictureGalleryContract {

    interface IPictureGalleryView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void setSuccessDataView(M data);

        void setEmptyView();
    }

    interface IPictureGalleryPresenter {
        void getModelPicBase(Map<String, String> map);

        void getPseriesModelPicBase(Map<String, String> map);

        void getImportPseriesModelPicBase(Map<String, String> map);
    }

    interface IPictureGalleryModel {
        void getModelPicBase(Map<String, String> map, DefaultModelListener defaultModelListener);

        void getPseriesModelPicBase(Map<String, String> map, DefaultModelListener defaultModelListener);

        void getImportPseriesModelPicBase(Map<String, String> map, DefaultModelListener defaultModelListener);
    }


}

/*
 * Declares presenter, model and view roles for fetching video detail from a string parameter map.
 * The view has separate callbacks for data, empty and error states.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface VideoBannerContract {

    interface IVideoBannerPresenter{
        void getVideoDetail(Map<String, String> params);
    }

    interface IVideoBannerModel{
        void getVideoDetail(Map<String, String> params, DefaultModelListener defaultModelListener);
    }

    interface IVideoBannerView<M> extends IBaseView{
        void setSuccessDataView(M data);

        void setEmptyView();

        void setErrorView();
    }
}

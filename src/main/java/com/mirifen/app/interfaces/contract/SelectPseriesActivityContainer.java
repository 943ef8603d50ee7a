/*
 * Declares presenter, model and view roles for fetching all Pbrand entries. The model returns
 * nothing and reports through its listener, and the view receives the results as a List of M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.List;

public interface SelectPseriesActivityContainer {


    interface ISelectPseriesActivityPresenter{
        void handleGetAllPbrand();

    }
    interface ISelectPseriesActivityModel{
        void getAllPbrand(DefaultModelListener defaultModelListener);
    }
    interface ISelectPseriesActivityView<M> extends IBaseView {
         void getAllPbrandSuc(List<M> data);
    }
}

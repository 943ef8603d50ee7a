/*
 * Contract for search with two map-based requests, getModelBaseInfo and getSearchContent, each
 * mirrored in the model with a DefaultModelListener. The view has two success methods typed
 * separately by M and M2. It declares only one error state and one empty state.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface SearchContract {

    interface ISearchView<M,M2> extends IBaseView {

        void setErrorView();

        void setEmptyView();

        void setSuccessDataView(M data);

        void getSearchSuccess(M2 data);
    }

    interface ISearchPresenter {
        void getModelBaseInfo(Map<String, String> map);
        void getSearchContent(Map<String, String> map);
    }


    interface ISearchModel {
        void getModelBaseInfo(Map<String, String> map, DefaultModelListener defaultModelListener);
        void getSearchContent(Map<String, String> map,DefaultModelListener defaultModelListener);
    }
}

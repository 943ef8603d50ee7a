/*
 * Runs a car series search for a screen. handleSearchPseries asks the view for its current
 * parameters, sends them to the model and passes the returned SelectPseriesListBean back to the
 * view. The view and model are fixed in the constructor, and nothing is sent when no view was
 * available then. This presenter uses no empty or error state, and its failure callback leaves the
 * view as it is.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.SelectPseriesListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchPseriesSeriesActivityContainer;
import com.mirifen.app.interfaces.model.SearchPseriesSeriesActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 搜索车系
 */
public class SearchPseriesSeriesActivityPresenterImpl
        extends BasePresenter<SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView>
        implements SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityPresenter {
    private SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView<SelectPseriesListBean> iSearchPseriesSeriesActivityView;
    private SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityModel iSearchPseriesSeriesActivityModel;

    public SearchPseriesSeriesActivityPresenterImpl(
            WeakReference<SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView> reference) {
        super(reference);
        iSearchPseriesSeriesActivityView = getView();
        iSearchPseriesSeriesActivityModel = new SearchPseriesSeriesActivityModelImpl();
    }

    @Override
    public void handleSearchPseries() {
        if (iSearchPseriesSeriesActivityView != null) {
            // The parameters are pulled from the view each time this runs, so the view must have
            // its search inputs ready before the call. The map goes to the model as is.
            final Map<String, String> params = iSearchPseriesSeriesActivityView.getSearchPseriesParams();
            if (iSearchPseriesSeriesActivityModel != null) {
                iSearchPseriesSeriesActivityModel.searchPseries(params,
                        new DefaultModelListener<SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView,
                                BaseResponse<SelectPseriesListBean>>(iSearchPseriesSeriesActivityView) {
                            @Override
                            public void onSuccess(BaseResponse<SelectPseriesListBean> response) {
                                if (iSearchPseriesSeriesActivityView != null) {
                                    // The response's data is handed over without unwrapping or
                                    // checks.
                                    iSearchPseriesSeriesActivityView.searchPseriesSuc(response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
            }
        }
    }

}

/*
 * Sends a search title and page to the model and shows the resulting SearchOverviewBean, an empty
 * state or an error state on the view. The view and model are fixed in the constructor.
 * getSearchResult sends nothing when no view was available at that point.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.search.SearchOverviewBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchOverviewContract;
import com.mirifen.app.interfaces.model.SearchOverviewModelImpl;

import java.lang.ref.WeakReference;

public class SearchOverviewPresenterImpl extends BasePresenter<SearchOverviewContract.ISearchResultView> implements SearchOverviewContract.ISearchResultPresenter {
    private SearchOverviewContract.ISearchResultView<SearchOverviewBean> view;
    private SearchOverviewContract.ISearchResultModel model;

    public SearchOverviewPresenterImpl(WeakReference<SearchOverviewContract.ISearchResultView> reference) {
        super(reference);
        view = getView();
        model = new SearchOverviewModelImpl();
    }

    @Override
    public void getSearchResult(String title, String page) {
        if (view != null) {
            // Title and page reach the model unchanged. Page is a string here, so the caller
            // formats it.
            model.getSearchResult(title, page, new DefaultModelListener<SearchOverviewContract.ISearchResultView, BaseResponse<SearchOverviewBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<SearchOverviewBean> response) {
                    // A null response shows the empty state. Otherwise the data is forwarded, even
                    // when it is null.
                    if (response != null) {
                        SearchOverviewBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.setErrorView();
                }

                @Override
                public void showError(String errorMsg) {
                    // The inherited handling runs before the error state is shown, the same end
                    // state as onFailure.
                    super.showError(errorMsg);
                    view.setErrorView();
                }

            });
        }
    }

}

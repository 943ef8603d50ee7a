/*
 * Searches car shops by city and keyword and maps every outcome onto one of three view states.
 * getSearchResult sends both strings to SearchCarShopModelImpl. Success shows data, or the empty
 * view when no response object arrives. onFailure and showError both show the error view, while
 * onAnOtherFailure shows the empty view instead.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.search.SearchCarShop;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchCarShopContract;
import com.mirifen.app.interfaces.model.SearchCarShopModelImpl;

import java.lang.ref.WeakReference;

public class SearchCarShopPresenterImpl extends BasePresenter<SearchCarShopContract.ISearchResultView> implements SearchCarShopContract.ISearchResultPresenter {

    private SearchCarShopContract.ISearchResultView<SearchCarShop> view;

    private SearchCarShopContract.ISearchResultModel model;

    public SearchCarShopPresenterImpl(WeakReference<SearchCarShopContract.ISearchResultView> viewWeakReference) {
        super(viewWeakReference);

        // Cast to the SearchCarShop-typed view so setSuccessDataView receives the search result
        // bean.
        view = (SearchCarShopContract.ISearchResultView<SearchCarShop>) getView();

        model = new SearchCarShopModelImpl();
    }


    @Override
    public void getSearchResult(String city, String keyword) {

        if (view != null) {

            model.getSearchResult(city, keyword, new DefaultModelListener<SearchCarShopContract.ISearchResultView,
                    BaseResponse<SearchCarShop>>(view) {

                @Override
                public void onSuccess(BaseResponse<SearchCarShop> responseBean) {

                    // A null response is shown as empty, while a response with null data is passed
                    // on as success.
                    if (responseBean != null) {
                        SearchCarShop bean = responseBean.getData();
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
                public void showError(String errorVal) {
                    super.showError(errorVal);
                    view.setErrorView();
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    view.setEmptyView();
                }
            });
        }
    }
}

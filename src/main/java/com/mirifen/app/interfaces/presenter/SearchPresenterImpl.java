/*
 * Drives a search screen through two requests. getModelBaseInfo loads a SearchBean for the screen,
 * and getSearchContent loads SearchPsBean results for params the caller builds. Both need the view
 * and model stored by the constructor and send nothing if either is null. When either request
 * fails, the message is shown as a toast and the view switches to its error state.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.search.SearchBean;
import com.mirifen.app.bean.search.SearchPsBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchContract;
import com.mirifen.app.interfaces.model.SearchModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SearchPresenterImpl extends BasePresenter<SearchContract.ISearchView> implements SearchContract.ISearchPresenter {
    private SearchContract.ISearchView<SearchBean,SearchPsBean> iSearchView;
    private SearchContract.ISearchModel iSearchModel;
    // The suggestion request sent last; a reply to an earlier keyword that comes after it is ignored.
    private Map<String, String> lastSearchParams;

    public SearchPresenterImpl(WeakReference<SearchContract.ISearchView> reference) {
        super(reference);
        iSearchView = getView();
        iSearchModel = new SearchModelImpl();
    }

    @Override
    public void getModelBaseInfo(Map<String, String> params) {
        if (iSearchView != null &&iSearchModel != null){
            iSearchModel.getModelBaseInfo(params, new DefaultModelListener<SearchContract.ISearchView, BaseResponse<SearchBean>>(iSearchView) {
                @Override
                public void onSuccess(BaseResponse<SearchBean> response) {
                    if (iSearchView != null) {
                        // Base info goes to setSuccessDataView, while search content replies go to
                        // getSearchSuccess, so the view receives the two kinds of data through
                        // separate methods.
                        SearchBean selectCarResultBean = response.getData();
                        iSearchView.setSuccessDataView(selectCarResultBean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                    if (iSearchView!=null){
                        iSearchView.setErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void getSearchContent(Map<String, String> params) {
        if (iSearchView != null &&iSearchModel != null) {
            // The check in onSuccess compares map identity, not contents. After calls with map A
            // and then map B, a reply for A that arrives after B was sent is dropped, even if A
            // and B hold equal entries.
            lastSearchParams = params;
            iSearchModel.getSearchContent(params, new DefaultModelListener<SearchContract.ISearchView, BaseResponse<SearchPsBean>>(iSearchView) {
                @Override
                public void onSuccess(BaseResponse<SearchPsBean> response) {
                    if (iSearchView != null && params == lastSearchParams) {
                        SearchPsBean selectCarResultBean = response.getData();
                        iSearchView.getSearchSuccess(selectCarResultBean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Failures are not filtered by lastSearchParams. A failure for an earlier
                    // request still shows its toast and the error state.
                    BaseToast.showRoundRectToast(msg);
                    if (iSearchView!=null){
                        iSearchView.setErrorView();
                    }
                }
            });
        }
    }
}

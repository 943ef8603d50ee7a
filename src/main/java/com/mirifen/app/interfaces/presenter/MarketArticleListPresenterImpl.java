/*
 * Fetches one page of market articles for a list screen and hands either the result or a failure
 * message back to the view. The constructor reads the view once from the weak reference through
 * getView() and creates its own model. handleGetMarketArticle then asks that model for the page
 * and routes the callback to the view it captured.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MarketArticleListContainer;
import com.mirifen.app.interfaces.model.MarketArticleListModelImpl;

import java.lang.ref.WeakReference;

public class MarketArticleListPresenterImpl extends BasePresenter<MarketArticleListContainer.IMarketArticleListView>
        implements MarketArticleListContainer.IMarketArticleListPresenter{
    /**
     * Strong copy of the view, taken once at construction. If getView() returned null then, every
     * handleGetMarketArticle call is skipped, because the method checks this field and it is never
     * reassigned.
     */
    private MarketArticleListContainer.IMarketArticleListView<MarketArticleBean> marketArticleListView;
    private MarketArticleListContainer.IMarketArticleListModel marketArticleListModel;

    public MarketArticleListPresenterImpl(WeakReference<MarketArticleListContainer.IMarketArticleListView> marketArticleListViewWeakReference) {
        super(marketArticleListViewWeakReference);
        marketArticleListView = getView();
        marketArticleListModel = new MarketArticleListModelImpl();
    }

    @Override
    public void handleGetMarketArticle(int page) {
        if (marketArticleListView != null) {
            // The page number goes to the model unchanged. On success only the inner payload of
            // the response reaches the view.
            marketArticleListModel.getMarketArticle(page, new DefaultModelListener<MarketArticleListContainer
                    .IMarketArticleListView<MarketArticleBean>, BaseResponse<MarketArticleBean>>(marketArticleListView) {
                @Override
                public void onSuccess(BaseResponse<MarketArticleBean> data) {
                    if (null != marketArticleListView) {
                        marketArticleListView.getMarketArticleSuccessfully(data.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != marketArticleListView) {
                        marketArticleListView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}

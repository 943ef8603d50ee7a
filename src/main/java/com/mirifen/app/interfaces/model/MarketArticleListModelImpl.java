/*
 * Loads one page of market articles for the caller's listener. A single-entry map carries the page
 * number, and the API stream is run on the IO scheduler, observed on the Android main thread,
 * passed through the listener's transformer and consumed by a subscriber tied to the same
 * listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MarketArticleListContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketArticleListModelImpl implements MarketArticleListContainer.IMarketArticleListModel {
    @Override
    public void getMarketArticle(int page, DefaultModelListener listener) {
        Map map = new HashMap<>();
        // Only the page is sent, as text, so 1 becomes "1"; unlike the live list, no page size is
        // added.
        map.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getMarketArticle(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MarketArticleBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {

                        return true;
                    }
                });
    }
}

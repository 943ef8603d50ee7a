/*
 * Fetches an article list with the caller's parameter map and delivers a
 * BaseResponse<MarketArticleBean> to the listener. The call runs on the IO scheduler, results are
 * observed on the Android main thread, and they pass through the listener's transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseArticleContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseArticleModelImpl implements ChooseArticleContract.IChooseArticleModel {
    @Override
    public void getArticleList(Map<String, String> map, final DefaultModelListener listener) {
        // The map goes to getArticleList unchanged; the subscriber gets true as its flag and
        // returns true from onInterceptShowError for every throwable.
        NetWorkUtils.getInstance().requestApi().getArticleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<MarketArticleBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MarketArticleBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

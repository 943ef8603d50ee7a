/*
 * Fetches sales-ranking parameters by calling getTopSalesParams with an empty map, with the result
 * typed as BaseResponse<TopSalesParamsBean>.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SaleMainContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaleMainModelImpl implements SaleMainContract.ISaleRankingModel {
    @Override
    public void getTopSalesParams(DefaultModelListener defaultModelListener) {
        // No entries are ever added; the empty map is passed only because the endpoint signature
        // takes one.
        HashMap<String, String> param = new HashMap<String, String>();
        NetWorkUtils.getInstance().requestApi()
                .getTopSalesParams(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TopSalesParamsBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every throwable, so all failures take one path.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

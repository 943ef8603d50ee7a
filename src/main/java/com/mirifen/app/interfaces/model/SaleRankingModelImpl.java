/*
 * Requests the sales ranking through getTopSales with a caller-built map, with the result typed as
 * BaseResponse<TopSalesBean>. Whatever the query needs must already be in that map.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.TopSalesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SaleRankingContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaleRankingModelImpl implements SaleRankingContract.ISaleRankingModel {


    /**
     * 获取销售排行榜信息
     */
    @Override
    public void getTopSales(Map<String, String> param, DefaultModelListener defaultModelListener) {

        // No keys are added or checked here, unlike SaleMainModelImpl, whose map is always empty.
        NetWorkUtils.getInstance().requestApi()
                .getTopSales(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TopSalesBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for any throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

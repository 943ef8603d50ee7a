/*
 * Builds a five-key map from the arguments and requests the price-ranking list with it, with no
 * result type named.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PriceRankingContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceRankingModelImpl implements PriceRankingContainer.IPriceRankingModel {
    @Override
    public void getData(String page, String address, String pbid, String price, String rank, DefaultModelListener defaultModelListener) {
        // All five values are put as given. HashMap accepts null, so a null argument becomes a
        // null entry rather than the text "null" that the + "" pattern in other models produces.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", page);
        param.put("address", address);
        param.put("pbid", pbid);
        param.put("price", price);
        param.put("rank", rank);
        // The raw ResponseSubscriber has no override, so the base class handles errors and the
        // result type is unchecked.
        NetWorkUtils.getInstance().requestApi()
                .getPriceRankingList(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }
}

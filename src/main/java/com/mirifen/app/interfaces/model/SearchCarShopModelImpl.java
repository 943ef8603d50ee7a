/*
 * Sends a keyword and page to the yiluDealers endpoint in one request.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchCarShopContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCarShopModelImpl implements SearchCarShopContract.ISearchResultModel {
    @Override
    public void getSearchResult(String keyword, String page, DefaultModelListener callBack) {
        // keyword and page go in as given, so a null becomes a null map value. page is already
        // text, so no conversion happens.
        Map<String, String> param = new HashMap<String, String>();
        param.put("keyword", keyword);
        param.put("page", page);
        // The raw ResponseSubscriber has no override, so the base class handles errors and the
        // result type is unchecked. The listener here is named callBack but plays the same role as
        // elsewhere.
        NetWorkUtils.getInstance().requestApi()
                .yiluDealers(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber(callBack, true));
    }
}

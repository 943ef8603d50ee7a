/*
 * Builds a keyword-and-page query and fetches search results through searchIndex, delivering them
 * on the main thread to a ResponseSubscriber wrapped around the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchOverviewContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchOverviewModelImpl implements SearchOverviewContract.ISearchResultModel {
    @Override
    public void getSearchResult(String keyword, String page, DefaultModelListener listener) {
        // A new map is built on each call; a null keyword or page is stored as a null value, since
        // HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);

        NetWorkUtils.getInstance().requestApi().searchIndex(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener,true));
    }


}

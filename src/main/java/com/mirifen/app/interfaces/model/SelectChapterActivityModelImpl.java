/*
 * Fetches the article category list with authorArticleGetCategoryList, running the call on the IO
 * scheduler and delivering the response on the Android main thread to a ResponseSubscriber around
 * the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectChapterActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectChapterActivityModelImpl implements SelectChapterActivityContainer.ISelectChapterActivityModel {
    @Override
    public void getCategoryList(DefaultModelListener listener) {
        // A fresh empty map is passed, so this method sets no query parameters.
        NetWorkUtils.getInstance().requestApi().authorArticleGetCategoryList(new HashMap<String, String>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}

/*
 * Requests a page of video search results for a keyword through yiluVideo, with the same
 * IO-then-main-thread chain and listener-bound ResponseSubscriber as the other model classes.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchVideoChildFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchVideoChildFragmentModelImpl implements SearchVideoChildFragmentContainer.IVideoChildFragmentModel {
    @Override
    public void indexRecommend(int mPage, String keyword, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>()    ;
        // The int page becomes its decimal string through concatenation; for example, mPage 2 is
        // sent as "2".
        map.put("page", "" + mPage);
        map.put("keyword", keyword);

        NetWorkUtils.getInstance().requestApi().yiluVideo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener,true));
    }

}

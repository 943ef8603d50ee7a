/*
 * Runs the three live-search queries for one keyword: all results, authors and live items. Each
 * method sets a type code of 0, 1 or 2 plus the keyword, adds a page for the two paged queries,
 * and calls its own endpoint, subscribed on the IO thread and delivered on the main thread. Each
 * subscriber is typed to its own result bean and built with false where the other models here pass
 * true. Each one also overrides onInterceptShowError to return true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.bean.live.LiveSearchResultAuthorBean;
import com.mirifen.app.bean.live.LiveSearchResultLivingBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveSearchContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveSearchModelImpl implements LiveSearchContract.ILiveSearchModel {

    @Override
    public void getLiveSearchResultAll(String keyword, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        // Type 0 marks the combined search, and no page parameter is sent with it.
        params.put("type", "0");
        params.put("keyword", keyword);
        NetWorkUtils.getInstance().requestApi().liveSearchAllResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveSearchResultAllBean>, DefaultModelListener>(defaultModelListener, false, new ResponseStatus[0]) {
                    // Returns true for any throwable, the same override the other two search
                    // methods use.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void getLiveSearchResultAuthor(int page, String keyword, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf gives the same text as page + "" elsewhere, so page 3 is sent as "3".
        params.put("page", String.valueOf(page));
        // Type 1 goes with the author endpoint, and type 2 goes with the live endpoint below.
        params.put("type", "1");
        params.put("keyword", keyword);
        NetWorkUtils.getInstance().requestApi().liveSearchAuthorResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveSearchResultAuthorBean>, DefaultModelListener>(defaultModelListener, false, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void getLiveSearchResultLive(int page, String keyword, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", "2");
        params.put("keyword", keyword);
        NetWorkUtils.getInstance().requestApi().liveSearchLiveResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveSearchResultLivingBean>, DefaultModelListener>(defaultModelListener, false, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }
}

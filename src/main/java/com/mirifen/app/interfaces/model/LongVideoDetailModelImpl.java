/*
 * Sends a seller attention request and an author article delete request. attentionAttSeller builds
 * its map from three values, while authorArticleDel forwards the caller's map. Both run on the IO
 * scheduler and deliver on the main thread through the listener's transformer. Both use a
 * ResponseSubscriber on a raw BaseResponse whose onInterceptShowError returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LongVideoDetailContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LongVideoDetailModelImpl implements LongVideoDetailContainer.ILongVideoDetailModel {
    @Override
    public void attentionAttSeller(String smid, String type, int isAtt, DefaultModelListener defaultModelListener) {
        Map<String, String> var = new HashMap<>();
        var.put("smid", smid);
        // type is already a String, so adding "" only turns a null into the text "null" instead of
        // storing a null value.
        var.put("type", type + "");
        // isAtt is an int and becomes text, so 1 is sent as "1"; no range is checked, so any int
        // goes through.
        var.put("is_att", isAtt + "");
        NetWorkUtils.getInstance().requestApi().attentionAttSeller(var)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void authorArticleDel(Map<String, String> params, DefaultModelListener defaultModelListener) {
        // The delete goes to authorArticleWebDel with whatever keys the caller put in params.
        NetWorkUtils.getInstance().requestApi().authorArticleWebDel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }
}

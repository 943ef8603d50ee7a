/*
 * Forwards two caller-built parameter maps to the series base-info and price endpoints, adding no
 * keys here. Both requests run on the IO scheduler, are observed on the Android main thread and
 * pass through the listener's transformer. Both end in a ResponseSubscriber whose
 * onInterceptShowError returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ImportDetailContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImportDetailImpl implements ImportDetailContract.IImportDetailModel {
    /**
     * The map named pbid is passed to the API unchanged, so its keys and values are entirely the
     * caller's choice.
     */
    @Override
    public void getPserBaseInfo(Map<String, String> pbid, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .getPserBaseInfo(pbid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseResultBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Builds the subscriber with false as its second argument. This is the only place in these
     * models that does not pass true.
     */
    @Override
    public void getGetPrices(Map<String, String> params, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .getGetPrices(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseQuotationBean>, DefaultModelListener>(defaultModelListener, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


}

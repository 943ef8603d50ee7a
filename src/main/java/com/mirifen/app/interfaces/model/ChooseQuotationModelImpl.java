/*
 * Fetches price quotes and car model lists from the shared API client and delivers each result
 * asynchronously to the DefaultModelListener passed in. Both methods build one RxJava 1 chain: the
 * request runs on the io scheduler, emissions move to the Android main thread, the listener's
 * transformer is composed in, and a ResponseSubscriber bound to the listener consumes the
 * response.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.AllCarTypeBean;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseQuotationContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseQuotationModelImpl implements ChooseQuotationContract.IChooseQuotationModel {
    @Override
    public void getGetPrices(Map<String, String> map, DefaultModelListener baseView) {
        // The map goes to the API unchanged. Because observeOn comes before compose, the
        // listener's transformer and the subscriber both receive emissions on the main thread.
        NetWorkUtils.getInstance().requestApi().getGetPrices(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseQuotationBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getcarModelList(Map<String, String> map, DefaultModelListener baseView) {
        // Mirrors getGetPrices except for the AllCarTypeBean response type and the false flag
        // given to ResponseSubscriber.
        NetWorkUtils.getInstance().requestApi().getcarModelList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AllCarTypeBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

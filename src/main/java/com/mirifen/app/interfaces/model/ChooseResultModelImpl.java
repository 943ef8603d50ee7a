/*
 * Wraps five API endpoints, each in one method that forwards the caller's map unchanged and
 * returns at once, with the result arriving later through the DefaultModelListener. Every method
 * runs its request on the io scheduler, observes on the Android main thread, applies the
 * listener's transformer and subscribes a ResponseSubscriber bound to that listener.
 * getPserBaseInfo, getAllCity and getNakeCarPrice pass true to ResponseSubscriber, while
 * getAttPseris and addCompareModels pass false.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.bean.choose.NakeCarPriceBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseResultContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseResultModelImpl implements ChooseResultContract.IChooseResultModel {
    @Override
    public void getPserBaseInfo(Map<String, String> map, DefaultModelListener baseView) {
        // The request runs on the io scheduler, and emissions are handed to the main thread before
        // the listener's transformer, so the ResponseSubscriber's callbacks execute on the UI
        // thread.
        NetWorkUtils.getInstance().requestApi().getPserBaseInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseResultBean>, DefaultModelListener>(baseView, true) {
                    // Returns true for every throwable; each subscriber in this class overrides
                    // onInterceptShowError the same way.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getAllCity(Map<String, String> map, DefaultModelListener baseView) {
        // Calls the same getCityAll endpoint that CityArealImpl.getModelBaseInfo uses, but this
        // call passes true to ResponseSubscriber where that one passes false.
        NetWorkUtils.getInstance().requestApi().getCityAll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CityAllBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getAttPseris(Map<String, String> map, DefaultModelListener baseView) {
        // The response is typed as BaseResponse<Object>, so no specific bean shape is declared for
        // its body.
        NetWorkUtils.getInstance().requestApi().getAttPseris(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void addCompareModels(Map<String, String> map, DefaultModelListener baseView) {
        // Uses the raw BaseResponse type with no payload parameter, unlike the other methods in
        // this class.
        NetWorkUtils.getInstance().requestApi().addCompareModels(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getNakeCarPrice(Map<String, String> map, DefaultModelListener baseView) {
        // The endpoint called is getNakeCarPriceList, and its response is typed as
        // NakeCarPriceBean.
        NetWorkUtils.getInstance().requestApi().getNakeCarPriceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NakeCarPriceBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

/*
 * Loads car listing data for one of three tabs chosen by position, plus a history of series.
 * getNewCarData picks an endpoint and a matching type value from the position, and each branch
 * runs the same chain: subscribe on the IO scheduler, observe on the Android main thread, apply
 * the listener's transformer and subscribe with a ResponseSubscriber wrapping the listener.
 * getPseriesHistory sends an empty map and builds its subscriber with false instead of true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaoJiaImportBean;
import com.mirifen.app.bean.BaoJiaNewCarBean;
import com.mirifen.app.bean.BaoJiaNewEnergyBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.baojia.BaoJiaHistoryBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewCarFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCarModelImpl implements NewCarFragmentContainer.INewCarFragmentModel {
    @Override
    public void getNewCarData(int position, DefaultModelListener listener) {

        // Position selects both the endpoint and the type sent: 0 calls getNewCarData with "0", 1
        // calls getImportCarData with "1", and 2 calls getNewEnergyCarData with "2".
        switch (position) {
            case 0:
                // Each case needs its own map name because declarations inside a switch share one
                // block scope in Java, so reusing hashMap would not compile.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "0");
                // The response is typed per tab: BaoJiaNewCarBean here, then BaoJiaImportBean and
                // BaoJiaNewEnergyBean in the next cases.
                NetWorkUtils.getInstance().requestApi().getNewCarData(hashMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(listener.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaNewCarBean>,DefaultModelListener>(listener,true) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
                // break keeps case 0 from falling through and also starting the import request.
                break;
            case 1:
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("type", "1");
                NetWorkUtils.getInstance().requestApi().getImportCarData(hashMap2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(listener.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaImportBean>,DefaultModelListener>(listener,true) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
                break;
            case 2:
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put("type", "2");
                NetWorkUtils.getInstance().requestApi().getNewEnergyCarData(hashMap3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(listener.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaNewEnergyBean>,DefaultModelListener>(listener,true) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
                break;
            // Any other position, such as 3 or -1, sends no request, so the listener gets no
            // callback from this call.
            default:
                break;
        }


    }

    @Override
    public void getPseriesHistory(DefaultModelListener listener) {
        // No fields are sent for the history request.
        HashMap<String, String> hashMap = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().getPseriesHistory(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaHistoryBean>,DefaultModelListener>(listener,false){
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}

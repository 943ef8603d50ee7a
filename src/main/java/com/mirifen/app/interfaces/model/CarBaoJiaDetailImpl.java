/*
 * Three request methods that follow one pattern and keep no state between calls. Each forwards the
 * caller's map unchanged to the API endpoint of the same name and runs it on the IO scheduler.
 * Results are observed on the Android main thread, pass through the listener's transformer, and
 * reach a ResponseSubscriber bound to that listener. getModelBaseInfo expects
 * BaseResponse<CarBaoJiaDetailBean>, passes true to the subscriber and intercepts errors with
 * true. getAttModel and addCompareModels expect BaseResponse<Object>, pass false, and return false
 * from onInterceptShowError.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.CarBaoJiaDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaDetailContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBaoJiaDetailImpl implements CarBaoJiaDetailContract.ICarBaoJiaDetailModel {
    @Override
    public void getModelBaseInfo(Map<String, String> map, final DefaultModelListener listener) {
        // The map is sent as given, with no copy or check here, so the caller decides which keys
        // the endpoint receives.
        NetWorkUtils.getInstance().requestApi().getModelBaseInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<CarBaoJiaDetailBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarBaoJiaDetailBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    // Returns true for every throwable, where the two methods below return false.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getAttModel(Map<String, String> map, final DefaultModelListener listener) {
        // Nothing is returned, so the outcome reaches the caller only through the listener's
        // callbacks.
        NetWorkUtils.getInstance().requestApi().getAttModel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<Object>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener, false,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns false for every throwable, the opposite of getModelBaseInfo
                        // above.
                        return false;
                    }
                });
    }

    @Override
    public void addCompareModels(Map<String, String> map, final DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().addCompareModels(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<Object>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener, false,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }
}

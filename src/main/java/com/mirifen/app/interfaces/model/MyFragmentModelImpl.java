/*
 * Serves two requests: loading index data and changing the show mode. Both follow the same chain:
 * build a string map, call the shared API, subscribe on the IO scheduler, observe on the Android
 * main thread, apply the listener's transformer, and subscribe with a ResponseSubscriber that
 * wraps the same listener. The two calls share no state in this class, so neither depends on the
 * other having run first.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.SetShowModeBean;
import com.mirifen.app.bean.my.MineBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MyFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragmentModelImpl implements MyFragmentContainer.IMyFragmentModel {
    @Override
    public void myIndex(DefaultModelListener listener) {
        // Empty map: the index request sends no fields.
        Map<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().myIndex(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(listener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void setShowMode(String show_mode, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        // The value is passed through as given; a null show_mode is stored in the HashMap as a
        // null value rather than rejected here.
        map.put("show_mode",show_mode);
        NetWorkUtils.getInstance().requestApi().setShowMode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SetShowModeBean>, DefaultModelListener>(listener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

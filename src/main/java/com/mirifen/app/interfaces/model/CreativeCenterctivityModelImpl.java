/*
 * Requests data from the myWorksCenter endpoint and returns it asynchronously to the caller's
 * DefaultModelListener, typed as CommonPseriesModelListBean. The request runs on the io scheduler,
 * is observed on the Android main thread and passes through the listener's transformer before
 * reaching a ResponseSubscriber with the true flag.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CommonPseriesModelListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CreativeCenterctivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreativeCenterctivityModelImpl implements CreativeCenterctivityContainer.ICreativeCenterctivityModel {
    @Override
    public void myWorksCenter(DefaultModelListener baseView) {
        // The map stays empty, so no parameters are sent from here.
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().myWorksCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CommonPseriesModelListBean>, DefaultModelListener>(baseView, true) {

                });
    }
}

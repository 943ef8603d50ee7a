/*
 * Fetches the mine index data over the network and hands the response to the caller's
 * DefaultModelListener, which also backs the subscriber.
 */
package com.mirifen.app.business.mine.mvp.impl

import com.wellevio.networklib.network.ResponseSubscriber
import com.mirifen.app.bean.BaseResponse
import com.mirifen.app.business.mine.bean.MineBean
import com.mirifen.app.business.mine.mvp.contract.MyNewFragmentContract
import com.mirifen.app.common.DefaultModelListener
import com.mirifen.app.network.NetWorkUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyNewFragmentModelImpl : MyNewFragmentContract.IModel {
    override fun getMyIndexData(defaultModelListener: DefaultModelListener<MyNewFragmentContract.IView, BaseResponse<MineBean>>) {
        // Sends an empty parameter map. The request runs on the IO scheduler, its result is
        // delivered on the Android main thread, and it passes through the listener's own
        // transformer before being subscribed.
        NetWorkUtils.getInstance().requestApi().myNewIndex(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(object : ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener<MyNewFragmentContract.IView, BaseResponse<MineBean>>>(defaultModelListener, true) {
                // Answers true for every error, whatever its type.
                override fun onInterceptShowError(e: Throwable): Boolean {
                    return true
                }
            })
    }

}

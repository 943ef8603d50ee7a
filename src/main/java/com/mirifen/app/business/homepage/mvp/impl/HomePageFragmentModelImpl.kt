/*
 * Turns each model request into a call on the API returned by NetWorkUtils. The request runs on
 * the RxJava io scheduler and its result is delivered on the Android main thread. Every method
 * applies the listener's own transformer after that thread switch and subscribes with a
 * ResponseSubscriber built on the same listener, which is how success and failure reach the
 * presenter. Two methods build their parameter map here from typed arguments, while the two shield
 * methods forward the caller's map unchanged.
 */
package com.mirifen.app.business.homepage.mvp.impl

import com.wellevio.networklib.network.ResponseSubscriber
import com.mirifen.app.bean.AttentionAttShopBean
import com.mirifen.app.bean.BaseResponse
import com.mirifen.app.business.homepage.mvp.contract.HomePageFragmentContract
import com.mirifen.app.business.homepage.mvp.contract.HomePageFragmentContract.IView
import com.mirifen.app.business.mine.bean.MineBean
import com.mirifen.app.common.DefaultModelListener
import com.mirifen.app.network.NetWorkUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomePageFragmentModelImpl : HomePageFragmentContract.IModel {

    override fun getHomePageData(
        uid: String?, page: Int, pageSize: Int, type: Int, authorId: String?,
        defaultModelListener: DefaultModelListener<IView, BaseResponse<MineBean?>?>
    ) {
        // A null uid or authorId is sent as an empty string, and numbers are sent as decimal text.
        // For example, uid null, page 0, pageSize 10 and type 1 give uid "", page "0", pageSize
        // "10", type "1" and authorId "". The defaults written in the contract apply here too,
        // since an override inherits them.
        val map = hashMapOf<String, String>(
            "uid" to (uid?:""),
            "page" to page.toString(),
            "pageSize" to pageSize.toString(),
            "type" to type.toString(),
            "authorId" to (authorId?:""),
        )
        // The request only starts when subscribe is called. Because compose comes after observeOn,
        // whatever the listener's transformer adds works on the main-thread stream.
        NetWorkUtils.getInstance().requestApi().homePage(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(
                object : ResponseSubscriber<BaseResponse<MineBean?>?,
                        DefaultModelListener<IView, BaseResponse<MineBean?>?>>(
                    defaultModelListener, true
                ) {
                    // Answers true for every Throwable, and the effect of that answer is decided
                    // inside ResponseSubscriber.
                    override fun onInterceptShowError(e: Throwable): Boolean {
                        return true
                    }
                })
    }

    override fun attentionChange(
        smid: String?, type: Int,
        defaultModelListener: DefaultModelListener<IView, BaseResponse<AttentionAttShopBean?>?>
    ) {
        // A null smid is sent as an empty string rather than dropped, so the key is present in
        // every request.
        val map = hashMapOf<String, String>(
            "smid" to (smid?:""),
            "type" to type.toString(),
        )
        NetWorkUtils.getInstance().requestApi().attentionChange(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(
                object : ResponseSubscriber<BaseResponse<AttentionAttShopBean?>?,
                        DefaultModelListener<IView, BaseResponse<AttentionAttShopBean?>?>>(
                    defaultModelListener, true
                ) {
                    override fun onInterceptShowError(e: Throwable): Boolean {
                        return true
                    }
                })
    }

    override fun userShieldDel(params: Map<String, String>,
                               defaultModelListener: DefaultModelListener<IView, BaseResponse<Any?>?>) {
        // params goes to the API as given, so the keys come from the caller, which here is the
        // presenter's targetid and type.
        NetWorkUtils.getInstance().requestApi().userShieldDel(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(
                object : ResponseSubscriber<BaseResponse<Any?>?,
                        DefaultModelListener<IView, BaseResponse<Any?>?>>(
                    defaultModelListener, true
                ) {
                    override fun onInterceptShowError(e: Throwable): Boolean {
                        return true
                    }
                })
    }

    override fun userShieldAdd(params: Map<String, String>,
                               defaultModelListener: DefaultModelListener<IView, BaseResponse<Any?>?>) {
        NetWorkUtils.getInstance().requestApi().userShieldAdd(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(
                object : ResponseSubscriber<BaseResponse<Any?>?,
                        DefaultModelListener<IView, BaseResponse<Any?>?>>(
                    defaultModelListener, true
                ) {
                    override fun onInterceptShowError(e: Throwable): Boolean {
                        return true
                    }
                })
    }
}

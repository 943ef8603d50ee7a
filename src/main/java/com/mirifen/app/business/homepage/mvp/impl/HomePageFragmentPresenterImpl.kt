/*
 * Connects the home page view to HomePageFragmentModelImpl. Each presenter method starts one model
 * request and passes an anonymous DefaultModelListener whose callbacks forward the response data
 * to the view. Home page and follow failures reach the view through showNetWorkFailedStatus, while
 * shield failures are only logged.
 */
package com.mirifen.app.business.homepage.mvp.impl

import com.blankj.utilcode.util.LogUtils
import com.mirifen.app.base.BasePresenter
import com.mirifen.app.bean.AttentionAttShopBean
import com.mirifen.app.bean.BaseResponse
import com.mirifen.app.business.homepage.mvp.contract.HomePageFragmentContract.IModel
import com.mirifen.app.business.homepage.mvp.contract.HomePageFragmentContract.IPresenter
import com.mirifen.app.business.homepage.mvp.contract.HomePageFragmentContract.IView
import com.mirifen.app.business.mine.bean.MineBean
import com.mirifen.app.common.DefaultModelListener
import java.lang.ref.WeakReference

class HomePageFragmentPresenterImpl(from: WeakReference<IView?>) :
    BasePresenter<IView?>(from), IPresenter {
    var mView: IView?
    private val mModel: IModel = HomePageFragmentModelImpl()

    init {
        // The view is read once, at construction. Listeners look up mView when their callbacks
        // run, so setting it to null keeps results from reaching the view, although each
        // listener's constructor still received the value current at its creation.
        mView = getView()
    }

    override fun getHomePageData(uid: String?, page: Int, type: Int, authorId: String?) {
        // The page size is fixed at 10 here rather than taken from the caller.
        mModel.getHomePageData(uid, page, 10, type, authorId,
            object : DefaultModelListener<IView, BaseResponse<MineBean?>?>(mView) {
                override fun onSuccess(model: BaseResponse<MineBean?>?) {
                    mView?.getHomePageDataSuc(model?.data)
                }

                override fun onFailure(failMsg: String) {
                    mView?.showNetWorkFailedStatus(failMsg)
                }
            })
    }

    override fun attentionChange(smid: String?, type: Int) {
        mModel.attentionChange(smid, type,
            object : DefaultModelListener<IView, BaseResponse<AttentionAttShopBean?>?>(mView) {
                override fun onSuccess(model: BaseResponse<AttentionAttShopBean?>?) {
                    // smid is captured from the call and handed back with the result, so the view
                    // can tell which item the answer belongs to.
                    mView?.attentionChangeSuc(model?.data, smid)
                }

                override fun onFailure(failMsg: String) {
                    mView?.showNetWorkFailedStatus(failMsg)
                }
            })
    }

    override fun userShieldDel(id: String?,  type: Int) {
        // The id goes under the key targetid, with a null id becoming an empty string, and the
        // same map shape serves both delete and add.
        val map = hashMapOf<String, String>(
            "targetid" to (id?:""),
            "type" to type.toString(),
        )
        mModel.userShieldDel(map,
            object : DefaultModelListener<IView, BaseResponse<Any?>?>(mView) {
                override fun onSuccess(model: BaseResponse<Any?>?) {
                    mView?.userShieldDelSuccess()
                }

                override fun onFailure(failMsg: String) {
                    LogUtils.e(failMsg)
                }
            })
    }

    override fun userShieldAdd(id: String?,  type: Int) {
        val map = hashMapOf<String, String>(
            "targetid" to (id?:""),
            "type" to type.toString(),
        )
        mModel.userShieldAdd(map,
            object : DefaultModelListener<IView, BaseResponse<Any?>?>(mView) {
                override fun onSuccess(model: BaseResponse<Any?>?) {
                    mView?.userShieldAddSuccess()
                }

                override fun onFailure(failMsg: String) {
                    LogUtils.e(failMsg)
                }
            })
    }
}

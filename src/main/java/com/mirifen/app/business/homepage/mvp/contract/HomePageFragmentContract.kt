/*
 * Declares the three roles of the home page screen. The presenter takes requests from the view and
 * hands them to the model together with a DefaultModelListener, and that listener's results come
 * back to the view through its callbacks. Each model method is typed by the payload of its
 * BaseResponse, so the listener for a request matches the view callback that receives its data.
 */
package com.mirifen.app.business.homepage.mvp.contract

import com.mirifen.app.bean.AttentionAttShopBean
import com.mirifen.app.bean.BaseResponse
import com.mirifen.app.business.mine.bean.MineBean
import com.mirifen.app.common.DefaultModelListener
import com.mirifen.app.common.interfaces.IBaseView

interface HomePageFragmentContract {

    interface IView : IBaseView {
        fun getHomePageDataSuc(bean: MineBean?)
        fun showNetWorkFailedStatus(failMsg: String?)
        fun attentionChangeSuc(bean: AttentionAttShopBean?, smid: String?)
        fun userShieldDelSuccess()
        fun userShieldAddSuccess()
    }

    interface IPresenter {
        /**
         * authorId comes after the defaulted parameters and has no default itself, so a caller
         * that skips page or type must pass authorId by name.
         */
        fun getHomePageData(uid: String?, page: Int = 0, type: Int = 1, authorId: String?)
        fun attentionChange(smid: String?, type: Int = 0)
        fun userShieldDel(id: String?, type: Int)
        fun userShieldAdd(id: String?, type: Int)
    }

    interface IModel {
        fun getHomePageData(
            uid: String?, page: Int = 0, pageSize: Int = 10, type: Int = 1, authorId: String?,
            defaultModelListener: DefaultModelListener<IView, BaseResponse<MineBean?>?>
        )

        fun attentionChange(
            smid: String?, type: Int = 0,
            defaultModelListener: DefaultModelListener<IView, BaseResponse<AttentionAttShopBean?>?>
        )

        fun userShieldDel(params: Map<String, String>,
                          defaultModelListener: DefaultModelListener<IView, BaseResponse<Any?>?>)
        fun userShieldAdd(params: Map<String, String>,
                          defaultModelListener: DefaultModelListener<IView, BaseResponse<Any?>?>)
    }
}

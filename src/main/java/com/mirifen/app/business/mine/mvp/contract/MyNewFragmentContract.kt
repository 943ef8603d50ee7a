/*
 * Defines how the mine page loads its index data. The presenter asks the model, and the model
 * reports back through a listener that is bound to the view.
 */
package com.mirifen.app.business.mine.mvp.contract

import com.mirifen.app.bean.BaseResponse
import com.mirifen.app.business.mine.bean.MineBean
import com.mirifen.app.common.DefaultModelListener
import com.mirifen.app.common.interfaces.IBaseView

interface MyNewFragmentContract {

    interface IModel {
        /**
         * The listener carries the view together with the result callbacks.
         */
        fun getMyIndexData(defaultModelListener: DefaultModelListener<IView, BaseResponse<MineBean>>)
    }

    interface IView : IBaseView {
        fun getMyIndexDataSuc(bean: MineBean?)

        fun showNetWorkFailedStatus(failMsg: String?)
    }

    interface IPresenter {

        fun getMyIndexData()

    }
}

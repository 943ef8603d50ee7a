/*
 * Connects the mine view to its model: getMyIndexData asks the model for data, then routes success
 * to getMyIndexDataSuc and failure to showNetWorkFailedStatus.
 */
package com.mirifen.app.business.mine.mvp.impl

import com.mirifen.app.base.BasePresenter
import com.mirifen.app.bean.BaseResponse
import com.mirifen.app.business.mine.bean.MineBean
import com.mirifen.app.business.mine.mvp.contract.MyNewFragmentContract.IModel
import com.mirifen.app.business.mine.mvp.contract.MyNewFragmentContract.IPresenter
import com.mirifen.app.business.mine.mvp.contract.MyNewFragmentContract.IView
import com.mirifen.app.common.DefaultModelListener
import java.lang.ref.WeakReference

class MyNewFragmentPresenterImpl(from: WeakReference<IView>) : BasePresenter<IView>(from), IPresenter {
    private var iMyFragmentView: IView? = null

    //---------------------将Model实例化------------------------
    private val iMyFragmentModel: IModel = MyNewFragmentModelImpl()

    override fun getMyIndexData() {
        // A new listener is built for each request and captures the view field as it stands when
        // the call is made.
        iMyFragmentModel.getMyIndexData(object : DefaultModelListener<IView, BaseResponse<MineBean>>(
                iMyFragmentView) {
            override fun onSuccess(model: BaseResponse<MineBean>?) {
                // A null response still reaches the view, as a null bean.
                iMyFragmentView?.getMyIndexDataSuc(model?.data)
            }

            override fun onFailure(failMsg: String?) {
                iMyFragmentView?.showNetWorkFailedStatus(failMsg)
            }
        })
    }
    

    /**
     * Must stay below the declaration of iMyFragmentView, because property initializers and init
     * blocks run in source order and an earlier init would be overwritten by the null initializer.
     */
    init {
        iMyFragmentView = view
    }
}

/*
 * Loads the user's filtered shop selection content and hands it to the view. The view is passed in
 * directly and also kept in mView. userShopSelectionContent forwards the caller's map to the model
 * and reports the payload of a non-null response to setSuccessDataView.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MySiftContract;
import com.mirifen.app.interfaces.model.MySiftModel;

import java.util.Map;

public class MySiftPresenter extends BasePresenter<MySiftContract.View> implements MySiftContract.Presenter {

    private MySiftModel model;
    /**
     * Holds the same view object that is given to the base class. It is null only if the
     * constructor received null, and then no request is sent.
     */
    private MySiftContract.View mView;

    public MySiftPresenter(MySiftContract.View view) {
        super(view);
        this.mView = view;
        model = new MySiftModel();
    }



//    获取我的筛选内容列表
//    userShopSelectionContent

    @Override
    public void userShopSelectionContent(Map<String, String> map) {
        if (null != mView){
            model.userShopSelectionContent(map, new DefaultModelListener<MySiftContract.View, BaseResponse<MySiftBean>>(mView) {

                @Override
                public void onSuccess(BaseResponse<MySiftBean> data) {
                    // A null response is only logged, with no call to the view.
                    if (data != null) {
                        MySiftBean result = data.getData();
                        mView.setSuccessDataView(result);
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");

                }

                @Override
                public void onFailure(String msg) {
                    // The failure message is logged and is not passed to the view.
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                }
            });
        }
    }
}

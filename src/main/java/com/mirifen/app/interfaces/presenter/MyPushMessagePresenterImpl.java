/*
 * Loads two lists for the messages screen: pushed messages and system notifications. Both methods
 * use the view captured once from the weak reference in the constructor. They forward the caller's
 * map unchanged to one shared model and answer through that same view. Pushed messages land in
 * setSuccessDataView and notifications in setSuccessDataView2. In either case a null response
 * calls setEmptyView and a failure calls showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.MyPushMessageBean;
import com.mirifen.app.bean.MyPushNotifyBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MyPushMessageContract;
import com.mirifen.app.interfaces.model.MyPushMessageModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MyPushMessagePresenterImpl extends BasePresenter<MyPushMessageContract.IMyPushMessageView>
        implements MyPushMessageContract.IMyPushMessagePresenter {

    /**
     * The two type arguments match the two payloads: MyPushMessageBean for messages and
     * MyPushNotifyBean for notifications.
     */
    private MyPushMessageContract.IMyPushMessageView<MyPushMessageBean, MyPushNotifyBean> view;
    private MyPushMessageContract.IMyPushMessageModel model;

    public MyPushMessagePresenterImpl(WeakReference<MyPushMessageContract.IMyPushMessageView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new MyPushMessageModelImpl();
    }

    /**
     * 获取我的收到的推送消息列表 getMyPushMessage
     * @param map
     */
    @Override
    public void getMyPushMessage(Map<String, String> map) {
        if (null != view) {
            model.getMyPushMessage(map, new DefaultModelListener<MyPushMessageContract.IMyPushMessageView, BaseResponse<MyPushMessageBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<MyPushMessageBean> data) {
                    // Only a null response counts as empty. A response whose payload is null is
                    // still passed on to setSuccessDataView.
                    if (data != null) {
                        MyPushMessageBean result = data.getData();
                        view.setSuccessDataView(result);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");

                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    /**
     * 获取系统通知推送列表 getMyPushNotify
     * @param map
     */
    @Override
    public void getMyPushNotify(Map<String, String> map) {
        if (null != view) {
            // Same flow as getMyPushMessage, except the payload is delivered to
            // setSuccessDataView2. This keeps notification results separate from message results
            // on the view.
            model.getMyPushNotify(map, new DefaultModelListener<MyPushMessageContract.IMyPushMessageView, BaseResponse<MyPushNotifyBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<MyPushNotifyBean> data) {
                    if (data != null) {
                        MyPushNotifyBean result = data.getData();
                        view.setSuccessDataView2(result);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");

                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    // After logging, the failure text reaches the view through the same method the
                    // message list uses.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

}

/*
 * Requests the list of likes the user has received and passes it to the view. The view is captured
 * once at construction and the model is created there. myCommentLikeList forwards the caller's map
 * to the model and reports either the success payload or the failure message to the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.MessageLikesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MessageLikesContract;
import com.mirifen.app.interfaces.model.MessageLikesModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MessageLikesPresenterImpl extends BasePresenter<MessageLikesContract.IMessageLikesView>
        implements MessageLikesContract.IMessageLikesPresenter {

    /**
     * Stays null if getView() returned null at construction, and myCommentLikeList then does
     * nothing.
     */
    private MessageLikesContract.IMessageLikesView<MessageLikesBean> view;
    private MessageLikesContract.IMessageLikesModel model;

    public MessageLikesPresenterImpl(WeakReference<MessageLikesContract.IMessageLikesView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new MessageLikesModelImpl();
    }

    /**
     * 获取我的收到的点赞列表
     * @param map
     */
    @Override
    public void myCommentLikeList(Map<String, String> map) {
        if (null != view) {
            model.myCommentLikeList(map, new DefaultModelListener<MessageLikesContract.IMessageLikesView,
                    BaseResponse<MessageLikesBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<MessageLikesBean> data) {
                    // For a null response only the log line runs and the view hears nothing.
                    // Otherwise the payload, which may itself be null, goes to setSuccessDataView.
                    if (data != null) {
                        MessageLikesBean result = data.getData();
                        view.setSuccessDataView(result);
                    }
                    LogUtils.d("-----getAttMyContentList2-成功--");

                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getAttMyContentList2-onFailure--" + msg);
                    // The failure message goes to the view as-is after being logged.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}

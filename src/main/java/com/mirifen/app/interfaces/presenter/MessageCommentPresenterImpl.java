/*
 * Requests the list of replies to the user's comments and passes the result to the view. The view
 * is read from the weak reference once in the constructor and kept in a field. myCommentsReplies
 * forwards the caller's parameter map untouched to its own model, answers through that field and
 * logs both outcomes.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.MessageCommentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MessageCommentContract;
import com.mirifen.app.interfaces.model.MessageCommentModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MessageCommentPresenterImpl extends BasePresenter<MessageCommentContract.IMessageCommentView>
        implements MessageCommentContract.IMessageCommentPresenter {

    /**
     * Null when the view was unavailable at construction, in which case myCommentsReplies sends no
     * request.
     */
    private MessageCommentContract.IMessageCommentView<MessageCommentBean> view;
    private MessageCommentContract.IMessageCommentModel model;

    public MessageCommentPresenterImpl(WeakReference<MessageCommentContract.IMessageCommentView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new MessageCommentModelImpl();
    }

    /**
     * 评论回复列表 myCommentsReplies
     * @param map
     */
    @Override
    public void myCommentsReplies(Map<String, String> map) {
        if (null != view) {
            model.myCommentsReplies(map, new DefaultModelListener<MessageCommentContract.IMessageCommentView,
                    BaseResponse<MessageCommentBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<MessageCommentBean> data) {
                    // A null response only produces the log line, and the view gets no call. A
                    // response whose payload is null still passes that null to setSuccessDataView.
                    if (data != null) {
                        MessageCommentBean result = data.getData();
                        view.setSuccessDataView(result);
                    }
                    LogUtils.d("-----getAttMyContentList2-成功--");

                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getAttMyContentList2-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}

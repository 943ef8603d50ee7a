/*
 * Loads the comment and reply messages list: the presenter and model take the same string
 * parameter map, the model answering through a DefaultModelListener, and the view gets a result of
 * type M or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface MessageCommentContract {
    interface IMessageCommentModel {
        void myCommentsReplies(Map<String, String> params, DefaultModelListener listener);

    }

    interface IMessageCommentPresenter {

        void myCommentsReplies(Map<String, String> params);
    }

    interface IMessageCommentView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);



        void setSuccessDataView(M m);

    }
}

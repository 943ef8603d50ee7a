/*
 * Loads the comment likes list: presenter and model take the same string parameter map, the model
 * answers through a DefaultModelListener, and the view gets a result of type M or a failure
 * message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface MessageLikesContract {
    interface IMessageLikesModel {
        void myCommentLikeList(Map<String, String> params, DefaultModelListener listener);

    }

    interface IMessageLikesPresenter {
        void myCommentLikeList(Map<String, String> params);
    }

    interface IMessageLikesView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

     void  setSuccessDataView(M m);

    }
}

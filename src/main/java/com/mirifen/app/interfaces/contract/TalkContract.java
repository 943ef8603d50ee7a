/*
 * Declares presenter, model and view roles for topic lists, topic details, and following or
 * unfollowing topics. Presenter methods take typed int values (a type, a topicId, or an id and
 * page), whereas each model method takes only a string map plus a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface TalkContract {


    public interface ITalkPresenter {
        void getTalkList(int type);

        void attentionTopic(int topicId);

        void cancelAttentionTopic(int topicId);
        /**
         * Both the topic id and the page are ints here, but reach the model side only as string
         * map entries.
         */
        void topicDetail(int id,int page);
    }

    public interface ITalkModel {
        void getTalkList(Map<String, String> params, DefaultModelListener listener);

        void attentionTopic(Map<String, String> params, DefaultModelListener listener);

        void cancelAttentionTopic(Map<String, String> params, DefaultModelListener listener);
        void topicDetail(Map<String, String> params, DefaultModelListener listener);
    }

    public interface ITalkView<M> extends IBaseView {
        void setSuccessDataView(TalkBean data);
        void showNetWorkFailedStatus(String msg);
        void setEmptyView();
        void attentionTopicSuccess();
        /**
         * Confirms an unfollow, pairing with cancelAttentionTopic in the same way
         * attentionTopicSuccess pairs with attentionTopic.
         */
        void cancleAttentionTopicSuccess();
    }
}

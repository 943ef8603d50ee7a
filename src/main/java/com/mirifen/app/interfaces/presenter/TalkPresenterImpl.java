/*
 * Presenter for talk and topic screens. Each method packs its int arguments into a string map
 * under "page" and/or "topicId", calls TalkModelImpl, and maps the result to a view callback. A
 * null response shows the empty view. All failure callbacks are empty, so errors are not reported
 * to the view by this class.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.TalkContract;
import com.mirifen.app.interfaces.model.TalkModelImpl;

import java.util.HashMap;
import java.util.Map;

public class TalkPresenterImpl extends BasePresenter<TalkContract.ITalkView> implements TalkContract.ITalkPresenter {

    private TalkContract.ITalkModel talkModel;

    /**
     * Takes the view directly rather than wrapped in a WeakReference; every callback reads it
     * through getView().
     */
    public TalkPresenterImpl(TalkContract.ITalkView view) {
        super(view);
        talkModel = new TalkModelImpl();
    }

    @Override
    public void getTalkList(int page) {
        Map<String, String> map = new HashMap<>();
        // The int is turned into a string by concatenation, so page 2 is sent as "2".
        map.put("page", "" + page);
        talkModel.getTalkList(map, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<TalkBean> response) {
                // A non-null response passes its data, which may itself be null, to
                // setSuccessDataView.
                if (response != null) {
                    TalkBean data = response.getData();
                    getView().setSuccessDataView(data);
                } else {
                    getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void topicDetail(int page, int topicId) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // The topic detail request sends both the page and the topic id.
        map.put("topicId", "" + topicId);
        talkModel.topicDetail(map, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<TalkBean> response) {
                if (response != null) {
                    TalkBean data = response.getData();
                    getView().setSuccessDataView(data);
                } else {
                    getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void attentionTopic(int topicId) {
        Map<String, String> map = new HashMap<>();
        map.put("topicId", "" + topicId);
        talkModel.attentionTopic(map, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<TalkBean> response) {
                // Follow success is signalled without reading the response data.
                if (response != null) {
                    getView().attentionTopicSuccess();
                } else {
                    getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void cancelAttentionTopic(int topicId) {
        Map<String, String> map = new HashMap<>();
        map.put("topicId", "" + topicId);
        // Mirrors attentionTopic, with the cancel endpoint and cancel callback.
        talkModel.cancelAttentionTopic(map, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<TalkBean> response) {
                if (response != null) {
                    getView().cancleAttentionTopicSuccess();
                } else {
                    getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}

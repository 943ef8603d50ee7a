/*
 * Connects the article editor view to its model for three kinds of request: uploading one
 * multipart image, posting the draft's form fields, and loading an article. Every request first
 * checks the view captured in the constructor. It then hands the model a DefaultModelListener
 * whose onSuccess forwards the response data to a success callback. Otherwise the listener reports
 * the response's message, or an empty string for a null response, to the matching failure
 * callback. The two article loads share the listener shape built by articleListener.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.PublishArticleBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewArticleContract;
import com.mirifen.app.interfaces.model.NewArticleModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Presenter for the article editor: uploads one inline image, saves the draft and loads an
 * existing article (from the app's drafts or, for a web article, from the web source).
 */
public class NewArticlePresenterImpl extends BasePresenter<NewArticleContract.INewArticleView> implements NewArticleContract.INewArticlePresenter {

    /**
     * Fixed to ArticleContentBean for the article loads; the image and draft callbacks receive
     * their own bean types, PushlishImageBean and PublishArticleBean.
     */
    private NewArticleContract.INewArticleView<ArticleContentBean> view;
    private NewArticleContract.INewArticleModel model;

    public NewArticlePresenterImpl(WeakReference<NewArticleContract.INewArticleView> reference) {
        super(reference);
        view = (NewArticleContract.INewArticleView<ArticleContentBean>) getView();
        model = new NewArticleModelImpl();
    }

    /**
     * The local path (type) is handed back with the result so the editor can swap that image's
     * source for the uploaded URL.
     */
    @Override
    public void publishSingleImage(final String type, MultipartBody.Part part) {
        if (view == null) return;
        // part is passed to the model as given; the presenter neither builds nor inspects it.
        model.publishUpload(part, new DefaultModelListener<NewArticleContract.INewArticleView, BaseResponse<PushlishImageBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<PushlishImageBean> response) {
                if (view == null) return;
                // Success needs both a response and its data. For example, a response whose data
                // is null but whose msg is set reports that msg as a failure, and a null response
                // reports an empty message.
                if (response != null && response.getData() != null) {
                    view.publishSingleImageSuccess(type, response.getData());
                } else {
                    view.publishSingleImageFailure(response == null ? "" : response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.publishSingleImageFailure(msg);
                }
            }
        });
    }

    @Override
    public void saveArticleDraft(final int actionType, Map<String, String> map) {
        // actionType is not sent to the model. The listener captures it and echoes it back with
        // the saved draft, so the view can tell which of its calls the result belongs to.
        if (view == null) return;
        // map goes to the model unchanged; which keys it must hold is decided by the model and
        // server, not here.
        model.authorArticlePublish(map, new DefaultModelListener<NewArticleContract.INewArticleView, BaseResponse<PublishArticleBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<PublishArticleBean> response) {
                if (view == null) return;
                if (response != null && response.getData() != null) {
                    view.saveArticleDraftSuccess(actionType, response.getData());
                } else {
                    view.saveArticleDraftFail(response == null ? "" : response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.saveArticleDraftFail(msg);
                }
            }
        });
    }

    @Override
    public void getArticleData(Map<String, String> map) {
        if (view == null) return;
        model.getArticleData(map, articleListener());
    }

    /**
     * Loads an article that came from the web editor; answers through the same callbacks as
     * getArticleData.
     */
    public void getArticleDataWeb(Map<String, String> map) {
        if (view == null) return;
        model.getArticleDataWeb(map, articleListener());
    }

    /**
     * Builds a new listener on each call, bound to the view field. getArticleData and
     * getArticleDataWeb both use it, so the view callbacks cannot tell which of the two loads a
     * result came from.
     */
    private DefaultModelListener<NewArticleContract.INewArticleView, BaseResponse<ArticleContentBean>> articleListener() {
        return new DefaultModelListener<NewArticleContract.INewArticleView, BaseResponse<ArticleContentBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<ArticleContentBean> response) {
                if (view == null) return;
                if (response != null && response.getData() != null) {
                    view.getArticleDataSuccess(response.getData());
                } else {
                    view.getArticleDataFailure(response == null ? "" : response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.getArticleDataFailure(msg);
                }
            }
        };
    }
}

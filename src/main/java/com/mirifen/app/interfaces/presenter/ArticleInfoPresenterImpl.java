/*
 * Drives the article editor's three server calls through an ArticleInfoModelImpl: a single-image
 * upload, saving the article, and loading the topic list. The constructor reads the view once.
 * Each method returns when that view is null and then reports results through the view's success
 * and failure callbacks. Inside the callbacks the parameter named model shadows the presenter's
 * model field and refers to the response.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleInfoBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ArticleInfoContract;
import com.mirifen.app.interfaces.model.ArticleInfoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

public class ArticleInfoPresenterImpl extends BasePresenter<ArticleInfoContract.IArticleInfoView> implements ArticleInfoContract.IArticleInfoPresenter {


    private ArticleInfoContract.IArticleInfoView<ArticleInfoBean> view;
    private ArticleInfoContract.IArticleInfoModel model;

    public ArticleInfoPresenterImpl(WeakReference<ArticleInfoContract.IArticleInfoView> weakReference) {
        super(weakReference);
        view = getView();
        model = new ArticleInfoModelImpl();
    }

    @Override
    public void publishSingleImage(MultipartBody.Part file) {
        // Only the view is checked, because the constructor always assigns the model field.
        if (view == null) return;
        model.publishUpload(file, new DefaultModelListener<ArticleInfoContract.IArticleInfoView, BaseResponse<PushlishImageBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<PushlishImageBean> model) {
                // A response or payload of null is reported to the view as a failure.
                if (model != null && model.getData() != null) {
                    PushlishImageBean data = model.getData();
                    view.publishSingleImageSuccess(data);
                } else {
                    // With a null response there is no message to report, so an empty string is
                    // passed.
                    view.publishSingleImageFailure(model == null ? "" : model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // The transport failure message goes to the same failure callback as an empty
                // payload.
                view.publishSingleImageFailure(msg);
            }
        });
    }


    @Override
    public void saveArticleDraft(boolean is_draft, Map<String, String> map) {
        if (view == null) return;
        // is_draft is not added to the request; only the map is sent, and is_draft is handed back
        // to saveArticleDraftSuccess on success.
        model.authorArticlePublish(map, new DefaultModelListener<ArticleInfoContract.IArticleInfoView, BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse model) {
                // A null response triggers neither the success nor the failure callback.
                if (model != null) {
                    view.saveArticleDraftSuccess(is_draft);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.saveArticleDraftFailure(msg);
            }
        });
    }

    @Override
    public void showTopicList() {
        if (view == null) return;
        model.showTopicList(new DefaultModelListener<ArticleInfoContract.IArticleInfoView, BaseResponse<TopicBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<TopicBean> model) {
                if (view != null) {
                    // The TopicBean payload is passed as-is; this code does not check it for null.
                    view.showTopicListSuccess(model.getData());
                }
            }

            // If loading the topics fails, nothing is shown or logged.
            @Override
            public void onFailure(String msg) {
            }
        });
    }
}

/*
 * Drives the post-editing screen: uploading single images, loading topics, saving or publishing
 * articles, and loading an existing article. Each method hands a request to one PostModel and
 * wraps the reply in a DefaultModelListener that forwards results to the view captured at
 * construction. Image uploads carry their list position through the callback so the view can place
 * the returned URL. Draft saves carry the is_draft flag back the same way. The two article-loading
 * methods differ only in the model call they make, and both report to the same view callbacks.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PostContract;
import com.mirifen.app.interfaces.model.PostModel;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

public class PostPresenter extends BasePresenter<PostContract.View> implements PostContract.Presenter {

    private PostContract.View mView;
    private PostModel mMode;

    public PostPresenter(WeakReference<PostContract.View> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mMode = new PostModel();
    }

    @Override
    public void publishSingleImage(final int position, MultipartBody.Part body) {

        if (mView != null) {
            mMode.publishUpload(body, new DefaultModelListener<PostContract.View, BaseResponse<PushlishImageBean>>(mView) {

                @Override
                public void onSuccess(BaseResponse<PushlishImageBean> response) {

                    if (response != null && response.getData() != null) {

                        PushlishImageBean imageBean = response.getData();

                        mView.publishSingleImageSuccess(position, imageBean.getUrl2());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.publishSingleImageError(msg);
                }
            });
        }
    }

    @Override
    public void showTopicList() {

        if (mView != null) {
            mMode.showTopicList(new DefaultModelListener<PostContract.View, BaseResponse<TopicBean>>(mView) {

                @Override
                public void onSuccess(BaseResponse<TopicBean> response) {

                    if (mView != null) {
                        mView.showTopicListSuccess(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    @Override
    public void saveArticleDraft(final boolean is_draft, Map<String, String> params) {

        if (mView != null) {
            mMode.authorArticlePublish(params, new DefaultModelListener<PostContract.View, BaseResponse>(mView) {

                @Override
                public void onSuccess(BaseResponse response) {

                    if (response != null) {
                        mView.saveArticleDraftSuccess(is_draft);
                    }
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    super.onAnOtherFailure(msg);
                    mView.saveArticleDraftFail2(msg);
                }

                @Override
                public void onFailure(String msg) {
                    mView.saveArticleDraftFail(msg);
                }

            });
        }
    }

    @Override
    public void getArticleData(Map<String, String> params) {

        mMode.getArticleData(params, new DefaultModelListener<PostContract.View, BaseResponse<ArticleContentBean>>(mView) {

            @Override
            public void onSuccess(BaseResponse<ArticleContentBean> responseBean) {

                if (responseBean != null && responseBean.getData() != null) {

                    ArticleContentBean data = responseBean.getData();
                    mView.getArticleDataSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.getArticleDataFailure(msg);
            }
        });
    }

    /**
     * Mirrors getArticleData but uses the model's getArticleDataWeb request. It reports to the
     * same two view callbacks, so the view cannot tell which request produced a result.
     */
    public void getArticleDataWeb(Map<String, String> params) {

        mMode.getArticleDataWeb(params, new DefaultModelListener<PostContract.View, BaseResponse<ArticleContentBean>>(mView) {

            @Override
            public void onSuccess(BaseResponse<ArticleContentBean> responseBean) {

                if (responseBean != null && responseBean.getData() != null) {

                    ArticleContentBean data = responseBean.getData();
                    mView.getArticleDataSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.getArticleDataFailure(msg);
            }
        });
    }
}

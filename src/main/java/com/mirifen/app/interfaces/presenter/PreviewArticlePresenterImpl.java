/*
 * Loads one article's content for a preview screen. The constructor narrows the raw view from the
 * weak reference to a view typed on ArticleContentBean and creates a PreviewIArticlempl model.
 * getArticleData passes the parameters to that model and routes a non-empty reply or a failure
 * message back to the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PreviewArticleContract;
import com.mirifen.app.interfaces.model.PreviewIArticlempl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PreviewArticlePresenterImpl extends BasePresenter<PreviewArticleContract.IPreviewArticleView> implements
        PreviewArticleContract.IPreviewArticlePresenter {

    private PreviewArticleContract.IPreviewArticleView<ArticleContentBean> view;

    private PreviewArticleContract.IPreviewArticleModel model;

    public PreviewArticlePresenterImpl(WeakReference<PreviewArticleContract.IPreviewArticleView> viewWeakReference) {
        super(viewWeakReference);

        // This unchecked cast fixes the generic view's type argument, so getArticleDataSuccess
        // receives an ArticleContentBean.
        view = (PreviewArticleContract.IPreviewArticleView<ArticleContentBean>) getView();

        model = new PreviewIArticlempl();
    }

    @Override
    public void getArticleData(Map<String, String> params) {

        // Without a view nothing is requested. A response whose data is null produces no view call
        // at all.
        if (view != null) {

            model.getArticleData(params, new DefaultModelListener<PreviewArticleContract.IPreviewArticleView, BaseResponse<ArticleContentBean>>(view) {

                @Override
                public void onSuccess(BaseResponse<ArticleContentBean> responseBean) {

                    if (responseBean != null && responseBean.getData() != null) {

                        ArticleContentBean bean = responseBean.getData();
                        view.getArticleDataSuccess(bean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.getArticleDataFailure(msg);
                }
            });
        }
    }
}

/*
 * Builds request maps for actions on the article web page and sends each one through an
 * ArticleWebImpl model. The actions are following an author, liking, collecting, commenting and
 * deleting. The view is read once in the constructor. Most methods return early when it is null
 * and report success to it with the raw BaseResponse. Failures are logged, and only a failed
 * follow is also passed to the view. delOther is the exception: it has no null guard and reads the
 * view through getView() at call time.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ArticleWebContract;
import com.mirifen.app.interfaces.model.ArticleWebImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ArticleWebPresenterImpl extends BasePresenter<ArticleWebContract.IArticleWebView> implements ArticleWebContract.IArticleWebPresenter {

    private ArticleWebContract.IArticleWebView<Object> view;
    private ArticleWebContract.IArticleWebModel model;

    public ArticleWebPresenterImpl(WeakReference<ArticleWebContract.IArticleWebView> weakReference) {
        super(weakReference);
        view = getView();
        model = new ArticleWebImpl();
    }


    @Override
    public void toPostFavAuthor(String smid, String fvcid) {
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("smid", smid);
        map.put("type", fvcid);
        model.attentionAttSeller(map, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The whole response goes to the view, which decides from it what to display.
                view.setAttentionAttSellerView(response);
                LogUtils.d("-----toPostFavAuthor-成功--");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("-----toPostFavAuthor-onFailure--" + msg);
                // Of these actions, only a failed follow is reported to the view; the others only
                // log.
                view.setAttentionAttSellerFailed(msg);
            }
        });
    }

    @Override
    public void toPostArticleZan(String newsid) {
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        // The like request carries only the article id under "newsId".
        map.put("newsId", newsid);
        model.attentionLikeNews(map, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse response) {
                view.setAttentionLikeNewsSuccess(response);
                LogUtils.d("-----toPostArticleZan-成功--");
            }

            @Override
            public void onFailure(String msg) {
                // A failed like is only logged, and the view is not told.
                LogUtils.d("-----toPostArticleZan-onFailure--" + msg);
            }
        });
    }


    @Override
    public void toPostArticleFav(String newsid, String isfav) {
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("newsId", newsid);
        // already collected ("1") sends is_att=0, otherwise is_att=1
        if ("1".equals(isfav)) {
            map.put("is_att", "0");
        } else {
            // Any other isfav, including null because "1".equals(null) is false, sends is_att "1".
            map.put("is_att", "1");
        }

        model.attentionCollectNews(map, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse response) {
                view.setAttentionCollectNewsSuccess(response);
                LogUtils.d("-----toPostArticleFav-成功--");
            }

            @Override
            public void onFailure(String msg) {
                // A failed collect is only logged, and the view keeps its previous state.
                LogUtils.d("-----toPostArticleFav-onFailure--" + msg);
            }
        });
    }


    @Override
    public void addComment(String pid, String type, String content_txt) {
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        // The server field names differ from the parameters: pid becomes content_id, type becomes
        // content_type and content_txt becomes content.
        map.put("content_id", pid);
        map.put("content_type", type);
        map.put("content", content_txt);

        model.addComment(map, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse model) {
                view.setAddCommentSuccess(model);
                LogUtils.d("-----addComment-成功--");
            }

            @Override
            public void onFailure(String msg) {
                // A failed comment is only logged.
                LogUtils.d("-----addComment-onFailure--" + msg);
            }
        });
    }

    /**
     * There is no view null check here. The listener is built with the current getView() result,
     * and onSuccess reads getView() again instead of using the field.
     */
    public void delOther(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        model.authorArticleDel(map, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse model) {
                // On a successful delete the view is told through delFinish, and the response body
                // is not inspected.
                ArticleWebPresenterImpl.this.getView().delFinish();
            }

            // A failed delete is neither logged nor reported to the view.
            @Override
            public void onFailure(String msg) {

            }
        });
    }
}

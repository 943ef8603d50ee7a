/*
 * Declares roles for liking, favoriting, commenting on and deleting an article, and for following
 * its author. Presenter methods take plain ids and strings, while every model method takes a
 * parameter map and a DefaultModelListener, so the presenter side must pack its arguments into map
 * entries. Deletion appears as a model call and a delFinish view callback, with no presenter entry
 * in this contract.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ArticleWebContract {

    /**
     * Each action takes the article id directly. The isRightOrCenter value travels with both the
     * favorite and the follow calls.
     */
    interface IArticleWebPresenter {
        /**
         * 文章点赞 取消点赞
         *
         * @param articleId
         */
        void toPostArticleZan(String articleId);

        /**
         * 文章收藏 取消收藏
         *
         * @param articleId
         */
        void toPostArticleFav(String articleId,String isRightOrCenter);

        /**
         * w文章添加评论
         *
         * @param articleId
         * @param content
         * @param replyId
         */
        void addComment(String articleId, String content, String replyId);

        /***
         * 关注、取消关注作者
         * @param articleId
         * @param isRightOrCenter 作者移动端：作者移动端：1：右侧关注 2：中间关注
         */
        void toPostFavAuthor(String articleId,String isRightOrCenter);
    }

    /**
     * Each method takes the request as a map and replies through the listener. Map keys are not
     * fixed by this interface.
     */
    interface IArticleWebModel {

        // 作者文章删除接口
        void authorArticleDel( Map<String, String> map,
                               DefaultModelListener defaultModelListener);

        // 文章收藏 取消收藏
        void attentionCollectNews( Map<String, String> map,
                                 DefaultModelListener defaultModelListener);

        // 文章点赞 取消点赞
        void attentionLikeNews( Map<String, String> map,
                                 DefaultModelListener defaultModelListener);

        // 文章评论
        void addComment( Map<String, String> map,
                               DefaultModelListener defaultModelListener);

        //关注作者
        void attentionAttSeller( Map<String, String> map,
                             DefaultModelListener defaultModelListener);
    }

    /**
     * Success callbacks receive the whole BaseResponse, so the view can read status fields as well
     * as the M payload.
     */
    interface IArticleWebView<M> extends IBaseView {

        void setAttentionCollectNewsSuccess(BaseResponse<M> responseBody);
        void setAttentionLikeNewsSuccess(BaseResponse<M> responseBody);
        void setAddCommentSuccess(BaseResponse<M> responseBody);
        /**
         * Takes no arguments, so the view learns only that deletion finished, not its result data.
         */
        void delFinish();
        void setAttentionAttSellerView(BaseResponse<M> responseBody);
        /**
         * Following the author is the only action here with its own failure callback carrying a
         * message.
         */
        void setAttentionAttSellerFailed(String msg);

    }


}

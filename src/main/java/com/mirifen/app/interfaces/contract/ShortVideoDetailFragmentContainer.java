/*
 * Declares presenter, model and view roles for a short video detail screen. It covers video lists
 * by category, homepage or topic, liking, commenting, replying, following authors, play lists,
 * marking videos viewed, and deletion. Every model method returns void and reports through a
 * DefaultModelListener. Most presenter handle methods take no arguments. The view offers getters
 * such as getCid, getSmid, getVid, getIsAtt and getAddCommentParams that match the inputs the
 * model methods take.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ShortVideoDetailFragmentContainer {


    interface IShortVideoDetailFragmentPresenter {

        /**
         * p is a page value passed as a string here, while the view reports the page as an int
         * through getPage.
         */
        void shortVideoShowList(String cid, String p);

        /**
         * Takes p before smid, whereas the model's homePageShortVideoShowList takes smid before p,
         * so the two orders must not be mixed up.
         */
        void homepageShortVideoShowList(String cid, String p, String smid);

        void topicShortVideoList(String topic_id, String p);

        /**
         * 关注视频
         */
        void handleAttentionLikeVideo();

        /**
         * 关注视频评论
         */
        void handleAddComment();

        /**
         * 关注视频回复
         */
        void handleAttContent();

        /**
         * 关注作者|取消关注作者
         */
        void handleAttentionAttSeller(String author_id);
        void handleVideoGetPlayList1();
        void handleVideoSetViewed();
        void handleAuthorPageList();

    }

    interface IShortVideoDetailFragmentModel {


        void shortVideoShowList(String cid, String p, DefaultModelListener defaultModelListener);

        /**
         * Parameter order is cid, smid, p, unlike the presenter's cid, p, smid.
         */
        void homePageShortVideoShowList(String cid, String smid, String p, DefaultModelListener defaultModelListener);

        void topicShortVideoList(String topic_id, String p, DefaultModelListener defaultModelListener);

        /**
         * 关注视频，喜欢视频
         */
        void attentionLikeVideo(String vid, int isAtt, DefaultModelListener defaultModelListener);

        /**
         * 关注视频评论
         */
        void addComment(Map<String, String> params, DefaultModelListener defaultModelListener);

        /**
         * 关注视频回复
         */
        void attContent(String id, int position, String content, DefaultModelListener defaultModelListener);

        /**
         * 关注作者|取消关注作者
         */
        void attentionAttSeller(String id, int isAtt, DefaultModelListener defaultModelListener);

        /**
         * 获取视频列表
         * @param params
         * @param defaultModelListener
         */
        void videoGetPlayList(Map<String, String> params, DefaultModelListener defaultModelListener);
        /**
         * Has the same id and int isAtt shape as attentionLikeVideo and attentionAttSeller.
         */
        void videoSetViewed(String id, int isAtt, DefaultModelListener defaultModelListener);

        //删除
        void authorArticleDel(Map<String, String> params,  DefaultModelListener defaultModelListener);

        void getAuthorIndex(Map<String, String> params,  DefaultModelListener defaultModelListener);
        //获取每个子栏目数据
        void getIndexChildData(String category_id, int p, DefaultModelListener defaultModelListener);
    }


    interface IShortVideoDetailFragmentView<M> extends IBaseView {
        int getPage();
        String getCid();
        String getSmid();
        Map<String, String> getAddCommentParams();

        void attentionLikeVideoSuccessfully(int isAtt);
        void addCommentSuc();
        void attContentSuc();
        /**
         * Gets both a list position and a string result, unlike the like callback, which receives
         * only an int isAtt.
         */
        void attentionAttSellerSuc(int position, String data);
        /**
         * Returns the parameter map for the given page number, in the Map form that the model's
         * videoGetPlayList accepts.
         */
        Map<String, String> getVideoGetPLayList(int page);
        /**
         * The play list payload is typed by the view's type parameter M.
         */
        void videoGetPlayList1Successfully(M data);

        //删除
        void delFinish(int position);

        String getContentCard();

        //编辑器是否点赞
        String getIsAtt();

        int getVideo_type();
        String getVid();
        String getCategory_id();

        int getSmType();

        void showNetWorkFailedStatus(String msg);
    }
}

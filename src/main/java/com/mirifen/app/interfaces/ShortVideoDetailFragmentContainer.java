/*
 * Declares the contracts for a short-video detail screen: following a seller, liking, content
 * actions, author data, play lists, marking a video as viewed, and comments. Each model method
 * takes ids and int flags, or a string map, together with a DefaultModelListener. Most presenter
 * handle methods take no arguments, and the view's getters expose the inputs.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ShortVideoDetailFragmentContainer {
    interface IShortVideoDetailFragmentModel {
        void getIndexChildData(String cid, int page, DefaultModelListener listener);

        void attentionAttSeller(String smid, int isAtt, DefaultModelListener listener);

        void attentionLikeVideo(String vid, int smType, DefaultModelListener listener);

        void attContent(String vid, int smType, String summary, DefaultModelListener listener);

        void getAuthorIndex(Map<String, String> params, DefaultModelListener listener);

        void videoSetViewed(String vid, int smType, DefaultModelListener listener);

        void videoGetPlayList(Map<String, String> params, DefaultModelListener listener);

        void addComment(Map<String, String> map, DefaultModelListener listener);
    }

    interface IShortVideoDetailFragmentPresenter {
        /**
         * This is the only handle method that takes an argument: the caller passes the seller id,
         * even though the view also exposes getSmid.
         */
        void handleAttentionAttSeller(String smid);

        void handleAttentionLikeVideo();

        void handleAttContent();

        void handleAuthorPageList();

        void handleVideoGetPlayList1();

        void handleVideoSetViewed();

        void handleAddComment();
    }

    interface IShortVideoDetailFragmentView<M> extends IBaseView {
        String getCid();

        String getSmid();

        String getVid();

        /**
         * getIsAtt returns a String, while the model's attentionAttSeller takes isAtt as an int
         * and attentionAttSellerSuc reports it as an int.
         */
        String getIsAtt();

        int getSmType();

        int getVideo_type();

        String getCategory_id();

        String getContentCard();

        int getPage();

        /**
         * The int type argument lets one getter produce different play-list parameter maps.
         * Implementations decide which values they accept.
         */
        Map<String, String> getVideoGetPLayList(int type);

        Map<String, String> getAddCommentParams();

        void attentionAttSellerSuc(int isAtt, String smid);

        void attentionLikeVideoSuccessfully(int isAtt);

        void videoGetPlayList1Successfully(M m);

        void addCommentSuc();

        void showNetWorkFailedStatus(String text);

        void attContentSuc();
    }
}

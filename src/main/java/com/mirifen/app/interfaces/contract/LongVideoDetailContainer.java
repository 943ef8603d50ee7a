/*
 * Handles the long video detail screen: following or unfollowing the author and deleting the
 * article, both reported through DefaultModelListener callbacks. The view exposes smid, type and
 * follow state for the follow request and gets attentionAttSellerSuc or delFinish; the presenter
 * declares only the follow handler.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface LongVideoDetailContainer {
    interface ILongVideoDetailModel {
        //文章作者取消关注
        void attentionAttSeller(String objectId, String sourceType, int state, DefaultModelListener listener);

        //删除文章
        void authorArticleDel(Map<String,String> params, DefaultModelListener listener);

    }
    interface ILongVideoDetailView  extends IBaseView {
        //文章作者关注后的操作
        void attentionAttSellerSuc();
        String getSmid();
        String getType();
        int getIs_att();
        void  delFinish();

    }

    interface ILongVideoDetailPresenter {
        void handleAttentionAttSeller();

    }
}

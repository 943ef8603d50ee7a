/*
 * Declares roles for an author's home page, following the author, and blocking or unblocking them.
 * The presenter takes ids while the model takes parameter maps, so the presenter converts its
 * arguments into map entries. The view has separate callbacks for loaded data, empty data, network
 * failure and each action's success.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface AuthorContract {

    interface IAuthorPresenter {
        /**
         * 获取作者主页信息
         * @param map
         */
        void getAuthorIndex(Map<String,String>map);

        /**
         * 关注
         * @param id
         */
        void getAttPseris(String id,int type);


        //拉黑
        void userShieldAdd( String id );

        //取消拉黑
        void userShieldDel(String id );
    }

    interface IAuthorModel {

        void getAuthorIndex( Map<String,String>map,
                  DefaultModelListener defaultModelListener);

        /**
         * Receives the follow request built from getAttPseris.
         */
        void attentionAttSeller( Map<String,String>map,
                             DefaultModelListener defaultModelListener);
        void userShieldAdd(Map<String,String>map,
                           DefaultModelListener defaultModelListener);

        void userShieldDel(Map<String,String>map,
                           DefaultModelListener defaultModelListener);

    }

    interface IAuthorView<M> extends IBaseView {

        void setSuccessDataView(AuthorInfoBean data);

        /**
         * Reports a list position, so the view can update a single row.
         */
        void setAttPserisSuccess(int position);

        /**
         * Separate from setSuccessDataView, so an empty result has its own path.
         */
        void setEmptyView();
        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        void userShieldAddSuccess();
        void userShieldDelSuccess();
    }


}

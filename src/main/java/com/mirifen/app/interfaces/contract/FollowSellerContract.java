/*
 * Declares roles for two follow lists, getAttSellerList shown as a FollowSellerBean and
 * getAttAuthorList shown as an IndexBigVBean, and for two follow actions, attentionAttSeller and
 * attentionAttSellerNew. The view has two follow callbacks: setAttSellerSuccess with an int and
 * attentionAttSellerComplete with a FocusBean. Each presenter call has a model counterpart that
 * also takes a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.follow.FollowSellerBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface FollowSellerContract {

    interface IFollowSellerView<M> extends IBaseView {

        void setSuccessDataView(FollowSellerBean bean);//加载成功

        void setAuthorSuccessDataView(IndexBigVBean bean);//加载达人成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

        void setAttSellerSuccess(int type);//设置关注成功或失败

        void attentionAttSellerComplete(FocusBean bean);

    }

    interface IFollowSellerPresenter {

        void getAttSellerList(Map<String, String> map);

        void getAttAuthorList(Map<String, String> map);

        /**
         * The model form takes only the map, so tag does not reach it as a separate argument.
         */
        void attentionAttSeller(Map<String, String> map,int tag);  //tag=1为关注。tag等于其它为解关。

        void attentionAttSellerNew(Map<String, String> map);

    }

    interface IFollowSellerModel {

        void getAttSellerList(Map<String, String> map, DefaultModelListener listener);

        void getAttAuthorList(Map<String, String> map, DefaultModelListener listener);

        void attentionAttSeller(Map<String, String> map, DefaultModelListener listener);

        void attentionAttSellerNew(Map<String, String> map, DefaultModelListener listener);
    }

}

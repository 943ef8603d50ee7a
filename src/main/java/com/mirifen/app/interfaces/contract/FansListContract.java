/*
 * Declares roles for a fans list loaded from a parameter map and shown through an IndexBigVBean,
 * and for a follow action, attentionAttSellerNew. The view also has attentionAttSellerComplete,
 * which takes a FocusBean.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface FansListContract {

    interface IFansListView<M> extends IBaseView {

        void setSuccessDataView(IndexBigVBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

       void attentionAttSellerComplete(FocusBean bean);

    }

    interface IFansListPresenter {

        void getFansList(Map<String, String> map);

        void attentionAttSellerNew(Map<String, String> map);

    }

    interface IFansListModel {

        void getFansList(Map<String, String> map, DefaultModelListener listener);
    }

}

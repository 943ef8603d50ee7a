/*
 * Declares roles for two content lists loaded from parameter maps, through getAttMyContentList2
 * and getStarMyContentList2. Both model calls add a DefaultModelListener, and the view has a
 * single success callback taking bean type M, plus empty and failure states.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface CollectContentContract {

    interface ICollectContentView<M> extends IBaseView {

        void setSuccessDataView(M bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常
    }

    interface ICollectContentPresenter {

        void getAttMyContentList2(Map<String, String> map);

        void getStarMyContentList2(Map<String, String> map);
    }

    interface ICollectContentModel {

        void getAttMyContentList2(Map<String, String> map, DefaultModelListener listener);

        void getStarMyContentList2(Map<String, String> map, DefaultModelListener listener);
    }
}

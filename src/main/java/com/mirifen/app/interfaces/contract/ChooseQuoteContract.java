/*
 * Defines the view, presenter and model roles for a screen that loads ChooseCarTypeBean data from
 * a parameter map, toggles follow state and adds models to a comparison. Each presenter call has a
 * model counterpart of the same name that also takes a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.choose.ChooseCarTypeBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseQuoteContract {


    interface ChooseQuoteView<M> extends IBaseView {

        void setSuccessDataView(ChooseCarTypeBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

        void setAttPserisSuccess(int type);//设置关注成功或失败

        /**
         * flag and psid come back together with the list position, so the view can update that one
         * row.
         */
        void setCompareEvent(int flag,int position,String psid);//设置对比车型结果
    }

    interface IChooseQuotePresenter {

        void getPserModelList(Map<String, String> map);

        /**
         * The model form takes only a parameter map, so tag and position do not reach it as
         * separate arguments.
         */
        void getAttPseris(String tag,int position);  //tag=1为关注。tag等于其它为解关。

        void addCompareModels(String modelIds); //添加对比车型

    }

    interface ChooseQuoteModel {

        void getPserModelList(Map<String, String> map, DefaultModelListener listener);

        void getAttPseris(Map<String, String> map, DefaultModelListener listener);

        void addCompareModels(Map<String, String> map, DefaultModelListener listener);
    }

}

/*
 * Declares roles for a series' model list, adding a model to a comparison, and following.
 * Comparison and follow take plain ids on the presenter side but maps on the model side, so the
 * presenter builds those maps. The view gets list data, empty and error signals, and per-row
 * results.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.choose.ChooseCarTypeBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车系--选车型--mvp接口
 */
public interface ChooseCarTypeContract {

    interface IChooseCarTypePresenter {
        //获取数据
        void getPserModelList(Map<String,String> map);

        //添加对比
        void addCompareModels(String modelId);

        //关注
        void getAttPseris(String id,int attType);
    }

    interface IChooseCarTypeModel {

        /**
         * Receives the same map the presenter was given, plus the listener.
         */
        void getPserModelList( Map<String,String> map,
                               DefaultModelListener defaultModelListener);
        //添加对比
        void addCompareModels(Map<String,String>map,DefaultModelListener defaultModelListener);

        //关注
        void getAttPseris(Map<String,String>map,DefaultModelListener defaultModelListener);

    }

    interface IChooseCarTypeView<M> extends IBaseView {

        void setSuccessDataView(ChooseCarTypeBean chooseCarTypeBean);
        /**
         * 处理已售车型数据为空
         */
        void setEmptyView();
        //添加对比
        void setCompareEvent(int position, int state, String id);
        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Reports only the row position of the followed item.
         */
        void setAttPserisSuccess(int postion);
    }


}

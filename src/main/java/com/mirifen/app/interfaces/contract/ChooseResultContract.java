/*
 * Groups the roles for a result screen: base info loaded from a map, follow toggling, a city list,
 * comparison adds, and a separate paged list of NakeCarPriceBean results. Each call in
 * IChooseResultPresenter has a model counterpart of the same name that also takes a
 * DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.choose.NakeCarPriceBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseResultContract {

    /**
     * M is the bean type that setSuccessDataView receives; the city and follow callbacks use fixed
     * types.
     */
    interface IChooseResultView<M> extends IBaseView  {

        void setSuccessDataView(M bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

        void showAllCitySuccess(CityAllBean bean); //获取所有市成功

        void setAttPserisSuccess(int type);//设置关注成功或失败

        void setCompareEvent(int flag,int position,String psid);//设置对比车型结果

    }

    interface IChooseResultPresenter {

        void getPserBaseInfo(Map<String, String> map);

        void getAttPseris(String tag,int type);  //tag=1为关注。tag等于其它为解关。type=1表示串行车型 2.表示多关注

        void getAllCity();//获取所有的市

        void addCompareModels(String modelIds); //添加对比车型

    }

    interface IChooseResultModel {

        void getPserBaseInfo(Map<String, String> map, DefaultModelListener listener);

        void getAttPseris(Map<String, String> map, DefaultModelListener listener);

        void getAllCity(Map<String, String> map, DefaultModelListener listener);

        void getNakeCarPrice(Map<String, String> map, DefaultModelListener listener);//裸车价格

        void addCompareModels(Map<String, String> map, DefaultModelListener listener);

    }

    /**
     * Extends IBaseView like the main view but has only a list callback and an empty state, with
     * no network-failure callback.
     */
    interface  iNakeCarPriceListView extends IBaseView {

        void showList(NakeCarPriceBean nakeCarPriceBean);
        void setEmptyView();

    }

    interface iNakeCarPriceListPresenter {

        /**
         * Takes a single model_id with an int page number and a sort string, rather than the
         * parameter map the other presenter calls use.
         */
        void  getData(String model_id, int page, String sort);
    }
}

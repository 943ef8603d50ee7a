/*
 * Declares roles for area handling: loading base info, searching cities from a parameter map, and
 * posting an address either as three separate ids or as one provinces string. The view's three
 * type parameters keep these results apart: M for loaded data, M2 for search results and M3 for
 * both address posts. Each presenter call has a model counterpart that also takes a
 * DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface CityAreaContract {

    interface IAreaView<M,M2,M3> extends IBaseView {

        void setSuccessDataView(M bean);//加载成功

        void setSearchErrorDataView();//搜索失败

        void setSearchSuccessDataView(M2 bean);//加载成功

        void setPostAddressDataView1(M3 bean);//post

        void setPostAddressDataView2(M3 bean);//post
        /**
         * Only the second post callback has a failure counterpart that carries a message.
         */
        void setPostAddressDataView2Failure(String msg);

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IAreaPresenter {

        void getModelBaseInfo(Map<String, String> map);

        void searchNetCity(Map<String, String> map);

        void postAddress(String provinceId,String cityId,String areaId);

        void postAddress(String provinces);
    }

    interface IAreaModel {

        void getModelBaseInfo(Map<String, String> map, DefaultModelListener listener);

        void searchNetCity(Map<String, String> map, DefaultModelListener listener);

        void postAddress(String provinceId,String cityId,String areaId,DefaultModelListener listener);

        void postAddress(String province,DefaultModelListener listener);
    }

}

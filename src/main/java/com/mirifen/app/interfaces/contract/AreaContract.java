/*
 * Declares presenter, model and view roles for posting an address and for two map-driven data
 * loads. Each presenter method has a model twin with the same inputs plus a DefaultModelListener.
 * Because the presenter methods return nothing, results can reach the screen only through the view
 * callbacks.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface AreaContract {


    interface IAreaPresenter {

        void postAddress(String pid ,  String cid);
        /**
         * The three-argument overload adds coid, so callers pick the overload by whether that
         * third value is present.
         */
        void postAddress(String pid ,  String cid, String coid);

        void getModelBaseInfo(Map<String, String> map);

        void getTwoData(Map<String,String> map);
    }

    interface IAreaModel {

        void postAddress(String pid ,  String cid,
                         DefaultModelListener defaultModelListener);
        void postAddress(String pid ,  String cid,String coid,
                         DefaultModelListener defaultModelListener);

        void getModelBaseInfo( Map<String, String> map,
                               DefaultModelListener defaultModelListener);

        void getTwoData(Map<String,String> data,DefaultModelListener defaultModelListener);
    }

    /**
     * The three type parameters let each kind of payload be typed separately. M3 is shared by both
     * post-address callbacks, so those two deliveries must carry the same type.
     */
    interface IAreaView<M,M2,M3> extends IBaseView {
        void setSuccessDataView(M data);
        void setTwoSuccessDataView(M2 data);
        void showNetWorkFailedStatus(String error);

        void setPostAddressDataView1(M3 data);
        void setPostAddressDataView2(M3 data);
    }


}

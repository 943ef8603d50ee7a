/*
 * Declares roles for two lists loaded from parameter maps, a top list and a bottom list. The
 * presenter's handle methods have model get counterparts that add a DefaultModelListener, and the
 * view receives M1 and M2 respectively, or an error message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface HomeLiveChildrenContainer {

    interface IHomeLiveChildrenView<M1,M2> extends IBaseView {

        void homeLiveTopSuc(M1 bean);   //主播置顶

        void homeLiveBottomSuc(M2 bean);//主播底部列表

        void showNetWorkFailedStatus(String errorMsg); //网络问题
    }

    interface IHomeLiveChildrenPresenter {

        void handleHomeLiveTop(Map<String,String> map);

        void handleHomeLiveBottom(Map<String,String> map);

    }

    interface IHomeLiveChildrenModel {

        void getHomeLiveTop(  Map<String,String> map, DefaultModelListener listener);

        void getHomeLiveBottom(  Map<String,String> map, DefaultModelListener listener);
    }
}

/*
 * Declares roles for a single load that takes no request arguments: the presenter call takes
 * nothing, the model call takes only a DefaultModelListener, and the view has one success callback
 * with bean type M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface CreativeCenterctivityContainer {

    interface ICreativeCenterctivityView<M> extends IBaseView {

        void myWorksCenterSuc(M bean);//我的作品
    }

    interface ICreativeCenterctivityPresenter {

        void handelMyWorksCenter();

    }

    interface ICreativeCenterctivityModel {

        void myWorksCenter(DefaultModelListener listener);


    }
}

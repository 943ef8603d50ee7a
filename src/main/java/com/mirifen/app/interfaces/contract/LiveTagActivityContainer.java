/*
 * Manages live tags: loading the full tag list and the "my" tag list, adding a tag by name and
 * deleting one by id. Each model call reports through a DefaultModelListener, and each view
 * callback has its own bean type, M1 to M4.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface LiveTagActivityContainer {
    interface ILiveTagActivityModel {
        void liveTagParams( DefaultModelListener listener);
        void liveMyTagParams( DefaultModelListener listener);
        void liveAddTagParams(String tag,DefaultModelListener listener);
        void liveDeleteTagParams(String id,DefaultModelListener listener);
    }
    interface ILiveTagActivityView<M1,M2,M3,M4>extends IBaseView{
        void liveTagParamsSuc(M1 m);
        void liveMyTagParamsSuc(M2 m);
        void liveAddTagParamsSuc(M3 m);
        /**
         * Also receives the deleted tag id as tagid alongside the bean.
         */
        void liveDeleteTagParamsSuc(M4 m,String tagid);
        void showNetWorkFailedStatus(String msg);
    }
interface ILiveTagActivityPresenter {
    void handleTagParams();
    void handleMyTagParams();
    void handleAddTagParams(String tag);
    void handleDeleteTagParams(String id);
}



}

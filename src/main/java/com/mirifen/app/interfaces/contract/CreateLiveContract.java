/*
 * Declares roles for a CreateLive screen: listing, adding, editing and deleting through parameter
 * maps, and uploading one image as an OkHttp MultipartBody.Part. Each presenter handle method has
 * a model counterpart that adds a DefaultModelListener for the result.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface CreateLiveContract {

    interface ICreateLivePresenter {

        void handleList(Map<String,String> map);

        void handleAdd(Map<String,String> map);

        void handleUpImage(MultipartBody.Part part);

        void handleEdt(Map<String,String> map);

        void  handleDelete(Map<String,String> map);

    }

    interface ICreateLiveModel {

        void  getList(Map<String,String> map,DefaultModelListener listener);

        void  add(Map<String,String> map,DefaultModelListener listener);

        void  upImage(MultipartBody.Part part,DefaultModelListener listener);

        void  edit(Map<String,String> map,DefaultModelListener listener);

        void  delete(Map<String,String> map,DefaultModelListener listener);


    }

    /**
     * The four type parameters keep the result beans apart: M1 for the list, M2 for the image
     * upload, M3 for add and M4 for delete.
     */
    interface ICreateLiveView<M1,M2,M3,M4> extends IBaseView {

        void  getListSuccess(M1 bean);

        void showNetWorkFailedStatus(String errorMsg); //网络问题

        void upImageSuccess(M2 bean);

        void addSuccess(M3 bean);

        /**
         * Takes no message, unlike showNetWorkFailedStatus, so the view must supply its own text.
         */
        void showTostErro();

        void deleteSuccess(M4 bean);

    }
}

/*
 * Declares presenter, model and view roles for uploading a short video: refreshing upload auth,
 * saving, uploading a multipart part, fetching the video author and listing topics. Presenter
 * methods take no arguments, while the view supplies the request maps and the multipart part.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadShortVideoContainer {


    interface IUploadShortVideoPresenter{
        void handleRefreshVideoAuth();
        void handleSaveVideo();
        void handlePublishUpload();
        void handleGetVideoAuthor();

        void showTopicList();
    }
    interface IUploadShortVideoModel{
        void refreshVideoAuth(Map<String, String> params, DefaultModelListener defaultModelListener);
        void saveVideo(Map<String, String> params, DefaultModelListener defaultModelListener);
        /**
         * Takes a single OkHttp MultipartBody.Part, the type the view's getBody returns, instead
         * of a string map.
         */
        void publishUpload(MultipartBody.Part publishParams, DefaultModelListener defaultModelListener);
        void getVideoAuthor(Map<String, String> params, DefaultModelListener defaultModelListener);
        void showTopicList(DefaultModelListener defaultModelListener);

    }
    /**
     * M types the video author result, M1 the publish upload result, and M2 the refreshed auth
     * data.
     */
    interface IUploadShortVideoView<M,M1,M2> extends IBaseView{
        HashMap<String,String> getRefreshVideoAuthParams();
        HashMap<String,String> getSaveVideoParams();
        MultipartBody.Part getBody();

        HashMap<String,String> getVideoAuthorParams();

        void refreshVideoAuthParamsSuc(M2 data);

        void saveVideoSuc();
        void publishUploadSuc(M1 data);

        void getVideoAuthorSuc(M data);
        void showTopicListSuccess(TopicBean data);

    }
}

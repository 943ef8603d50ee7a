/*
 * Declares the contracts for publishing a short video: refreshing video auth, loading video author
 * data, uploading the file as an OkHttp MultipartBody.Part, and saving the video. The view's
 * getters supply the part and the string parameter maps.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 投稿 短视频
 */
public interface UploadShortVideoContainer {

    interface IUploadShortVideoModel {
        void refreshVideoAuth(Map<String, String> params, DefaultModelListener listener);

        void getVideoAuthor(Map<String, String> params, DefaultModelListener listener);

        void publishUpload(MultipartBody.Part file, DefaultModelListener listener);

        void saveVideo(Map<String, String> params, DefaultModelListener listener);
    }

    interface IUploadShortVideoPresenter {
        void handleRefreshVideoAuth();

        void handleGetVideoAuthor();

        void handlePublishUpload();

        void handleSaveVideo();
    }

    /**
     * M, M1 and M2 are the result types of getVideoAuthorSuc, publishUploadSuc and
     * refreshVideoAuthParamsSuc respectively. saveVideoSuc carries no result.
     */
    interface IUploadShortVideoView<M, M1, M2> extends IBaseView {
        HashMap<String, String> getRefreshVideoAuthParams();

        HashMap<String, String> getVideoAuthorParams();

        MultipartBody.Part getBody();

        HashMap<String, String> getSaveVideoParams();

        void refreshVideoAuthParamsSuc(M2 m2);

        void getVideoAuthorSuc(M m);

        void publishUploadSuc(M1 m1);

        void saveVideoSuc();
    }
}

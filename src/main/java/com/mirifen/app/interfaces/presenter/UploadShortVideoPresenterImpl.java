/*
 * Drives a short-video upload screen: uploading a multipart body for publishing, getting and
 * refreshing the upload credential, saving the video record and loading topics. Each method reads
 * its input from the view and passes it to the model with an anonymous listener. On success the
 * listener forwards the response data to a matching view method. View and model are set once in
 * the constructor, and a view that is null then makes every method a no-op. No failure override
 * calls the view; two of them only write a verbose log line.
 */
package com.mirifen.app.interfaces.presenter;

import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.VideoAuthorBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.UploadShortVideoContainer;
import com.mirifen.app.interfaces.model.UploadShortVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MultipartBody;

public class UploadShortVideoPresenterImpl extends BasePresenter<UploadShortVideoContainer.IUploadShortVideoView> implements UploadShortVideoContainer.IUploadShortVideoPresenter{
    /**
     * The three type arguments let the credential results and the upload result reach the view
     * without casts. Both credential calls deliver VideoAuthorBean.
     */
    private UploadShortVideoContainer.IUploadShortVideoView<VideoAuthorBean, PushlishImageBean, VideoAuthorBean> videoView;
    private UploadShortVideoContainer.IUploadShortVideoModel videoModel;

    public UploadShortVideoPresenterImpl(WeakReference<UploadShortVideoContainer.IUploadShortVideoView> reference) {
        super(reference);
        videoView = getView();
        videoModel = new UploadShortVideoModelImpl();
    }

    //发布视频上传
    @Override
    public void handlePublishUpload() {
        if (null != videoView){
            // The multipart part is built by the view, so the file must be chosen before this
            // call. It is passed to the model as is, null included.
            MultipartBody.Part body = videoView.getBody();
            if (null != videoModel){
                videoModel.publishUpload(body, new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView, BaseResponse<PushlishImageBean>>(videoView) {
                    @Override
                    public void onSuccess(BaseResponse<PushlishImageBean> response) {
                        if (null != videoView){
                            videoView.publishUploadSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    //获取视频上传凭证
    @Override
    public void handleGetVideoAuthor() {
        if (null != videoView){
            HashMap<String, String> params = videoView.getVideoAuthorParams();
            // The model is not checked here as it is in handlePublishUpload. It is assigned in the
            // constructor, so the request is made whenever the view exists.
            videoModel.getVideoAuthor(params, new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView, BaseResponse<VideoAuthorBean>>(videoView) {
                @Override
                public void onSuccess(BaseResponse<VideoAuthorBean> response) {
                    if (null != videoView){
                        videoView.getVideoAuthorSuc(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    //保存短视频
    @Override
    public void handleSaveVideo() {
        if (null != videoView){
            HashMap<String, String> params = videoView.getSaveVideoParams();
            // Raw BaseResponse is enough because saving only needs a completion signal;
            // saveVideoSuc takes no data.
            videoModel.saveVideo(params, new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView, BaseResponse>(videoView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (null != videoView){
                        videoView.saveVideoSuc();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The failure is logged under this tag, and this override does not notify the
                    // view.
                    LogUtils.v("保存失败",msg);
                }
            });
        }
    }

    //刷新视频上传凭证
    @Override
    public void handleRefreshVideoAuth() {
        if (null != videoView){
            HashMap<String, String> params = videoView.getRefreshVideoAuthParams();
            if (null != videoModel){
                // A refresh goes to refreshVideoAuthParamsSuc rather than getVideoAuthorSuc, so
                // the view can tell a renewed credential from the first one.
                videoModel.refreshVideoAuth(params, new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView, BaseResponse<VideoAuthorBean>>(videoView) {
                    @Override
                    public void onSuccess(BaseResponse<VideoAuthorBean> response) {
                        if (null != videoView){
                            videoView.refreshVideoAuthParamsSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void showTopicList() {
       if (videoView != null){
           videoModel.showTopicList(new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView, BaseResponse<TopicBean>>(videoView) {
               @Override
               public void onSuccess(BaseResponse<TopicBean> response) {
                   if (videoView != null){
                       videoView.showTopicListSuccess(response.getData());
                   }
               }

               @Override
               public void onFailure(String msg) {
                   // Concatenating with an empty string turns a null message into the text "null"
                   // before it is logged.
                   LogUtils.v("TopicList",""+msg);
               }
           });
       }
    }
}

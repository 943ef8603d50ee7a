/*
 * Drives a long-video article screen: publishing the article after its video is uploaded,
 * refreshing the upload credential, loading article data and loading the topic list. Each method
 * pulls its request parameters from the view and sends them through the model with an anonymous
 * listener. On success the listener passes the response data back to a matching view method. The
 * view and model are set once in the constructor and never reassigned, so the null checks inside
 * the callbacks see the same value as the checks made before the request. No failure override here
 * calls the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.UploadLongVideoBean;
import com.mirifen.app.bean.VideoAuthorBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.UploadLongVideoActivityContainer;
import com.mirifen.app.interfaces.model.UploadLongVideoActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 功能描述: UploadLongVideoActivity 模块接口类
 */
public class UploadLongVideoActivityPresenterImpl extends BasePresenter<UploadLongVideoActivityContainer.IUploadLongVideoActivityView> implements UploadLongVideoActivityContainer.IUploadLongVideoActivityPresenter {
    /**
     * Typed with the credential and article bean parameters so the success callbacks can pass
     * response data to the view without casts.
     */
    private UploadLongVideoActivityContainer.IUploadLongVideoActivityView<VideoAuthorBean, UploadLongVideoBean> iUploadLongVideoActivityView;
    private UploadLongVideoActivityContainer.IUploadLongVideoActivityModel iUploadLongVideoActivityModel;

    public UploadLongVideoActivityPresenterImpl(WeakReference<UploadLongVideoActivityContainer.IUploadLongVideoActivityView> reference) {
        super(reference);
        iUploadLongVideoActivityView = getView();
        iUploadLongVideoActivityModel = new UploadLongVideoActivityModelImpl();
    }

    //作者文章-视频上传后文章发布
    @Override
    public void handleAuthorArticlePublish() {
        if (null != iUploadLongVideoActivityView){
            // Parameters are read from the view at call time, so the view must have its publish
            // fields filled before this is called.
            HashMap<String, String> params = iUploadLongVideoActivityView.getPublishParams();
            if (null != iUploadLongVideoActivityModel){
                // The raw BaseResponse type fits here because success only signals the view and
                // reads no data.
                iUploadLongVideoActivityModel.authorArticlePublish(params, new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse>(iUploadLongVideoActivityView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (null != iUploadLongVideoActivityView){
                            iUploadLongVideoActivityView.authorArticlePublishSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    //刷新视频上传凭证
    @Override
    public void handleRefreshVideoAuth() {
        if (null != iUploadLongVideoActivityView){
            HashMap<String, String> params = iUploadLongVideoActivityView.getRefreshVideoAuthParams();
            if (null != iUploadLongVideoActivityModel){
                iUploadLongVideoActivityModel.refreshVideoAuth(params, new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse<VideoAuthorBean>>(iUploadLongVideoActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<VideoAuthorBean> response) {
                        if (null != iUploadLongVideoActivityView){
                            // response.getData() is passed through unchanged, null included.
                            iUploadLongVideoActivityView.refreshVideoAuthParamsSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    //作者文章-获取文章数据
    @Override
    public void handleAuthorArticleArticleData() {
        if (null != iUploadLongVideoActivityView){
            // Uses the same parameter set as getArticleDataWeb. The two methods differ only in the
            // model call and in the null checks made on the response.
            HashMap<String, String> params = iUploadLongVideoActivityView.getAuthorArticleArticleDataParams();
            if (null != iUploadLongVideoActivityModel){
                iUploadLongVideoActivityModel.authorArticleArticleData(params, new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse<UploadLongVideoBean>>(iUploadLongVideoActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<UploadLongVideoBean> response) {
                        if (null != iUploadLongVideoActivityView){
                            iUploadLongVideoActivityView.authorArticleArticleDataSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    // 获取文章内容
    public void getArticleDataWeb(){
        // Not part of the presenter interface. Unlike the handle methods, it reads the view and
        // model without checking them first, so it must only be called while the view is non-null.
        HashMap<String, String> params = iUploadLongVideoActivityView.getAuthorArticleArticleDataParams();
        iUploadLongVideoActivityModel.getArticleDataWeb(params, new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse<UploadLongVideoBean>>(iUploadLongVideoActivityView) {
            @Override
            public void onSuccess(BaseResponse<UploadLongVideoBean> response) {
                // Both the response and its data must be non-null before the view is updated.
                // Results go to authorArticleArticleDataSuc, so the view cannot tell this path
                // apart from handleAuthorArticleArticleData.
                if (null != response && null != response.getData()){
                    if (null != iUploadLongVideoActivityView){
                        iUploadLongVideoActivityView.authorArticleArticleDataSuc(response.getData());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void showTopicList() {
        if (iUploadLongVideoActivityView !=null){
            // The model is not checked here as it is in the other handle methods. It is assigned
            // with new in the constructor, so it is non-null whenever this runs.
            iUploadLongVideoActivityModel.showTopicList(new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse<TopicBean>>(iUploadLongVideoActivityView) {
                @Override
                public void onSuccess(BaseResponse<TopicBean> response) {
                    if (iUploadLongVideoActivityView !=null){
                        iUploadLongVideoActivityView.showTopicListSuccess(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }
}

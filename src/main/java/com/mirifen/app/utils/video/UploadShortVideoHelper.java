/*
 * Uploads a short video to Alibaba Cloud VOD, and its cover image to the app's own server. The
 * caller gets the singleton, sets a VODUploadCallbackListener, then calls initVODUploadClient.
 * That call creates the VOD client, starts the cover upload and requests upload credentials. When
 * the credentials arrive, execute stores the video id and auth data, registers vodUploadCallback
 * and starts the file upload. onUploadStarted applies that auth to the file, and each SDK event is
 * relayed to the listener. stop tears everything down, including the static instance.
 */
package com.mirifen.app.utils.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.Global;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.VideoAuthorBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.FileUtil;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.view.hyper.utils.HyperLibUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadShortVideoHelper {
    private Context context;
    private Uri videoUri;
    private String videoId;
    private VideoAuthorBean videoAuthorBean;
    /**
     * Cleared by stop, so the next getInstance builds a new helper bound to the context passed at
     * that time.
     */
    private static UploadShortVideoHelper instance;
    /**
     * Null until initVODUploadClient and again after stop. Every method checks it for null.
     */
    private VODUploadClient uploader = null;
    private VODUploadCallbackListener vodUploadCallbackListener;

    private UploadShortVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * The context argument is used only when no instance exists. Later calls keep the first
     * context until stop resets the singleton.
     */
    public synchronized static UploadShortVideoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UploadShortVideoHelper(context);
        }
        return instance;
    }

    /**
     * Set the listener before calling this, or a failed credential request goes unreported. A new
     * client replaces any earlier one without stopping it.
     */
    public UploadShortVideoHelper initVODUploadClient(Uri uri, UploadVideoCoverHelper.VODCoverUploadCallbackListener vodCoverUploadCallbackListener) {
        this.videoUri = uri;
        uploader = new VODUploadClientImpl(Global.getInstance());
        //上传视频封面
        createPart(0, uri, vodCoverUploadCallbackListener);
        // The cover upload and the credential request run independently, so their results can
        // arrive in either order.
        requestUploadInfo();
        return this;
    }

    //请求发布视频视频上传凭证
    private void requestUploadInfo() {
        // After stop, context is null, so no request is made and no listener is told.
        if (context != null) {
            NetWorkUtils.getInstance().requestApi()
                    .publishVideoGetVideoAuthor(new HashMap<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MVCResponseSubscriber<BaseResponse<VideoAuthorBean>>(context) {
                        @Override
                        protected void onSuccess(BaseResponse<VideoAuthorBean> videoAuthorBeanBaseResponse) {
                            if (videoAuthorBeanBaseResponse != null) {
                                VideoAuthorBean videoAuthorBean = videoAuthorBeanBaseResponse.getData();
                                // execute ignores a null payload, so the upload does not start in
                                // that case.
                                UploadShortVideoHelper.this.execute(videoAuthorBean);
                            }
                        }

                        @Override
                        protected void onFailure(String message) {
                            super.onFailure(message);
                            if (vodUploadCallbackListener != null) {
                                // A credential failure has no file info or code, so only the
                                // message is passed on.
                                vodUploadCallbackListener.onUploadFailed(null, null, message);
                            }
                        }


                    });
        }
    }

    // resourcesType 1: 本地图片路径，其他: 交给 Glide 加载
    public void createPart(int resourcesType, Uri fileUri, UploadVideoCoverHelper.VODCoverUploadCallbackListener vodCoverUploadCallbackListener) {
        if (resourcesType == 1) {
            String path = fileUri.getPath();
            new Thread(() -> {
                byte[] bytes = HyperLibUtils.bitmap2Bytes(HyperLibUtils.getSmallBitmap(path, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()), Bitmap.CompressFormat.JPEG);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), bytes);
                MultipartBody.Part part = MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg", requestFile);
                // Called from the worker thread. uploadCover subscribes on io and observes on the
                // main thread, so its callbacks still run on the main thread.
                UploadVideoCoverHelper.uploadCover(context, part, vodCoverUploadCallbackListener);
            }).start();
        } else {
            if (context != null) {
                Glide.with(context)
                        .asBitmap()
                        .load(fileUri)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                byte[] bytes = HyperLibUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.JPEG);
                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), bytes);
                                MultipartBody.Part part = MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg", requestFile);
                                UploadVideoCoverHelper.uploadCover(context, part, vodCoverUploadCallbackListener);
                            }
                        });
            }
        }

    }

    /**
     * A null bean is ignored. Otherwise the auth data is stored before start, because
     * onUploadStarted reads it.
     */
    private void execute(VideoAuthorBean videoAuthorBean) {
        if (videoAuthorBean != null) {
            this.videoId = videoAuthorBean.getVideoId();
            this.videoAuthorBean = videoAuthorBean;
            if (uploader != null) {
                //设置上传监听器
                uploader.init(vodUploadCallback);
            }
            this.start();
        }
    }

    //断点续传
    public void resumeWithAuth(String authorToken) {
        if (uploader != null) {
            uploader.resumeWithAuth(authorToken);
        }
    }

    private void start() {
        if (context != null) {
            // addFile takes a file path, so the content URI is resolved to a path first.
            String filePath = FileUtil.getPathForUri(context, videoUri);
            if (uploader != null) {
                uploader.addFile(filePath, getVodInfo());
                uploader.start();
            }
        }
    }

    /**
     * Stops any running upload and clears all fields and the static instance. A later session must
     * call getInstance and initVODUploadClient again.
     */
    public void stop() {
        if (uploader != null) {
            uploader.stop();
            uploader = null;
        }
        instance = null;
        context = null;
        videoUri = null;
        videoId = null;
        videoAuthorBean = null;
        vodUploadCallbackListener = null;
    }


    /**
     * Relays each SDK event to the listener when one is set. On success it adds the videoId from
     * the credential response.
     */
    private VODUploadCallback vodUploadCallback = new VODUploadCallback() {
        @Override
        public void onUploadSucceed(UploadFileInfo info) {
            if (vodUploadCallbackListener != null) {
                vodUploadCallbackListener.onUploadSucceed(videoId, info);
            }
        }

        @Override
        public void onUploadFailed(UploadFileInfo info, String code, String message) {
            if (vodUploadCallbackListener != null) {
                vodUploadCallbackListener.onUploadFailed(info, code, message);
            }
        }

        @Override
        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            if (vodUploadCallbackListener != null) {
                vodUploadCallbackListener.onUploadProgress(info, uploadedSize, totalSize);
            }
        }

        @Override
        public void onUploadTokenExpired() {
            if (vodUploadCallbackListener != null) {
                vodUploadCallbackListener.onUploadTokenExpired();
            }
        }

        @Override
        public void onUploadRetry(String code, String message) {
            if (vodUploadCallbackListener != null) {
                vodUploadCallbackListener.onUploadRetry(code, message);
            }
        }

        @Override
        public void onUploadRetryResume() {
            if (vodUploadCallbackListener != null) {
                vodUploadCallbackListener.onUploadRetryResume();
            }
        }

        @Override
        public void onUploadStarted(UploadFileInfo info) {
            if (videoAuthorBean != null) {
                if (uploader != null) {
                    // The SDK needs the upload auth and address for each file before sending it.
                    // Both come from the credential response stored by execute.
                    uploader.setUploadAuthAndAddress(info, videoAuthorBean.getUploadAuth(), videoAuthorBean.getUploadAddress());
                }
            }
            if (vodUploadCallbackListener != null) {
                vodUploadCallbackListener.onUploadStarted(info);
            }
        }
    };

    /**
     * Every upload uses the same fixed metadata: empty title, description and cover URL, category
     * 1, priority 7, processing enabled and no watermark.
     */
    private VodInfo getVodInfo() {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("");
        vodInfo.setDesc("");
        vodInfo.setCateId(1);
        vodInfo.setIsProcess(true);
        vodInfo.setCoverUrl("");
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        return vodInfo;
    }

    /**
     * Mirrors VODUploadCallback, except that success also carries the server-issued videoId.
     */
    public interface VODUploadCallbackListener {
        void onUploadSucceed(String videoId, UploadFileInfo info);

        void onUploadFailed(UploadFileInfo info, String code, String message);

        void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize);

        void onUploadTokenExpired();

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        void onUploadStarted(UploadFileInfo info);
    }

    public void setVodUploadCallbackListener(VODUploadCallbackListener vodUploadCallbackListener) {
        this.vodUploadCallbackListener = vodUploadCallbackListener;
    }
}

/*
 * Posts one multipart image to the publishUpload endpoint and reports the result to a listener on
 * the main thread. UploadShortVideoHelper uses it for video covers.
 */
package com.mirifen.app.utils.video;

import android.content.Context;

import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.dialog.BaseToast;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadVideoCoverHelper {

    /**
     * A null context makes this a no-op, and the listener is never called.
     */
    public static void uploadCover(Context context, MultipartBody.Part part, VODCoverUploadCallbackListener vodCoverUploadCallbackListener) {
        if (context != null) {
            NetWorkUtils.getInstance().requestApi()
                    .publishUpload(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MVCResponseSubscriber<BaseResponse<PushlishImageBean>>(context) {
                        @Override
                        protected void onSuccess(BaseResponse<PushlishImageBean> publishImgaeBaseResponse) {
                            // A null response produces no callback, so the listener hears neither
                            // success nor failure.
                            if (publishImgaeBaseResponse != null) {
                                if (vodCoverUploadCallbackListener != null) {
                                    vodCoverUploadCallbackListener.publishUploadImgSuc(publishImgaeBaseResponse.getData());
                                }
                            }
                        }

                        @Override
                        protected void onFailure(String message) {
                            // Every failure shows its message as a toast and then tells the
                            // listener.
                            BaseToast.showRoundRectToast(message);
                            if (vodCoverUploadCallbackListener != null) {
                                vodCoverUploadCallbackListener.publishUploadImgFal(message);
                            }
                        }

                        @Override
                        public boolean onInterceptShowError(Throwable e) {
                            return true;
                        }
                    });
        }
    }

    public interface VODCoverUploadCallbackListener {
        void publishUploadImgSuc(PushlishImageBean publishImgaeBean);

        void publishUploadImgFal(String message);
    }
}

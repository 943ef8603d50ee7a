/*
 * Implements UploadShortVideoContainer's model. publishUpload sends one multipart file part;
 * getVideoAuthor, saveVideo and refreshVideoAuth forward the caller's map to the matching
 * publishVideo endpoints; showTopicList calls getAllTopics. Each request is subscribed on the IO
 * scheduler and observed on the Android main thread after the listener's transformer. It is then
 * reported to the listener through a raw ResponseSubscriber. The class holds no state, so any
 * ordering between these calls is left to the caller.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.UploadShortVideoContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadShortVideoModelImpl implements UploadShortVideoContainer.IUploadShortVideoModel {

    @Override
    public void publishUpload(MultipartBody.Part file, DefaultModelListener listener) {
        // The part is sent as the caller built it. This is the only subscriber in the class built
        // with the false flag.
        NetWorkUtils.getInstance().requestApi()
                .publishUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void getVideoAuthor(Map<String, String> params , DefaultModelListener listener) {
        // The map is forwarded unchanged to publishVideoGetVideoAuthor, including when it is null.
        NetWorkUtils.getInstance().requestApi()
                .publishVideoGetVideoAuthor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void saveVideo(Map<String, String> params , DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .publishVideoSaveVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void refreshVideoAuth(Map<String, String> params , DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .publishVideoRefreshVideoAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void showTopicList(DefaultModelListener listener) {
        // Makes the same getAllTopics request as UploadLongVideoActivityModelImpl.showTopicList.
        NetWorkUtils.getInstance().requestApi()
                .getAllTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }


}

/*
 * Wraps the live endpoints: loading details, uploading an image, and adding, editing or deleting
 * an entry. Each method sends its argument through the shared API client on the io scheduler,
 * observes on the Android main thread, applies the listener's transformer and subscribes a
 * ResponseSubscriber with the false flag whose onInterceptShowError returns true for every
 * throwable. Results arrive asynchronously through the DefaultModelListener. Each request is
 * independent, and nothing here orders the calls.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.bean.live.DeleteLiveBean;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.bean.live.SetLiveTabSucBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CreateLiveContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateLiveImpl implements CreateLiveContract.ICreateLiveModel {
    @Override
    public void getList(Map<String, String> map, DefaultModelListener baseView) {
        // Calls the liveDetail endpoint with the caller's map and types the response as
        // LiveListBean.
        NetWorkUtils.getInstance().requestApi().liveDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveListBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void upImage(MultipartBody.Part file, DefaultModelListener baseView) {
        // The multipart part goes directly to upload, so building it, including its name and media
        // type, is left to the caller.
        NetWorkUtils.getInstance().requestApi().upload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<UpDataPhotoBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void add(Map<String, String> map, DefaultModelListener baseView) {
        // add and edit share the SetLiveTabSucBean response type and differ only in the endpoint
        // they call, liveAdd or liveEdit.
        NetWorkUtils.getInstance().requestApi().liveAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SetLiveTabSucBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void edit(Map<String, String> map, DefaultModelListener baseView) {
        // The caller's map is forwarded unchanged; this method adds no keys of its own.
        NetWorkUtils.getInstance().requestApi().liveEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SetLiveTabSucBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void delete(Map<String, String> map, DefaultModelListener baseView) {
        // Deletion has its own DeleteLiveBean response type.
        NetWorkUtils.getInstance().requestApi().liveDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<DeleteLiveBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

/*
 * Three picture-list requests that share one pipeline and one response type,
 * BaseResponse<PseriesModelPicListBean[]>. Each forwards the caller's map to its own endpoint and
 * runs the call on the IO scheduler. Results are observed on the Android main thread and pass
 * through the listener's transformer. A ResponseSubscriber built with true and intercepting every
 * error with true then receives them. The class keeps no fields, so the methods can be called in
 * any order or at the same time.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarPictureContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarPictureModelImpl implements CarPictureContract.ICarPictureModel {
    @Override
    public void getPseriesModelPicList(Map<String, String> map, final DefaultModelListener listener) {
        // The series-level list; the reply is an array, so an empty result arrives as a
        // zero-length array, not as a list.
        NetWorkUtils.getInstance().requestApi().getPseriesModelPicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<PseriesModelPicListBean[]>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PseriesModelPicListBean[]>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getImportPseriesModelPicList(Map<String, String> map, final DefaultModelListener listener) {
        // Same shape as getPseriesModelPicList but aimed at the import endpoint; only the API
        // method differs.
        NetWorkUtils.getInstance().requestApi().getImportPseriesModelPicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<PseriesModelPicListBean[]>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PseriesModelPicListBean[]>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getModelPicList(Map<String, String> map, final DefaultModelListener listener) {
        // The model-level list, again with the map passed through unchanged and the same array
        // response type.
        NetWorkUtils.getInstance().requestApi().getModelPicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<PseriesModelPicListBean[]>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PseriesModelPicListBean[]>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

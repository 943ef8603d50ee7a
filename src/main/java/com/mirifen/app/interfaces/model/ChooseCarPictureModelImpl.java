/*
 * Three picture-base requests that share one pipeline and one response type,
 * BaseResponse<ChooseCarPictureBean>. Each passes the caller's map unchanged to its own endpoint
 * and runs the call on the IO scheduler. Results are observed on the Android main thread and pass
 * through the listener's transformer. A ResponseSubscriber built with true and intercepting every
 * error with true then receives them. There are no fields, so the calls are independent of one
 * another and of their order.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseCarPictureContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseCarPictureModelImpl implements ChooseCarPictureContract.ICarPictureModel {
    @Override
    public void getImportPseriesModelPicBase(Map<String, String> map, final DefaultModelListener listener) {
        // Import variant: it differs from getPseriesModelPicBase below only in the API method it
        // calls.
        NetWorkUtils.getInstance().requestApi().getImportPseriesModelPicBase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ChooseCarPictureBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getPseriesModelPicBase(Map<String, String> map, final DefaultModelListener listener) {
        // Series-level base data; the same listener receives the reply typed as
        // ChooseCarPictureBean.
        NetWorkUtils.getInstance().requestApi().getPseriesModelPicBase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ChooseCarPictureBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getModelPicBase(Map<String, String> map, final DefaultModelListener listener) {
        // Model-level base data, built exactly like the two methods above apart from the endpoint.
        NetWorkUtils.getInstance().requestApi().getModelPicBase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ChooseCarPictureBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

/*
 * Provides three picture queries that differ only in the endpoint they call. Each takes a
 * ready-made parameter map, runs on the io scheduler and observes on the main thread. Each then
 * composes the listener's transformer and subscribes a ResponseSubscriber typed to
 * BaseResponse<ChooseCarPictureBean>, so all three hand the same bean type to the listener. The
 * class holds no fields, so the three calls share no state and can be issued in any order.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PictureGalleryContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureGalleryModelImpl implements PictureGalleryContract.IPictureGalleryModel {


    /**
     * 获取进口车系车款图片
     */
    @Override
    public void getImportPseriesModelPicBase(final Map<String, String> param, DefaultModelListener defaultModelListener) {
        // param is forwarded as given to the import endpoint, and no keys are added or checked
        // here.
        NetWorkUtils.getInstance().requestApi()
                .getImportPseriesModelPicBase(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(defaultModelListener, true) {

                    // True for every throwable, the same answer the two sibling queries below
                    // give.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 获取车系车款图片
     */
    @Override
    public void getPseriesModelPicBase(final Map<String, String> param, DefaultModelListener defaultModelListener) {
        // Same chain as the import query. Only the endpoint differs, and the result is again typed
        // as ChooseCarPictureBean.
        NetWorkUtils.getInstance().requestApi()
                .getPseriesModelPicBase(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 获取车款图片
     */
    @Override
    public void getModelPicBase(final Map<String, String> param, DefaultModelListener defaultModelListener) {
        // Third variant with the identical chain, so the caller's param alone decides what is
        // requested.
        NetWorkUtils.getInstance().requestApi()
                .getModelPicBase(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

/*
 * Fetches the short-video detail of a car series and turns the outcome into view updates. The
 * constructor caches the view from the base presenter and builds its own model.
 * getPserNewsSmallVideo skips the request when no view was cached; otherwise it passes params to
 * the model, and the callback shows the response data, shows the empty state for a null response,
 * or shows the failure message.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarSmallVideoContract;
import com.mirifen.app.interfaces.model.CarSmallVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 * CarSmallVideoPresenterImpl 汽车中 小视频
 */
public class CarSmallVideoPresenterImpl extends BasePresenter<CarSmallVideoContract.ICarVideoView> implements CarSmallVideoContract.ICarVideoPresenter {

    private CarSmallVideoContract.ICarVideoView<ShortVideoDetailBean> view;
    private CarSmallVideoContract.ICarVideoModel model;

    public CarSmallVideoPresenterImpl(WeakReference<CarSmallVideoContract.ICarVideoView> view) {
        super(view);
        // The view is cached once here, and later calls use this reference rather than a fresh
        // getView().
        this.view = getView();
        model = new CarSmallVideoModelImpl();

    }
    /**
     * 获取汽车中 小视频
     */
    @Override
    public void getPserNewsSmallVideo(Map<String, String> params) {
        if (null != view) {
            // params.size() throws on a null map, so callers must pass at least an empty map.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + params.size());
            model.getPserNewsSmallVideo(params, new DefaultModelListener<CarSmallVideoContract.ICarVideoView, BaseResponse<ShortVideoDetailBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ShortVideoDetailBean> bean) {
                    // Only a null response shows the empty state; a response whose data is null
                    // still goes to setSuccessDataView.
                    if (null != bean){
                        ShortVideoDetailBean data = bean.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }


                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }

    }
}

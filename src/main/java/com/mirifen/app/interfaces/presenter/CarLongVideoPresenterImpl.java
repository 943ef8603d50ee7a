/*
 * Loads video data through a CarLongVideoModelImpl and shows it on the video view. The view is
 * read once in the constructor, and getPserNewsVideo sends nothing when it is null. A response
 * passes its data on, a null response shows the empty view, and a failure shows the
 * network-failure state with the message.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.car.CarLongVideoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarLongVideoContract;
import com.mirifen.app.interfaces.model.CarLongVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CarLongVideoPresenterImpl extends BasePresenter<CarLongVideoContract.ICarVideoView> implements CarLongVideoContract.ICarVideoPresenter {
    private CarLongVideoContract.ICarVideoView view;
    private CarLongVideoContract.ICarVideoModel model;

    public CarLongVideoPresenterImpl(WeakReference<CarLongVideoContract.ICarVideoView> weakReference) {
        super(weakReference);
        // Stored once; the null check in getPserNewsVideo tests only this value.
        view = getView();
        model = new CarLongVideoModelImpl();
    }


    @Override
    public void getPserNewsVideo(Map<String, String> params) {
        if (null != view) {
            // params must be non-null, since its size is logged before the request.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + params.size());
            model.getPserNewsVideo(params, new DefaultModelListener<CarLongVideoContract.ICarVideoView,
                    BaseResponse<CarLongVideoBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<CarLongVideoBean> response) {
                    // Null data inside a non-null response still reaches setSuccessDataView.
                    if (null != response) {
                        CarLongVideoBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");

                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + message);
                    // The failure message is passed to the view as given.
                    view.showNetWorkFailedStatus(message);

                }
            });
        }
    }
}

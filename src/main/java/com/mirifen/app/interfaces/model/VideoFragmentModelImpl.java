/*
 * Fetches the video category list and hands the result to a ResponseSubscriber built around the
 * listener. The request is subscribed on the io scheduler and observed on the main thread, then
 * passed through the listener's transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.VideoGetCateListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.VideoFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoFragmentModelImpl implements VideoFragmentContainer.IVideoFragmentModel {

    @Override
    public void getCateList(DefaultModelListener listener) {
        // The map is left empty, so no caller parameters are added to this request.
        Map map = new HashMap();
        NetWorkUtils.getInstance()
                .requestApi()
                .videoGetCateList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<VideoGetCateListBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {

                        // Returns true for every throwable.
                        return true;
                    }
                });
    }

}

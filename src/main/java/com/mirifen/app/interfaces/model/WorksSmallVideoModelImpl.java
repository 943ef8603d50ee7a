/*
 * Lists and deletes a user's published short videos using parameter maps built by the caller. Both
 * requests subscribe on the io scheduler, are observed on the main thread and pass through the
 * listener's transformer. Each is then handed to a ResponseSubscriber tied to the listener. The
 * list call is typed as ShortVideoDetailBean, while deletion keeps a raw BaseResponse.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.WorksSmallVideoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksSmallVideoModelImpl implements WorksSmallVideoContract.IWorksSmallVideoModel {

    @Override
    public void publishVideoList(Map<String, String> map, DefaultModelListener listener) {
        // The map is forwarded unchanged, so paging and filter keys come entirely from the caller.
        NetWorkUtils.getInstance()
                .requestApi()
                .publishVideoList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for every throwable.
                        return true;
                    }
                });
    }

    @Override
    public void publishDelVideo(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance()
                .requestApi()
                .publishDelVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns false for every throwable, the only handler in this file that
                        // does so; this is the one behavioural difference between the two
                        // requests.
                        return false;
                    }
                });
    }
}

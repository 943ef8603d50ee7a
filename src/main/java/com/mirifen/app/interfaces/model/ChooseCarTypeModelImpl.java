/*
 * Three requests about car types that share one pipeline: the caller's map goes to the endpoint of
 * the same name, runs on the IO scheduler, is observed on the main thread, and passes through the
 * listener's transformer. getPserModelList is typed as ChooseCarTypeBean and passes true to the
 * subscriber. getAttPseris uses raw types with no error override. addCompareModels uses the raw
 * BaseResponse, passes false and intercepts errors with true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseCarTypeBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseCarTypeContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseCarTypeModelImpl implements ChooseCarTypeContract.IChooseCarTypeModel {
    @Override
    public void getPserModelList(Map<String, String> map, final DefaultModelListener listener) {
        // The subscriber gets true as its flag and returns true from onInterceptShowError for
        // every throwable.
        NetWorkUtils.getInstance().requestApi().getPserModelList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ChooseCarTypeBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarTypeBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getAttPseris(Map<String, String> map, final DefaultModelListener listener) {
        // Raw types leave the response untyped here, and without an onInterceptShowError override
        // the library default applies.
        NetWorkUtils.getInstance().requestApi().getAttPseris(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false, new ResponseStatus[0]));
    }

    @Override
    public void addCompareModels(Map<String, String> map, final DefaultModelListener listener) {
        // This calls the same addCompareModels endpoint as CarBaoJiaDetailImpl, but there the
        // error hook returns false.
        NetWorkUtils.getInstance().requestApi().addCompareModels(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, false,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

/*
 * Submits a report and fetches the report categories, building maps that leave out every blank
 * argument. Both requests share the chain of io subscription, main-thread observation and the
 * listener's transformer. otherReport uses a raw ResponseSubscriber, while otherReportCategory
 * uses one typed to BaseResponse<OtherReportCategoryBean> that returns true from
 * onInterceptShowError.
 */
package com.mirifen.app.interfaces.model;

import android.text.TextUtils;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OtherReportCategoryBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ReportContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportViewImpl implements ReportContainer.ReportModel {
    @Override
    public void otherReport(String type, String id, String phone, String reason, String description, DefaultModelListener defaultModelListener) {
        // Each field is added only when TextUtils.isEmpty is false, meaning it is neither null nor
        // zero-length. For example, type "1", id null and phone "" yield a map holding only type.
        // A whitespace-only value still counts as present.
        Map<String, String> param = new HashMap<String, String>();
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        }
        if (!TextUtils.isEmpty(id)) {
            param.put("id", id);
        }
        if (!TextUtils.isEmpty(phone)) {
            param.put("phone", phone);
        }
        if (!TextUtils.isEmpty(reason)) {
            param.put("reason", reason);
        }
        if (!TextUtils.isEmpty(description)) {
            param.put("description", description);
        }
        // With all five arguments blank the map is empty, and the request is still made.
        NetWorkUtils.getInstance().requestApi()
                .otherReport(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    @Override
    public void otherReportCategory(String type, DefaultModelListener defaultModelListener) {
        // A null or empty type leaves the map empty, so the category request carries no
        // parameters.
        Map<String, String> param = new HashMap<String, String>();
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        }
        NetWorkUtils.getInstance().requestApi()
                .otherReportCategory(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OtherReportCategoryBean>, DefaultModelListener>(defaultModelListener, true) {
                    // Returns true for every throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}

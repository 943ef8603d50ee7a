/*
 * Loads the news list for a car series through the model and reports it to the view. The
 * constructor caches the view from the base presenter and creates the model once. getPserNewsList
 * does nothing without a cached view; otherwise the callback passes the response data on, shows
 * the empty state for a null response, or shows the failure message.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseMessageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseMessageContract;
import com.mirifen.app.interfaces.model.ChooseMessageModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 * ChooseMessagePresenterImpl 汽车中 信息
 */
public class ChooseMessagePresenterImpl extends BasePresenter<ChooseMessageContract.IChooseMessageView> implements ChooseMessageContract.IChooseMessagePresenter {

    /**
     * Cached once at construction; if getView() returned null then, every later request is
     * skipped.
     */
    private ChooseMessageContract.IChooseMessageView<ChooseMessageBean> view;
    private ChooseMessageContract.IChooseMessageModel model;

    public ChooseMessagePresenterImpl(WeakReference<ChooseMessageContract.IChooseMessageView> view) {
        super(view);
        this.view = getView();
        model = new ChooseMessageModelImpl();

    }
    /**
     * 获取汽车中 信息列表
     */
    @Override
    public void getPserNewsList(Map<String, String> params) {
        if (null != view) {
            // params.size() requires a non-null map, so a null map throws before the request is
            // sent.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + params.size());
            model.getPserNewsList(params, new DefaultModelListener<ChooseMessageContract.IChooseMessageView, BaseResponse<ChooseMessageBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseMessageBean> bean) {
                    // Null data inside a non-null response still goes to setSuccessDataView rather
                    // than to the empty view.
                    if (null != bean){
                        ChooseMessageBean data = bean.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + msg);
                    view.showNetWorkFailedStatus( msg);
                }

            });
        }

    }
}

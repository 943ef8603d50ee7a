/*
 * Presenter that requests short video details from ChooseVideoModelImpl using a caller-supplied
 * parameter map. It routes the ShortVideoDetailBean, an empty state or the failure message back to
 * the view read at construction.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseVideoContract;
import com.mirifen.app.interfaces.model.ChooseVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseVideoPresenterImpl extends BasePresenter<ChooseVideoContract.IChooseVideoView>
        implements ChooseVideoContract.IChooseVideoPresenter {
    private ChooseVideoContract.IChooseVideoView<ShortVideoDetailBean> view;
    private ChooseVideoContract.IChooseVideoModel model;

    public ChooseVideoPresenterImpl(WeakReference<ChooseVideoContract.IChooseVideoView> viewWeakReference) {
        super(viewWeakReference);
        // Captured once, so a null view here turns getPserNewsSmallVideo into a no-op for the
        // presenter's lifetime.
        view = getView();
        model = new ChooseVideoModelImpl();
    }

    @Override
    public void getPserNewsSmallVideo(Map<String, String> map) {
        if (view != null) {
            // Logging map.size() means a null map fails here, before the request is sent.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + map.size());
            model.getPserNewsSmallVideo(map, new DefaultModelListener<
                    ChooseVideoContract.IChooseVideoView, BaseResponse<ShortVideoDetailBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                    // Only a null response counts as empty; a response with null data still goes
                    // to setSuccessDataView.
                    if (response != null) {
                        ShortVideoDetailBean data = response.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }
}

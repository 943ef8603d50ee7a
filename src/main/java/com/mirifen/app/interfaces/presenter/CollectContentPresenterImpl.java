/*
 * Presenter for collected content lists. getAttMyContentList2 and getStarMyContentList2 each
 * forward a caller-supplied map to CollectContentModelImpl and push the CollectContentBean, an
 * empty state or the failure message to the view captured at construction. Both methods deliver
 * success to the same setSuccessDataView, so the callback does not tell the view which list was
 * loaded; the caller must track which request it issued. Nothing here cancels an earlier request
 * when a new one starts.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.collect.CollectContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CollectContentContract;
import com.mirifen.app.interfaces.model.CollectContentModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CollectContentPresenterImpl extends BasePresenter<CollectContentContract.ICollectContentView> implements CollectContentContract.ICollectContentPresenter {
    private CollectContentContract.ICollectContentView<CollectContentBean> view;
    private CollectContentContract.ICollectContentModel                    model;

    public CollectContentPresenterImpl(WeakReference<CollectContentContract.ICollectContentView> viewWeakReference) {
        super(viewWeakReference);
        // Read once, so a null view at construction makes both requests no-ops.
        view = getView();
        model = new CollectContentModelImpl();
    }

    @Override
    public void getAttMyContentList2(Map<String, String> map) {
        if (view != null) {
            model.getAttMyContentList2(map, new DefaultModelListener<
                    CollectContentContract.ICollectContentView, BaseResponse<CollectContentBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<CollectContentBean> response) {
                    // A null response shows the empty state, while a non-null response with null
                    // data still goes to setSuccessDataView.
                    if (response != null) {
                        CollectContentBean data = response.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getAttMyContentList2-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getAttMyContentList2-onFailure--" + errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }

    @Override
    public void getStarMyContentList2(Map<String, String> map) {
        // Same flow as getAttMyContentList2 except for the model method; it also logs under the
        // getAttMyContentList2 tag, so log lines alone do not show which list was requested.
        if (view != null) {
            model.getStarMyContentList2(map, new DefaultModelListener<
                    CollectContentContract.ICollectContentView, BaseResponse<CollectContentBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<CollectContentBean> response) {
                    if (response != null) {
                        CollectContentBean data = response.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getAttMyContentList2-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getAttMyContentList2-onFailure--" + errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }
}

/*
 * Presenter for collected videos and viewing history: three requests forward a caller-supplied map
 * to CollectVideoModelImpl and report back to the view captured at construction.
 * getAttMyContentList1 and getStarMyContentList1 both deliver ShortVideoDetailBean to
 * setSuccessDataView, while getGetHistory3 delivers HistoryVideoBean to setHistorySuccessDataView.
 * All three share the same empty-state and network-failure handling and log under the
 * getAttMyContentList1 tag.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.history.HistoryVideoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CollectVideoContract;
import com.mirifen.app.interfaces.model.CollectVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CollectVideoPresenterImpl extends BasePresenter<CollectVideoContract.ICollectVideoView> implements CollectVideoContract.ICollectVideoPresenter {
    /**
     * The type argument covers only the ShortVideoDetailBean results; history data reaches the
     * view through its own method with a different type.
     */
    private CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> view;
    private CollectVideoContract.ICollectVideoModel                      model;

    public CollectVideoPresenterImpl(WeakReference<CollectVideoContract.ICollectVideoView> viewWeakReference) {
        super(viewWeakReference);
        // Captured once; if null, all three requests are skipped for the presenter's lifetime.
        view = getView();
        model = new CollectVideoModelImpl();
    }

    @Override
    public void getAttMyContentList1(Map<String, String> map) {
        // No map.size() call precedes the request, so a null map reaches the model unchanged.
        if (view != null) {
            model.getAttMyContentList1(map, new DefaultModelListener<
                    CollectVideoContract.ICollectVideoView, BaseResponse<ShortVideoDetailBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                    // A null response shows the empty state, while a non-null response with null
                    // data still reaches setSuccessDataView.
                    if (response != null) {
                        ShortVideoDetailBean data = response.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getAttMyContentList1-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getAttMyContentList1-onFailure--" + errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }

    @Override
    public void getStarMyContentList1(Map<String, String> map) {
        if (view != null) {
            // Same flow as getAttMyContentList1, and the view receives identical callbacks, so the
            // caller must remember which list it asked for.
            model.getStarMyContentList1(map, new DefaultModelListener<
                    CollectVideoContract.ICollectVideoView, BaseResponse<ShortVideoDetailBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                    if (response != null) {
                        ShortVideoDetailBean data = response.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getAttMyContentList1-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getAttMyContentList1-onFailure--" + errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }

    @Override
    public void getGetHistory3(Map<String, String> map) {
        if (view != null) {
            model.getGetHistory3(map, new DefaultModelListener<
                    CollectVideoContract.ICollectVideoView, BaseResponse<HistoryVideoBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<HistoryVideoBean> response) {
                    // A null response uses the same setEmptyView as the video lists, so an empty
                    // history and an empty list look alike to the view.
                    if (response != null) {
                        HistoryVideoBean data = response.getData();
                        view.setHistorySuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getAttMyContentList1-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getAttMyContentList1-onFailure--" + errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }
}

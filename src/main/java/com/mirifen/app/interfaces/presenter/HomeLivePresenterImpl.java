/*
 * Loads the top and bottom halves of a live home screen. handleHomeLiveTop and
 * handleHomeLiveBottom each pass the caller's query map to the same model instance. Each then
 * hands the unwrapped response data to its own success callback on the view. The view and model
 * are captured once in the constructor and shared by both requests. Neither method reads state the
 * other writes, and both report failures through showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.HomeAllBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomeLiveChildrenContainer;
import com.mirifen.app.interfaces.model.HomeLiveChildrenModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HomeLivePresenterImpl extends BasePresenter<HomeLiveChildrenContainer.IHomeLiveChildrenView> implements HomeLiveChildrenContainer.IHomeLiveChildrenPresenter {
    /**
     * Typed with the top payload first and the bottom payload second, matching homeLiveTopSuc and
     * homeLiveBottomSuc.
     */
    private HomeLiveChildrenContainer.IHomeLiveChildrenView<LiveingBean, HomeAllBean> iHomeLiveChildrenView;
    private HomeLiveChildrenContainer.IHomeLiveChildrenModel iHomeLiveChildrenModel;

    public HomeLivePresenterImpl(WeakReference<HomeLiveChildrenContainer.IHomeLiveChildrenView> mvpView) {
        super(mvpView);
        iHomeLiveChildrenView = getView();
        iHomeLiveChildrenModel = new HomeLiveChildrenModelImpl();
    }

    @Override
    public void handleHomeLiveTop(Map<String, String> map) {
        // Both references are checked because a request needs the model to send it and the view to
        // receive the result; if either is missing the call does nothing.
        if (null != iHomeLiveChildrenView && null != iHomeLiveChildrenModel) {
            iHomeLiveChildrenModel.getHomeLiveTop(map, new DefaultModelListener<HomeLiveChildrenContainer.IHomeLiveChildrenView, BaseResponse<LiveingBean>>(iHomeLiveChildrenView) {
                @Override
                public void onSuccess(BaseResponse<LiveingBean> response) {
                    if (null != iHomeLiveChildrenView) {
                        // A null response is dropped without any view call, so neither a success
                        // nor a failure reaches the view.
                        if (null != response) {
                            iHomeLiveChildrenView.homeLiveTopSuc(response.getData());
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (null != iHomeLiveChildrenView) {
                        iHomeLiveChildrenView.showNetWorkFailedStatus(error);
                    }
                }
            });
        }

    }

    /**
     * Follows handleHomeLiveTop step for step, differing only in the model method called and the
     * HomeAllBean payload type.
     */
    @Override
    public void handleHomeLiveBottom(Map<String, String> map) {
        if (null != iHomeLiveChildrenView && null != iHomeLiveChildrenModel) {
            iHomeLiveChildrenModel.getHomeLiveBottom(map, new DefaultModelListener<HomeLiveChildrenContainer.IHomeLiveChildrenView, BaseResponse<HomeAllBean>>(iHomeLiveChildrenView) {
                @Override
                public void onSuccess(BaseResponse<HomeAllBean> response) {
                    if (null != iHomeLiveChildrenView) {
                        if (null != response) {
                            iHomeLiveChildrenView.homeLiveBottomSuc(response.getData());
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (null != iHomeLiveChildrenView) {
                        iHomeLiveChildrenView.showNetWorkFailedStatus(error);
                    }
                }
            });
        }
    }
}

/*
 * Fetches the video category list and delivers it to the video fragment view. HandleGetCateList
 * starts one model request; on success the response data goes to getCateListSuc, and on failure
 * the message goes to showNetWorkFailedStatus. The view reference is captured once in the
 * constructor.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.VideoGetCateListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.VideoFragmentContainer;
import com.mirifen.app.interfaces.model.VideoFragmentModelImpl;

import java.lang.ref.WeakReference;

public class VideoFragmentPresenterImpl extends BasePresenter<VideoFragmentContainer.IVideoFragmentView> implements VideoFragmentContainer.IVideoFragmentPresenter {


    /**
     * Taken from getView() when the presenter is built; the request is skipped entirely when that
     * gave null.
     */
    private VideoFragmentContainer.IVideoFragmentView<VideoGetCateListBean> iVideoFragmentView;
    private VideoFragmentContainer.IVideoFragmentModel iVideoFragmentModel;

    public VideoFragmentPresenterImpl(WeakReference<VideoFragmentContainer.IVideoFragmentView> reference) {
        super(reference);
        iVideoFragmentView = getView();
        iVideoFragmentModel = new VideoFragmentModelImpl();
    }

    @Override
    public void HandleGetCateList() {
        if (iVideoFragmentView != null) {
            if (iVideoFragmentModel != null) {
                iVideoFragmentModel.getCateList(new DefaultModelListener<VideoFragmentContainer.IVideoFragmentView, BaseResponse<VideoGetCateListBean>>(iVideoFragmentView) {


                    @Override
                    public void onSuccess(BaseResponse<VideoGetCateListBean> videoGetCateListBeanBaseResponse) {
                        if (iVideoFragmentView != null) {
                            // Only the data part of the response reaches the view; the wrapper
                            // itself is not inspected further.
                            iVideoFragmentView.getCateListSuc(videoGetCateListBeanBaseResponse.getData());
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        if (iVideoFragmentView != null) {
                            iVideoFragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }

        }

    }
}

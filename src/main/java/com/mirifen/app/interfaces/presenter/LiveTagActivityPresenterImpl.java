/*
 * Drives the live tag screen: loading the full tag list, loading the user's own tags, adding a tag
 * by name and deleting one by id. The constructor caches the view and creates one
 * LiveTagActivityModelImpl that all four handlers share. Each handler checks the view and model,
 * then calls the matching model method with an anonymous DefaultModelListener. That listener
 * passes a non-null response's data to the matching view callback and sends failures to
 * showNetWorkFailedStatus. In all four handlers, a null response gives the view no callback.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveTagListBean;
import com.mirifen.app.bean.live.MyLiveTagBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveTagActivityContainer;
import com.mirifen.app.interfaces.model.LiveTagActivityModelImpl;

import java.lang.ref.WeakReference;

public class LiveTagActivityPresenterImpl extends BasePresenter<LiveTagActivityContainer.ILiveTagActivityView>
        implements LiveTagActivityContainer.ILiveTagActivityPresenter {

    private LiveTagActivityContainer.ILiveTagActivityView<LiveTagListBean, MyLiveTagBean, MyLiveTagBean.ListBean,
            MyLiveTagBean.ListBean> iLiveTagActivityView;
    private LiveTagActivityContainer.ILiveTagActivityModel iLiveTaggActivityModel;

    public LiveTagActivityPresenterImpl(WeakReference<LiveTagActivityContainer.ILiveTagActivityView> reference) {
        super(reference);
        iLiveTagActivityView = getView();
        iLiveTaggActivityModel = new LiveTagActivityModelImpl();
    }

    @Override
    public void handleTagParams() {
        // No input is sent, so each call simply asks the model for the whole list again.
        if (iLiveTagActivityView != null && iLiveTaggActivityModel != null) {
            iLiveTaggActivityModel.liveTagParams(new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView,
                    BaseResponse<LiveTagListBean>>(iLiveTagActivityView) {
                @Override
                public void onSuccess(BaseResponse<LiveTagListBean> response) {
                    if (iLiveTagActivityView != null) {
                        if (response != null) {
                            LiveTagListBean bean = response.getData();
                            iLiveTagActivityView.liveTagParamsSuc(bean);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (iLiveTagActivityView != null) {
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void handleMyTagParams() {
        // Same shape as handleTagParams, but for the tags the user already has, delivered as a
        // MyLiveTagBean.
        if (iLiveTagActivityView != null && iLiveTaggActivityModel != null) {
            iLiveTaggActivityModel.liveMyTagParams(new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView,
                    BaseResponse<MyLiveTagBean>>(iLiveTagActivityView) {
                @Override
                public void onSuccess(BaseResponse<MyLiveTagBean> response) {
                    if (iLiveTagActivityView != null) {
                        if (response != null) {
                            MyLiveTagBean bean = response.getData();
                            iLiveTagActivityView.liveMyTagParamsSuc(bean);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (iLiveTagActivityView != null) {
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void handleAddTagParams(String tag_name) {
        // tag_name is forwarded exactly as given; nothing here checks it for null, empty or
        // repeated names.
        if (iLiveTagActivityView != null && iLiveTaggActivityModel != null) {
            iLiveTaggActivityModel.liveAddTagParams(tag_name, new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView,
                    BaseResponse<MyLiveTagBean.ListBean>>(iLiveTagActivityView) {
                @Override
                public void onSuccess(BaseResponse<MyLiveTagBean.ListBean> response) {
                    if (iLiveTagActivityView != null) {
                        if (response != null) {
                            // The reply is a single MyLiveTagBean.ListBean rather than a whole
                            // MyLiveTagBean.
                            MyLiveTagBean.ListBean bean = response.getData();
                            iLiveTagActivityView.liveAddTagParamsSuc(bean);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (iLiveTagActivityView != null) {
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void handleDeleteTagParams(String tag_id) {
        // Deletion works by tag_id, and the anonymous listener captures that id so it can be
        // returned with the result.
        if (iLiveTagActivityView != null && iLiveTaggActivityModel != null) {
            iLiveTaggActivityModel.liveDeleteTagParams(tag_id, new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView,
                    BaseResponse<MyLiveTagBean.ListBean>>(iLiveTagActivityView) {
                @Override
                public void onSuccess(BaseResponse<MyLiveTagBean.ListBean> response) {
                    if (iLiveTagActivityView != null) {
                        if (response != null) {
                            MyLiveTagBean.ListBean bean = response.getData();
                            // tag_id is handed back beside the bean, so the view can match the
                            // reply to the tag it asked to remove; the capture compiles because
                            // tag_id is never reassigned, which makes it effectively final.
                            iLiveTagActivityView.liveDeleteTagParamsSuc(bean, tag_id);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (iLiveTagActivityView != null) {
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}

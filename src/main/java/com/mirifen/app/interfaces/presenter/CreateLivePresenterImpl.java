/*
 * Lists live entries, uploads an image, and adds, edits and deletes entries, each through the same
 * CreateLiveImpl model. Every handler first checks that the view cached at construction and the
 * model exist. It then forwards its argument to the matching model method with a
 * DefaultModelListener bound to that view. Successful responses hand getData() to the view's typed
 * callbacks. Every failure shows a round-rect toast with the message; after that the list call
 * reports showNetWorkFailedStatus, while the other four call showTostErro.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.bean.live.DeleteLiveBean;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.bean.live.SetLiveTabSucBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CreateLiveContract;
import com.mirifen.app.interfaces.model.CreateLiveImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

public class CreateLivePresenterImpl extends BasePresenter<CreateLiveContract.ICreateLiveView> implements CreateLiveContract.ICreateLivePresenter {
    /**
     * Typed with four beans, one for each result kind: list, uploaded photo, add or edit result,
     * and delete result.
     */
    private CreateLiveContract.ICreateLiveView<LiveListBean, UpDataPhotoBean, SetLiveTabSucBean, DeleteLiveBean> iCreateLiveView;
    private CreateLiveContract.ICreateLiveModel iCreateLiveModel;

    public CreateLivePresenterImpl(WeakReference<CreateLiveContract.ICreateLiveView> iViewRef) {
        super(iViewRef);
        iCreateLiveView = getView();
        iCreateLiveModel = new CreateLiveImpl();
    }

    @Override
    public void handleList(Map<String, String> params) {
        // Both guards run before the call; if either the view or the model is missing, the request
        // is silently not made.
        if (iCreateLiveView == null || iCreateLiveModel == null) return;
        iCreateLiveModel.getList(params, new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<LiveListBean>>(iCreateLiveView) {
            @Override
            public void onSuccess(BaseResponse<LiveListBean> response) {
                if (iCreateLiveView != null) {
                    iCreateLiveView.getListSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                // The toast does not go through the view, so it is shown even when the view is
                // gone.
                BaseToast.showRoundRectToast(message);
                if (iCreateLiveView != null) {
                    iCreateLiveView.showNetWorkFailedStatus(message);
                }
            }
        });
    }

    @Override
    public void handleUpImage(MultipartBody.Part body) {
        if (iCreateLiveView == null || iCreateLiveModel == null) return;
        iCreateLiveModel.upImage(body, new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<UpDataPhotoBean>>(iCreateLiveView) {
            @Override
            public void onSuccess(BaseResponse<UpDataPhotoBean> response) {
                if (iCreateLiveView != null) {
                    iCreateLiveView.upImageSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                BaseToast.showRoundRectToast(message);
                if (iCreateLiveView != null) {
                    // Upload failure uses the generic error callback, not the network-failed
                    // status that the list call uses.
                    iCreateLiveView.showTostErro();
                }
            }
        });
    }

    @Override
    public void handleAdd(Map<String, String> params) {
        if (iCreateLiveView == null || iCreateLiveModel == null) return;
        // A new entry's result goes to addSuccess; failure is handled like the upload path, with a
        // toast and then showTostErro.
        iCreateLiveModel.add(params, new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<SetLiveTabSucBean>>(iCreateLiveView) {
            @Override
            public void onSuccess(BaseResponse<SetLiveTabSucBean> response) {
                if (iCreateLiveView != null) {
                    iCreateLiveView.addSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                BaseToast.showRoundRectToast(message);
                if (iCreateLiveView != null) {
                    iCreateLiveView.showTostErro();
                }
            }
        });

    }

    @Override
    public void handleEdt(Map<String, String> params) {
        if (iCreateLiveView == null || iCreateLiveModel == null) return;
        // Edit reuses the add result type and reports through addSuccess, so the view handles both
        // outcomes with one callback.
        iCreateLiveModel.edit(params, new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<SetLiveTabSucBean>>(iCreateLiveView) {
            @Override
            public void onSuccess(BaseResponse<SetLiveTabSucBean> response) {
                if (iCreateLiveView != null) {
                    iCreateLiveView.addSuccess(response.getData());
                }
            }

            // Overridden, but it only defers to the base listener's loading dismissal.
            @Override
            public void dismissLoading() {
                super.dismissLoading();

            }

            @Override
            public void onFailure(String message) {
                BaseToast.showRoundRectToast(message);
                if (iCreateLiveView != null) {
                    iCreateLiveView.showTostErro();
                }
            }

            // Edit also reacts to the listener's other-failure path: the base handling runs first,
            // then the view gets the same error callback as for a plain failure.
            @Override
            public void onAnOtherFailure(String message) {
                super.onAnOtherFailure(message);
                if (iCreateLiveView != null) {
                    iCreateLiveView.showTostErro();
                }
            }
        });
    }

    @Override
    public void handleDelete(Map<String, String> params) {
        if (iCreateLiveView == null || iCreateLiveModel == null) return;
        // Delete results come back as DeleteLiveBean and go to deleteSuccess.
        iCreateLiveModel.delete(params, new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<DeleteLiveBean>>(iCreateLiveView) {
            @Override
            public void onSuccess(BaseResponse<DeleteLiveBean> response) {
                if (iCreateLiveView != null) {
                    iCreateLiveView.deleteSuccess(response.getData());
                }
            }

            @Override
            public void dismissLoading() {
                super.dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                BaseToast.showRoundRectToast(message);
                if (iCreateLiveView != null) {
                    iCreateLiveView.showTostErro();
                }
            }

            // As with edit, the other-failure path runs the base handling before the view's error
            // callback.
            @Override
            public void onAnOtherFailure(String message) {
                super.onAnOtherFailure(message);
                if (iCreateLiveView != null) {
                    iCreateLiveView.showTostErro();
                }
            }
        });
    }
}

/*
 * Handles two actions on a long-video detail screen: a seller attention request and deleting an
 * article by id. The constructor caches the view, and the model comes from a field initializer.
 * handleAttentionAttSeller pulls smid, type and is_att from the view and reports success through
 * attentionAttSellerSuc. delOther sends the id in a one-entry map and calls delFinish on success.
 * Failures of the attention request appear only as a toast.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LongVideoDetailContainer;
import com.mirifen.app.interfaces.model.LongVideoDetailModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LongVideoDetailPresenterImpl extends BasePresenter<LongVideoDetailContainer.ILongVideoDetailView>
        implements LongVideoDetailContainer.ILongVideoDetailPresenter {

    private LongVideoDetailContainer.ILongVideoDetailView iLongVideoDetailView;


    public LongVideoDetailPresenterImpl(WeakReference<LongVideoDetailContainer.ILongVideoDetailView> weakReference) {
        super(weakReference);
        iLongVideoDetailView = getView();
    }

    /**
     * Although it is declared after the constructor, this is set first: Java runs field
     * initializers right after super returns and before the constructor body, so the model exists
     * before any handler runs.
     */
    private LongVideoDetailContainer.ILongVideoDetailModel iLongVideoDetailModel = new LongVideoDetailModelImpl();


    @Override
    public void handleAttentionAttSeller() {
        if (iLongVideoDetailView != null) {
            String smid = iLongVideoDetailView.getSmid();
            // The value of getType is sent as the scid argument of the request.
            String scid = iLongVideoDetailView.getType();
            int isAtt = iLongVideoDetailView.getIs_att();
            if (iLongVideoDetailModel != null) {
                iLongVideoDetailModel.attentionAttSeller(smid, scid, isAtt, new DefaultModelListener<LongVideoDetailContainer.ILongVideoDetailView,
                        BaseResponse>(iLongVideoDetailView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (iLongVideoDetailView != null) {
                            if (baseResponse != null) {
                                iLongVideoDetailView.attentionAttSellerSuc();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        BaseToast.showRoundRectToast(msg);
                    }
                });
            }
        }
    }

    public void delOther(String id) {
        Map<String, String> paramsMap = new HashMap<>();
        // The model receives the map {"id": id}; a null id is stored as a null value, since
        // HashMap allows it.
        paramsMap.put("id", id);
        iLongVideoDetailModel.authorArticleDel(paramsMap, new DefaultModelListener<LongVideoDetailContainer.ILongVideoDetailView, BaseResponse>(iLongVideoDetailView) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Here the view is read through getView when the reply arrives, instead of from
                // the cached field.
                LongVideoDetailPresenterImpl.this.getView().delFinish();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}

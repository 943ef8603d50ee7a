/*
 * Drives the followed-dealers view. It loads the dealer list and the followed author list, and
 * sends follow requests for a dealer. The constructor stores the view from BasePresenter and one
 * FollowSellerImpl that all four methods share. Each method skips its request when the stored view
 * is null, and otherwise passes a DefaultModelListener whose callbacks update that view. The two
 * list loaders report network failures to the view, while the two follow requests only log them.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.follow.FollowSellerBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FollowSellerContract;
import com.mirifen.app.interfaces.model.FollowSellerImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *@描述 关注列表车商
 */
public class FollowSellerPresenterImpl extends BasePresenter<FollowSellerContract.IFollowSellerView>
        implements FollowSellerContract.IFollowSellerPresenter {

    /**
     * Taken from getView() once, at construction. The callbacks write to this field, not to a
     * fresh lookup.
     */
    private FollowSellerContract.IFollowSellerView<FollowSellerBean> mView;
    private FollowSellerContract.IFollowSellerModel mModel;

    public FollowSellerPresenterImpl(WeakReference<FollowSellerContract.IFollowSellerView> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mModel = new FollowSellerImpl();
    }

    @Override
    public void getAttSellerList(Map<String, String> option) {
        if (mView != null) {
            mModel.getAttSellerList(option, new DefaultModelListener<FollowSellerContract.IFollowSellerView,
                    BaseResponse<FollowSellerBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<FollowSellerBean> data) {
                    // A null response shows the empty view. A present response with null data is
                    // passed on as null.
                    if (data != null) {
                        FollowSellerBean data1 = data.getData();
                        mView.setSuccessDataView(data1);
                    } else {
                        mView.setEmptyView();
                    }
                    // Every log line in this class carries the getAttPserisList tag, so the log
                    // text alone doesn't tell which of the four requests produced it.
                    LogUtils.d("-----getAttPserisList-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getAttPserisList-onFailure--" + err);
                    mView.showNetWorkFailedStatus(err);
                }

            });
        }
    }

    @Override
    public void getAttAuthorList(Map<String, String> option) {
        if (mView != null) {
            mModel.getAttAuthorList(option, new DefaultModelListener<FollowSellerContract.IFollowSellerView,
                    BaseResponse<IndexBigVBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<IndexBigVBean> data) {
                    // Authors share the dealer view but arrive through setAuthorSuccessDataView. A
                    // null response still selects the same empty view as the dealer list.
                    if (data != null) {
                        IndexBigVBean data1 = data.getData();
                        mView.setAuthorSuccessDataView(data1);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getAttPserisList-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getAttPserisList-onFailure--" + err);
                    mView.showNetWorkFailedStatus(err);
                }

            });
        }
    }

    /**
     * The list position is not sent to the model. It is held by the callback and handed back
     * through setAttSellerSuccess, so the view knows which row the follow applied to.
     */
    @Override
    public void attentionAttSeller(Map<String, String> option, int position) {
        if (mView != null) {
            mModel.attentionAttSeller(option, new DefaultModelListener<FollowSellerContract.IFollowSellerView,
                    BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse data) {
                    LogUtils.d("-----getAttPserisList-成功--");
                    // The response body is not read: any success callback counts as a completed
                    // follow for that position.
                    mView.setAttSellerSuccess(position);
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getAttPserisList-onFailure--" + err);
                }

            });
        }
    }

    @Override
    public void attentionAttSellerNew(Map<String, String> option) {
        if (mView != null) {
            mModel.attentionAttSellerNew(option, new DefaultModelListener<FollowSellerContract.IFollowSellerView,
                    BaseResponse<FocusBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<FocusBean> data) {
                    // The view is told only when both the wrapper and its FocusBean are present.
                    // Otherwise, and on failure, the call ends without touching the view.
                    if (data != null && data.getData() != null) {
                        mView.attentionAttSellerComplete(data.getData());
                    }
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getAttPserisList-onFailure--" + err);
                }

            });
        }
    }
}

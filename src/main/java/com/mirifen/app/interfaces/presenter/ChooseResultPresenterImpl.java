/*
 * Presenter for a result screen. Each public method checks that a view was captured, then builds
 * or forwards a string parameter map to ChooseResultModelImpl along with a DefaultModelListener
 * whose callbacks push the outcome back to the same view. getPserBaseInfo and getAllCity forward
 * loaded data, getAttPseris sends a toggled is_att flag and reports the new state, and
 * addCompareModels sends model ids. The view is read once, during construction, into mView, so a
 * view missing at that moment makes every later call do nothing.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseResultContract;
import com.mirifen.app.interfaces.model.ChooseResultModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChooseResultPresenterImpl extends BasePresenter<ChooseResultContract.IChooseResultView> implements ChooseResultContract.IChooseResultPresenter {
    /**
     * Field initializers run right after super(viewWeakReference) returns, so getView() is called
     * once the base presenter has received the reference; the field is never refreshed afterwards.
     */
    private ChooseResultContract.IChooseResultView<ChooseResultBean> mView = getView();
    private ChooseResultContract.IChooseResultModel                  mModel;

    public ChooseResultPresenterImpl(WeakReference<ChooseResultContract.IChooseResultView> viewWeakReference) {
        super(viewWeakReference);
        mModel = new ChooseResultModelImpl();
    }

    @Override
    public void getPserBaseInfo(Map<String, String> map) {
        // With no view, nothing is requested and no callback fires.
        if (mView != null) {
            // map.size() dereferences the map, so a null map throws here before any request is
            // made.
            LogUtils.d("-----getPserBaseInfo-start--" + map.size());
            mModel.getPserBaseInfo(map, new DefaultModelListener<ChooseResultContract.IChooseResultView, BaseResponse<ChooseResultBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<ChooseResultBean> response) {
                    // A null response shows the empty state, but a non-null response with null
                    // data is still passed to setSuccessDataView.
                    if (response != null) {
                        ChooseResultBean data = response.getData();
                        mView.setSuccessDataView(data);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getPserBaseInfo-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getPserBaseInfo-onFailure--" + errorMsg);
                    mView.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }

    @Override
    public void getAllCity() {
        if (mView != null) {
            // The city list is requested with an empty parameter map.
            mModel.getAllCity(new HashMap<>(), new DefaultModelListener<ChooseResultContract.IChooseResultView, BaseResponse<CityAllBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<CityAllBean> response) {
                    // Unlike getPserBaseInfo, a null response leaves the view untouched instead of
                    // showing the empty state.
                    if (response != null) {
                        CityAllBean data = response.getData();
                        mView.showAllCitySuccess(data);
                    }
                    LogUtils.d("-----getPserBaseInfo-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.d("-----getPserBaseInfo-onFailure--" + errorMsg);
                    mView.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }

    @Override
    public void getAttPseris(String psId, int isAtt) {
        if (mView != null) {
            Map<String, String> maps = new HashMap<>();
            maps.put("psid", psId);
            // The sent flag is the inverse of the current state: isAtt 0 sends "1", and any other
            // value, such as 1 or 2, sends "0".
            if (isAtt == 0) {
                maps.put("is_att", "1");
            } else {
                maps.put("is_att", "0");
            }
            mModel.getAttPseris(maps, new DefaultModelListener<ChooseResultContract.IChooseResultView, BaseResponse<Object>>(mView) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    LogUtils.d("-----getAttPseris-成功--");
                    int op;
                    // Reports the same inverted value that was sent, so isAtt 0 yields 1 and isAtt
                    // 1 yields 0; the response body is never inspected.
                    if (isAtt == 0) {
                        op = 1;
                    } else {
                        op = 0;
                    }
                    mView.setAttPserisSuccess(op);
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Failure is only logged, so the view gets no failure status for this request.
                    LogUtils.d("-----getAttPseris-onFailure--" + errorMsg);
                }
            });
        }
    }

    @Override
    public void addCompareModels(String mids) {
        if (mView != null) {
            Map<String, String> maps = new HashMap<>();
            maps.put("mids", mids);
            mModel.addCompareModels(maps, new DefaultModelListener<ChooseResultContract.IChooseResultView, BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    LogUtils.d("-----addCompareModels-成功--");
                    // Success always reports the fixed values 1 and 0 together with the ids string
                    // that was sent.
                    mView.setCompareEvent(1, 0, mids);
                }

                @Override
                public void onFailure(String errorMsg) {
                    // As with getAttPseris, failure is only logged and the view is not told.
                    LogUtils.d("-----addCompareModels-onFailure--" + errorMsg);
                }
            });
        }
    }
}

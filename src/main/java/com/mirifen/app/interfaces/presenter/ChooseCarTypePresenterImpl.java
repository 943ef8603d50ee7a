/*
 * Drives the car-series model screen: it loads the models of a series, toggles whether the user
 * follows the series, and adds models to comparison. The constructor caches the view from the base
 * presenter and creates the model, and every method returns without a request when no view was
 * cached. The list request reports data, empty or failure to the view. The follow and compare
 * requests report only success; the compare failure is only logged, and the follow failure does
 * nothing.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseCarTypeBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseCarTypeContract;
import com.mirifen.app.interfaces.model.ChooseCarTypeModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChooseCarTypePresenterImpl extends BasePresenter<ChooseCarTypeContract.IChooseCarTypeView> implements ChooseCarTypeContract.IChooseCarTypePresenter {
    private ChooseCarTypeContract.IChooseCarTypeView<ChooseCarTypeBean> view;
    private ChooseCarTypeContract.IChooseCarTypeModel model;

    public ChooseCarTypePresenterImpl(WeakReference<ChooseCarTypeContract.IChooseCarTypeView> view) {
        super(view);
        this.view = getView();
        model = new ChooseCarTypeModelImpl();

    }

    /**
     * 获取车系下的车型列表
     */
    @Override
    public void getPserModelList(Map<String, String> params) {
        if (null != view) {
            LogUtils.d("-----getPserModelList-start--" + params.size());
            model.getPserModelList(params, new DefaultModelListener<ChooseCarTypeContract.IChooseCarTypeView, BaseResponse<ChooseCarTypeBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarTypeBean> chooseCarTypeBeanBaseResponse) {
                    // A null response shows the empty state; otherwise the data, even if null,
                    // goes to setSuccessDataView.
                    if (null != chooseCarTypeBeanBaseResponse){
                        ChooseCarTypeBean data = chooseCarTypeBeanBaseResponse.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserModelList-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }

    }

    /**
     * 关注/取消关注车系
     */
    @Override
    public void getAttPseris(String psid, final int attention) {
        if (null != view) {
            final Map<String, String> params = new HashMap<>();
            params.put("psid", psid);
            // attention is the current state, and the request sends its opposite: 0 sends
            // is_att=1, while any other value, such as 1 or 2, sends is_att=0.
            if (attention == 0) {
                params.put("is_att", "1");
            } else {
                params.put("is_att", "0");
            }
            model.getAttPseris(params, new DefaultModelListener<ChooseCarTypeContract.IChooseCarTypeView, BaseResponse<Object>>(view) {
                @Override
                public void onSuccess(BaseResponse<Object> objectBaseResponse) {

                    LogUtils.d("-----getAttPseris-成功--");
                    int isAtt;
                    // Recomputes the same flip from the final attention captured by the callback,
                    // so the view receives the new state; for example, attention 0 gives
                    // setAttPserisSuccess(1).
                    if (attention == 0) {
                        isAtt = 1;
                    } else {
                        isAtt = 0;
                    }
                    // The view is told only after the server answers, so the follow state passed
                    // to the view never changes on failure.
                    view.setAttPserisSuccess(isAtt);
                }

                @Override
                public void onFailure(String msg) {
                }

            });
        }

    }

    /**
     * Sends the given model ids for comparison and, on success, reports the same ids back through
     * setCompareEvent(1, 0, mids). mids is final so the anonymous callback can read it.
     */
    @Override
    public void addCompareModels(final String mids) {
        if (null != view) {
            Map<String, String> params = new HashMap<>();
            params.put("mids", mids);
            model.addCompareModels(params, new DefaultModelListener<ChooseCarTypeContract.IChooseCarTypeView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse objectBaseResponse) {
                    LogUtils.d("-----addCompareModels-成功--");
                    view.setCompareEvent(1, 0, mids);

                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----addCompareModels-onFailure--" + msg);
                }

            });
        }

    }
}

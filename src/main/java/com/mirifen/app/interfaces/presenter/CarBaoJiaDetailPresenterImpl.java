/*
 * Loads a car model's detail data, toggles the follow state for a model and adds models to a
 * comparison, all through a CarBaoJiaDetailImpl model. The view is taken once at construction, and
 * each method returns at once if it is null. Detail loading reports data, an empty state or a
 * network failure to the view. The follow and compare calls tell the view only about success and
 * just log failures.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.CarBaoJiaDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaDetailContract;
import com.mirifen.app.interfaces.model.CarBaoJiaDetailImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CarBaoJiaDetailPresenterImpl extends BasePresenter<CarBaoJiaDetailContract.ICarBaoJiaDetailView> implements CarBaoJiaDetailContract.ICarBaoJiaDetailPresenter {
    private CarBaoJiaDetailContract.ICarBaoJiaDetailModel mModel;
    private CarBaoJiaDetailContract.ICarBaoJiaDetailView mView;

    public CarBaoJiaDetailPresenterImpl(WeakReference<CarBaoJiaDetailContract.ICarBaoJiaDetailView> weakReference) {
        super(weakReference);
        // Read once; the null check in each method tests this stored value.
        mView = getView();
        mModel = new CarBaoJiaDetailImpl();
    }

    @Override
    public void getModelBaseInfo(Map<String, String> params) {
        if (null != mView) {
            // params.size() is evaluated for the log, so params must be non-null.
            LogUtils.d("-----getModelBaseInfo-start--" + params.size());
            mModel.getModelBaseInfo(params, new DefaultModelListener<CarBaoJiaDetailContract.ICarBaoJiaDetailView,
                    BaseResponse<CarBaoJiaDetailBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<CarBaoJiaDetailBean> response) {
                    // A null response shows the empty view; otherwise the data, possibly null,
                    // goes to setSuccessDataView.
                    if (null != response) {
                        CarBaoJiaDetailBean bean = response.getData();
                        mView.setSuccessDataView(bean);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getModelBaseInfo-成功--");

                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getModelBaseInfo-onFailure--" + message);
                    mView.showNetWorkFailedStatus(message);

                }
            });
        }
    }

    @Override
    public void getAttModel(String mid, int attention) {
        if (null != mView) {
            Map<String, String> params = new HashMap<>();
            params.put("mid", mid);
            // Request the opposite of the current attention state
            if(attention == 0) {
                // Only 0 counts as not followed; any other value, such as 1 or 2, sends "0".
                params.put("is_att", "1");
            } else {
                params.put("is_att", "0");
            }
            mModel.getAttModel(params, new DefaultModelListener<CarBaoJiaDetailContract.ICarBaoJiaDetailView,
                    BaseResponse<Object>>(mView) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    LogUtils.d("-----getAttPseris-成功--");
                    // The new state is recomputed from the captured attention rather than read
                    // from the response. With attention 0 the request sends "1" and the view then
                    // receives 1; with attention 2 it sends "0" and the view receives 0.
                    int isAtt = attention == 0 ? 1 : 0;
                    mView.setAttModelSuccess(isAtt);
                }

                @Override
                public void onFailure(String message) {
                    // A failed toggle is only logged, so the view keeps showing the old state.
                    LogUtils.d("-----getAttPseris-onFailure--" + message);
                }
            });
        }
    }

    @Override
    public void addCompareModels(String mids) {
        if (null != mView) {
            Map<String, String> params = new HashMap<>();
            // The mids string is sent as given, with no splitting or checking here.
            params.put("mids", mids);
            mModel.addCompareModels(params, new DefaultModelListener<CarBaoJiaDetailContract.ICarBaoJiaDetailView,
                    BaseResponse<Object>>(mView) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    LogUtils.d("-----addCompareModels-成功--");
                    // The view is told of success with the fixed values 1 and 0 and the same mids
                    // string that was sent.
                    mView.addCompareModelsSuccess(1, 0, mids);
                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----addCompareModels-onFailure--" + message);
                }
            });
        }
    }
}

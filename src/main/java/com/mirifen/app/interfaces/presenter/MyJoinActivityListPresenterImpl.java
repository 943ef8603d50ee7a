/*
 * Loads one page of the activities the user has joined and shows it in the view's list. The view
 * is handed to the constructor directly, not through a weak reference. getView() is called at each
 * use instead of keeping a copy.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.my.MyJoinActivityListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MyJoinActivityListContract;
import com.mirifen.app.interfaces.model.MyJoinActivityListModelImpl;

import java.util.HashMap;
import java.util.Map;

public class MyJoinActivityListPresenterImpl extends BasePresenter<MyJoinActivityListContract.IMyJoinActivityListView>
        implements MyJoinActivityListContract.IMyJoinActivityListPresenter {

    private MyJoinActivityListModelImpl myJoinActivityListModel;

    public MyJoinActivityListPresenterImpl(MyJoinActivityListContract.IMyJoinActivityListView iView) {
        super(iView);
        myJoinActivityListModel = new MyJoinActivityListModelImpl();
    }

    @Override
    public void getListData(int page) {
        // The page number is turned into a string by concatenation, so page 2 is stored as "2"
        // under the key "page". The map is then handed to the model after the listener.
        Map params =new HashMap();
        params.put("page", page+"");
        myJoinActivityListModel.getData(new DefaultModelListener<MyJoinActivityListContract.IMyJoinActivityListView,
                BaseResponse<MyJoinActivityListBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MyJoinActivityListBean> response) {
                // A null response leaves the list untouched. Otherwise its payload goes to
                // showList.
                if (response!=null){
                    getView().showList(response.getData());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        },params);
    }

}

package com.mirifen.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.GetStatusBean;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.wellevio.networklib.common.IModelListener;
import com.wellevio.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The red dot of unread messages: asks the server for the logged-in user's unread reaction and
 * notice counts, keeps them in the USER store (REACT_COUNT, NOTICE_COUNT) and posts event 37 so
 * the tabs update the dot.
 */
public class MessageHintHelper {

    private static MessageHintHelper instance;

    public static synchronized MessageHintHelper getInstance() {
        if (instance == null) {
            instance = new MessageHintHelper();
        }
        return instance;
    }

    public void getMessageCount(Context context) {
        if (TextUtils.isEmpty(SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"))) {
            return;
        }
        NetWorkUtils.getInstance().requestApi().getStatus(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse<GetStatusBean>, IModelListener>() {
                    @Override
                    protected void onSuccess(BaseResponse<GetStatusBean> response) {
                        GetStatusBean status = response.getData();
                        if (status == null) {
                            return;
                        }
                        SPEncryptUtils.getInstance("USER").put("REACT_COUNT", status.getReact_count());
                        SPEncryptUtils.getInstance("USER").put("NOTICE_COUNT", status.getNotice_count());
                        EventBusUtils.post(new EventMessage.Builder<>().setCode(37).setFlag("mes_success").create());
                    }
                });
    }
}

/*
 * Bottom sheet offering a phone action and a cancel action, with the choice reported through
 * DismissListener. onCreate binds one shared click handler to both text views of
 * popup_follow_phone. The listener passed to the constructor must be non-null, because the handler
 * calls it without a check.
 */
package com.mirifen.app.view.popup.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class FollowPhonePopupView extends BottomPopupView {

    private DismissListener listener;
    private String phone;

    public FollowPhonePopupView(Context context, String phone, DismissListener listener) {
        super(context);
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvPhone = findViewById(R.id.tv_phone);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // Each branch dismisses before calling back, so the listener runs while the sheet is
        // already closing. The phone row sends 1 and the cancel row sends 0.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.tv_phone:
                    dismiss();
                    listener.dismissPop(1);
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    listener.dismissPop(0);
                    break;

            }
        };
        tvPhone.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_follow_phone;
    }

    public interface DismissListener {
        /**
         * @param flag 拨打电话 0，取消  1，就拨打
         */
        void dismissPop(int flag);
    }

}

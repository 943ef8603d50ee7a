/*
 * Bottom sheet with three follow-related rows, whose choice is reported as a number through
 * DismissListener. onCreate binds one handler to all three rows of popup_follow_seller. That
 * handler first closes the sheet and then maps the tapped view id to a code.
 */
package com.mirifen.app.view.popup.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class FollowSellerPopupView extends BottomPopupView {

    private DismissListener listener;

    public FollowSellerPopupView(Context context, DismissListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvFastFollow = findViewById(R.id.tv_fast_follow);
        TextView tvComeIn = findViewById(R.id.tv_come_in);
        TextView tvCancelFollow = findViewById(R.id.tv_cancel_follow);

        // dismiss() runs before the switch, so the sheet closes whichever bound row was tapped.
        // fast-follow sends 1, come-in sends 2 and cancel-follow sends 3. The listener is not
        // null-checked, so it must be supplied to the constructor.
        View.OnClickListener onClickListener = v -> {
            dismiss();
            switch (v.getId()) {
                case R.id.tv_fast_follow:
                    listener.dismissPop(1);
                    break;
                case R.id.tv_come_in:
                    listener.dismissPop(2);
                    break;
                case R.id.tv_cancel_follow:
                    listener.dismissPop(3);
                    break;

            }
        };
        tvFastFollow.setOnClickListener(onClickListener);
        tvComeIn.setOnClickListener(onClickListener);
        tvCancelFollow.setOnClickListener(onClickListener);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_follow_seller;
    }

    public interface DismissListener {
        /**
         * 1 快速更换
         * 2 进
         * 3 取消关注
         *
         * @param flag
         */
        void dismissPop(int flag);
    }

}

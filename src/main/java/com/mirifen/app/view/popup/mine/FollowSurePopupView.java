/*
 * Bottom confirmation sheet with sure and cancel buttons from popup_follow_sure. A tap on either
 * button closes the sheet and reports 1 for sure or 0 for cancel through DismissListener.
 */
package com.mirifen.app.view.popup.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class FollowSurePopupView extends BottomPopupView {

    private DismissListener listener;

    public FollowSurePopupView(Context context, DismissListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // The sheet starts closing before the callback, so a listener that opens another popup
        // does so after this one is dismissing. The listener is called unchecked and must be
        // non-null.
        View.OnClickListener onClickListener = v -> {
            dismiss();
            switch (v.getId()) {
                case R.id.tv_cancel:
                    listener.dismissPop(0);
                    break;
                case R.id.tv_sure:
                    listener.dismissPop(1);
                    break;

            }
        };
        tvSure.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_follow_sure;
    }

    public interface DismissListener {
        /**
         * 0是取消  1是确定
         *
         * @param flag
         */
        void dismissPop(int flag);
    }

}

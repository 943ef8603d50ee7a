/*
 * Presents three publish choices and reports the one picked as index 0, 1 or 2 through
 * CallBackClickListener. Each choice has an icon and a layout that share one click handler, which
 * dismisses the popup first and delivers the index after a short delay. The close button only
 * dismisses.
 */
package com.mirifen.app.view.popup.comment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.lxj.xpopup.core.BasePopupView;

public class CreateCenterPublishDialog extends BasePopupView implements View.OnClickListener {
    private Context context;
    private CallBackClickListener callBackClickListener;

    public CreateCenterPublishDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        RCRelativeLayout rcRelativeLayout = findViewById(R.id.rc_relative_layout);
        // Rounds only the top corners, 20 dp each.
        rcRelativeLayout.setTopLeftRadius(SysUtils.Dp2Px(context, 20));
        rcRelativeLayout.setTopRightRadius(SysUtils.Dp2Px(context, 20));

        findViewById(R.id.closed_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.icon_01).setOnClickListener(this);
        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.icon_02).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.icon_03).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
    }

    /**
     * Dismisses first, then waits 290 ms before acting, so the popup's close is under way before
     * the caller opens another screen or dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                actionStart(v);
            }
        }, 290);
    }

    /**
     * The icon and layout ids of one row map to the same index; other ids do nothing, and with no
     * listener set a click only dismisses.
     */
    private void actionStart(View view) {
        switch (view.getId()) {
            case R.id.icon_01:
            case R.id.layout_1: {
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(0);
                }
                break;
            }
            case R.id.icon_02:
            case R.id.layout_2: {
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(1);
                }
                break;
            }
            case R.id.icon_03:
            case R.id.layout_3: {
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(2);
                }
                break;
            }
        }
    }

    public CreateCenterPublishDialog setCallBackClickListener(CallBackClickListener callBackClickListener) {
        this.callBackClickListener = callBackClickListener;
        return this;
    }


    @Override
    protected int getPopupLayoutId() {
        return R.layout.dialog_create_center_publish_dialog;
    }

    public interface CallBackClickListener {
        void callBack(int postion);
    }
}

/*
 * A bottom sheet with report and cancel actions. Each tap dismisses the sheet and then tells the
 * listener true for report or false for cancel; only these two taps call the listener.
 */
package com.mirifen.app.view.popup.car;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CarPriceReportPopup extends BottomPopupView {

    private Context context;

    private CarPriceReportListener listener;

    public CarPriceReportPopup(Context context, CarPriceReportListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView reportTv = findViewById(R.id.tv_report);
        TextView cancelTv = findViewById(R.id.tv_cancel);
        // The sheet is dismissed before the listener runs. A null listener makes either tap only
        // close the sheet.
        reportTv.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.dismiss(true);
            }
        });
        cancelTv.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.dismiss(false);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_report_layout;
    }

    public interface CarPriceReportListener {
        void dismiss(boolean isReport);
    }
}

/*
 * Bottom dialog with cancel, copy and report items. onCreate inflates the layout and initView
 * wires the items. Each click dismisses the dialog first, and copy and report then call the
 * listener if one is set.
 */
package com.mirifen.app.view.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mirifen.app.R;

public class CommentListDialog extends com.mirifen.app.view.dialog.DialogFromBottom {

    /**
     * Optional; while it is null, copy and report only close the dialog.
     */
    private OnCopyReportListener onCopyReportListener;
    private Context context;

    public CommentListDialog(Context context) {
        super(context, R.style.AppTheme_BottomSheet);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the constructor's context; the views are looked up only after
        // setContentView so findViewById can find them.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_list_layout, null);
        setContentView(view);
        initView();
    }

    private void initView() {
        View cancel = findViewById(R.id.cancel_tv);
        View copy = findViewById(R.id.copy_tv);
        View report = findViewById(R.id.report_tv);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onCopyReportListener!=null)onCopyReportListener.copy();
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onCopyReportListener!=null)onCopyReportListener.report();
            }
        });

    }

    /**
     * Returns this so it can be chained with show.
     */
    public CommentListDialog setOnCopyReportListener(OnCopyReportListener onCopyReportListener) {
        this.onCopyReportListener = onCopyReportListener;
        return this;
    }

    public interface OnCopyReportListener {
        void copy();

        void report();
    }
}

/*
 * A bottom popup that shows the rule text passed to its constructor and closes when its close icon
 * is tapped.
 */
package com.mirifen.app.view.popup.web;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class TicketUseRulePopup extends BottomPopupView {

    private String content;

    public TicketUseRulePopup(Context context,String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView contentTv = (TextView) findViewById(R.id.content_tv);
        // The text is set once in onCreate, so changing content later has no effect on a popup
        // that is already built.
        contentTv.setText(content);
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ticket_use_rule_info_layout;
    }
}

/*
 * A bottom sheet offering save, give-up and cancel. Each option dismisses the sheet and reports
 * the choice to the listener as 1, 2 or 0 respectively, through one shared click handler keyed on
 * the tapped view's id.
 */
package com.mirifen.app.view.popup.article;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ArticleBackPopupView extends BottomPopupView {

    private DismissListener listener;

    public ArticleBackPopupView(Context context, DismissListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView saveText = (TextView) findViewById(R.id.tv_save);
        TextView cancelText = (TextView) findViewById(R.id.tv_cancel);
        TextView giveUpText = (TextView) findViewById(R.id.tv_give_up);
        View.OnClickListener clickListener = view -> {
            // The sheet is dismissed before the listener runs. The listener is not null-checked,
            // so the constructor must receive a non-null one.
            dismiss();
            switch (view.getId()) {
                case R.id.tv_save:
                    listener.dismissPop(1);
                    break;
                case R.id.tv_give_up:
                    listener.dismissPop(2);
                    break;
                case R.id.tv_cancel:
                    listener.dismissPop(0);
                    break;
            }
        };
        saveText.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        giveUpText.setOnClickListener(clickListener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_article_back;
    }

    public interface DismissListener {
        void dismissPop(int type);
    }
}

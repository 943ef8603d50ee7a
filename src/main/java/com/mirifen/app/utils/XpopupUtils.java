package com.mirifen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.mirifen.app.R;

/**
 * XPopup helpers.
 */
public class XpopupUtils {

    /**
     * Shows why a permission is asked for (title and text, layout pop_top_tips_mgs) while the
     * system asks for it; the caller dismisses the returned popup once the user has answered.
     */
    public static BasePopupView showPermissionTopTips(Activity activity, String title, String content) {
        BasePopupView popupView = new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .asCustom(new PermissionTipsPopup(activity, title, content));
        popupView.show();
        return popupView;
    }

    private static class PermissionTipsPopup extends CenterPopupView {

        private final String title;
        private final String content;

        PermissionTipsPopup(Context context, String title, String content) {
            super(context);
            this.title = title;
            this.content = content;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_top_tips_mgs;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ((TextView) findViewById(R.id.tv_title)).setText(title);
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }
    }
}

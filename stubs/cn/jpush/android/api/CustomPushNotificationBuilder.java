// Stand-in for JPush's CustomPushNotificationBuilder (cn.jpush.android.api), written from the
// app's callers only.
package cn.jpush.android.api;

import android.content.Context;

/** The custom notification layout and its icon/title/text view ids, kept as given. */
public class CustomPushNotificationBuilder {
    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getIconViewId() {
        return iconViewId;
    }

    public int getTitleViewId() {
        return titleViewId;
    }

    public int getTextViewId() {
        return textViewId;
    }
}

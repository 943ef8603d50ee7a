/*
 * Builds and shows the two comment sheets with XPopup, returning each instance so callers can
 * later push new comments into it. The list sheet keeps its position when the keyboard opens, and
 * the detail sheet uses the caller's entrance animation. Both are capped at the given height.
 */
package com.mirifen.app.view.popup.comment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mirifen.app.bean.Marquee;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public class CommentManagerUtils {

    public static CommentListDialog showCommentListDialog(Context context, int height, String content_id, int content_type, @NonNull CommentListDialog.OnInputListener listener) {
        CommentListDialog dialog = new CommentListDialog(context).setContent_id(content_id).setContent_type(content_type).setOnInputListener(listener);
        new XPopup.Builder(context).
                moveUpToKeyboard(false)
                .maxHeight(height)
                .asCustom(dialog)
                .show();
        return dialog;
    }
    /**
     * from is passed through to CommentDetailDialog unchanged; CommentListDialog passes 2.
     */
    public static CommentDetailDialog showCommentDetailDialog(Context context, int from, int height, Marquee.ListBean bean, String content_id, int contentType, PopupAnimation popupAnimation, @NonNull CommentListDialog.OnInputListener listener) {
        CommentDetailDialog dialog = new CommentDetailDialog(context,from).setHeaderComment(bean).setContent_id(content_id).setContent_type(contentType).setOnInputListener(listener);
        new XPopup.Builder(context)
                .maxHeight(height)
                .popupAnimation(popupAnimation)
                .asCustom(dialog)
                .show();
        return dialog;
    }

}

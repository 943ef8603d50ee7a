/*
 * Shows a bottom list dialog with one fixed option and passes the tapped item and its position to
 * the caller's OnNotifyItemRemovedListener.
 */
package com.mirifen.app.utils.dialog;

import android.content.Context;

import com.mirifen.app.view.share.CommonBottomListCheckDialog;

public class ShortVideoListUtils {
    /**
     * The dialog's only entry, which getText displays unchanged.
     */
    private static final String[] args = { "不感兴趣" };

    public static void showInterestedDialog(Context context, OnNotifyItemRemovedListener listener) {
        new CommonBottomListCheckDialog<String>(context) {
            @Override
            public String getText(String item) {
                return item;
            }
        }
                .setData(args)
                .setOnItemClickListener(new CommonBottomListCheckDialog.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item, int position) {
                        // A null listener is allowed, and the tap is then ignored.
                        if (null != listener) {
                            listener.notifyItemRemoved(item, position);
                        }
                    }
                })
                .show();
    }


    /**
     * Callback that receives the chosen item text and its position in the list.
     */
    public interface OnNotifyItemRemovedListener {

        void notifyItemRemoved(String item, int position);
    }

}

/*
 * Static helpers built on XPopup. One loading popup is kept in a static field: showLoadingDialog
 * replaces whatever popup is there, and dismissLoading hides and forgets it. The confirm-dialog
 * methods differ only in layout, labels, listeners and dismissal options. The two image viewers
 * load pictures through the Glide-backed ImageLoader. setBackgroundAlpha dims or restores an
 * activity window. Most methods swallow exceptions, so callers get no error signal.
 */
package com.mirifen.app.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.SnackbarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mirifen.app.R;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.dialog.XPopupA;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogUtils {
    /**
     * The one loading popup tracked here. It is set by showLoadingDialog and reset to null by
     * dismissLoading, so only the latest popup can be dismissed through this class.
     */
    private static LoadingPopupView loadingPopup;

    /**
    * @Description: 显示加载弹框
    */
    public static void showLoadingDialog(Context context,String text) {
        // Any exception while building or showing is swallowed, and the assignment is skipped, so
        // loadingPopup keeps its previous value.
        try {
            if (loadingPopup == null) {
                loadingPopup = (LoadingPopupView) new XPopup.Builder(context)
                        .asLoading(text).show();
            } else {
                // The old popup is dismissed before the new one is built, so a repeated call does
                // not leave an earlier popup on screen that the field no longer references.
                loadingPopup.dismiss();
                loadingPopup = (LoadingPopupView) new XPopup.Builder(context)
                        .asLoading(text).show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
    * @Description: 销毁弹框
    */
    public static void dismissLoading() {
        if (loadingPopup != null) {
            if (loadingPopup.isShow()) {
                loadingPopup.dismiss();
            }
            // The field is cleared even when the popup was already hidden, so the next
            // showLoadingDialog builds a fresh popup instead of dismissing a stale one.
            loadingPopup = null;
        }
    }

    /**
    * @Description: 提示弹出框
    */
    public static void showNormalDialog(Context context, String context_t) {
        try {
            XPopup.Builder builder = new XPopup.Builder(context)
                    .setPopupCallback(new SimpleCallback() {
                    });
            builder.asConfirm("提示", context_t, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The confirm button only dismisses any Snackbar shown through SnackbarUtils,
                    // and no caller code runs.
                    SnackbarUtils.dismiss();
                }
            }).bindLayout(R.layout.common_component_normal_dialog).show();
        } catch (Exception ignored) {
        }
    }

    /**
    * @Description: 提示弹出框
    */
    public static void showNormalDialog(Context context, String context_t, OnConfirmListener onConfirmListener, boolean arrowEnable) {
        try {
            XPopup.Builder builder = new XPopup.Builder(context)
                    .setPopupCallback(new SimpleCallback() {
                    });
            // Title and button labels are fixed. The cancel listener is null, so no caller code
            // runs on cancel.
            builder.asConfirm("提示", context_t, "取消", "确定", onConfirmListener, null, arrowEnable).bindLayout(R.layout.common_component_normal_dialog).show();
        } catch (Exception ignored) {
        }
    }

    /**
    * @Description: 视频提示弹框，只有一个按钮
    */
    public static void showChooseVideoDialog(Context context, String context_t, OnConfirmListener onConfirmListener, boolean arrowEnable) {
        try {
            XPopup.Builder builder = new XPopup.Builder(context)
                    .setPopupCallback(new SimpleCallback() {
                    });
            // Only the cancel-text slot gets a label and the confirm text is null. The bound
            // layout decides how that single button is shown.
            builder.asConfirm("提示", context_t, "我知道了", null, onConfirmListener, null, arrowEnable).bindLayout(R.layout.common_checked_video_large_incompatible_dialog).show();
        } catch (Exception ignored) {
        }
    }
    /**
     * Fully configurable form of the plain confirm dialog: title, both labels and both listeners
     * come from the caller, and the normal layout is used.
     */
    public static void showNormalDialog(Context context, String title, String context_t, String cancelStr, String confirmStr, OnConfirmListener onConfirmListener, OnCancelListener onCancelListener, boolean arrowEnable) {
        try {
            XPopup.Builder builder = new XPopup.Builder(context)
                    .setPopupCallback(new SimpleCallback() {
                    });
            builder.asConfirm(title, context_t, cancelStr, confirmStr, onConfirmListener, onCancelListener, arrowEnable).bindLayout(R.layout.common_component_normal_dialog).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as the configurable confirm dialog but with the red layout, and the caller decides
     * whether a back press or an outside touch closes it.
     */
    public static void showRedDialog(Context context, String title, String context_t, String cancelStr, String confirmStr, OnConfirmListener onConfirmListener, OnCancelListener onCancelListener, boolean arrowEnable, boolean dismissOnBackEnable, boolean dismissOnTouchOutsideEnable) {
        try {
            XPopup.Builder builder = new XPopup.Builder(context)
                    .dismissOnBackPressed(dismissOnBackEnable)
                    .dismissOnTouchOutside(dismissOnTouchOutsideEnable)
                    .setPopupCallback(new SimpleCallback() {
                    });
            builder.asConfirm(title, context_t, cancelStr, confirmStr, onConfirmListener, onCancelListener, arrowEnable).bindLayout(R.layout.common_component_red_dialog).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Red-layout confirm with a fixed title, an empty cancel label and the arrow flag fixed to
     * true. A back press or an outside touch closes it.
     */
    public static void showSureDialg(Context context, String context_t, OnConfirmListener onConfirmListener) {
        try {
            XPopup.Builder builder = new XPopup.Builder(context).dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                    });
            builder.asConfirm("提示", context_t, "", "确认", onConfirmListener, null, true).bindLayout(R.layout.common_component_red_dialog).show();
        } catch (Exception ignored) {
        }
    }

    public static void showPhotoViewDialog(Context context, ImageView imageView, int i, ArrayList<Object> dataList) {
        // A null or empty list shows nothing. An out-of-range start index falls back to the first
        // image, so i = 5 with 3 items opens item 0.
        if (dataList != null && dataList.size() > 0) {
            if (i < 0 || i >= dataList.size()) {
                i = 0;
            }
            try {
                new XPopup.Builder(context)
                        .asImageViewer(imageView, i, dataList, null, new ImageLoader())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like showPhotoViewDialog but takes a list of maps and opens the viewer through XPopupA
     * instead of XPopup.
     */
    public static void showPhotoViewDialogMap(Context context, ImageView imageView, int i, List<Map<String, String>> dataMapList) {
        if (dataMapList != null && dataMapList.size() > 0) {
            if (i < 0 || i >= dataMapList.size()) {
                i = 0;
            }
            try {
                ArrayList<Object> dataList = new ArrayList<>();
                for (Map<String, String> stringStringMap : dataMapList) {
                    // Only each map's "bigUrl" value is shown. A map without that key adds null,
                    // because Map.get returns null for a missing key.
                    dataList.add(stringStringMap.get("bigUrl"));
                }
                new XPopupA.Builder(context)
                        .asImageViewer(imageView, i, dataList, null, new ImageLoader())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Glide-backed loader used by both image viewers. loadImage shows the image at its original
     * size, with the placeholder both while loading and on error. getImageFile downloads the
     * source to a file.
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @androidx.annotation.NonNull Object uri, @androidx.annotation.NonNull ImageView imageView) {
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(GlideImageUtils.getPlaceholderImage()).error(GlideImageUtils.getPlaceholderImage()).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }
        @Override
        public File getImageFile(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Object uri) {
            File file = null;
            try {
                // submit().get() blocks the calling thread until the download finishes. On any
                // failure the stack trace is printed and null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }


    /**
     * Sets the window alpha of a non-null activity. Exactly 1 clears the dim-behind flag and any
     * other value sets it, so 0.5f dims and 1f restores.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        if (null != context) {
            WindowManager.LayoutParams params = context.getWindow()
                    .getAttributes();
            params.alpha = bgAlpha;
            Window window = context.getWindow();
            if (window != null) {
                if (bgAlpha == 1) {
                    context.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                // The changed attributes are written back through setAttributes so the new alpha
                // takes effect.
                context.getWindow().setAttributes(params);
            }
        }
    }

}

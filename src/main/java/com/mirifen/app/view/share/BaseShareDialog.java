/*
 * Bottom dialog with four share actions (three share buttons and a poster button) and a second row
 * whose shield, report, edit and delete items are shown according to `type`. The constructors only
 * store values. onCreate inflates the layout, initView finds the views, fades them in and applies
 * the `type` layout, and then initListener wires the clicks. A share click first passes a code
 * from 1 to 4 to the optional listeners, then calls ShareHelper and dismisses. Shield, report,
 * edit and delete clicks dismiss first and then call their listener. Setters return this so they
 * can be chained before show.
 */
package com.mirifen.app.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.mirifen.app.R;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.ViewLoading;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class BaseShareDialog extends DialogFromBottom {
    /**
     * Assigned in initView; null until onCreate has run.
     */
    FrameLayout deleteLayout;
    FrameLayout editLayout;
    /**
     * All three listeners are optional; every call site checks them for null.
     */
    private OnShidldReportListener onShidldReportListener;
    private OnShareListener onShareListener;
    private EditLinsenter editLinsenter;

    /**
     * Used for resources and ShareHelper calls, and cast to Activity for window dimming and the
     * image share.
     */
    private Context context;
    /**
     * Current shield state; it picks the button label and is passed unchanged to the shield
     * callback.
     */
    private boolean isShield;

    /**
     * Passed only to shareWxApp; it is null when one of the shorter constructors is used.
     */
    private Map<String, String> shareExtraParam;
    private View wx;
    private View pyq;
    private View sina;
    private TextView shield;
    // -1 没有举报
    private int type;
    private View report;
    private String shareType, shareId;
    /**
     * Null until a bitmap-producing click sets it to true. The first callback after that click
     * sets it to false, so any later callback for the same request does nothing.
     */
    private Boolean isFirst;
    private TextView tvPoster;

    public BaseShareDialog setEditLinsenter(EditLinsenter linsenter) {
        editLinsenter = linsenter;
        return this;
    }


    /**
     * Chains down with null shareType and shareId, type -1 and no extra parameters.
     */
    public BaseShareDialog(Context context) {
        this(context, null, null);
    }


    public BaseShareDialog(Context context, String shareType, String shareId) {
        this(context, shareType, shareId, -1);
    }

    public BaseShareDialog(Context context, String shareType, String shareId, int type) {
        this(context, shareType, shareId, type, null);
    }

    /**
     * 分享类型
     *
     * @param context
     * @param shareType
     * @param shareId
     * @param type
     * @param shareExtraParam 分享额外参数
     */
    public BaseShareDialog(Context context, String shareType, String shareId, int type, Map<String, String> shareExtraParam) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.context = context;
        this.shareType = shareType;
        this.shareId = shareId;
        this.type = type;
        this.shareExtraParam = shareExtraParam;

    }


    /**
     * Any nonzero value counts as shielded; for example 2 gives true.
     */
    public BaseShareDialog setShield(int isShield) {
        if (isShield == 0) {
            this.isShield = false;
        } else {
            this.isShield = true;
        }
        setShieldText(this.isShield);
        return this;
    }

    public BaseShareDialog setShield(boolean isShield) {
        this.isShield = isShield;
        setShieldText(this.isShield);
        return this;
    }

    private void setShieldText(boolean isShield) {
        // Before onCreate shield is null, so the text is set once initView has found the view; with
        // type 3 the button shows the WeChat label, which must not be overwritten.
        if (shield != null && type != 3) {
            if (isShield) {
                shield.setText("取消屏蔽");
            } else {
                shield.setText("屏蔽作者");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, and the whole view becomes the dialog content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        setContentView(view);

        view.findViewById(R.id.mCancelTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // initView must run before initListener, because the listeners are attached to the wx,
        // pyq, sina, tvPoster, shield, report and edit/delete views that initView looks up.
        initView();

        initListener();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dims the host Activity to 0.5 while the dialog is visible; onStop restores it to 1. A
        // non-Activity context is left unchanged.
        if (context != null && context instanceof Activity)
            DialogUtils.setBackgroundAlpha((Activity) context, 0.5f);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (context != null && context instanceof Activity)
            DialogUtils.setBackgroundAlpha((Activity) context, 1f);
    }


    private void initView() {
        LinearLayout mLayout1 = findViewById(R.id.mLayout1);
        RelativeLayout mLayout2 = findViewById(R.id.mLayout2);


        FrameLayout mShieldLayout = findViewById(R.id.shield_layout);
        FrameLayout mReportLayout = findViewById(R.id.report_layout);
         editLayout = findViewById(R.id.edits_layout);
         deleteLayout = findViewById(R.id.delete_layout);

        // A quarter of the screen width, for example 1080 gives 270; types 2 and 3 later double it
        // to 540.
        int itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.25f);
        // The params object is changed in place, and the switch below writes its wider widths into
        // these same objects.
        ViewGroup.LayoutParams shieldNewLayoutParams = mShieldLayout.getLayoutParams();
        shieldNewLayoutParams.width = itemWidth;
        mShieldLayout.setLayoutParams(shieldNewLayoutParams);

        ViewGroup.LayoutParams reLayoutParams = mReportLayout.getLayoutParams();
        reLayoutParams.width = itemWidth;
        mReportLayout.setLayoutParams(reLayoutParams);

        // 添加动画
        wx = findViewById(R.id.wx);
        // Each action view starts transparent and fades to full opacity over 500 ms.
        wx.setAlpha(0);

        wx.animate().alpha(1).setDuration(500).start();


        pyq = findViewById(R.id.pyq);
        pyq.setAlpha(0);
        pyq.animate().alpha(1).setDuration(500).start();

        sina = findViewById(R.id.sina);
        sina.setAlpha(0);
        sina.animate().alpha(1).setDuration(500).start();

        tvPoster = findViewById(R.id.tv_poster);
        tvPoster.setAlpha(0);
        tvPoster.animate().alpha(1).setDuration(500).start();

        View viewLine = findViewById(R.id.view_line);


        shield = findViewById(R.id.shield);
        setShieldText(isShield);
        shield.setAlpha(0);
        shield.animate().alpha(1).setDuration(500).start();

        report = findViewById(R.id.report);
        report.setAlpha(0);
        report.animate().alpha(1).setDuration(500).start();


        // Cases 3 and 2 hide the first row and the divider. Case 1 shows only report, case 0 only
        // shield, case -1 hides the second row, and case 5 shows only edit and delete.
        switch (type) {
            // The shield button is turned into a share button here, and its click handler checks
            // type 3 again to share instead of shielding.
            case 3://单个
                mLayout1.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                reLayoutParams.width = shieldNewLayoutParams.width = itemWidth * 2;

                Drawable drawable = context.getResources().getDrawable(R.drawable.wx_icon);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                shield.setCompoundDrawables(null, drawable, null, null);
                shield.setText("微信");
                break;
            case 2://关注的人
                mLayout1.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                reLayoutParams.width = shieldNewLayoutParams.width = itemWidth * 2;
                break;
            case 1://举报
                mShieldLayout.setVisibility(View.GONE);
                mReportLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
                break;
            case 0:
                mShieldLayout.setVisibility(View.VISIBLE);
                mReportLayout.setVisibility(View.GONE);
                break;
            case -1:// 正常
                viewLine.setVisibility(View.GONE);
                mLayout2.setVisibility(View.GONE);
                break;
            case 5:// 编辑、删除
                mShieldLayout.setVisibility(View.GONE);
                mReportLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                break;
        }


    }

    private void initListener() {
        // Order: notify both listeners with code 1, start the share, notify onShareListener, then
        // dismiss.
        wx.setOnClickListener(v -> {
            if (onShidldReportListener != null) {
                onShidldReportListener.share(1);
            }
            if (editLinsenter != null) {
                editLinsenter.share(1);
            }
            ShareHelper.getInstance().shareWxApp(context, shareType, shareId, shareExtraParam);
            if (onShareListener != null) {
                onShareListener.share();
            }
            dismiss();
        });
        pyq.setOnClickListener(v -> {
            if (onShidldReportListener != null) {
                onShidldReportListener.share(2);
            }
            if (editLinsenter != null) {
                editLinsenter.share(2);
            }
            // Code 2 uses shareWebPage and does not pass shareExtraParam.
            ShareHelper.getInstance().shareWebPage(context, shareType, shareId, 2);
            if (onShareListener != null) {
                onShareListener.share();
            }
            dismiss();
        });

        // The listeners are notified before the image exists. The callback then closes the loader
        // and the dialog, and shares only on the first callback with a non-null bitmap. Exceptions
        // thrown inside the try are swallowed.
        sina.setOnClickListener(v -> {

            try {
                if (onShidldReportListener != null) {
                    onShidldReportListener.share(3);
                }

                if (editLinsenter != null) {
                    editLinsenter.share(3);
                }

                if (onShareListener != null) {
                    onShareListener.share();
                }

                isFirst = true;
                ViewLoading.show(context, "图片生成中....", true, true);
                ShareHelper.getInstance().getBitmapFromView(context, shareType, shareId, bitmap -> {
                    ViewLoading.dismiss(context);
                    dismiss();
                    if (isFirst && bitmap != null) {
                        UMImage image = new UMImage(context, bitmap);
                        // With a non-Activity context the bitmap is produced but never shared.
                        if (context instanceof Activity)
                            ShareHelper.getInstance().ShareActionSina((Activity) context, image);
                    }
                    isFirst = false;
                });


            } catch (Exception e) {
            }
        });
        tvPoster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    // The flag is set before the listeners run; onShareListener is not notified
                    // for the poster.
                    isFirst = true;
                    if (onShidldReportListener != null) {
                        onShidldReportListener.share(4);
                    }

                    if (editLinsenter != null) {
                        editLinsenter.share(4);
                    }


                    ViewLoading.show(context, "图片生成中....", true, true);
                    ShareHelper.getInstance().getBitmapFromView(context, shareType, shareId, bitmap -> {
                        ViewLoading.dismiss(context);
                        dismiss();
                        if (isFirst && bitmap != null) {
                            Bundle bundle = new Bundle();
                            // The bitmap goes through the ModelStorage singleton, and the Bundle
                            // passed to the route stays empty.
                            ModelStorage.getInstance().setBitmap(bitmap);
                            ARouterUtils.navigation("/share/activity_poster", bundle);
                        }
                        isFirst = false;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Dismisses first. With type 3 it makes the same shareWxApp call as the wx button;
        // otherwise it passes the current isShield to the listener.
        shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (type == 3) {
                    ShareHelper.getInstance().shareWxApp(context, shareType, shareId, shareExtraParam);
                } else {
                    if (onShidldReportListener != null) onShidldReportListener.shield(isShield);
                }
            }
        });
        // Dismisses, then notifies the listener if one is set; with no listener the click only
        // closes the dialog.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onShidldReportListener != null)
                    onShidldReportListener.report();
            }
        });

        // Edit and delete behave the same way: dismiss first, then call the matching EditLinsenter
        // method if one is set.
        editLayout.setOnClickListener(v -> {
            dismiss();
            if (editLinsenter != null)
                editLinsenter.edit();
        });
        deleteLayout.setOnClickListener(v -> {
            dismiss();
            if (editLinsenter != null)
                editLinsenter.delete();
        });


    }


    public BaseShareDialog setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
        return this;
    }

    /**
     * Called after the share starts for codes 1 and 2, before the bitmap is made for code 3, and
     * never for the poster.
     */
    public interface OnShareListener {
        default void share() {
        }
    }

    /**
     * edit and delete must be implemented; share receives the same 1 to 4 code as the other
     * listener.
     */
    public interface EditLinsenter {
        void edit();

        void delete();

        default void share(int type) {
        }
    }

    public BaseShareDialog setOnShidldReportListener(OnShidldReportListener onShidldReportListener) {
        this.onShidldReportListener = onShidldReportListener;
        return this;
    }

    /**
     * shield receives the state before the click; share defaults to doing nothing.
     */
    public interface OnShidldReportListener {
        void shield(boolean isShield);

        void report();

        default void share(int type) {
        }
    }
}

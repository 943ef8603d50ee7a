/*
 * Bottom-sheet dialog that shares store data to WeChat (as a mini program), WeChat Moments (as a
 * web link), Sina Weibo (as a rendered poster image), or a poster page. It also has a second row
 * of shield, report, edit and delete buttons. Callers set it up with chained setters, chiefly
 * setStoreShareBean and the listeners, then call show(). onCreate inflates the layout, initView
 * arranges the rows according to type, and initListener binds the clicks. The share buttons read
 * storeShareBean only when they are tapped. While the dialog is visible, the host activity's
 * background is dimmed.
 */
package com.mirifen.app.onlineStore.view;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mirifen.app.R;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.onlineStore.bean.StoreShareBean;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.share.DialogFromBottom;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class OnlineStoreShareDialog extends DialogFromBottom {

    private Context context;
    private String shareType;
    private String shareId;
    /**
     * Selects the layout of the second row, and a value of 3 also turns the shield button into a
     * WeChat app share. The short constructors pass -1, which hides that row entirely.
     */
    private int type;

    private TextView shield;
    private View pyq;
    private View wx;
    private View sina;
    private TextView tvPoster;
    private View report;
    private boolean isShield;
    /**
     * Set to true before a poster is rendered and to false after the first bitmap callback. A
     * later delivery from the same render then only dismisses.
     */
    private Boolean isFirst;

    FrameLayout editLayout;
    FrameLayout deleteLayout;

    private OnShidldReportListener onShidldReportListener;
    private EditLinsenter editLinsenter;
    private StoreShareBean storeShareBean;
    /**
     * Extra parameters passed to shareWxApp when type is 3.
     */
    private Map<String, String> shareExtraParam;

    public OnlineStoreShareDialog setEditLinsenter(EditLinsenter editLinsenter) {
        this.editLinsenter = editLinsenter;
        return this;
    }

    public OnlineStoreShareDialog(@NonNull Context context) {
        // The shorter constructors chain down to the full one, defaulting type to -1 and the share
        // type, id and extra parameters to null.
        this(context, null, null);
    }

    public StoreShareBean getStoreShareBean() {
        return storeShareBean;
    }

    /**
     * Returns this so calls can be chained. The bean is only read when a share button is tapped.
     */
    public OnlineStoreShareDialog setStoreShareBean(StoreShareBean shareBean) {
        this.storeShareBean = shareBean;
        return this;
    }

    public OnlineStoreShareDialog(@NonNull Context context, String shareType, String shareId) {
        this(context, shareType, shareId, -1);
    }

    public OnlineStoreShareDialog(@NonNull Context context, String shareType, String shareId, int type) {
        this(context, shareType, shareId, type, null);
    }

    public OnlineStoreShareDialog(@NonNull Context context, String shareType, String shareId, int type, Map<String, String> shareExtraParam) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.context = context;
        this.shareType = shareType;
        this.shareId = shareId;
        this.type = type;
        this.shareExtraParam = shareExtraParam;
    }

    /**
     * 0 means not shielded and any other value means shielded. For example, 2 gives the "取消屏蔽"
     * label.
     */
    public OnlineStoreShareDialog setShield(int shield) {
        if (shield == 0) {
            isShield = false;
        } else {
            isShield = true;
        }
        setShieldText(isShield);
        return this;
    }

    public OnlineStoreShareDialog setShield(boolean shield) {
        isShield = shield;
        setShieldText(shield);
        return this;
    }

    /**
     * For type 3 the shield button is reused as a WeChat button, so its label must not be
     * overwritten. Before onCreate the view is still null, so only the flag is stored; the label
     * is applied from initView when the view is created later.
     */
    private void setShieldText(boolean shield) {
        if (this.shield == null || type == 3) {
            return;
        }
        if (shield) {
            this.shield.setText("取消屏蔽");
        } else {
            this.shield.setText("屏蔽作者");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        setContentView(contentView);
        contentView.findViewById(R.id.mCancelTextView).setOnClickListener(v -> dismiss());
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        initView();
        initListener();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dims the activity only when the dialog was built with an Activity context. onStop sets
        // the alpha back to 1.
        if (context != null && context instanceof Activity) {
            DialogUtils.setBackgroundAlpha((Activity) context, 0.5f);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (context != null && context instanceof Activity) {
            DialogUtils.setBackgroundAlpha((Activity) context, 1f);
        }
    }

    private void initView() {
        LinearLayout mLayout1 = findViewById(R.id.mLayout1);
        RelativeLayout mLayout2 = findViewById(R.id.mLayout2);
        FrameLayout shield_layout = findViewById(R.id.shield_layout);
        FrameLayout report_layout = findViewById(R.id.report_layout);
        editLayout = findViewById(R.id.edits_layout);
        deleteLayout = findViewById(R.id.delete_layout);
        // Each second-row button takes a quarter of the screen width, for example 270 px on a 1080
        // px screen. Types 2 and 3 set two quarters instead.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.25f);
        ViewGroup.LayoutParams layoutParams = shield_layout.getLayoutParams();
        layoutParams.width = width;
        shield_layout.setLayoutParams(layoutParams);
        layoutParams = report_layout.getLayoutParams();
        layoutParams.width = width;
        report_layout.setLayoutParams(layoutParams);
        wx = findViewById(R.id.wx);
        // Each share and action button starts transparent and fades in over 500 ms.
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
        View view_line = findViewById(R.id.view_line);
        shield = findViewById(R.id.shield);
        shield.setAlpha(0);
        shield.animate().alpha(1).setDuration(500).start();
        // Applies a shield state that was set before the view existed, when setShieldText could
        // only store the flag.
        setShieldText(isShield);
        report = findViewById(R.id.report);
        report.setAlpha(0);
        report.animate().alpha(1).setDuration(500).start();


        // Types 4 and anything else not listed keep the layout as inflated.
        switch (type) {
            case -1:
                view_line.setVisibility(View.GONE);
                mLayout2.setVisibility(View.GONE);
                break;
            case 0:
                shield_layout.setVisibility(View.VISIBLE);
                report_layout.setVisibility(View.GONE);
                break;
            case 1:
                shield_layout.setVisibility(View.GONE);
                report_layout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
                break;
            case 2:
                // Types 2 and 3 hide the first share row, leaving only the second row.
                mLayout1.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = shield_layout.getLayoutParams();
                lp.width = width * 2;
                lp = report_layout.getLayoutParams();
                lp.width = width * 2;
                break;
            case 3:
                mLayout1.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp3 = shield_layout.getLayoutParams();
                lp3.width = width * 2;
                ViewGroup.LayoutParams lp_3 = report_layout.getLayoutParams();
                lp_3.width = width * 2;

                // Type 3 reuses the shield button as a WeChat button with the WeChat icon above
                // its label. setShieldText skips this type so the label stays.
                Drawable drawable = context.getResources().getDrawable(R.drawable.wx_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                shield.setCompoundDrawables(null, drawable, null, null);
                shield.setText("微信");
                break;
            case 5:
                shield_layout.setVisibility(View.GONE);
                report_layout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void initListener() {
//        微信
        wx.setOnClickListener(v -> {
            try {
                // Builds a mini-program card from the bean and shares it through the top activity.
                // Any exception, such as a bean that was never set, is printed, and the dialog is
                // dismissed either way.
                UMMin umMin= new UMMin(storeShareBean.getWebpageUrl());
                UMImage umImage = new UMImage(getContext(),storeShareBean.getImg());
                umMin.setThumb(umImage);
                umMin.setTitle(AppUtils.getString(storeShareBean.getTitle()));
                umMin.setPath(storeShareBean.getPath());
                umMin.setUserName(AppUtils.getString(storeShareBean.getXcx_code()));
                new ShareAction(ActivityUtils.getTopActivity()).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(null).share();

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            dismiss();
        });


//        朋友圈
        pyq.setOnClickListener(v -> {

            try {
                // Moments gets a plain web link built from open_link, with a blank description.
                UMWeb web = new UMWeb(storeShareBean.getOpen_link());
                UMImage image=new UMImage(getContext(),storeShareBean.getImg());
                web.setTitle(storeShareBean.getTitle());
                web.setThumb(image);
                web.setDescription("  ");
                new ShareAction(ActivityUtils.getTopActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(null).share();

            } catch (Exception e) {
                e.printStackTrace();
            }


            dismiss();
        });

//        分享新浪
        sina.setOnClickListener(v ->{
            try {
                isFirst = true;
                // The loading view stays up until the poster bitmap arrives. The callback then
                // closes both the loading view and the dialog.
                ViewLoading.show(context, "图片生成中....", true, true);
                ShareOnlineShopView onlineShopView = new ShareOnlineShopView(ActivityUtils.getTopActivity());
                onlineShopView.setDataChange(storeShareBean.getShare_poster(), bitmap -> {
                    ViewLoading.dismiss(context);
                    dismiss();
                    if (isFirst) {
                        // A null bitmap closes the dialog without sharing anything.
                        if (bitmap != null) {
                            UMImage image = new UMImage(context, bitmap);
                            ShareHelper.getInstance().ShareActionSina(ActivityUtils.getTopActivity(), image);
                        }
                    }
                    isFirst = false;
                });
            }catch (Exception e){

            }

        });
//        分享海报
        tvPoster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    isFirst = true;
                    YiLuEvent.onEvent("YILU_APP_XQ_FX_C_HB");
                    ViewLoading.show(context, "图片生成中....", true, true);
                    ShareOnlineShopView onlineShopView = new ShareOnlineShopView(context);
                    onlineShopView.setDataChange(storeShareBean.getShare_poster(), bitmap -> {
                        ViewLoading.dismiss(context);
                        dismiss();
                        if (isFirst) {

                            if (bitmap != null) {
                                Bundle bundle1 = new Bundle();
                                // The bitmap is handed to the poster screen through ModelStorage,
                                // so the bundle passed to the route stays empty.
                                ModelStorage.getInstance().setBitmap(bitmap);
                                ARouterUtils.navigation("/share/activity_poster", bundle1);
                            }
                        }
                        isFirst = false;
                    });
                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        });

        shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first. Type 3 then shares to the WeChat app, and every
                // other type passes the current shield state to the listener.
                dismiss();
                if (type == 3) {
                    ShareHelper.getInstance().shareWxApp(context, shareType, shareId, shareExtraParam);
                } else {
                    if (onShidldReportListener != null) {
                        onShidldReportListener.shield(isShield);
                    }
                }
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when no listener is set.
                dismiss();
                if (onShidldReportListener != null) {
                    onShidldReportListener.report();
                }
            }
        });

        // Edit and delete, visible only for type 5, hand off to editLinsenter and do nothing
        // without it.
        editLayout.setOnClickListener(v -> {
            dismiss();
            if (editLinsenter != null) {
                editLinsenter.edit();
            }
        });

        deleteLayout.setOnClickListener(v -> {
            dismiss();
            if (editLinsenter != null) {
                editLinsenter.delete();
            }
        });

    }

    public OnlineStoreShareDialog setOnShidldReportListener(OnShidldReportListener onShidldReportListener) {
        this.onShidldReportListener = onShidldReportListener;
        return this;
    }

    /**
     * Callbacks for the shield and report buttons. shield receives the state as it was when the
     * dialog was set up.
     */
    public interface OnShidldReportListener {
        void shield(boolean isShield);

        void report();
    }

    public interface EditLinsenter {
        void edit();

        void delete();
    }
}

/*
 * Bottom-sheet dialog that collects a phone number for a price inquiry on one car, plus an SMS
 * code and a two-way radio choice when those parts are shown, and hands them to an
 * OnCallBackListener. The type given to the constructor decides in initView whether the next
 * arrow, the clickable car row and the radio group appear, and onClick uses the same type to pick
 * the ARouter route the car row opens. setData fills the row and stores uid, psid and psName for
 * those routes. Reaching 11 phone characters calls judgeVerifyCodeRequired and the get-code button
 * calls sendCode, while showCodeLayout, startCountDown and cancelCountDown let the host drive the
 * code area and its 60-second button countdown.
 */
package com.mirifen.app.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.bean.AdvisoryBean;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ClearableEditText;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.ArrayList;

public class AskPriceDialog extends DialogFromBottom implements View.OnClickListener {

    /**
     * 公开摇号
     */
    public static final int PUBLIC_ORDER_CHECK = 0;
    /**
     * 公开非摇号
     */
    public static final int PUBLIC_ORDER_UNCHECK = 1;

    /**
     * 私密摇号（当摇号已完成，只有1个车型，展示第一步：开始摇号
     */
    public static final int PRIVATE_ORDER_CHECK_00 = 2;

    /**
     * 私密摇号（当摇号已完成，有多个车型，展示第一步：选择车型
     */
    public static final int PRIVATE_ORDER_CHECK_01 = 3;

    /**
     * 私密摇号（当摇号进行中，只报一个价格，最终的确定后只有一个价格，直接进入指定车型摇号流程
     */
    public static final int PRIVATE_ORDER_CHECK_02 = 4;
    /**
     * 私密摇号（当摇号进行中，只报一个价格，最终的确定后 可以选择其他车型（或当前车型）
     */
    public static final int PRIVATE_ORDER_CHECK_03 = 5;

    /**
     * 私密摇号（当摇号资源不足，引导用户去报价
     */
    public static final int PRIVATE_ORDER_CHECK_04 = 6;

    /**
     * Fixed at construction and read by both initView and onClick, so the layout and the click
     * route always agree for one dialog.
     */
    private int type;
    private Context mContext;

    private TextView mMoreText;
    private View carLayout;
    private ImageView carIv;
    private TextView titleCarTv;
    private TextView priceTv;
    private ImageView nextBtn;
    private ClearableEditText clearableEditText;
    private View codeLayout;
    private EditText codeEdit;
    private TextView getCodeTv;
    private RadioGroup groupRadio;
    private OnCallBackListener onCallBackListener;
    /**
     * Stays -1 when the two-argument constructor is used, so the no-price lock in setData then
     * never applies.
     */
    private int mType = -1;//车源类型，3、10 时无报价则不可进入选车
    /**
     * uid, psid and psName stay null until setData copies them from the bean; onClick passes them
     * on as route extras.
     */
    private String uid;
    private String psid;
    private String psName;
    /**
     * Set only by the two-argument setData, and forwarded only for PRIVATE_ORDER_CHECK_04.
     */
    private ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars = null;

    private ProgressBar mProgressBar;


    /**
     * @param context
     * @param type    弹窗类型，取值见上方常量
     */
    public AskPriceDialog(Context context, int type) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        mContext = context;
        this.type = type;
    }

    /**
     * @param context
     * @param type    弹窗类型，取值见上方常量
     * @param mType   车源类型，3、10 时无报价则不可进入选车
     */
    public AskPriceDialog(Context context, int type, int mType) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        mContext = context;
        this.type = type;
        this.mType = mType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.dialog_ask_price_layout);
        initView();
        initListener();
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMoreText = findViewById(R.id.mMoreText);
        // Only the statement title is colored, but a tap anywhere on the text opens the webview
        // route with the statement URL and title.
        mMoreText.setText(Html.fromHtml("点击提交即视为同意<font color=\"#2760FD\">《个人信息保护声明》</font>"));
        mMoreText.setOnClickListener(view -> ARouter.getInstance().build("/base/webview")
                .withString("url", "https://privacy.example/staticHtml/yinsi.html")
                .withString("title", "个人信息保护声明")
                .navigation());
        carLayout = findViewById(R.id.car_layout);
        carIv = findViewById(R.id.car_iv);
        titleCarTv = findViewById(R.id.title_car_tv);
        priceTv = findViewById(R.id.price_tv);
        nextBtn = findViewById(R.id.next_btn);
        clearableEditText = findViewById(R.id.phone_et);
        clearableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 判断是否需要验证码
                if (editable != null && editable.toString().length() == 11 && onCallBackListener != null) {
                    onCallBackListener.judgeVerifyCodeRequired(editable.toString());
                }
            }
        });
        codeLayout = findViewById(R.id.code_layout);
        codeEdit = findViewById(R.id.code_et);
        getCodeTv = findViewById(R.id.get_code_tv);
        groupRadio = findViewById(R.id.group_radio);
        mProgressBar = findViewById(R.id.progressbar);
        // PUBLIC_ORDER_CHECK and PRIVATE_ORDER_CHECK_03 hide the arrow and clear the row listener,
        // so the row is inert. Every other listed type shows the arrow and sends row taps to
        // onClick. The radio group shows only for the two public types, which also decides whether
        // submit reads it. A value matching no case leaves the layout defaults.
        switch (type) {
            case PUBLIC_ORDER_CHECK:
                nextBtn.setVisibility(View.GONE);
                carLayout.setOnClickListener(null);
                groupRadio.setVisibility(View.VISIBLE);
                break;
            case PUBLIC_ORDER_UNCHECK:
                nextBtn.setVisibility(View.VISIBLE);
                carLayout.setOnClickListener(this);
                groupRadio.setVisibility(View.VISIBLE);
                break;
            case PRIVATE_ORDER_CHECK_00:
                nextBtn.setVisibility(View.VISIBLE);
                carLayout.setOnClickListener(this);
                groupRadio.setVisibility(View.GONE);
                break;
            case PRIVATE_ORDER_CHECK_01:
                nextBtn.setVisibility(View.VISIBLE);
                carLayout.setOnClickListener(this);
                groupRadio.setVisibility(View.GONE);
                break;
            case PRIVATE_ORDER_CHECK_02:
                nextBtn.setVisibility(View.VISIBLE);
                carLayout.setOnClickListener(this);
                groupRadio.setVisibility(View.GONE);
                break;
            case PRIVATE_ORDER_CHECK_03:
                nextBtn.setVisibility(View.GONE);
                carLayout.setOnClickListener(null);
                groupRadio.setVisibility(View.GONE);
                break;
            case PRIVATE_ORDER_CHECK_04:
                nextBtn.setVisibility(View.VISIBLE);
                carLayout.setOnClickListener(this);
                groupRadio.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置ProgressBar显隐
     *
     * @param visibility
     */
    public void setProgressBarVisibility(int visibility) {
        // mProgressBar is null until onCreate, so an earlier call is a no-op.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibility);
        }
    }


    @Override
    public void onClick(View v) {
        // PRIVATE_ORDER_CHECK_01 falls through to 02 and opens the same route with uid, psid and
        // psName. PRIVATE_ORDER_CHECK_04 opens that route with only related_cars.
        // PUBLIC_ORDER_CHECK and 03 have no case because initView gives their row no listener.
        switch (type) {
            case PUBLIC_ORDER_UNCHECK:
                //公开非摇号
                ARouter.getInstance().build("/dialog/short_video_bao_jia_public_order_choose_model")
                        .withString("uid", uid)
                        .withString("psid", psid)
                        .withString("psName", psName)
                        .navigation();
                break;
            case PRIVATE_ORDER_CHECK_00:
                //私密摇号（当摇号已完成，只有1个车型，展示第一步：开始摇号
                ARouter.getInstance().build("/dialog/short_video_bao_jia_private_order_choose_pbrand")
                        .withString("uid", uid)
                        .navigation();
                break;
            case PRIVATE_ORDER_CHECK_01:
                //私密摇号（当摇号已完成，有多个车型，展示第一步：选择车型
            case PRIVATE_ORDER_CHECK_02:
                //私密摇号（当摇号进行中，只报一个价格，最终的确定后只有一个价格，直接进入指定车型摇号流程
                ARouter.getInstance().build("/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model")
                        .withString("uid", uid)
                        .withString("psid", psid)
                        .withString("psName", psName)
                        .navigation();
                break;
            case PRIVATE_ORDER_CHECK_04:
                //私密摇号（当摇号资源不足，引导用户去报价
                ARouter.getInstance().build("/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model")
                        .withSerializable("related_cars", related_cars)
                        .navigation();
                break;
        }
    }


    /**
     * Writes to views found in initView, so it needs onCreate to have run. A null bean leaves
     * everything unchanged.
     */
    public void setData(AdvisoryBean bean) {
        if (bean != null) {
            uid = bean.getUid();
            psid = bean.getPsid();
            psName = bean.getPsname();
            // With no lead picture, nothing is loaded and carIv keeps its current content.
            if (!TextUtils.isEmpty(bean.getLeadPic())) {
                GlideImageUtils.loadImageNet(mContext, bean.getLeadPic(), carIv, false);
            }
            titleCarTv.setText(AppUtils.getString(bean.getMname()));
            // With no price and mType 3 or 10, the row is made inert and the arrow hidden, which
            // overrides what initView set up. For other mType values the price text is only
            // blanked.
            if (TextUtils.isEmpty(bean.getPrice())) {
                if (mType == 3 || mType == 10) {
                    carLayout.setOnClickListener(null);
                    nextBtn.setVisibility(View.GONE);
                }
                priceTv.setText("");
            } else {
                String msg = "商家报价：" + bean.getPrice() + "万";
                SpannableString spanString = new SpannableString(msg);
                // Example: price "12.5" gives msg "商家报价：12.5万". The colon sits at index 4, so
                // start is 5 and end is 10, and the color, bold and 1.2x size spans cover only
                // "12.5万".
                int start = msg.indexOf("：") + 1;
                int end = msg.length();
                //设置文字颜色
                spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.base_primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置文字粗体
                spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceTv.setText(spanString);
            }
            // Goes through the TextWatcher, so a preset 11-character phone triggers
            // judgeVerifyCodeRequired at once.
            clearableEditText.setText(bean.getUser_phone());
        }
    }

    /**
     * @param bean
     * @param related_cars 相关车型，点击车型时传给选车页
     */
    public void setData(AdvisoryBean bean, ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars) {
        // Stored before delegating, and kept until the next two-argument call replaces it.
        this.related_cars = related_cars;
        setData(bean);
    }


    private void initListener() {
        setCanceledOnTouchOutside(true);
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, which must be exactly 11. The characters themselves
                // are not validated.
                if (clearableEditText.getText() == null || TextUtils.isEmpty(clearableEditText.getText().toString())
                        || clearableEditText.getText().toString().length() != 11) {
                    BaseToast.showRoundRectToast("请输入正确的手机号");
                    return;
                }
                String code = "";
                // A code is demanded only while the code area is visible; otherwise an empty
                // string is sent.
                if (codeLayout.getVisibility() == View.VISIBLE) {
                    if (codeEdit.getText() == null || TextUtils.isEmpty(codeEdit.getText().toString())) {
                        BaseToast.showRoundRectToast("请输入验证码");
                        return;
                    } else {
                        code = codeEdit.getText().toString();
                    }
                }
                // excellent_radio_1 maps to 0 and excellent_radio_4 to 1. Any other checked id, no
                // selection, or a hidden group leaves -1.
                int isExcellent = -1;// 未选择或未展示选择
                if (groupRadio.getVisibility() == View.VISIBLE) {
                    if (groupRadio.getCheckedRadioButtonId() == R.id.excellent_radio_1) {
                        isExcellent = 0;
                    } else if (groupRadio.getCheckedRadioButtonId() == R.id.excellent_radio_4) {
                        isExcellent = 1;
                    }
                }
                // Without a listener, submit silently does nothing. The dialog is never dismissed
                // here.
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(clearableEditText.getText().toString(), code, isExcellent);
                }
            }
        });
        findViewById(R.id.get_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same 11-character check as submit. The countdown is not started here;
                // it runs only when startCountDown is called.
                if (clearableEditText.getText() == null || TextUtils.isEmpty(clearableEditText.getText().toString())
                        || clearableEditText.getText().toString().length() != 11) {
                    BaseToast.showRoundRectToast("请输入正确的手机号");
                    return;
                }
                if (onCallBackListener != null) {
                    onCallBackListener.sendCode(clearableEditText.getText().toString());
                }
            }
        });
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Showing or hiding always cancels a running countdown, restores the button text and enabled
     * state, and clears the code field, so the code step restarts from scratch. Before onCreate
     * the call does nothing.
     */
    public void showCodeLayout(boolean show) {
        if (codeLayout != null) {
            codeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            if (timer != null) {
                timer.cancel();
            }
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            codeEdit.setText("");
        }
    }

    /**
     * Runs 60 s, ticking every second. Each tick disables the button and shows whole seconds left;
     * for example, 45300 ms left shows "45s". On finish, the button is re-enabled with retry text.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setText(millisUntilFinished / 1000 + "s");
            getCodeTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeTv.setText("重新获取");
            getCodeTv.setEnabled(true);
        }
    };

    /**
     * After cancelCountDown has nulled the timer, this does nothing.
     */
    public void startCountDown() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Nulling the timer means startCountDown and showCodeLayout skip it afterwards, so this dialog
     * cannot count down again.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * sendCode and judgeVerifyCodeRequired are called from the code button and the phone watcher;
     * onCallBack is called from submit once validation passes.
     */
    public interface OnCallBackListener {
        /**
         * 发送短信验证码
         *
         * @param phone
         */
        void sendCode(String phone);

        /**
         * 判断是否需要验证码
         *
         * @param phone
         */
        void judgeVerifyCodeRequired(String phone);

        /**
         * 提交
         *
         * @param phone
         * @param code
         * @param isExcellent 所选项（0 或 1，-1未选择或未展示选择
         */
        void onCallBack(String phone, String code, int isExcellent);
    }
}

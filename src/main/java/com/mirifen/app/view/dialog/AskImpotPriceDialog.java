/*
 * Bottom dialog form that collects a phone number, and an SMS code when required, for either a
 * lowest-price inquiry or an installment-loan request. It hands the input to an OnCallBackListener
 * instead of sending anything itself. ParamBean supplies the header picture, car name, price text
 * and the type that picks the titles. Typing an 11-character number fires judgeVerifyCodeRequired,
 * the get-code button fires sendCode, and submit fires onCallBack. The public showCodeLayout,
 * startCountDown and cancelCountDown let the caller reveal the code row and run the resend
 * countdown in reply; all views are found only in onCreate, so these calls belong after the dialog
 * is shown.
 */
package com.mirifen.app.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ClearableEditText;

public class AskImpotPriceDialog extends DialogFromBottom implements View.OnClickListener {

    private Context mContext;
    private TextView mSubmit;
    private ClearableEditText clearableEditText;
    private View codeLayout;
    private EditText codeEdit;
    private TextView getCodeTv;

    private OnCallBackListener onCallBackListener;

    private ParamBean mParamBean;
    /**
     * Runs for 60 seconds in 1-second ticks and shows the whole seconds left, e.g. 42000 ms left
     * is shown as "42s". The button stays disabled until onFinish sets the retry text and enables
     * it again.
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
     * paramBean must be non-null, because initView reads its fields without checking.
     */
    public AskImpotPriceDialog(Context context, ParamBean paramBean) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.mContext = context;
        this.mParamBean = paramBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_import_price_layout);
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
        TextView mMoreText = findViewById(R.id.mMoreText);
        // Only the statement title is colored blue, but a tap anywhere on this TextView opens the
        // web view route with a url and a title.
        mMoreText.setText(Html.fromHtml("点击提交即视为同意<font color=\"#2760FD\">《个人信息保护声明》</font>"));
        mMoreText.setOnClickListener(view -> {
            ARouter.getInstance().build("/base/webview")
                    .withString("url", "https://app.company.example/staticHtml/yinsi.html")
                    .withString("title", "个人信息保护声明")
                    .navigation();
        });
        ImageView car_iv = findViewById(R.id.car_iv);
        TextView title_car_tv = findViewById(R.id.title_car_tv);
        TextView tv_left_top_title = findViewById(R.id.tv_left_top_title);
        TextView price_tv = findViewById(R.id.price_tv);
        clearableEditText = findViewById(R.id.phone_et);
        // This first watcher fires judgeVerifyCodeRequired after every edit that leaves exactly 11
        // characters. Deleting one character and typing it again fires it a second time. The check
        // counts characters, not digits.
        clearableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() == 11) {
                    if (onCallBackListener != null) {
                        onCallBackListener.judgeVerifyCodeRequired(s.toString());
                    }
                }
            }
        });
        codeLayout = findViewById(R.id.code_layout);
        codeEdit = findViewById(R.id.code_et);
        getCodeTv = findViewById(R.id.get_code_tv);
        mSubmit = findViewById(R.id.submit_tv);

        // With an empty picture URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mParamBean.getLeadPic())) {
            GlideImageUtils.loadImageNet(mContext, mParamBean.getLeadPic(), car_iv, false);
        }
        // Only type 1 selects the loan titles; any other value, including the default 0, shows the
        // inquiry titles.
        if (mParamBean.getType() == 1) {
            tv_left_top_title.setText("分期购车");
            mSubmit.setText("申请查看贷款方案");
        } else {
            tv_left_top_title.setText("询底价");
            mSubmit.setText("询底价");
        }
        title_car_tv.setText(mParamBean.getName());
        price_tv.setText(mParamBean.getPrice_text());
        // This second watcher enables submit for any non-empty text; the 11-character rule is
        // checked only when submit is clicked.
        clearableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.toString().isEmpty()) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }
            }
        });
    }

    private void initListener() {
        setCanceledOnTouchOutside(true);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is checked again on click. The code is required only while the
                // code row is visible; otherwise onCallBack receives an empty string as the code.
                if (clearableEditText.getText() == null ||
                        TextUtils.isEmpty(clearableEditText.getText().toString()) ||
                        clearableEditText.getText().toString().length() != 11) {
                    BaseToast.showRoundRectToast("请输入正确的手机号");
                    return;
                }
                String code = "";
                if (codeLayout.getVisibility() == View.VISIBLE) {
                    if (codeEdit.getText() == null || TextUtils.isEmpty(codeEdit.getText().toString())) {
                        BaseToast.showRoundRectToast("请输入验证码");
                        return;
                    } else {
                        code = codeEdit.getText().toString();
                    }
                }

                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(clearableEditText.getText().toString(), code);
                }
            }
        });

        // Applies the same phone check but does not start the countdown itself; startCountDown has
        // to be called separately.
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearableEditText.getText() == null ||
                        TextUtils.isEmpty(clearableEditText.getText().toString()) ||
                        clearableEditText.getText().toString().length() != 11) {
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
     * Both showing and hiding stop the countdown, restore the get-code label and clear the typed
     * code. Before onCreate, codeLayout is null and the call does nothing.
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
     * Does nothing once cancelCountDown has run, because that drops the timer.
     */
    public void startCountDown() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * The timer is nulled rather than only stopped, so later startCountDown and showCodeLayout
     * calls skip it; the label keeps whatever text it last had.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Callbacks through which the dialog hands off the actual request: a submit with phone and
     * code, a phone number that reached 11 characters, and a request to send a code.
     */
    public interface OnCallBackListener {
        void onCallBack(String phone, String code);

        void judgeVerifyCodeRequired(String phone);

        void sendCode(String phone);
    }

    /**
     * Plain holder for the header data. name and price_text go straight into TextViews, and
     * leadPic is loaded only when it is non-empty.
     */
    public static class ParamBean {
        //1=分期购车，其余为询底价
        private int type;

        private String leadPic;
        private String name;
        private String price_text;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public void setLeadPic(String leadPic) {
            this.leadPic = leadPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }
    }

}

/*
 * Bottom dialog for a price inquiry: it shows a quoted car, collects an 11-character phone number,
 * and optionally a verification code and a public/private choice, then hands them to an
 * OnCallBackListener. The constructor stores the type, and onCreate uses it in initView to decide
 * which controls show. Views exist only after onCreate, so setData belongs after show(). Code
 * entry is driven from outside: a full phone number triggers judgeVerifyCodeRequired,
 * showCodeLayout reveals the code row, the get-code button calls sendCode, and startCountDown runs
 * the 60-second timer. Submitting validates input and calls onCallBack without dismissing.
 */
package com.mirifen.app.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ClearableEditText;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.ArrayList;

/**
 * @description   询价
 */
public class MySiftAskPriceDialog extends DialogFromBottom  implements
        View.OnClickListener {
    //------------------------------------------------------------- 常量、枚举 --------------------------------------------------------
    public final static int PUBLIC_ORDER_CHECK = 0 ;

    public final static int PUBLIC_ORDER_UNCHECK = 1 ;

    public final static int PRIVATE_ORDER_CHECK_00 = 2 ;

    public final static int PRIVATE_ORDER_CHECK_01 = 3 ;

    public final static int PRIVATE_ORDER_CHECK_02 = 4 ;

    public final static int PRIVATE_ORDER_CHECK_03 = 5 ;

    public final static int PRIVATE_ORDER_CHECK_04 = 6 ;
    //-------------------------------------------------------------变量---------------------------------------------------------------
    private Context mContext;

    private TextView mMoreText;
    // 公众询价 显示 radio     专属询价不显示
    private RadioGroup groupRadio;

    private ClearableEditText clearableEditText;

    private View codeLayout;

    private EditText codeEdit;

    private TextView getCodeTv;

    private ImageView carIv;

    private ImageView nextBtn;

    private TextView titleCarTv;

    private TextView priceTv;

    private View carLayout;

    /**
     * One of the type constants; it is read only in initView during onCreate, so it fixes the
     * layout for the dialog's life.
     */
    private int type;

    private ProgressBar mProgressBar;

    private ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars = null;

    private String psid;

    private String psName;

    private OnCallBackListener onCallBackListener;

    /**
     * Counts down 60 s in 1 s steps on the get-code label and keeps the label disabled meanwhile.
     * For example, 59000 ms left shows 59s through integer division. It is created with the dialog
     * but runs only after startCountDown, and it becomes null after cancelCountDown.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setText(millisUntilFinished / 1000 + "s");
            getCodeTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the count ends, the label switches to the retry text and becomes clickable
            // again.
            getCodeTv.setText("重新获取");
            getCodeTv.setEnabled(true);
        }
    };

    //------------------------------------------------------------- 构造方法 -----------------------------------------------------------
    public MySiftAskPriceDialog(Context context,int type) {
        // The context is kept for resources and image loading; no views exist until onCreate.
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_price_layout);
        // initView runs first so the fields the click handlers read are already populated.
        initView();
        initListener();
    }

    /**
     * init view
     */
    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMoreText = findViewById(R.id.mMoreText);
        // Only the part inside the font tag is colored. A tap anywhere on the text opens the
        // statement through the ARouter web view route.
        mMoreText.setText(Html.fromHtml("点击提交即视为同意<font color=\"#2760FD\">《个人信息保护声明》</font>"));
        mMoreText.setOnClickListener(view -> {
            ARouter.getInstance().build("/base/webview")
                    .withString("url", "https://app.example/staticHtml/yinsi.html")
                    .withString("title", "个人信息保护声明")
                    .navigation();
        });
        carLayout = findViewById(R.id.car_layout);
        carIv = (ImageView) findViewById(R.id.car_iv);
        titleCarTv = (TextView) findViewById(R.id.title_car_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        nextBtn = (ImageView) findViewById(R.id.next_btn);
        clearableEditText = (ClearableEditText) findViewById(R.id.phone_et);
        clearableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly 11 characters, including setData's
                // setText when the listener is already set. The listener decides whether a code is
                // needed; showCodeLayout is the method that reveals the code row.
                if(s!=null && s.toString().length() ==11 && onCallBackListener !=null ){
                    onCallBackListener.judgeVerifyCodeRequired(s.toString());
                }
            }
        });

        codeLayout = findViewById(R.id.code_layout);
        codeEdit = (EditText) findViewById(R.id.code_et);
        getCodeTv = (TextView) findViewById(R.id.get_code_tv);
        groupRadio = findViewById(R.id.group_radio);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The type decides three things: whether the next arrow shows, whether the car row gets
        // this dialog as its click listener, and whether the radio group shows. Types 0 and 5 hide
        // the arrow and remove the click, and only types 0 and 1 show the radio group. Any value
        // outside 0–6 leaves the layout's defaults.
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
     * 设置转圈弹窗显示隐藏
     * @param visibility
     */
    public void setProgressBarVisibility(int visibility) {
        // The null check makes a call before onCreate do nothing.
        if (mProgressBar != null)
            mProgressBar.setVisibility(visibility);
    }

    /**
     * set data
     * @param bean
     */
    public void setData(MySiftBean.QuoteListBean bean,String phoneStr) {
        // Uses views found in onCreate, so call it after show(). A null bean leaves everything
        // unchanged, including the phone field.
        if (bean != null) {
            psid = bean.getPsid();
            psName = bean.getSeries_name();
            if (!TextUtils.isEmpty(bean.getCover())){
                GlideImageUtils.loadImageNet(mContext,bean.getCover(),carIv,false);
            }
            titleCarTv.setText(AppUtils.getString(bean.getModel_name()));
            String priceStr = "商家报价：" + getPrice(bean);
            // When getPrice returns an empty string, the label is cleared rather than showing the
            // bare prefix.
            if (getPrice(bean).equals("")){
                priceTv.setText("");
            }else{
                SpannableString mString = new SpannableString(priceStr);
                // Styling starts just after the full-width colon. For the prefix plus "12.5万",
                // start is 5 and end is 10, so only the amount is colored, bold and 1.2 times
                // larger.
                int start = priceStr.indexOf("：") + 1;
                int end = priceStr.length();
                mString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.base_primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mString.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceTv.setText(mString);
            }
            // Setting the phone here runs the 11-character watcher, so a stored full number can
            // trigger judgeVerifyCodeRequired at once.
            clearableEditText.setText(phoneStr);
        }
    }

    /**
     * 根据不同的报价类型，展示不同的报价金额显示数据
     *
     * @param bean
     * @return
     */
    public String getPrice(MySiftBean.QuoteListBean bean) {
        // A quote_type of 1 formats the reduction in yuan; any other value formats the price in
        // units of 10,000 yuan. Only the exact string "0" yields an empty result, and type 1 drops
        // the trailing 起 suffix. Example: quote_type 2, price "12.5" and type 3 give "12.5万起".
        String  price = "";
        if (bean.getQuote_type() == 1) {//优惠价格
            if ("0".equals(bean.getReduce_price())){
                price = "";
            }else if (bean.getType() == 1) {//单车
                price = "优惠"+ bean.getReduce_price() + "元";
            } else {//非单车
                price = "优惠"+bean.getReduce_price()+"元起";
            }
        } else {//正常报价
            if ("0".equals(bean.getPrice())){
                price = "";
            }else if (bean.getType() == 1) {//单车
                price = bean.getPrice() + "万";
            } else {//非单车
                price = bean.getPrice() + "万起";
            }
        }
        return price;
    }

    /**
     * init listener
     */
    private void initListener() {
        // A touch outside dismisses the dialog without calling any listener.
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked here: any text of exactly 11 characters passes, and
                // anything else shows a toast and stops the submit.
                if(clearableEditText.getText() ==null ||
                        TextUtils.isEmpty(clearableEditText.getText().toString())
                        || clearableEditText.getText().toString().length()!=11){
                    BaseToast.showRoundRectToast("请输入正确的手机号");
                    return;
                }

                String codeStr ="";
                // A code is required only while the code row is visible; when the row is hidden,
                // an empty string is sent.
                if(codeLayout.getVisibility()==View.VISIBLE){
                    if(codeEdit.getText() == null || TextUtils.isEmpty(codeEdit.getText().toString())){
                        BaseToast.showRoundRectToast("请输入验证码");
                        return;
                    }else{
                        codeStr = codeEdit.getText().toString();
                    }
                }
                // Stays -1 when the group is hidden or when neither excellent_radio_1 nor
                // excellent_radio_4 is checked.
                int cooperativeType  = -1 ; //默认不传 0 公开 1保密
                if (groupRadio.getVisibility() == View.VISIBLE){
                    if (groupRadio.getCheckedRadioButtonId() == R.id.excellent_radio_1) {
                        cooperativeType = 0;
                    }else if(groupRadio.getCheckedRadioButtonId() == R.id.excellent_radio_4){
                        cooperativeType = 1;
                    }
                }
                //点击提交
                if (onCallBackListener != null) {
                    // The dialog stays open after this call; any dismissal is left to the caller.
                    onCallBackListener.onCallBack(clearableEditText.getText().toString(),codeStr,cooperativeType);
                }
            }
        });
        findViewById(R.id.get_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clearableEditText.getText() ==null ||
                        TextUtils.isEmpty(clearableEditText.getText().toString()) || clearableEditText.getText().toString().length()!=11){
                    BaseToast.showRoundRectToast("请输入正确的手机号");
                    return;
                }
                //获取验证码
                if(onCallBackListener!=null){
                    // This does not start the countdown; that happens only through startCountDown.
                    onCallBackListener.sendCode(clearableEditText.getText().toString());
                }
            }
        });
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener1) {
        this.onCallBackListener = onCallBackListener1;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Each call resets code entry, whether it shows or hides the row: it stops the timer, restores
     * and enables the label, and clears the code field. The codeLayout null check makes it a no-op
     * before onCreate.
     */
    public void showCodeLayout(boolean isShow){
        if(codeLayout!=null){
            codeLayout.setVisibility(isShow? View.VISIBLE :View.GONE);
            if(timer!=null){
                timer.cancel();
            }
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            codeEdit.setText("");
        }
    }

    public void startCountDown(){
        if(timer!=null){
            // Once cancelCountDown has nulled the timer, this does nothing for the rest of the
            // dialog's life.
            timer.start();
        }
    }

    public void cancelCountDown(){
        if(timer!=null){
            timer.cancel();
            // Nulling the timer is permanent: later startCountDown and showCodeLayout calls skip
            // it.
            timer = null;
        }
    }

    /**
     * Each call site checks for a null listener first, so every method is reached only when a
     * listener is set.
     */
    public static interface OnCallBackListener {
        void onCallBack(String phone,String verifyCode,int cooperativeType);

        void sendCode(String phone);

        void judgeVerifyCodeRequired(String phone);
    }
}

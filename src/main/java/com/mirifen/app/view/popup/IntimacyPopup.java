/*
 * Centered consent dialog whose text contains two tappable phrases, each opening an in-app web
 * page, plus two buttons. Agreeing stores a true flag in shared preferences, closes the dialog and
 * reports true to IntimacyPopupListener. Declining sends the app to the background, exits through
 * ActivityManageUtils and reports false. The listener is optional, and each button checks it for
 * null.
 */
package com.mirifen.app.view.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.webview.WebViewTwoActivity;
import com.mirifen.app.utils.activity.ActivityManageUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class IntimacyPopup extends CenterPopupView {


    private TextView tvNoAgree;
    private TextView tvYesAgree;
    private Context context;
    private IntimacyPopupListener listener;

    public IntimacyPopup(Context context, IntimacyPopupListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public interface IntimacyPopupListener {
        void agree(boolean isAgree);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tvNoAgree = (TextView) findViewById(R.id.tv_no_agree);
        tvYesAgree = (TextView) findViewById(R.id.tv_yes_agree);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append("关于您个人信息更详细的内容,详见");
        spanStr.append("“用户协议”");
        spanStr.append("与");
        spanStr.append("“隐私政策”");
        spanStr.append("的全文，请您认真阅读并充分理解。");
        // Span offsets are hard-coded against the appended text. The first segment fills 0 to 15
        // and the opening quote sits at 16, so 17 to 21 covers the four characters of 用户协议 and
        // leaves the closing quote at 21 uncolored. Any wording change before these points shifts
        // the spans.
        spanStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.progress)), 17, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The clickable span repeats the color and removes the underline in updateDrawState. On
        // click it clears the TextView highlight so the tap leaves no tint, then opens
        // WebViewTwoActivity with url and title extras.
        spanStr.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(getContext(), WebViewTwoActivity.class);
                intent.putExtra("url", "https://app1.example/staticHtml/user-serve.html");
                intent.putExtra("title", "用户协议");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.progress));
                ds.setUnderlineText(false);
            }
        }, 17, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Continuing the count, 与 is at 22 and the second opening quote at 23, so 24 to 28 covers
        // 隐私政策.
        spanStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.progress)), 24, 28, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(getContext(), WebViewTwoActivity.class);
                intent.putExtra("url", "https://app1.example/staticHtml/yinsi.html");
                intent.putExtra("title", "隐私政策");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.progress));
                ds.setUnderlineText(false);
            }
        }, 24, 28, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The LinkMovementMethod set right after this is what lets the ClickableSpans receive
        // taps; without it they would only draw.
        tv_content.setText(spanStr);
        //为TextView设置movementMethod
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        initListener();
    }


    private void initListener() {
        tvNoAgree.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                // moveTaskToBack(nonRoot) moves the task only when the activity is the task root
                // or nonRoot is true. Passing false at the root and true otherwise makes the call
                // succeed in both cases.
                if (context instanceof MainActivity) {
                    boolean isTaskRoot = ((MainActivity) context).isTaskRoot();
                    if (isTaskRoot) {
                        ((MainActivity) context).moveTaskToBack(false);
                    } else {
                        ((MainActivity) context).moveTaskToBack(true);
                    }
                }
                // The dialog is not dismissed on this path, and the listener hears false only
                // after the exit call.
                ActivityManageUtils.getInstance().appExit(context);
                if (listener!=null){
                    listener.agree(false);
                }
            }
        });

        tvYesAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The consent flag is written to preference file sp_intimacy_path under
                // intimacy_agree_new before dismissing and before the listener runs.
                SPUtils.getInstance("sp_intimacy_path").put("intimacy_agree_new", true);
                dismiss();

                if (listener!=null){
                    listener.agree(true);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_main_intimacy;
    }
}

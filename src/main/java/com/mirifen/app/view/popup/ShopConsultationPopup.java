/*
 * A centered popup showing a title and an optional rounded avatar, with a phone field prefilled
 * from stored user data. It hands the typed number to a listener when the ask button is tapped.
 * onCreate binds the views, wires the listeners and then prefills the phone. Taps on the ask
 * button are throttled, and input that is not exactly 11 characters after trimming shows a toast
 * instead of reaching the listener.
 */
package com.mirifen.app.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.jakewharton.rxbinding.view.RxView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ShopConsultationPopup extends CenterPopupView {

    private EditText phoneEdit;
    private TextView askTv;
    private ImageView cancelIv;

    private ShopConsultationPopupListener listener;

    private Context context;
    private ImageView avatarIv;
    private TextView titleTv;
    private String title;
    private String imgPath;

    /**
     * The title and image path are only stored here; they are applied in onCreate, once the
     * layout's views exist.
     */
    public ShopConsultationPopup(Context context, String title, String imgPath, ShopConsultationPopupListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.imgPath = imgPath;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        cancelIv = findViewById(R.id.iv_cancel);
        avatarIv = findViewById(R.id.iv_avatar);
        titleTv = findViewById(R.id.tv_title);
        phoneEdit = findViewById(R.id.edit_phone);
        askTv = findViewById(R.id.tv_ask);

        // An empty or null path skips loading, and the avatar keeps whatever its layout defines.
        if (!TextUtils.isEmpty(imgPath)) {
            GlideImageUtils.loadImageRound(context, imgPath, avatarIv);
        }
        titleTv.setText(title);

        // Listeners are wired before the prefill so that setting the saved number fires
        // afterTextChanged and enables the ask button. In the reverse order the button would keep
        // its layout state.
        initListener();

        String userPhone = SPEncryptUtils.getInstance("USER").getString("USER_PHONE");

        if (!TextUtils.isEmpty(userPhone)) {
            phoneEdit.setText(userPhone);
            // Places the cursor after the prefilled number.
            phoneEdit.setSelection(userPhone.length());
        }
    }

    private void initListener() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character, even a space, enables the button; the real length check happens
                // on click.
                askTv.setEnabled(editable.length() > 0);
            }
        });

        cancelIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // throttleFirst passes the first click and drops further clicks for 1000 ms. For example,
        // taps at 0, 400 and 1200 ms deliver the ones at 0 and 1200.
        RxView.clicks(askTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        String phone = phoneEdit.getText().toString().trim();
                        // Only the trimmed length is checked, so a 10-character entry is rejected
                        // and any 11 characters are accepted.
                        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                            BaseToast.showRoundRectToast("请输入正确的手机号码");
                            return;
                        }
                        // The popup stays open after a valid number is passed on; dismissing it is
                        // left to the listener.
                        if (listener != null) {
                            listener.toAsk(phone);
                        }
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_consultation_layout;
    }

    public interface ShopConsultationPopupListener {
        void toAsk(String phone);
    }

}

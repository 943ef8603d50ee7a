/*
 * Shows one ticket's detail, fetched through the presenter, and lets the user fill in or correct
 * payout details and submit them. initView binds the views and calls requestApi, which asks the
 * presenter for the ticket. The presenter answers through getTicketDetailSuc, which seeds
 * mParamBean from the loaded bean, picks editable or read-only mode by status and fills the
 * fields. Picking an invoice or licence photo goes through a camera permission check, a bottom
 * picker and postUpdateImage, whose result is written into mParamBean according to
 * currentUploadImage. toSubmit validates the fields, copies them into mParamBean and hands it to
 * the presenter, and useTicketSuc then reloads the detail.
 */
package com.mirifen.app.fragment.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.bean.ticket.TicketDetailBean;
import com.mirifen.app.bean.ticket.TicketUseParamBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.TicketDetailContract;
import com.mirifen.app.interfaces.presenter.TicketDetailPresenterImpl;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.BitmapUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.view.BankCardEditText;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the view contract the presenter calls back and as the click listener for the photo
 * controls; the submit button is wired separately through RxView.
 */
public class TicketDetailFragment extends BaseStateMVPFragment<TicketDetailContract.ITicketDetailView<TicketDetailBean>, TicketDetailPresenterImpl> implements TicketDetailContract.ITicketDetailView<TicketDetailBean>, View.OnClickListener {
    /**
     * Ticket identifier sent to the presenter on every load and copied into each new mParamBean;
     * it stays null when no arguments were set.
     */
    private String ticket_id;

    /**
     * Request body for submission. It starts non-null so onClick can read it before the detail
     * arrives, and each successful load replaces it, which drops any upload made since the
     * previous load.
     */
    private TicketUseParamBean mParamBean = new TicketUseParamBean();
    private View line_middle;
    private Button submit_btn;
    private TextView tv_status_info;
    private TextView title_tv;
    private TextView amount_tv;
    private EditText user_name_edit;
    private BankCardEditText car_num_edit;
    private EditText bank_name_edit;
    private EditText phone_edit;
    private ImageView bill_image_iv;
    private TextView change_bill_image_tv;
    private View bill_add_layout;
    private ImageView licence_image_iv;
    private TextView change_licence_image_tv;
    private View licence_add_layout;
    private View buy_car_info_layout;
    /**
     * Values of currentUploadImage that tell the upload callback which photo slot the returned
     * image fills.
     */
    public static final int BILL_IMAGE_UPLOAD_TYPE = 1;
    public static final int LICENSE_IMAGE_UPLOAD_TYPE = 2;

    /**
     * Zero until an add or change control is tapped; while it is zero, an upload result matches
     * neither type and is not stored.
     */
    private int currentUploadImage = 0;

    /**
     * Stores the id under the same key that setArguments and onCreate read back.
     */
    public static TicketDetailFragment getInstance(String ticket_id) {
        TicketDetailFragment fragment = new TicketDetailFragment();
        Bundle args = new Bundle();
        args.putString("ticket_id", ticket_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_detail_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id from the arguments here as well as in setArguments, so ticket_id comes from
        // the same key whichever of the two runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ticket_id = bundle.getString("ticket_id");
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            ticket_id = args.getString("ticket_id");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected TicketDetailPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new TicketDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the loading state before the fetch; getTicketDetailSuc later replaces it with the
        // content or the empty view.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        getData();
    }

    private void getData() {
        // No request is made while the presenter is null. useTicketSuc calls this directly,
        // without the loading state.
        if (mPresenter != null) {
            mPresenter.getTicketDetail(ticket_id);
        }
    }

    @Override
    public void initView(View view) {
        // Views must be bound before the request, because the success callback writes straight
        // into them.
        initFindViewById(view);
        requestApi();
    }

    private void initFindViewById(View view) {
        submit_btn = (Button) view.findViewById(R.id.submit_btn);
        tv_status_info = (TextView) view.findViewById(R.id.tv_status_info);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        amount_tv = (TextView) view.findViewById(R.id.amount_tv);
        user_name_edit = (EditText) view.findViewById(R.id.user_name_edit);
        car_num_edit = (BankCardEditText) view.findViewById(R.id.car_num_edit);
        bank_name_edit = (EditText) view.findViewById(R.id.bank_name_edit);
        phone_edit = (EditText) view.findViewById(R.id.phone_edit);
        line_middle = view.findViewById(R.id.line_middle);
        buy_car_info_layout = view.findViewById(R.id.buy_car_info_layout);
        bill_image_iv = (ImageView) view.findViewById(R.id.bill_image_iv);
        change_bill_image_tv = (TextView) view.findViewById(R.id.change_bill_image_tv);
        bill_add_layout = view.findViewById(R.id.bill_add_layout);
        licence_image_iv = (ImageView) view.findViewById(R.id.licence_image_iv);
        change_licence_image_tv = (TextView) view.findViewById(R.id.change_licence_image_tv);
        licence_add_layout = view.findViewById(R.id.licence_add_layout);
        // setPageEditable never disables the two image views, so photos can still be opened in
        // read-only mode, while the add layouts and change texts are disabled there.
        bill_image_iv.setOnClickListener(this);
        change_bill_image_tv.setOnClickListener(this);
        bill_add_layout.setOnClickListener(this);
        licence_image_iv.setOnClickListener(this);
        change_licence_image_tv.setOnClickListener(this);
        licence_add_layout.setOnClickListener(this);
        // throttleFirst passes the first tap and drops later taps for 1000 ms: taps at 0 ms and
        // 600 ms submit once, and a further tap at 1200 ms submits again.
        RxView.clicks(submit_btn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unit -> toSubmit());
    }

    /**
     * Switches to the content state only, with no other view changes.
     */
    public void showContentView() {

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }


    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            // Also used when the presenter delivers a null detail.
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
        }
    }

    /**
     * Last loaded detail; while it is null, toSubmit does nothing and isEditSomeThing returns
     * false.
     */
    private TicketDetailBean mTicketDetailBean;

    @Override
    public void getTicketDetailSuc(TicketDetailBean ticketDetailBean) {
        if (ticketDetailBean != null) {
            mTicketDetailBean = ticketDetailBean;
            // A fresh param bean is built per load. The invoice and its url both start as the
            // server value; after an upload, invoice holds the returned basename and invoice_url
            // the display URL.
            mParamBean = new TicketUseParamBean();
            mParamBean.setTicket_id(ticket_id);
            mParamBean.setUser_name(ticketDetailBean.getUserName());
            // The stored card number comes from getCardNumber1, while the field below shows
            // getCardNumber; toSubmit keeps this stored value whenever the field text still
            // contains an asterisk.
            mParamBean.setCard_number(ticketDetailBean.getCardNumber1());
            mParamBean.setBank_name(ticketDetailBean.getBankName());
            mParamBean.setPhone(ticketDetailBean.getPhone());
            mParamBean.setInvoice(ticketDetailBean.getInvoice());
            mParamBean.setInvoice_url(ticketDetailBean.getInvoice());
            mParamBean.setVehicle_license(ticketDetailBean.getVehicleLicense());
            mParamBean.setVehicle_license_url(ticketDetailBean.getVehicleLicense());
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            boolean editModel = false;
            int status = ticketDetailBean.getStatus();
            // Statuses 0 and 3 allow editing, each with its own button text; every other status is
            // read-only.
            if (status == 0 || status == 3) {
                editModel = true;
            }
            if (editModel) {
                // setPageEditable runs before the photo section below, so the GONE set there for a
                // missing photo's change text overrides the VISIBLE set here.
                setPageEditable(true);
                if (status == 0) {
                    submit_btn.setText("确定提现");
                } else {
                    submit_btn.setText("重新提交");
                }
            } else {
                setPageEditable(false);
            }
            // Statuses 1 and 2 show the server description in neutral colours, and status 3 shows
            // it in the primary colour on a fixed light background; any other status hides the
            // banner.
            if (status == 1) {
                tv_status_info.setVisibility(View.VISIBLE);
                tv_status_info.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body));
                tv_status_info.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_background_block));
                tv_status_info.setText(ticketDetailBean.getStatusDesc());
            } else if (status == 2) {
                tv_status_info.setVisibility(View.VISIBLE);
                tv_status_info.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body));
                tv_status_info.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_background_block));
                tv_status_info.setText(ticketDetailBean.getStatusDesc());
            } else if (status == 3) {
                tv_status_info.setVisibility(View.VISIBLE);
                tv_status_info.setTextColor(ContextCompat.getColor(activity, R.color.base_primary));
                tv_status_info.setBackgroundColor(Color.parseColor("#FFF1F0"));
                tv_status_info.setText(ticketDetailBean.getStatusDesc());
            } else {
                tv_status_info.setVisibility(View.GONE);
            }
            title_tv.setText(ticketDetailBean.getTitle());
            amount_tv.setText(ticketDetailBean.getAmount() + "元");
            user_name_edit.setText(ticketDetailBean.getUserName());
            bank_name_edit.setText(ticketDetailBean.getBankName());
            car_num_edit.setText(ticketDetailBean.getCardNumber());
            // On focus, text containing an asterisk is swapped for the number held in mParamBean,
            // so the user edits that value. Each load sets the listener again, replacing the
            // earlier one.
            car_num_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && car_num_edit.getText().toString().contains("*")) {
                        car_num_edit.setText(mParamBean.getCard_number());
                    }
                }
            });

            // Type 2 shows buy_car_info_layout and hides the divider; toSubmit also checks the
            // phone and both photos only for this type.
            if (ticketDetailBean.getType() == 2) {
                line_middle.setVisibility(View.GONE);
                buy_car_info_layout.setVisibility(View.VISIBLE);
            } else {
                line_middle.setVisibility(View.VISIBLE);
                buy_car_info_layout.setVisibility(View.GONE);
            }
            phone_edit.setText(ticketDetailBean.getPhone());
            String invoice = ticketDetailBean.getInvoice();
            // With a photo present, only the image shows and the change text keeps the visibility
            // setPageEditable gave it; without one, the add layout shows instead.
            if (!TextUtils.isEmpty(invoice)) {
                GlideImageUtils.loadImageCorner(activity, invoice, bill_image_iv, 8);
                bill_image_iv.setVisibility(View.VISIBLE);
                bill_add_layout.setVisibility(View.GONE);
            } else {
                bill_image_iv.setVisibility(View.GONE);
                change_bill_image_tv.setVisibility(View.GONE);
                bill_add_layout.setVisibility(View.VISIBLE);
            }
            String vehicle_license = ticketDetailBean.getVehicleLicense();
            if (!TextUtils.isEmpty(vehicle_license)) {
                GlideImageUtils.loadImageCorner(activity, vehicle_license, licence_image_iv, 8);
                licence_image_iv.setVisibility(View.VISIBLE);
                licence_add_layout.setVisibility(View.GONE);
            } else {
                licence_image_iv.setVisibility(View.GONE);
                change_licence_image_tv.setVisibility(View.GONE);
                licence_add_layout.setVisibility(View.VISIBLE);
            }
        } else {
            setEmptyView();
        }
    }


    @Override
    public void useTicketSuc() {
        // Confirming the dialog calls getData, so the page refreshes in place and the new status
        // decides whether it stays editable.
        DialogUtils.showRedDialog(activity, "提现申请成功", "工作人员将在1个工作日内审核，请您耐心等待现金到账", "", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                getData();
            }
        }, null, true, false, false);
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (statusLayoutManager != null) {
            // No toast appears without statusLayoutManager. When connected, the server message is
            // shown; otherwise a network prompt is shown.
            if (NetworkUtils.isConnected()) {
                BaseToast.showRoundRectToast(message);
            } else {
                BaseToast.showRoundRectToast("请检查网络是否连接");
            }
        }
    }

    /**
     * Enabled, focusable and focusable-in-touch-mode are all set, so read-only fields can neither
     * be typed in nor take focus. Hints are cleared in read-only mode so empty fields stay blank.
     */
    private void setPageEditable(boolean editable) {
        user_name_edit.setEnabled(editable);
        car_num_edit.setEnabled(editable);
        bank_name_edit.setEnabled(editable);
        phone_edit.setEnabled(editable);
        user_name_edit.setFocusable(editable);
        car_num_edit.setFocusable(editable);
        bank_name_edit.setFocusable(editable);
        phone_edit.setFocusable(editable);
        user_name_edit.setFocusableInTouchMode(editable);
        car_num_edit.setFocusableInTouchMode(editable);
        bank_name_edit.setFocusableInTouchMode(editable);
        phone_edit.setFocusableInTouchMode(editable);
        if (editable) {
            user_name_edit.setHint("请填写姓名");
            car_num_edit.setHint("请填写银行卡号");
            bank_name_edit.setHint("请填写开户银行");
            phone_edit.setHint("请填写车商手机号");
        } else {
            user_name_edit.setHint("");
            car_num_edit.setHint("");
            bank_name_edit.setHint("");
            phone_edit.setHint("");
        }
        change_bill_image_tv.setEnabled(editable);
        bill_add_layout.setEnabled(editable);
        change_licence_image_tv.setEnabled(editable);
        licence_add_layout.setEnabled(editable);
        // The submit button and both change texts exist only in edit mode.
        submit_btn.setVisibility(editable ? View.VISIBLE : View.GONE);
        change_bill_image_tv.setVisibility(editable ? View.VISIBLE : View.GONE);
        change_licence_image_tv.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The add layout and the change text of one photo share a branch, which records the slot
        // before the picker opens.
        switch (v.getId()) {
            case R.id.bill_add_layout:
            case R.id.change_bill_image_tv:
                currentUploadImage = BILL_IMAGE_UPLOAD_TYPE;
                selectImage();
                break;
            case R.id.bill_image_iv:
                // Opens a one-item viewer at index 0, using the same URL as both the large and the
                // normal image; nothing happens while the URL is empty.
                if (mParamBean != null && !TextUtils.isEmpty(mParamBean.getInvoice_url())) {
                    List<Map<String, String>> sourceList = new ArrayList<>();
                    Map<String, String> mapItem = new HashMap<>();
                    mapItem.put("bigUrl", mParamBean.getInvoice_url());
                    mapItem.put("url", mParamBean.getInvoice_url());
                    sourceList.add(mapItem);
                    int index = 0;
                    DialogUtils.showPhotoViewDialogMap(activity, bill_image_iv, index, sourceList);
                }
                break;
            case R.id.change_licence_image_tv:
            case R.id.licence_add_layout:
                currentUploadImage = LICENSE_IMAGE_UPLOAD_TYPE;
                selectImage();
                break;
            case R.id.licence_image_iv:
                if (mParamBean != null && !TextUtils.isEmpty(mParamBean.getVehicle_license_url())) {
                    List<Map<String, String>> sourceList = new ArrayList<>();
                    Map<String, String> mapItem = new HashMap<>();
                    mapItem.put("bigUrl", mParamBean.getVehicle_license_url());
                    mapItem.put("url", mParamBean.getVehicle_license_url());
                    sourceList.add(mapItem);
                    int index = 0;
                    DialogUtils.showPhotoViewDialogMap(activity, licence_image_iv, index, sourceList);
                }

                break;
        }
    }

    private void toSubmit() {
        // Each check returns right after its toast, so only the first failing rule is reported.
        if (mTicketDetailBean != null && mParamBean != null) {
            int type = mTicketDetailBean.getType();

            String car_user_name = user_name_edit.getText().toString();
            String car_num = car_num_edit.getBankCardText();
            String bank = bank_name_edit.getText().toString();
            String car_mobile = phone_edit.getText().toString();
            if (TextUtils.isEmpty(car_user_name)) {
                BaseToast.showRoundRectToast("请填写银行卡姓名");
                return;
            }
            // The emptiness test has already passed at this point, so only length matters; a
            // one-character name is rejected.
            if (!TextUtils.isEmpty(car_user_name) && car_user_name.length() < 2) {
                BaseToast.showRoundRectToast("请填写正确姓名");
                return;
            }
            if (TextUtils.isEmpty(car_num)) {
                BaseToast.showRoundRectToast("请填写银行卡号");
                return;
            }
            // The number is read through getBankCardText; a value shorter than 18 characters, such
            // as 16 digits, is rejected.
            if (!TextUtils.isEmpty(car_num) && car_num.length() < 18) {
                BaseToast.showRoundRectToast("请填写正确银行卡号");
                return;
            }
            if (TextUtils.isEmpty(bank)) {
                BaseToast.showRoundRectToast("请填写开户银行");
                return;
            }
            if (!TextUtils.isEmpty(bank) && bank.length() < 3) {
                BaseToast.showRoundRectToast("请填写正确开户银行");
                return;
            }
            // The phone (at least 11 characters) and both uploaded photos are required only for
            // type 2.
            if (type == 2) {
                if (TextUtils.isEmpty(car_mobile)) {
                    BaseToast.showRoundRectToast("请填写车商手机号");
                    return;
                }
                if (!TextUtils.isEmpty(car_mobile) && car_mobile.length() < 11) {
                    BaseToast.showRoundRectToast("请填写正确手机号");
                    return;
                }

                if (TextUtils.isEmpty(mParamBean.getInvoice())) {
                    BaseToast.showRoundRectToast("请上传购车发票照片");
                    return;
                }
                if (TextUtils.isEmpty(mParamBean.getVehicle_license())) {
                    BaseToast.showRoundRectToast("请上传行驶证照片");
                    return;
                }
            }
            // Values are copied into mParamBean only after every check passes.
            mParamBean.setUser_name(car_user_name);
            // Text that still contains an asterisk leaves the number loaded from getCardNumber1 in
            // place.
            if (!car_num.contains("*")){
                mParamBean.setCard_number(car_num);
            }
            mParamBean.setBank_name(bank);
            // The phone is copied for every type, including types where it was not validated.
            mParamBean.setPhone(car_mobile);
            YiLuEvent.onEvent("YILU_APP_YLYC_GRZX_KQ_TXTJ_C");
            // Sends the same mParamBean, whose invoice fields hold either an upload's basename or
            // the original server value.
            mPresenter.useTicket(mParamBean);
        }
    }


    private void selectImage() {
        // Nothing opens when the host activity is not a FragmentActivity, and a denied permission
        // is ignored without feedback.
        if (activity instanceof FragmentActivity) {
            PermissionUtils.checkCameraPermissions((FragmentActivity) activity, new PermissionCallBack() {
                @Override
                public void onPermissionGranted(Context context) {
                    TedBottomPicker.with((FragmentActivity) activity)
                            .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                                @Override
                                public void onImageSelected(Uri uri) {
                                    try {
                                        // A failure while decoding or converting the image lands
                                        // in the catch, shows an upload-failed toast and skips the
                                        // upload.
                                        Bitmap bmp = BitmapUtils.getBitmapFormUri(activity, uri);
                                        // Sent as multipart field filedata with a fixed file name
                                        // and a wildcard image media type.
                                        final MultipartBody.Part body = MultipartBody.Part.createFormData("filedata", "yilu.jpg",
                                                RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(bmp)));
                                        postUpdateImage(body);
                                    } catch (Exception e) {
                                        BaseToast.showRoundRectToast("图片上传失败");
                                        e.printStackTrace();
                                    }
                                }
                            });
                }


                @Override
                public void onPermissionDenied(Context context, int alwaysNum) {
                }

            });
        }
    }

    /**
     * Reports whether any field differs from the loaded detail and returns at the first
     * difference; before a load it returns false.
     */
    public boolean isEditSomeThing() {
        if (mTicketDetailBean != null && mParamBean != null) {
            String car_user_name = user_name_edit.getText().toString();
            String car_num = car_num_edit.getBankCardText();
            String bank = bank_name_edit.getText().toString();
            String car_mobile = phone_edit.getText().toString();

            if (!TextUtils.equals(car_user_name, mTicketDetailBean.getUserName())) {
                return true;
            }

            // The card field counts as unchanged when it matches either getCardNumber or
            // getCardNumber1, since focusing the field may have swapped one for the other.
            if (!TextUtils.equals(car_num, mTicketDetailBean.getCardNumber()) && !TextUtils.equals(car_num, mTicketDetailBean.getCardNumber1())) {
                return true;
            }

            if (!TextUtils.equals(bank, mTicketDetailBean.getBankName())) {
                return true;
            }

            if (!TextUtils.equals(car_mobile, mTicketDetailBean.getPhone())) {
                return true;
            }

            // Photo changes are detected through the url fields, which an upload replaces with the
            // display URL.
            if (!TextUtils.equals(mParamBean.getInvoice_url(), mTicketDetailBean.getInvoice())) {
                return true;
            }

            if (!TextUtils.equals(mParamBean.getVehicle_license_url(), mTicketDetailBean.getVehicleLicense())) {
                return true;
            }
        }
        return false;
    }

    private void postUpdateImage(MultipartBody.Part file) {
        // The loading dialog is closed by the subscriber's dismissLoading override.
        ViewLoading.show(activity, "图片上传中...");
        // The upload runs on the IO scheduler and its result is handled on the main thread, where
        // the views below are updated.
        NetWorkUtils.getInstance().requestApi().upload(file).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataPhotoBean>>(activity) {
                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(activity);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UpDataPhotoBean> data) {
                        if (data.getData() != null) {
                            UpDataPhotoBean bean = data.getData();
                            // url2 is preferred, and url is used only when url2 is empty; the else
                            // branch reads the same value again.
                            String url = bean.getUrl2();
                            if (TextUtils.isEmpty(url)) {
                                url = bean.getUrl();
                            } else {
                                url = bean.getUrl2();
                            }

                            if (!TextUtils.isEmpty(url)) {
                                // The slot is chosen by the value of currentUploadImage when the
                                // response arrives. The basename goes to the submitted field and
                                // the URL to the display field.
                                if (currentUploadImage == BILL_IMAGE_UPLOAD_TYPE) {
                                    GlideImageUtils.loadImageCorner(activity, url, bill_image_iv, 8);
                                    mParamBean.setInvoice(bean.getBasename());
                                    mParamBean.setInvoice_url(url);
                                    bill_add_layout.setVisibility(View.GONE);
                                    bill_image_iv.setVisibility(View.VISIBLE);
                                    // Shows the change text unconditionally; an upload can only
                                    // start from controls that setPageEditable enables.
                                    change_bill_image_tv.setVisibility(View.VISIBLE);
                                } else if (currentUploadImage == LICENSE_IMAGE_UPLOAD_TYPE) {
                                    GlideImageUtils.loadImageCorner(activity, url, licence_image_iv, 8);
                                    mParamBean.setVehicle_license(bean.getBasename());
                                    mParamBean.setVehicle_license_url(url);
                                    licence_add_layout.setVisibility(View.GONE);
                                    licence_image_iv.setVisibility(View.VISIBLE);
                                    change_licence_image_tv.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_center;
    }

    @Override
    protected int getErrorView() {
        // The error and network-error states use the same layout.
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

}

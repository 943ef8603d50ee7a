/*
 * Loads one coupon by shop code, coupon id and seller id, shows its shop, amount, validity range,
 * related car models and rules, and lets the user claim it with an 11-character phone number.
 * initView finds the views, fills the phone box from the stored user phone, and calls loadData to
 * ask the presenter for the coupon. getCouponInfoSuc is the callback that fills the views and only
 * then wires up the claim button. getCouponSuc reports a successful claim, and loading, empty and
 * failure states go through statusLayoutManager.
 */
package com.mirifen.app.activity.homepage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.CouponInfoBean;
import com.mirifen.app.interfaces.contract.DiscountCouponContract;
import com.mirifen.app.interfaces.presenter.DiscountCouponPresenterImpl;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.lang.ref.WeakReference;

/***
 * 优惠券
 */
@Route(path = "/coupon/detail")
public class DiscountCouponActivity extends BaseMVPActivity<DiscountCouponContract.IDiscountCouponView, DiscountCouponPresenterImpl>
        implements DiscountCouponContract.IDiscountCouponView<CouponInfoBean> {


    private TextView mTitleTv;
    private TextView mAddressTv;
    private TextView mMobileTv;
    private TextView mMoneyTv;
    private TextView mCouponTitleTv;
    private TextView mCouponDateTv;
    private EditText mPhoneNumEdit;
    private TextView mCarModelTitleTv;
    private TextView mCarModelContentTv;
    private TextView mRegulationTitleTv;
    private TextView mRegulationContentTv;
    private TextView mGetCouponTv;
    private TextView mShopTv;


    /**
     * These are set from the intent extras "shopCode", "conId" and "sellerId" and may be null if
     * an extra is absent. The info request and the claim request both send them unchanged.
     */
    public String shopCode;
    public String conId;
    public String sellerId;

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    public void initData() {
    }

    @Override
    public DiscountCouponPresenterImpl createPresenter() {
        return new DiscountCouponPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("微店");
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(R.drawable.icon_car_detail_back_black);
        mTitleTv = findViewById(R.id.tv_title);
        mAddressTv = findViewById(R.id.tv_address);
        mMobileTv = findViewById(R.id.tv_mobile);
        mMoneyTv = findViewById(R.id.tv_youhuiquan_money);
        mCouponTitleTv = findViewById(R.id.tv_youhuiquan_title);
        mCouponDateTv = findViewById(R.id.tv_youhuiquan_date);
        mPhoneNumEdit = findViewById(R.id.input_et);
        // Fills in the stored phone and puts the cursor after its last character. An empty or
        // missing value leaves the box as the layout defines it.
        String userPhoneStr = SPEncryptUtils.getInstance("USER").getString("USER_PHONE");
        if (!TextUtils.isEmpty(userPhoneStr)) {
            mPhoneNumEdit.setText(userPhoneStr);
            mPhoneNumEdit.setSelection(userPhoneStr.length());
        }
        mCarModelTitleTv = findViewById(R.id.tv_car_title);
        mCarModelContentTv = findViewById(R.id.tv_car_model_content);
        mRegulationTitleTv = findViewById(R.id.tv_regulation_title);
        mRegulationContentTv = findViewById(R.id.tv_regulation_content);
        mGetCouponTv = findViewById(R.id.tv_get);
        mShopTv = findViewById(R.id.tv_shop);
        // loadData is called last, after every view has been found, so results applied later have
        // their target views ready.
        loadData();
    }

    private void loadData() {
        // With no presenter the request is skipped without any status change or message.
        if (mPresenter != null) {
            mPresenter.getCouponInfo(shopCode, conId, sellerId);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_coupon_layout;
    }

    @Override
    public void getCouponInfoSuc(CouponInfoBean mData) {
        // A null result changes nothing: the status layout stays as it was and the claim button
        // gets no listener.
        if (mData != null) {
            showContentView();
            mTitleTv.setText(mData.getConame());
            mAddressTv.setText("地址：" + mData.getAddress());
            mMobileTv.setText("电话：" + mData.getMobile());
            mMoneyTv.setText(mData.getMoney());
            mCouponTitleTv.setText(mData.getTitle());
            // Each time goes through AppUtils.getString, and the two are joined with "~", so begin
            // "a" and end "b" show as "a~b".
            mCouponDateTv.setText(AppUtils.getString(mData.getBegin_time()) + "~" + AppUtils.getString(mData.getEnd_time()));
            // With no related cars, both the heading and the list are hidden instead of left
            // blank.
            if (mData.getRelatedCar() != null && mData.getRelatedCar().size() != 0) {
                mCarModelTitleTv.setVisibility(View.VISIBLE);
                mCarModelContentTv.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mData.getRelatedCar().size(); i++) {
                    if (i > 0) {
                        //第一个之后的每一个，换行添加
                        builder.append("\n");
                    }
                    // Builds a numbered list with one model per line. Two models A and B become
                    // "1、A；" and then, on a new line, "2、B；".
                    builder.append(i + 1);
                    builder.append("、");
                    builder.append(mData.getRelatedCar().get(i).getMname());
                    builder.append("；");
                }
                mCarModelContentTv.setText(builder);
            } else {
                mCarModelTitleTv.setVisibility(View.GONE);
                mCarModelContentTv.setVisibility(View.GONE);
            }
            mRegulationContentTv.setText(mData.getDesc());
            // The listener is attached only after data arrives, so taps before a successful load
            // do nothing. Each later result replaces the previous listener.
            mGetCouponTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取输入框中手机号码
                    String number = mPhoneNumEdit.getText().toString().trim();
                    // Accepts any trimmed input of exactly 11 characters. For example, 13800138000
                    // is sent, while a 10-digit entry shows the toast instead.
                    if (!TextUtils.isEmpty(number) && number.length() == 11) {
                        //领取优惠券
                        mPresenter.getCoupon(shopCode, conId, sellerId, number);
                    } else {
                        //toast提示
                        BaseToast.showRoundRectToast("请输入正确的手机号码");
                    }
                }
            });
            mShopTv.setText("本活动解释权归" + mData.getConame() + "所有");
        }
    }

    @Override
    public void getCouponSuc() {
        BaseToast.showRoundRectToast("成功领取，请凭借手机号到店享受优惠");
    }

    public void showContentView() {
        // Each status method checks for null first, so calls made while no status layout exists
        // are ignored.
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
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String loadMoreState) {
        if (statusLayoutManager != null) {
            // Picks between the two failure views by connectivity: connected shows the error view,
            // and disconnected shows the network-error view. Both use the same layout, per
            // getErrorView and getNetWorkErrorView.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }
}

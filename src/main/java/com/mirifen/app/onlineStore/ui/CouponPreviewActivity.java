/*
 * Shows a coupon offered by a store and handles claiming it. The coupon id and buid come in as
 * intent extras; onCreate starts a load of the coupon info and sends a view event. initViewData
 * stores the response in bean, replaces buid with the response's value, and switches the buttons,
 * tips and stamp image on the coupon's valid_status. The right button's action depends on the same
 * status: claim (after login), go to the store home, or open CouponCodeActivity. A successful
 * claim or a login message on EventBus triggers a fresh load, so the screen re-renders from the
 * server's new state. The activity is registered on EventBus from onCreate until onDestroy.
 */
package com.mirifen.app.onlineStore.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.OnlineCouponInfoBean;
import com.mirifen.app.utils.NetEventUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    private String couponId;
    /**
     * Starts as the "buid" extra and is overwritten with the response's buid in initViewData; it
     * feeds the view event and the "uid" passed to the store home route.
     */
    private String buid;

    private ImageView imgv_user;

    private QMUIRoundLinearLayout phone_lv;

    private TextView tips_tv_2, tv_phone_tips, tips_tv;

    private ImageView imgv_coupon_tips;

    private TextView tv_user_name, tv_phone, tv_company_name, tv_company_address, tv_title, tv_start_time, tv_value,
            id_tv_car_type, tv_car_tips, tv_car_title, tv_role;

    private LinearLayout lv_car_list;

    private Button bt_left, bt_right;

    /**
     * Null until the first successful load; onClick relies on it to pick the right button's
     * action.
     */
    private OnlineCouponInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_coupon_preview);

        // Paired with the unregister in onDestroy, so login messages reach this screen only while
        // it exists.
        EventBusUtils.register(this);

        imgv_user = findViewById(R.id.imgv_user);
        phone_lv = findViewById(R.id.phone_lv);

        // Tapping the phone row opens login only when no user token is stored; when logged in, the
        // tap does nothing.
        phone_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    ARouterUtils.navigation("/my/login", null, CouponPreviewActivity.this,
                            R.anim.slide_in_bottom, R.anim.hold);
                }
            }
        });

        tips_tv_2 = findViewById(R.id.tips_tv_2);
        bt_right = findViewById(R.id.bt_right);
        tv_phone_tips = findViewById(R.id.tv_phone_tips);
        bt_left = findViewById(R.id.bt_left);
        tips_tv = findViewById(R.id.tips_tv);
        imgv_coupon_tips = findViewById(R.id.imgv_coupon_tips);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_company_address = findViewById(R.id.tv_company_address);
        tv_title = findViewById(R.id.tv_title);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_value = findViewById(R.id.tv_value);

        id_tv_car_type = findViewById(R.id.id_tv_car_type);
        lv_car_list = findViewById(R.id.lv_car_list);
        tv_car_tips = findViewById(R.id.tv_car_tips);
        tv_car_title = findViewById(R.id.tv_car_title);
        tv_role = findViewById(R.id.tv_role);

        bt_right.setOnClickListener(this);
        bt_left.setOnClickListener(this);


        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ImageView imgv = findViewById(R.id.bt_base_close_textView);

        TextView title_tv = findViewById(R.id.tv_base_title_content);
        title_tv.setTextColor(ColorUtils.getColor(R.color.white));
        findViewById(R.id.rl_base_common_title_view).setBackgroundColor(ColorUtils.string2Int("#634DFF"));


        ((TextView) findViewById(R.id.tv_base_title_content)).setText("领取优惠券");
        findViewById(R.id.bt_base_close_textView).setVisibility(View.VISIBLE);
        imgv.setImageResource(R.drawable.icon_coupon_whiteback);
        findViewById(R.id.bt_base_close_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buid = getIntent().getStringExtra("buid");


        couponId = getIntent().getStringExtra("couponId");
        // An empty id skips both the coupon request and the view event.
        if (TextUtils.isEmpty(couponId)) {
            return;
        }

        getCouponData();
        // The event is sent right after the request is started and does not wait for its result,
        // so it always carries the buid from the intent.
        event();
    }

    /**
     * Fire-and-forget tracking call: it sends the buid, a fixed class of "COUPON", the coupon id
     * as target_id and a fixed event name.
     */
    private void event() {
        Map<String, String> map = new HashMap<>();
        map.put("buid", buid);
        map.put("class", "COUPON");
        map.put("target_id", "" + couponId);
        map.put("event", "YILU_APP_C_QUAN_P");

        NetEventUtils.getInstance().getEvent(map);
    }

    private void getCouponData() {
        DialogLoading.show(this);

        Map<String, String> map = new HashMap<>();
        map.put("coupon_id", couponId);
        NetWorkUtils.getInstance().requestApi()
                .getOnlineCouponInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<OnlineCouponInfoBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        DialogLoading.dismiss(CouponPreviewActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<OnlineCouponInfoBean> data) {
                        initViewData(data.getData());
                    }
                });
    }

    private void initViewData(OnlineCouponInfoBean bean) {
        // Also closes the dialog here, before any view is filled, on top of the subscriber's
        // dismissLoading.
        DialogLoading.dismiss(CouponPreviewActivity.this);

        // The phone shown comes from the "USER" preferences under "USER_PHONE", with an empty
        // default; this same text is sent as "phone" when the coupon is claimed.
        tv_phone.setText(
                SPEncryptUtils.getInstance("USER").getString("USER_PHONE", ""));

        buid = bean.getBuid();

        this.bean = bean;
        tv_user_name.setText(bean.getUser().getName());
        tv_company_name.setText("公司：" + bean.getShop_name());
        tv_company_address.setText("地址：" + bean.getShop_address());

        GlideImageUtils.loadImageCorner(this, bean.getUser().getAvatar(), imgv_user);

        tv_role.setText(bean.getCoupon().getContent() + "\n" + "\n"
                + "以及免责声明：以上内容由经纪人自行发布，示例平台仅提供技术支持。");
        tv_title.setText(bean.getCoupon().getTitle());
        tv_value.setText(bean.getCoupon().getMoney());
        tv_start_time.setText(bean.getCoupon().getBegin_date() + " 至 " + bean.getCoupon().getEnd_date());
        id_tv_car_type.setText(bean.getCoupon().getApply_scope());
        tv_car_title.setText(bean.getQuote().getTitle());
        // The stamp image is visible for every status except 1; the switch below chooses its
        // picture.
        imgv_coupon_tips.setVisibility(bean.getCoupon().getValid_status() == 1 ? View.GONE : View.VISIBLE);

        // The cast requires phone_lv's background to be a QMUIRoundButtonDrawable. The colour is
        // set to the base value on every call, and only case 4 below overrides it.
        QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) phone_lv.getBackground();
        drawable.setBgData(ColorStateList.valueOf(ColorUtils.string2Int("#FFEFF0")));


        // 有效：1 已过期：2 优惠券已经抢完：3 已领取：4
        switch (bean.getCoupon().getValid_status()) {
            case 1:
                break;
            // Expired: only the right button stays, now leading to the store, and the phone row
            // and second tip are hidden.
            case 2:
                bt_left.setVisibility(View.GONE);
                bt_right.setText("逛逛TA的小店");
                tips_tv.setText("优惠券过期了，进店看看其他优惠吧！");
                tips_tv.setVisibility(View.VISIBLE);
                tips_tv_2.setVisibility(View.GONE);
                phone_lv.setVisibility(View.GONE);

                imgv_coupon_tips.setImageResource(R.drawable.yilu_coupon_overdue);
                break;
            // Same layout as the expired case, but tips_tv keeps whatever text it already had, and
            // a different stamp is shown.
            case 3:
                bt_left.setVisibility(View.GONE);
                bt_right.setText("逛逛TA的小店");
                tips_tv.setVisibility(View.VISIBLE);
                tips_tv_2.setVisibility(View.GONE);
                phone_lv.setVisibility(View.GONE);
                imgv_coupon_tips.setImageResource(R.drawable.yilu_coupon_none);
                break;
            // Already claimed: both buttons stay visible, and the phone row is greyed through its
            // text colours and background.
            case 4:
                bt_right.setText("已领取 查看券码");
                tv_phone_tips.setTextColor(ColorUtils.string2Int("#C8C8CC"));
                tv_phone.setTextColor(ColorUtils.string2Int("#C8C8CC"));
                drawable.setBgData(ColorStateList.valueOf(ColorUtils.string2Int("#F7F8FA")));
                imgv_coupon_tips.setImageResource(R.drawable.yilu_coupon_draw);

                break;
        }

        // Cleared first so a reload after claiming or logging in does not append a second copy of
        // the list.
        lv_car_list.removeAllViews();

        // 1 全部适用 // 2 选择适用
        if (bean.getCoupon().getApply_scope_int() == 1) {
            tv_car_tips.setVisibility(View.GONE);

            TextView tv = new TextView(this);
            tv.setText("该优惠券全店通用（所有车型均可用）；");
            tv.setTextColor(ColorUtils.string2Int("#5E5E66"));
            lv_car_list.addView(tv);
        }

        // With no quote content the list ends after the optional scope line.
        if (bean.getQuote().getContent() == null) {
            return;
        }

        // Adds one TextView per quote item, in response order, each with 5dp of bottom padding so
        // the lines are spaced apart.
        for (int i = 0; i < bean.getQuote().getContent().size(); i++) {
            OnlineCouponInfoBean.QuoteBean.ContentBean contentBean = bean.getQuote().getContent().get(i);

            TextView tv = new TextView(this);
            tv.setText(contentBean.getQuoteName());
            tv.setTextColor(ColorUtils.string2Int("#5E5E66"));
            tv.setPadding(0, 0, 0, SizeUtils.dp2px(5));
            lv_car_list.addView(tv);
        }

    }

    /**
     * Packs both ids into the extras that onCreate reads.
     */
    public static void goTo(Context context, String couponId, String buid) {
        Intent intent = new Intent(context, CouponPreviewActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("buid", buid);

        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // bean may still be null if the load has not finished; bt_right then does nothing, bt_left
        // does not need it.
        if (v.getId() == R.id.bt_left) {
            // Goes to the store home with uid set to buid; once a load has succeeded, this is the
            // server's buid rather than the intent's.
            ARouter.getInstance()
                    .build("/online/store/home")
                    .withString("uid", buid)
                    .navigation(this);
        } else if (v.getId() == R.id.bt_right) {
            if (bean == null) {
                return;
            }
            // 有效：1 已过期：2 优惠券已经抢完：3 已领取：4
            switch (bean.getCoupon().getValid_status()) {
                case 1:
                    // Without a token, the user is sent to login instead of claiming; the login
                    // message handled below reloads this screen afterwards.
                    if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                        ARouterUtils.navigation("/my/login", null, this,
                                R.anim.slide_in_bottom, R.anim.hold);
                        return;
                    }

                    receiveCoupon();
                    break;
                // Statuses 2 and 3 both lead to the store home, matching the "逛逛TA的小店" label that
                // initViewData set.
                case 2:
                case 3:
                    ARouter.getInstance()
                            .build("/online/store/home")
                            .withString("uid", buid)
                            .navigation(this);
                    break;
                case 4:
                    // For status 4 the code screen is opened with the same coupon id and the
                    // current buid.
                    CouponCodeActivity.goTo(this, couponId, buid);
                    break;
            }
        }
    }

    // 领取优惠券
    private void receiveCoupon() {
        // Sends the coupon id, the phone text shown on screen and a fixed source_url. On success
        // it reloads the coupon info so the switch in initViewData reflects the new status.
        DialogLoading.show(this);

        Map<String, String> map = new HashMap<>();
        map.put("coupon_id", couponId);
        map.put("phone", tv_phone.getText().toString());
        map.put("source_url", "yilu_broker_vip_coupon");

        NetWorkUtils
                .getInstance()
                .requestApi()
                .receiveCoupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    protected void dismissLoading() {
                        DialogLoading.dismiss(CouponPreviewActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Object> data) {
                        getCouponData();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no EventBus delivery reaches the destroyed
        // activity.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        // The message triggers a reload only when its code is 1 and its flag is "mes_success"; the
        // reload refreshes the status for the logged-in user.
        if (message.getCode() == 1) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                getCouponData();

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventCenter) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(EventMessage eventCenter) {
    }

}

/*
 * Lets the user pick a phone number and opens the system dialer with it. toPhone with a list shows
 * a bottom PopupWindow sized by getPopHeight and dims the activity until it closes. toPhone1 hands
 * the list to TellDialog instead, and toPhone with one number dials straight away. getPhone and
 * getPhoneYinsi fetch numbers on an io thread behind a loading view, then on the main thread pass
 * the response's phone list to toPhone1. Null or empty input shows the "暂无联系方式" toast instead of a
 * picker.
 */
package com.mirifen.app.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.common.PhoneBean;
import com.mirifen.app.bean.common.PhoneYinSiBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.popup.comment.TellDialog;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneUtils {
    /**
     * 弹出电话选择
     *
     * @param activity 上下文
     * @param phones   电话号码
     */
    public static void toPhone(FragmentActivity activity, List<String> phones) {
        // A null or empty list skips the popup entirely and only shows the toast.
        if (phones != null && !phones.isEmpty()) {
            View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_phone_layout, null);
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            LinearLayout ll_warp = rootView.findViewById(R.id.ll_warp);
            TextView btn_canle = rootView.findViewById(R.id.btn_canle);
            // getPopHeight runs before the window exists and, as a side effect, also resizes
            // ll_warp so the list area fits inside the window height.
            PopupWindow popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT,
                    getPopHeight(activity, phones, ll_warp));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Touches outside do not dismiss the window; the cancel button, a number tap, or Back
            // (the window is focusable) closes it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            //设置popupWindow弹出与退出的动画
            popupWindow.setAnimationStyle(R.style.take_photo_anim);
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DialogUtils.setBackgroundAlpha(activity, 1f);
                }
            });

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The background is dimmed to 0.4 before showing; only the dismiss listener above
                // undoes it.
                DialogUtils.setBackgroundAlpha(activity, 0.4f);
                //从底部弹出
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
            // The adapter is attached after the window is shown, so the rows fill in on the next
            // layout pass.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            BaseAdapter<String> baseAdapter = new BaseAdapter<String>(activity, R.layout.common_phone_item, phones) {
                @Override
                protected void convert(ViewHolder holder, String s) {
                    View phone_item_view = holder.getView(R.id.phone_item_view);
                    // Only the first row gets the shape_header_banner_white_line_16 background.
                    // The else branch resets recycled holders that move away from position 0 back
                    // to plain white.
                    if (holder.getAdapterPosition() == 0) {
                        phone_item_view.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_header_banner_white_line_16));
                    } else {
                        phone_item_view.setBackground(ContextCompat.getDrawable(activity, R.color.white));
                    }
                    TextView tv_phone = holder.getView(R.id.tv_phone);
                    tv_phone.setText(s);
                    holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping an empty number does nothing and leaves the popup open.
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            // The popup is dismissed before the dialer starts, so the dismiss
                            // listener restores the background alpha.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s));
                            activity.startActivity(intent);
                        }
                    });

                }
            };
            recyclerView.setAdapter(baseAdapter);

            btn_canle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else {
            BaseToast.showRoundRectToast("暂无联系方式");
        }
    }

    /**
     * Returns the window height in px and sets ll_warp's height to the list area. For example, 3
     * numbers give a list of 3×50=150dp and a window of 220dp. Five or more numbers give a fixed
     * 320dp window with a 250dp list, so the list scrolls. An empty list gives a 70dp window and a
     * zero-height list.
     */
    private static int getPopHeight(Activity context, List<String> phones, LinearLayout ll_warp) {
        int height = 0;
        // Any exception is swallowed, and the height assigned before the failure, or 0, is
        // returned.
        try {
            ViewGroup.LayoutParams param = ll_warp.getLayoutParams();
            if (phones.size() != 0) {
                if (phones.size() < 5) {
                    height = phones.size() * (SysUtils.Dp2Px(context, 50)) + SysUtils.Dp2Px(context, 70);
                    param.height = phones.size() * (SysUtils.Dp2Px(context, 50));
                } else {
                    height = SysUtils.Dp2Px(context, 320);
                    param.height = SysUtils.Dp2Px(context, 250);

                }
            } else {
                //空状态时高度
                height = SysUtils.Dp2Px(context, 70) + 0;
                param.height = 0;
            }

        } catch (Exception e) {


        }
        return height;
    }

    /**
     * 打开拨号界面
     *
     * @param activity 上下文
     * @param tel      电话号码
     */
    public static void toPhone(FragmentActivity activity, String tel) {
        // A single number is dialed directly, with no picker; a null or empty number shows the
        // toast instead.
        if (tel != null && !tel.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            activity.startActivity(intent);
        } else {
            BaseToast.showRoundRectToast("暂无联系方式");
        }

    }

    public static void toPhone1(FragmentActivity activity1, List<String> phones) {
        if (phones != null && !phones.isEmpty()) {
            // TellDialog shows the list, and its callback dials the chosen number or shows the
            // toast when that number is empty.
            TellDialog tellDialog=new TellDialog(activity1, phones, new TellDialog.CallPhoneListener() {
                @Override
                public void type(String s) {
                    if (s != null && !s.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s));
                        activity1.startActivity(intent);
                    } else {
                        BaseToast.showRoundRectToast("暂无联系方式");
                    }
                }
            });
            tellDialog.show();
        } else {
            BaseToast.showRoundRectToast("暂无联系方式");
        }
    }


    /**
     * 获取电话信息
     *
     * @param activity 上下文
     */
    public static void getPhoneYinsi(FragmentActivity activity, Map<String, String> map) {
        // The loading view is shown before the request, and the dismissLoading override hides it
        // unless the activity is null.
        ViewLoading.show(activity);
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // onSuccess can show UI.
        NetWorkUtils.getInstance().requestApi().getGetPhoneYinSi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<PhoneYinSiBean>>(activity) {
                    @Override
                    protected void dismissLoading() {
                        if (activity != null) {
                            ViewLoading.dismiss(activity);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<PhoneYinSiBean> response) {
                        // A null response or null data shows nothing, while a null or empty phone
                        // list reaches toPhone1, which shows the toast.
                        if (response != null && response.getData() != null) {
                            List<String> phones = response.getData().getPhone();
                            PhoneUtils.toPhone1(activity, phones);
                        }
                    }
                });
    }

    /**
     * 获取电话信息
     *
     * @param activity 上下文
     */

    public static void getPhone(FragmentActivity activity, String type, String targetid) {
        // If type or targetid is null, no request is made, no loading view appears and nothing is
        // shown. Otherwise both values are sent under the keys "type" and "targetid".
        if (type != null && targetid != null) {
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("targetid", targetid);
            ViewLoading.show(activity);
            NetWorkUtils.getInstance().requestApi().getGetPhone(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MVCResponseSubscriber<BaseResponse<PhoneBean>>(activity) {
                        @Override
                        protected void dismissLoading() {
                            if (activity != null) {
                                ViewLoading.dismiss(activity);
                            }
                        }

                        @Override
                        public void onSuccess(BaseResponse<PhoneBean> response) {
                            // This success path matches getPhoneYinsi: numbers go to toPhone1, and
                            // a missing response or data shows nothing.
                            if (response != null && response.getData() != null) {
                                List<String> phones = response.getData().getPhone();
                                PhoneUtils.toPhone1(activity, phones);
                            }
                        }
                    });
        }

    }
}

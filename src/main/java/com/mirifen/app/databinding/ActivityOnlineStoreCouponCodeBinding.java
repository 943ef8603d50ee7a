/*
 * Keeps typed references to the views of the online store coupon code layout: a RelativeLayout
 * root with a QMUI rounded user image, a code image, a top and a bottom container, a round save
 * button and several text views. Both inflate overloads end in bind, which resolves all ten
 * children in a fixed order. bind constructs the binding only if every one is present; otherwise
 * it throws with the name of the first missing id.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityOnlineStoreCouponCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView imgvUser;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout rlCouponCreateBottomView;

  @NonNull
  public final QMUIRoundLinearLayout rvTopView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Declared as QMUIRoundButton although its name starts with tv, so code using it gets the button
   * type.
   */
  @NonNull
  public final QMUIRoundButton tvSave;

  @NonNull
  public final TextView tvUserName;

  private ActivityOnlineStoreCouponCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView imgvUser, @NonNull ImageView ivCode,
      @NonNull LinearLayout rlCouponCreateBottomView, @NonNull QMUIRoundLinearLayout rvTopView,
      @NonNull TextView tipsTv, @NonNull TextView tipsTv2, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvCompanyName, @NonNull QMUIRoundButton tvSave,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgvUser = imgvUser;
    this.ivCode = ivCode;
    this.rlCouponCreateBottomView = rlCouponCreateBottomView;
    this.rvTopView = rvTopView;
    this.tipsTv = tipsTv;
    this.tipsTv2 = tipsTv2;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvSave = tvSave;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStoreCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStoreCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root instead of the parent. That root
    // is what bind casts, and attaching is done separately below, which requires a parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_online_store_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStoreCouponCodeBinding bind(@NonNull View rootView) {
    // Updated right before every lookup so the failure path can report the id that produced null.
    int id;
    // A labeled block lets any missing view skip the constructor call and fall through to the
    // throw with one break, instead of repeating the error code ten times.
    missingId: {
      id = R.id.imgv_user;
      QMUIRadiusImageView imgvUser = rootView.findViewById(id);
      if (imgvUser == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.rl_coupon_create_bottom_view;
      LinearLayout rlCouponCreateBottomView = rootView.findViewById(id);
      if (rlCouponCreateBottomView == null) {
        break missingId;
      }

      // The type comes from the declaration: findViewById casts to QMUIRoundLinearLayout, so
      // another view class under rv_top_view fails with ClassCastException.
      id = R.id.rv_top_view;
      QMUIRoundLinearLayout rvTopView = rootView.findViewById(id);
      if (rvTopView == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      // The XML id tips_tv_2 maps to the field tipsTv2; ids and fields follow different naming, so
      // both must change together.
      id = R.id.tips_tv_2;
      TextView tipsTv2 = rootView.findViewById(id);
      if (tipsTv2 == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      QMUIRoundButton tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Final check; if only tv_user_name is missing, the nine earlier views are found and the
      // message names it.
      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Every child has been verified non-null; only the root cast to RelativeLayout can still
      // fail here.
      return new ActivityOnlineStoreCouponCodeBinding((RelativeLayout) rootView, imgvUser, ivCode,
          rlCouponCreateBottomView, rvTopView, tipsTv, tipsTv2, tvCompanyAddress, tvCompanyName,
          tvSave, tvUserName);
    }
    // Builds the exception text from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

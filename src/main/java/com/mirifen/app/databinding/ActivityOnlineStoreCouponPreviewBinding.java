/*
 * Inflates or wraps the activity_online_store_coupon_preview layout and exposes its RelativeLayout
 * root and seventeen child views as final public fields, so callers need no findViewById calls of
 * their own. Both inflate overloads end in bind. bind looks up every child by id under the given
 * root and calls the private constructor only after all lookups succeed, so an instance exists
 * only with every field filled. A missing id stops bind with a NullPointerException naming that
 * id. The fields are set once in the constructor and never reassigned.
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

public final class ActivityOnlineStoreCouponPreviewBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout so getRoot can hand back the concrete root type; it
   * is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btLeft;

  @NonNull
  public final QMUIRoundButton btRight;

  @NonNull
  public final ImageView imgvCouponTips;

  @NonNull
  public final QMUIRadiusImageView imgvUser;

  @NonNull
  public final LinearLayout lvCarList;

  @NonNull
  public final QMUIRoundLinearLayout phoneLv;

  @NonNull
  public final QMUIRoundLinearLayout rvTopView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tvCarTips;

  @NonNull
  public final TextView tvCarTitle;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the references exactly as bind found them and does no lookups or checks of its own, so
   * the non-null promise of every field rests entirely on bind.
   */
  private ActivityOnlineStoreCouponPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btLeft, @NonNull QMUIRoundButton btRight,
      @NonNull ImageView imgvCouponTips, @NonNull QMUIRadiusImageView imgvUser,
      @NonNull LinearLayout lvCarList, @NonNull QMUIRoundLinearLayout phoneLv,
      @NonNull QMUIRoundLinearLayout rvTopView, @NonNull TextView tipsTv,
      @NonNull TextView tipsTv2, @NonNull TextView tvCarTips, @NonNull TextView tvCarTitle,
      @NonNull TextView tvCompanyAddress, @NonNull TextView tvCompanyName, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvRole, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.imgvCouponTips = imgvCouponTips;
    this.imgvUser = imgvUser;
    this.lvCarList = lvCarList;
    this.phoneLv = phoneLv;
    this.rvTopView = rvTopView;
    this.tipsTv = tipsTv;
    this.tipsTv2 = tipsTv2;
    this.tvCarTips = tvCarTips;
    this.tvCarTitle = tvCarTitle;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvPhone = tvPhone;
    this.tvPhoneTips = tvPhoneTips;
    this.tvRole = tvRole;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the stored root typed as RelativeLayout, narrower than the View declared by
   * ViewBinding, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the new tree detached for the caller to
   * place.
   */
  @NonNull
  public static ActivityOnlineStoreCouponPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStoreCouponPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the parent, when given, only supply layout params for the root;
    // attaching is done separately below so that root stays the layout's own root view rather than
    // the parent that LayoutInflater.inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_online_store_coupon_preview, parent, false);
    // The root is added as the last child of parent before binding runs, so a bind that throws
    // afterwards leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStoreCouponPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id for the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path with id still holding the id that failed; if bt_left is found but bt_right is
    // not, id is R.id.bt_right when the block ends.
    missingId: {
      id = R.id.bt_left;
      QMUIRoundButton btLeft = rootView.findViewById(id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      QMUIRoundButton btRight = rootView.findViewById(id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.imgv_coupon_tips;
      ImageView imgvCouponTips = rootView.findViewById(id);
      if (imgvCouponTips == null) {
        break missingId;
      }

      id = R.id.imgv_user;
      QMUIRadiusImageView imgvUser = rootView.findViewById(id);
      if (imgvUser == null) {
        break missingId;
      }

      id = R.id.lv_car_list;
      LinearLayout lvCarList = rootView.findViewById(id);
      if (lvCarList == null) {
        break missingId;
      }

      id = R.id.phone_lv;
      QMUIRoundLinearLayout phoneLv = rootView.findViewById(id);
      if (phoneLv == null) {
        break missingId;
      }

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

      id = R.id.tips_tv_2;
      TextView tipsTv2 = rootView.findViewById(id);
      if (tipsTv2 == null) {
        break missingId;
      }

      id = R.id.tv_car_tips;
      TextView tvCarTips = rootView.findViewById(id);
      if (tvCarTips == null) {
        break missingId;
      }

      id = R.id.tv_car_title;
      TextView tvCarTitle = rootView.findViewById(id);
      if (tvCarTitle == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root is cast here, after the
      // children are checked, so a root that is not a RelativeLayout fails with ClassCastException
      // only at this point.
      return new ActivityOnlineStoreCouponPreviewBinding((RelativeLayout) rootView, btLeft,
          btRight, imgvCouponTips, imgvUser, lvCarList, phoneLv, rvTopView, tipsTv, tipsTv2,
          tvCarTips, tvCarTitle, tvCompanyAddress, tvCompanyName, tvPhone, tvPhoneTips, tvRole,
          tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so in the
    // bt_right case above the message ends with id/bt_right rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

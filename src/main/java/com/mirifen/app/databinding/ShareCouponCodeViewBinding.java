/*
 * Binds the share-coupon view's texts and images, among them a QR code image and its label, for a
 * layout inflated straight into a caller's container. Unlike the other bindings here, it has no
 * parentless inflate. The layout is added to the given parent at inflate time, and the parent
 * itself becomes the binding's root. bind can also wrap an existing container that already holds
 * these children.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ShareCouponCodeViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller supplies; bind applies no cast
   * to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView qrCodeTv;

  @NonNull
  public final TextView titleTv;

  private ShareCouponCodeViewBinding(@NonNull View rootView, @NonNull TextView activityTitleTv,
      @NonNull ImageView coverIv, @NonNull TextView infoTv, @NonNull TextView phoneTv,
      @NonNull ImageView qrCodeIv, @NonNull TextView qrCodeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.activityTitleTv = activityTitleTv;
    this.coverIv = coverIv;
    this.infoTv = infoTv;
    this.phoneTv = phoneTv;
    this.qrCodeIv = qrCodeIv;
    this.qrCodeTv = qrCodeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCouponCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the inflated views to parent; its
    // return value is not needed.
    inflater.inflate(R.layout.share_coupon_code_view, parent);
    // Lookup starts at parent, not at the inflated content, so each field gets whichever view with
    // that id findViewById reaches first in parent's tree.
    return bind(parent);
  }

  @NonNull
  public static ShareCouponCodeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_title_tv;
      TextView activityTitleTv = rootView.findViewById(id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.qr_code_tv;
      TextView qrCodeTv = rootView.findViewById(id);
      if (qrCodeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the caller's container.
      return new ShareCouponCodeViewBinding(rootView, activityTitleTv, coverIv, infoTv, phoneTv,
          qrCodeIv, qrCodeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

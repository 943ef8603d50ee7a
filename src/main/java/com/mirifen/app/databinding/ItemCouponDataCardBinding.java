/*
 * Binds the item_coupon_data_card layout. Its root is a QMUIRoundRelativeLayout holding a date
 * row, start and end time texts, symbol, value, title and car-type texts, and a dotted line view.
 * inflate builds the views and hands the root to bind, which resolves eight children by id in
 * field order and wraps them, with the root, in one holder. The root is also exposed a second time
 * as llAbove, so the binding carries nine public view references from eight lookups.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ItemCouponDataCardBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundRelativeLayout rootView;

  @NonNull
  public final LinearLayout idLlDate;

  @NonNull
  public final TextView idTvCarType;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child.
   */
  @NonNull
  public final QMUIRoundRelativeLayout llAbove;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLineDotted;

  private ItemCouponDataCardBinding(@NonNull QMUIRoundRelativeLayout rootView,
      @NonNull LinearLayout idLlDate, @NonNull TextView idTvCarType,
      @NonNull QMUIRoundRelativeLayout llAbove, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvSymbol, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull View viewLineDotted) {
    this.rootView = rootView;
    this.idLlDate = idLlDate;
    this.idTvCarType = idTvCarType;
    this.llAbove = llAbove;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewLineDotted = viewLineDotted;
  }

  @NonNull
  @Override
  public QMUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets layout params be built from the card root's layout attributes;
    // whether to attach is still decided by the flag below.
    View root = inflater.inflate(R.layout.item_coupon_data_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDataCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.id_ll_date;
      LinearLayout idLlDate = rootView.findViewById(id);
      if (idLlDate == null) {
        break missingId;
      }

      id = R.id.id_tv_car_type;
      TextView idTvCarType = rootView.findViewById(id);
      if (idTvCarType == null) {
        break missingId;
      }

      // No findViewById and no null check here, because the root itself is reused. If the layout's
      // root is not a QMUIRoundRelativeLayout, this cast throws a ClassCastException after the
      // first two lookups have already succeeded.
      QMUIRoundRelativeLayout llAbove = (QMUIRoundRelativeLayout) rootView;

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_line_dotted;
      View viewLineDotted = rootView.findViewById(id);
      if (viewLineDotted == null) {
        break missingId;
      }

      return new ItemCouponDataCardBinding((QMUIRoundRelativeLayout) rootView, idLlDate, idTvCarType,
          llAbove, tvEndTime, tvStartTime, tvSymbol, tvTitle, tvValue, viewLineDotted);
    }
    // id still holds the last id tried, which is the first id in lookup order whose view came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

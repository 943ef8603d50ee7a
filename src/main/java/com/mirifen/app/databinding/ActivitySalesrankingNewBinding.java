/*
 * Binds the activity_salesranking_new layout, holding its ConstraintLayout root and eight
 * children: three ImageViews, two TextViews, a LinearLayout, a MagicIndicator and a ViewPager.
 * Either inflate overload produces the tree and hands it to bind. bind checks the eight ids in
 * field order and calls the private constructor only when all resolve. The first unresolved id
 * ends bind with a NullPointerException naming it.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mirifen.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySalesrankingNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMonthIcon;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Declared as a TextView, so the view under the statusBar id must be a TextView or the
   * assignment in bind throws ClassCastException; the same holds for every field and its declared
   * type.
   */
  @NonNull
  public final TextView statusBar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySalesrankingNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMonthIcon, @NonNull LinearLayout llMonth,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView statusBar,
      @NonNull ImageView topBg, @NonNull TextView tvMonth, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMonthIcon = ivMonthIcon;
    this.llMonth = llMonth;
    this.magicIndicator = magicIndicator;
    this.statusBar = statusBar;
    this.topBg = topBg;
    this.tvMonth = tvMonth;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesrankingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesrankingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is a separate step so root is
    // always the inflated ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_salesranking_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesrankingNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id for the error.
    int id;
    // Ids mix camel-case entries such as ivBack and topBg with underscore entries such as
    // iv_month_icon; each field uses the camel-case form, so renaming an id in the layout changes
    // the matching constant here.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_month_icon;
      ImageView ivMonthIcon = rootView.findViewById(id);
      if (ivMonthIcon == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = rootView.findViewById(id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.statusBar;
      TextView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivitySalesrankingNewBinding((ConstraintLayout) rootView, ivBack, ivMonthIcon,
          llMonth, magicIndicator, statusBar, topBg, tvMonth, viewPager);
    }
    // For instance, if ivBack and iv_month_icon exist but ll_month does not, the break leaves id
    // at R.id.ll_month and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

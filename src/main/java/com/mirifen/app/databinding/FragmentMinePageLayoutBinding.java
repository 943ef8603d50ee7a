/*
 * Collects the views of the fragment_mine_page_layout layout into one holder whose root is a
 * BocaiSmartRefreshLayout. The views cover the app bar and collapsing toolbar, the title row, the
 * indicator and view pager, two count buttons and several image views. Both inflate overloads end
 * in bind, which walks the ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. Two fields differ from a plain lookup: headerLayout is a nested
 * binding built from the included header view, and swipeRefreshLayout is the root itself rather
 * than a child.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mirifen.app.R;
import com.mirifen.app.view.bocairecyclerview.BocaiSmartRefreshLayout;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMinePageLayoutBinding implements ViewBinding {
  /**
   * This is the same object as swipeRefreshLayout; the two fields are two names for the root.
   */
  @NonNull
  private final BocaiSmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final QMUIRoundButton draftCount;

  @NonNull
  public final FrameLayout flBack;

  /**
   * Unlike the other fields, this is not a View but a binding object for the included header. It
   * is built by IncludeMinePageHeaderBinding.bind on the view with id header_layout.
   */
  @NonNull
  public final IncludeMinePageHeaderBinding headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final QMUIRadiusImageView ivTitleImage;

  @NonNull
  public final ConstraintLayout llFallTip;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView pub;

  @NonNull
  public final ImageView publishGuide;

  @NonNull
  public final QMUIRoundButton releasedCount;

  /**
   * This is not looked up by id. bind assigns it the root view cast to BocaiSmartRefreshLayout, so
   * it is identical to what getRoot returns.
   */
  @NonNull
  public final BocaiSmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final SuperTextView tvTitleFollow;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMinePageLayoutBinding(@NonNull BocaiSmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull QMUIRoundButton draftCount,
      @NonNull FrameLayout flBack, @NonNull IncludeMinePageHeaderBinding headerLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivReport,
      @NonNull QMUIRadiusImageView ivTitleImage, @NonNull ConstraintLayout llFallTip,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView pub,
      @NonNull ImageView publishGuide, @NonNull QMUIRoundButton releasedCount,
      @NonNull BocaiSmartRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvShopName,
      @NonNull SuperTextView tvTitleFollow, @NonNull TextView tvTitleName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingLayout = collapsingLayout;
    this.coordinator = coordinator;
    this.draftCount = draftCount;
    this.flBack = flBack;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivReport = ivReport;
    this.ivTitleImage = ivTitleImage;
    this.llFallTip = llFallTip;
    this.magicIndicator = magicIndicator;
    this.pub = pub;
    this.publishGuide = publishGuide;
    this.releasedCount = releasedCount;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.tvShopName = tvShopName;
    this.tvTitleFollow = tvTitleFollow;
    this.tvTitleName = tvTitleName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public BocaiSmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent and no attach, leaving the caller to add getRoot() to a
   * container.
   */
  @NonNull
  public static FragmentMinePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated root. It must be a BocaiSmartRefreshLayout, or the casts below
   * fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentMinePageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.draftCount;
      QMUIRoundButton draftCount = rootView.findViewById(id);
      if (draftCount == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      // The included header is first found as a plain View. A missing include is therefore
      // reported under header_layout like any other id, before the nested bind runs.
      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind is called at this point, before iv_back and every later id is looked up.
      // Any failure it reports therefore comes ahead of a missing view further down.
      IncludeMinePageHeaderBinding binding_headerLayout = IncludeMinePageHeaderBinding.bind(headerLayout);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_title_image;
      QMUIRadiusImageView ivTitleImage = rootView.findViewById(id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.ll_fall_tip;
      ConstraintLayout llFallTip = rootView.findViewById(id);
      if (llFallTip == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // Suppose every view up to magic_indicator is present and pub is absent. Then id holds
      // R.id.pub at the break, so the message names pub and publish_guide onward are never
      // searched.
      id = R.id.pub;
      ImageView pub = rootView.findViewById(id);
      if (pub == null) {
        break missingId;
      }

      id = R.id.publish_guide;
      ImageView publishGuide = rootView.findViewById(id);
      if (publishGuide == null) {
        break missingId;
      }

      id = R.id.releasedCount;
      QMUIRoundButton releasedCount = rootView.findViewById(id);
      if (releasedCount == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, so no null check or id update is needed. id still
      // holds R.id.releasedCount here, but the next lookup overwrites it before any break.
      BocaiSmartRefreshLayout swipeRefreshLayout = (BocaiSmartRefreshLayout) rootView;

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_title_follow;
      SuperTextView tvTitleFollow = rootView.findViewById(id);
      if (tvTitleFollow == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view pager is the last lookup; reaching the return means all twenty-one id lookups
      // succeeded.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and swipeRefreshLayout are passed as the same instance. The parameter order must
      // match the constructor, because many arguments share a type, such as the five ImageViews
      // and the two QMUIRoundButtons.
      return new FragmentMinePageLayoutBinding((BocaiSmartRefreshLayout) rootView, appBar,
          collapsingLayout, coordinator, draftCount, flBack, binding_headerLayout, ivBack, ivBg,
          ivReport, ivTitleImage, llFallTip, magicIndicator, pub, publishGuide, releasedCount,
          swipeRefreshLayout, titleLayout, toolbar, tvShopName, tvTitleFollow, tvTitleName,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the fixed prefix with the resource name of the first id whose
    // lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

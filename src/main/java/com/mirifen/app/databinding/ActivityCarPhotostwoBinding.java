/*
 * Keeps typed references to the views of the second car photos layout: a RelativeLayout root
 * containing a ViewPager, QMUI rounded image and layout views, plain image and linear layouts, and
 * several text views. The private constructor is called only from bind, after bind has found all
 * eighteen children. Each inflate overload creates the view tree and passes it to bind.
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
import androidx.viewpager.widget.ViewPager;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityCarPhotostwoBinding implements ViewBinding {
  /**
   * The root the layout was bound from; getRoot returns it and it is never replaced.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final QMUIRadiusImageView ivCar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final QMUIRadiusImageView ivShop;

  @NonNull
  public final LinearLayout llQuote;

  @NonNull
  public final LinearLayout llcarRoom;

  @NonNull
  public final QMUIRoundLinearLayout rlCarView;

  @NonNull
  public final TextView tvCarMinPrice;

  @NonNull
  public final TextView tvCarShopCarName;

  @NonNull
  public final TextView tvCarShopDesc;

  @NonNull
  public final TextView tvCarShopName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLib;

  @NonNull
  public final TextView tvShopDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCarPhotostwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull ImageView close,
      @NonNull QMUIRadiusImageView ivCar, @NonNull ImageView ivMore,
      @NonNull QMUIRadiusImageView ivShop, @NonNull LinearLayout llQuote,
      @NonNull LinearLayout llcarRoom, @NonNull QMUIRoundLinearLayout rlCarView,
      @NonNull TextView tvCarMinPrice, @NonNull TextView tvCarShopCarName,
      @NonNull TextView tvCarShopDesc, @NonNull TextView tvCarShopName,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice, @NonNull TextView tvPriceLib,
      @NonNull TextView tvShopDesc, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.close = close;
    this.ivCar = ivCar;
    this.ivMore = ivMore;
    this.ivShop = ivShop;
    this.llQuote = llQuote;
    this.llcarRoom = llcarRoom;
    this.rlCarView = rlCarView;
    this.tvCarMinPrice = tvCarMinPrice;
    this.tvCarShopCarName = tvCarShopCarName;
    this.tvCarShopDesc = tvCarShopDesc;
    this.tvCarShopName = tvCarShopName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvPriceLib = tvPriceLib;
    this.tvShopDesc = tvShopDesc;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarPhotostwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarPhotostwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the root's layout params be
    // resolved while still returning the layout's own root instead of the parent. The manual
    // addView that follows therefore needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car_photostwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarPhotostwoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can report exactly which view
    // failed.
    int id;
    // Any null result breaks out of this block, skips the constructor call and lands on the throw.
    // The checks go from bottomView to viewPager, and only the first absent view is reported.
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivCar;
      // findViewById is generic, so a view of a class other than QMUIRadiusImageView under this id
      // fails here with ClassCastException rather than reaching the null check.
      QMUIRadiusImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShop;
      QMUIRadiusImageView ivShop = rootView.findViewById(id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.llQuote;
      LinearLayout llQuote = rootView.findViewById(id);
      if (llQuote == null) {
        break missingId;
      }

      id = R.id.llcarRoom;
      LinearLayout llcarRoom = rootView.findViewById(id);
      if (llcarRoom == null) {
        break missingId;
      }

      id = R.id.rlCarView;
      QMUIRoundLinearLayout rlCarView = rootView.findViewById(id);
      if (rlCarView == null) {
        break missingId;
      }

      // The XML id uses underscores (tv_car_min_price) while the field is camelCase, so renaming
      // either side needs both kept in step.
      id = R.id.tv_car_min_price;
      TextView tvCarMinPrice = rootView.findViewById(id);
      if (tvCarMinPrice == null) {
        break missingId;
      }

      id = R.id.tvCarShopCarName;
      TextView tvCarShopCarName = rootView.findViewById(id);
      if (tvCarShopCarName == null) {
        break missingId;
      }

      id = R.id.tvCarShopDesc;
      TextView tvCarShopDesc = rootView.findViewById(id);
      if (tvCarShopDesc == null) {
        break missingId;
      }

      id = R.id.tvCarShopName;
      TextView tvCarShopName = rootView.findViewById(id);
      if (tvCarShopName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceLib;
      TextView tvPriceLib = rootView.findViewById(id);
      if (tvPriceLib == null) {
        break missingId;
      }

      id = R.id.tvShopDesc;
      TextView tvShopDesc = rootView.findViewById(id);
      if (tvShopDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last check; if the ViewPager is missing, all seventeen earlier views have been found and
      // the message names viewPager.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields; the root cast
      // fails if the layout's top element is not a RelativeLayout.
      return new ActivityCarPhotostwoBinding((RelativeLayout) rootView, bottomView, close, ivCar,
          ivMore, ivShop, llQuote, llcarRoom, rlCarView, tvCarMinPrice, tvCarShopCarName,
          tvCarShopDesc, tvCarShopName, tvNumber, tvPrice, tvPriceLib, tvShopDesc, tvTitle,
          viewPager);
    }
    // Turns the integer id left by the break into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

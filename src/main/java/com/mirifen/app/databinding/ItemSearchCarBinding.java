/*
 * Wraps the item_search_car layout and exposes its cover image and five text views as final fields
 * set once at construction. Either inflate overload creates the tree and hands it to bind. bind
 * checks each id in a fixed order and builds the holder only after all six are found. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemSearchCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivCover;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvGuidePrice;

  @NonNull
  public final TextView tvQuotePrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView ivCover, @NonNull TextView tvCar,
      @NonNull TextView tvGuidePrice, @NonNull TextView tvQuotePrice, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCar = tvCar;
    this.tvGuidePrice = tvGuidePrice;
    this.tvQuotePrice = tvQuotePrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root's
    // layout_ attributes. A caller that adds the root to a container later must supply those
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCarBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read only after a break. It therefore always names the
    // view whose lookup just returned null.
    int id;
    missingId: {
      id = R.id.ivCover;
      QMUIRadiusImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvGuidePrice;
      TextView tvGuidePrice = rootView.findViewById(id);
      if (tvGuidePrice == null) {
        break missingId;
      }

      id = R.id.tvQuotePrice;
      TextView tvQuotePrice = rootView.findViewById(id);
      if (tvQuotePrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ItemSearchCarBinding((ConstraintLayout) rootView, ivCover, tvCar, tvGuidePrice,
          tvQuotePrice, tvTag, tvTitle);
    }
    // Example: if tvGuidePrice is absent, ivCover and tvCar are found, the third lookup breaks,
    // and the message ends with tvGuidePrice's full resource name. tvQuotePrice, tvTag and tvTitle
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

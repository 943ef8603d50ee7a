/*
 * Keeps typed references to the views of the car photos layout: a RelativeLayout root holding a
 * bottom bar, a close button, a quote row, a RecyclerView and five text views. Both inflate
 * overloads end in bind, which looks up every child by id and builds an instance only when all of
 * them exist. Otherwise it throws with the resource name of the first missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ActivityCarPhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llQuote;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvCarMinPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLib;

  @NonNull
  public final TextView tvTitle;

  private ActivityCarPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull ImageView close,
      @NonNull LinearLayout llQuote, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvCarMinPrice, @NonNull TextView tvDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceLib, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.close = close;
    this.llQuote = llQuote;
    this.mRecyclerView = mRecyclerView;
    this.tvCarMinPrice = tvCarMinPrice;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceLib = tvPriceLib;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to be resolved against, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root rather than the
    // parent, which bind relies on. Attaching is done by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_car_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarPhotosBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, id still holds the view that was not
    // found.
    int id;
    // Lookups run in the order written and the first null ends the block. For example, if tvDesc
    // is absent, the five earlier views are found, id is R.id.tvDesc, and the exception names that
    // id.
    missingId: {
      id = R.id.bottomView;
      ConstraintLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.llQuote;
      LinearLayout llQuote = rootView.findViewById(id);
      if (llQuote == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_car_min_price;
      TextView tvCarMinPrice = rootView.findViewById(id);
      if (tvCarMinPrice == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityCarPhotosBinding((RelativeLayout) rootView, bottomView, close, llQuote,
          mRecyclerView, tvCarMinPrice, tvDesc, tvPrice, tvPriceLib, tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

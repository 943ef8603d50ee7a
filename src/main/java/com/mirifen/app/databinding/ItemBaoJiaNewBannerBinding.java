/*
 * Wraps item_bao_jia_new_banner, a LinearLayout root holding a BannerView, a FrameLayout, a
 * RecyclerView and a TextView. bind looks them up in the order banner, fl_banner, recycler_view,
 * tv_ad and builds the binding only when all four exist. The first missing one is named in the
 * thrown exception.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.banner.view.BannerView;

public final class ItemBaoJiaNewBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * The field name differs from the resource ID. The lookup below uses R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAd;

  private ItemBaoJiaNewBannerBinding(@NonNull LinearLayout rootView, @NonNull BannerView banner,
      @NonNull FrameLayout flBanner, @NonNull RecyclerView recyclerView, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBanner = flBanner;
    this.recyclerView = recyclerView;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaoJiaNewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaoJiaNewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view matching layout params without adding
    // it. The add happens only through addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_bao_jia_new_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaoJiaNewBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      // If recycler_view is the absent one, banner and fl_banner have already been found but are
      // discarded. The error names recycler_view, not the earlier IDs.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      // All four children were found to get here. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemBaoJiaNewBannerBinding((LinearLayout) rootView, banner, flBanner, recyclerView,
          tvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

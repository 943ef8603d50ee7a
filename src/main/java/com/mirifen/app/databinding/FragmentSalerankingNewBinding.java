/*
 * Binds the fragment_saleranking_new layout, rooted in a LinearLayoutCompat, and exposes a center
 * RecyclerView, a filter RecyclerView and a tip TextView. The inflate overloads create the view
 * tree and pass its root to bind. bind checks the three ids in order and either returns the holder
 * or throws on the first one missing.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class FragmentSalerankingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Both list fields have the RecyclerView type and are told apart only by id, centerRecycler
   * versus filterRecycler, so the constructor's argument order matters.
   */
  @NonNull
  public final RecyclerView centerRecycler;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final TextView tvTip;

  private FragmentSalerankingNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView centerRecycler, @NonNull RecyclerView filterRecycler,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.centerRecycler = centerRecycler;
    this.filterRecycler = filterRecycler;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalerankingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalerankingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_saleranking_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalerankingNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.centerRecycler;
      RecyclerView centerRecycler = rootView.findViewById(id);
      if (centerRecycler == null) {
        break missingId;
      }

      // If centerRecycler exists but filterRecycler does not, id now holds R.id.filterRecycler.
      // The exception then names filterRecycler, and tvTip is never looked up.
      id = R.id.filterRecycler;
      RecyclerView filterRecycler = rootView.findViewById(id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentSalerankingNewBinding((LinearLayoutCompat) rootView, centerRecycler,
          filterRecycler, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the RecyclerView and the tvHead TextView of the activity_select_type
 * layout. Each inflate overload expands the layout and hands the root to bind. bind resolves the
 * two views in a fixed order and throws, naming the first one it cannot find. A finished binding
 * only exposes these views and the root it was built from.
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

public final class ActivitySelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHead;

  private ActivitySelectTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is never attached; the caller places
    // it, for example as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTypeBinding bind(@NonNull View rootView) {
    // Lookups run in field order, recyclerView first and then tvHead. If both are absent, the
    // message names recyclerView, because the block exits at the first null.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      // This line is reached only after both lookups have succeeded. The cast requires the
      // layout's root to be a LinearLayoutCompat.
      return new ActivitySelectTypeBinding((LinearLayoutCompat) rootView, recyclerView, tvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

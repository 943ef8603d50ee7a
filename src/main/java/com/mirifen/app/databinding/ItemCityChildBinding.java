/*
 * Binds the item_city_child layout: a LinearLayoutCompat root containing an RCRelativeLayout
 * rcName and an AppCompatTextView tvName. Callers inflate it, optionally under a parent, or pass
 * an existing root to bind. They then reach the two children through the public final fields and
 * the root through getRoot. bind looks each child up by id in a fixed order and builds the binding
 * only when both are found.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;

public final class ItemCityChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RCRelativeLayout rcName;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemCityChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RCRelativeLayout rcName, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.rcName = rcName;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_city_child, parent, false);
    if (attachToParent) {
      // Adding the view here instead of through the inflater's own attach flag keeps the inflated
      // root as the value passed to bind. If attachToParent is true and parent is null, this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rcName;
      RCRelativeLayout rcName = rootView.findViewById(id);
      if (rcName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCityChildBinding((LinearLayoutCompat) rootView, rcName, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_city_tag layout: a LinearLayoutCompat root with an RCRelativeLayout rcName and a
 * TextView tvName. Its shape matches the city child binding, except that tvName is typed as a
 * plain TextView. inflate creates the views, and bind resolves both children before constructing
 * the holder, whose fields are all final.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;

public final class ItemCityTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RCRelativeLayout rcName;

  @NonNull
  public final TextView tvName;

  private ItemCityTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RCRelativeLayout rcName, @NonNull TextView tvName) {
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
  public static ItemCityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_city_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // rcName is checked first, so when both views are missing the error message names rcName.
      id = R.id.rcName;
      RCRelativeLayout rcName = rootView.findViewById(id);
      if (rcName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Each field is final and set only in the constructor, so a binding keeps referring to the
      // views it was built from.
      return new ItemCityTagBinding((LinearLayoutCompat) rootView, rcName, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

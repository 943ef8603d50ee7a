/*
 * Exposes the IndexableHaveSmartLayout of the activity_selectcity layout through a typed holder.
 * inflate expands the layout, optionally adds it to a parent, and delegates to bind. bind searches
 * the tree for that one view and either wraps it with the root or throws, naming the missing ID.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHaveSmartLayout;

public final class ActivitySelectcityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexableHaveSmartLayout indexableLayout;

  private ActivitySelectcityBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableHaveSmartLayout indexableLayout) {
    this.rootView = rootView;
    this.indexableLayout = indexableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectcityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are the
    // inflater's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectcityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false; attaching, if requested, is done by
    // addView so that bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_selectcity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectcityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indexableLayout;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type, so a view with this ID but a different class throws ClassCastException.
      IndexableHaveSmartLayout indexableLayout = rootView.findViewById(id);
      if (indexableLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySelectcityBinding((LinearLayout) rootView, indexableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the LinearLayout root of the item_cartype_03 layout and returns it through getRoot.
 * Callers either inflate the layout or wrap a view they already hold; this layout has no child
 * views to resolve.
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

public final class ItemCartype03Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCartype03Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartype03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartype03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while the false flag leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.item_cartype_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartype03Binding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the one failure bind reports itself, as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCartype03Binding((LinearLayout) rootView);
  }
}

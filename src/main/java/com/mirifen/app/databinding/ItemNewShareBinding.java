/*
 * Binds the item_new_share layout, exposing its single TextView item0 over a LinearLayoutCompat
 * root. inflate builds the tree and calls bind, which either returns the binding or throws if
 * item0 is missing.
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

public final class ItemNewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView item0;

  private ItemNewShareBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView item0) {
    this.rootView = rootView;
    this.item0 = item0;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent, for callers that add it to a container later or use
    // it on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item0;
      TextView item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }

      return new ItemNewShareBinding((LinearLayoutCompat) rootView, item0);
    }
    // Reached only when item0 was not found. The exception is a NullPointerException carrying the
    // missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

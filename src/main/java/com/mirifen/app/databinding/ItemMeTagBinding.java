/*
 * Wraps the item_me_tag layout, a LinearLayout root with one required ImageView, and gives it a
 * typed img field. bind is the only path to the constructor, so an instance exists only if the
 * image view was found.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ItemMeTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  private ItemMeTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      // A null here means no view under the root carries the img ID. The name of that ID then goes
      // into the thrown exception's message.
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type causes a ClassCastException.
      return new ItemMeTagBinding((LinearLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

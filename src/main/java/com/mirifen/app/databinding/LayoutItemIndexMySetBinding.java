/*
 * Gives typed access to three image views in a small header section rooted at a ConstraintLayout.
 * The inflate overloads create the tree and hand it to bind. bind checks hot_dot, msg and set in
 * that order and throws, naming the first one absent.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class LayoutItemIndexMySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotDot;

  @NonNull
  public final ImageView msg;

  @NonNull
  public final ImageView set;

  private LayoutItemIndexMySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hotDot, @NonNull ImageView msg, @NonNull ImageView set) {
    this.rootView = rootView;
    this.hotDot = hotDot;
    this.msg = msg;
    this.set = set;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIndexMySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIndexMySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching happens in the addView below, which throws
    // if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_item_index_my_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIndexMySetBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path reports the exact id that was not found.
    int id;
    missingId: {
      id = R.id.hot_dot;
      ImageView hotDot = (ImageView) rootView.findViewById(id);
      if (hotDot == null) {
        break missingId;
      }

      id = R.id.msg;
      ImageView msg = (ImageView) rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = (ImageView) rootView.findViewById(id);
      if (set == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new LayoutItemIndexMySetBinding((ConstraintLayout) rootView, hotDot, msg, set);
    }
    // For example, if msg is the first lookup to return null, id is still R.id.msg here, and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

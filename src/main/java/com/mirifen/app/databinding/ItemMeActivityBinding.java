/*
 * Holds typed references into the item_me_activity layout, whose LinearLayout root contains an
 * image, name and tag text, an RCRelativeLayout, and two plain Views named leftView and rightView.
 * inflate produces the view tree, optionally adds it to a parent, and delegates to bind. bind is
 * the only caller of the private constructor, so every instance has all six children present.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;

public final class ItemMeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as plain View, so the layout may put any view type under leftView and bind needs no
   * narrower type.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  @NonNull
  public final RCRelativeLayout rlTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private ItemMeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull View leftView, @NonNull View rightView, @NonNull RCRelativeLayout rlTag,
      @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.leftView = leftView;
    this.rightView = rightView;
    this.rlTag = rlTag;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeActivityBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and stop at the first absent ID. A layout missing both
    // rlTag and tv_name reports only rlTag, because rlTag is checked first.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.rightView;
      View rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rlTag;
      RCRelativeLayout rlTag = rootView.findViewById(id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemMeActivityBinding((LinearLayout) rootView, ivImage, leftView, rightView,
          rlTag, tvName, tvTag);
    }
    // Turns the numeric ID back into its resource name, so the exception message shows a readable
    // identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

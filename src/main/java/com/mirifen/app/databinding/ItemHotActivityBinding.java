/*
 * Binds the item_hot_activity layout, an RCRelativeLayout root with two ImageViews and two
 * TextViews. Callers go through inflate, which builds the tree and calls bind, or call bind
 * directly on an already inflated view. bind checks img, tag, tag_title and title in that order
 * and builds the binding only when all four exist.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;

public final class ItemHotActivityBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final TextView title;

  private ItemHotActivityBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView tag, @NonNull TextView tagTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.tag = tag;
    this.tagTitle = tagTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the item's own root as the
    // value handed to bind. Inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.item_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an RCRelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemHotActivityBinding((RCRelativeLayout) rootView, img, tag, tagTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

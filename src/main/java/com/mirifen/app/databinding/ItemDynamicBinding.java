/*
 * Binds the item_dynamic layout, whose root is an RCRelativeLayout holding three ImageViews (img,
 * play, tag) and two TextViews (tagTitle, title). inflate produces the hierarchy and passes its
 * root to bind. bind looks up the five children in the order img, play, tag, tag_title, title and
 * builds the holder only when all of them are present.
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

public final class ItemDynamicBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView play;

  /**
   * tag is an ImageView bound from R.id.tag, while tagTitle is a separate TextView bound from
   * R.id.tag_title.
   */
  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final TextView title;

  private ItemDynamicBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView play, @NonNull ImageView tag, @NonNull TextView tagTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.play = play;
    this.tag = tag;
    this.tagTitle = tagTitle;
    this.title = title;
  }

  @NonNull
  @Override
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while the false flag leaves attaching to the
    // check below. As a result this method returns the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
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

      return new ItemDynamicBinding((RCRelativeLayout) rootView, img, play, tag, tagTitle, title);
    }
    // For example, if play is absent, the block exits right after img succeeds with id equal to
    // R.id.play. The message then names play, and the later three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

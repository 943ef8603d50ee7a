/*
 * Binds the layout_item_talk_list layout, whose ConstraintLayout root holds five required views:
 * two TextViews, a LinearLayout, an ImageView and a QMUIRadiusImageView. inflate builds the tree
 * and delegates to bind. bind looks up each view by ID, stops at the first missing one and throws
 * with its resource name. Otherwise it returns a binding whose final fields keep those references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LayoutItemTalkListBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout that bind casts the root to; getRoot returns it for adding to a
   * parent or list cell.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout headerWhite;

  @NonNull
  public final ImageView iconTalk;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final TextView title;

  private LayoutItemTalkListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout headerWhite, @NonNull ImageView iconTalk, @NonNull QMUIRadiusImageView img,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.headerWhite = headerWhite;
    this.iconTalk = iconTalk;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is left to the addView below, so the
    // inflated root, not parent, goes to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_talk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTalkListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order content, header_white, icon_talk, img, title. For example, if
    // content and header_white exist but icon_talk does not, the break leaves id at icon_talk, and
    // the message names that view rather than any later one.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_white;
      LinearLayout headerWhite = rootView.findViewById(id);
      if (headerWhite == null) {
        break missingId;
      }

      id = R.id.icon_talk;
      ImageView iconTalk = rootView.findViewById(id);
      if (iconTalk == null) {
        break missingId;
      }

      id = R.id.img;
      // The assignment casts to QMUIRadiusImageView, so a view with this ID of another type throws
      // ClassCastException instead of reaching the null check.
      QMUIRadiusImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutItemTalkListBinding((ConstraintLayout) rootView, content, headerWhite,
          iconTalk, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

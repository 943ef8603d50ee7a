/*
 * Gives typed access to the six image views huati1 to huati6 and the seven text views title and
 * title1 to title6 in an item layout rooted at an RCRelativeLayout. The inflate overloads create
 * the tree and hand it to bind. bind checks all thirteen ids in declaration order and returns a
 * holder only when every one is present. Otherwise it throws a NullPointerException naming the
 * first id that was absent.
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

public final class LayoutItemFallTextListBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView huati1;

  @NonNull
  public final ImageView huati2;

  @NonNull
  public final ImageView huati3;

  @NonNull
  public final ImageView huati4;

  @NonNull
  public final ImageView huati5;

  @NonNull
  public final ImageView huati6;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  /**
   * Private; bind is the only caller, and it calls only after all thirteen views were found, so no
   * field is ever null.
   */
  private LayoutItemFallTextListBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView huati1, @NonNull ImageView huati2, @NonNull ImageView huati3,
      @NonNull ImageView huati4, @NonNull ImageView huati5, @NonNull ImageView huati6,
      @NonNull TextView title, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView title5,
      @NonNull TextView title6) {
    this.rootView = rootView;
    this.huati1 = huati1;
    this.huati2 = huati2;
    this.huati3 = huati3;
    this.huati4 = huati4;
    this.huati5 = huati5;
    this.huati6 = huati6;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
  }

  /**
   * Narrows the ViewBinding return type to RCRelativeLayout so callers can use that class
   * directly.
   */
  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are dropped during inflation. Adding the
   * view elsewhere needs explicit layout params.
   */
  @NonNull
  public static LayoutItemFallTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFallTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the inflater build matching layout params while attach stays
    // false. The addView below attaches only when asked. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_item_fall_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFallTextListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path knows which id caused the break.
    int id;
    // A failed lookup exits this block through break. Falling through to the return means all
    // views exist. A view of the wrong type makes its cast throw ClassCastException.
    missingId: {
      id = R.id.huati1;
      ImageView huati1 = (ImageView) rootView.findViewById(id);
      if (huati1 == null) {
        break missingId;
      }

      id = R.id.huati2;
      ImageView huati2 = (ImageView) rootView.findViewById(id);
      if (huati2 == null) {
        break missingId;
      }

      id = R.id.huati3;
      ImageView huati3 = (ImageView) rootView.findViewById(id);
      if (huati3 == null) {
        break missingId;
      }

      id = R.id.huati4;
      ImageView huati4 = (ImageView) rootView.findViewById(id);
      if (huati4 == null) {
        break missingId;
      }

      id = R.id.huati5;
      ImageView huati5 = (ImageView) rootView.findViewById(id);
      if (huati5 == null) {
        break missingId;
      }

      id = R.id.huati6;
      ImageView huati6 = (ImageView) rootView.findViewById(id);
      if (huati6 == null) {
        break missingId;
      }

      // The order of checks decides which id is reported. If both huati6 and title are missing,
      // the message names huati6, because its check comes first.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = (TextView) rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = (TextView) rootView.findViewById(id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = (TextView) rootView.findViewById(id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = (TextView) rootView.findViewById(id);
      if (title6 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new LayoutItemFallTextListBinding((RCRelativeLayout) rootView, huati1, huati2, huati3,
          huati4, huati5, huati6, title, title1, title2, title3, title4, title5, title6);
    }
    // getResourceName converts the numeric id into a "package:type/entry" name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

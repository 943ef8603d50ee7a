/*
 * Binds the views of the layout_item_my_join_activity layout to typed fields, so callers reach
 * them without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind finds nine required child views by ID and passes them, with the root, to the private
 * constructor. It throws as soon as a required view is absent, so a returned binding has every
 * field set.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutItemMyJoinActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as the QMUIRoundLinearLayout that bind casts it to; getRoot
   * returns it.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView iconPersion;

  @NonNull
  public final ImageView iconShop;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView persion;

  @NonNull
  public final TextView shop;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final QMUIRoundButton type;

  /**
   * Private, and called only at the end of bind, after every view has been found and checked for
   * null.
   */
  private LayoutItemMyJoinActivityBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull TextView date, @NonNull ImageView iconPersion, @NonNull ImageView iconShop,
      @NonNull ImageView img, @NonNull TextView persion, @NonNull TextView shop,
      @NonNull ImageView status, @NonNull TextView title, @NonNull QMUIRoundButton type) {
    this.rootView = rootView;
    this.date = date;
    this.iconPersion = iconPersion;
    this.iconShop = iconShop;
    this.img = img;
    this.persion = persion;
    this.shop = shop;
    this.status = status;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyJoinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyJoinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns this layout's own root
    // rather than the parent, while parent still supplies the root's layout params. A true
    // attachToParent therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_item_my_join_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyJoinActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so when a check breaks out of this
    // block, id names the first missing view. Lookups run in field order, and findViewById
    // searches the root and its descendants.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon_persion;
      ImageView iconPersion = rootView.findViewById(id);
      if (iconPersion == null) {
        break missingId;
      }

      id = R.id.icon_shop;
      ImageView iconShop = rootView.findViewById(id);
      if (iconShop == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.persion;
      TextView persion = rootView.findViewById(id);
      if (persion == null) {
        break missingId;
      }

      id = R.id.shop;
      TextView shop = rootView.findViewById(id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      QMUIRoundButton type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the root to be a QMUIRoundLinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutItemMyJoinActivityBinding((QMUIRoundLinearLayout) rootView, date,
          iconPersion, iconShop, img, persion, shop, status, title, type);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent. For
    // example, a missing date view gives a name ending in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

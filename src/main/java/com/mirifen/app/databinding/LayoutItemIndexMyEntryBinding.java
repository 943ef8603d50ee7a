/*
 * Gives typed access to a rounded container and four linear layouts inside an entry section rooted
 * at a ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind looks up
 * the five ids in order and builds the holder only if all are found. Otherwise it throws, naming
 * the first missing id.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutItemIndexMyEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundLinearLayout entry;

  @NonNull
  public final LinearLayout idActivity;

  @NonNull
  public final LinearLayout idCollection;

  @NonNull
  public final LinearLayout idLike;

  @NonNull
  public final LinearLayout idTicket;

  /**
   * Private; only bind constructs it, after confirming every view exists.
   */
  private LayoutItemIndexMyEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundLinearLayout entry, @NonNull LinearLayout idActivity,
      @NonNull LinearLayout idCollection, @NonNull LinearLayout idLike,
      @NonNull LinearLayout idTicket) {
    this.rootView = rootView;
    this.entry = entry;
    this.idActivity = idActivity;
    this.idCollection = idCollection;
    this.idLike = idLike;
    this.idTicket = idTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIndexMyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIndexMyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attach stays false. The root is added below only when
    // attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.layout_item_index_my_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIndexMyEntryBinding bind(@NonNull View rootView) {
    // Reassigned ahead of each lookup so that a break leaves it pointing at the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.entry;
      QMUIRoundLinearLayout entry = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.id_activity;
      LinearLayout idActivity = (LinearLayout) rootView.findViewById(id);
      if (idActivity == null) {
        break missingId;
      }

      id = R.id.id_collection;
      LinearLayout idCollection = (LinearLayout) rootView.findViewById(id);
      if (idCollection == null) {
        break missingId;
      }

      id = R.id.id_like;
      LinearLayout idLike = (LinearLayout) rootView.findViewById(id);
      if (idLike == null) {
        break missingId;
      }

      id = R.id.id_ticket;
      LinearLayout idTicket = (LinearLayout) rootView.findViewById(id);
      if (idTicket == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LayoutItemIndexMyEntryBinding((ConstraintLayout) rootView, entry, idActivity,
          idCollection, idLike, idTicket);
    }
    // If several ids are missing, only the first in check order appears here. For example, if
    // id_like and id_ticket are both absent, the message names id_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

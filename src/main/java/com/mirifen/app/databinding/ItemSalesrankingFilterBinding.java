/*
 * Keeps direct references to the views of the item_salesranking_filter layout so callers skip
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by id, stops at the first one that is absent, and builds the immutable holder only
 * when every view is present.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemSalesrankingFilterBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivTag;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child. A
   * change made through either reference therefore affects one view, and the layout's root must be
   * a QMUIRoundLinearLayout.
   */
  @NonNull
  public final QMUIRoundLinearLayout llRoom;

  @NonNull
  public final TextView tvTitle;

  private ItemSalesrankingFilterBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivTag, @NonNull QMUIRoundLinearLayout llRoom,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.llRoom = llRoom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesrankingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesrankingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater take layout params from parent without
    // attaching to it. Attaching happens below only on request, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_salesranking_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesrankingFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      QMUIRoundLinearLayout llRoom = (QMUIRoundLinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSalesrankingFilterBinding((QMUIRoundLinearLayout) rootView, ivTag, llRoom,
          tvTitle);
    }
    // id still holds the lookup that failed, so the message names that view. A root of the wrong
    // type fails earlier, with ClassCastException at the cast, and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

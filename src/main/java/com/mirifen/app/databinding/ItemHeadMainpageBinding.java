/*
 * Wraps the item_head_mainpage layout, whose root must be a ConstraintLayout, and exposes its two
 * QMUIRoundButton children as final fields. inflate creates the view tree and hands it to bind.
 * bind resolves the children in a fixed order and either returns a fully populated binding or
 * throws, so no field of a returned binding is null.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemHeadMainpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton draftCount;

  @NonNull
  public final QMUIRoundButton releasedCount;

  private ItemHeadMainpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton draftCount, @NonNull QMUIRoundButton releasedCount) {
    this.rootView = rootView;
    this.draftCount = draftCount;
    this.releasedCount = releasedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_head_mainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadMainpageBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up whenever a break happens, which lets the code after the
    // labeled block name the first missing view. For example, if draftCount is found but
    // releasedCount is not, the message names releasedCount.
    int id;
    missingId: {
      id = R.id.draftCount;
      QMUIRoundButton draftCount = rootView.findViewById(id);
      if (draftCount == null) {
        break missingId;
      }

      id = R.id.releasedCount;
      QMUIRoundButton releasedCount = rootView.findViewById(id);
      if (releasedCount == null) {
        break missingId;
      }

      return new ItemHeadMainpageBinding((ConstraintLayout) rootView, draftCount, releasedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

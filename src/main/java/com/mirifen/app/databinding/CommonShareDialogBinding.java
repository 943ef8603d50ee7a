/*
 * Holds typed references to the views of the common_share_dialog layout: a title, eight item
 * TextViews, a cancel text, a divider line, and the ConstraintLayout helpers Barrier and Group.
 * inflate builds the tree and delegates to bind. bind looks up every ID in a fixed order and
 * either returns a fully populated holder or throws, naming the first absent view. The root must
 * be a ConstraintLayout.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class CommonShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper that is itself a View, so it is found by findViewById
   * like an ordinary widget.
   */
  @NonNull
  public final Barrier barrierBelowItemTitle;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView item0;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item10;

  @NonNull
  public final TextView item11;

  @NonNull
  public final TextView item12;

  @NonNull
  public final TextView item13;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView itemTitle;

  /**
   * The Group is also a ConstraintLayout helper View. Setting its visibility applies to every view
   * it references, so it is bound here like the other views.
   */
  @NonNull
  public final Group secondRow;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so only bind can build an instance, and it does so only after all
   * thirteen lookups have succeeded.
   */
  private CommonShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBelowItemTitle, @NonNull TextView cancelTv, @NonNull TextView item0,
      @NonNull TextView item1, @NonNull TextView item10, @NonNull TextView item11,
      @NonNull TextView item12, @NonNull TextView item13, @NonNull TextView item2,
      @NonNull TextView item3, @NonNull TextView itemTitle, @NonNull Group secondRow,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrierBelowItemTitle = barrierBelowItemTitle;
    this.cancelTv = cancelTv;
    this.item0 = item0;
    this.item1 = item1;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item2 = item2;
    this.item3 = item3;
    this.itemTitle = itemTitle;
    this.secondRow = secondRow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done afterwards with addView, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareDialogBinding bind(@NonNull View rootView) {
    // id keeps the last ID searched, so leaving the labeled block early reports exactly the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.barrier_below_item_title;
      Barrier barrierBelowItemTitle = rootView.findViewById(id);
      if (barrierBelowItemTitle == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.item0;
      TextView item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      // Lookups follow field order, in which item10 through item13 come before item2. If both
      // item2 and item10 were absent, the message would name item10.
      id = R.id.item10;
      TextView item10 = rootView.findViewById(id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item11;
      TextView item11 = rootView.findViewById(id);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item12;
      TextView item12 = rootView.findViewById(id);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item13;
      TextView item13 = rootView.findViewById(id);
      if (item13 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // Group is the inferred result type here, so a view with this ID of another class throws
      // ClassCastException at this assignment.
      id = R.id.second_row;
      Group secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      // Declared as a plain View, so this ID can belong to a widget of any type; only its absence
      // fails the bind.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Every argument has been checked non-null above. Since most are TextViews, their order must
      // match the constructor's parameters exactly, or items would be bound to the wrong fields.
      return new CommonShareDialogBinding((ConstraintLayout) rootView, barrierBelowItemTitle,
          cancelTv, item0, item1, item10, item11, item12, item13, item2, item3, itemTitle,
          secondRow, viewLine);
    }
    // The numeric ID is turned back into its resource name so the exception identifies the absent
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_dialog_topic layout, a ConstraintLayout root with two TextViews, tvBrowse and
 * tvTitle, so callers read them through fields instead of repeated lookups. inflate creates the
 * hierarchy and passes it to bind, which resolves tvBrowse before tvTitle.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ItemDialogTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvTitle;

  private ItemDialogTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBrowse,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBrowse = tvBrowse;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached. Its layout
    // attributes are not turned into layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_topic, parent, false);
    // Attaching here rather than in the inflater call keeps bind working on the item root instead
    // of on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvBrowse;
      TextView tvBrowse = rootView.findViewById(id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what lets the fields carry
      // @NonNull.
      return new ItemDialogTopicBinding((ConstraintLayout) rootView, tvBrowse, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

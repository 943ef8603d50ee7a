/*
 * Binds the dialog_new_share layout, a ConstraintLayout root holding a cancel TextView and a share
 * RecyclerView. inflate creates the view tree and passes it to bind. bind checks the two children
 * in a fixed order and returns a holder of final references to all three views, or throws naming
 * the first id it could not find.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class DialogNewShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView shareRecycler;

  private DialogNewShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull RecyclerView shareRecycler) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.shareRecycler = shareRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. The view is added to it below when
    // attachToParent is true, so a null parent fails in that case.
    View root = inflater.inflate(R.layout.dialog_new_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      // This is reached only when cancel_tv was found. If shareRecycler is missing, id now holds
      // its value, so the message names shareRecycler, not cancel_tv.
      id = R.id.shareRecycler;
      RecyclerView shareRecycler = rootView.findViewById(id);
      if (shareRecycler == null) {
        break missingId;
      }

      return new DialogNewShareBinding((ConstraintLayout) rootView, cancelTv, shareRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

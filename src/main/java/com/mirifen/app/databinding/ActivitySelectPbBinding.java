/*
 * Binds the activity_select_pb layout, holding its LinearLayoutCompat root and one
 * IndexableHaveSmartLayout child. inflate builds the tree and bind finds the child by id. It
 * constructs the binding if the child is there and otherwise throws a NullPointerException with
 * that id's resource name.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHaveSmartLayout;

public final class ActivitySelectPbBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IndexableHaveSmartLayout indexableLayout;

  private ActivitySelectPbBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IndexableHaveSmartLayout indexableLayout) {
    this.rootView = rootView;
    this.indexableLayout = indexableLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attach, if requested, is done just below so
    // root stays the inflated layout.
    View root = inflater.inflate(R.layout.activity_select_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPbBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, its id is reported in the error.
    int id;
    // With a single lookup the break can only report R.id.indexableLayout, so there is no lookup
    // order to consider.
    missingId: {
      id = R.id.indexableLayout;
      IndexableHaveSmartLayout indexableLayout = rootView.findViewById(id);
      if (indexableLayout == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException even though the child was
      // found.
      return new ActivitySelectPbBinding((LinearLayoutCompat) rootView, indexableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

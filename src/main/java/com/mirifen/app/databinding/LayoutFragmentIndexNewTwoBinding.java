/*
 * Binds the layout_fragment_index_new_two layout: a LinearLayout root holding a FrameLayout, a
 * search header and a status bar text view. inflate produces the tree and bind resolves
 * frameLayout, head_search and tvStatusBar in that order. The holder is constructed only when all
 * three are present, and otherwise bind throws naming the first missing id.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class LayoutFragmentIndexNewTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Declared as a plain View, so any view carrying head_search satisfies bind. Callers needing a
   * subclass API must cast.
   */
  @NonNull
  public final View headSearch;

  @NonNull
  public final TextView tvStatusBar;

  private LayoutFragmentIndexNewTwoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull View headSearch, @NonNull TextView tvStatusBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.headSearch = headSearch;
    this.tvStatusBar = tvStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentIndexNewTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentIndexNewTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the caller's flag decides that instead.
    // A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_index_new_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentIndexNewTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.head_search;
      View headSearch = rootView.findViewById(id);
      if (headSearch == null) {
        break missingId;
      }

      id = R.id.tvStatusBar;
      TextView tvStatusBar = rootView.findViewById(id);
      if (tvStatusBar == null) {
        break missingId;
      }

      // Reached only after all three lookups pass. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutFragmentIndexNewTwoBinding((LinearLayout) rootView, frameLayout, headSearch,
          tvStatusBar);
    }
    // Example: if frameLayout exists but head_search does not, id holds head_search when the block
    // exits, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

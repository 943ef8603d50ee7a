/*
 * Wraps the fragment_search_car layout, a LinearLayout root holding two DropdownButton filters, a
 * RecyclerView and a SmartRefreshLayout. Instances come only from bind, called directly or through
 * inflate. bind searches the root's tree for the four ids in order. It either returns a holder of
 * final references or throws a NullPointerException with the resource name of the first missing
 * id. The refresh layout here is a child found by id, separate from the root.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.textview.DropdownButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSearchCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * filter1 and filter2 share a type, so only their ids keep them apart; swapping them in the
   * constructor call would still compile.
   */
  @NonNull
  public final DropdownButton filter1;

  @NonNull
  public final DropdownButton filter2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentSearchCarBinding(@NonNull LinearLayout rootView,
      @NonNull DropdownButton filter1, @NonNull DropdownButton filter2,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false stops the inflater from adding the view. The explicit
    // addView below does that instead, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.filter1;
      DropdownButton filter1 = rootView.findViewById(id);
      if (filter1 == null) {
        break missingId;
      }

      id = R.id.filter2;
      DropdownButton filter2 = rootView.findViewById(id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is checked last. A layout missing both filter2 and swipeRefreshLayout reports only
      // filter2, since the break happens at the first failure.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSearchCarBinding((LinearLayout) rootView, filter1, filter2, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

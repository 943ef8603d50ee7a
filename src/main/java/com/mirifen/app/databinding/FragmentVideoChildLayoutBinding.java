/*
 * Wraps fragment_video_child_layout, whose whole tree is a single BoCaiRecyclerView. The inflate
 * overloads build that view and pass it to bind. bind only casts the root, so there is no child
 * lookup and no missing-ID error path.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;

public final class FragmentVideoChildLayoutBinding implements ViewBinding {
  @NonNull
  private final BoCaiRecyclerView rootView;

  /**
   * Same instance as the root, so both fields point at the one view.
   */
  @NonNull
  public final BoCaiRecyclerView videosRecyclerView;

  private FragmentVideoChildLayoutBinding(@NonNull BoCaiRecyclerView rootView,
      @NonNull BoCaiRecyclerView videosRecyclerView) {
    this.rootView = rootView;
    this.videosRecyclerView = videosRecyclerView;
  }

  @Override
  @NonNull
  public BoCaiRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoChildLayoutBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no findViewById call runs here that would throw on a
    // null root. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BoCaiRecyclerView videosRecyclerView = (BoCaiRecyclerView) rootView;

    return new FragmentVideoChildLayoutBinding((BoCaiRecyclerView) rootView, videosRecyclerView);
  }
}

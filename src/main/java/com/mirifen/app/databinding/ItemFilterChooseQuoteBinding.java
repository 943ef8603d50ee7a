/*
 * Binds the item_filter_choose_quote layout: a RelativeLayout root with a RecyclerView and a
 * TextView tag. The root is also published as llAll, so llAll and getRoot return one object, and
 * bind looks up only the two children. Both inflate and bind fail the same way when a child id is
 * absent.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ItemFilterChooseQuoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by casting the root rather than by findViewById, so it is always the same view as
   * rootView.
   */
  @NonNull
  public final RelativeLayout llAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tag;

  private ItemFilterChooseQuoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llAll, @NonNull RecyclerView recyclerView, @NonNull TextView tag) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.recyclerView = recyclerView;
    this.tag = tag;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterChooseQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterChooseQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_choose_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterChooseQuoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast comes before the first id assignment, so a root of the wrong type throws a
      // ClassCastException before any lookup and before id is set.
      RelativeLayout llAll = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      return new ItemFilterChooseQuoteBinding((RelativeLayout) rootView, llAll, recyclerView, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

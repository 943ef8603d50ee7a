/*
 * Holds typed references to the ten named views of the fragment_me_sift layout under a
 * LinearLayout root: two RecyclerViews, a NestedScrollView, two LinearLayout tag rows, two
 * ImageViews and three TextViews. Every instance comes from bind, whether reached through inflate
 * or called with an existing view. bind searches the root's tree for each id in turn and stops at
 * the first one missing. The fields are final and public, so callers read the views directly and
 * the set never changes after construction.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class FragmentMeSiftBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView headRecycler;

  @NonNull
  public final ImageView ivActivityMore;

  @NonNull
  public final ImageView ivQuoteMore;

  @NonNull
  public final LinearLayout llCarTag;

  @NonNull
  public final LinearLayout llHeadTopTag;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvActivityMore;

  @NonNull
  public final TextView tvMoreText;

  @NonNull
  public final TextView tvQuoteMore;

  private FragmentMeSiftBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headRecycler, @NonNull ImageView ivActivityMore,
      @NonNull ImageView ivQuoteMore, @NonNull LinearLayout llCarTag,
      @NonNull LinearLayout llHeadTopTag, @NonNull RecyclerView recycler,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvActivityMore,
      @NonNull TextView tvMoreText, @NonNull TextView tvQuoteMore) {
    this.rootView = rootView;
    this.headRecycler = headRecycler;
    this.ivActivityMore = ivActivityMore;
    this.ivQuoteMore = ivQuoteMore;
    this.llCarTag = llCarTag;
    this.llHeadTopTag = llHeadTopTag;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.tvActivityMore = tvActivityMore;
    this.tvMoreText = tvMoreText;
    this.tvQuoteMore = tvQuoteMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeSiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeSiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the root detached. The addView below is then the
    // only place the view joins the parent, and it happens at most once.
    View root = inflater.inflate(R.layout.fragment_me_sift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeSiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out with id still set to
    // the failing view, and only a full pass reaches the return inside.
    missingId: {
      id = R.id.headRecycler;
      RecyclerView headRecycler = rootView.findViewById(id);
      if (headRecycler == null) {
        break missingId;
      }

      // Lookups follow the field order. With headRecycler present and ivActivityMore absent, the
      // exception names ivActivityMore and none of the later views are checked.
      id = R.id.ivActivityMore;
      ImageView ivActivityMore = rootView.findViewById(id);
      if (ivActivityMore == null) {
        break missingId;
      }

      id = R.id.ivQuoteMore;
      ImageView ivQuoteMore = rootView.findViewById(id);
      if (ivQuoteMore == null) {
        break missingId;
      }

      id = R.id.llCarTag;
      LinearLayout llCarTag = rootView.findViewById(id);
      if (llCarTag == null) {
        break missingId;
      }

      id = R.id.llHeadTopTag;
      LinearLayout llHeadTopTag = rootView.findViewById(id);
      if (llHeadTopTag == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvActivityMore;
      TextView tvActivityMore = rootView.findViewById(id);
      if (tvActivityMore == null) {
        break missingId;
      }

      id = R.id.tvMoreText;
      TextView tvMoreText = rootView.findViewById(id);
      if (tvMoreText == null) {
        break missingId;
      }

      id = R.id.tvQuoteMore;
      TextView tvQuoteMore = rootView.findViewById(id);
      if (tvQuoteMore == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several arguments share a
      // type (two ImageViews, two LinearLayouts, three TextViews), so a swap would still compile.
      return new FragmentMeSiftBinding((LinearLayout) rootView, headRecycler, ivActivityMore,
          ivQuoteMore, llCarTag, llHeadTopTag, recycler, scrollView, tvActivityMore, tvMoreText,
          tvQuoteMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returns for the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps head_home_location, a LinearLayout root with a RecyclerView and a second LinearLayout
 * inside it. bind looks up the two children in order, headRecycler then hotShopMore, and builds
 * the binding only if both are found. The inflate overloads feed freshly inflated views into bind.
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

public final class HeadHomeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView headRecycler;

  @NonNull
  public final LinearLayout hotShopMore;

  private HeadHomeLocationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headRecycler, @NonNull LinearLayout hotShopMore) {
    this.rootView = rootView;
    this.headRecycler = headRecycler;
    this.hotShopMore = hotShopMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attachToRoot is false. The explicit addView below
    // runs when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.head_home_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadHomeLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.headRecycler;
      RecyclerView headRecycler = rootView.findViewById(id);
      if (headRecycler == null) {
        break missingId;
      }

      // id is overwritten before each lookup. So if hotShopMore is missing, the error below names
      // hotShopMore rather than headRecycler.
      id = R.id.hotShopMore;
      LinearLayout hotShopMore = rootView.findViewById(id);
      if (hotShopMore == null) {
        break missingId;
      }

      return new HeadHomeLocationBinding((LinearLayout) rootView, headRecycler, hotShopMore);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the message
    // of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

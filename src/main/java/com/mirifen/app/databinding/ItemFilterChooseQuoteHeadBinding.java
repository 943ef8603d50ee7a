/*
 * Binds the item_filter_choose_quote_head layout, a RelativeLayout root with TextViews tvQuote and
 * tvTitle. As in the quote list binding, the root is exposed twice: as rootView through getRoot
 * and as llAll. inflate builds the views, and bind resolves the two texts in the order tvQuote,
 * then tvTitle.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ItemFilterChooseQuoteHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llAll;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvTitle;

  private ItemFilterChooseQuoteHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llAll, @NonNull TextView tvQuote, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.tvQuote = tvQuote;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterChooseQuoteHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied as layout params until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterChooseQuoteHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_choose_quote_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterChooseQuoteHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast rather than searched, so llAll has no missing-id case; a root that is not
      // a RelativeLayout throws a ClassCastException instead.
      RelativeLayout llAll = (RelativeLayout) rootView;

      id = R.id.tvQuote;
      TextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFilterChooseQuoteHeadBinding((RelativeLayout) rootView, llAll, tvQuote, tvTitle);
    }
    // Reached when tvQuote or tvTitle is null; id names whichever of them was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

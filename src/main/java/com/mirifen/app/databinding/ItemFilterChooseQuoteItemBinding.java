/*
 * Binds the item_filter_choose_quote_item layout, a LinearLayout root carrying four TextViews:
 * tvGuidePrice, tvPrice, tvQuoteCount and tvTitle. The root is stored both as the private rootView
 * and as the public llAll, so either reference reaches the same LinearLayout. Callers inflate the
 * layout or bind an existing view. bind checks the four texts in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ItemFilterChooseQuoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvGuidePrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuoteCount;

  @NonNull
  public final TextView tvTitle;

  private ItemFilterChooseQuoteItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAll, @NonNull TextView tvGuidePrice, @NonNull TextView tvPrice,
      @NonNull TextView tvQuoteCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.tvGuidePrice = tvGuidePrice;
    this.tvPrice = tvPrice;
    this.tvQuoteCount = tvQuoteCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterChooseQuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterChooseQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_choose_quote_item, parent, false);
    // The inflater call passes false so that it returns the item root, which bind then receives.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterChooseQuoteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      LinearLayout llAll = (LinearLayout) rootView;

      id = R.id.tvGuidePrice;
      TextView tvGuidePrice = rootView.findViewById(id);
      if (tvGuidePrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // If tvGuidePrice and tvPrice are present but tvQuoteCount is not, the block exits with id
      // equal to R.id.tvQuoteCount, and tvTitle is never searched.
      id = R.id.tvQuoteCount;
      TextView tvQuoteCount = rootView.findViewById(id);
      if (tvQuoteCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // llAll and the first argument are the same object, cast twice.
      return new ItemFilterChooseQuoteItemBinding((LinearLayout) rootView, llAll, tvGuidePrice,
          tvPrice, tvQuoteCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

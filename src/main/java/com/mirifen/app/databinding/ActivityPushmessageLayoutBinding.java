/*
 * Binds the activity_pushmessage_layout tree, exposing the root, a nested LinearLayout, a
 * SwitchButton and two TextViews as final fields. The root itself fills the layoutOnClick field,
 * so getRoot and layoutOnClick return the same object. bind casts the root first, then finds the
 * remaining four children by id. It constructs the binding only when all are present and otherwise
 * throws a NullPointerException naming the first missing id.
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
import com.suke.widget.SwitchButton;

public final class ActivityPushmessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so any change made through this field, such as a listener or
   * visibility, also applies through getRoot.
   */
  @NonNull
  public final LinearLayout layoutOnClick;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final SwitchButton sbMessage;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPhone;

  private ActivityPushmessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOnClick, @NonNull LinearLayout ll,
      @NonNull SwitchButton sbMessage, @NonNull TextView tvHint, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.layoutOnClick = layoutOnClick;
    this.ll = ll;
    this.sbMessage = sbMessage;
    this.tvHint = tvHint;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushmessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushmessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pushmessage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushmessageLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the layoutOnClick view.
    LinearLayout layoutOnClick = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the id checks start.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.sb_message;
      SwitchButton sbMessage = rootView.findViewById(id);
      if (sbMessage == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // layoutOnClick is passed twice, once as the root and once as the field, which is why no
      // lookup for it appears above.
      return new ActivityPushmessageLayoutBinding(layoutOnClick, layoutOnClick, ll, sbMessage,
          tvHint, tvPhone);
    }
    // With ll present but sb_message absent, id here is R.id.sb_message and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps typed references to a layout whose LinearLayout root is also exposed as the clickable
 * area, together with a nested LinearLayout, a SwitchButton and a hint text view. Inflation and
 * binding share one path that ends in bind. There the root is cast once and stored in two fields
 * before the three child lookups run.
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

public final class ActivityGxhtjLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView rather than a separate child, so a listener set here covers the whole
   * layout.
   */
  @NonNull
  public final LinearLayout layoutOnClick;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final SwitchButton sbMessage;

  @NonNull
  public final TextView tvHint;

  private ActivityGxhtjLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOnClick, @NonNull LinearLayout ll,
      @NonNull SwitchButton sbMessage, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.layoutOnClick = layoutOnClick;
    this.ll = ll;
    this.sbMessage = sbMessage;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGxhtjLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGxhtjLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching so that root is the layout itself; attaching
    // with a null parent is not possible here.
    View root = inflater.inflate(R.layout.activity_gxhtj_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGxhtjLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The root cast happens before any lookup, so a root of another type fails with
    // ClassCastException instead of the missing-view message.
    missingId: {
      // The root view itself serves as layoutOnClick
      LinearLayout layoutOnClick = (LinearLayout) rootView;

      // Only three ids are looked up; layoutOnClick needs no lookup because it is the root itself.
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

      return new ActivityGxhtjLayoutBinding((LinearLayout) rootView, layoutOnClick, ll, sbMessage,
          tvHint);
    }
    // Reached after a failed lookup; for example, if tv_hint is absent, ll and sb_message have
    // been found and the message names tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

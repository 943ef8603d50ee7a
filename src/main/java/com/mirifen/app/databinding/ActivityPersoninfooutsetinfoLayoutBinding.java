/*
 * Binds the activity_personinfooutsetinfo_layout tree, holding a LinearLayout root plus a Button
 * and two TextViews in final fields. Both inflate overloads end in bind. bind finds the three
 * children by id and builds the instance only if all are present; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ActivityPersoninfooutsetinfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView timeTv;

  private ActivityPersoninfooutsetinfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button backBtn, @NonNull TextView phoneTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.phoneTv = phoneTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersoninfooutsetinfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersoninfooutsetinfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; any attaching to parent
    // is done just below, before bind runs.
    View root = inflater.inflate(R.layout.activity_personinfooutsetinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersoninfooutsetinfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id for the error.
    int id;
    // Lookups run back_btn, phoneTv, timeTv; breaking out at any of them keeps that id for the
    // message below, so only the first absent view is reported even when several are missing.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after the three lookups, so a wrong root
      // type shows up as ClassCastException only when all children exist.
      return new ActivityPersoninfooutsetinfoLayoutBinding((LinearLayout) rootView, backBtn,
          phoneTv, timeTv);
    }
    // For example, with back_btn present and phoneTv absent, id here is R.id.phoneTv and the
    // message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

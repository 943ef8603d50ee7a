/*
 * Wraps the activity_personinfooutset_layout tree and exposes its LinearLayout root and six child
 * views, among them an EditText and a Button, as final fields. inflate builds the tree and passes
 * it to bind. bind finds each child by id and calls the private constructor only when all six
 * exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class ActivityPersoninfooutsetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEmailEdit;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  private ActivityPersoninfooutsetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputEmailEdit, @NonNull RelativeLayout layoutHeader,
      @NonNull Button sendBtn, @NonNull TextView tvContent1, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.inputEmailEdit = inputEmailEdit;
    this.layoutHeader = layoutHeader;
    this.sendBtn = sendBtn;
    this.tvContent1 = tvContent1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersoninfooutsetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersoninfooutsetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens in the next step, so root is
    // always the layout's own LinearLayout and never the parent.
    View root = inflater.inflate(R.layout.activity_personinfooutset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersoninfooutsetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id for the error.
    int id;
    // Lookups run in field order, so with both send_btn and tv_title absent the error names
    // send_btn, the earlier one, and tv_title is never checked.
    missingId: {
      id = R.id.input_email_edit;
      EditText inputEmailEdit = rootView.findViewById(id);
      if (inputEmailEdit == null) {
        break missingId;
      }

      // This id entry is camel-case while its neighbours use underscores; the constant must match
      // the layout entry exactly for the lookup to succeed.
      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // All six views are known non-null here; the cast of the root to LinearLayout comes last, so
      // a wrong root type throws ClassCastException only after every child was found.
      return new ActivityPersoninfooutsetLayoutBinding((LinearLayout) rootView, inputEmailEdit,
          layoutHeader, sendBtn, tvContent1, tvTitle, tvTitle1);
    }
    // Reached only through a break, with id holding the id of the lookup that failed, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_xtqxset_layout layout, with its three SwitchButtons, text views and row
 * containers, to one immutable holder of typed references. inflate builds the tree, attaches it
 * only on request, and then calls bind. bind resolves every ID in a fixed order and stops at the
 * first view it cannot find, throwing a NullPointerException that names that resource.
 * layoutOnClick is the exception: it is not looked up but taken to be the root itself. A binding
 * returned by bind therefore has every field non-null and pointing into one view tree.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.suke.widget.SwitchButton;

public final class ActivityXtqxsetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  /**
   * Not found by ID: bind fills this field with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutOnClick;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final RelativeLayout ll2;

  @NonNull
  public final RelativeLayout llSms;

  @NonNull
  public final SwitchButton sbGxh;

  @NonNull
  public final SwitchButton sbMessage;

  @NonNull
  public final SwitchButton sbSms;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvGxh;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOpen1;

  @NonNull
  public final TextView tvOpen2;

  @NonNull
  public final TextView tvOpen3;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * The constructor is private, so instances are created only through bind, after each looked-up
   * view has been checked for null.
   */
  private ActivityXtqxsetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull LinearLayout layoutOnClick,
      @NonNull RelativeLayout ll, @NonNull RelativeLayout ll2, @NonNull RelativeLayout llSms,
      @NonNull SwitchButton sbGxh, @NonNull SwitchButton sbMessage, @NonNull SwitchButton sbSms,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvGxh, @NonNull TextView tvHint, @NonNull TextView tvMessage,
      @NonNull TextView tvOpen1, @NonNull TextView tvOpen2, @NonNull TextView tvOpen3,
      @NonNull TextView tvSms, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutOnClick = layoutOnClick;
    this.ll = ll;
    this.ll2 = ll2;
    this.llSms = llSms;
    this.sbGxh = sbGxh;
    this.sbMessage = sbMessage;
    this.sbSms = sbSms;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvGxh = tvGxh;
    this.tvHint = tvHint;
    this.tvMessage = tvMessage;
    this.tvOpen1 = tvOpen1;
    this.tvOpen2 = tvOpen2;
    this.tvOpen3 = tvOpen3;
    this.tvSms = tvSms;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtqxsetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the single-argument form: no parent, no attachment, default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtqxsetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is deferred to addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xtqxset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtqxsetLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the block is left early it still holds the ID
    // that failed.
    int id;
    missingId: {
      id = R.id.layout_1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      RelativeLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      // No lookup is done here and nothing can be null, because the root is reused directly. The
      // cast requires the layout's root to be a LinearLayout.
      LinearLayout layoutOnClick = (LinearLayout) rootView;

      // Lookups resume in the order the fields are declared. For example, if both sb_sms and
      // tv_hint were absent, the message would name sb_sms, because it is checked first.
      id = R.id.ll;
      RelativeLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      RelativeLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llSms;
      RelativeLayout llSms = rootView.findViewById(id);
      if (llSms == null) {
        break missingId;
      }

      // findViewById infers SwitchButton as its result type; a view with this ID of any other
      // class throws ClassCastException at this assignment.
      id = R.id.sb_gxh;
      SwitchButton sbGxh = rootView.findViewById(id);
      if (sbGxh == null) {
        break missingId;
      }

      id = R.id.sb_message;
      SwitchButton sbMessage = rootView.findViewById(id);
      if (sbMessage == null) {
        break missingId;
      }

      id = R.id.sb_sms;
      SwitchButton sbSms = rootView.findViewById(id);
      if (sbSms == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_gxh;
      TextView tvGxh = rootView.findViewById(id);
      if (tvGxh == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_open1;
      TextView tvOpen1 = rootView.findViewById(id);
      if (tvOpen1 == null) {
        break missingId;
      }

      id = R.id.tv_open2;
      TextView tvOpen2 = rootView.findViewById(id);
      if (tvOpen2 == null) {
        break missingId;
      }

      id = R.id.tv_open3;
      TextView tvOpen3 = rootView.findViewById(id);
      if (tvOpen3 == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many have the same
      // type, so swapping two TextViews would compile but bind the wrong views.
      return new ActivityXtqxsetLayoutBinding((LinearLayout) rootView, layout1, layout2, layout3,
          layoutOnClick, ll, ll2, llSms, sbGxh, sbMessage, sbSms, tvContent1, tvContent2,
          tvContent3, tvGxh, tvHint, tvMessage, tvOpen1, tvOpen2, tvOpen3, tvSms, tvTitle1, tvTitle2,
          tvTitle3);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    // It resolves against this view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

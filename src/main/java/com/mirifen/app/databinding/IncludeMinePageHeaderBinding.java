/*
 * Wraps include_mine_page_header, a ConstraintLayout root with 25 child views held in final
 * fields: an avatar, counters with their tip labels and containers, buttons, icons and a tag
 * RecyclerView. bind resolves the children one by one in a fixed order and continues only while
 * each one is found. The first missing view stops the sequence and is reported by resource name.
 * The inflate overloads inflate the layout and pass the result to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class IncludeMinePageHeaderBinding implements ViewBinding {
  /**
   * Root of the tree. The child fields below are descendants found by ID, not necessarily direct
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatar;

  @NonNull
  public final ImageView bigv;

  @NonNull
  public final ImageView call;

  @NonNull
  public final TextView desc;

  @NonNull
  public final QMUIRoundButton edit;

  @NonNull
  public final SuperTextView focus;

  @NonNull
  public final SuperTextView focus2;

  @NonNull
  public final TextView focusNum;

  @NonNull
  public final TextView focusTip;

  @NonNull
  public final TextView focusmeNum;

  @NonNull
  public final TextView focusmeTip;

  @NonNull
  public final ImageView ivZuanshi;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llFocusme;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llfollow2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView praiseNum;

  @NonNull
  public final TextView praiseTip;

  @NonNull
  public final QMUIRoundRelativeLayout rlInfo;

  @NonNull
  public final TextView shopname;

  /**
   * Only the view is held here. No adapter or layout manager is set in this code.
   */
  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final ImageView wechat;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null. The
   * parameter order matches the order of the lookups.
   */
  private IncludeMinePageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView avatar, @NonNull ImageView bigv, @NonNull ImageView call,
      @NonNull TextView desc, @NonNull QMUIRoundButton edit, @NonNull SuperTextView focus,
      @NonNull SuperTextView focus2, @NonNull TextView focusNum, @NonNull TextView focusTip,
      @NonNull TextView focusmeNum, @NonNull TextView focusmeTip, @NonNull ImageView ivZuanshi,
      @NonNull View line, @NonNull LinearLayout llFocus, @NonNull LinearLayout llFocusme,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llTop, @NonNull LinearLayout llfollow2,
      @NonNull TextView name, @NonNull TextView praiseNum, @NonNull TextView praiseTip,
      @NonNull QMUIRoundRelativeLayout rlInfo, @NonNull TextView shopname,
      @NonNull RecyclerView tagRecyclerView, @NonNull ImageView wechat) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigv = bigv;
    this.call = call;
    this.desc = desc;
    this.edit = edit;
    this.focus = focus;
    this.focus2 = focus2;
    this.focusNum = focusNum;
    this.focusTip = focusTip;
    this.focusmeNum = focusmeNum;
    this.focusmeTip = focusmeTip;
    this.ivZuanshi = ivZuanshi;
    this.line = line;
    this.llFocus = llFocus;
    this.llFocusme = llFocusme;
    this.llPraise = llPraise;
    this.llTop = llTop;
    this.llfollow2 = llfollow2;
    this.name = name;
    this.praiseNum = praiseNum;
    this.praiseTip = praiseTip;
    this.rlInfo = rlInfo;
    this.shopname = shopname;
    this.tagRecyclerView = tagRecyclerView;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMinePageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMinePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout params only, with attachToRoot false. The
    // addView below attaches the view when attachToParent is true, so that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_mine_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a root inflated elsewhere, as long as it is a ConstraintLayout that contains
   * all 25 IDs.
   */
  @NonNull
  public static IncludeMinePageHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup. When a lookup returns null, the break leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.avatar;
      QMUIRadiusImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bigv;
      ImageView bigv = rootView.findViewById(id);
      if (bigv == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.edit;
      QMUIRoundButton edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.focus;
      SuperTextView focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.focus2;
      SuperTextView focus2 = rootView.findViewById(id);
      if (focus2 == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camel case. Renaming the ID in the
      // layout also requires changing this constant.
      id = R.id.focus_num;
      TextView focusNum = rootView.findViewById(id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.focus_tip;
      TextView focusTip = rootView.findViewById(id);
      if (focusTip == null) {
        break missingId;
      }

      id = R.id.focusme_num;
      TextView focusmeNum = rootView.findViewById(id);
      if (focusmeNum == null) {
        break missingId;
      }

      id = R.id.focusme_tip;
      TextView focusmeTip = rootView.findViewById(id);
      if (focusmeTip == null) {
        break missingId;
      }

      id = R.id.ivZuanshi;
      ImageView ivZuanshi = rootView.findViewById(id);
      if (ivZuanshi == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = rootView.findViewById(id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_focusme;
      LinearLayout llFocusme = rootView.findViewById(id);
      if (llFocusme == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = rootView.findViewById(id);
      if (llPraise == null) {
        break missingId;
      }

      // Example: if ll_top is absent, the 16 lookups from avatar to ll_praise succeed and id is
      // set to R.id.ll_top. findViewById then returns null and control jumps to the throw with
      // that ID.
      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llfollow2;
      LinearLayout llfollow2 = rootView.findViewById(id);
      if (llfollow2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.praise_num;
      TextView praiseNum = rootView.findViewById(id);
      if (praiseNum == null) {
        break missingId;
      }

      id = R.id.praise_tip;
      TextView praiseTip = rootView.findViewById(id);
      if (praiseTip == null) {
        break missingId;
      }

      id = R.id.rl_info;
      QMUIRoundRelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.shopname;
      TextView shopname = rootView.findViewById(id);
      if (shopname == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.wechat;
      ImageView wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast of rootView throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new IncludeMinePageHeaderBinding((ConstraintLayout) rootView, avatar, bigv, call, desc,
          edit, focus, focus2, focusNum, focusTip, focusmeNum, focusmeTip, ivZuanshi, line, llFocus,
          llFocusme, llPraise, llTop, llfollow2, name, praiseNum, praiseTip, rlInfo, shopname,
          tagRecyclerView, wechat);
    }
    // The message becomes "Missing required view with ID: " followed by a name such as
    // package:id/ll_top. getResourceName itself throws Resources.NotFoundException if the ID has
    // no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Any views after it in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the base_online_common_title_view layout, with its close image, title text, bottom line
 * and several RelativeLayout containers, to a typed holder. inflate builds the tree and passes its
 * root to bind. bind resolves each ID in order and throws at the first absent one.
 * rlBaseCommonTitleView is filled from the root itself rather than by lookup, so it always matches
 * getRoot. The holder is immutable once built.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;

public final class BaseOnlineCommonTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btBaseCloseTextView;

  @NonNull
  public final RelativeLayout rlBaseCommonTitleTopView;

  /**
   * This field and rootView refer to the same object, because bind assigns the root here without a
   * search.
   */
  @NonNull
  public final RelativeLayout rlBaseCommonTitleView;

  @NonNull
  public final RelativeLayout rlCommonCustomRight;

  @NonNull
  public final RelativeLayout rlCommonCustomTitle;

  @NonNull
  public final AppCompatTextView tvBaseTitleContent;

  @NonNull
  public final View viewCommonCustomBottomLine;

  /**
   * The constructor is private, so only bind creates instances, and only after every looked-up
   * view is known to be non-null.
   */
  private BaseOnlineCommonTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btBaseCloseTextView,
      @NonNull RelativeLayout rlBaseCommonTitleTopView,
      @NonNull RelativeLayout rlBaseCommonTitleView,
      @NonNull RelativeLayout rlCommonCustomRight,
      @NonNull RelativeLayout rlCommonCustomTitle,
      @NonNull AppCompatTextView tvBaseTitleContent,
      @NonNull View viewCommonCustomBottomLine) {
    this.rootView = rootView;
    this.btBaseCloseTextView = btBaseCloseTextView;
    this.rlBaseCommonTitleTopView = rlBaseCommonTitleTopView;
    this.rlBaseCommonTitleView = rlBaseCommonTitleView;
    this.rlCommonCustomRight = rlCommonCustomRight;
    this.rlCommonCustomTitle = rlCommonCustomTitle;
    this.tvBaseTitleContent = tvBaseTitleContent;
    this.viewCommonCustomBottomLine = viewCommonCustomBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseOnlineCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseOnlineCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is always false. When attaching is wanted, addView does
    // it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.base_online_common_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseOnlineCommonTitleViewBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump to the single exception path; id always names
    // the lookup that was being tried.
    int id;
    missingId: {
      id = R.id.bt_base_close_textView;
      ImageView btBaseCloseTextView = rootView.findViewById(id);
      if (btBaseCloseTextView == null) {
        break missingId;
      }

      id = R.id.rl_base_common_title_top_view;
      RelativeLayout rlBaseCommonTitleTopView = rootView.findViewById(id);
      if (rlBaseCommonTitleTopView == null) {
        break missingId;
      }

      // The root is reused instead of being looked up, so no null check is needed. The cast needs
      // a RelativeLayout root.
      RelativeLayout rlBaseCommonTitleView = (RelativeLayout) rootView;

      id = R.id.rl_common_custom_right;
      RelativeLayout rlCommonCustomRight = rootView.findViewById(id);
      if (rlCommonCustomRight == null) {
        break missingId;
      }

      id = R.id.rl_common_custom_title;
      RelativeLayout rlCommonCustomTitle = rootView.findViewById(id);
      if (rlCommonCustomTitle == null) {
        break missingId;
      }

      id = R.id.tv_base_title_content;
      // Typed as AppCompatTextView, so the view with this ID must be that class or a subclass, or
      // the assignment throws ClassCastException.
      AppCompatTextView tvBaseTitleContent = rootView.findViewById(id);
      if (tvBaseTitleContent == null) {
        break missingId;
      }

      id = R.id.view_common_custom_bottom_line;
      // Declared as a plain View, so any widget type with this ID is accepted; only its absence
      // causes a failure.
      View viewCommonCustomBottomLine = rootView.findViewById(id);
      if (viewCommonCustomBottomLine == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several are RelativeLayouts, so a
      // swap would compile but bind the wrong containers.
      return new BaseOnlineCommonTitleViewBinding((RelativeLayout) rootView, btBaseCloseTextView,
          rlBaseCommonTitleTopView, rlBaseCommonTitleView, rlCommonCustomRight, rlCommonCustomTitle,
          tvBaseTitleContent, viewCommonCustomBottomLine);
    }
    // The failing ID is turned into its resource name so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

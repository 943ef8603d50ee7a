/*
 * Binds the layout_item_privilege_tag_hots layout, whose RelativeLayout root must contain a
 * QMUIRoundButton with ID id_privilege_tag_text. The inflate overloads build the tree and call
 * bind, which looks up that single button. bind returns a binding holding the root and the button,
 * or throws a NullPointerException naming the ID if the button is missing.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutItemPrivilegeTagHotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton idPrivilegeTagText;

  private LayoutItemPrivilegeTagHotsBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton idPrivilegeTagText) {
    this.rootView = rootView;
    this.idPrivilegeTagText = idPrivilegeTagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPrivilegeTagHotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrivilegeTagHotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent. Attaching
    // is done by the addView just below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_item_privilege_tag_hots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrivilegeTagHotsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here can only mean id_privilege_tag_text was not found, and id
    // still holds that ID for the message.
    missingId: {
      id = R.id.id_privilege_tag_text;
      QMUIRoundButton idPrivilegeTagText = rootView.findViewById(id);
      if (idPrivilegeTagText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new LayoutItemPrivilegeTagHotsBinding((RelativeLayout) rootView, idPrivilegeTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

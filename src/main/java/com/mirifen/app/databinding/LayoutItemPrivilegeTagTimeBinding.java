/*
 * Binds the layout_item_privilege_tag_time layout: a RelativeLayout root holding a QMUIRoundButton
 * with ID id_privilege_tag_text. inflate builds the tree from that layout and calls bind, which
 * finds the button, casts the root and returns both in a binding. A missing button ends in a
 * NullPointerException naming its ID.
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

public final class LayoutItemPrivilegeTagTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton idPrivilegeTagText;

  private LayoutItemPrivilegeTagTimeBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutItemPrivilegeTagTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrivilegeTagTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The addView below attaches
    // it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_privilege_tag_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrivilegeTagTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.id_privilege_tag_text;
      QMUIRoundButton idPrivilegeTagText = rootView.findViewById(id);
      if (idPrivilegeTagText == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new LayoutItemPrivilegeTagTimeBinding((RelativeLayout) rootView, idPrivilegeTagText);
    }
    // The resource name of id_privilege_tag_text is appended to the message, because this is the
    // only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

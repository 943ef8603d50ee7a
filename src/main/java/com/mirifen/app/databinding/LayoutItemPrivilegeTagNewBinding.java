/*
 * Binds the layout_item_privilege_tag_new layout, whose root view is itself the QMUIRoundButton,
 * so no child lookup is needed. bind checks the root for null and casts it. The binding's root and
 * idPrivilegeTagHot then refer to the same button object.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutItemPrivilegeTagNewBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundButton rootView;

  @NonNull
  public final QMUIRoundButton idPrivilegeTagHot;

  private LayoutItemPrivilegeTagNewBinding(@NonNull QMUIRoundButton rootView,
      @NonNull QMUIRoundButton idPrivilegeTagHot) {
    this.rootView = rootView;
    this.idPrivilegeTagHot = idPrivilegeTagHot;
  }

  @Override
  @NonNull
  public QMUIRoundButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPrivilegeTagNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrivilegeTagNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_privilege_tag_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrivilegeTagNewBinding bind(@NonNull View rootView) {
    // Nothing is looked up by ID here. The only failures are a null root, reported with the
    // parameter name, or a root of another type, which fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments come from this one view, so changes made through
    // idPrivilegeTagHot also show through getRoot.
    QMUIRoundButton idPrivilegeTagHot = (QMUIRoundButton) rootView;

    return new LayoutItemPrivilegeTagNewBinding((QMUIRoundButton) rootView, idPrivilegeTagHot);
  }
}

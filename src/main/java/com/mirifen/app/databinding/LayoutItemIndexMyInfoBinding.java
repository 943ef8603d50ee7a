/*
 * Gives typed access to seventeen views of a profile-style section rooted at a ConstraintLayout.
 * These include counts and tips in pairs, three clickable linear layouts, an avatar, a login
 * button and a Barrier. The inflate overloads create the tree and pass it to bind. bind resolves
 * every id in a fixed order and returns the holder only when all resolve. Otherwise it throws a
 * NullPointerException naming the first one it could not find.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class LayoutItemIndexMyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatar;

  /**
   * A ConstraintLayout Barrier is a helper view and not a visible widget, yet bind still requires
   * it to be present like every other field.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView bigv;

  @NonNull
  public final TextView focusNum;

  @NonNull
  public final TextView focusTip;

  @NonNull
  public final TextView focusmeNum;

  @NonNull
  public final TextView focusmeTip;

  @NonNull
  public final QMUIRoundFrameLayout header;

  @NonNull
  public final LinearLayout idFocusLl;

  @NonNull
  public final LinearLayout idFocusmeLl;

  @NonNull
  public final LinearLayout idPraiseLl;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final QMUIRoundButton login;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView praiseNum;

  @NonNull
  public final TextView praiseTip;

  /**
   * Private, so each instance comes from bind with all seventeen references checked non-null.
   */
  private LayoutItemIndexMyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView avatar, @NonNull Barrier barrier1, @NonNull ImageView bigv,
      @NonNull TextView focusNum, @NonNull TextView focusTip, @NonNull TextView focusmeNum,
      @NonNull TextView focusmeTip, @NonNull QMUIRoundFrameLayout header,
      @NonNull LinearLayout idFocusLl, @NonNull LinearLayout idFocusmeLl,
      @NonNull LinearLayout idPraiseLl, @NonNull LinearLayout infoLayout,
      @NonNull QMUIRoundButton login, @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView praiseNum, @NonNull TextView praiseTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrier1 = barrier1;
    this.bigv = bigv;
    this.focusNum = focusNum;
    this.focusTip = focusTip;
    this.focusmeNum = focusmeNum;
    this.focusmeTip = focusmeTip;
    this.header = header;
    this.idFocusLl = idFocusLl;
    this.idFocusmeLl = idFocusmeLl;
    this.idPraiseLl = idPraiseLl;
    this.infoLayout = infoLayout;
    this.login = login;
    this.name = name;
    this.note = note;
    this.praiseNum = praiseNum;
    this.praiseTip = praiseTip;
  }

  /**
   * Returns the ConstraintLayout root stored by bind, typed concretely for callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIndexMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not applied. The caller
    // must supply layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIndexMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only informs layout param creation, since attach is fixed to false. The
    // explicit addView below runs only when requested, and with a null parent it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_index_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIndexMyInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that on failure it still names the view that broke
    // the chain.
    int id;
    // Any null result breaks out of this labeled block. Only a complete set of views reaches the
    // return. A view whose type does not match its cast throws ClassCastException.
    missingId: {
      id = R.id.avatar;
      QMUIRadiusImageView avatar = (QMUIRadiusImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Checked second, so a layout without barrier1 fails here even if later views such as login
      // are also missing. The message then names barrier1.
      id = R.id.barrier1;
      Barrier barrier1 = (Barrier) rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.bigv;
      ImageView bigv = (ImageView) rootView.findViewById(id);
      if (bigv == null) {
        break missingId;
      }

      id = R.id.focus_num;
      TextView focusNum = (TextView) rootView.findViewById(id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.focus_tip;
      TextView focusTip = (TextView) rootView.findViewById(id);
      if (focusTip == null) {
        break missingId;
      }

      id = R.id.focusme_num;
      TextView focusmeNum = (TextView) rootView.findViewById(id);
      if (focusmeNum == null) {
        break missingId;
      }

      id = R.id.focusme_tip;
      TextView focusmeTip = (TextView) rootView.findViewById(id);
      if (focusmeTip == null) {
        break missingId;
      }

      id = R.id.header;
      QMUIRoundFrameLayout header = (QMUIRoundFrameLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.id_focus_ll;
      LinearLayout idFocusLl = (LinearLayout) rootView.findViewById(id);
      if (idFocusLl == null) {
        break missingId;
      }

      id = R.id.id_focusme_ll;
      LinearLayout idFocusmeLl = (LinearLayout) rootView.findViewById(id);
      if (idFocusmeLl == null) {
        break missingId;
      }

      id = R.id.id_praise_ll;
      LinearLayout idPraiseLl = (LinearLayout) rootView.findViewById(id);
      if (idPraiseLl == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.login;
      QMUIRoundButton login = (QMUIRoundButton) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.praise_num;
      TextView praiseNum = (TextView) rootView.findViewById(id);
      if (praiseNum == null) {
        break missingId;
      }

      id = R.id.praise_tip;
      TextView praiseTip = (TextView) rootView.findViewById(id);
      if (praiseTip == null) {
        break missingId;
      }

      // Casts the root without checking; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LayoutItemIndexMyInfoBinding((ConstraintLayout) rootView, avatar, barrier1, bigv,
          focusNum, focusTip, focusmeNum, focusmeTip, header, idFocusLl, idFocusmeLl, idPraiseLl,
          infoLayout, login, name, note, praiseNum, praiseTip);
    }
    // Resolves the failing id to its "package:id/entry" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

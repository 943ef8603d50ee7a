/*
 * Binds the ticket-withdrawal detail layout to typed fields, so callers read its text views, round
 * buttons, status icon and spacer directly instead of looking them up. Either inflate overload
 * builds the view tree from R.layout.layout_ticket_withdrawal_detail and passes the root to bind.
 * A caller can also call bind on a tree it inflated itself. bind finds every child by id and
 * stores them through the private constructor into final fields. Any missing child makes bind
 * throw instead of returning a partial binding, so each field is non-null once an instance exists.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutTicketWithdrawalDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; bind casts the given root to NestedScrollView, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The round-button fields rely on findViewById's generic return type, so a view with this id
   * that is not a QMUIRoundButton throws ClassCastException at assignment in bind.
   */
  @NonNull
  public final QMUIRoundButton fieldBank;

  @NonNull
  public final TextView fieldBonus;

  @NonNull
  public final TextView fieldIdnum;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final TextView fieldReappearanceAmount;

  @NonNull
  public final TextView fieldShop;

  @NonNull
  public final TextView fieldTime;

  /**
   * Typed as plain View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View reappearanceSpace;

  @NonNull
  public final TextView statusAmount;

  @NonNull
  public final TextView statusElement;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTip;

  @NonNull
  public final QMUIRoundButton titleBank;

  @NonNull
  public final TextView titleBonus;

  @NonNull
  public final TextView titleIdnum;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final QMUIRoundButton titleReappearance;

  @NonNull
  public final TextView titleReappearanceAmount;

  @NonNull
  public final TextView titleShop;

  @NonNull
  public final TextView titleTime;

  @NonNull
  public final TextView titleWithdrawal;

  /**
   * Private, so only bind creates instances, and it does so only after all lookups succeed; this
   * is why no field needs a null check.
   */
  private LayoutTicketWithdrawalDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull QMUIRoundButton fieldBank, @NonNull TextView fieldBonus,
      @NonNull TextView fieldIdnum, @NonNull TextView fieldName,
      @NonNull TextView fieldReappearanceAmount, @NonNull TextView fieldShop,
      @NonNull TextView fieldTime, @NonNull View reappearanceSpace,
      @NonNull TextView statusAmount, @NonNull TextView statusElement,
      @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull TextView statusTip,
      @NonNull QMUIRoundButton titleBank, @NonNull TextView titleBonus,
      @NonNull TextView titleIdnum, @NonNull TextView titleName,
      @NonNull QMUIRoundButton titleReappearance, @NonNull TextView titleReappearanceAmount,
      @NonNull TextView titleShop, @NonNull TextView titleTime,
      @NonNull TextView titleWithdrawal) {
    this.rootView = rootView;
    this.fieldBank = fieldBank;
    this.fieldBonus = fieldBonus;
    this.fieldIdnum = fieldIdnum;
    this.fieldName = fieldName;
    this.fieldReappearanceAmount = fieldReappearanceAmount;
    this.fieldShop = fieldShop;
    this.fieldTime = fieldTime;
    this.reappearanceSpace = reappearanceSpace;
    this.statusAmount = statusAmount;
    this.statusElement = statusElement;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.statusTip = statusTip;
    this.titleBank = titleBank;
    this.titleBonus = titleBonus;
    this.titleIdnum = titleIdnum;
    this.titleName = titleName;
    this.titleReappearance = titleReappearance;
    this.titleReappearanceAmount = titleReappearanceAmount;
    this.titleShop = titleShop;
    this.titleTime = titleTime;
    this.titleWithdrawal = titleWithdrawal;
  }

  /**
   * Returns the same root on every call; the narrowed NestedScrollView return type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutTicketWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutTicketWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true inflate would return
    // parent instead of the layout's root and bind would cast the wrong view; parent still
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_ticket_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the layout's own root, so other children of parent never match these ids.
    return bind(root);
  }

  /**
   * Checks ids in field order, and id always holds the lookup in progress, so after a break it
   * names the first missing view; if field_bank, field_bonus and field_idnum exist but field_name
   * does not, the error names field_name even when later views are also absent.
   */
  @NonNull
  public static LayoutTicketWithdrawalDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // A break skips the return and falls through to the throw below; on success the return leaves
    // before the throw is reached.
    missingId: {
      id = R.id.field_bank;
      QMUIRoundButton fieldBank = rootView.findViewById(id);
      if (fieldBank == null) {
        break missingId;
      }

      id = R.id.field_bonus;
      TextView fieldBonus = rootView.findViewById(id);
      if (fieldBonus == null) {
        break missingId;
      }

      id = R.id.field_idnum;
      TextView fieldIdnum = rootView.findViewById(id);
      if (fieldIdnum == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = rootView.findViewById(id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.field_reappearance_amount;
      TextView fieldReappearanceAmount = rootView.findViewById(id);
      if (fieldReappearanceAmount == null) {
        break missingId;
      }

      id = R.id.field_shop;
      TextView fieldShop = rootView.findViewById(id);
      if (fieldShop == null) {
        break missingId;
      }

      id = R.id.field_time;
      TextView fieldTime = rootView.findViewById(id);
      if (fieldTime == null) {
        break missingId;
      }

      id = R.id.reappearance_space;
      View reappearanceSpace = rootView.findViewById(id);
      if (reappearanceSpace == null) {
        break missingId;
      }

      id = R.id.status_amount;
      TextView statusAmount = rootView.findViewById(id);
      if (statusAmount == null) {
        break missingId;
      }

      id = R.id.status_element;
      TextView statusElement = rootView.findViewById(id);
      if (statusElement == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_tip;
      TextView statusTip = rootView.findViewById(id);
      if (statusTip == null) {
        break missingId;
      }

      id = R.id.title_bank;
      QMUIRoundButton titleBank = rootView.findViewById(id);
      if (titleBank == null) {
        break missingId;
      }

      id = R.id.title_bonus;
      TextView titleBonus = rootView.findViewById(id);
      if (titleBonus == null) {
        break missingId;
      }

      id = R.id.title_idnum;
      TextView titleIdnum = rootView.findViewById(id);
      if (titleIdnum == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_reappearance;
      QMUIRoundButton titleReappearance = rootView.findViewById(id);
      if (titleReappearance == null) {
        break missingId;
      }

      id = R.id.title_reappearance_amount;
      TextView titleReappearanceAmount = rootView.findViewById(id);
      if (titleReappearanceAmount == null) {
        break missingId;
      }

      id = R.id.title_shop;
      TextView titleShop = rootView.findViewById(id);
      if (titleShop == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = rootView.findViewById(id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.title_withdrawal;
      TextView titleWithdrawal = rootView.findViewById(id);
      if (titleWithdrawal == null) {
        break missingId;
      }

      // All lookups succeeded; the root itself must still be a NestedScrollView for this cast to
      // pass.
      return new LayoutTicketWithdrawalDetailBinding((NestedScrollView) rootView, fieldBank,
          fieldBonus, fieldIdnum, fieldName, fieldReappearanceAmount, fieldShop, fieldTime,
          reappearanceSpace, statusAmount, statusElement, statusIcon, statusText, statusTip,
          titleBank, titleBonus, titleIdnum, titleName, titleReappearance, titleReappearanceAmount,
          titleShop, titleTime, titleWithdrawal);
    }
    // Turns the numeric id into its full resource name, package:type/entry, so the message names
    // the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for whichever check failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

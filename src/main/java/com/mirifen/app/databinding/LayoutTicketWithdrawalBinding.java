/*
 * Binds the layout_ticket_withdrawal layout: a ConstraintLayout root with twenty-four required
 * views. They include two views typed EditText (idName, idIdnum), a BankCardEditText (idBank), a
 * QMUIRoundButton (idSubmit), four plain View spacers and many TextViews for titles, asterisks and
 * values. inflate creates the tree and passes it to bind, which looks up every view by ID in field
 * order and throws on the first one absent. Otherwise bind hands all of them, with the cast root,
 * to the private constructor, and callers then use the views through the public final fields.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.BankCardEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutTicketWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's BankCardEditText, so the view with ID id_bank must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final BankCardEditText idBank;

  @NonNull
  public final TextView idBankAsterisk;

  /**
   * Typed only as View, so any view class with ID id_bank_space satisfies bind. The same holds for
   * idBonusSpace, idIdnumSpace and idReappearanceSpace.
   */
  @NonNull
  public final View idBankSpace;

  @NonNull
  public final TextView idBankTitle;

  @NonNull
  public final TextView idBonus;

  @NonNull
  public final View idBonusSpace;

  @NonNull
  public final TextView idBonusTitle;

  @NonNull
  public final ImageView idIcon;

  /**
   * idIdnum and idName are the two fields typed EditText, so callers get EditText methods such as
   * getText without a cast.
   */
  @NonNull
  public final EditText idIdnum;

  @NonNull
  public final TextView idIdnumAsterisk;

  @NonNull
  public final View idIdnumSpace;

  @NonNull
  public final TextView idIdnumTitle;

  @NonNull
  public final EditText idName;

  @NonNull
  public final TextView idNameAsterisk;

  @NonNull
  public final TextView idNameTitle;

  @NonNull
  public final TextView idReappearance;

  @NonNull
  public final View idReappearanceSpace;

  @NonNull
  public final TextView idReappearanceTitle;

  @NonNull
  public final TextView idShopname;

  @NonNull
  public final TextView idShopnameTitle;

  /**
   * Typed QMUIRoundButton, so the view with ID id_submit must be that class, or the cast in bind
   * fails.
   */
  @NonNull
  public final QMUIRoundButton idSubmit;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final TextView idTotal;

  @NonNull
  public final TextView idTotalNum;

  /**
   * Private; its only call is at the end of bind, so every field is set from a found view.
   * Parameters follow alphabetical field order. Many neighbouring parameters share the TextView
   * type, so swapping two of them in that call still compiles and silently binds the wrong views.
   */
  private LayoutTicketWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BankCardEditText idBank, @NonNull TextView idBankAsterisk, @NonNull View idBankSpace,
      @NonNull TextView idBankTitle, @NonNull TextView idBonus, @NonNull View idBonusSpace,
      @NonNull TextView idBonusTitle, @NonNull ImageView idIcon, @NonNull EditText idIdnum,
      @NonNull TextView idIdnumAsterisk, @NonNull View idIdnumSpace,
      @NonNull TextView idIdnumTitle, @NonNull EditText idName,
      @NonNull TextView idNameAsterisk, @NonNull TextView idNameTitle,
      @NonNull TextView idReappearance, @NonNull View idReappearanceSpace,
      @NonNull TextView idReappearanceTitle, @NonNull TextView idShopname,
      @NonNull TextView idShopnameTitle, @NonNull QMUIRoundButton idSubmit,
      @NonNull TextView idTitle, @NonNull TextView idTotal, @NonNull TextView idTotalNum) {
    this.rootView = rootView;
    this.idBank = idBank;
    this.idBankAsterisk = idBankAsterisk;
    this.idBankSpace = idBankSpace;
    this.idBankTitle = idBankTitle;
    this.idBonus = idBonus;
    this.idBonusSpace = idBonusSpace;
    this.idBonusTitle = idBonusTitle;
    this.idIcon = idIcon;
    this.idIdnum = idIdnum;
    this.idIdnumAsterisk = idIdnumAsterisk;
    this.idIdnumSpace = idIdnumSpace;
    this.idIdnumTitle = idIdnumTitle;
    this.idName = idName;
    this.idNameAsterisk = idNameAsterisk;
    this.idNameTitle = idNameTitle;
    this.idReappearance = idReappearance;
    this.idReappearanceSpace = idReappearanceSpace;
    this.idReappearanceTitle = idReappearanceTitle;
    this.idShopname = idShopname;
    this.idShopnameTitle = idShopnameTitle;
    this.idSubmit = idSubmit;
    this.idTitle = idTitle;
    this.idTotal = idTotal;
    this.idTotalNum = idTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTicketWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root. The addView below attaches it
    // when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.layout_ticket_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twenty-four lookups each store their ID in id first. The first null breaks out with id
    // still naming that view, and later views are not searched. For example, if id_bank,
    // id_bank_asterisk and id_bank_space are found but id_bank_title is not, the fourth check
    // breaks and the exception names id_bank_title.
    missingId: {
      id = R.id.id_bank;
      // The result of findViewById is cast to the declared type on assignment. A view with this ID
      // that is not a BankCardEditText throws ClassCastException rather than reaching the null
      // check.
      BankCardEditText idBank = rootView.findViewById(id);
      if (idBank == null) {
        break missingId;
      }

      id = R.id.id_bank_asterisk;
      TextView idBankAsterisk = rootView.findViewById(id);
      if (idBankAsterisk == null) {
        break missingId;
      }

      id = R.id.id_bank_space;
      // Any View type passes here; only a missing view fails.
      View idBankSpace = rootView.findViewById(id);
      if (idBankSpace == null) {
        break missingId;
      }

      id = R.id.id_bank_title;
      TextView idBankTitle = rootView.findViewById(id);
      if (idBankTitle == null) {
        break missingId;
      }

      id = R.id.id_bonus;
      TextView idBonus = rootView.findViewById(id);
      if (idBonus == null) {
        break missingId;
      }

      id = R.id.id_bonus_space;
      View idBonusSpace = rootView.findViewById(id);
      if (idBonusSpace == null) {
        break missingId;
      }

      id = R.id.id_bonus_title;
      TextView idBonusTitle = rootView.findViewById(id);
      if (idBonusTitle == null) {
        break missingId;
      }

      id = R.id.id_icon;
      ImageView idIcon = rootView.findViewById(id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.id_idnum;
      EditText idIdnum = rootView.findViewById(id);
      if (idIdnum == null) {
        break missingId;
      }

      id = R.id.id_idnum_asterisk;
      TextView idIdnumAsterisk = rootView.findViewById(id);
      if (idIdnumAsterisk == null) {
        break missingId;
      }

      id = R.id.id_idnum_space;
      View idIdnumSpace = rootView.findViewById(id);
      if (idIdnumSpace == null) {
        break missingId;
      }

      id = R.id.id_idnum_title;
      TextView idIdnumTitle = rootView.findViewById(id);
      if (idIdnumTitle == null) {
        break missingId;
      }

      id = R.id.id_name;
      EditText idName = rootView.findViewById(id);
      if (idName == null) {
        break missingId;
      }

      id = R.id.id_name_asterisk;
      TextView idNameAsterisk = rootView.findViewById(id);
      if (idNameAsterisk == null) {
        break missingId;
      }

      id = R.id.id_name_title;
      TextView idNameTitle = rootView.findViewById(id);
      if (idNameTitle == null) {
        break missingId;
      }

      id = R.id.id_reappearance;
      TextView idReappearance = rootView.findViewById(id);
      if (idReappearance == null) {
        break missingId;
      }

      id = R.id.id_reappearance_space;
      View idReappearanceSpace = rootView.findViewById(id);
      if (idReappearanceSpace == null) {
        break missingId;
      }

      id = R.id.id_reappearance_title;
      TextView idReappearanceTitle = rootView.findViewById(id);
      if (idReappearanceTitle == null) {
        break missingId;
      }

      id = R.id.id_shopname;
      TextView idShopname = rootView.findViewById(id);
      if (idShopname == null) {
        break missingId;
      }

      id = R.id.id_shopname_title;
      TextView idShopnameTitle = rootView.findViewById(id);
      if (idShopnameTitle == null) {
        break missingId;
      }

      id = R.id.id_submit;
      // A view with ID id_submit of another class fails the cast on this assignment.
      QMUIRoundButton idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = rootView.findViewById(id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.id_total;
      TextView idTotal = rootView.findViewById(id);
      if (idTotal == null) {
        break missingId;
      }

      id = R.id.id_total_num;
      TextView idTotalNum = rootView.findViewById(id);
      if (idTotalNum == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. The other arguments must keep the constructor's
      // exact parameter order.
      return new LayoutTicketWithdrawalBinding((ConstraintLayout) rootView, idBank, idBankAsterisk,
          idBankSpace, idBankTitle, idBonus, idBonusSpace, idBonusTitle, idIcon, idIdnum,
          idIdnumAsterisk, idIdnumSpace, idIdnumTitle, idName, idNameAsterisk, idNameTitle,
          idReappearance, idReappearanceSpace, idReappearanceTitle, idShopname, idShopnameTitle,
          idSubmit, idTitle, idTotal, idTotalNum);
    }
    // getResourceName returns the package:type/entry form, for example ending in id/id_total_num
    // when the last lookup fails. The message appends that name after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

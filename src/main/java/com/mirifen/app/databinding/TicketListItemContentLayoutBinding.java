/*
 * Binds the views of the ticket_list_item_content_layout layout: a logo, several ticket text
 * views, a separator and a SuperTextView button. inflate builds the tree and passes the root to
 * bind, which resolves each child by id into final fields. The ConstraintLayout root is exposed
 * twice, through getRoot and the ticketLayout field, because bind takes that field from the root
 * itself rather than from a lookup.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.coorchice.library.SuperTextView;

public final class TicketListItemContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView ticketAmount;

  /**
   * The widget with this id must be a SuperTextView or assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView ticketButton;

  @NonNull
  public final TextView ticketExpiredDate;

  @NonNull
  public final TextView ticketHelpAmount;

  @NonNull
  public final TextView ticketInstruction;

  /**
   * Refers to the same object as rootView, so changes through either act on the same view.
   */
  @NonNull
  public final ConstraintLayout ticketLayout;

  @NonNull
  public final View ticketSepline;

  @NonNull
  public final TextView ticketStatusDesc;

  @NonNull
  public final TextView ticketTitle;

  private TicketListItemContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoIv, @NonNull TextView ticketAmount,
      @NonNull SuperTextView ticketButton, @NonNull TextView ticketExpiredDate,
      @NonNull TextView ticketHelpAmount, @NonNull TextView ticketInstruction,
      @NonNull ConstraintLayout ticketLayout, @NonNull View ticketSepline,
      @NonNull TextView ticketStatusDesc, @NonNull TextView ticketTitle) {
    this.rootView = rootView;
    this.logoIv = logoIv;
    this.ticketAmount = ticketAmount;
    this.ticketButton = ticketButton;
    this.ticketExpiredDate = ticketExpiredDate;
    this.ticketHelpAmount = ticketHelpAmount;
    this.ticketInstruction = ticketInstruction;
    this.ticketLayout = ticketLayout;
    this.ticketSepline = ticketSepline;
    this.ticketStatusDesc = ticketStatusDesc;
    this.ticketTitle = ticketTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketListItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketListItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_list_item_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress; if logo_iv and ticket_amount are found but ticket_button is
   * not, the error names ticket_button regardless of any later gaps.
   */
  @NonNull
  public static TicketListItemContentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.logo_iv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.ticket_amount;
      TextView ticketAmount = rootView.findViewById(id);
      if (ticketAmount == null) {
        break missingId;
      }

      id = R.id.ticket_button;
      SuperTextView ticketButton = rootView.findViewById(id);
      if (ticketButton == null) {
        break missingId;
      }

      id = R.id.ticket_expired_date;
      TextView ticketExpiredDate = rootView.findViewById(id);
      if (ticketExpiredDate == null) {
        break missingId;
      }

      id = R.id.ticket_help_amount;
      TextView ticketHelpAmount = rootView.findViewById(id);
      if (ticketHelpAmount == null) {
        break missingId;
      }

      id = R.id.ticket_instruction;
      TextView ticketInstruction = rootView.findViewById(id);
      if (ticketInstruction == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id is not updated; a root that is not a
      // ConstraintLayout fails here with ClassCastException before ticket_sepline is checked.
      ConstraintLayout ticketLayout = (ConstraintLayout) rootView;

      id = R.id.ticket_sepline;
      View ticketSepline = rootView.findViewById(id);
      if (ticketSepline == null) {
        break missingId;
      }

      id = R.id.ticket_status_desc;
      TextView ticketStatusDesc = rootView.findViewById(id);
      if (ticketStatusDesc == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = rootView.findViewById(id);
      if (ticketTitle == null) {
        break missingId;
      }

      // This cast repeats the one that already succeeded above, so it cannot fail here.
      return new TicketListItemContentLayoutBinding((ConstraintLayout) rootView, logoIv,
          ticketAmount, ticketButton, ticketExpiredDate, ticketHelpAmount, ticketInstruction,
          ticketLayout, ticketSepline, ticketStatusDesc, ticketTitle);
    }
    // Resolves the id of the first missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

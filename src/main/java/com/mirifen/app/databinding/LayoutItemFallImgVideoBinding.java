/*
 * Gives typed access to sixteen child views of an item layout whose root is an RCRelativeLayout,
 * so callers look each one up once instead of searching the tree every time. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by id in a fixed order
 * and either builds the holder or throws, naming the first id it could not find. getRoot returns
 * the root that bind cast and stored.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class LayoutItemFallImgVideoBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which declares the concrete RCRelativeLayout
   * type instead of plain View.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatar;

  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout llavatar;

  @NonNull
  public final ImageView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView praise;

  @NonNull
  public final QMUIRoundRelativeLayout rlContent;

  @NonNull
  public final QMUIRoundRelativeLayout rlDraft;

  @NonNull
  public final QMUIRoundLinearLayout status;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final ImageView tagv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private LayoutItemFallImgVideoBinding(@NonNull RCRelativeLayout rootView,
      @NonNull QMUIRadiusImageView avatar, @NonNull ImageView del, @NonNull ImageView img,
      @NonNull RelativeLayout llavatar, @NonNull ImageView location, @NonNull TextView name,
      @NonNull TextView num, @NonNull ImageView play, @NonNull ImageView praise,
      @NonNull QMUIRoundRelativeLayout rlContent, @NonNull QMUIRoundRelativeLayout rlDraft,
      @NonNull QMUIRoundLinearLayout status, @NonNull TextView statusTitle, @NonNull ImageView tagv,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.del = del;
    this.img = img;
    this.llavatar = llavatar;
    this.location = location;
    this.name = name;
    this.num = num;
    this.play = play;
    this.praise = praise;
    this.rlContent = rlContent;
    this.rlDraft = rlDraft;
    this.status = status;
    this.statusTitle = statusTitle;
    this.tagv = tagv;
    this.time = time;
    this.title = title;
  }

  /**
   * A covariant override: the ViewBinding contract asks only for a View, but callers get
   * RCRelativeLayout here without casting.
   */
  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build layout params from and the root's
   * layout_ attributes in XML are not applied. The caller must attach the root with params of its
   * own.
   */
  @NonNull
  public static LayoutItemFallImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFallImgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout params that suit the parent's
    // type. Attach is always false here, and adding to the parent happens below only on request.
    // Calling with attachToParent true and a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_item_fall_img_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFallImgVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each null check breaks out of this labeled block to the error path below. Reaching the
    // return means every lookup succeeded. Each cast also throws ClassCastException if a view with
    // that id has a different type.
    missingId: {
      id = R.id.avatar;
      QMUIRadiusImageView avatar = (QMUIRadiusImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = (ImageView) rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llavatar;
      RelativeLayout llavatar = (RelativeLayout) rootView.findViewById(id);
      if (llavatar == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = (ImageView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = (TextView) rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.praise;
      ImageView praise = (ImageView) rootView.findViewById(id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.rl_content;
      QMUIRoundRelativeLayout rlContent = (QMUIRoundRelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_draft;
      QMUIRoundRelativeLayout rlDraft = (QMUIRoundRelativeLayout) rootView.findViewById(id);
      if (rlDraft == null) {
        break missingId;
      }

      id = R.id.status;
      QMUIRoundLinearLayout status = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = (TextView) rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.tagv;
      ImageView tagv = (ImageView) rootView.findViewById(id);
      if (tagv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Assumes the bound root itself is an RCRelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutItemFallImgVideoBinding((RCRelativeLayout) rootView, avatar, del, img,
          llavatar, location, name, num, play, praise, rlContent, rlDraft, status, statusTitle,
          tagv, time, title);
    }
    // Only the first missing view is reported. For example, if avatar and del are found but img is
    // not, the break at the img check leaves id as R.id.img, and getResourceName gives its
    // "package:id/img" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

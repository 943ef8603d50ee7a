/*
 * Maps the item_me_sift layout, which has an RCRelativeLayout root, to eleven public fields: six
 * TextViews, three ImageViews, a RelativeLayout and a QMUIRoundRelativeLayout. The two inflate
 * overloads create the tree from the layout resource and pass it to bind. bind resolves each child
 * by ID in a fixed order and constructs the binding only once all eleven are found. The fields are
 * final and set only through that path, so holders can read them without null checks for as long
 * as they keep the binding.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ItemMeSiftBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final TextView btnDi;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout llPrice;

  @NonNull
  public final QMUIRoundRelativeLayout rlContent;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final ImageView tagv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrice;

  private ItemMeSiftBinding(@NonNull RCRelativeLayout rootView, @NonNull TextView btnDi,
      @NonNull TextView desc, @NonNull TextView desc2, @NonNull ImageView img,
      @NonNull RelativeLayout llPrice, @NonNull QMUIRoundRelativeLayout rlContent,
      @NonNull ImageView tag, @NonNull TextView tagTitle, @NonNull ImageView tagv,
      @NonNull TextView title, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnDi = btnDi;
    this.desc = desc;
    this.desc2 = desc2;
    this.img = img;
    this.llPrice = llPrice;
    this.rlContent = rlContent;
    this.tag = tag;
    this.tagTitle = tagTitle;
    this.tagv = tagv;
    this.title = title;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeSiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the root's layout attributes get no parent
    // to resolve against and the view is not attached. Use the three-argument form when the item
    // goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeSiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is fixed, and bind below relies on that layout containing all eleven IDs.
    // Removing or renaming any of them there makes every inflate throw.
    View root = inflater.inflate(R.layout.item_me_sift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeSiftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. Each null check breaks out with id
    // still set to the view that was not found, and success returns from inside the block, so
    // control reaches the code after it only through such a break.
    missingId: {
      id = R.id.btnDi;
      TextView btnDi = rootView.findViewById(id);
      if (btnDi == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = rootView.findViewById(id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llPrice;
      RelativeLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rl_content;
      QMUIRoundRelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.tagv;
      ImageView tagv = rootView.findViewById(id);
      if (tagv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here.
      return new ItemMeSiftBinding((RCRelativeLayout) rootView, btnDi, desc, desc2, img, llPrice,
          rlContent, tag, tagTitle, tagv, title, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references into the item_post_add layout, a LinearLayout root containing an
 * RCRelativeLayout, two TextViews, one ImageView and two children typed as plain View. Callers
 * either inflate it, optionally into a parent, or bind an existing view, and both routes end in
 * bind. bind resolves the six IDs in a fixed order and throws on the first one that is absent. The
 * binding holds no state beyond these final references, so it can be kept alongside the view and
 * reused.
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
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;

public final class ItemPostAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCRelativeLayout addLayout;

  @NonNull
  public final TextView changeCoverTv;

  @NonNull
  public final View left;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView progressbarTv;

  /**
   * Typed as plain View, unlike playIv, so only View methods are available here without a cast.
   */
  @NonNull
  public final View videoImgIv;

  private ItemPostAddBinding(@NonNull LinearLayout rootView,
      @NonNull RCRelativeLayout addLayout, @NonNull TextView changeCoverTv, @NonNull View left,
      @NonNull ImageView playIv, @NonNull TextView progressbarTv, @NonNull View videoImgIv) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.changeCoverTv = changeCoverTv;
    this.left = left;
    this.playIv = playIv;
    this.progressbarTv = progressbarTv;
    this.videoImgIv = videoImgIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAddBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break, it still names the failed lookup.
    // For instance, if add_layout and change_cover_tv resolve but left does not, the thrown
    // message names left.
    int id;
    missingId: {
      id = R.id.add_layout;
      RCRelativeLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.change_cover_tv;
      TextView changeCoverTv = rootView.findViewById(id);
      if (changeCoverTv == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.progressbar_tv;
      TextView progressbarTv = rootView.findViewById(id);
      if (progressbarTv == null) {
        break missingId;
      }

      id = R.id.video_img_iv;
      View videoImgIv = rootView.findViewById(id);
      if (videoImgIv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ItemPostAddBinding((LinearLayout) rootView, addLayout, changeCoverTv, left,
          playIv, progressbarTv, videoImgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_post_pics layout, a LinearLayout root with seven required children. Among them
 * are an RCRelativeLayout, a nested LinearLayout, two ImageViews, a TextView, and two plain Views
 * named left and right. inflate turns the layout resource into views and hands the root to bind.
 * bind fetches each child by ID in a fixed order and builds the binding through the private
 * constructor only when every child is present, so all public fields are non-null for the
 * binding's life.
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

public final class ItemPostPicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeCoverTv;

  @NonNull
  public final View left;

  @NonNull
  public final RCRelativeLayout picLayout;

  @NonNull
  public final ImageView progressIv;

  /**
   * A nested LinearLayout, separate from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout progressbarLl;

  @NonNull
  public final View right;

  @NonNull
  public final ImageView videoImgIv;

  private ItemPostPicsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeCoverTv, @NonNull View left, @NonNull RCRelativeLayout picLayout,
      @NonNull ImageView progressIv, @NonNull LinearLayout progressbarLl, @NonNull View right,
      @NonNull ImageView videoImgIv) {
    this.rootView = rootView;
    this.changeCoverTv = changeCoverTv;
    this.left = left;
    this.picLayout = picLayout;
    this.progressIv = progressIv;
    this.progressbarLl = progressbarLl;
    this.right = right;
    this.videoImgIv = videoImgIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params are resolved against it, and attaching is left to
    // the next step. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.pic_layout;
      RCRelativeLayout picLayout = rootView.findViewById(id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.progress_iv;
      ImageView progressIv = rootView.findViewById(id);
      if (progressIv == null) {
        break missingId;
      }

      id = R.id.progressbar_ll;
      // The ID must resolve to a LinearLayout. If it names a view of another type, the assignment
      // throws ClassCastException instead of reaching the null check below.
      LinearLayout progressbarLl = rootView.findViewById(id);
      if (progressbarLl == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.video_img_iv;
      ImageView videoImgIv = rootView.findViewById(id);
      if (videoImgIv == null) {
        break missingId;
      }

      return new ItemPostPicsBinding((LinearLayout) rootView, changeCoverTv, left, picLayout,
          progressIv, progressbarLl, right, videoImgIv);
    }
    // Only reached after a failed lookup, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

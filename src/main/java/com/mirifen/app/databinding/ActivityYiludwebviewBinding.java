/*
 * Gives typed access to the ProgressBar and ProgressWebView of the activity_yiludwebview layout.
 * inflate expands the layout and hands its root to bind. bind looks up progressBar and then
 * webView_for_webview, and throws at the first one that is absent. The returned holder keeps the
 * RelativeLayout root together with both views.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.dsbridge.ProgressWebView;

public final class ActivityYiludwebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressWebView webViewForWebview;

  private ActivityYiludwebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ProgressWebView webViewForWebview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewForWebview = webViewForWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYiludwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps default layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYiludwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can derive matching layout params; addView
    // below does the attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_yiludwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYiludwebviewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception path can report exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The lookup result is cast to ProgressWebView; a view with this ID but another class throws
      // ClassCastException here rather than returning null.
      id = R.id.webView_for_webview;
      ProgressWebView webViewForWebview = rootView.findViewById(id);
      if (webViewForWebview == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a RelativeLayout for the cast to
      // succeed.
      return new ActivityYiludwebviewBinding((RelativeLayout) rootView, progressBar,
          webViewForWebview);
    }
    // The resource name is used in place of the raw integer ID, so the message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

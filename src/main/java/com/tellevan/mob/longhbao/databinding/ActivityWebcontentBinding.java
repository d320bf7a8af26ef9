/*
 * Binds the activity_webcontent layout, whose root is a LinearLayout, to five children: a
 * RelativeLayout, a TextView, a ProgressBar, a ShimmerTextView and a WebView. inflate creates the
 * tree from the layout resource and delegates to bind. bind resolves each id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.shimmer.ShimmerTextView;

public final class ActivityWebcontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mainWeberr;

  @NonNull
  public final TextView webErrTip;

  @NonNull
  public final ProgressBar webLoaddingProgress;

  /**
   * ShimmerTextView is an app widget, so the view under web_loading must be that class or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final ShimmerTextView webLoading;

  @NonNull
  public final WebView webcontentWeb;

  private ActivityWebcontentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mainWeberr, @NonNull TextView webErrTip,
      @NonNull ProgressBar webLoaddingProgress, @NonNull ShimmerTextView webLoading,
      @NonNull WebView webcontentWeb) {
    this.rootView = rootView;
    this.mainWeberr = mainWeberr;
    this.webErrTip = webErrTip;
    this.webLoaddingProgress = webLoaddingProgress;
    this.webLoading = webLoading;
    this.webcontentWeb = webcontentWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebcontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebcontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root only; because attachToRoot is false, the
    // returned view is the LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.activity_webcontent, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebcontentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // If both main_weberr and webcontent_web are absent, the exception names main_weberr because
      // it is checked first.
      id = R.id.main_weberr;
      RelativeLayout mainWeberr = rootView.findViewById(id);
      if (mainWeberr == null) {
        break missingId;
      }

      id = R.id.web_err_tip;
      TextView webErrTip = rootView.findViewById(id);
      if (webErrTip == null) {
        break missingId;
      }

      id = R.id.web_loadding_progress;
      ProgressBar webLoaddingProgress = rootView.findViewById(id);
      if (webLoaddingProgress == null) {
        break missingId;
      }

      id = R.id.web_loading;
      ShimmerTextView webLoading = rootView.findViewById(id);
      if (webLoading == null) {
        break missingId;
      }

      id = R.id.webcontent_web;
      WebView webcontentWeb = rootView.findViewById(id);
      if (webcontentWeb == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails here with ClassCastException.
      return new ActivityWebcontentBinding((LinearLayout) rootView, mainWeberr, webErrTip,
          webLoaddingProgress, webLoading, webcontentWeb);
    }
    // Converts the int id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

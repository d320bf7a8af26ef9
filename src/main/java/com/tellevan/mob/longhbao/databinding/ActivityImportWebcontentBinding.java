/*
 * Binds the views of the activity_import_webcontent layout into final fields, so callers get typed
 * references without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each of five required views by id, stops at the first one that is
 * absent, and throws with that id's resource name. When all five are found, it wraps them with the
 * root in an instance that never changes. The root must be a RelativeLayout, because bind casts
 * it.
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

public final class ActivityImportWebcontentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout importStartupload;

  @NonNull
  public final RelativeLayout mainWeberr;

  @NonNull
  public final TextView webErrTip;

  @NonNull
  public final ProgressBar webLoaddingProgress;

  @NonNull
  public final WebView webcontentWeb;

  private ActivityImportWebcontentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout importStartupload, @NonNull RelativeLayout mainWeberr,
      @NonNull TextView webErrTip, @NonNull ProgressBar webLoaddingProgress,
      @NonNull WebView webcontentWeb) {
    this.rootView = rootView;
    this.importStartupload = importStartupload;
    this.mainWeberr = mainWeberr;
    this.webErrTip = webErrTip;
    this.webLoaddingProgress = webLoaddingProgress;
    this.webcontentWeb = webcontentWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportWebcontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportWebcontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching waits
    // for the explicit addView below. If attachToParent is true and parent is null, addView fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_import_webcontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportWebcontentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.import_startupload;
      LinearLayout importStartupload = rootView.findViewById(id);
      if (importStartupload == null) {
        break missingId;
      }

      // Example: if import_startupload is found but main_weberr is not, id still holds
      // R.id.main_weberr when the break runs, so the message names main_weberr.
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

      id = R.id.webcontent_web;
      WebView webcontentWeb = rootView.findViewById(id);
      if (webcontentWeb == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityImportWebcontentBinding((RelativeLayout) rootView, importStartupload,
          mainWeberr, webErrTip, webLoaddingProgress, webcontentWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

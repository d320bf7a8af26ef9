/*
 * Holds typed references to seven views of the activity_main layout and to its RelativeLayout
 * root. Callers get an instance from inflate, which creates the tree and passes it on, or from
 * bind on an existing root. bind checks each id in a fixed order, leaves the labeled block at the
 * first null, and reports that id by its resource name in a NullPointerException. The private
 * constructor sets all references once, and they are final.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup. The other
   * fields narrow the type and fail with ClassCastException if the class does not match.
   */
  @NonNull
  public final View bottomOffestView;

  @NonNull
  public final ImageView mainActivity;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final FrameLayout mainMine;

  @NonNull
  public final ImageView mainPosition;

  @NonNull
  public final RelativeLayout mainWeberr;

  @NonNull
  public final TextView webErrTip;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull View bottomOffestView,
      @NonNull ImageView mainActivity, @NonNull FrameLayout mainContent,
      @NonNull FrameLayout mainMine, @NonNull ImageView mainPosition,
      @NonNull RelativeLayout mainWeberr, @NonNull TextView webErrTip) {
    this.rootView = rootView;
    this.bottomOffestView = bottomOffestView;
    this.mainActivity = mainActivity;
    this.mainContent = mainContent;
    this.mainMine = mainMine;
    this.mainPosition = mainPosition;
    this.mainWeberr = mainWeberr;
    this.webErrTip = webErrTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching stays under the boolean
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_offest_view;
      // findViewById also checks rootView itself, so a root carrying this id would satisfy the
      // lookup.
      View bottomOffestView = rootView.findViewById(id);
      if (bottomOffestView == null) {
        break missingId;
      }

      id = R.id.main_activity;
      ImageView mainActivity = rootView.findViewById(id);
      if (mainActivity == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_mine;
      FrameLayout mainMine = rootView.findViewById(id);
      if (mainMine == null) {
        break missingId;
      }

      id = R.id.main_position;
      ImageView mainPosition = rootView.findViewById(id);
      if (mainPosition == null) {
        break missingId;
      }

      // Example: with every earlier view present and main_weberr absent, id equals
      // R.id.main_weberr at the break and web_err_tip is never searched.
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

      return new ActivityMainBinding((RelativeLayout) rootView, bottomOffestView, mainActivity,
          mainContent, mainMine, mainPosition, mainWeberr, webErrTip);
    }
    // Only reached through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_splash layout, whose root is a RelativeLayout holding an image view with id
 * splash_iv. inflate builds the tree and passes it to bind. bind looks up that single view and
 * throws if it is absent. splashRoot is the root itself, so it needs no lookup.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashIv;

  /**
   * Holds the same object as rootView, exposed publicly under the layout root's own name.
   */
  @NonNull
  public final RelativeLayout splashRoot;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashIv,
      @NonNull RelativeLayout splashRoot) {
    this.rootView = rootView;
    this.splashIv = splashIv;
    this.splashRoot = splashRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root. With true it would
    // return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.splash_iv;
      ImageView splashIv = rootView.findViewById(id);
      if (splashIv == null) {
        break missingId;
      }

      // The root element is the splash_root view itself, so it is cast rather than searched for. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout splashRoot = (RelativeLayout) rootView;

      return new ActivitySplashBinding((RelativeLayout) rootView, splashIv, splashRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

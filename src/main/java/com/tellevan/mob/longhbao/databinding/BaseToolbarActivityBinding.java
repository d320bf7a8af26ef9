/*
 * Binds the base_toolbar_activity layout: a LinearLayout root holding a FrameLayout, a
 * CustomToolbar, a second LinearLayout and a StatusView. inflate builds the tree and passes its
 * root to bind. bind requires all four ids to resolve before the private constructor runs and
 * throws if any is absent.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.CustomToolbar;
import com.tellevan.mob.longhbao.app.widget.StatusView;

public final class BaseToolbarActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContent;

  @NonNull
  public final CustomToolbar baseToolbar;

  /**
   * Looked up by its own id, toolbar_root. Because findViewById also matches the root's own id,
   * this may be the same object as getRoot() if the layout root carries that id.
   */
  @NonNull
  public final LinearLayout toolbarRoot;

  @NonNull
  public final StatusView toolbarStatusview;

  private BaseToolbarActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContent, @NonNull CustomToolbar baseToolbar,
      @NonNull LinearLayout toolbarRoot, @NonNull StatusView toolbarStatusview) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.baseToolbar = baseToolbar;
    this.toolbarRoot = toolbarRoot;
    this.toolbarStatusview = toolbarStatusview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the parent
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.base_toolbar_activity, parent, false);
    // Calling with true and a null parent fails at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Checked in order base_content, base_toolbar, toolbar_root, toolbar_statusview; the first
    // absent one is the id reported.
    missingId: {
      id = R.id.base_content;
      FrameLayout baseContent = rootView.findViewById(id);
      if (baseContent == null) {
        break missingId;
      }

      id = R.id.base_toolbar;
      CustomToolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_root;
      LinearLayout toolbarRoot = rootView.findViewById(id);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.toolbar_statusview;
      StatusView toolbarStatusview = rootView.findViewById(id);
      if (toolbarStatusview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new BaseToolbarActivityBinding((LinearLayout) rootView, baseContent, baseToolbar,
          toolbarRoot, toolbarStatusview);
    }
    // getResourceName gives the package:id/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

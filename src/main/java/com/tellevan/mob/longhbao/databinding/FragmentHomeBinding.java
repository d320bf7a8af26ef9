/*
 * Binds the fragment_home layout, whose RelativeLayout root holds a WebView, a LinearLayout and a
 * ShimmerTextView. inflate creates the tree and passes its root to bind, which requires all three
 * ids before building the binding.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.shimmer.ShimmerTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView homeWeb;

  @NonNull
  public final LinearLayout hometoolbarll;

  /**
   * Uses the same id name, web_loading, as ActivityWebcontentBinding; R.id values are shared
   * across layouts, but each binding searches only its own tree.
   */
  @NonNull
  public final ShimmerTextView webLoading;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull WebView homeWeb,
      @NonNull LinearLayout hometoolbarll, @NonNull ShimmerTextView webLoading) {
    this.rootView = rootView;
    this.homeWeb = homeWeb;
    this.hometoolbarll = hometoolbarll;
    this.webLoading = webLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams; attachToRoot false makes the call
    // return the RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // home_web is checked first, so it is the id reported when it and any later one are both
      // missing.
      id = R.id.home_web;
      WebView homeWeb = rootView.findViewById(id);
      if (homeWeb == null) {
        break missingId;
      }

      id = R.id.hometoolbarll;
      LinearLayout hometoolbarll = rootView.findViewById(id);
      if (hometoolbarll == null) {
        break missingId;
      }

      id = R.id.web_loading;
      ShimmerTextView webLoading = rootView.findViewById(id);
      if (webLoading == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast with ClassCastException.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeWeb, hometoolbarll, webLoading);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_baskincome layout, including one custom
 * BaskLayout view. A caller gets an instance from inflate, which inflates the layout and passes
 * its root to bind, or from bind on a view it already has. bind looks up six required views by id
 * in a fixed order. It builds the binding once all six are found, and otherwise throws with the
 * name of the first missing id. getRoot returns a RelativeLayout, which bind obtains by casting
 * the root.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.BaskLayout;

public final class ActivityBaskincomeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView baskLongclick;

  @NonNull
  public final TextView baskMoney;

  @NonNull
  public final ImageView baskQrcodeIv;

  /**
   * This is a layout found inside the tree and is never rootView itself. The root has to be a
   * RelativeLayout, so a view with this id that is also the root would fail the ConstraintLayout
   * assignment in bind.
   */
  @NonNull
  public final ConstraintLayout baskRoot;

  /**
   * Uses the project's own BaskLayout type. findViewById infers its return type from this
   * assignment, so a view of another class under this id throws ClassCastException here rather
   * than returning null.
   */
  @NonNull
  public final BaskLayout baskTopBl;

  @NonNull
  public final ImageView baskZhuanleIv;

  private ActivityBaskincomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView baskLongclick, @NonNull TextView baskMoney,
      @NonNull ImageView baskQrcodeIv, @NonNull ConstraintLayout baskRoot,
      @NonNull BaskLayout baskTopBl, @NonNull ImageView baskZhuanleIv) {
    this.rootView = rootView;
    this.baskLongclick = baskLongclick;
    this.baskMoney = baskMoney;
    this.baskQrcodeIv = baskQrcodeIv;
    this.baskRoot = baskRoot;
    this.baskTopBl = baskTopBl;
    this.baskZhuanleIv = baskZhuanleIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaskincomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaskincomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams matching the container, while the root is
    // attached only on the next lines.
    View root = inflater.inflate(R.layout.activity_baskincome, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaskincomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Because id is set before each search, a break carries the id of the view that was missing,
    // and the lookup order decides which id the message names.
    missingId: {
      id = R.id.bask_longclick;
      TextView baskLongclick = rootView.findViewById(id);
      if (baskLongclick == null) {
        break missingId;
      }

      id = R.id.bask_money;
      TextView baskMoney = rootView.findViewById(id);
      if (baskMoney == null) {
        break missingId;
      }

      id = R.id.bask_qrcode_iv;
      ImageView baskQrcodeIv = rootView.findViewById(id);
      if (baskQrcodeIv == null) {
        break missingId;
      }

      id = R.id.bask_root;
      ConstraintLayout baskRoot = rootView.findViewById(id);
      if (baskRoot == null) {
        break missingId;
      }

      id = R.id.bask_top_bl;
      BaskLayout baskTopBl = rootView.findViewById(id);
      if (baskTopBl == null) {
        break missingId;
      }

      id = R.id.bask_zhuanle_iv;
      ImageView baskZhuanleIv = rootView.findViewById(id);
      if (baskZhuanleIv == null) {
        break missingId;
      }

      // Runs only after all six views were found. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityBaskincomeBinding((RelativeLayout) rootView, baskLongclick, baskMoney,
          baskQrcodeIv, baskRoot, baskTopBl, baskZhuanleIv);
    }
    // getResourceName gives the id's package:type/entry form, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

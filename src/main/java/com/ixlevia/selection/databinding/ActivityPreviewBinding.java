package com.ixlevia.selection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.ixlevia.selection.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton preivewCommit;

  @NonNull
  public final ImageView previewBack;

  @NonNull
  public final RelativeLayout previewBottomRl;

  @NonNull
  public final RelativeLayout previewCheckLl;

  @NonNull
  public final ImageView previewCheckiv;

  @NonNull
  public final TextView previewChecktv;

  @NonNull
  public final TextView previewNums;

  @NonNull
  public final TextView previewStatus;

  @NonNull
  public final RelativeLayout previewToolbar;

  @NonNull
  public final LinearLayout previewToolbarRoot;

  @NonNull
  public final ViewPager previewViewpager;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton preivewCommit, @NonNull ImageView previewBack,
      @NonNull RelativeLayout previewBottomRl, @NonNull RelativeLayout previewCheckLl,
      @NonNull ImageView previewCheckiv, @NonNull TextView previewChecktv,
      @NonNull TextView previewNums, @NonNull TextView previewStatus,
      @NonNull RelativeLayout previewToolbar, @NonNull LinearLayout previewToolbarRoot,
      @NonNull ViewPager previewViewpager) {
    this.rootView = rootView;
    this.preivewCommit = preivewCommit;
    this.previewBack = previewBack;
    this.previewBottomRl = previewBottomRl;
    this.previewCheckLl = previewCheckLl;
    this.previewCheckiv = previewCheckiv;
    this.previewChecktv = previewChecktv;
    this.previewNums = previewNums;
    this.previewStatus = previewStatus;
    this.previewToolbar = previewToolbar;
    this.previewToolbarRoot = previewToolbarRoot;
    this.previewViewpager = previewViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.preivew_commit;
      MaterialButton preivewCommit = rootView.findViewById(id);
      if (preivewCommit == null) {
        break missingId;
      }

      id = R.id.preview_back;
      ImageView previewBack = rootView.findViewById(id);
      if (previewBack == null) {
        break missingId;
      }

      id = R.id.preview_bottom_rl;
      RelativeLayout previewBottomRl = rootView.findViewById(id);
      if (previewBottomRl == null) {
        break missingId;
      }

      id = R.id.preview_check_ll;
      RelativeLayout previewCheckLl = rootView.findViewById(id);
      if (previewCheckLl == null) {
        break missingId;
      }

      id = R.id.preview_checkiv;
      ImageView previewCheckiv = rootView.findViewById(id);
      if (previewCheckiv == null) {
        break missingId;
      }

      id = R.id.preview_checktv;
      TextView previewChecktv = rootView.findViewById(id);
      if (previewChecktv == null) {
        break missingId;
      }

      id = R.id.preview_nums;
      TextView previewNums = rootView.findViewById(id);
      if (previewNums == null) {
        break missingId;
      }

      id = R.id.preview_status;
      TextView previewStatus = rootView.findViewById(id);
      if (previewStatus == null) {
        break missingId;
      }

      id = R.id.preview_toolbar;
      RelativeLayout previewToolbar = rootView.findViewById(id);
      if (previewToolbar == null) {
        break missingId;
      }

      id = R.id.preview_toolbar_root;
      LinearLayout previewToolbarRoot = rootView.findViewById(id);
      if (previewToolbarRoot == null) {
        break missingId;
      }

      id = R.id.preview_viewpager;
      ViewPager previewViewpager = rootView.findViewById(id);
      if (previewViewpager == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((RelativeLayout) rootView, preivewCommit, previewBack,
          previewBottomRl, previewCheckLl, previewCheckiv, previewChecktv, previewNums,
          previewStatus, previewToolbar, previewToolbarRoot, previewViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

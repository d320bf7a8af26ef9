package com.ixlevia.selection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlevia.selection.R;
import com.ixlevia.selection.widget.TouchImageView;

public final class PreviewDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView previewTouch;

  @NonNull
  public final ImageView previewVideo;

  private PreviewDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView previewTouch, @NonNull ImageView previewVideo) {
    this.rootView = rootView;
    this.previewTouch = previewTouch;
    this.previewVideo = previewVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.preview_touch;
      TouchImageView previewTouch = rootView.findViewById(id);
      if (previewTouch == null) {
        break missingId;
      }

      id = R.id.preview_video;
      ImageView previewVideo = rootView.findViewById(id);
      if (previewVideo == null) {
        break missingId;
      }

      return new PreviewDefaultBinding((RelativeLayout) rootView, previewTouch, previewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

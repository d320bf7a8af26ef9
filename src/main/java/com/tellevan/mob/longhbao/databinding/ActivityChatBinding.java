/*
 * Holds typed references to the views of the activity_chat layout: an image and two text views
 * under a ConstraintLayout root. A caller gets an instance from inflate, which inflates the layout
 * and then calls bind, or from bind on an existing view. bind finds the three views in a fixed
 * order. It builds the binding only if all are present, and otherwise throws with the name of the
 * first missing id.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. The three public fields are found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgErcode;

  @NonNull
  public final TextView publicnum;

  @NonNull
  public final TextView shareBtn;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgErcode,
      @NonNull TextView publicnum, @NonNull TextView shareBtn) {
    this.rootView = rootView;
    this.imgErcode = imgErcode;
    this.publicnum = publicnum;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be created. The root is attached below when
    // attachToParent is true, and addView throws a NullPointerException if parent is then null.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id changes before each lookup, so the value left after a break identifies the missing view,
    // and the order of the lookups decides which missing view is reported.
    missingId: {
      id = R.id.img_ercode;
      ImageView imgErcode = rootView.findViewById(id);
      if (imgErcode == null) {
        break missingId;
      }

      id = R.id.publicnum;
      TextView publicnum = rootView.findViewById(id);
      if (publicnum == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityChatBinding((ConstraintLayout) rootView, imgErcode, publicnum, shareBtn);
    }
    // Turns the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the activity_set layout to an object exposing ten views, four ImageViews and six TextViews,
 * under an IScrollView root. The two inflate overloads produce the tree and hand its root to bind.
 * bind searches the ids in a fixed order and, at the first null, breaks out and throws a
 * NullPointerException naming that id. If every search succeeds, the private constructor fills the
 * final fields, and getRoot returns the root typed as IScrollView.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.build.base.widget.IScrollView;
import com.tellevan.mob.longhbao.R;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Typed as IScrollView so getRoot can return that type; bind casts the root to it.
   */
  @NonNull
  private final IScrollView rootView;

  @NonNull
  public final ImageView setCallmeRightIv;

  @NonNull
  public final TextView setCallmeTv;

  @NonNull
  public final ImageView setCheckupdateRightIv;

  @NonNull
  public final TextView setCheckupdateTextTv;

  @NonNull
  public final TextView setCheckupdateTv;

  @NonNull
  public final ImageView setClearcacheRightIv;

  @NonNull
  public final TextView setClearcacheTextTv;

  @NonNull
  public final TextView setClearcacheTv;

  @NonNull
  public final ImageView setYinsiRightIv;

  @NonNull
  public final TextView setYinsiTv;

  /**
   * Private, so instances come only from bind, which makes sure each argument is non-null.
   */
  private ActivitySetBinding(@NonNull IScrollView rootView, @NonNull ImageView setCallmeRightIv,
      @NonNull TextView setCallmeTv, @NonNull ImageView setCheckupdateRightIv,
      @NonNull TextView setCheckupdateTextTv, @NonNull TextView setCheckupdateTv,
      @NonNull ImageView setClearcacheRightIv, @NonNull TextView setClearcacheTextTv,
      @NonNull TextView setClearcacheTv, @NonNull ImageView setYinsiRightIv,
      @NonNull TextView setYinsiTv) {
    this.rootView = rootView;
    this.setCallmeRightIv = setCallmeRightIv;
    this.setCallmeTv = setCallmeTv;
    this.setCheckupdateRightIv = setCheckupdateRightIv;
    this.setCheckupdateTextTv = setCheckupdateTextTv;
    this.setCheckupdateTv = setCheckupdateTv;
    this.setClearcacheRightIv = setClearcacheRightIv;
    this.setClearcacheTextTv = setClearcacheTextTv;
    this.setClearcacheTv = setClearcacheTv;
    this.setYinsiRightIv = setYinsiRightIv;
    this.setYinsiTv = setYinsiTv;
  }

  @Override
  @NonNull
  public IScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to addView below, so bind
    // receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.set_callme_right_iv;
      // The generic findViewById casts at assignment, so a view with this id but of another class
      // throws ClassCastException instead of giving null.
      ImageView setCallmeRightIv = rootView.findViewById(id);
      if (setCallmeRightIv == null) {
        break missingId;
      }

      id = R.id.set_callme_tv;
      TextView setCallmeTv = rootView.findViewById(id);
      if (setCallmeTv == null) {
        break missingId;
      }

      id = R.id.set_checkupdate_right_iv;
      ImageView setCheckupdateRightIv = rootView.findViewById(id);
      if (setCheckupdateRightIv == null) {
        break missingId;
      }

      id = R.id.set_checkupdate_text_tv;
      TextView setCheckupdateTextTv = rootView.findViewById(id);
      if (setCheckupdateTextTv == null) {
        break missingId;
      }

      id = R.id.set_checkupdate_tv;
      TextView setCheckupdateTv = rootView.findViewById(id);
      if (setCheckupdateTv == null) {
        break missingId;
      }

      id = R.id.set_clearcache_right_iv;
      ImageView setClearcacheRightIv = rootView.findViewById(id);
      if (setClearcacheRightIv == null) {
        break missingId;
      }

      // Example: if the first six views are found and set_clearcache_text_tv is absent, id holds
      // R.id.set_clearcache_text_tv at the break and the last three ids are never searched.
      id = R.id.set_clearcache_text_tv;
      TextView setClearcacheTextTv = rootView.findViewById(id);
      if (setClearcacheTextTv == null) {
        break missingId;
      }

      id = R.id.set_clearcache_tv;
      TextView setClearcacheTv = rootView.findViewById(id);
      if (setClearcacheTv == null) {
        break missingId;
      }

      id = R.id.set_yinsi_right_iv;
      ImageView setYinsiRightIv = rootView.findViewById(id);
      if (setYinsiRightIv == null) {
        break missingId;
      }

      id = R.id.set_yinsi_tv;
      TextView setYinsiTv = rootView.findViewById(id);
      if (setYinsiTv == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed. The cast requires the root to be
      // an IScrollView.
      return new ActivitySetBinding((IScrollView) rootView, setCallmeRightIv, setCallmeTv,
          setCheckupdateRightIv, setCheckupdateTextTv, setCheckupdateTv, setClearcacheRightIv,
          setClearcacheTextTv, setClearcacheTv, setYinsiRightIv, setYinsiTv);
    }
    // getResourceName gives the package-qualified name, so the message names the id instead of
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_about layout, so screen code can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or from bind on a view tree that already exists. bind looks up eleven
 * required views by id in a fixed order. It builds the binding only when all eleven are found, and
 * otherwise throws with the resource name of the first missing one. The root must be a
 * RelativeLayout because bind casts it to that type.
 */
package com.tellevan.mob.longhbao.databinding;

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

import com.tellevan.mob.longhbao.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot. Every public field below was found inside this
   * tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other public fields, this is set once in the constructor and is never null after a
   * successful bind.
   */
  @NonNull
  public final TextView aboutCopyKf;

  @NonNull
  public final TextView aboutCopySw;

  @NonNull
  public final TextView aboutCopyWx;

  @NonNull
  public final ImageView aboutIv;

  @NonNull
  public final TextView aboutKfqqTv;

  @NonNull
  public final TextView aboutSwqqTv;

  @NonNull
  public final TextView aboutTimeTv;

  @NonNull
  public final TextView aboutWxtextTv;

  @NonNull
  public final LinearLayout kfqqLl;

  @NonNull
  public final LinearLayout swLl;

  @NonNull
  public final LinearLayout wxLl;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutCopyKf,
      @NonNull TextView aboutCopySw, @NonNull TextView aboutCopyWx, @NonNull ImageView aboutIv,
      @NonNull TextView aboutKfqqTv, @NonNull TextView aboutSwqqTv, @NonNull TextView aboutTimeTv,
      @NonNull TextView aboutWxtextTv, @NonNull LinearLayout kfqqLl, @NonNull LinearLayout swLl,
      @NonNull LinearLayout wxLl) {
    this.rootView = rootView;
    this.aboutCopyKf = aboutCopyKf;
    this.aboutCopySw = aboutCopySw;
    this.aboutCopyWx = aboutCopyWx;
    this.aboutIv = aboutIv;
    this.aboutKfqqTv = aboutKfqqTv;
    this.aboutSwqqTv = aboutSwqqTv;
    this.aboutTimeTv = aboutTimeTv;
    this.aboutWxtextTv = aboutWxtextTv;
    this.kfqqLl = kfqqLl;
    this.swLl = swLl;
    this.wxLl = wxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of the parent's type, while
    // the attach itself happens on the next lines. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each step stores id before it searches, so a break leaves id holding the view that was not
    // found. The order of these lookups decides which missing id is reported.
    missingId: {
      id = R.id.about_copy_kf;
      TextView aboutCopyKf = rootView.findViewById(id);
      if (aboutCopyKf == null) {
        break missingId;
      }

      id = R.id.about_copy_sw;
      TextView aboutCopySw = rootView.findViewById(id);
      if (aboutCopySw == null) {
        break missingId;
      }

      id = R.id.about_copy_wx;
      TextView aboutCopyWx = rootView.findViewById(id);
      if (aboutCopyWx == null) {
        break missingId;
      }

      id = R.id.about_iv;
      ImageView aboutIv = rootView.findViewById(id);
      if (aboutIv == null) {
        break missingId;
      }

      id = R.id.about_kfqq_tv;
      TextView aboutKfqqTv = rootView.findViewById(id);
      if (aboutKfqqTv == null) {
        break missingId;
      }

      id = R.id.about_swqq_tv;
      TextView aboutSwqqTv = rootView.findViewById(id);
      if (aboutSwqqTv == null) {
        break missingId;
      }

      id = R.id.about_time_tv;
      TextView aboutTimeTv = rootView.findViewById(id);
      if (aboutTimeTv == null) {
        break missingId;
      }

      id = R.id.about_wxtext_tv;
      TextView aboutWxtextTv = rootView.findViewById(id);
      if (aboutWxtextTv == null) {
        break missingId;
      }

      id = R.id.kfqq_ll;
      LinearLayout kfqqLl = rootView.findViewById(id);
      if (kfqqLl == null) {
        break missingId;
      }

      id = R.id.sw_ll;
      LinearLayout swLl = rootView.findViewById(id);
      if (swLl == null) {
        break missingId;
      }

      id = R.id.wx_ll;
      LinearLayout wxLl = rootView.findViewById(id);
      if (wxLl == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups returned a view. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityAboutBinding((RelativeLayout) rootView, aboutCopyKf, aboutCopySw,
          aboutCopyWx, aboutIv, aboutKfqqTv, aboutSwqqTv, aboutTimeTv, aboutWxtextTv, kfqqLl, swLl,
          wxLl);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

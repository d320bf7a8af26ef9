/*
 * Holds typed references to the views of the activity_apprentice_detail layout. A caller gets an
 * instance from inflate, which inflates the layout and then calls bind, or from bind on an
 * existing view. bind finds five required views by id in a fixed order and builds the binding only
 * if every one is present. Otherwise it throws and names the first id that is absent. The root
 * must be a LinearLayout because bind casts it to that type.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class ActivityApprenticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailJrgx;

  /**
   * The list view for this screen. This class never sets its adapter or layout manager, so the
   * caller has to supply both.
   */
  @NonNull
  public final RecyclerView detailRecycle;

  @NonNull
  public final TextView detailZrgx;

  @NonNull
  public final ImageView rankAvator;

  @NonNull
  public final TextView rankNick;

  private ActivityApprenticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailJrgx, @NonNull RecyclerView detailRecycle,
      @NonNull TextView detailZrgx, @NonNull ImageView rankAvator, @NonNull TextView rankNick) {
    this.rootView = rootView;
    this.detailJrgx = detailJrgx;
    this.detailRecycle = detailRecycle;
    this.detailZrgx = detailZrgx;
    this.rankAvator = rankAvator;
    this.rankNick = rankNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprenticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprenticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here; the root is added to it below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apprentice_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprenticeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup, so the id left after a break is the one that failed, and
    // the lookup order fixes which one is reported.
    missingId: {
      id = R.id.detail_jrgx;
      TextView detailJrgx = rootView.findViewById(id);
      if (detailJrgx == null) {
        break missingId;
      }

      id = R.id.detail_recycle;
      RecyclerView detailRecycle = rootView.findViewById(id);
      if (detailRecycle == null) {
        break missingId;
      }

      id = R.id.detail_zrgx;
      TextView detailZrgx = rootView.findViewById(id);
      if (detailZrgx == null) {
        break missingId;
      }

      id = R.id.rank_avator;
      ImageView rankAvator = rootView.findViewById(id);
      if (rankAvator == null) {
        break missingId;
      }

      id = R.id.rank_nick;
      TextView rankNick = rootView.findViewById(id);
      if (rankNick == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityApprenticeDetailBinding((LinearLayout) rootView, detailJrgx, detailRecycle,
          detailZrgx, rankAvator, rankNick);
    }
    // Converts the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

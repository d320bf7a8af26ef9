/*
 * Binds the activity_tixian layout. Its FrameLayout root holds two IGridView grids, a CardView, a
 * LinearLayout, three text views, a MaterialButton and a CustomToolbar. inflate produces the tree,
 * and bind looks up each of the nine views by id, stopping at the first one not found and throwing
 * with its resource name. Only a full set reaches the private constructor, so callers can use the
 * public fields without null checks.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.build.base.widget.IGridView;
import com.google.android.material.button.MaterialButton;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.CustomToolbar;

public final class ActivityTixianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IGridView tiixanGrid;

  @NonNull
  public final IGridView tiixanGridRules;

  @NonNull
  public final CardView tixianCv;

  @NonNull
  public final LinearLayout tixianLl1;

  @NonNull
  public final TextView tixianMoney;

  @NonNull
  public final TextView tixianSelectMoney;

  @NonNull
  public final MaterialButton tixianSubmit;

  @NonNull
  public final TextView tixianYueTv;

  /**
   * Found by the plain id toolbar and assigned to CustomToolbar. The element with that id in this
   * layout must therefore be a CustomToolbar, or bind throws ClassCastException.
   */
  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private. bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityTixianBinding(@NonNull FrameLayout rootView, @NonNull IGridView tiixanGrid,
      @NonNull IGridView tiixanGridRules, @NonNull CardView tixianCv,
      @NonNull LinearLayout tixianLl1, @NonNull TextView tixianMoney,
      @NonNull TextView tixianSelectMoney, @NonNull MaterialButton tixianSubmit,
      @NonNull TextView tixianYueTv, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.tiixanGrid = tiixanGrid;
    this.tiixanGridRules = tiixanGridRules;
    this.tixianCv = tixianCv;
    this.tixianLl1 = tixianLl1;
    this.tixianMoney = tixianMoney;
    this.tixianSelectMoney = tixianSelectMoney;
    this.tixianSubmit = tixianSubmit;
    this.tixianYueTv = tixianYueTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTixianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTixianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent, if any, only for layout parameters. Attaching happens separately below, so
    // bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_tixian, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTixianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in the order written, so with several views absent only the first is
    // reported. If tixian_submit and toolbar are both missing, the message names tixian_submit,
    // because toolbar is checked last and never reached.
    missingId: {
      id = R.id.tiixan_grid;
      IGridView tiixanGrid = rootView.findViewById(id);
      if (tiixanGrid == null) {
        break missingId;
      }

      id = R.id.tiixan_grid_rules;
      IGridView tiixanGridRules = rootView.findViewById(id);
      if (tiixanGridRules == null) {
        break missingId;
      }

      id = R.id.tixian_cv;
      CardView tixianCv = rootView.findViewById(id);
      if (tixianCv == null) {
        break missingId;
      }

      id = R.id.tixian_ll1;
      LinearLayout tixianLl1 = rootView.findViewById(id);
      if (tixianLl1 == null) {
        break missingId;
      }

      id = R.id.tixian_money;
      TextView tixianMoney = rootView.findViewById(id);
      if (tixianMoney == null) {
        break missingId;
      }

      id = R.id.tixian_select_money;
      TextView tixianSelectMoney = rootView.findViewById(id);
      if (tixianSelectMoney == null) {
        break missingId;
      }

      id = R.id.tixian_submit;
      // bind assigns this lookup to MaterialButton, so a plain Button carrying this id would fail
      // the assignment with ClassCastException.
      MaterialButton tixianSubmit = rootView.findViewById(id);
      if (tixianSubmit == null) {
        break missingId;
      }

      id = R.id.tixian_yue_tv;
      TextView tixianYueTv = rootView.findViewById(id);
      if (tixianYueTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine views are found, so a wrong root type
      // is detected after the id checks.
      return new ActivityTixianBinding((FrameLayout) rootView, tiixanGrid, tiixanGridRules, tixianCv,
          tixianLl1, tixianMoney, tixianSelectMoney, tixianSubmit, tixianYueTv, toolbar);
    }
    // Converts the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

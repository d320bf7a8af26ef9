/*
 * Binds a record-row ConstraintLayout to typed fields for its four text views and one guideline.
 * The inflate overloads create the layout and delegate to bind. bind checks the children in a
 * fixed order and either returns an instance holding them all or throws naming the first absent
 * ID.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class ItemTixianRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recordInfo;

  /**
   * Guideline is a layout-only ConstraintLayout helper that positions siblings, yet bind still
   * requires it to be present like the visible views.
   */
  @NonNull
  public final Guideline recordItemGuide;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final TextView recordWhat;

  private ItemTixianRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recordInfo, @NonNull Guideline recordItemGuide,
      @NonNull TextView recordTime, @NonNull TextView recordTitle, @NonNull TextView recordWhat) {
    this.rootView = rootView;
    this.recordInfo = recordInfo;
    this.recordItemGuide = recordItemGuide;
    this.recordTime = recordTime;
    this.recordTitle = recordTitle;
    this.recordWhat = recordWhat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTixianRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTixianRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated ConstraintLayout itself; with
    // attachment it would return parent and the cast in bind would not hold.
    View root = inflater.inflate(R.layout.item_tixian_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTixianRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides which ID is reported: if both record_time and record_what are absent,
    // the message names record_time because it is checked first.
    missingId: {
      id = R.id.record_info;
      TextView recordInfo = rootView.findViewById(id);
      if (recordInfo == null) {
        break missingId;
      }

      id = R.id.record_item_guide;
      Guideline recordItemGuide = rootView.findViewById(id);
      if (recordItemGuide == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = rootView.findViewById(id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = rootView.findViewById(id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.record_what;
      TextView recordWhat = rootView.findViewById(id);
      if (recordWhat == null) {
        break missingId;
      }

      // This return is reached only when all five lookups succeeded, and the root must itself be a
      // ConstraintLayout for the cast to hold.
      return new ItemTixianRecordBinding((ConstraintLayout) rootView, recordInfo, recordItemGuide,
          recordTime, recordTitle, recordWhat);
    }
    // This line is reached only through a break, so id is the ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

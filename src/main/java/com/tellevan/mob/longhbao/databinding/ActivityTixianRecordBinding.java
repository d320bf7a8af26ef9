/*
 * Binds the activity_tixian_record layout, a RelativeLayout root with an EmptyView and a
 * RecyclerView. bind looks up empty first and record_recycle second, throwing with the resource
 * name of the first one that is absent. Otherwise it wraps both views together with the cast root.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.EmptyView;

public final class ActivityTixianRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView empty;

  @NonNull
  public final RecyclerView recordRecycle;

  /**
   * Private. bind is the only caller and passes views already checked for null.
   */
  private ActivityTixianRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView empty, @NonNull RecyclerView recordRecycle) {
    this.rootView = rootView;
    this.empty = empty;
    this.recordRecycle = recordRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTixianRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTixianRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself. The optional
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_tixian_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTixianRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both views are missing, the error names empty, since record_recycle is looked up only
    // after empty is found.
    missingId: {
      id = R.id.empty;
      EmptyView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.record_recycle;
      RecyclerView recordRecycle = rootView.findViewById(id);
      if (recordRecycle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have passed.
      return new ActivityTixianRecordBinding((RelativeLayout) rootView, empty, recordRecycle);
    }
    // getResourceName turns the id held in id into its textual resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

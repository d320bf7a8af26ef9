package com.ixlevia.selection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixlevia.selection.R;

public final class ActivityMaterialSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout photoFolderLl;

  @NonNull
  public final ListView photoFolderlv;

  @NonNull
  public final ImageView selectionBack;

  @NonNull
  public final RelativeLayout selectionBottom;

  @NonNull
  public final MaterialButton selectionCommit;

  @NonNull
  public final FrameLayout selectionEmpty;

  @NonNull
  public final ImageView selectionFolderArrow;

  @NonNull
  public final LinearLayout selectionFolderLl;

  @NonNull
  public final TextView selectionFolderTv;

  @NonNull
  public final TextView selectionPreviewTv;

  @NonNull
  public final RecyclerView selectionRecycle;

  @NonNull
  public final TextView selectionStatusbar;

  @NonNull
  public final RelativeLayout selectionToolbar;

  @NonNull
  public final LinearLayout selectionToolbarroot;

  private ActivityMaterialSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout photoFolderLl, @NonNull ListView photoFolderlv,
      @NonNull ImageView selectionBack, @NonNull RelativeLayout selectionBottom,
      @NonNull MaterialButton selectionCommit, @NonNull FrameLayout selectionEmpty,
      @NonNull ImageView selectionFolderArrow, @NonNull LinearLayout selectionFolderLl,
      @NonNull TextView selectionFolderTv, @NonNull TextView selectionPreviewTv,
      @NonNull RecyclerView selectionRecycle, @NonNull TextView selectionStatusbar,
      @NonNull RelativeLayout selectionToolbar, @NonNull LinearLayout selectionToolbarroot) {
    this.rootView = rootView;
    this.photoFolderLl = photoFolderLl;
    this.photoFolderlv = photoFolderlv;
    this.selectionBack = selectionBack;
    this.selectionBottom = selectionBottom;
    this.selectionCommit = selectionCommit;
    this.selectionEmpty = selectionEmpty;
    this.selectionFolderArrow = selectionFolderArrow;
    this.selectionFolderLl = selectionFolderLl;
    this.selectionFolderTv = selectionFolderTv;
    this.selectionPreviewTv = selectionPreviewTv;
    this.selectionRecycle = selectionRecycle;
    this.selectionStatusbar = selectionStatusbar;
    this.selectionToolbar = selectionToolbar;
    this.selectionToolbarroot = selectionToolbarroot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_material_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photo_folder_ll;
      LinearLayout photoFolderLl = rootView.findViewById(id);
      if (photoFolderLl == null) {
        break missingId;
      }

      id = R.id.photo_folderlv;
      ListView photoFolderlv = rootView.findViewById(id);
      if (photoFolderlv == null) {
        break missingId;
      }

      id = R.id.selection_back;
      ImageView selectionBack = rootView.findViewById(id);
      if (selectionBack == null) {
        break missingId;
      }

      id = R.id.selection_bottom;
      RelativeLayout selectionBottom = rootView.findViewById(id);
      if (selectionBottom == null) {
        break missingId;
      }

      id = R.id.selection_commit;
      MaterialButton selectionCommit = rootView.findViewById(id);
      if (selectionCommit == null) {
        break missingId;
      }

      id = R.id.selection_empty;
      FrameLayout selectionEmpty = rootView.findViewById(id);
      if (selectionEmpty == null) {
        break missingId;
      }

      id = R.id.selection_folder_arrow;
      ImageView selectionFolderArrow = rootView.findViewById(id);
      if (selectionFolderArrow == null) {
        break missingId;
      }

      id = R.id.selection_folder_ll;
      LinearLayout selectionFolderLl = rootView.findViewById(id);
      if (selectionFolderLl == null) {
        break missingId;
      }

      id = R.id.selection_folder_tv;
      TextView selectionFolderTv = rootView.findViewById(id);
      if (selectionFolderTv == null) {
        break missingId;
      }

      id = R.id.selection_preview_tv;
      TextView selectionPreviewTv = rootView.findViewById(id);
      if (selectionPreviewTv == null) {
        break missingId;
      }

      id = R.id.selection_recycle;
      RecyclerView selectionRecycle = rootView.findViewById(id);
      if (selectionRecycle == null) {
        break missingId;
      }

      id = R.id.selection_statusbar;
      TextView selectionStatusbar = rootView.findViewById(id);
      if (selectionStatusbar == null) {
        break missingId;
      }

      id = R.id.selection_toolbar;
      RelativeLayout selectionToolbar = rootView.findViewById(id);
      if (selectionToolbar == null) {
        break missingId;
      }

      id = R.id.selection_toolbarroot;
      LinearLayout selectionToolbarroot = rootView.findViewById(id);
      if (selectionToolbarroot == null) {
        break missingId;
      }

      return new ActivityMaterialSelectionBinding((RelativeLayout) rootView, photoFolderLl,
          photoFolderlv, selectionBack, selectionBottom, selectionCommit, selectionEmpty,
          selectionFolderArrow, selectionFolderLl, selectionFolderTv, selectionPreviewTv,
          selectionRecycle, selectionStatusbar, selectionToolbar, selectionToolbarroot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

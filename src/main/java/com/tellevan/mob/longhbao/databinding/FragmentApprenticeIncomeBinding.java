/*
 * Binds the fragment_apprentice_income layout, whose LinearLayout root contains a MaterialButton,
 * an EmptyView, a RecyclerView and a SearchWidget. inflate creates the tree and hands the root to
 * bind. bind looks up the four ids and builds the binding only if all are present, otherwise it
 * throws, naming the missing id.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.build.base.widget.SearchWidget;
import com.google.android.material.button.MaterialButton;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.EmptyView;

public final class FragmentApprenticeIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material Components button, so the view under btn_search must be a MaterialButton
   * or subclass.
   */
  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final EmptyView empty;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SearchWidget search;

  private FragmentApprenticeIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSearch, @NonNull EmptyView empty, @NonNull RecyclerView recycle,
      @NonNull SearchWidget search) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.empty = empty;
    this.recycle = recycle;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprenticeIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprenticeIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; because attachToRoot is false, the returned view is
    // the layout root that bind searches.
    View root = inflater.inflate(R.layout.fragment_apprentice_income, parent, false);
    // Manual attachment here needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprenticeIncomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Order matters only for the error message: if both btn_search and search are missing,
    // btn_search is reported.
    missingId: {
      id = R.id.btn_search;
      MaterialButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.search;
      SearchWidget search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentApprenticeIncomeBinding((LinearLayout) rootView, btnSearch, empty, recycle,
          search);
    }
    // The readable package:id/name form of the missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

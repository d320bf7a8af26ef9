/*
 * Binds the fragment_mine layout, whose RelativeLayout root holds a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree and delegates to bind. bind requires both ids to
 * resolve and throws, naming the first missing one, otherwise it returns the binding.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mineRecycle;

  @NonNull
  public final SwipeRefreshLayout mineRefresh;

  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView mineRecycle,
      @NonNull SwipeRefreshLayout mineRefresh) {
    this.rootView = rootView;
    this.mineRecycle = mineRecycle;
    this.mineRefresh = mineRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its LayoutParams; attachToRoot false keeps the return value on the
    // layout root bind expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // mine_recycle is checked before mine_refresh, so it is the one named if both are absent.
      id = R.id.mine_recycle;
      RecyclerView mineRecycle = rootView.findViewById(id);
      if (mineRecycle == null) {
        break missingId;
      }

      id = R.id.mine_refresh;
      SwipeRefreshLayout mineRefresh = rootView.findViewById(id);
      if (mineRefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentMineBinding((RelativeLayout) rootView, mineRecycle, mineRefresh);
    }
    // Gives the missing id's package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to ten views of the activity_rank layout under a LinearLayout root, among
 * them a ConstraintLayout Guideline, a MagicIndicator and a WZViewPager. inflate builds the tree
 * and always finishes in bind. bind resolves each id in declaration order, abandons the labeled
 * block at the first absent view, and throws a NullPointerException carrying that id's resource
 * name. A successful bind stores every reference in a final field through the private constructor,
 * so an instance is fixed once made.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.build.base.widget.WZViewPager;
import com.tellevan.mob.longhbao.R;

import fz.build.magicindicator.MagicIndicator;

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rankAvator;

  @NonNull
  public final RelativeLayout rankAvatorLl;

  /**
   * A Guideline is a View subclass, so it is found and stored like the others even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline rankGuideVer;

  @NonNull
  public final MagicIndicator rankIndicator;

  @NonNull
  public final TextView rankLeijiApprentice;

  @NonNull
  public final TextView rankLeijiIncome;

  @NonNull
  public final TextView rankLeijiShoutuTv;

  @NonNull
  public final TextView rankLeijiTv;

  @NonNull
  public final TextView rankNick;

  @NonNull
  public final WZViewPager rankViewpage;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private ActivityRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView rankAvator,
      @NonNull RelativeLayout rankAvatorLl, @NonNull Guideline rankGuideVer,
      @NonNull MagicIndicator rankIndicator, @NonNull TextView rankLeijiApprentice,
      @NonNull TextView rankLeijiIncome, @NonNull TextView rankLeijiShoutuTv,
      @NonNull TextView rankLeijiTv, @NonNull TextView rankNick, @NonNull WZViewPager rankViewpage) {
    this.rootView = rootView;
    this.rankAvator = rankAvator;
    this.rankAvatorLl = rankAvatorLl;
    this.rankGuideVer = rankGuideVer;
    this.rankIndicator = rankIndicator;
    this.rankLeijiApprentice = rankLeijiApprentice;
    this.rankLeijiIncome = rankLeijiIncome;
    this.rankLeijiShoutuTv = rankLeijiShoutuTv;
    this.rankLeijiTv = rankLeijiTv;
    this.rankNick = rankNick;
    this.rankViewpage = rankViewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate itself would make it return the parent. Inflating detached and
    // adding afterwards keeps root pointing at this layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rank_avator;
      ImageView rankAvator = rootView.findViewById(id);
      if (rankAvator == null) {
        break missingId;
      }

      id = R.id.rank_avator_ll;
      RelativeLayout rankAvatorLl = rootView.findViewById(id);
      if (rankAvatorLl == null) {
        break missingId;
      }

      // Example: if rank_avator and rank_avator_ll resolve but rank_guide_ver does not, id equals
      // R.id.rank_guide_ver at the break and the remaining seven lookups are skipped.
      id = R.id.rank_guide_ver;
      Guideline rankGuideVer = rootView.findViewById(id);
      if (rankGuideVer == null) {
        break missingId;
      }

      id = R.id.rank_indicator;
      MagicIndicator rankIndicator = rootView.findViewById(id);
      if (rankIndicator == null) {
        break missingId;
      }

      id = R.id.rank_leiji_apprentice;
      TextView rankLeijiApprentice = rootView.findViewById(id);
      if (rankLeijiApprentice == null) {
        break missingId;
      }

      id = R.id.rank_leiji_income;
      TextView rankLeijiIncome = rootView.findViewById(id);
      if (rankLeijiIncome == null) {
        break missingId;
      }

      id = R.id.rank_leiji_shoutu_tv;
      TextView rankLeijiShoutuTv = rootView.findViewById(id);
      if (rankLeijiShoutuTv == null) {
        break missingId;
      }

      id = R.id.rank_leiji_tv;
      TextView rankLeijiTv = rootView.findViewById(id);
      if (rankLeijiTv == null) {
        break missingId;
      }

      id = R.id.rank_nick;
      TextView rankNick = rootView.findViewById(id);
      if (rankNick == null) {
        break missingId;
      }

      id = R.id.rank_viewpage;
      WZViewPager rankViewpage = rootView.findViewById(id);
      if (rankViewpage == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeed. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityRankBinding((LinearLayout) rootView, rankAvator, rankAvatorLl, rankGuideVer,
          rankIndicator, rankLeijiApprentice, rankLeijiIncome, rankLeijiShoutuTv, rankLeijiTv,
          rankNick, rankViewpage);
    }
    // getResourceName turns the integer id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

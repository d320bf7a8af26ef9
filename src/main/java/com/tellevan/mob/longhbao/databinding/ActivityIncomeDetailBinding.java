/*
 * Gives typed access to fourteen views of the activity_income_detail layout plus its LinearLayout
 * root. Both inflate overloads end in bind. bind looks up the views in a fixed order, exits the
 * labeled block at the first null, and turns the id reached so far into a resource name for the
 * NullPointerException message. On success the private constructor stores every reference in a
 * final field, so an instance never changes after creation.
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
import androidx.viewbinding.ViewBinding;

import com.build.base.widget.WZViewPager;
import com.tellevan.mob.longhbao.R;

import fz.build.magicindicator.MagicIndicator;

public final class ActivityIncomeDetailBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView incomeApprenticefencheng;

  @NonNull
  public final TextView incomeBaskincome;

  @NonNull
  public final MagicIndicator incomeIndicator;

  @NonNull
  public final TextView incomeLeijiapprentice;

  @NonNull
  public final TextView incomeMoney;

  @NonNull
  public final TextView incomeRank;

  @NonNull
  public final TextView incomeTixian;

  @NonNull
  public final TextView incomeTodayapprentice;

  @NonNull
  public final TextView incomeTodayincome;

  @NonNull
  public final WZViewPager incomeViewpager;

  @NonNull
  public final LinearLayout incomebottomLl;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so bind is the only path to an instance, and its checks make every field non-null.
   */
  private ActivityIncomeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView incomeApprenticefencheng, @NonNull TextView incomeBaskincome,
      @NonNull MagicIndicator incomeIndicator, @NonNull TextView incomeLeijiapprentice,
      @NonNull TextView incomeMoney, @NonNull TextView incomeRank, @NonNull TextView incomeTixian,
      @NonNull TextView incomeTodayapprentice, @NonNull TextView incomeTodayincome,
      @NonNull WZViewPager incomeViewpager, @NonNull LinearLayout incomebottomLl,
      @NonNull LinearLayout ll1, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.back = back;
    this.incomeApprenticefencheng = incomeApprenticefencheng;
    this.incomeBaskincome = incomeBaskincome;
    this.incomeIndicator = incomeIndicator;
    this.incomeLeijiapprentice = incomeLeijiapprentice;
    this.incomeMoney = incomeMoney;
    this.incomeRank = incomeRank;
    this.incomeTixian = incomeTixian;
    this.incomeTodayapprentice = incomeTodayapprentice;
    this.incomeTodayincome = incomeTodayincome;
    this.incomeViewpager = incomeViewpager;
    this.incomebottomLl = incomebottomLl;
    this.ll1 = ll1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Inflating with false and calling addView afterwards
    // keeps bind working on this layout's own root, not on the parent, which inflate would return
    // if it attached.
    View root = inflater.inflate(R.layout.activity_income_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      // findViewById is generic. A view with this id but a different class throws
      // ClassCastException at this assignment instead of giving null.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.income_apprenticefencheng;
      TextView incomeApprenticefencheng = rootView.findViewById(id);
      if (incomeApprenticefencheng == null) {
        break missingId;
      }

      id = R.id.income_baskincome;
      TextView incomeBaskincome = rootView.findViewById(id);
      if (incomeBaskincome == null) {
        break missingId;
      }

      id = R.id.income_indicator;
      MagicIndicator incomeIndicator = rootView.findViewById(id);
      if (incomeIndicator == null) {
        break missingId;
      }

      id = R.id.income_leijiapprentice;
      TextView incomeLeijiapprentice = rootView.findViewById(id);
      if (incomeLeijiapprentice == null) {
        break missingId;
      }

      id = R.id.income_money;
      TextView incomeMoney = rootView.findViewById(id);
      if (incomeMoney == null) {
        break missingId;
      }

      id = R.id.income_rank;
      TextView incomeRank = rootView.findViewById(id);
      if (incomeRank == null) {
        break missingId;
      }

      id = R.id.income_tixian;
      TextView incomeTixian = rootView.findViewById(id);
      if (incomeTixian == null) {
        break missingId;
      }

      id = R.id.income_todayapprentice;
      TextView incomeTodayapprentice = rootView.findViewById(id);
      if (incomeTodayapprentice == null) {
        break missingId;
      }

      id = R.id.income_todayincome;
      TextView incomeTodayincome = rootView.findViewById(id);
      if (incomeTodayincome == null) {
        break missingId;
      }

      id = R.id.income_viewpager;
      WZViewPager incomeViewpager = rootView.findViewById(id);
      if (incomeViewpager == null) {
        break missingId;
      }

      id = R.id.incomebottom_ll;
      LinearLayout incomebottomLl = rootView.findViewById(id);
      if (incomebottomLl == null) {
        break missingId;
      }

      // Example: if every lookup up to incomebottom_ll succeeds and ll1 is absent, id equals
      // R.id.ll1 at the break and the exception names ll1. tv1 is never searched.
      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // This line is reached only after all fourteen lookups pass. The cast requires the inflated
      // root to be a LinearLayout.
      return new ActivityIncomeDetailBinding((LinearLayout) rootView, back,
          incomeApprenticefencheng, incomeBaskincome, incomeIndicator, incomeLeijiapprentice,
          incomeMoney, incomeRank, incomeTixian, incomeTodayapprentice, incomeTodayincome,
          incomeViewpager, incomebottomLl, ll1, tv1);
    }
    // getResourceName yields the package-qualified name of the id, so the message shows a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

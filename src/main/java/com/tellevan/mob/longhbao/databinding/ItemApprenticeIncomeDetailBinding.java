/*
 * Wraps an inflated income-detail row layout so callers reach its six child views through typed
 * fields instead of repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind finds every child by ID and throws on the first one absent; otherwise it stores them
 * all in one immutable instance whose getRoot returns the LinearLayout that was bound.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class ItemApprenticeIncomeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id._appdetail_title; the field is spelled differently from the ID, but bind
   * fixes which ID fills it.
   */
  @NonNull
  public final TextView AppdetailTitle;

  @NonNull
  public final TextView appdetailMoney;

  @NonNull
  public final TextView appdetailStatus;

  @NonNull
  public final View detailLineBottom;

  @NonNull
  public final View detailLineTop;

  @NonNull
  public final RadioButton detailStatusPoint;

  /**
   * Private, so every instance comes out of bind, which has already checked that each argument is
   * non-null.
   */
  private ItemApprenticeIncomeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView _appDetailTitle, @NonNull TextView appdetailMoney,
      @NonNull TextView appdetailStatus, @NonNull View detailLineBottom,
      @NonNull View detailLineTop, @NonNull RadioButton detailStatusPoint) {
    this.rootView = rootView;
    this.AppdetailTitle = _appDetailTitle;
    this.appdetailMoney = appdetailMoney;
    this.appdetailStatus = appdetailStatus;
    this.detailLineBottom = detailLineBottom;
    this.detailLineTop = detailLineTop;
    this.detailStatusPoint = detailStatusPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprenticeIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and its XML layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprenticeIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Attaching is forced off here so the inflater
    // returns the layout's own root rather than parent, which bind then casts.
    View root = inflater.inflate(R.layout.item_apprentice_income_detail, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprenticeIncomeDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID just looked up.
    missingId: {
      id = R.id._appdetail_title;
      TextView _appDetailTitle = rootView.findViewById(id);
      if (_appDetailTitle == null) {
        break missingId;
      }

      id = R.id.appdetail_money;
      TextView appdetailMoney = rootView.findViewById(id);
      if (appdetailMoney == null) {
        break missingId;
      }

      id = R.id.appdetail_status;
      TextView appdetailStatus = rootView.findViewById(id);
      if (appdetailStatus == null) {
        break missingId;
      }

      id = R.id.detail_lineBottom;
      View detailLineBottom = rootView.findViewById(id);
      if (detailLineBottom == null) {
        break missingId;
      }

      id = R.id.detail_lineTop;
      View detailLineTop = rootView.findViewById(id);
      if (detailLineTop == null) {
        break missingId;
      }

      id = R.id.detail_status_point;
      RadioButton detailStatusPoint = rootView.findViewById(id);
      if (detailStatusPoint == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; binding any other root type throws
      // ClassCastException.
      return new ItemApprenticeIncomeDetailBinding((LinearLayout) rootView, _appDetailTitle,
          appdetailMoney, appdetailStatus, detailLineBottom, detailLineTop, detailStatusPoint);
    }
    // getResourceName gives a package:id/entry string. A row lacking appdetail_money therefore
    // fails with "Missing required view with ID: " followed by that qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

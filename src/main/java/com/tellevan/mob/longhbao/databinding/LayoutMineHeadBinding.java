/*
 * Gives typed access to the views of a header layout with a LinearLayout root: two images, six
 * text views and three LinearLayout containers. Callers either inflate it, optionally attaching it
 * to a parent, or bind a header that is already inflated; both paths end in bind. bind fetches
 * eleven children by ID in declaration order and stops at the first one absent by throwing with
 * its resource name. A built instance is immutable and every field is non-null.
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

import com.tellevan.mob.longhbao.R;

public final class LayoutMineHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mineAvator;

  @NonNull
  public final TextView mineInvite;

  /**
   * mineM1, mineM2 and mineM3 are typed as LinearLayout, so the matching views must be
   * LinearLayouts or subclasses. Any other type fails with ClassCastException at the assignment in
   * bind, because findViewById's generic result is cast there.
   */
  @NonNull
  public final LinearLayout mineM1;

  @NonNull
  public final LinearLayout mineM2;

  @NonNull
  public final LinearLayout mineM3;

  @NonNull
  public final TextView mineMyapprentice;

  @NonNull
  public final TextView mineNickname;

  @NonNull
  public final TextView minePinvite;

  @NonNull
  public final ImageView mineSet;

  @NonNull
  public final TextView mineTodaymoney;

  @NonNull
  public final TextView mineYueM;

  /**
   * Takes the root plus eleven children; only bind calls it, after checking that each one is
   * non-null.
   */
  private LayoutMineHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView mineAvator,
      @NonNull TextView mineInvite, @NonNull LinearLayout mineM1, @NonNull LinearLayout mineM2,
      @NonNull LinearLayout mineM3, @NonNull TextView mineMyapprentice,
      @NonNull TextView mineNickname, @NonNull TextView minePinvite, @NonNull ImageView mineSet,
      @NonNull TextView mineTodaymoney, @NonNull TextView mineYueM) {
    this.rootView = rootView;
    this.mineAvator = mineAvator;
    this.mineInvite = mineInvite;
    this.mineM1 = mineM1;
    this.mineM2 = mineM2;
    this.mineM3 = mineM3;
    this.mineMyapprentice = mineMyapprentice;
    this.mineNickname = mineNickname;
    this.minePinvite = minePinvite;
    this.mineSet = mineSet;
    this.mineTodaymoney = mineTodaymoney;
    this.mineYueM = mineYueM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the returned view is the header's own LinearLayout
    // and not the container.
    View root = inflater.inflate(R.layout.layout_mine_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHeadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID before the lookup, so a break leaves the failing ID in id for the
    // message after the block.
    missingId: {
      id = R.id.mine_avator;
      ImageView mineAvator = rootView.findViewById(id);
      if (mineAvator == null) {
        break missingId;
      }

      id = R.id.mine_invite;
      TextView mineInvite = rootView.findViewById(id);
      if (mineInvite == null) {
        break missingId;
      }

      id = R.id.mine_m1;
      LinearLayout mineM1 = rootView.findViewById(id);
      if (mineM1 == null) {
        break missingId;
      }

      id = R.id.mine_m2;
      LinearLayout mineM2 = rootView.findViewById(id);
      if (mineM2 == null) {
        break missingId;
      }

      id = R.id.mine_m3;
      LinearLayout mineM3 = rootView.findViewById(id);
      if (mineM3 == null) {
        break missingId;
      }

      id = R.id.mine_myapprentice;
      TextView mineMyapprentice = rootView.findViewById(id);
      if (mineMyapprentice == null) {
        break missingId;
      }

      id = R.id.mine_nickname;
      TextView mineNickname = rootView.findViewById(id);
      if (mineNickname == null) {
        break missingId;
      }

      id = R.id.mine_pinvite;
      TextView minePinvite = rootView.findViewById(id);
      if (minePinvite == null) {
        break missingId;
      }

      id = R.id.mine_set;
      ImageView mineSet = rootView.findViewById(id);
      if (mineSet == null) {
        break missingId;
      }

      id = R.id.mine_todaymoney;
      TextView mineTodaymoney = rootView.findViewById(id);
      if (mineTodaymoney == null) {
        break missingId;
      }

      // mine_yueM is the last check. Its absence alone produces "Missing required view with ID: "
      // plus its qualified name, since every earlier view was found.
      id = R.id.mine_yueM;
      TextView mineYueM = rootView.findViewById(id);
      if (mineYueM == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the root must be a LinearLayout for this cast, and
      // getRoot later returns it.
      return new LayoutMineHeadBinding((LinearLayout) rootView, mineAvator, mineInvite, mineM1,
          mineM2, mineM3, mineMyapprentice, mineNickname, minePinvite, mineSet, mineTodaymoney,
          mineYueM);
    }
    // getResourceName turns the integer ID back into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

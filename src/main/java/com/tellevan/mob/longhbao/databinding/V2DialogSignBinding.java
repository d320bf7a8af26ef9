/*
 * Binds the nine views of the v2_dialog_sign layout under a RelativeLayout root: a GridView, two
 * nested RelativeLayouts, a LinearLayout, three images and two text views. The inflate overloads
 * create the layout and hand it to bind. bind checks each child in declaration order and returns
 * one immutable instance holding them, or throws naming the first ID it could not find. Nothing
 * here sets content, listeners or an adapter on any view.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class V2DialogSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the view under sign_dismiss must be one; a different widget type
   * fails at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout signDismiss;

  /**
   * Only the reference to the GridView is held; no adapter is set on it in this class.
   */
  @NonNull
  public final GridView signLv;

  @NonNull
  public final LinearLayout signRandom;

  @NonNull
  public final ImageView signRefreshIv;

  @NonNull
  public final ImageView v2SignHengfu;

  @NonNull
  public final RelativeLayout v2SignJinbiRl;

  @NonNull
  public final TextView v2SignMoney;

  @NonNull
  public final TextView v2SignMsg;

  @NonNull
  public final ImageView v2SignOkk;

  private V2DialogSignBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout signDismiss, @NonNull GridView signLv,
      @NonNull LinearLayout signRandom, @NonNull ImageView signRefreshIv,
      @NonNull ImageView v2SignHengfu, @NonNull RelativeLayout v2SignJinbiRl,
      @NonNull TextView v2SignMoney, @NonNull TextView v2SignMsg, @NonNull ImageView v2SignOkk) {
    this.rootView = rootView;
    this.signDismiss = signDismiss;
    this.signLv = signLv;
    this.signRandom = signRandom;
    this.signRefreshIv = signRefreshIv;
    this.v2SignHengfu = v2SignHengfu;
    this.v2SignJinbiRl = v2SignJinbiRl;
    this.v2SignMoney = v2SignMoney;
    this.v2SignMsg = v2SignMsg;
    this.v2SignOkk = v2SignOkk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes are not turned into layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens below, so the
    // inflater returns the dialog root itself.
    View root = inflater.inflate(R.layout.v2_dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2DialogSignBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The nine lookups run in declaration order. If only v2_sign_msg and v2_sign_okk are absent,
    // the break after v2_sign_msg fires and v2_sign_okk is never checked.
    missingId: {
      id = R.id.sign_dismiss;
      RelativeLayout signDismiss = rootView.findViewById(id);
      if (signDismiss == null) {
        break missingId;
      }

      id = R.id.sign_lv;
      GridView signLv = rootView.findViewById(id);
      if (signLv == null) {
        break missingId;
      }

      id = R.id.sign_random;
      LinearLayout signRandom = rootView.findViewById(id);
      if (signRandom == null) {
        break missingId;
      }

      id = R.id.sign_refresh_iv;
      ImageView signRefreshIv = rootView.findViewById(id);
      if (signRefreshIv == null) {
        break missingId;
      }

      id = R.id.v2_sign_hengfu;
      ImageView v2SignHengfu = rootView.findViewById(id);
      if (v2SignHengfu == null) {
        break missingId;
      }

      id = R.id.v2_sign_jinbi_rl;
      RelativeLayout v2SignJinbiRl = rootView.findViewById(id);
      if (v2SignJinbiRl == null) {
        break missingId;
      }

      id = R.id.v2_sign_money;
      TextView v2SignMoney = rootView.findViewById(id);
      if (v2SignMoney == null) {
        break missingId;
      }

      id = R.id.v2_sign_msg;
      TextView v2SignMsg = rootView.findViewById(id);
      if (v2SignMsg == null) {
        break missingId;
      }

      id = R.id.v2_sign_okk;
      ImageView v2SignOkk = rootView.findViewById(id);
      if (v2SignOkk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; signDismiss and v2SignJinbiRl are
      // separate nested RelativeLayouts found by ID.
      return new V2DialogSignBinding((RelativeLayout) rootView, signDismiss, signLv, signRandom,
          signRefreshIv, v2SignHengfu, v2SignJinbiRl, v2SignMoney, v2SignMsg, v2SignOkk);
    }
    // id still holds the ID whose lookup returned null, so the thrown message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

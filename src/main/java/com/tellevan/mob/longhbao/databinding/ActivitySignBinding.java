/*
 * Binds the views of the activity_sign layout into one object, so callers reach them as typed
 * fields instead of looking up ids. inflate builds the view tree from the layout and passes it to
 * bind. bind looks up each of the thirteen child views by id, in a fixed order, and throws at the
 * first one it cannot find. Only a complete set of views reaches the private constructor, so every
 * public field of a built binding is non-null and refers to a view inside the tree that getRoot
 * returns.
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
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.widget.SignStepView;

public final class ActivitySignBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts its argument to LinearLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout signBaskRl;

  @NonNull
  public final TextView signBaskincome;

  @NonNull
  public final ImageView signBaskincomeIv;

  @NonNull
  public final TextView signBaskincomeMsg;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final ImageView signHongbaoIv;

  @NonNull
  public final TextView signHongbaoMsg;

  @NonNull
  public final LinearLayout signInviteLl;

  @NonNull
  public final ImageView signQiandaiIv;

  @NonNull
  public final TextView signQiandaiMsg;

  @NonNull
  public final TextView signToinvite;

  @NonNull
  public final TextView signToshare;

  /**
   * bind assigns this lookup to SignStepView, so the element with id signview must be that class
   * or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SignStepView signview;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivitySignBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout signBaskRl,
      @NonNull TextView signBaskincome, @NonNull ImageView signBaskincomeIv,
      @NonNull TextView signBaskincomeMsg, @NonNull TextView signBtn,
      @NonNull ImageView signHongbaoIv, @NonNull TextView signHongbaoMsg,
      @NonNull LinearLayout signInviteLl, @NonNull ImageView signQiandaiIv,
      @NonNull TextView signQiandaiMsg, @NonNull TextView signToinvite, @NonNull TextView signToshare,
      @NonNull SignStepView signview) {
    this.rootView = rootView;
    this.signBaskRl = signBaskRl;
    this.signBaskincome = signBaskincome;
    this.signBaskincomeIv = signBaskincomeIv;
    this.signBaskincomeMsg = signBaskincomeMsg;
    this.signBtn = signBtn;
    this.signHongbaoIv = signHongbaoIv;
    this.signHongbaoMsg = signHongbaoMsg;
    this.signInviteLl = signInviteLl;
    this.signQiandaiIv = signQiandaiIv;
    this.signQiandaiMsg = signQiandaiMsg;
    this.signToinvite = signToinvite;
    this.signToshare = signToshare;
    this.signview = signview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent and nothing attached, the same as the three-argument form called
   * with null and false.
   */
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // parameters, and inflate returns the layout's own root rather than the parent, which is what
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of the lookups decides which id is reported. If both sign_btn and signview are
    // absent, the block breaks at sign_btn because it is checked fifth, and signview is never
    // looked up.
    missingId: {
      id = R.id.sign_bask_rl;
      RelativeLayout signBaskRl = rootView.findViewById(id);
      if (signBaskRl == null) {
        break missingId;
      }

      id = R.id.sign_baskincome;
      TextView signBaskincome = rootView.findViewById(id);
      if (signBaskincome == null) {
        break missingId;
      }

      id = R.id.sign_baskincome_iv;
      ImageView signBaskincomeIv = rootView.findViewById(id);
      if (signBaskincomeIv == null) {
        break missingId;
      }

      id = R.id.sign_baskincome_msg;
      TextView signBaskincomeMsg = rootView.findViewById(id);
      if (signBaskincomeMsg == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      TextView signBtn = rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_hongbao_iv;
      ImageView signHongbaoIv = rootView.findViewById(id);
      if (signHongbaoIv == null) {
        break missingId;
      }

      id = R.id.sign_hongbao_msg;
      TextView signHongbaoMsg = rootView.findViewById(id);
      if (signHongbaoMsg == null) {
        break missingId;
      }

      id = R.id.sign_invite_ll;
      LinearLayout signInviteLl = rootView.findViewById(id);
      if (signInviteLl == null) {
        break missingId;
      }

      id = R.id.sign_qiandai_iv;
      ImageView signQiandaiIv = rootView.findViewById(id);
      if (signQiandaiIv == null) {
        break missingId;
      }

      id = R.id.sign_qiandai_msg;
      TextView signQiandaiMsg = rootView.findViewById(id);
      if (signQiandaiMsg == null) {
        break missingId;
      }

      id = R.id.sign_toinvite;
      TextView signToinvite = rootView.findViewById(id);
      if (signToinvite == null) {
        break missingId;
      }

      id = R.id.sign_toshare;
      TextView signToshare = rootView.findViewById(id);
      if (signToshare == null) {
        break missingId;
      }

      id = R.id.signview;
      SignStepView signview = rootView.findViewById(id);
      if (signview == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast of the root is the last check
      // made.
      return new ActivitySignBinding((LinearLayout) rootView, signBaskRl, signBaskincome,
          signBaskincomeIv, signBaskincomeMsg, signBtn, signHongbaoIv, signHongbaoMsg, signInviteLl,
          signQiandaiIv, signQiandaiMsg, signToinvite, signToshare, signview);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

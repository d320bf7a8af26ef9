/*
 * Binds the activity_userinfo layout, whose LinearLayout root holds fourteen views. These are an
 * image view, four plain divider-type views and nine text views, one of them with the bare id msg.
 * inflate builds the tree and passes it to bind. bind looks each view up by id in a fixed order
 * and throws at the first one missing. A binding is built only when every lookup succeeds, so each
 * public field is non-null and belongs to the tree returned by getRoot.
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

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoBindParentcode;

  @NonNull
  public final ImageView infoImg;

  /**
   * infoInviteCode and infoInvitecode are separate views bound from the distinct ids
   * info_invite_code and info_invitecode. They differ only by the case of one letter, so confirm
   * which id is meant before editing either field.
   */
  @NonNull
  public final TextView infoInviteCode;

  @NonNull
  public final TextView infoInvitecode;

  /**
   * The four info_line fields are typed as plain View, so any view class with these ids passes the
   * lookup. No subclass assignment can fail for them.
   */
  @NonNull
  public final View infoLine1;

  @NonNull
  public final View infoLine2;

  @NonNull
  public final View infoLine3;

  @NonNull
  public final View infoLine4;

  @NonNull
  public final TextView infoMobile;

  /**
   * Like infoMobile and infoNick, this field comes from its own id: info_mobile_tv and info_mobile
   * are two views, not one.
   */
  @NonNull
  public final TextView infoMobileTv;

  @NonNull
  public final TextView infoNick;

  @NonNull
  public final TextView infoNickname;

  @NonNull
  public final TextView infoParentCodeTv;

  @NonNull
  public final TextView msg;

  /**
   * Private. bind is the only caller and passes views it has already checked for null.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoBindParentcode, @NonNull ImageView infoImg,
      @NonNull TextView infoInviteCode, @NonNull TextView infoInvitecode, @NonNull View infoLine1,
      @NonNull View infoLine2, @NonNull View infoLine3, @NonNull View infoLine4,
      @NonNull TextView infoMobile, @NonNull TextView infoMobileTv, @NonNull TextView infoNick,
      @NonNull TextView infoNickname, @NonNull TextView infoParentCodeTv, @NonNull TextView msg) {
    this.rootView = rootView;
    this.infoBindParentcode = infoBindParentcode;
    this.infoImg = infoImg;
    this.infoInviteCode = infoInviteCode;
    this.infoInvitecode = infoInvitecode;
    this.infoLine1 = infoLine1;
    this.infoLine2 = infoLine2;
    this.infoLine3 = infoLine3;
    this.infoLine4 = infoLine4;
    this.infoMobile = infoMobile;
    this.infoMobileTv = infoMobileTv;
    this.infoNick = infoNick;
    this.infoNickname = infoNickname;
    this.infoParentCodeTv = infoParentCodeTv;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind casts and searches.
    // Attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order decides which id is reported. If info_nick and msg are both absent, the
    // error names info_nick, because msg is checked last and never reached.
    missingId: {
      id = R.id.info_bind_parentcode;
      TextView infoBindParentcode = rootView.findViewById(id);
      if (infoBindParentcode == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoImg = rootView.findViewById(id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.info_invite_code;
      TextView infoInviteCode = rootView.findViewById(id);
      if (infoInviteCode == null) {
        break missingId;
      }

      id = R.id.info_invitecode;
      TextView infoInvitecode = rootView.findViewById(id);
      if (infoInvitecode == null) {
        break missingId;
      }

      // info_line1 to info_line4 are still required. A layout without any of them makes bind
      // throw, even though they are bound only as plain View.
      id = R.id.info_line1;
      View infoLine1 = rootView.findViewById(id);
      if (infoLine1 == null) {
        break missingId;
      }

      id = R.id.info_line2;
      View infoLine2 = rootView.findViewById(id);
      if (infoLine2 == null) {
        break missingId;
      }

      id = R.id.info_line3;
      View infoLine3 = rootView.findViewById(id);
      if (infoLine3 == null) {
        break missingId;
      }

      id = R.id.info_line4;
      View infoLine4 = rootView.findViewById(id);
      if (infoLine4 == null) {
        break missingId;
      }

      id = R.id.info_mobile;
      TextView infoMobile = rootView.findViewById(id);
      if (infoMobile == null) {
        break missingId;
      }

      id = R.id.info_mobile_tv;
      TextView infoMobileTv = rootView.findViewById(id);
      if (infoMobileTv == null) {
        break missingId;
      }

      id = R.id.info_nick;
      TextView infoNick = rootView.findViewById(id);
      if (infoNick == null) {
        break missingId;
      }

      id = R.id.info_nickname;
      TextView infoNickname = rootView.findViewById(id);
      if (infoNickname == null) {
        break missingId;
      }

      id = R.id.info_parent_code_tv;
      TextView infoParentCodeTv = rootView.findViewById(id);
      if (infoParentCodeTv == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned non-null views. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityUserinfoBinding((LinearLayout) rootView, infoBindParentcode, infoImg,
          infoInviteCode, infoInvitecode, infoLine1, infoLine2, infoLine3, infoLine4, infoMobile,
          infoMobileTv, infoNick, infoNickname, infoParentCodeTv, msg);
    }
    // Converts the id held in id, the one that failed, into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated activity_userset layout so its views can be read as fields instead of through
 * repeated findViewById calls. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind looks up all 26 required children by id, casts the
 * root to IScrollView and hands everything to the private constructor. A binding therefore exists
 * only when every view was found; otherwise bind throws and no partial object is returned.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.build.base.widget.IScrollView;
import com.tellevan.mob.longhbao.R;

public final class ActivityUsersetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete IScrollView
   * type rather than the plain View of the interface.
   */
  @NonNull
  private final IScrollView rootView;

  @NonNull
  public final TextView infoBindParentcode;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoInviteCode;

  /**
   * This is a separate view from infoInviteCode: bind fills it from id info_invitecode, while
   * infoInviteCode comes from info_invite_code.
   */
  @NonNull
  public final TextView infoInvitecode;

  /**
   * The four line views are typed as plain View, so bind accepts any widget class under ids
   * info_line1 to info_line4.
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

  @NonNull
  public final ImageView setCallmeRightIv;

  @NonNull
  public final TextView setCallmeTv;

  @NonNull
  public final ImageView setCheckupdateRightIv;

  @NonNull
  public final TextView setCheckupdateTextTv;

  @NonNull
  public final TextView setCheckupdateTv;

  @NonNull
  public final ImageView setClearcacheRightIv;

  @NonNull
  public final TextView setClearcacheTextTv;

  @NonNull
  public final TextView setClearcacheTv;

  @NonNull
  public final TextView setScheduleTv;

  /**
   * Declared as Switch, so the view under set_switch_iv must be a Switch or subclass; otherwise
   * the generic findViewById result fails its cast in bind with a ClassCastException.
   */
  @NonNull
  public final Switch setSwitchIv;

  @NonNull
  public final ImageView setYinsiRightIv;

  @NonNull
  public final TextView setYinsiTv;

  private ActivityUsersetBinding(@NonNull IScrollView rootView,
      @NonNull TextView infoBindParentcode, @NonNull ImageView infoImg,
      @NonNull TextView infoInviteCode, @NonNull TextView infoInvitecode,
      @NonNull View infoLine1, @NonNull View infoLine2, @NonNull View infoLine3,
      @NonNull View infoLine4, @NonNull TextView infoMobile, @NonNull TextView infoMobileTv,
      @NonNull TextView infoNick, @NonNull TextView infoNickname,
      @NonNull TextView infoParentCodeTv, @NonNull TextView msg, @NonNull ImageView setCallmeRightIv,
      @NonNull TextView setCallmeTv, @NonNull ImageView setCheckupdateRightIv,
      @NonNull TextView setCheckupdateTextTv, @NonNull TextView setCheckupdateTv,
      @NonNull ImageView setClearcacheRightIv, @NonNull TextView setClearcacheTextTv,
      @NonNull TextView setClearcacheTv, @NonNull TextView setScheduleTv,
      @NonNull Switch setSwitchIv, @NonNull ImageView setYinsiRightIv,
      @NonNull TextView setYinsiTv) {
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
    this.setCallmeRightIv = setCallmeRightIv;
    this.setCallmeTv = setCallmeTv;
    this.setCheckupdateRightIv = setCheckupdateRightIv;
    this.setCheckupdateTextTv = setCheckupdateTextTv;
    this.setCheckupdateTv = setCheckupdateTv;
    this.setClearcacheRightIv = setClearcacheRightIv;
    this.setClearcacheTextTv = setClearcacheTextTv;
    this.setClearcacheTv = setClearcacheTv;
    this.setScheduleTv = setScheduleTv;
    this.setSwitchIv = setSwitchIv;
    this.setYinsiRightIv = setYinsiRightIv;
    this.setYinsiTv = setYinsiTv;
  }

  /**
   * Returns the same IScrollView that bind cast, typically passed to setContentView by the owning
   * activity.
   */
  @Override
  @NonNull
  public IScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no LayoutParams from a container; the caller attaches
   * getRoot() itself afterwards.
   */
  @NonNull
  public static ActivityUsersetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsersetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the layout root; with
    // attachToRoot false the call returns that root itself, which is the view bind must search
    // from. With true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_userset, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, not just one created by inflate.
   * findViewById also checks rootView's own id before its descendants.
   */
  @NonNull
  public static ActivityUsersetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // first one here; with both info_img and msg missing, the message reports info_img.
      id = R.id.info_bind_parentcode;
      TextView infoBindParentcode = rootView.findViewById(id);
      if (infoBindParentcode == null) {
        break missingId;
      }

      id = R.id.info_img;
      // findViewById is generic, so the assignment target sets the expected class; a view of
      // another class under this id throws ClassCastException, not the missing-view error.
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

      id = R.id.set_callme_right_iv;
      ImageView setCallmeRightIv = rootView.findViewById(id);
      if (setCallmeRightIv == null) {
        break missingId;
      }

      id = R.id.set_callme_tv;
      TextView setCallmeTv = rootView.findViewById(id);
      if (setCallmeTv == null) {
        break missingId;
      }

      id = R.id.set_checkupdate_right_iv;
      ImageView setCheckupdateRightIv = rootView.findViewById(id);
      if (setCheckupdateRightIv == null) {
        break missingId;
      }

      id = R.id.set_checkupdate_text_tv;
      TextView setCheckupdateTextTv = rootView.findViewById(id);
      if (setCheckupdateTextTv == null) {
        break missingId;
      }

      id = R.id.set_checkupdate_tv;
      TextView setCheckupdateTv = rootView.findViewById(id);
      if (setCheckupdateTv == null) {
        break missingId;
      }

      id = R.id.set_clearcache_right_iv;
      ImageView setClearcacheRightIv = rootView.findViewById(id);
      if (setClearcacheRightIv == null) {
        break missingId;
      }

      id = R.id.set_clearcache_text_tv;
      TextView setClearcacheTextTv = rootView.findViewById(id);
      if (setClearcacheTextTv == null) {
        break missingId;
      }

      id = R.id.set_clearcache_tv;
      TextView setClearcacheTv = rootView.findViewById(id);
      if (setClearcacheTv == null) {
        break missingId;
      }

      id = R.id.set_schedule_tv;
      TextView setScheduleTv = rootView.findViewById(id);
      if (setScheduleTv == null) {
        break missingId;
      }

      id = R.id.set_switch_iv;
      Switch setSwitchIv = rootView.findViewById(id);
      if (setSwitchIv == null) {
        break missingId;
      }

      id = R.id.set_yinsi_right_iv;
      ImageView setYinsiRightIv = rootView.findViewById(id);
      if (setYinsiRightIv == null) {
        break missingId;
      }

      id = R.id.set_yinsi_tv;
      TextView setYinsiTv = rootView.findViewById(id);
      if (setYinsiTv == null) {
        break missingId;
      }

      // rootView must itself be an IScrollView; passing a child view or a different layout root
      // fails this cast with ClassCastException.
      return new ActivityUsersetBinding((IScrollView) rootView, infoBindParentcode, infoImg,
          infoInviteCode, infoInvitecode, infoLine1, infoLine2, infoLine3, infoLine4, infoMobile,
          infoMobileTv, infoNick, infoNickname, infoParentCodeTv, msg, setCallmeRightIv,
          setCallmeTv, setCheckupdateRightIv, setCheckupdateTextTv, setCheckupdateTv,
          setClearcacheRightIv, setClearcacheTextTv, setClearcacheTv, setScheduleTv, setSwitchIv,
          setYinsiRightIv, setYinsiTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so the message reads as a layout id such as set_yinsi_tv and not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_bind_mobile layout: three text inputs, an
 * image, a text view, a MaterialButton and two LinearLayouts. A caller gets an instance from
 * inflate, which inflates the layout and then calls bind, or from bind on an existing root view.
 * bind resolves eight required views by id in a fixed order. It builds the binding only when every
 * one resolves, and otherwise throws with the resource name of the first id it could not find. The
 * root must be a LinearLayout because bind casts it to one.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tellevan.mob.longhbao.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. The eight public fields were all found within it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields are separate views, and this binding does not link their contents in
   * any way.
   */
  @NonNull
  public final EditText bindImgcodeEt;

  @NonNull
  public final ImageView bindImgcodeIv;

  @NonNull
  public final LinearLayout bindLl1;

  @NonNull
  public final EditText bindMobileEt;

  @NonNull
  public final EditText bindSmscodeEt;

  @NonNull
  public final TextView bindSmscodeTv;

  /**
   * A button from the Material Components library. findViewById infers the type from this
   * assignment, so a plain Button under this id would throw ClassCastException.
   */
  @NonNull
  public final MaterialButton bindSubmit;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Private, so the only way to get an instance is through bind, after all eight lookups have
   * succeeded.
   */
  private ActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bindImgcodeEt, @NonNull ImageView bindImgcodeIv,
      @NonNull LinearLayout bindLl1, @NonNull EditText bindMobileEt,
      @NonNull EditText bindSmscodeEt, @NonNull TextView bindSmscodeTv,
      @NonNull MaterialButton bindSubmit, @NonNull LinearLayout ll2) {
    this.rootView = rootView;
    this.bindImgcodeEt = bindImgcodeEt;
    this.bindImgcodeIv = bindImgcodeIv;
    this.bindLl1 = bindLl1;
    this.bindMobileEt = bindMobileEt;
    this.bindSmscodeEt = bindSmscodeEt;
    this.bindSmscodeTv = bindSmscodeTv;
    this.bindSubmit = bindSubmit;
    this.ll2 = ll2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes get no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutParams can be created. The root is attached by addView on the
    // next lines when requested.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id is updated just before each search, so a break exits with the id of the view that was
    // missing. Reordering the lookups changes which id is reported when several views are missing.
    missingId: {
      id = R.id.bind_imgcode_et;
      EditText bindImgcodeEt = rootView.findViewById(id);
      if (bindImgcodeEt == null) {
        break missingId;
      }

      id = R.id.bind_imgcode_iv;
      ImageView bindImgcodeIv = rootView.findViewById(id);
      if (bindImgcodeIv == null) {
        break missingId;
      }

      id = R.id.bind_ll1;
      LinearLayout bindLl1 = rootView.findViewById(id);
      if (bindLl1 == null) {
        break missingId;
      }

      id = R.id.bind_mobile_et;
      EditText bindMobileEt = rootView.findViewById(id);
      if (bindMobileEt == null) {
        break missingId;
      }

      id = R.id.bind_smscode_et;
      EditText bindSmscodeEt = rootView.findViewById(id);
      if (bindSmscodeEt == null) {
        break missingId;
      }

      id = R.id.bind_smscode_tv;
      TextView bindSmscodeTv = rootView.findViewById(id);
      if (bindSmscodeTv == null) {
        break missingId;
      }

      id = R.id.bind_submit;
      MaterialButton bindSubmit = rootView.findViewById(id);
      if (bindSubmit == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityBindMobileBinding((LinearLayout) rootView, bindImgcodeEt, bindImgcodeIv,
          bindLl1, bindMobileEt, bindSmscodeEt, bindSmscodeTv, bindSubmit, ll2);
    }
    // getResourceName turns the integer id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

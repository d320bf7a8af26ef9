/*
 * Wraps the activity_login layout, whose LinearLayout root holds a MaterialCheckBox, a
 * MaterialButton and a TextView, in an object with a final field for each. The inflate overloads
 * create the tree and pass its root to bind. bind looks up the three views in order and throws a
 * NullPointerException naming the first absent id; otherwise it calls the private constructor.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.tellevan.mob.longhbao.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextView loginMsg;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkbox,
      @NonNull MaterialButton login, @NonNull TextView loginMsg) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.login = login;
    this.loginMsg = loginMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // If checkbox was found but this lookup fails, id already holds R.id.login, so the error
      // names login and login_msg is never checked.
      id = R.id.login;
      MaterialButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_msg;
      TextView loginMsg = rootView.findViewById(id);
      if (loginMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, checkbox, login, loginMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

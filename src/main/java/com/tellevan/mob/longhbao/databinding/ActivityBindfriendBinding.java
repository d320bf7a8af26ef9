/*
 * Holds typed references to the views of the activity_bindfriend layout: a ConstraintLayout
 * guideline, an edit field and two text views. A caller gets an instance from inflate, which
 * inflates the layout and passes the root to bind, or from bind on an existing view tree. bind
 * looks up four required views in a fixed order. It builds the binding once all are present, and
 * otherwise throws naming the first id it did not find. The root must be a ConstraintLayout
 * because bind casts it to that type.
 */
package com.tellevan.mob.longhbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tellevan.mob.longhbao.R;

public final class ActivityBindfriendBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is also the parent whose constraints the guideline below
   * works within.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that other views are positioned against. Its field
   * name follows the bind_firend_guide id as spelled.
   */
  @NonNull
  public final Guideline bindFirendGuide;

  /**
   * An AppCompatEditText, so findViewById throws ClassCastException if the view under this id is a
   * plain EditText.
   */
  @NonNull
  public final AppCompatEditText bindFriendEt;

  @NonNull
  public final TextView bindFriendMsg;

  @NonNull
  public final TextView bindFriendSubmit;

  private ActivityBindfriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bindFirendGuide, @NonNull AppCompatEditText bindFriendEt,
      @NonNull TextView bindFriendMsg, @NonNull TextView bindFriendSubmit) {
    this.rootView = rootView;
    this.bindFirendGuide = bindFirendGuide;
    this.bindFriendEt = bindFriendEt;
    this.bindFriendMsg = bindFriendMsg;
    this.bindFriendSubmit = bindFriendSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching happens separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bindfriend, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindfriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Setting id before each search means a break leaves id on the view that was absent, so the
    // lookup order decides which missing id is reported.
    missingId: {
      id = R.id.bind_firend_guide;
      Guideline bindFirendGuide = rootView.findViewById(id);
      if (bindFirendGuide == null) {
        break missingId;
      }

      id = R.id.bind_friend_et;
      AppCompatEditText bindFriendEt = rootView.findViewById(id);
      if (bindFriendEt == null) {
        break missingId;
      }

      id = R.id.bind_friend_msg;
      TextView bindFriendMsg = rootView.findViewById(id);
      if (bindFriendMsg == null) {
        break missingId;
      }

      id = R.id.bind_friend_submit;
      TextView bindFriendSubmit = rootView.findViewById(id);
      if (bindFriendSubmit == null) {
        break missingId;
      }

      // Executed only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityBindfriendBinding((ConstraintLayout) rootView, bindFirendGuide, bindFriendEt, bindFriendMsg, bindFriendSubmit);
    }
    // Resolves the integer id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

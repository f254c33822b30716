/*
 * Binds the activity_family layout, whose LinearLayout root holds two images, an EditText and a
 * TextView, to final fields. inflate builds the layout and passes its root to bind; bind checks
 * the four IDs in order and either returns a fully filled binding or throws naming the first
 * missing ID.
 */
package com.valbetro.xqj.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView familyBack;

  @NonNull
  public final EditText familyEdit;

  @NonNull
  public final ImageView familyOk;

  @NonNull
  public final TextView familyTitle;

  private ActivityFamilyBinding(@NonNull LinearLayout rootView, @NonNull ImageView familyBack,
      @NonNull EditText familyEdit, @NonNull ImageView familyOk, @NonNull TextView familyTitle) {
    this.rootView = rootView;
    this.familyBack = familyBack;
    this.familyEdit = familyEdit;
    this.familyOk = familyOk;
    this.familyTitle = familyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller adds getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is never added twice; parent only supplies layout params,
    // and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.family_back;
      // The generic lookup casts to the variable's type, so family_back must be an ImageView or a
      // ClassCastException is thrown.
      ImageView familyBack = ViewBindings.findChildViewById(rootView, id);
      if (familyBack == null) {
        break missingId;
      }

      id = R.id.family_edit;
      EditText familyEdit = ViewBindings.findChildViewById(rootView, id);
      if (familyEdit == null) {
        break missingId;
      }

      id = R.id.family_ok;
      ImageView familyOk = ViewBindings.findChildViewById(rootView, id);
      if (familyOk == null) {
        break missingId;
      }

      id = R.id.family_title;
      TextView familyTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyTitle == null) {
        break missingId;
      }

      // The root of activity_family must be a LinearLayout for this cast to succeed.
      return new ActivityFamilyBinding((LinearLayout) rootView, familyBack, familyEdit, familyOk,
          familyTitle);
    }
    // id still holds the ID whose lookup returned null; with family_edit and family_ok both
    // missing, only family_edit is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

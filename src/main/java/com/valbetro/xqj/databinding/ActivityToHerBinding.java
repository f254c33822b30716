/*
 * Inflates the activity_to_her layout, or wraps a tree that already exists, and exposes its four
 * children as non-null final fields: two ImageViews, an EditText and a TextView. Every path to an
 * instance runs through bind, which checks each id before the private constructor runs, so no
 * field is ever left null. A layout that lacks an id makes bind throw with that id's resource
 * name.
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

public final class ActivityToHerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView taBack;

  /**
   * The only editable view here. The layout's ta_edit element must be an EditText, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final EditText taEdit;

  @NonNull
  public final ImageView taOk;

  @NonNull
  public final TextView taTitle;

  private ActivityToHerBinding(@NonNull LinearLayout rootView, @NonNull ImageView taBack,
      @NonNull EditText taEdit, @NonNull ImageView taOk, @NonNull TextView taTitle) {
    this.rootView = rootView;
    this.taBack = taBack;
    this.taEdit = taEdit;
    this.taOk = taOk;
    this.taTitle = taTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToHerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToHerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. The view is added to it below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_to_her, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToHerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // On a break, id still holds the last id tried. If ta_ok is missing, the back and edit lookups
    // pass and the message names ta_ok.
    missingId: {
      id = R.id.ta_back;
      ImageView taBack = ViewBindings.findChildViewById(rootView, id);
      if (taBack == null) {
        break missingId;
      }

      id = R.id.ta_edit;
      EditText taEdit = ViewBindings.findChildViewById(rootView, id);
      if (taEdit == null) {
        break missingId;
      }

      id = R.id.ta_ok;
      ImageView taOk = ViewBindings.findChildViewById(rootView, id);
      if (taOk == null) {
        break missingId;
      }

      id = R.id.ta_title;
      TextView taTitle = ViewBindings.findChildViewById(rootView, id);
      if (taTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a LinearLayout.
      return new ActivityToHerBinding((LinearLayout) rootView, taBack, taEdit, taOk, taTitle);
    }
    // The numeric id is turned into its resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mainok_dialog layout: a LinearLayout root with two required TextViews, confirm and
 * cont. inflate builds the tree and passes it to bind, which looks up confirm and then cont. bind
 * either returns with both set or throws a NullPointerException that names the first ID that was
 * missing.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class MainokDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView cont;

  private MainokDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull TextView cont) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.cont = cont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainokDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainokDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only informs the root's layout parameters,
    // and addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mainok_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainokDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that the break carries out the ID that failed; a missing
      // confirm stops the search before cont.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cont;
      TextView cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      return new MainokDialogBinding((LinearLayout) rootView, confirm, cont);
    }
    // Resolves the failing ID's resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the upstatus_dialog layout: cancel and confirm text views, an EditText, four status text
 * views and a LinearLayout root. The inflate methods build the tree and pass its root to bind.
 * bind checks the seven ids one after another and builds the binding only when all exist. Because
 * every field is final and non-null, callers can read the edit box and the status labels without
 * null checks. Unlike the image-based dialogs in this package, cancel and confirm here are
 * TextViews, so code must treat them as text.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class UpstatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout's element with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView status01;

  @NonNull
  public final TextView status1;

  @NonNull
  public final TextView status2;

  @NonNull
  public final TextView status3;

  private UpstatusDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText edit, @NonNull TextView status01,
      @NonNull TextView status1, @NonNull TextView status2, @NonNull TextView status3) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.edit = edit;
    this.status01 = status01;
    this.status1 = status1;
    this.status2 = status2;
    this.status3 = status3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the inflated root is detached and has no parent-supplied layout params.
   */
  @NonNull
  public static UpstatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpstatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. The manual addView
    // below is the only attaching step.
    View root = inflater.inflate(R.layout.upstatus_dialog, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpstatusDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, and id is set before each one. For example, if edit exists
    // but status01 does not, the break leaves id on status01, and that name appears in the
    // message.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edit;
      // Assigning to an EditText means an element with this id of a plain TextView type would fail
      // the cast.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.status01;
      TextView status01 = ViewBindings.findChildViewById(rootView, id);
      if (status01 == null) {
        break missingId;
      }

      // status01 and status1 are separate ids, looked up one after the other. When both are
      // absent, only status01 is reported.
      id = R.id.status1;
      TextView status1 = ViewBindings.findChildViewById(rootView, id);
      if (status1 == null) {
        break missingId;
      }

      id = R.id.status2;
      TextView status2 = ViewBindings.findChildViewById(rootView, id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.status3;
      TextView status3 = ViewBindings.findChildViewById(rootView, id);
      if (status3 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a LinearLayout for the
      // cast.
      return new UpstatusDialogBinding((LinearLayout) rootView, cancel, confirm, edit, status01,
          status1, status2, status3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the safety_dialog layout, giving typed access to TextViews named cancel and confirm, three
 * EditText inputs and two other TextViews under a LinearLayout root. inflate creates the tree and
 * passes it to bind, which resolves the seven children in a fixed order and stops at the first one
 * that is absent. The binding holds no state beyond these final references, so a new binding is
 * needed for each inflated tree.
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

public final class SafetyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText sacont;

  @NonNull
  public final TextView safail;

  @NonNull
  public final EditText samemid;

  @NonNull
  public final TextView sasucc;

  @NonNull
  public final EditText satype;

  private SafetyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText sacont, @NonNull TextView safail,
      @NonNull EditText samemid, @NonNull TextView sasucc, @NonNull EditText satype) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.sacont = sacont;
    this.safail = safail;
    this.samemid = samemid;
    this.sasucc = sasucc;
    this.satype = satype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the value returned is the layout's root, which bind
    // expects; the parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.safety_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out to the error below.
    int id;
    // Because id is reassigned before every lookup, a break leaves it naming the failed view; for
    // example, with samemid missing, id is R.id.samemid and the references already found for
    // cancel, confirm, sacont and safail are simply dropped.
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

      id = R.id.sacont;
      // The assignment to EditText throws a ClassCastException if the layout gives this ID to a
      // different kind of view.
      EditText sacont = ViewBindings.findChildViewById(rootView, id);
      if (sacont == null) {
        break missingId;
      }

      id = R.id.safail;
      TextView safail = ViewBindings.findChildViewById(rootView, id);
      if (safail == null) {
        break missingId;
      }

      id = R.id.samemid;
      EditText samemid = ViewBindings.findChildViewById(rootView, id);
      if (samemid == null) {
        break missingId;
      }

      id = R.id.sasucc;
      TextView sasucc = ViewBindings.findChildViewById(rootView, id);
      if (sasucc == null) {
        break missingId;
      }

      id = R.id.satype;
      EditText satype = ViewBindings.findChildViewById(rootView, id);
      if (satype == null) {
        break missingId;
      }

      // All seven references are non-null here, which matches the @NonNull fields; the cast
      // requires a LinearLayout root.
      return new SafetyDialogBinding((LinearLayout) rootView, cancel, confirm, sacont, safail,
          samemid, sasucc, satype);
    }
    // getResourceName converts the failed ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the report_dialog layout. Under a LinearLayout root it exposes cancel and confirm
 * TextViews, an EditText, the repFail and repSucc TextViews, and a Switch named swith. bind
 * resolves all six by id in field order before constructing, so a caller holding an instance can
 * use every field without null checks. Inflating and binding are separate steps, which lets bind
 * wrap a view that already exists.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView repFail;

  @NonNull
  public final TextView repSucc;

  /**
   * Typed as android.widget.Switch, so the view with id swith must be that class or a subclass.
   */
  @NonNull
  public final Switch swith;

  private ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText edit, @NonNull TextView repFail,
      @NonNull TextView repSucc, @NonNull Switch swith) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.edit = edit;
    this.repFail = repFail;
    this.repSucc = repSucc;
    this.swith = swith;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent; addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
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
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.rep_fail;
      TextView repFail = ViewBindings.findChildViewById(rootView, id);
      if (repFail == null) {
        break missingId;
      }

      id = R.id.rep_succ;
      TextView repSucc = ViewBindings.findChildViewById(rootView, id);
      if (repSucc == null) {
        break missingId;
      }

      id = R.id.swith;
      // Assignment casts the found view to Switch; a view of a different class under this id
      // throws ClassCastException instead of reaching the break.
      Switch swith = ViewBindings.findChildViewById(rootView, id);
      if (swith == null) {
        break missingId;
      }

      // The six checked locals go in constructor order. edit and swith have distinct types, so
      // only swaps among the four TextViews would compile unnoticed.
      return new ReportDialogBinding((LinearLayout) rootView, cancel, confirm, edit, repFail,
          repSucc, swith);
    }
    // Example: if edit and swith are both missing, the edit lookup breaks first and the message
    // names edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the remark_dialog layout, a LinearLayout with two TextViews, cancel and cont. bind finds
 * them in that order and either returns a wrapper with both set or throws naming the missing one.
 * The inflate overloads only prepare the view tree for it.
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

public final class RemarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.cancel is also used by the photo and report dialog layouts; this field holds only the
   * view found under this binding's root.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cont;

  private RemarkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView cont) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cont = cont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remark_dialog, parent, false);
    // Reached only when attachToParent is true, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarkDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cont;
      TextView cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      return new RemarkDialogBinding((LinearLayout) rootView, cancel, cont);
    }
    // With cancel present but cont absent, id is R.id.cont and the exception message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

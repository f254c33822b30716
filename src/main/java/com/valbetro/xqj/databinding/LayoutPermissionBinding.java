/*
 * Inflates layout_permission and binds two TextViews and a LinearLayout under its LinearLayout
 * root. inflate always finishes in bind, which either returns a fully filled instance or throws.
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

public final class LayoutPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cont;

  @NonNull
  public final LinearLayout notifyLin;

  @NonNull
  public final TextView title;

  private LayoutPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView cont,
      @NonNull LinearLayout notifyLin, @NonNull TextView title) {
    this.rootView = rootView;
    this.cont = cont;
    this.notifyLin = notifyLin;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params come from parent when one is given, even though attachment is left to the
    // addView that follows.
    View root = inflater.inflate(R.layout.layout_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids such as cont, title and notify_lin are also read by other bindings in this package;
      // the int is the same R.id field, and the view class each binding expects comes from its own
      // local variable, not from the id.
      id = R.id.cont;
      TextView cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.notify_lin;
      LinearLayout notifyLin = ViewBindings.findChildViewById(rootView, id);
      if (notifyLin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutPermissionBinding((LinearLayout) rootView, cont, notifyLin, title);
    }
    // id still holds the lookup that failed: if cont and notify_lin exist but title does not, the
    // message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

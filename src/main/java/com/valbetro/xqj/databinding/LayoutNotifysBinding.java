/*
 * Inflates layout_notifys and binds a RoundedImageView, three TextViews and a LinearLayout found
 * under its LinearLayout root. bind checks the five ids in the order avatar, cont, lin, name,
 * time, and the first missing one ends binding with an exception naming it; the private
 * constructor is called only when all five are found.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutNotifysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedImageView from an external library, so notify_avatar must be declared with
   * that class in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView notifyAvatar;

  @NonNull
  public final TextView notifyCont;

  /**
   * A LinearLayout found under the root, so it is never the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout notifyLin;

  @NonNull
  public final TextView notifyName;

  @NonNull
  public final TextView notifyTime;

  private LayoutNotifysBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView notifyAvatar, @NonNull TextView notifyCont,
      @NonNull LinearLayout notifyLin, @NonNull TextView notifyName, @NonNull TextView notifyTime) {
    this.rootView = rootView;
    this.notifyAvatar = notifyAvatar;
    this.notifyCont = notifyCont;
    this.notifyLin = notifyLin;
    this.notifyName = notifyName;
    this.notifyTime = notifyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notifys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notify_avatar;
      RoundedImageView notifyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (notifyAvatar == null) {
        break missingId;
      }

      id = R.id.notify_cont;
      TextView notifyCont = ViewBindings.findChildViewById(rootView, id);
      if (notifyCont == null) {
        break missingId;
      }

      id = R.id.notify_lin;
      // The same notify_lin id is looked up by the layout_permission binding; each binding
      // searches only its own tree, so the two lookups do not interfere.
      LinearLayout notifyLin = ViewBindings.findChildViewById(rootView, id);
      if (notifyLin == null) {
        break missingId;
      }

      id = R.id.notify_name;
      TextView notifyName = ViewBindings.findChildViewById(rootView, id);
      if (notifyName == null) {
        break missingId;
      }

      id = R.id.notify_time;
      TextView notifyTime = ViewBindings.findChildViewById(rootView, id);
      if (notifyTime == null) {
        break missingId;
      }

      // All five locals are non-null here, because each null check above breaks before this line
      // is reached.
      return new LayoutNotifysBinding((LinearLayout) rootView, notifyAvatar, notifyCont, notifyLin,
          notifyName, notifyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

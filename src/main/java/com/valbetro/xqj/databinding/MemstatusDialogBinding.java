/*
 * Binds the memstatus_dialog layout: a LinearLayout root with five required TextViews, whose IDs
 * are avatar, cancel, remark, seal and status. inflate creates the tree and bind finds the five
 * children in that order, returning a binding only when all of them exist. A missing child makes
 * bind throw a NullPointerException that names its ID.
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

public final class MemstatusDialogBinding implements ViewBinding {
  /**
   * Root for getRoot; the cast in bind means the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avatar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView seal;

  @NonNull
  public final TextView status;

  private MemstatusDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView avatar,
      @NonNull TextView cancel, @NonNull TextView remark, @NonNull TextView seal,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancel = cancel;
    this.remark = remark;
    this.seal = seal;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemstatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemstatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops automatic attaching, and the parent only shapes layout parameters;
    // with attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.memstatus_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemstatusDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the ID currently being searched, so when a lookup returns null and the
      // block is left, it names that view. If remark is missing, avatar and cancel have been found
      // but are dropped, and seal and status are not searched.
      id = R.id.avatar;
      TextView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.seal;
      TextView seal = ViewBindings.findChildViewById(rootView, id);
      if (seal == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new MemstatusDialogBinding((LinearLayout) rootView, avatar, cancel, remark, seal,
          status);
    }
    // The failing ID's resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

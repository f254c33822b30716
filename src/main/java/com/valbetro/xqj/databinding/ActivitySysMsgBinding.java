/*
 * Binds the activity_sys_msg layout, a ConstraintLayout root, to two ImageView fields, evaluAdd
 * and evaluaddBack. The inflate overloads pass the new tree to bind, which requires both ids and
 * builds the binding only when both are found; otherwise it throws a NullPointerException naming
 * the missing one.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivitySysMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView evaluAdd;

  @NonNull
  public final ImageView evaluaddBack;

  private ActivitySysMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView evaluAdd,
      @NonNull ImageView evaluaddBack) {
    this.rootView = rootView;
    this.evaluAdd = evaluAdd;
    this.evaluaddBack = evaluaddBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own view; parent, if given, still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.evalu_add;
      ImageView evaluAdd = ViewBindings.findChildViewById(rootView, id);
      if (evaluAdd == null) {
        break missingId;
      }

      id = R.id.evaluadd_back;
      ImageView evaluaddBack = ViewBindings.findChildViewById(rootView, id);
      if (evaluaddBack == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; reached only after evalu_add and evaluadd_back
      // are both found.
      return new ActivitySysMsgBinding((ConstraintLayout) rootView, evaluAdd, evaluaddBack);
    }
    // If evalu_add is missing, the break comes before evaluadd_back is looked up, so only
    // evalu_add is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

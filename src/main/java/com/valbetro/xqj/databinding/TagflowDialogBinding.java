/*
 * Binds the tagflow_dialog layout, which pairs cancel and confirm images and a title with a
 * TagFlowLayout. The inflate methods turn the layout into views and route the root through bind.
 * bind resolves each child id against that root and packs the results into one immutable holder.
 * Callers use getRoot as the content view and the fields to wire clicks and fill the flow layout.
 * A layout missing any of the four ids makes bind throw instead of returning.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class TagflowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final TagFlowLayout tabflow;

  @NonNull
  public final TextView title;

  private TagflowDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView confirm, @NonNull TagFlowLayout tabflow, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.tabflow = tabflow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagflowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; with true, addView would be called
   * on null.
   */
  @NonNull
  public static TagflowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so bind receives the layout's own root even when a
    // parent supplies layout params.
    View root = inflater.inflate(R.layout.tagflow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagflowDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the shared exception after the block names whichever
    // view was missing first.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tabflow;
      // The found view is assigned to a TagFlowLayout variable, so an element with this id of some
      // other type fails with a ClassCastException here.
      TagFlowLayout tabflow = ViewBindings.findChildViewById(rootView, id);
      if (tabflow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's top element is a LinearLayout.
      return new TagflowDialogBinding((LinearLayout) rootView, cancel, confirm, tabflow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the tag_dialog layout's children: cancel and confirm images, three tag
 * text views and a title. One of the inflate methods inflates the layout and hands the resulting
 * root to bind. bind looks up each child by id in a fixed order, and only when all six are present
 * does it build the binding; otherwise it throws. The fields are final and non-null, so after a
 * successful bind they stay pointed at the same views for the binding's lifetime. getRoot exposes
 * the top LinearLayout for use as dialog content.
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

public final class TagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final TextView tagLove;

  @NonNull
  public final TextView tagMarried;

  @NonNull
  public final TextView tagUncheck;

  @NonNull
  public final TextView title;

  private TagDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView confirm, @NonNull TextView tagLove, @NonNull TextView tagMarried,
      @NonNull TextView tagUncheck, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.tagLove = tagLove;
    this.tagMarried = tagMarried;
    this.tagUncheck = tagUncheck;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root then gets no parent-derived layout params and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static TagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the returned root as the layout's top view.
    // If the parent itself were returned, bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.tag_dialog, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The labeled block lets any failed lookup jump straight to
    // the shared error path, with id left on the view that was missing.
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

      id = R.id.tag_love;
      TextView tagLove = ViewBindings.findChildViewById(rootView, id);
      if (tagLove == null) {
        break missingId;
      }

      id = R.id.tag_married;
      TextView tagMarried = ViewBindings.findChildViewById(rootView, id);
      if (tagMarried == null) {
        break missingId;
      }

      // If both tag_married and tag_uncheck are absent, only tag_married is reported, because the
      // first failure stops the search.
      id = R.id.tag_uncheck;
      TextView tagUncheck = ViewBindings.findChildViewById(rootView, id);
      if (tagUncheck == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout, or the cast
      // throws.
      return new TagDialogBinding((LinearLayout) rootView, cancel, confirm, tagLove, tagMarried,
          tagUncheck, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

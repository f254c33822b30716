/*
 * Wraps the person_item layout, a LinearLayout holding two TextViews, in an object with direct
 * fields for them. The inflate overloads create the tree and delegate to bind, which looks up
 * mine_item_cent then mine_item_type and fails on the first one missing.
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

public final class PersonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineItemCent;

  @NonNull
  public final TextView mineItemType;

  private PersonItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mineItemCent,
      @NonNull TextView mineItemType) {
    this.rootView = rootView;
    this.mineItemCent = mineItemCent;
    this.mineItemType = mineItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mine_item_cent;
      TextView mineItemCent = ViewBindings.findChildViewById(rootView, id);
      if (mineItemCent == null) {
        break missingId;
      }

      id = R.id.mine_item_type;
      TextView mineItemType = ViewBindings.findChildViewById(rootView, id);
      if (mineItemType == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PersonItemBinding((LinearLayout) rootView, mineItemCent, mineItemType);
    }
    // Only reached through a break; id names the lookup that returned null, and getResourceName
    // turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

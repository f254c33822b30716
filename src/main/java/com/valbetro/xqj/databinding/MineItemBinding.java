/*
 * Binds the mine_item layout: a LinearLayout root with two required TextViews, mine_item_cent and
 * mine_item_type. inflate creates the tree and bind resolves mine_item_cent first, then
 * mine_item_type. A binding is returned only when both are found; otherwise bind throws a
 * NullPointerException naming the first one it could not find.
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

public final class MineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineItemCent;

  @NonNull
  public final TextView mineItemType;

  private MineItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mineItemCent,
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
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and the parent only contributes layout parameters; attaching
    // below on request needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search, so if mine_item_cent is missing the break reports it and
      // mine_item_type is never searched.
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

      // The cast requires the layout's top view to be a LinearLayout, or a ClassCastException is
      // thrown here.
      return new MineItemBinding((LinearLayout) rootView, mineItemCent, mineItemType);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

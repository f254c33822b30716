/*
 * Binds the chat_item_mine_img layout: a LinearLayout root with two text views, mine_item_cent and
 * mine_item_type. bind checks both ids and throws if either is missing, so inflate and bind return
 * only fully bound instances.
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

public final class ChatItemMineImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineItemCent;

  @NonNull
  public final TextView mineItemType;

  private ChatItemMineImgBinding(@NonNull LinearLayout rootView, @NonNull TextView mineItemCent,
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
  public static ChatItemMineImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the view is added to parent after inflating; with false, the caller
   * gets a detached root that still takes its layout params from parent.
   */
  @NonNull
  public static ChatItemMineImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_mine_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * mine_item_cent is checked before mine_item_type, so if both are missing only mine_item_cent is
   * named. The root must be a LinearLayout for the cast in the return to succeed.
   */
  @NonNull
  public static ChatItemMineImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      return new ChatItemMineImgBinding((LinearLayout) rootView, mineItemCent, mineItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

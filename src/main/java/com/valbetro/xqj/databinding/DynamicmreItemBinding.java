/*
 * Gives typed access to the views of the dynamicmre_item layout through the same inflate-then-bind
 * path as DynamicmItemBinding. Its seven ids are a subset of that class's ids, without cont, grid,
 * review and reviewText. bind builds an instance only when every lookup succeeds, and getRoot
 * returns the LinearLayout root.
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

public final class DynamicmreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView dynameicItemAvatar;

  @NonNull
  public final LinearLayout dynameicItemFollow;

  @NonNull
  public final TextView dynameicItemFollowtext;

  @NonNull
  public final LinearLayout dynameicItemLin;

  @NonNull
  public final TextView dynameicItemName;

  @NonNull
  public final TextView dynameicItemText;

  @NonNull
  public final TextView dynameicItemTime;

  private DynamicmreItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView dynameicItemAvatar, @NonNull LinearLayout dynameicItemFollow,
      @NonNull TextView dynameicItemFollowtext, @NonNull LinearLayout dynameicItemLin,
      @NonNull TextView dynameicItemName, @NonNull TextView dynameicItemText,
      @NonNull TextView dynameicItemTime) {
    this.rootView = rootView;
    this.dynameicItemAvatar = dynameicItemAvatar;
    this.dynameicItemFollow = dynameicItemFollow;
    this.dynameicItemFollowtext = dynameicItemFollowtext;
    this.dynameicItemLin = dynameicItemLin;
    this.dynameicItemName = dynameicItemName;
    this.dynameicItemText = dynameicItemText;
    this.dynameicItemTime = dynameicItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicmreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicmreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params while attach stays false, so the inflater
    // returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dynamicmre_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicmreItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookups run in a fixed order, and id is left holding the id of the first one that
    // returned null. For example, if avatar, follow and followtext are found but dynameic_item_lin
    // is not, the message names dynameic_item_lin.
    missingId: {
      id = R.id.dynameic_item_avatar;
      RoundedImageView dynameicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemAvatar == null) {
        break missingId;
      }

      id = R.id.dynameic_item_follow;
      LinearLayout dynameicItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemFollow == null) {
        break missingId;
      }

      id = R.id.dynameic_item_followtext;
      TextView dynameicItemFollowtext = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemFollowtext == null) {
        break missingId;
      }

      id = R.id.dynameic_item_lin;
      LinearLayout dynameicItemLin = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLin == null) {
        break missingId;
      }

      id = R.id.dynameic_item_name;
      TextView dynameicItemName = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemName == null) {
        break missingId;
      }

      id = R.id.dynameic_item_text;
      TextView dynameicItemText = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemText == null) {
        break missingId;
      }

      id = R.id.dynameic_item_time;
      TextView dynameicItemTime = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemTime == null) {
        break missingId;
      }

      return new DynamicmreItemBinding((LinearLayout) rootView, dynameicItemAvatar,
          dynameicItemFollow, dynameicItemFollowtext, dynameicItemLin, dynameicItemName,
          dynameicItemText, dynameicItemTime);
    }
    // Only reached by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

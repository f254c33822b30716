/*
 * Gives typed access to the views of the enlistm_item layout. inflate builds the tree from that
 * layout and passes the root to bind. bind looks up six child views and builds an instance only
 * when all of them are present. getRoot returns the LinearLayout root.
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

public final class EnlistmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView enlistAvatar;

  @NonNull
  public final LinearLayout enlistLin;

  @NonNull
  public final TextView enlistName;

  @NonNull
  public final TextView enlistStatus;

  @NonNull
  public final TextView enlistText;

  /**
   * Bound from R.id.heart_time; the field name follows that id, not the enlist_ prefix of the
   * other fields.
   */
  @NonNull
  public final TextView heartTime;

  private EnlistmItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView enlistAvatar, @NonNull LinearLayout enlistLin,
      @NonNull TextView enlistName, @NonNull TextView enlistStatus, @NonNull TextView enlistText,
      @NonNull TextView heartTime) {
    this.rootView = rootView;
    this.enlistAvatar = enlistAvatar;
    this.enlistLin = enlistLin;
    this.enlistName = enlistName;
    this.enlistStatus = enlistStatus;
    this.enlistText = enlistText;
    this.heartTime = heartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnlistmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnlistmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflated root is returned; the parent only provides layout params.
    View root = inflater.inflate(R.layout.enlistm_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnlistmItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks run in the listed order, and id keeps the id of the first one that fails. Example:
    // with enlist_avatar and enlist_lin found but enlist_name absent, the exception names
    // enlist_name.
    missingId: {
      id = R.id.enlist_avatar;
      RoundedImageView enlistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (enlistAvatar == null) {
        break missingId;
      }

      id = R.id.enlist_lin;
      LinearLayout enlistLin = ViewBindings.findChildViewById(rootView, id);
      if (enlistLin == null) {
        break missingId;
      }

      id = R.id.enlist_name;
      TextView enlistName = ViewBindings.findChildViewById(rootView, id);
      if (enlistName == null) {
        break missingId;
      }

      id = R.id.enlist_status;
      TextView enlistStatus = ViewBindings.findChildViewById(rootView, id);
      if (enlistStatus == null) {
        break missingId;
      }

      id = R.id.enlist_text;
      TextView enlistText = ViewBindings.findChildViewById(rootView, id);
      if (enlistText == null) {
        break missingId;
      }

      id = R.id.heart_time;
      TextView heartTime = ViewBindings.findChildViewById(rootView, id);
      if (heartTime == null) {
        break missingId;
      }

      return new EnlistmItemBinding((LinearLayout) rootView, enlistAvatar, enlistLin, enlistName,
          enlistStatus, enlistText, heartTime);
    }
    // Reached only through a break, so no instance with a null field is ever created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

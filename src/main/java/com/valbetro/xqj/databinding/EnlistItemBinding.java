/*
 * Gives typed access to the views of the enlist_item layout. inflate produces the root and passes
 * it to bind. bind looks up two RoundedImageViews and four TextViews and builds an instance only
 * when all six are found. getRoot returns the LinearLayout root.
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

/**
 * Shares the ids enlist_avatar, enlist_name and enlist_text with EnlistmItemBinding, but each
 * class looks them up only in the tree passed to its own bind.
 */
public final class EnlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView enlistAvatar;

  @NonNull
  public final TextView enlistName;

  @NonNull
  public final RoundedImageView enlistTaavatar;

  @NonNull
  public final TextView enlistTaname;

  @NonNull
  public final TextView enlistTatext;

  @NonNull
  public final TextView enlistText;

  private EnlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView enlistAvatar, @NonNull TextView enlistName,
      @NonNull RoundedImageView enlistTaavatar, @NonNull TextView enlistTaname,
      @NonNull TextView enlistTatext, @NonNull TextView enlistText) {
    this.rootView = rootView;
    this.enlistAvatar = enlistAvatar;
    this.enlistName = enlistName;
    this.enlistTaavatar = enlistTaavatar;
    this.enlistTaname = enlistTaname;
    this.enlistTatext = enlistTatext;
    this.enlistText = enlistText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while attach stays false, so the return value is
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.enlist_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnlistItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id holds the last id tried, so a break leaves it on the first missing view. Example: if
    // enlist_avatar and enlist_name are found but enlist_taavatar is not, the message names
    // enlist_taavatar.
    missingId: {
      id = R.id.enlist_avatar;
      RoundedImageView enlistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (enlistAvatar == null) {
        break missingId;
      }

      id = R.id.enlist_name;
      TextView enlistName = ViewBindings.findChildViewById(rootView, id);
      if (enlistName == null) {
        break missingId;
      }

      id = R.id.enlist_taavatar;
      RoundedImageView enlistTaavatar = ViewBindings.findChildViewById(rootView, id);
      if (enlistTaavatar == null) {
        break missingId;
      }

      id = R.id.enlist_taname;
      TextView enlistTaname = ViewBindings.findChildViewById(rootView, id);
      if (enlistTaname == null) {
        break missingId;
      }

      id = R.id.enlist_tatext;
      TextView enlistTatext = ViewBindings.findChildViewById(rootView, id);
      if (enlistTatext == null) {
        break missingId;
      }

      id = R.id.enlist_text;
      TextView enlistText = ViewBindings.findChildViewById(rootView, id);
      if (enlistText == null) {
        break missingId;
      }

      return new EnlistItemBinding((LinearLayout) rootView, enlistAvatar, enlistName,
          enlistTaavatar, enlistTaname, enlistTatext, enlistText);
    }
    // Reached only by a break; the id is turned into its resource name so the message is readable,
    // and nothing is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

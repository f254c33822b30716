/*
 * Maps the photom_item layout onto a RoundedImageView and three TextViews under a LinearLayout
 * root. inflate creates the views and passes the root to bind. bind resolves ph_avatar, ph_name,
 * ph_num and ph_text in that order, so when several are absent the exception names the earliest.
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

public final class PhotomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RoundedImageView rather than a plain ImageView, so the XML element with id ph_avatar must be
   * that class.
   */
  @NonNull
  public final RoundedImageView phAvatar;

  @NonNull
  public final TextView phName;

  @NonNull
  public final TextView phNum;

  @NonNull
  public final TextView phText;

  private PhotomItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView phAvatar,
      @NonNull TextView phName, @NonNull TextView phNum, @NonNull TextView phText) {
    this.rootView = rootView;
    this.phAvatar = phAvatar;
    this.phName = phName;
    this.phNum = phNum;
    this.phText = phText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root; with a null parent, layout
    // params from the XML root are not generated.
    View root = inflater.inflate(R.layout.photom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotomItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ph_avatar;
      RoundedImageView phAvatar = ViewBindings.findChildViewById(rootView, id);
      if (phAvatar == null) {
        break missingId;
      }

      id = R.id.ph_name;
      TextView phName = ViewBindings.findChildViewById(rootView, id);
      if (phName == null) {
        break missingId;
      }

      id = R.id.ph_num;
      TextView phNum = ViewBindings.findChildViewById(rootView, id);
      if (phNum == null) {
        break missingId;
      }

      id = R.id.ph_text;
      TextView phText = ViewBindings.findChildViewById(rootView, id);
      if (phText == null) {
        break missingId;
      }

      // Each local here was checked non-null above, so the constructor stores four non-null
      // children.
      return new PhotomItemBinding((LinearLayout) rootView, phAvatar, phName, phNum, phText);
    }
    // If only ph_num is missing, phAvatar and phName resolve and id is R.id.ph_num. The message
    // then reads "Missing required view with ID: " followed by its package:id/ph_num name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

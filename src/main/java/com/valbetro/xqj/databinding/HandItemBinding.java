/*
 * Inflates the hand_item layout and keeps typed references to its two rounded avatar views and one
 * text view under a LinearLayout root. A caller either inflates through one of the inflate
 * overloads or passes an existing root to bind. bind checks the three IDs in declaration order and
 * builds the instance only when all are found; otherwise it throws a NullPointerException naming
 * the ID that failed.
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

public final class HandItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView handAvatar;

  @NonNull
  public final RoundedImageView handTaavatar;

  @NonNull
  public final TextView handText;

  private HandItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView handAvatar,
      @NonNull RoundedImageView handTaavatar, @NonNull TextView handText) {
    this.rootView = rootView;
    this.handAvatar = handAvatar;
    this.handTaavatar = handTaavatar;
    this.handText = handText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done separately below, before bind runs.
    View root = inflater.inflate(R.layout.hand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The check order decides the error text: if both hand_avatar and hand_text are absent, the
      // exception names hand_avatar.
      id = R.id.hand_avatar;
      RoundedImageView handAvatar = ViewBindings.findChildViewById(rootView, id);
      if (handAvatar == null) {
        break missingId;
      }

      id = R.id.hand_taavatar;
      RoundedImageView handTaavatar = ViewBindings.findChildViewById(rootView, id);
      if (handTaavatar == null) {
        break missingId;
      }

      id = R.id.hand_text;
      TextView handText = ViewBindings.findChildViewById(rootView, id);
      if (handText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new HandItemBinding((LinearLayout) rootView, handAvatar, handTaavatar, handText);
    }
    // Each break follows an assignment to id, so id is definitely assigned here and holds the ID
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

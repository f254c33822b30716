/*
 * Inflates the heart_item layout and keeps typed references to one rounded avatar and three text
 * views beneath a LinearLayout root. inflate builds the view tree and may add it to a parent. It
 * then calls bind, which resolves the four IDs in order and calls the private constructor only
 * when none is null. The first null lookup ends in a NullPointerException that names that ID.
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

public final class HeartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView heartAvatar;

  @NonNull
  public final TextView heartName;

  @NonNull
  public final TextView heartText;

  @NonNull
  public final TextView heartTime;

  private HeartItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView heartAvatar,
      @NonNull TextView heartName, @NonNull TextView heartText, @NonNull TextView heartTime) {
    this.rootView = rootView;
    this.heartAvatar = heartAvatar;
    this.heartName = heartName;
    this.heartText = heartText;
    this.heartTime = heartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root whose own layout attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the attach happens in the next step so bind sees the
    // same root in both cases.
    View root = inflater.inflate(R.layout.heart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if heart_avatar and heart_time are both missing,
      // heart_avatar is named.
      id = R.id.heart_avatar;
      RoundedImageView heartAvatar = ViewBindings.findChildViewById(rootView, id);
      if (heartAvatar == null) {
        break missingId;
      }

      id = R.id.heart_name;
      TextView heartName = ViewBindings.findChildViewById(rootView, id);
      if (heartName == null) {
        break missingId;
      }

      id = R.id.heart_text;
      TextView heartText = ViewBindings.findChildViewById(rootView, id);
      if (heartText == null) {
        break missingId;
      }

      id = R.id.heart_time;
      TextView heartTime = ViewBindings.findChildViewById(rootView, id);
      if (heartTime == null) {
        break missingId;
      }

      // All four children are non-null at this point; the cast still needs the root to be a
      // LinearLayout.
      return new HeartItemBinding((LinearLayout) rootView, heartAvatar, heartName, heartText,
          heartTime);
    }
    // Every break comes after an assignment to id, which is why it is definitely assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the gridimg_item layout and keeps typed references to its img and play views next to
 * the LinearLayout root. Both inflate overloads lead to bind. bind looks up each child by ID in a
 * fixed order and calls the private constructor only after every lookup succeeds. If a lookup
 * fails, it throws a NullPointerException that names the first missing ID.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GridimgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView play;

  private GridimgItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView img,
      @NonNull ImageView play) {
    this.rootView = rootView;
    this.img = img;
    this.play = play;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridimgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without layout params from any container, and passing
    // false means the attach branch below never touches that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridimgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gridimg_item, parent, false);
    // The inflater is always told not to attach, so the root is added here at most once, and only
    // when asked; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridimgItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      return new GridimgItemBinding((LinearLayout) rootView, img, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

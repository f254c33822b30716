/*
 * Ties the minef_item layout to typed references for its LinearLayout root, two RoundedImageView
 * children and a StepView child. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each child by id and throws if any is absent, so every public field is
 * non-null once an instance exists.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.StepView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MinefItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView mianfAvatar;

  @NonNull
  public final RoundedImageView mianfAvatars;

  @NonNull
  public final StepView mianfStep;

  private MinefItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView mianfAvatar, @NonNull RoundedImageView mianfAvatars,
      @NonNull StepView mianfStep) {
    this.rootView = rootView;
    this.mianfAvatar = mianfAvatar;
    this.mianfAvatars = mianfAvatars;
    this.mianfStep = mianfStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinefItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinefItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself rather than the parent,
    // which bind needs for its LinearLayout cast; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.minef_item, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinefItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mianf_avatar;
      RoundedImageView mianfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mianfAvatar == null) {
        break missingId;
      }

      id = R.id.mianf_avatars;
      RoundedImageView mianfAvatars = ViewBindings.findChildViewById(rootView, id);
      if (mianfAvatars == null) {
        break missingId;
      }

      id = R.id.mianf_step;
      StepView mianfStep = ViewBindings.findChildViewById(rootView, id);
      if (mianfStep == null) {
        break missingId;
      }

      return new MinefItemBinding((LinearLayout) rootView, mianfAvatar, mianfAvatars, mianfStep);
    }
    // Example: if mianf_avatar is found but mianf_avatars is not, id still holds
    // R.id.mianf_avatars here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

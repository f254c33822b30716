/*
 * Binds the dynamic_review_recover_item layout: a LinearLayout root with an avatar and three text
 * views. Both inflate overloads pass the root to bind, which checks the four ids in order and
 * builds the binding only when every one is found.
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

public final class DynamicReviewRecoverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView recoverAvatar;

  @NonNull
  public final TextView recoverCont;

  @NonNull
  public final TextView recoverName;

  @NonNull
  public final TextView recoverTime;

  private DynamicReviewRecoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView recoverAvatar, @NonNull TextView recoverCont,
      @NonNull TextView recoverName, @NonNull TextView recoverTime) {
    this.rootView = rootView;
    this.recoverAvatar = recoverAvatar;
    this.recoverCont = recoverCont;
    this.recoverName = recoverName;
    this.recoverTime = recoverTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicReviewRecoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicReviewRecoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout root, not the parent, is returned; when attachToParent
    // is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dynamic_review_recover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicReviewRecoverItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.recover_avatar;
      RoundedImageView recoverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recoverAvatar == null) {
        break missingId;
      }

      id = R.id.recover_cont;
      TextView recoverCont = ViewBindings.findChildViewById(rootView, id);
      if (recoverCont == null) {
        break missingId;
      }

      id = R.id.recover_name;
      TextView recoverName = ViewBindings.findChildViewById(rootView, id);
      if (recoverName == null) {
        break missingId;
      }

      id = R.id.recover_time;
      TextView recoverTime = ViewBindings.findChildViewById(rootView, id);
      if (recoverTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DynamicReviewRecoverItemBinding((LinearLayout) rootView, recoverAvatar,
          recoverCont, recoverName, recoverTime);
    }
    // If recover_avatar and recover_cont resolve but recover_name does not, id is
    // R.id.recover_name and the message ends with …:id/recover_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

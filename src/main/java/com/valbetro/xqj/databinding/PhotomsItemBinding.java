/*
 * Gives typed access to the photoms_item layout, whose LinearLayout root holds an ImageView and
 * four TextViews. The two inflate overloads differ only in whether a parent is supplied, and both
 * funnel into bind. bind can also wrap a view inflated elsewhere, returning a new wrapper on every
 * call.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class PhotomsItemBinding implements ViewBinding {
  /**
   * Must be the same view passed to bind, since the child fields were found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phCheck;

  /**
   * A plain ImageView, the only non-text child among the fields.
   */
  @NonNull
  public final ImageView phImg;

  @NonNull
  public final TextView phRemark;

  @NonNull
  public final TextView phStatus;

  @NonNull
  public final TextView phTime;

  private PhotomsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView phCheck,
      @NonNull ImageView phImg, @NonNull TextView phRemark, @NonNull TextView phStatus,
      @NonNull TextView phTime) {
    this.rootView = rootView;
    this.phCheck = phCheck;
    this.phImg = phImg;
    this.phRemark = phRemark;
    this.phStatus = phStatus;
    this.phTime = phTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotomsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotomsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the same tree as an attached inflate,
    // while keeping root as the inflated view that bind casts.
    View root = inflater.inflate(R.layout.photoms_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotomsItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    // Breaking out of this labeled block skips the return and jumps straight to the error path
    // below, with id still set.
    missingId: {
      id = R.id.ph_check;
      TextView phCheck = ViewBindings.findChildViewById(rootView, id);
      if (phCheck == null) {
        break missingId;
      }

      id = R.id.ph_img;
      ImageView phImg = ViewBindings.findChildViewById(rootView, id);
      if (phImg == null) {
        break missingId;
      }

      id = R.id.ph_remark;
      TextView phRemark = ViewBindings.findChildViewById(rootView, id);
      if (phRemark == null) {
        break missingId;
      }

      id = R.id.ph_status;
      TextView phStatus = ViewBindings.findChildViewById(rootView, id);
      if (phStatus == null) {
        break missingId;
      }

      id = R.id.ph_time;
      TextView phTime = ViewBindings.findChildViewById(rootView, id);
      if (phTime == null) {
        break missingId;
      }

      return new PhotomsItemBinding((LinearLayout) rootView, phCheck, phImg, phRemark, phStatus,
          phTime);
    }
    // The order of the checks decides the message: if ph_img and ph_time are both missing, only
    // ph_img is reported, since its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

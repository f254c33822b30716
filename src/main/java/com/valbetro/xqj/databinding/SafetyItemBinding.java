/*
 * Holds one inflated safety_item row: a LinearLayout root, a RoundedImageView and six TextViews,
 * each reached through a final field. The inflate overloads and bind form a single path: inflate
 * the layout detached, attach it only on request, then resolve every child by ID and build the
 * binding, or throw an exception naming the first ID that could not be found. There are no static
 * fields and nothing is cached, so each inflate call yields a fresh tree and a fresh binding.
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

public final class SafetyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView safeAvatar;

  @NonNull
  public final TextView safeCont;

  @NonNull
  public final TextView safeName;

  @NonNull
  public final TextView safeStatus;

  @NonNull
  public final TextView safeText;

  @NonNull
  public final TextView safeTime;

  @NonNull
  public final TextView safeType;

  private SafetyItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView safeAvatar,
      @NonNull TextView safeCont, @NonNull TextView safeName, @NonNull TextView safeStatus,
      @NonNull TextView safeText, @NonNull TextView safeTime, @NonNull TextView safeType) {
    this.rootView = rootView;
    this.safeAvatar = safeAvatar;
    this.safeCont = safeCont;
    this.safeName = safeName;
    this.safeStatus = safeStatus;
    this.safeText = safeText;
    this.safeTime = safeTime;
    this.safeType = safeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item's own root even when a parent is supplied;
    // the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.safety_item, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child; attachToParent true with a null
      // parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out to the error below.
    int id;
    // The lookups run in the order written; if safe_status is missing, id equals R.id.safe_status
    // when the block is left, so the exception names safe_status and the later views are never
    // looked up.
    missingId: {
      id = R.id.safe_avatar;
      RoundedImageView safeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (safeAvatar == null) {
        break missingId;
      }

      id = R.id.safe_cont;
      TextView safeCont = ViewBindings.findChildViewById(rootView, id);
      if (safeCont == null) {
        break missingId;
      }

      id = R.id.safe_name;
      TextView safeName = ViewBindings.findChildViewById(rootView, id);
      if (safeName == null) {
        break missingId;
      }

      id = R.id.safe_status;
      TextView safeStatus = ViewBindings.findChildViewById(rootView, id);
      if (safeStatus == null) {
        break missingId;
      }

      id = R.id.safe_text;
      TextView safeText = ViewBindings.findChildViewById(rootView, id);
      if (safeText == null) {
        break missingId;
      }

      id = R.id.safe_time;
      TextView safeTime = ViewBindings.findChildViewById(rootView, id);
      if (safeTime == null) {
        break missingId;
      }

      id = R.id.safe_type;
      TextView safeType = ViewBindings.findChildViewById(rootView, id);
      if (safeType == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the item's root to be a
      // LinearLayout.
      return new SafetyItemBinding((LinearLayout) rootView, safeAvatar, safeCont, safeName,
          safeStatus, safeText, safeTime, safeType);
    }
    // Reached only through a break, with id still holding the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ripple_dialog layout to one required ImageView, rippleImg, which is exposed as a field
 * next to the LinearLayout root. inflate builds the view tree, and bind checks that the child is
 * present, throwing an exception with its resource name if it is absent.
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

public final class RippleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rippleImg;

  private RippleDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView rippleImg) {
    this.rootView = rootView;
    this.rippleImg = rippleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RippleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RippleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the layout parameters; attachment is done by hand below so that bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.ripple_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RippleDialogBinding bind(@NonNull View rootView) {
    // Look up the required child view; if it is missing, break out to the error below.
    int id;
    missingId: {
      id = R.id.ripple_img;
      ImageView rippleImg = ViewBindings.findChildViewById(rootView, id);
      if (rippleImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new RippleDialogBinding((LinearLayout) rootView, rippleImg);
    }
    // getResourceName yields the full name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

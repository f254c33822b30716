/*
 * Inflates localmedia_item and binds two ImageViews, dy_img then dy_imgv, under a LinearLayout
 * root.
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

public final class LocalmediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dyImg;

  @NonNull
  public final ImageView dyImgv;

  /**
   * Private, so instances exist only after bind has found both image views; both fields are final.
   */
  private LocalmediaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dyImg,
      @NonNull ImageView dyImgv) {
    this.rootView = rootView;
    this.dyImg = dyImg;
    this.dyImgv = dyImgv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalmediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalmediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.localmedia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalmediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dy_img is checked before dy_imgv, so when both are missing the exception names dy_img.
      id = R.id.dy_img;
      ImageView dyImg = ViewBindings.findChildViewById(rootView, id);
      if (dyImg == null) {
        break missingId;
      }

      // dy_imgv is a separate id from dy_img and must exist on its own; its absence fails here
      // with a message naming it rather than leaving dyImgv null.
      id = R.id.dy_imgv;
      ImageView dyImgv = ViewBindings.findChildViewById(rootView, id);
      if (dyImgv == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is reported only once both image views were
      // found.
      return new LocalmediaItemBinding((LinearLayout) rootView, dyImg, dyImgv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

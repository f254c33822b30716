/*
 * Binds the dynamic_grid_item layout: a LinearLayout root with two image children, grid_img and
 * grid_play. Both inflate overloads route through bind, which checks the two ids in that order and
 * builds the binding only when both are found.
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

public final class DynamicGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final ImageView gridPlay;

  private DynamicGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridImg,
      @NonNull ImageView gridPlay) {
    this.rootView = rootView;
    this.gridImg = gridImg;
    this.gridPlay = gridPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the non-null parent receives the
    // root through addView before bind runs.
    View root = inflater.inflate(R.layout.dynamic_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_img;
      ImageView gridImg = ViewBindings.findChildViewById(rootView, id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.grid_play;
      ImageView gridPlay = ViewBindings.findChildViewById(rootView, id);
      if (gridPlay == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DynamicGridItemBinding((LinearLayout) rootView, gridImg, gridPlay);
    }
    // If grid_img exists but grid_play does not, id is still R.id.grid_play, so the message ends
    // with …:id/grid_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_mine_photo layout so callers reach its four child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which also serves a tree that already exists. bind fetches every child by id and only then
 * calls the private constructor, so a binding object holds all four views or is never created.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityMinePhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoAdd;

  @NonNull
  public final ImageView photoBack;

  @NonNull
  public final GridView photoGrid;

  @NonNull
  public final LinearLayout photoNodata;

  private ActivityMinePhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoAdd,
      @NonNull ImageView photoBack, @NonNull GridView photoGrid,
      @NonNull LinearLayout photoNodata) {
    this.rootView = rootView;
    this.photoAdd = photoAdd;
    this.photoBack = photoBack;
    this.photoGrid = photoGrid;
    this.photoNodata = photoNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout parameters without
    // adding the view. The add happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_mine_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a break leaves this block it still holds the id of
    // the first view not found.
    missingId: {
      id = R.id.photo_add;
      ImageView photoAdd = ViewBindings.findChildViewById(rootView, id);
      if (photoAdd == null) {
        break missingId;
      }

      id = R.id.photo_back;
      ImageView photoBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBack == null) {
        break missingId;
      }

      id = R.id.photo_grid;
      GridView photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      id = R.id.photo_nodata;
      LinearLayout photoNodata = ViewBindings.findChildViewById(rootView, id);
      if (photoNodata == null) {
        break missingId;
      }

      return new ActivityMinePhotoBinding((LinearLayout) rootView, photoAdd, photoBack, photoGrid,
          photoNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the twelve child views of the dynamic_item layout under a LinearLayout
 * root. Either inflate overload produces a root and passes it to bind, which looks up each id in a
 * fixed order and, only when all are present, calls the private constructor. A missing id stops
 * the lookups and becomes an exception naming that id, so a half-filled binding is never returned.
 * The fields are final and point into the hierarchy that getRoot exposes.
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
import com.valbetro.xqj.view.MyGridView;

public final class DynamicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynameicItemContent;

  @NonNull
  public final ImageView dynameicItemDeteles;

  /**
   * Typed as the project's MyGridView; a view of another class under this id makes the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MyGridView dynameicItemGrid;

  @NonNull
  public final ImageView dynameicItemLike;

  @NonNull
  public final TextView dynameicItemLikenum;

  @NonNull
  public final LinearLayout dynameicItemLin;

  @NonNull
  public final LinearLayout dynameicItemLocation;

  @NonNull
  public final TextView dynameicItemLocationcont;

  @NonNull
  public final ImageView dynameicItemLocationimg;

  @NonNull
  public final ImageView dynameicItemReview;

  @NonNull
  public final TextView dynameicItemReviewnum;

  @NonNull
  public final TextView dynameicItemTime;

  /**
   * Only bind calls this, after checking each argument for null, which is what backs the NonNull
   * marks on the fields.
   */
  private DynamicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dynameicItemContent,
      @NonNull ImageView dynameicItemDeteles, @NonNull MyGridView dynameicItemGrid,
      @NonNull ImageView dynameicItemLike, @NonNull TextView dynameicItemLikenum,
      @NonNull LinearLayout dynameicItemLin, @NonNull LinearLayout dynameicItemLocation,
      @NonNull TextView dynameicItemLocationcont, @NonNull ImageView dynameicItemLocationimg,
      @NonNull ImageView dynameicItemReview, @NonNull TextView dynameicItemReviewnum,
      @NonNull TextView dynameicItemTime) {
    this.rootView = rootView;
    this.dynameicItemContent = dynameicItemContent;
    this.dynameicItemDeteles = dynameicItemDeteles;
    this.dynameicItemGrid = dynameicItemGrid;
    this.dynameicItemLike = dynameicItemLike;
    this.dynameicItemLikenum = dynameicItemLikenum;
    this.dynameicItemLin = dynameicItemLin;
    this.dynameicItemLocation = dynameicItemLocation;
    this.dynameicItemLocationcont = dynameicItemLocationcont;
    this.dynameicItemLocationimg = dynameicItemLocationimg;
    this.dynameicItemReview = dynameicItemReview;
    this.dynameicItemReviewnum = dynameicItemReviewnum;
    this.dynameicItemTime = dynameicItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself, so attaching or changing it affects the views behind every
    // field.
    return rootView;
  }

  @NonNull
  public static DynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not resolved against a container and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root, not the parent; attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.dynamic_item, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the id whose lookup failed.
    int id;
    // Breaking out of this block skips construction and goes to the error path; the return runs
    // only when all twelve lookups succeed.
    missingId: {
      id = R.id.dynameic_item_content;
      // Yields null when no view under rootView has this id; the check below turns that into a
      // break.
      TextView dynameicItemContent = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemContent == null) {
        break missingId;
      }

      id = R.id.dynameic_item_deteles;
      ImageView dynameicItemDeteles = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemDeteles == null) {
        break missingId;
      }

      id = R.id.dynameic_item_grid;
      MyGridView dynameicItemGrid = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemGrid == null) {
        break missingId;
      }

      id = R.id.dynameic_item_like;
      ImageView dynameicItemLike = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLike == null) {
        break missingId;
      }

      id = R.id.dynameic_item_likenum;
      TextView dynameicItemLikenum = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLikenum == null) {
        break missingId;
      }

      id = R.id.dynameic_item_lin;
      LinearLayout dynameicItemLin = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLin == null) {
        break missingId;
      }

      id = R.id.dynameic_item_location;
      LinearLayout dynameicItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLocation == null) {
        break missingId;
      }

      id = R.id.dynameic_item_locationcont;
      TextView dynameicItemLocationcont = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLocationcont == null) {
        break missingId;
      }

      id = R.id.dynameic_item_locationimg;
      ImageView dynameicItemLocationimg = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLocationimg == null) {
        break missingId;
      }

      id = R.id.dynameic_item_review;
      ImageView dynameicItemReview = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemReview == null) {
        break missingId;
      }

      id = R.id.dynameic_item_reviewnum;
      TextView dynameicItemReviewnum = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemReviewnum == null) {
        break missingId;
      }

      id = R.id.dynameic_item_time;
      TextView dynameicItemTime = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new DynamicItemBinding((LinearLayout) rootView, dynameicItemContent,
          dynameicItemDeteles, dynameicItemGrid, dynameicItemLike, dynameicItemLikenum,
          dynameicItemLin, dynameicItemLocation, dynameicItemLocationcont, dynameicItemLocationimg,
          dynameicItemReview, dynameicItemReviewnum, dynameicItemTime);
    }
    // The first absent id in lookup order wins: with content and deteles present but the grid
    // absent, id is R.id.dynameic_item_grid and the message ends with …:id/dynameic_item_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

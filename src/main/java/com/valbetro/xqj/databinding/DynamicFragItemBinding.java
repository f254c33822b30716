/*
 * Holds typed references to the views of the dynamic_frag_item layout so callers can reach them
 * without repeated lookups. Creation runs one way: either inflate overload reads the layout and
 * hands its root to bind. bind resolves each required child id in turn and passes all of them to
 * the private constructor. A binding therefore exists only when every listed child was found;
 * otherwise bind throws and nothing is built. The fields never change after construction and point
 * into the hierarchy that getRoot returns.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DynamicFragItemBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and handed out through getRoot; it is typed
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynameicItemAuthen;

  @NonNull
  public final RoundedImageView dynameicItemAvatar;

  @NonNull
  public final TextView dynameicItemCont;

  @NonNull
  public final LinearLayout dynameicItemFollow;

  @NonNull
  public final ImageView dynameicItemFollowimg;

  @NonNull
  public final TextView dynameicItemFollowtext;

  @NonNull
  public final FrameLayout dynameicItemFra;

  /**
   * Typed as the project's MyGridView, so the layout must hold a view of that class under this id,
   * or the typed assignment in bind throws ClassCastException.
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
  public final ImageView dynameicItemLocationimg;

  @NonNull
  public final TextView dynameicItemLocationtext;

  @NonNull
  public final TextView dynameicItemMarital;

  @NonNull
  public final TextView dynameicItemName;

  @NonNull
  public final ImageView dynameicItemReview;

  @NonNull
  public final TextView dynameicItemReviewnum;

  @NonNull
  public final TextView dynameicItemText;

  @NonNull
  public final TextView dynameicItemTime;

  /**
   * Private, so bind is the only way in; every argument has already passed bind's null check,
   * which is what lets each field carry NonNull.
   */
  private DynamicFragItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynameicItemAuthen, @NonNull RoundedImageView dynameicItemAvatar,
      @NonNull TextView dynameicItemCont, @NonNull LinearLayout dynameicItemFollow,
      @NonNull ImageView dynameicItemFollowimg, @NonNull TextView dynameicItemFollowtext,
      @NonNull FrameLayout dynameicItemFra, @NonNull MyGridView dynameicItemGrid,
      @NonNull ImageView dynameicItemLike, @NonNull TextView dynameicItemLikenum,
      @NonNull LinearLayout dynameicItemLin, @NonNull LinearLayout dynameicItemLocation,
      @NonNull ImageView dynameicItemLocationimg, @NonNull TextView dynameicItemLocationtext,
      @NonNull TextView dynameicItemMarital, @NonNull TextView dynameicItemName,
      @NonNull ImageView dynameicItemReview, @NonNull TextView dynameicItemReviewnum,
      @NonNull TextView dynameicItemText, @NonNull TextView dynameicItemTime) {
    this.rootView = rootView;
    this.dynameicItemAuthen = dynameicItemAuthen;
    this.dynameicItemAvatar = dynameicItemAvatar;
    this.dynameicItemCont = dynameicItemCont;
    this.dynameicItemFollow = dynameicItemFollow;
    this.dynameicItemFollowimg = dynameicItemFollowimg;
    this.dynameicItemFollowtext = dynameicItemFollowtext;
    this.dynameicItemFra = dynameicItemFra;
    this.dynameicItemGrid = dynameicItemGrid;
    this.dynameicItemLike = dynameicItemLike;
    this.dynameicItemLikenum = dynameicItemLikenum;
    this.dynameicItemLin = dynameicItemLin;
    this.dynameicItemLocation = dynameicItemLocation;
    this.dynameicItemLocationimg = dynameicItemLocationimg;
    this.dynameicItemLocationtext = dynameicItemLocationtext;
    this.dynameicItemMarital = dynameicItemMarital;
    this.dynameicItemName = dynameicItemName;
    this.dynameicItemReview = dynameicItemReview;
    this.dynameicItemReviewnum = dynameicItemReviewnum;
    this.dynameicItemText = dynameicItemText;
    this.dynameicItemTime = dynameicItemTime;
  }

  /**
   * Returns the very LinearLayout bind was given, so adding it to a parent or changing it affects
   * the views behind every field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against a container
   * and it is not attached; the caller adds getRoot to a parent itself.
   */
  @NonNull
  public static DynamicFragItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes; attach is always false so
    // the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dynamic_frag_item, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly; attaching
    // happens before bind, so the lookups see the same hierarchy either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches the layout, including one inflated elsewhere, and
   * looks up each required id beneath it in a fixed order.
   */
  @NonNull
  public static DynamicFragItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed;
    // each step stores its id here before its lookup for this reason.
    int id;
    // A break skips the constructor call and falls through to the error path; reaching the return
    // means all 20 lookups found a view.
    missingId: {
      id = R.id.dynameic_item_authen;
      // Returns null when no view under rootView has this id, and that null is the only case the
      // checks below act on.
      TextView dynameicItemAuthen = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemAuthen == null) {
        break missingId;
      }

      id = R.id.dynameic_item_avatar;
      RoundedImageView dynameicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemAvatar == null) {
        break missingId;
      }

      id = R.id.dynameic_item_cont;
      TextView dynameicItemCont = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemCont == null) {
        break missingId;
      }

      id = R.id.dynameic_item_follow;
      LinearLayout dynameicItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemFollow == null) {
        break missingId;
      }

      id = R.id.dynameic_item_followimg;
      ImageView dynameicItemFollowimg = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemFollowimg == null) {
        break missingId;
      }

      id = R.id.dynameic_item_followtext;
      TextView dynameicItemFollowtext = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemFollowtext == null) {
        break missingId;
      }

      id = R.id.dynameic_item_fra;
      FrameLayout dynameicItemFra = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemFra == null) {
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

      id = R.id.dynameic_item_locationimg;
      ImageView dynameicItemLocationimg = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLocationimg == null) {
        break missingId;
      }

      id = R.id.dynameic_item_locationtext;
      TextView dynameicItemLocationtext = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLocationtext == null) {
        break missingId;
      }

      id = R.id.dynameic_item_marital;
      TextView dynameicItemMarital = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemMarital == null) {
        break missingId;
      }

      id = R.id.dynameic_item_name;
      TextView dynameicItemName = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemName == null) {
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

      id = R.id.dynameic_item_text;
      TextView dynameicItemText = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemText == null) {
        break missingId;
      }

      id = R.id.dynameic_item_time;
      TextView dynameicItemTime = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new DynamicFragItemBinding((LinearLayout) rootView, dynameicItemAuthen,
          dynameicItemAvatar, dynameicItemCont, dynameicItemFollow, dynameicItemFollowimg,
          dynameicItemFollowtext, dynameicItemFra, dynameicItemGrid, dynameicItemLike,
          dynameicItemLikenum, dynameicItemLin, dynameicItemLocation, dynameicItemLocationimg,
          dynameicItemLocationtext, dynameicItemMarital, dynameicItemName, dynameicItemReview,
          dynameicItemReviewnum, dynameicItemText, dynameicItemTime);
    }
    // Reached only after a break, so id names the first missing view in lookup order: if the
    // author text view exists but the avatar does not, id is R.id.dynameic_item_avatar and the
    // message ends with …:id/dynameic_item_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so that is the type a caller must catch;
    // no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

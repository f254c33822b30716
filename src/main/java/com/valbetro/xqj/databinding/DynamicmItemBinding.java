/*
 * Gives typed access to the views of the dynamicm_item layout. inflate builds the tree from
 * R.layout.dynamicm_item and hands its root to bind. bind looks up eleven child views by id and
 * builds an instance only when every one of them is found. Callers read the public final fields
 * and place the row on screen through getRoot.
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
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and is set once in the private constructor, which only bind calls after all
 * lookups have returned non-null, so any instance holds no null view.
 */
public final class DynamicmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView dynameicItemAvatar;

  @NonNull
  public final TextView dynameicItemCont;

  @NonNull
  public final LinearLayout dynameicItemFollow;

  @NonNull
  public final TextView dynameicItemFollowtext;

  /**
   * Typed as MyGridView, so the view under dynameic_item_grid must be that class or a subclass;
   * otherwise the assignment of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final MyGridView dynameicItemGrid;

  @NonNull
  public final LinearLayout dynameicItemLin;

  @NonNull
  public final TextView dynameicItemName;

  @NonNull
  public final LinearLayout dynameicItemReview;

  @NonNull
  public final TextView dynameicItemReviewText;

  @NonNull
  public final TextView dynameicItemText;

  @NonNull
  public final TextView dynameicItemTime;

  private DynamicmItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView dynameicItemAvatar, @NonNull TextView dynameicItemCont,
      @NonNull LinearLayout dynameicItemFollow, @NonNull TextView dynameicItemFollowtext,
      @NonNull MyGridView dynameicItemGrid, @NonNull LinearLayout dynameicItemLin,
      @NonNull TextView dynameicItemName, @NonNull LinearLayout dynameicItemReview,
      @NonNull TextView dynameicItemReviewText, @NonNull TextView dynameicItemText,
      @NonNull TextView dynameicItemTime) {
    this.rootView = rootView;
    this.dynameicItemAvatar = dynameicItemAvatar;
    this.dynameicItemCont = dynameicItemCont;
    this.dynameicItemFollow = dynameicItemFollow;
    this.dynameicItemFollowtext = dynameicItemFollowtext;
    this.dynameicItemGrid = dynameicItemGrid;
    this.dynameicItemLin = dynameicItemLin;
    this.dynameicItemName = dynameicItemName;
    this.dynameicItemReview = dynameicItemReview;
    this.dynameicItemReviewText = dynameicItemReviewText;
    this.dynameicItemText = dynameicItemText;
    this.dynameicItemTime = dynameicItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and no parent is available
    // to turn its layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is passed
    // only so the root gets matching layout params, and the returned root stays the inflated view
    // rather than the parent. Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.dynamicm_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicmItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup returned null. For example, if avatar and cont are found but follow is not, the
    // exception names dynameic_item_follow. When several views are missing, the earliest one in
    // this order is the one reported.
    missingId: {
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

      id = R.id.dynameic_item_followtext;
      TextView dynameicItemFollowtext = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemFollowtext == null) {
        break missingId;
      }

      id = R.id.dynameic_item_grid;
      MyGridView dynameicItemGrid = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemGrid == null) {
        break missingId;
      }

      id = R.id.dynameic_item_lin;
      LinearLayout dynameicItemLin = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemLin == null) {
        break missingId;
      }

      id = R.id.dynameic_item_name;
      TextView dynameicItemName = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemName == null) {
        break missingId;
      }

      id = R.id.dynameic_item_review;
      LinearLayout dynameicItemReview = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemReview == null) {
        break missingId;
      }

      id = R.id.dynameic_item_reviewText;
      TextView dynameicItemReviewText = ViewBindings.findChildViewById(rootView, id);
      if (dynameicItemReviewText == null) {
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

      return new DynamicmItemBinding((LinearLayout) rootView, dynameicItemAvatar, dynameicItemCont,
          dynameicItemFollow, dynameicItemFollowtext, dynameicItemGrid, dynameicItemLin,
          dynameicItemName, dynameicItemReview, dynameicItemReviewText, dynameicItemText,
          dynameicItemTime);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message, and no partly filled binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

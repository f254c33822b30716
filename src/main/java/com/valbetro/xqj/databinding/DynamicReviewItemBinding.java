/*
 * Binds the dynamic_review_item layout: a LinearLayout root holding an avatar, four text views, an
 * inner LinearLayout and a MyListView. Both inflate overloads pass the root to bind, which checks
 * the seven ids in order and calls the private constructor only when all of them resolve.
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
import com.valbetro.xqj.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DynamicReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView reviewAvatar;

  @NonNull
  public final TextView reviewCheck;

  @NonNull
  public final TextView reviewCont;

  @NonNull
  public final LinearLayout reviewLin;

  /**
   * Typed as the project's MyListView; a view of another class under this id makes the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MyListView reviewList;

  @NonNull
  public final TextView reviewName;

  @NonNull
  public final TextView reviewTime;

  /**
   * Reached only from bind with arguments already checked for null.
   */
  private DynamicReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView reviewAvatar, @NonNull TextView reviewCheck,
      @NonNull TextView reviewCont, @NonNull LinearLayout reviewLin, @NonNull MyListView reviewList,
      @NonNull TextView reviewName, @NonNull TextView reviewTime) {
    this.rootView = rootView;
    this.reviewAvatar = reviewAvatar;
    this.reviewCheck = reviewCheck;
    this.reviewCont = reviewCont;
    this.reviewLin = reviewLin;
    this.reviewList = reviewList;
    this.reviewName = reviewName;
    this.reviewTime = reviewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns this layout's root; the addView below
    // attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dynamic_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicReviewItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the one that failed.
    int id;
    // The return inside runs only when all seven lookups succeed; any break goes to the error
    // path.
    missingId: {
      id = R.id.review_avatar;
      RoundedImageView reviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reviewAvatar == null) {
        break missingId;
      }

      id = R.id.review_check;
      TextView reviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (reviewCheck == null) {
        break missingId;
      }

      id = R.id.review_cont;
      TextView reviewCont = ViewBindings.findChildViewById(rootView, id);
      if (reviewCont == null) {
        break missingId;
      }

      id = R.id.review_lin;
      LinearLayout reviewLin = ViewBindings.findChildViewById(rootView, id);
      if (reviewLin == null) {
        break missingId;
      }

      id = R.id.review_list;
      MyListView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.review_name;
      TextView reviewName = ViewBindings.findChildViewById(rootView, id);
      if (reviewName == null) {
        break missingId;
      }

      id = R.id.review_time;
      TextView reviewTime = ViewBindings.findChildViewById(rootView, id);
      if (reviewTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DynamicReviewItemBinding((LinearLayout) rootView, reviewAvatar, reviewCheck,
          reviewCont, reviewLin, reviewList, reviewName, reviewTime);
    }
    // If the first five ids resolve but review_name does not, id is R.id.review_name and the
    // message ends with …:id/review_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

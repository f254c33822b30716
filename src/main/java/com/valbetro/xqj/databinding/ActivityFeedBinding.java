/*
 * Binds the activity_feed layout, whose root is a LinearLayout, to typed fields for its back
 * image, pull-to-refresh list, progress bar and two LinearLayouts. inflate creates the view tree
 * and hands its root to bind, which looks up the five IDs in order and throws naming the first
 * that is not found. A returned binding therefore has every field set.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedBack;

  @NonNull
  public final PullToRefreshListView feedListv;

  @NonNull
  public final ProgressBar feedLoading;

  @NonNull
  public final LinearLayout feedNodata;

  @NonNull
  public final LinearLayout feedTitlin;

  private ActivityFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView feedBack,
      @NonNull PullToRefreshListView feedListv, @NonNull ProgressBar feedLoading,
      @NonNull LinearLayout feedNodata, @NonNull LinearLayout feedTitlin) {
    this.rootView = rootView;
    this.feedBack = feedBack;
    this.feedListv = feedListv;
    this.feedLoading = feedLoading;
    this.feedNodata = feedNodata;
    this.feedTitlin = feedTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout params; addView below attaches the root when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // R.id values are shared across layouts, so the same feed_back ID appears in
      // ActivityFeedBackBinding; here it is resolved only inside this root's tree.
      id = R.id.feed_back;
      ImageView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.feed_listv;
      PullToRefreshListView feedListv = ViewBindings.findChildViewById(rootView, id);
      if (feedListv == null) {
        break missingId;
      }

      id = R.id.feed_loading;
      // feed_loading is a ProgressBar in this layout but a LinearLayout in activity_feed_back;
      // each binding casts to its own layout's type, so the same ID can differ between them.
      ProgressBar feedLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedLoading == null) {
        break missingId;
      }

      id = R.id.feed_nodata;
      LinearLayout feedNodata = ViewBindings.findChildViewById(rootView, id);
      if (feedNodata == null) {
        break missingId;
      }

      id = R.id.feed_titlin;
      LinearLayout feedTitlin = ViewBindings.findChildViewById(rootView, id);
      if (feedTitlin == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityFeedBinding((LinearLayout) rootView, feedBack, feedListv, feedLoading,
          feedNodata, feedTitlin);
    }
    // Reports the first missing ID in lookup order, e.g. feed_nodata when both it and feed_titlin
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

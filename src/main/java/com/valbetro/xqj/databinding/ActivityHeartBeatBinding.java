/*
 * Binds the activity_heart_beat layout: a back image, a pull-to-refresh list, a progress bar, a
 * no-data container and a title text. Views reach a caller through inflate, which builds the tree
 * and hands it to bind, or through bind directly on a tree that already exists. bind checks each
 * child in turn and builds an instance only when all five are present, so each public field can be
 * used without a null check. The root view must be a LinearLayout.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityHeartBeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView heartBack;

  @NonNull
  public final PullToRefreshListView heartListv;

  @NonNull
  public final ProgressBar heartLoading;

  @NonNull
  public final LinearLayout heartNodata;

  /**
   * The only field this binding has beyond back, list, loading and no-data, and it is resolved
   * last in bind.
   */
  @NonNull
  public final TextView heartTitle;

  private ActivityHeartBeatBinding(@NonNull LinearLayout rootView, @NonNull ImageView heartBack,
      @NonNull PullToRefreshListView heartListv, @NonNull ProgressBar heartLoading,
      @NonNull LinearLayout heartNodata, @NonNull TextView heartTitle) {
    this.rootView = rootView;
    this.heartBack = heartBack;
    this.heartListv = heartListv;
    this.heartLoading = heartLoading;
    this.heartNodata = heartNodata;
    this.heartTitle = heartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartBeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when attachToParent is false, so the inflater can still create layout
    // parameters for the root suited to that parent.
    View root = inflater.inflate(R.layout.activity_heart_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartBeatBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the ID is written into id, so when a break leaves this block, id names
    // the view that was missing. Checks run in field order, so if two views are absent only the
    // earlier one is reported.
    missingId: {
      id = R.id.heart_back;
      ImageView heartBack = ViewBindings.findChildViewById(rootView, id);
      if (heartBack == null) {
        break missingId;
      }

      id = R.id.heart_listv;
      PullToRefreshListView heartListv = ViewBindings.findChildViewById(rootView, id);
      if (heartListv == null) {
        break missingId;
      }

      id = R.id.heart_loading;
      ProgressBar heartLoading = ViewBindings.findChildViewById(rootView, id);
      if (heartLoading == null) {
        break missingId;
      }

      id = R.id.heart_nodata;
      LinearLayout heartNodata = ViewBindings.findChildViewById(rootView, id);
      if (heartNodata == null) {
        break missingId;
      }

      id = R.id.heart_title;
      TextView heartTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartTitle == null) {
        break missingId;
      }

      // A ClassCastException rather than the NullPointerException below results when the root view
      // is not a LinearLayout.
      return new ActivityHeartBeatBinding((LinearLayout) rootView, heartBack, heartListv,
          heartLoading, heartNodata, heartTitle);
    }
    // getResourceName returns "package:type/entry", so the message reads like "Missing required
    // view with ID: com.valbetro.xqj:id/heart_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

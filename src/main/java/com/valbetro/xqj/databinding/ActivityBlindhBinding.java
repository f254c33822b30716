/*
 * Holds the four views of the activity_blindh layout, found by id under a LinearLayout root, so
 * callers reach them as typed fields instead of repeated lookups. inflate builds the tree and
 * delegates to bind. bind checks each child and only then runs the constructor, so a returned
 * instance never carries a null field.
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

public final class ActivityBlindhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blindBack;

  @NonNull
  public final PullToRefreshListView blindListv;

  @NonNull
  public final ProgressBar blindLoading;

  @NonNull
  public final LinearLayout blindNodata;

  /**
   * Stores references only; the views stay part of the tree under rootView.
   */
  private ActivityBlindhBinding(@NonNull LinearLayout rootView, @NonNull ImageView blindBack,
      @NonNull PullToRefreshListView blindListv, @NonNull ProgressBar blindLoading,
      @NonNull LinearLayout blindNodata) {
    this.rootView = rootView;
    this.blindBack = blindBack;
    this.blindListv = blindListv;
    this.blindLoading = blindLoading;
    this.blindNodata = blindNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps one path for both cases: inflate with true
    // would return the parent, while here bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_blindh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindhBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.blind_back;
      ImageView blindBack = ViewBindings.findChildViewById(rootView, id);
      if (blindBack == null) {
        break missingId;
      }

      id = R.id.blind_listv;
      // blindListv is a PullToRefreshListView from the pulltorefresh library. The generic lookup
      // casts on assignment, so a view of another class under this id throws ClassCastException
      // here instead of reaching the null check.
      PullToRefreshListView blindListv = ViewBindings.findChildViewById(rootView, id);
      if (blindListv == null) {
        break missingId;
      }

      id = R.id.blind_loading;
      ProgressBar blindLoading = ViewBindings.findChildViewById(rootView, id);
      if (blindLoading == null) {
        break missingId;
      }

      id = R.id.blind_nodata;
      LinearLayout blindNodata = ViewBindings.findChildViewById(rootView, id);
      if (blindNodata == null) {
        break missingId;
      }

      return new ActivityBlindhBinding((LinearLayout) rootView, blindBack, blindListv, blindLoading,
          blindNodata);
    }
    // id still holds the value of the failed lookup, so for a missing blind_nodata the message
    // ends in com.valbetro.xqj:id/blind_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the six child views of the activity_userviolations layout.
 * inflate builds the tree from that layout and passes the root to bind, which can also be called
 * directly on an existing tree. Lookups run in a fixed order, and the first missing view aborts
 * binding with a NullPointerException that names it. No partly filled instance is ever returned.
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

public final class ActivityUserviolationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView violasBack;

  @NonNull
  public final PullToRefreshListView violasListv;

  @NonNull
  public final ProgressBar violasLoading;

  @NonNull
  public final LinearLayout violasNodata;

  @NonNull
  public final TextView violasSeal;

  @NonNull
  public final TextView violasTitle;

  private ActivityUserviolationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView violasBack, @NonNull PullToRefreshListView violasListv,
      @NonNull ProgressBar violasLoading, @NonNull LinearLayout violasNodata,
      @NonNull TextView violasSeal, @NonNull TextView violasTitle) {
    this.rootView = rootView;
    this.violasBack = violasBack;
    this.violasListv = violasListv;
    this.violasLoading = violasLoading;
    this.violasNodata = violasNodata;
    this.violasSeal = violasSeal;
    this.violasTitle = violasTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserviolationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent, so the root gets no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserviolationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching, if requested, happens through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_userviolations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserviolationsBinding bind(@NonNull View rootView) {
    // Shared by all six lookups; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.violas_back;
      ImageView violasBack = ViewBindings.findChildViewById(rootView, id);
      if (violasBack == null) {
        break missingId;
      }

      id = R.id.violas_listv;
      PullToRefreshListView violasListv = ViewBindings.findChildViewById(rootView, id);
      if (violasListv == null) {
        break missingId;
      }

      id = R.id.violas_loading;
      ProgressBar violasLoading = ViewBindings.findChildViewById(rootView, id);
      if (violasLoading == null) {
        break missingId;
      }

      id = R.id.violas_nodata;
      LinearLayout violasNodata = ViewBindings.findChildViewById(rootView, id);
      if (violasNodata == null) {
        break missingId;
      }

      id = R.id.violas_seal;
      TextView violasSeal = ViewBindings.findChildViewById(rootView, id);
      if (violasSeal == null) {
        break missingId;
      }

      id = R.id.violas_title;
      TextView violasTitle = ViewBindings.findChildViewById(rootView, id);
      if (violasTitle == null) {
        break missingId;
      }

      // Only reached when all six views were found. The cast fails with ClassCastException if the
      // root of the layout is not a LinearLayout.
      return new ActivityUserviolationsBinding((LinearLayout) rootView, violasBack, violasListv,
          violasLoading, violasNodata, violasSeal, violasTitle);
    }
    // If violas_seal were absent, id would still hold its value here and the message would end
    // with id/violas_seal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

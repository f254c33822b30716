/*
 * Binds the activity_heartrecord layout to four typed fields and a LinearLayout root. The inflate
 * overloads only produce a view tree and delegate to bind. bind finds each required child by its
 * ID and refuses to build an instance if any is absent. Because the only constructor is private,
 * the one way to obtain an instance is through bind, with every field already resolved.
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

public final class ActivityHeartrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hearBack;

  @NonNull
  public final PullToRefreshListView hearListv;

  @NonNull
  public final ProgressBar hearLoading;

  @NonNull
  public final LinearLayout hearNodata;

  /**
   * Private so that no instance can exist with a field that was never looked up; bind is the only
   * caller.
   */
  private ActivityHeartrecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView hearBack,
      @NonNull PullToRefreshListView hearListv, @NonNull ProgressBar hearLoading,
      @NonNull LinearLayout hearNodata) {
    this.rootView = rootView;
    this.hearBack = hearBack;
    this.hearListv = hearListv;
    this.hearLoading = hearLoading;
    this.hearNodata = hearNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heartrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartrecordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one exit path, which reports whichever ID
    // was stored last.
    missingId: {
      id = R.id.hear_back;
      ImageView hearBack = ViewBindings.findChildViewById(rootView, id);
      if (hearBack == null) {
        break missingId;
      }

      id = R.id.hear_listv;
      // findChildViewById returns whatever type the assignment asks for. A view that has this ID
      // but is not a PullToRefreshListView therefore throws ClassCastException here instead of
      // being reported as missing.
      PullToRefreshListView hearListv = ViewBindings.findChildViewById(rootView, id);
      if (hearListv == null) {
        break missingId;
      }

      id = R.id.hear_loading;
      ProgressBar hearLoading = ViewBindings.findChildViewById(rootView, id);
      if (hearLoading == null) {
        break missingId;
      }

      id = R.id.hear_nodata;
      LinearLayout hearNodata = ViewBindings.findChildViewById(rootView, id);
      if (hearNodata == null) {
        break missingId;
      }

      // All four lookups succeeded at this point, so the constructor receives only non-null views.
      return new ActivityHeartrecordBinding((LinearLayout) rootView, hearBack, hearListv,
          hearLoading, hearNodata);
    }
    // getResources on the root view is used only to turn the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_dynamic layout: inflate builds the tree and forwards it to bind. bind finds
 * six named children, including a pull-to-refresh list, a progress bar and a tab bar, and stores
 * them with the FrameLayout root. A caller can either inflate a fresh tree or bind one it already
 * holds. Both paths end in bind, so either a full binding is returned or a NullPointerException
 * names the first absent view.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class FragmentDynamicBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it must be a FrameLayout or the cast in bind fails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshListView dynamicListv;

  @NonNull
  public final ProgressBar dynamicLoading;

  @NonNull
  public final TextView dynamicLocation;

  @NonNull
  public final LinearLayout dynamicNodata;

  @NonNull
  public final ImageView dynamicSend;

  @NonNull
  public final TabLayout dynamicTab;

  /**
   * Only bind calls this. dynamicLoading, dynamicLocation, dynamicNodata, dynamicSend and
   * dynamicTab are all different classes, so a misordered argument here fails to compile.
   */
  private FragmentDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshListView dynamicListv, @NonNull ProgressBar dynamicLoading,
      @NonNull TextView dynamicLocation, @NonNull LinearLayout dynamicNodata,
      @NonNull ImageView dynamicSend, @NonNull TabLayout dynamicTab) {
    this.rootView = rootView;
    this.dynamicListv = dynamicListv;
    this.dynamicLoading = dynamicLoading;
    this.dynamicLocation = dynamicLocation;
    this.dynamicNodata = dynamicNodata;
    this.dynamicSend = dynamicSend;
    this.dynamicTab = dynamicTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachment happens once, in the branch below.
    // Calling with attachToParent true and a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first absent id ends the block through the
      // labelled break.
      id = R.id.dynamic_listv;
      PullToRefreshListView dynamicListv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicListv == null) {
        break missingId;
      }

      id = R.id.dynamic_loading;
      ProgressBar dynamicLoading = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLoading == null) {
        break missingId;
      }

      id = R.id.dynamic_location;
      TextView dynamicLocation = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLocation == null) {
        break missingId;
      }

      id = R.id.dynamic_nodata;
      LinearLayout dynamicNodata = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNodata == null) {
        break missingId;
      }

      id = R.id.dynamic_send;
      ImageView dynamicSend = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSend == null) {
        break missingId;
      }

      id = R.id.dynamic_tab;
      TabLayout dynamicTab = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTab == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. A root that is not a FrameLayout throws
      // ClassCastException here, not the missing-view error.
      return new FragmentDynamicBinding((FrameLayout) rootView, dynamicListv, dynamicLoading,
          dynamicLocation, dynamicNodata, dynamicSend, dynamicTab);
    }
    // If dynamic_nodata is missing, the first three lookups passed and id is R.id.dynamic_nodata.
    // The text becomes "Missing required view with ID: " plus package:id/dynamic_nodata, and
    // dynamic_send and dynamic_tab are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

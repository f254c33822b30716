/*
 * Binds the fragment_tab_nearby layout, which has a FrameLayout root and one required
 * PullToRefreshListView under nearby_listv. The view is either created by inflate or passed in,
 * and bind then checks it and throws naming the id if the list is absent.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class FragmentTabNearbyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshListView nearbyListv;

  private FragmentTabNearbyBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshListView nearbyListv) {
    this.rootView = rootView;
    this.nearbyListv = nearbyListv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; getRoot() stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabNearbyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.nearby_listv;
      PullToRefreshListView nearbyListv = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListv == null) {
        break missingId;
      }

      // Reached only after the list lookup succeeds; getRoot() later returns this same root typed
      // as FrameLayout.
      return new FragmentTabNearbyBinding((FrameLayout) rootView, nearbyListv);
    }
    // A missing list becomes a NullPointerException carrying the full resource name, so callers
    // never receive a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

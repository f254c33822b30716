/*
 * Binds the fragment_tab_all layout, keeping its FrameLayout root, a PullToRefreshListView and a
 * LinearLayout under all_nodata. bind checks the two ids in order and stops at the first absent
 * one, so a binding exists only when both views are present.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class FragmentTabAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshListView allListv;

  @NonNull
  public final LinearLayout allNodata;

  private FragmentTabAllBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshListView allListv, @NonNull LinearLayout allNodata) {
    this.rootView = rootView;
    this.allListv = allListv;
    this.allNodata = allNodata;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentTabAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // For example, if all_listv is found but all_nodata is not, id has been reassigned to
    // R.id.all_nodata before the break, and the message names that id rather than all_listv.
    missingId: {
      id = R.id.all_listv;
      PullToRefreshListView allListv = ViewBindings.findChildViewById(rootView, id);
      if (allListv == null) {
        break missingId;
      }

      id = R.id.all_nodata;
      LinearLayout allNodata = ViewBindings.findChildViewById(rootView, id);
      if (allNodata == null) {
        break missingId;
      }

      // The root cast to FrameLayout is not covered by the missing-id path; a root of any other
      // class throws ClassCastException.
      return new FragmentTabAllBinding((FrameLayout) rootView, allListv, allNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

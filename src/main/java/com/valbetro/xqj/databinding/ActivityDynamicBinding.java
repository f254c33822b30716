/*
 * Inflates the activity_dynamic layout, or wraps a hierarchy already inflated from it, and holds
 * typed references to its root LinearLayout and five child views: two ImageViews, a
 * PullToRefreshListView, a ProgressBar and a LinearLayout. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. bind looks the children up in a fixed order
 * and stops at the first one it cannot find by throwing a NullPointerException that names that
 * resource. As a result, every instance returned has all five fields set.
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

public final class ActivityDynamicBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. It is the view passed to bind, cast to
   * LinearLayout, and is not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dynamicBack;

  @NonNull
  public final PullToRefreshListView dynamicListv;

  @NonNull
  public final ProgressBar dynamicLoading;

  @NonNull
  public final LinearLayout dynamicNodata;

  @NonNull
  public final ImageView dynamicSend;

  /**
   * Private, so instances come only from bind, and only after every argument has been checked
   * against null.
   */
  private ActivityDynamicBinding(@NonNull LinearLayout rootView, @NonNull ImageView dynamicBack,
      @NonNull PullToRefreshListView dynamicListv, @NonNull ProgressBar dynamicLoading,
      @NonNull LinearLayout dynamicNodata, @NonNull ImageView dynamicSend) {
    this.rootView = rootView;
    this.dynamicBack = dynamicBack;
    this.dynamicListv = dynamicListv;
    this.dynamicLoading = dynamicLoading;
    this.dynamicNodata = dynamicNodata;
    this.dynamicSend = dynamicSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and nothing is
    // attached. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match it. Attachment
    // stays false here and is done by addView below, so inflate returns the layout's own root for
    // bind rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast below throws ClassCastException, and it must hold
   * all five ids among its descendants. Example: if dynamic_back is found but dynamic_listv is
   * not, the block exits with id equal to R.id.dynamic_listv, the message names that resource, and
   * the later ids are not checked.
   */
  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break. Only a
    // run in which every view is found reaches the return inside it.
    missingId: {
      id = R.id.dynamic_back;
      ImageView dynamicBack = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBack == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeed, so every view handed to the constructor is
      // non-null.
      return new ActivityDynamicBinding((LinearLayout) rootView, dynamicBack, dynamicListv,
          dynamicLoading, dynamicNodata, dynamicSend);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

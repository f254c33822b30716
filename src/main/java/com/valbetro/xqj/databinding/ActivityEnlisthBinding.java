/*
 * Wraps the activity_enlisth layout: a root LinearLayout and four children typed ImageView,
 * PullToRefreshListView, ProgressBar and LinearLayout. Instances come only from bind, called
 * either directly or through the inflate overloads that first inflate the layout. bind resolves
 * the ids one after another and stops at the first missing one with a NullPointerException
 * carrying its name. The ids enlist_back, enlist_listv, enlist_loading and enlist_nodata are
 * resolved under the given root, so the fields refer to that hierarchy.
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

public final class ActivityEnlisthBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView enlistBack;

  @NonNull
  public final PullToRefreshListView enlistListv;

  @NonNull
  public final ProgressBar enlistLoading;

  @NonNull
  public final LinearLayout enlistNodata;

  /**
   * Private; only bind calls it, once all four views have been found.
   */
  private ActivityEnlisthBinding(@NonNull LinearLayout rootView, @NonNull ImageView enlistBack,
      @NonNull PullToRefreshListView enlistListv, @NonNull ProgressBar enlistLoading,
      @NonNull LinearLayout enlistNodata) {
    this.rootView = rootView;
    this.enlistBack = enlistBack;
    this.enlistListv = enlistListv;
    this.enlistLoading = enlistLoading;
    this.enlistNodata = enlistNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnlisthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnlisthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root for bind, while the parent, when
    // given, supplies matching LayoutParams. addView then attaches the root if asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_enlisth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all four ids among its descendants. Example: if only
   * enlist_nodata is missing, three lookups succeed, id ends as R.id.enlist_nodata, and that name
   * is reported.
   */
  @NonNull
  public static ActivityEnlisthBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // break leaves the block with id still set to the failed lookup. The only other way out of the
    // block is the return.
    missingId: {
      id = R.id.enlist_back;
      ImageView enlistBack = ViewBindings.findChildViewById(rootView, id);
      if (enlistBack == null) {
        break missingId;
      }

      id = R.id.enlist_listv;
      PullToRefreshListView enlistListv = ViewBindings.findChildViewById(rootView, id);
      if (enlistListv == null) {
        break missingId;
      }

      id = R.id.enlist_loading;
      ProgressBar enlistLoading = ViewBindings.findChildViewById(rootView, id);
      if (enlistLoading == null) {
        break missingId;
      }

      id = R.id.enlist_nodata;
      LinearLayout enlistNodata = ViewBindings.findChildViewById(rootView, id);
      if (enlistNodata == null) {
        break missingId;
      }

      return new ActivityEnlisthBinding((LinearLayout) rootView, enlistBack, enlistListv,
          enlistLoading, enlistNodata);
    }
    // Resolves the int id into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_userphoto layout. A back ImageView, a PullToRefreshListView, a ProgressBar
 * and one LinearLayout become non-null final fields. Every instance comes from bind, called
 * directly on an existing tree or through inflate. bind looks up the four ids in a fixed order and
 * calls the private constructor only when all are found. A missing one stops it with a
 * NullPointerException carrying that id's resource name.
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

public final class ActivityUserphotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoBack;

  /**
   * Uses the pull-to-refresh library's list type. The layout's photo_listv element must be that
   * class or the typed assignment in bind fails.
   */
  @NonNull
  public final PullToRefreshListView photoListv;

  @NonNull
  public final ProgressBar photoLoading;

  @NonNull
  public final LinearLayout photoNodata;

  private ActivityUserphotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoBack,
      @NonNull PullToRefreshListView photoListv, @NonNull ProgressBar photoLoading,
      @NonNull LinearLayout photoNodata) {
    this.rootView = rootView;
    this.photoBack = photoBack;
    this.photoListv = photoListv;
    this.photoLoading = photoLoading;
    this.photoNodata = photoNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserphotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only supplies layout params. When attachToParent
    // is true, the addView below attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_userphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserphotoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each lookup first stores its id, so the break leaves id on the failed view. If photo_listv
    // is absent, only the back lookup passes and the message names photo_listv.
    missingId: {
      id = R.id.photo_back;
      ImageView photoBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBack == null) {
        break missingId;
      }

      id = R.id.photo_listv;
      PullToRefreshListView photoListv = ViewBindings.findChildViewById(rootView, id);
      if (photoListv == null) {
        break missingId;
      }

      id = R.id.photo_loading;
      ProgressBar photoLoading = ViewBindings.findChildViewById(rootView, id);
      if (photoLoading == null) {
        break missingId;
      }

      id = R.id.photo_nodata;
      LinearLayout photoNodata = ViewBindings.findChildViewById(rootView, id);
      if (photoNodata == null) {
        break missingId;
      }

      // All four views were found. The root cast throws ClassCastException if the layout's top
      // element is not a LinearLayout.
      return new ActivityUserphotoBinding((LinearLayout) rootView, photoBack, photoListv,
          photoLoading, photoNodata);
    }
    // The numeric id of the missing view is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

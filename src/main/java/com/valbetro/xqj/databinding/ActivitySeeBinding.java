/*
 * Binds the activity_see layout to typed final fields: a LinearLayout root with an ImageView, a
 * PullToRefreshListView, a ProgressBar and a LinearLayout. Both inflate overloads route through
 * bind, which looks up all four by id. bind constructs the binding only when none is missing;
 * otherwise it throws with the missing id's resource name. The binding only hands out these
 * references and the root.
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

public final class ActivitySeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView seeBack;

  @NonNull
  public final PullToRefreshListView seeListv;

  @NonNull
  public final ProgressBar seeLoading;

  @NonNull
  public final LinearLayout seeNodata;

  private ActivitySeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView seeBack,
      @NonNull PullToRefreshListView seeListv, @NonNull ProgressBar seeLoading,
      @NonNull LinearLayout seeNodata) {
    this.rootView = rootView;
    this.seeBack = seeBack;
    this.seeListv = seeListv;
    this.seeLoading = seeLoading;
    this.seeNodata = seeNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_see, parent, false);
    if (attachToParent) {
      // Adding after an unattached inflation gives the same tree as inflating attached, but lets
      // inflate return the layout root instead of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.see_back;
      ImageView seeBack = ViewBindings.findChildViewById(rootView, id);
      if (seeBack == null) {
        break missingId;
      }

      id = R.id.see_listv;
      // The cast implied by this typed local means a view of another class under see_listv throws
      // ClassCastException instead of breaking out.
      PullToRefreshListView seeListv = ViewBindings.findChildViewById(rootView, id);
      if (seeListv == null) {
        break missingId;
      }

      id = R.id.see_loading;
      ProgressBar seeLoading = ViewBindings.findChildViewById(rootView, id);
      if (seeLoading == null) {
        break missingId;
      }

      id = R.id.see_nodata;
      LinearLayout seeNodata = ViewBindings.findChildViewById(rootView, id);
      if (seeNodata == null) {
        break missingId;
      }

      return new ActivitySeeBinding((LinearLayout) rootView, seeBack, seeListv, seeLoading,
          seeNodata);
    }
    // Only one name is reported: with see_loading and see_nodata both missing, the break at
    // see_loading ends the search, so the message names see_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

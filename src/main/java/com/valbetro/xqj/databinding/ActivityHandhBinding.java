/*
 * Binds the four views of the activity_handh layout to typed fields, so callers look them up once.
 * Either inflate overload builds the view tree and passes it to bind. bind resolves each required
 * child by ID and calls the private constructor only when all four are found, so every public
 * field is non-null after a successful bind. A missing child makes bind throw a
 * NullPointerException that names the resource, and a root that is not a LinearLayout fails on the
 * cast.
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

public final class ActivityHandhBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view object that bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView handBack;

  @NonNull
  public final PullToRefreshListView handListv;

  @NonNull
  public final ProgressBar handLoading;

  @NonNull
  public final LinearLayout handNodata;

  private ActivityHandhBinding(@NonNull LinearLayout rootView, @NonNull ImageView handBack,
      @NonNull PullToRefreshListView handListv, @NonNull ProgressBar handLoading,
      @NonNull LinearLayout handNodata) {
    this.rootView = rootView;
    this.handBack = handBack;
    this.handListv = handListv;
    this.handLoading = handLoading;
    this.handNodata = handNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandhBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so layout
    // attributes on the root element of the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handh, parent, false);
    // The inflate call above never attaches, and the view is added here instead. As a result
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hand_back;
      ImageView handBack = ViewBindings.findChildViewById(rootView, id);
      if (handBack == null) {
        break missingId;
      }

      id = R.id.hand_listv;
      PullToRefreshListView handListv = ViewBindings.findChildViewById(rootView, id);
      if (handListv == null) {
        break missingId;
      }

      id = R.id.hand_loading;
      ProgressBar handLoading = ViewBindings.findChildViewById(rootView, id);
      if (handLoading == null) {
        break missingId;
      }

      id = R.id.hand_nodata;
      LinearLayout handNodata = ViewBindings.findChildViewById(rootView, id);
      if (handNodata == null) {
        break missingId;
      }

      return new ActivityHandhBinding((LinearLayout) rootView, handBack, handListv, handLoading,
          handNodata);
    }
    // Reached only through a break, so id holds the ID of the first view that was not found, and
    // that resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

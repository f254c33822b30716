/*
 * Binds the activity_userdynamic layout. A back ImageView, a PullToRefreshListView from the
 * handmark pull-to-refresh library, a ProgressBar and two LinearLayouts become non-null final
 * fields. Creation always passes through bind, either directly on an existing tree or through
 * inflate. bind checks the five ids in order before calling the private constructor, and a missing
 * id stops it there with a NullPointerException naming the resource.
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

public final class ActivityUserdynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dynBack;

  /**
   * The library's pull-to-refresh list type, not a plain ListView. The layout must declare that
   * class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final PullToRefreshListView dynListv;

  @NonNull
  public final ProgressBar dynLoading;

  @NonNull
  public final LinearLayout dynNodata;

  @NonNull
  public final LinearLayout dynTitlin;

  private ActivityUserdynamicBinding(@NonNull LinearLayout rootView, @NonNull ImageView dynBack,
      @NonNull PullToRefreshListView dynListv, @NonNull ProgressBar dynLoading,
      @NonNull LinearLayout dynNodata, @NonNull LinearLayout dynTitlin) {
    this.rootView = rootView;
    this.dynBack = dynBack;
    this.dynListv = dynListv;
    this.dynLoading = dynLoading;
    this.dynNodata = dynNodata;
    this.dynTitlin = dynTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserdynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it carries no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only borrows parent for layout params. The
    // addView below performs the attach on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_userdynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserdynamicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress. If dyn_nodata is absent, the back, list and loading
    // lookups pass, the break leaves id at R.id.dyn_nodata, and dyn_titlin is never looked up.
    missingId: {
      id = R.id.dyn_back;
      ImageView dynBack = ViewBindings.findChildViewById(rootView, id);
      if (dynBack == null) {
        break missingId;
      }

      id = R.id.dyn_listv;
      PullToRefreshListView dynListv = ViewBindings.findChildViewById(rootView, id);
      if (dynListv == null) {
        break missingId;
      }

      id = R.id.dyn_loading;
      ProgressBar dynLoading = ViewBindings.findChildViewById(rootView, id);
      if (dynLoading == null) {
        break missingId;
      }

      id = R.id.dyn_nodata;
      LinearLayout dynNodata = ViewBindings.findChildViewById(rootView, id);
      if (dynNodata == null) {
        break missingId;
      }

      id = R.id.dyn_titlin;
      LinearLayout dynTitlin = ViewBindings.findChildViewById(rootView, id);
      if (dynTitlin == null) {
        break missingId;
      }

      // Runs only when all five children were found. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityUserdynamicBinding((LinearLayout) rootView, dynBack, dynListv, dynLoading,
          dynNodata, dynTitlin);
    }
    // Converts the id of the first missing view into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

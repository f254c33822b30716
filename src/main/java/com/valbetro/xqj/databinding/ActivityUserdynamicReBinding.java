/*
 * Binds the activity_userdynamic_re layout. Its back ImageView, PullToRefreshListView, ProgressBar
 * and two LinearLayouts are exposed as non-null final fields. The inflate overloads funnel into
 * bind, and bind is the only caller of the private constructor. The constructor runs only after
 * each of the five ids has been found under the root, so a binding either has every view or is
 * never created. A missing view makes bind throw with the resource name of the first id that
 * failed.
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

public final class ActivityUserdynamicReBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dynrBack;

  /**
   * The list field uses the pull-to-refresh library's ListView wrapper. A dynr_listv element of
   * another class fails the typed assignment in bind.
   */
  @NonNull
  public final PullToRefreshListView dynrListv;

  @NonNull
  public final ProgressBar dynrLoading;

  @NonNull
  public final LinearLayout dynrNodata;

  @NonNull
  public final LinearLayout dynrTitlin;

  private ActivityUserdynamicReBinding(@NonNull LinearLayout rootView, @NonNull ImageView dynrBack,
      @NonNull PullToRefreshListView dynrListv, @NonNull ProgressBar dynrLoading,
      @NonNull LinearLayout dynrNodata, @NonNull LinearLayout dynrTitlin) {
    this.rootView = rootView;
    this.dynrBack = dynrBack;
    this.dynrListv = dynrListv;
    this.dynrLoading = dynrLoading;
    this.dynrNodata = dynrNodata;
    this.dynrTitlin = dynrTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserdynamicReBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the new root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserdynamicReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that inflation never attaches. parent still supplies
    // layout params, and the attach step below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_userdynamic_re, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserdynamicReBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If dynr_back is missing, the break
    // happens before any other id is tried and the message names dynr_back.
    missingId: {
      id = R.id.dynr_back;
      ImageView dynrBack = ViewBindings.findChildViewById(rootView, id);
      if (dynrBack == null) {
        break missingId;
      }

      id = R.id.dynr_listv;
      PullToRefreshListView dynrListv = ViewBindings.findChildViewById(rootView, id);
      if (dynrListv == null) {
        break missingId;
      }

      id = R.id.dynr_loading;
      ProgressBar dynrLoading = ViewBindings.findChildViewById(rootView, id);
      if (dynrLoading == null) {
        break missingId;
      }

      id = R.id.dynr_nodata;
      LinearLayout dynrNodata = ViewBindings.findChildViewById(rootView, id);
      if (dynrNodata == null) {
        break missingId;
      }

      id = R.id.dynr_titlin;
      LinearLayout dynrTitlin = ViewBindings.findChildViewById(rootView, id);
      if (dynrTitlin == null) {
        break missingId;
      }

      // All five views exist at this point. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityUserdynamicReBinding((LinearLayout) rootView, dynrBack, dynrListv,
          dynrLoading, dynrNodata, dynrTitlin);
    }
    // The failing id is resolved to its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

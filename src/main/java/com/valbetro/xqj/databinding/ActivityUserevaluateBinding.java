/*
 * Binds the activity_userevaluate layout. Its back ImageView, PullToRefreshListView, ProgressBar
 * and one LinearLayout are exposed as non-null final fields. Both inflate overloads hand the new
 * tree to bind, which is the only caller of the private constructor. bind looks up the four ids in
 * order and builds the binding only when all are present; otherwise it throws naming the first
 * missing id.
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

public final class ActivityUserevaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evaBack;

  /**
   * A PullToRefreshListView from the handmark library. bind's typed lookup requires the eva_listv
   * element to be declared as that class.
   */
  @NonNull
  public final PullToRefreshListView evaListv;

  @NonNull
  public final ProgressBar evaLoading;

  @NonNull
  public final LinearLayout evaNodata;

  private ActivityUserevaluateBinding(@NonNull LinearLayout rootView, @NonNull ImageView evaBack,
      @NonNull PullToRefreshListView evaListv, @NonNull ProgressBar evaLoading,
      @NonNull LinearLayout evaNodata) {
    this.rootView = rootView;
    this.evaBack = evaBack;
    this.evaListv = evaListv;
    this.evaLoading = evaLoading;
    this.evaNodata = evaNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserevaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is built without container layout params and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserevaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation so that parent only shapes the layout params. Attaching
    // is done below on request, and that path calls addView on parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_userevaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserevaluateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id records each lookup before it runs, so a break reports the right view. With only
    // eva_nodata missing, three lookups pass and the message names eva_nodata.
    missingId: {
      id = R.id.eva_back;
      ImageView evaBack = ViewBindings.findChildViewById(rootView, id);
      if (evaBack == null) {
        break missingId;
      }

      id = R.id.eva_listv;
      PullToRefreshListView evaListv = ViewBindings.findChildViewById(rootView, id);
      if (evaListv == null) {
        break missingId;
      }

      id = R.id.eva_loading;
      ProgressBar evaLoading = ViewBindings.findChildViewById(rootView, id);
      if (evaLoading == null) {
        break missingId;
      }

      id = R.id.eva_nodata;
      LinearLayout evaNodata = ViewBindings.findChildViewById(rootView, id);
      if (evaNodata == null) {
        break missingId;
      }

      // Every lookup succeeded when this line runs. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityUserevaluateBinding((LinearLayout) rootView, evaBack, evaListv,
          evaLoading, evaNodata);
    }
    // The id that failed is mapped to its package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

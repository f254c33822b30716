/*
 * Binds the activity_person_dynamic layout: a back ImageView, a PullToRefreshListView and a
 * LinearLayout under a LinearLayout root. inflate passes the fresh tree to bind, which resolves
 * the three ids in that order. bind builds the binding only if all three exist, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityPersonDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dynamicBack;

  /**
   * PullToRefreshListView comes from the imported pulltorefresh library. The element with id
   * dynamic_listv must be that class or a subclass, or the implicit cast at the lookup fails.
   */
  @NonNull
  public final PullToRefreshListView dynamicListv;

  @NonNull
  public final LinearLayout dynamicNodata;

  private ActivityPersonDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dynamicBack, @NonNull PullToRefreshListView dynamicListv,
      @NonNull LinearLayout dynamicNodata) {
    this.rootView = rootView;
    this.dynamicBack = dynamicBack;
    this.dynamicListv = dynamicListv;
    this.dynamicNodata = dynamicNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is what bind
    // expects. Asking the inflater to attach would return parent instead.
    View root = inflater.inflate(R.layout.activity_person_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.dynamic_nodata;
      LinearLayout dynamicNodata = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNodata == null) {
        break missingId;
      }

      return new ActivityPersonDynamicBinding((LinearLayout) rootView, dynamicBack, dynamicListv,
          dynamicNodata);
    }
    // Reached only through a break, with id still set to the lookup that returned null, e.g.
    // R.id.dynamic_nodata if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

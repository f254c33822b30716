/*
 * Binds the activity_shield layout to typed final fields: a LinearLayout root with an ImageView, a
 * PullToRefreshListView, a ProgressBar and a LinearLayout. The inflate overloads build the tree
 * and pass it to bind, which checks the four ids in order. bind constructs the binding only when
 * all are found; otherwise it throws a NullPointerException naming the first absent one.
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

public final class ActivityShieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shieldBack;

  @NonNull
  public final PullToRefreshListView shieldListv;

  @NonNull
  public final ProgressBar shieldLoading;

  @NonNull
  public final LinearLayout shieldNodata;

  /**
   * Private; reached only from bind once every child reference is non-null.
   */
  private ActivityShieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView shieldBack,
      @NonNull PullToRefreshListView shieldListv, @NonNull ProgressBar shieldLoading,
      @NonNull LinearLayout shieldNodata) {
    this.rootView = rootView;
    this.shieldBack = shieldBack;
    this.shieldListv = shieldListv;
    this.shieldLoading = shieldLoading;
    this.shieldNodata = shieldNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's own root; attaching, when
    // asked, is done by addView next.
    View root = inflater.inflate(R.layout.activity_shield, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShieldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.shield_back;
      ImageView shieldBack = ViewBindings.findChildViewById(rootView, id);
      if (shieldBack == null) {
        break missingId;
      }

      id = R.id.shield_listv;
      PullToRefreshListView shieldListv = ViewBindings.findChildViewById(rootView, id);
      if (shieldListv == null) {
        break missingId;
      }

      id = R.id.shield_loading;
      ProgressBar shieldLoading = ViewBindings.findChildViewById(rootView, id);
      if (shieldLoading == null) {
        break missingId;
      }

      id = R.id.shield_nodata;
      LinearLayout shieldNodata = ViewBindings.findChildViewById(rootView, id);
      if (shieldNodata == null) {
        break missingId;
      }

      // Reached after all four lookups; the cast to LinearLayout fails with ClassCastException if
      // the layout root is another class.
      return new ActivityShieldBinding((LinearLayout) rootView, shieldBack, shieldListv,
          shieldLoading, shieldNodata);
    }
    // With shield_listv missing, the break leaves id at R.id.shield_listv, and shield_loading is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

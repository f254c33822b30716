/*
 * Binds the activity_adrewards_video layout, a LinearLayout root holding one required ProgressBar,
 * ad_loading. inflate builds the views and passes the root to bind, which finds the progress bar
 * and wraps both in an immutable object, or throws naming the id when it is absent.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityAdrewardsVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root during bind; never null once a binding exists.
   */
  @NonNull
  public final ProgressBar adLoading;

  private ActivityAdrewardsVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar adLoading) {
    this.rootView = rootView;
    this.adLoading = adLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdrewardsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdrewardsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and addView runs only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_adrewards_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdrewardsVideoBinding bind(@NonNull View rootView) {
    int id;
    // Single-lookup form of the labeled-block pattern: a null result breaks out with id still set
    // to ad_loading.
    missingId: {
      id = R.id.ad_loading;
      ProgressBar adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }

      return new ActivityAdrewardsVideoBinding((LinearLayout) rootView, adLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

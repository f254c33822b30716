/*
 * Binds the activity_loveh layout: a back image, a pull-to-refresh list, a progress bar and a
 * no-data container under a LinearLayout root. inflate builds the view tree from the layout and
 * passes it to bind. bind looks up each child in field order and calls the private constructor
 * only when all four exist. The first absent child ends binding with a NullPointerException
 * carrying its resource name.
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

public final class ActivityLovehBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loveBack;

  @NonNull
  public final PullToRefreshListView loveListv;

  @NonNull
  public final ProgressBar loveLoading;

  @NonNull
  public final LinearLayout loveNodata;

  private ActivityLovehBinding(@NonNull LinearLayout rootView, @NonNull ImageView loveBack,
      @NonNull PullToRefreshListView loveListv, @NonNull ProgressBar loveLoading,
      @NonNull LinearLayout loveNodata) {
    this.rootView = rootView;
    this.loveBack = loveBack;
    this.loveListv = loveListv;
    this.loveLoading = loveLoading;
    this.loveNodata = loveNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLovehBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root element's layout attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLovehBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loveh, parent, false);
    // The view is attached by hand because the inflater was told not to attach. A null parent with
    // attachToParent set to true therefore throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLovehBinding bind(@NonNull View rootView) {
    int id;
    // Each branch records its ID in id before searching, so after any break the code below reports
    // exactly the lookup that failed.
    missingId: {
      id = R.id.love_back;
      ImageView loveBack = ViewBindings.findChildViewById(rootView, id);
      if (loveBack == null) {
        break missingId;
      }

      id = R.id.love_listv;
      PullToRefreshListView loveListv = ViewBindings.findChildViewById(rootView, id);
      if (loveListv == null) {
        break missingId;
      }

      id = R.id.love_loading;
      ProgressBar loveLoading = ViewBindings.findChildViewById(rootView, id);
      if (loveLoading == null) {
        break missingId;
      }

      id = R.id.love_nodata;
      LinearLayout loveNodata = ViewBindings.findChildViewById(rootView, id);
      if (loveNodata == null) {
        break missingId;
      }

      // Every field passed here was checked against null above, which keeps the @NonNull
      // annotations true for each instance.
      return new ActivityLovehBinding((LinearLayout) rootView, loveBack, loveListv, loveLoading,
          loveNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the five child views of the activity_userreport layout plus its
 * root. inflate builds the view tree and passes its root to bind. bind finds each child by id in a
 * fixed order and throws on the first one absent, so an instance exists only when all five were
 * found.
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

public final class ActivityUserreportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView repBack;

  @NonNull
  public final PullToRefreshListView repListv;

  @NonNull
  public final ProgressBar repLoading;

  @NonNull
  public final LinearLayout repNodata;

  @NonNull
  public final LinearLayout repTitlin;

  private ActivityUserreportBinding(@NonNull LinearLayout rootView, @NonNull ImageView repBack,
      @NonNull PullToRefreshListView repListv, @NonNull ProgressBar repLoading,
      @NonNull LinearLayout repNodata, @NonNull LinearLayout repTitlin) {
    this.rootView = rootView;
    this.repBack = repBack;
    this.repListv = repListv;
    this.repLoading = repLoading;
    this.repNodata = repNodata;
    this.repTitlin = repTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, which leaves the returned root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout parameters, while false defers attaching to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_userreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserreportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path after the labelled block can name whichever
    // view was not found.
    int id;
    missingId: {
      id = R.id.rep_back;
      ImageView repBack = ViewBindings.findChildViewById(rootView, id);
      if (repBack == null) {
        break missingId;
      }

      id = R.id.rep_listv;
      PullToRefreshListView repListv = ViewBindings.findChildViewById(rootView, id);
      if (repListv == null) {
        break missingId;
      }

      id = R.id.rep_loading;
      ProgressBar repLoading = ViewBindings.findChildViewById(rootView, id);
      if (repLoading == null) {
        break missingId;
      }

      id = R.id.rep_nodata;
      LinearLayout repNodata = ViewBindings.findChildViewById(rootView, id);
      if (repNodata == null) {
        break missingId;
      }

      id = R.id.rep_titlin;
      LinearLayout repTitlin = ViewBindings.findChildViewById(rootView, id);
      if (repTitlin == null) {
        break missingId;
      }

      // All lookups succeeded here. The cast assumes the layout root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityUserreportBinding((LinearLayout) rootView, repBack, repListv, repLoading,
          repNodata, repTitlin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name; for example, it ends in id/rep_listv
    // when the list view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

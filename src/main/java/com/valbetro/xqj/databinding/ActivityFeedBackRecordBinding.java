/*
 * Binds the activity_feed_back_record layout to nine typed final fields: an image, a
 * pull-to-refresh list, a progress bar, an EditText, three TextViews and three LinearLayouts.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind resolves
 * each ID in turn and builds the binding only when all nine are found; the first lookup that
 * returns null ends the search and becomes the ID named in the thrown exception. Each field is
 * therefore non-null for the life of the binding.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityFeedBackRecordBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedreBack;

  @NonNull
  public final PullToRefreshListView feedreListv;

  @NonNull
  public final ProgressBar feedreLoading;

  @NonNull
  public final LinearLayout feedreNodata;

  @NonNull
  public final EditText feedrePhone;

  @NonNull
  public final TextView feedreQuery;

  @NonNull
  public final LinearLayout feedreQuerylin;

  @NonNull
  public final TextView feedreSearch;

  @NonNull
  public final LinearLayout feedreTitlin;

  private ActivityFeedBackRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedreBack, @NonNull PullToRefreshListView feedreListv,
      @NonNull ProgressBar feedreLoading, @NonNull LinearLayout feedreNodata,
      @NonNull EditText feedrePhone, @NonNull TextView feedreQuery,
      @NonNull LinearLayout feedreQuerylin, @NonNull TextView feedreSearch,
      @NonNull LinearLayout feedreTitlin) {
    this.rootView = rootView;
    this.feedreBack = feedreBack;
    this.feedreListv = feedreListv;
    this.feedreLoading = feedreLoading;
    this.feedreNodata = feedreNodata;
    this.feedrePhone = feedrePhone;
    this.feedreQuery = feedreQuery;
    this.feedreQuerylin = feedreQuerylin;
    this.feedreSearch = feedreSearch;
    this.feedreTitlin = feedreTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; parent only informs the layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_feed_back_record, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null, since only the null check on parent
      // is skipped.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feedre_back;
      ImageView feedreBack = ViewBindings.findChildViewById(rootView, id);
      if (feedreBack == null) {
        break missingId;
      }

      id = R.id.feedre_listv;
      // The view under feedre_listv must be a PullToRefreshListView from the pull-to-refresh
      // library; a plain ListView there would throw ClassCastException on this assignment.
      PullToRefreshListView feedreListv = ViewBindings.findChildViewById(rootView, id);
      if (feedreListv == null) {
        break missingId;
      }

      id = R.id.feedre_loading;
      ProgressBar feedreLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedreLoading == null) {
        break missingId;
      }

      id = R.id.feedre_nodata;
      LinearLayout feedreNodata = ViewBindings.findChildViewById(rootView, id);
      if (feedreNodata == null) {
        break missingId;
      }

      id = R.id.feedre_phone;
      EditText feedrePhone = ViewBindings.findChildViewById(rootView, id);
      if (feedrePhone == null) {
        break missingId;
      }

      id = R.id.feedre_query;
      TextView feedreQuery = ViewBindings.findChildViewById(rootView, id);
      if (feedreQuery == null) {
        break missingId;
      }

      id = R.id.feedre_querylin;
      // feedre_querylin and feedre_titlin are both LinearLayouts, so swapping their IDs in the
      // layout would still bind without error.
      LinearLayout feedreQuerylin = ViewBindings.findChildViewById(rootView, id);
      if (feedreQuerylin == null) {
        break missingId;
      }

      id = R.id.feedre_search;
      TextView feedreSearch = ViewBindings.findChildViewById(rootView, id);
      if (feedreSearch == null) {
        break missingId;
      }

      id = R.id.feedre_titlin;
      LinearLayout feedreTitlin = ViewBindings.findChildViewById(rootView, id);
      if (feedreTitlin == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null; the root must be a LinearLayout for
      // the cast.
      return new ActivityFeedBackRecordBinding((LinearLayout) rootView, feedreBack, feedreListv,
          feedreLoading, feedreNodata, feedrePhone, feedreQuery, feedreQuerylin, feedreSearch,
          feedreTitlin);
    }
    // id is whichever lookup broke out first: if feedre_phone is missing, later IDs such as
    // feedre_search are never looked up, and the message names feedre_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the activity_enlist layout: its root LinearLayout and six
 * descendants, including a PullToRefreshListView, a ProgressBar and two TextViews. Callers get an
 * instance through inflate, which creates the hierarchy, or through bind, which wraps an existing
 * one. Both paths end in bind's ordered lookup. The first id that cannot be found under the root
 * aborts with a NullPointerException naming it, so a returned binding has every field set.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityEnlistBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a LinearLayout. getRoot returns it so the caller can display
   * or attach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView enlistBack;

  @NonNull
  public final PullToRefreshListView enlistListv;

  @NonNull
  public final ProgressBar enlistLoading;

  @NonNull
  public final LinearLayout enlistNodata;

  @NonNull
  public final TextView enlistOnlong;

  @NonNull
  public final TextView enlistTitle;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null.
   */
  private ActivityEnlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView enlistBack,
      @NonNull PullToRefreshListView enlistListv, @NonNull ProgressBar enlistLoading,
      @NonNull LinearLayout enlistNodata, @NonNull TextView enlistOnlong,
      @NonNull TextView enlistTitle) {
    this.rootView = rootView;
    this.enlistBack = enlistBack;
    this.enlistListv = enlistListv;
    this.enlistLoading = enlistLoading;
    this.enlistNodata = enlistNodata;
    this.enlistOnlong = enlistOnlong;
    this.enlistTitle = enlistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that inflate returns the layout root, which bind needs.
    // Passing the parent still lets the inflater build LayoutParams for it. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_enlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids such as enlist_back and enlist_title are also looked up by other bindings, but the search
   * covers only views under rootView, so these fields point into this hierarchy alone. Example: if
   * enlist_onlong is absent, the first four lookups pass, the message names enlist_onlong, and
   * enlist_title is never checked.
   */
  @NonNull
  public static ActivityEnlistBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Every lookup writes id before searching, so after a break id holds exactly the lookup that
    // failed.
    missingId: {
      id = R.id.enlist_back;
      ImageView enlistBack = ViewBindings.findChildViewById(rootView, id);
      if (enlistBack == null) {
        break missingId;
      }

      id = R.id.enlist_listv;
      PullToRefreshListView enlistListv = ViewBindings.findChildViewById(rootView, id);
      if (enlistListv == null) {
        break missingId;
      }

      id = R.id.enlist_loading;
      ProgressBar enlistLoading = ViewBindings.findChildViewById(rootView, id);
      if (enlistLoading == null) {
        break missingId;
      }

      id = R.id.enlist_nodata;
      LinearLayout enlistNodata = ViewBindings.findChildViewById(rootView, id);
      if (enlistNodata == null) {
        break missingId;
      }

      id = R.id.enlist_onlong;
      TextView enlistOnlong = ViewBindings.findChildViewById(rootView, id);
      if (enlistOnlong == null) {
        break missingId;
      }

      id = R.id.enlist_title;
      TextView enlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (enlistTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root element of
      // activity_enlist to be a LinearLayout, or it throws ClassCastException.
      return new ActivityEnlistBinding((LinearLayout) rootView, enlistBack, enlistListv,
          enlistLoading, enlistNodata, enlistOnlong, enlistTitle);
    }
    // getResourceName yields the full resource name for the message. An id unknown to these
    // resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_friend layout, whose root is a LinearLayout, to five typed fields: a back
 * image, a pull-to-refresh list, a progress bar, a LinearLayout and a title TextView. inflate
 * creates the layout and hands its root to bind; bind resolves the IDs one by one and throws at
 * the first that is missing. Every field of a returned binding is therefore set.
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

public final class ActivityFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView friendBack;

  @NonNull
  public final PullToRefreshListView friendListv;

  @NonNull
  public final ProgressBar friendLoading;

  @NonNull
  public final LinearLayout friendNodata;

  @NonNull
  public final TextView friendTitle;

  private ActivityFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView friendBack,
      @NonNull PullToRefreshListView friendListv, @NonNull ProgressBar friendLoading,
      @NonNull LinearLayout friendNodata, @NonNull TextView friendTitle) {
    this.rootView = rootView;
    this.friendBack = friendBack;
    this.friendListv = friendListv;
    this.friendLoading = friendLoading;
    this.friendNodata = friendNodata;
    this.friendTitle = friendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, with attachment left to the addView below;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.friend_back;
      ImageView friendBack = ViewBindings.findChildViewById(rootView, id);
      if (friendBack == null) {
        break missingId;
      }

      id = R.id.friend_listv;
      // The list must be a PullToRefreshListView; the implicit cast throws ClassCastException for
      // any other class under friend_listv.
      PullToRefreshListView friendListv = ViewBindings.findChildViewById(rootView, id);
      if (friendListv == null) {
        break missingId;
      }

      id = R.id.friend_loading;
      ProgressBar friendLoading = ViewBindings.findChildViewById(rootView, id);
      if (friendLoading == null) {
        break missingId;
      }

      id = R.id.friend_nodata;
      LinearLayout friendNodata = ViewBindings.findChildViewById(rootView, id);
      if (friendNodata == null) {
        break missingId;
      }

      id = R.id.friend_title;
      TextView friendTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendTitle == null) {
        break missingId;
      }

      // All five lookups returned non-null; the root must be a LinearLayout or this cast throws.
      return new ActivityFriendBinding((LinearLayout) rootView, friendBack, friendListv,
          friendLoading, friendNodata, friendTitle);
    }
    // Names the lookup that broke out first, e.g. friend_loading when both it and friend_title are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

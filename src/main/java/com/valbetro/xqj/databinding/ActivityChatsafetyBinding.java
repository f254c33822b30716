/*
 * Builds a typed holder for the chat-safety layout by inflating it, or by taking an existing root,
 * and then finding six child views by id. Both inflate overloads end in bind. bind is the only
 * caller of the private constructor, so a binding exists only when every view was found, and each
 * public field is then non-null and fixed.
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

public final class ActivityChatsafetyBinding implements ViewBinding {
  /**
   * The root of the layout, as cast to LinearLayout in bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView safeAdd;

  @NonNull
  public final ImageView safeBack;

  @NonNull
  public final PullToRefreshListView safeListv;

  @NonNull
  public final ProgressBar safeLoading;

  @NonNull
  public final LinearLayout safeNodata;

  @NonNull
  public final LinearLayout safeTitlin;

  /**
   * The arguments are positional and two of them are ImageViews, so swapping safeAdd and safeBack
   * here would still compile but would bind the wrong views.
   */
  private ActivityChatsafetyBinding(@NonNull LinearLayout rootView, @NonNull ImageView safeAdd,
      @NonNull ImageView safeBack, @NonNull PullToRefreshListView safeListv,
      @NonNull ProgressBar safeLoading, @NonNull LinearLayout safeNodata,
      @NonNull LinearLayout safeTitlin) {
    this.rootView = rootView;
    this.safeAdd = safeAdd;
    this.safeBack = safeBack;
    this.safeListv = safeListv;
    this.safeLoading = safeLoading;
    this.safeNodata = safeNodata;
    this.safeTitlin = safeTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatsafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatsafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while attaching is left to the explicit addView below; a true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chatsafety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatsafetyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Ids are checked in field order. If safe_add is present but safe_back is absent, id still
    // holds R.id.safe_back at the break, so the message names safe_back and the last four ids are
    // never looked up.
    missingId: {
      id = R.id.safe_add;
      ImageView safeAdd = ViewBindings.findChildViewById(rootView, id);
      if (safeAdd == null) {
        break missingId;
      }

      id = R.id.safe_back;
      ImageView safeBack = ViewBindings.findChildViewById(rootView, id);
      if (safeBack == null) {
        break missingId;
      }

      id = R.id.safe_listv;
      PullToRefreshListView safeListv = ViewBindings.findChildViewById(rootView, id);
      if (safeListv == null) {
        break missingId;
      }

      id = R.id.safe_loading;
      ProgressBar safeLoading = ViewBindings.findChildViewById(rootView, id);
      if (safeLoading == null) {
        break missingId;
      }

      id = R.id.safe_nodata;
      LinearLayout safeNodata = ViewBindings.findChildViewById(rootView, id);
      if (safeNodata == null) {
        break missingId;
      }

      id = R.id.safe_titlin;
      LinearLayout safeTitlin = ViewBindings.findChildViewById(rootView, id);
      if (safeTitlin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new ActivityChatsafetyBinding((LinearLayout) rootView, safeAdd, safeBack, safeListv,
          safeLoading, safeNodata, safeTitlin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_evaluate layout: a root LinearLayout with two ImageViews, a
 * PullToRefreshListView and a LinearLayout found by id. inflate creates the views and calls bind.
 * bind resolves the four ids in order and builds the binding through the private constructor only
 * when all of them are found. A missing id ends binding with a NullPointerException whose message
 * carries that id's resource name.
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

public final class ActivityEvaluateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evaluAdd;

  @NonNull
  public final ImageView evaluBack;

  @NonNull
  public final PullToRefreshListView evaluListv;

  @NonNull
  public final LinearLayout evaluNodata;

  private ActivityEvaluateBinding(@NonNull LinearLayout rootView, @NonNull ImageView evaluAdd,
      @NonNull ImageView evaluBack, @NonNull PullToRefreshListView evaluListv,
      @NonNull LinearLayout evaluNodata) {
    this.rootView = rootView;
    this.evaluAdd = evaluAdd;
    this.evaluBack = evaluBack;
    this.evaluListv = evaluListv;
    this.evaluNodata = evaluNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs. The parent, if any,
    // supplies LayoutParams, and the root is added to it afterwards only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree lacking evalu_back fails on the second lookup, so the message names evalu_back
   * while evalu_listv and evalu_nodata go unchecked. evalu_add is searched only under rootView, so
   * it refers to this layout's view.
   */
  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each step assigns id before searching, which lets the code after the block know which view
    // was missing.
    missingId: {
      id = R.id.evalu_add;
      ImageView evaluAdd = ViewBindings.findChildViewById(rootView, id);
      if (evaluAdd == null) {
        break missingId;
      }

      id = R.id.evalu_back;
      ImageView evaluBack = ViewBindings.findChildViewById(rootView, id);
      if (evaluBack == null) {
        break missingId;
      }

      id = R.id.evalu_listv;
      PullToRefreshListView evaluListv = ViewBindings.findChildViewById(rootView, id);
      if (evaluListv == null) {
        break missingId;
      }

      id = R.id.evalu_nodata;
      LinearLayout evaluNodata = ViewBindings.findChildViewById(rootView, id);
      if (evaluNodata == null) {
        break missingId;
      }

      // The cast needs the root element to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityEvaluateBinding((LinearLayout) rootView, evaluAdd, evaluBack, evaluListv,
          evaluNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces when bind or inflate is called, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

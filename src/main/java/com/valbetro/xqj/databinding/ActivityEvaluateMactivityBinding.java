/*
 * Holds the views of the activity_evaluate_mactivity layout as typed final fields, so callers
 * reach the two images, the pull-to-refresh list, the progress bar and the two LinearLayouts
 * without looking up IDs themselves. An instance comes either from inflate, which builds the
 * layout and hands its root to bind, or from bind on a root the caller already has. bind looks up
 * all six IDs in a fixed order and throws at the first one not found, so a constructed binding
 * never holds a null field.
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

public final class ActivityEvaluateMactivityBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evaluAdd;

  @NonNull
  public final ImageView evalumBack;

  @NonNull
  public final PullToRefreshListView evalumListv;

  @NonNull
  public final ProgressBar evalumLoading;

  @NonNull
  public final LinearLayout evalumNodata;

  @NonNull
  public final LinearLayout evalumTitleLin;

  private ActivityEvaluateMactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evaluAdd, @NonNull ImageView evalumBack,
      @NonNull PullToRefreshListView evalumListv, @NonNull ProgressBar evalumLoading,
      @NonNull LinearLayout evalumNodata, @NonNull LinearLayout evalumTitleLin) {
    this.rootView = rootView;
    this.evaluAdd = evaluAdd;
    this.evalumBack = evalumBack;
    this.evalumListv = evalumListv;
    this.evalumLoading = evalumLoading;
    this.evalumNodata = evalumNodata;
    this.evalumTitleLin = evalumTitleLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateMactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateMactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params that suit it; attachment
    // stays false here and is done by the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_evaluate_mactivity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateMactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.evalu_add;
      // The result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException here instead of returning null.
      ImageView evaluAdd = ViewBindings.findChildViewById(rootView, id);
      if (evaluAdd == null) {
        break missingId;
      }

      id = R.id.evalum_back;
      ImageView evalumBack = ViewBindings.findChildViewById(rootView, id);
      if (evalumBack == null) {
        break missingId;
      }

      id = R.id.evalum_listv;
      PullToRefreshListView evalumListv = ViewBindings.findChildViewById(rootView, id);
      if (evalumListv == null) {
        break missingId;
      }

      id = R.id.evalum_loading;
      ProgressBar evalumLoading = ViewBindings.findChildViewById(rootView, id);
      if (evalumLoading == null) {
        break missingId;
      }

      id = R.id.evalum_nodata;
      LinearLayout evalumNodata = ViewBindings.findChildViewById(rootView, id);
      if (evalumNodata == null) {
        break missingId;
      }

      id = R.id.evalum_title_lin;
      LinearLayout evalumTitleLin = ViewBindings.findChildViewById(rootView, id);
      if (evalumTitleLin == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's root to be a LinearLayout, and any
      // other root type throws ClassCastException.
      return new ActivityEvaluateMactivityBinding((LinearLayout) rootView, evaluAdd, evalumBack,
          evalumListv, evalumLoading, evalumNodata, evalumTitleLin);
    }
    // Only reached through a break, with id left at the lookup that failed: if evalum_back and
    // evalum_loading are both absent, the message names evalum_back, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

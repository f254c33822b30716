/*
 * Inflates the activity_prohiwords layout, or wraps an existing view from it, and holds its root
 * LinearLayout with six children. The children are two ImageViews, a pull-to-refresh list, a
 * ProgressBar and two LinearLayouts. The inflate overloads pass the new root to bind, which
 * resolves the children one by one in a fixed order. It builds the holder only if all six exist
 * and otherwise throws, naming the first id that was not found.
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

public final class ActivityProhiwordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wordAdd;

  @NonNull
  public final ImageView wordBack;

  /**
   * The lookup result is cast to PullToRefreshListView on assignment. If the layout has a
   * different widget class under word_listv, bind throws a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final PullToRefreshListView wordListv;

  @NonNull
  public final ProgressBar wordLoading;

  @NonNull
  public final LinearLayout wordNodata;

  @NonNull
  public final LinearLayout wordTitlelin;

  private ActivityProhiwordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView wordAdd,
      @NonNull ImageView wordBack, @NonNull PullToRefreshListView wordListv,
      @NonNull ProgressBar wordLoading, @NonNull LinearLayout wordNodata,
      @NonNull LinearLayout wordTitlelin) {
    this.rootView = rootView;
    this.wordAdd = wordAdd;
    this.wordBack = wordBack;
    this.wordListv = wordListv;
    this.wordLoading = wordLoading;
    this.wordNodata = wordNodata;
    this.wordTitlelin = wordTitlelin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProhiwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProhiwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachment is kept separate from inflation so that the root is added to the parent only
    // on request. With attachToParent true and a null parent, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_prohiwords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProhiwordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order: word_add, word_back, word_listv, word_loading,
    // word_nodata, word_titlelin. If word_loading is missing, the first three succeed, the break
    // leaves id at R.id.word_loading, and the last two are never searched.
    missingId: {
      id = R.id.word_add;
      ImageView wordAdd = ViewBindings.findChildViewById(rootView, id);
      if (wordAdd == null) {
        break missingId;
      }

      id = R.id.word_back;
      ImageView wordBack = ViewBindings.findChildViewById(rootView, id);
      if (wordBack == null) {
        break missingId;
      }

      id = R.id.word_listv;
      PullToRefreshListView wordListv = ViewBindings.findChildViewById(rootView, id);
      if (wordListv == null) {
        break missingId;
      }

      id = R.id.word_loading;
      ProgressBar wordLoading = ViewBindings.findChildViewById(rootView, id);
      if (wordLoading == null) {
        break missingId;
      }

      id = R.id.word_nodata;
      LinearLayout wordNodata = ViewBindings.findChildViewById(rootView, id);
      if (wordNodata == null) {
        break missingId;
      }

      id = R.id.word_titlelin;
      LinearLayout wordTitlelin = ViewBindings.findChildViewById(rootView, id);
      if (wordTitlelin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass. A root of another type
      // therefore throws ClassCastException here, not the missing-view exception.
      return new ActivityProhiwordsBinding((LinearLayout) rootView, wordAdd, wordBack, wordListv,
          wordLoading, wordNodata, wordTitlelin);
    }
    // getResourceName gives the package:type/entry form, so a message reads like "Missing required
    // view with ID: com.valbetro.xqj:id/word_nodata".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

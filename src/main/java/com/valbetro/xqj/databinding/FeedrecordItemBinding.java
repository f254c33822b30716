/*
 * Builds a typed holder for the views of the feedrecord_item layout. The inflate overloads create
 * the tree from R.layout.feedrecord_item, attach it to a parent if asked, and pass it to bind.
 * bind looks up six child views by id and wraps them, together with the root, in one object whose
 * fields never change. bind also works on its own for a tree inflated elsewhere, and any binding
 * it returns holds all six views.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyGridView;

public final class FeedrecordItemBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which is typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedreCont;

  @NonNull
  public final MyGridView feedreGrid;

  @NonNull
  public final TextView feedreRecover;

  @NonNull
  public final TextView feedreRecovertime;

  @NonNull
  public final TextView feedreStatus;

  @NonNull
  public final TextView feedreTime;

  /**
   * Private, so bind is the only way to create a binding; arguments must follow the field order
   * bind uses.
   */
  private FeedrecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView feedreCont,
      @NonNull MyGridView feedreGrid, @NonNull TextView feedreRecover,
      @NonNull TextView feedreRecovertime, @NonNull TextView feedreStatus,
      @NonNull TextView feedreTime) {
    this.rootView = rootView;
    this.feedreCont = feedreCont;
    this.feedreGrid = feedreGrid;
    this.feedreRecover = feedreRecover;
    this.feedreRecovertime = feedreRecovertime;
    this.feedreStatus = feedreStatus;
    this.feedreTime = feedreTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedrecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedrecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent but leaves adding
    // it to the next step. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.feedrecord_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedrecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.feedre_cont;
      TextView feedreCont = ViewBindings.findChildViewById(rootView, id);
      if (feedreCont == null) {
        break missingId;
      }

      id = R.id.feedre_grid;
      MyGridView feedreGrid = ViewBindings.findChildViewById(rootView, id);
      if (feedreGrid == null) {
        break missingId;
      }

      id = R.id.feedre_recover;
      TextView feedreRecover = ViewBindings.findChildViewById(rootView, id);
      if (feedreRecover == null) {
        break missingId;
      }

      id = R.id.feedre_recovertime;
      TextView feedreRecovertime = ViewBindings.findChildViewById(rootView, id);
      if (feedreRecovertime == null) {
        break missingId;
      }

      id = R.id.feedre_status;
      TextView feedreStatus = ViewBindings.findChildViewById(rootView, id);
      if (feedreStatus == null) {
        break missingId;
      }

      id = R.id.feedre_time;
      TextView feedreTime = ViewBindings.findChildViewById(rootView, id);
      if (feedreTime == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FeedrecordItemBinding((LinearLayout) rootView, feedreCont, feedreGrid,
          feedreRecover, feedreRecovertime, feedreStatus, feedreTime);
    }
    // id still holds the failed lookup. If feedre_grid is absent, id is R.id.feedre_grid, the
    // message ends in package:id/feedre_grid, and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

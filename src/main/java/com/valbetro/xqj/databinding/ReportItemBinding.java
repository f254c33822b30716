/*
 * Provides typed access to the report_item layout: a LinearLayout root with a TextView named
 * reportCont and a MyGridView named reportGrid. The inflate overloads create the tree and pass its
 * root to bind. bind performs both lookups and throws for the first absent id.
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

public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportCont;

  /**
   * Typed as MyGridView, so the report_grid element must be that class.
   */
  @NonNull
  public final MyGridView reportGrid;

  private ReportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView reportCont,
      @NonNull MyGridView reportGrid) {
    this.rootView = rootView;
    this.reportCont = reportCont;
    this.reportGrid = reportGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; callers add getRoot() to a container themselves if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.report_cont;
      TextView reportCont = ViewBindings.findChildViewById(rootView, id);
      if (reportCont == null) {
        break missingId;
      }

      id = R.id.report_grid;
      // A view with this id that is not a MyGridView fails the implicit cast with
      // ClassCastException.
      MyGridView reportGrid = ViewBindings.findChildViewById(rootView, id);
      if (reportGrid == null) {
        break missingId;
      }

      return new ReportItemBinding((LinearLayout) rootView, reportCont, reportGrid);
    }
    // With report_cont missing, the first lookup breaks, the grid is never searched, and the
    // message names report_cont.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

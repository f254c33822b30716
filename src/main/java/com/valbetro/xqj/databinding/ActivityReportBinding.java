/*
 * Inflates the activity_report layout, or wraps a view from it, and holds its root LinearLayout
 * with five children. The children are a back ImageView, an EditText, a GridView and two
 * TextViews. The inflate overloads pass the root to bind, which builds the holder only when all
 * five ids resolve. Otherwise bind throws, naming the first missing id.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportBack;

  @NonNull
  public final EditText reportEdit;

  /**
   * reportGrid is bound as a bare GridView; nothing in this class gives it an adapter or data.
   */
  @NonNull
  public final GridView reportGrid;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportOk;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportBack,
      @NonNull EditText reportEdit, @NonNull GridView reportGrid, @NonNull TextView reportName,
      @NonNull TextView reportOk) {
    this.rootView = rootView;
    this.reportBack = reportBack;
    this.reportEdit = reportEdit;
    this.reportGrid = reportGrid;
    this.reportName = reportName;
    this.reportOk = reportOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching waits for the check below.
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookup order is report_back, report_edit, report_grid, report_name, report_ok. If
    // report_grid is missing, the first two succeed, id stays at R.id.report_grid, and the last
    // two are not searched.
    missingId: {
      id = R.id.report_back;
      ImageView reportBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBack == null) {
        break missingId;
      }

      id = R.id.report_edit;
      EditText reportEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportEdit == null) {
        break missingId;
      }

      id = R.id.report_grid;
      GridView reportGrid = ViewBindings.findChildViewById(rootView, id);
      if (reportGrid == null) {
        break missingId;
      }

      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      id = R.id.report_ok;
      TextView reportOk = ViewBindings.findChildViewById(rootView, id);
      if (reportOk == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all five lookups succeed, so a root of another type
      // raises ClassCastException rather than the missing-view error.
      return new ActivityReportBinding((LinearLayout) rootView, reportBack, reportEdit, reportGrid,
          reportName, reportOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed references to the views of the activity_reportm layout, whose root must be a
 * LinearLayout. Both inflate overloads build the tree and pass it to bind. bind finds five
 * required children by id before it constructs the binding, so an instance never holds a null
 * field. If any child is absent, bind throws instead.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityReportmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportBack;

  @NonNull
  public final LinearLayout reportLin;

  @NonNull
  public final LinearLayout reportNodata;

  @NonNull
  public final TextView reportNum;

  @NonNull
  public final TextView reportText;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private ActivityReportmBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportBack,
      @NonNull LinearLayout reportLin, @NonNull LinearLayout reportNodata,
      @NonNull TextView reportNum, @NonNull TextView reportText) {
    this.rootView = rootView;
    this.reportBack = reportBack;
    this.reportLin = reportLin;
    this.reportNodata = reportNodata;
    this.reportNum = reportNum;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout rather than parent, while
    // parent still supplies the layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_reportm, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.report_back;
      ImageView reportBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBack == null) {
        break missingId;
      }

      id = R.id.report_lin;
      LinearLayout reportLin = ViewBindings.findChildViewById(rootView, id);
      if (reportLin == null) {
        break missingId;
      }

      id = R.id.report_nodata;
      LinearLayout reportNodata = ViewBindings.findChildViewById(rootView, id);
      if (reportNodata == null) {
        break missingId;
      }

      id = R.id.report_num;
      TextView reportNum = ViewBindings.findChildViewById(rootView, id);
      if (reportNum == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityReportmBinding((LinearLayout) rootView, reportBack, reportLin,
          reportNodata, reportNum, reportText);
    }
    // After a break, id still holds the last id tried, so a missing report_num yields the resource
    // name for R.id.report_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

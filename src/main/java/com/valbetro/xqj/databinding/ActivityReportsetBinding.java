/*
 * Binds the activity_reportset layout to typed final fields: a LinearLayout root holding the
 * reportBack ImageView and the reportWeb WebView. Inflating goes through bind, which requires both
 * children and throws naming the first one absent, so a built binding always has both.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityReportsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportBack;

  /**
   * The WebView is handed out as inflated; no settings are applied to it here, so any
   * configuration is up to the caller.
   */
  @NonNull
  public final WebView reportWeb;

  private ActivityReportsetBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportBack,
      @NonNull WebView reportWeb) {
    this.rootView = rootView;
    this.reportBack = reportBack;
    this.reportWeb = reportWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the returned root has no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reportset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.report_back;
      ImageView reportBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBack == null) {
        break missingId;
      }

      id = R.id.report_web;
      WebView reportWeb = ViewBindings.findChildViewById(rootView, id);
      if (reportWeb == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout or this cast
      // fails.
      return new ActivityReportsetBinding((LinearLayout) rootView, reportBack, reportWeb);
    }
    // If report_web is missing, id is still R.id.report_web here, because the break skips any
    // later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

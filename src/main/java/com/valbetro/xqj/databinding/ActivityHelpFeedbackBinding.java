/*
 * Binds the activity_help_feedback layout, which holds a back image and a WebView under a
 * LinearLayout root. inflate builds the view tree and delegates to bind. bind requires both
 * children and throws with the name of the first one that is absent.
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

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpBack;

  /**
   * The WebView is found only by its ID. Any setup it needs is left to whoever holds this binding.
   */
  @NonNull
  public final WebView helpWeb;

  private ActivityHelpFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpBack,
      @NonNull WebView helpWeb) {
    this.rootView = rootView;
    this.helpBack = helpBack;
    this.helpWeb = helpWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, the resource named in a failure is help_back if both views are
    // absent, since it is checked first.
    missingId: {
      id = R.id.help_back;
      ImageView helpBack = ViewBindings.findChildViewById(rootView, id);
      if (helpBack == null) {
        break missingId;
      }

      id = R.id.help_web;
      WebView helpWeb = ViewBindings.findChildViewById(rootView, id);
      if (helpWeb == null) {
        break missingId;
      }

      // Casting to LinearLayout here means a layout whose root is a different type fails with
      // ClassCastException.
      return new ActivityHelpFeedbackBinding((LinearLayout) rootView, helpBack, helpWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_forgot_password layout to typed fields: a back image, three EditTexts, two
 * TextViews and a LinearLayout. inflate builds the view tree from the layout and passes its root
 * to bind. bind checks the seven IDs in order and constructs the binding only when all are
 * present; otherwise it throws an exception naming the first missing ID, so a binding that exists
 * holds no null field.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * The root LinearLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forgotBack;

  @NonNull
  public final EditText forgotCode;

  @NonNull
  public final TextView forgotCodeGet;

  @NonNull
  public final TextView forgotComple;

  @NonNull
  public final LinearLayout forgotLoading;

  @NonNull
  public final EditText forgotPhone;

  @NonNull
  public final EditText forgotPw;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView forgotBack, @NonNull EditText forgotCode,
      @NonNull TextView forgotCodeGet, @NonNull TextView forgotComple,
      @NonNull LinearLayout forgotLoading, @NonNull EditText forgotPhone,
      @NonNull EditText forgotPw) {
    this.rootView = rootView;
    this.forgotBack = forgotBack;
    this.forgotCode = forgotCode;
    this.forgotCodeGet = forgotCodeGet;
    this.forgotComple = forgotComple;
    this.forgotLoading = forgotLoading;
    this.forgotPhone = forgotPhone;
    this.forgotPw = forgotPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller receives a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is not added twice; parent only shapes the layout
    // params, and addView below attaches when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.forgot_back;
      // The assignment casts to ImageView, so another view type under forgot_back throws
      // ClassCastException rather than ending in the missing-ID path.
      ImageView forgotBack = ViewBindings.findChildViewById(rootView, id);
      if (forgotBack == null) {
        break missingId;
      }

      id = R.id.forgot_code;
      EditText forgotCode = ViewBindings.findChildViewById(rootView, id);
      if (forgotCode == null) {
        break missingId;
      }

      // forgot_code_get is a different ID from forgot_code and must be a TextView, while
      // forgot_code must be an EditText.
      id = R.id.forgot_code_get;
      TextView forgotCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (forgotCodeGet == null) {
        break missingId;
      }

      id = R.id.forgot_comple;
      TextView forgotComple = ViewBindings.findChildViewById(rootView, id);
      if (forgotComple == null) {
        break missingId;
      }

      id = R.id.forgot_loading;
      LinearLayout forgotLoading = ViewBindings.findChildViewById(rootView, id);
      if (forgotLoading == null) {
        break missingId;
      }

      id = R.id.forgot_phone;
      EditText forgotPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgotPhone == null) {
        break missingId;
      }

      id = R.id.forgot_pw;
      EditText forgotPw = ViewBindings.findChildViewById(rootView, id);
      if (forgotPw == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout for the cast to succeed.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, forgotBack, forgotCode,
          forgotCodeGet, forgotComple, forgotLoading, forgotPhone, forgotPw);
    }
    // id holds the first failed lookup: with forgot_phone and forgot_pw both missing, only
    // forgot_phone appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_authen layout: a LinearLayout root with eight required children, among them a
 * handmark PullToRefreshListView, a ProgressBar, two LinearLayout containers, an ImageView and
 * three text views. inflate turns the layout into views and passes the root to bind, which fetches
 * each child by id in turn and only then builds the immutable holder. If any child is missing,
 * bind throws a NullPointerException carrying that child's resource name.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.R;

public final class ActivityAuthenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authenBack;

  @NonNull
  public final TextView authenFail;

  /**
   * Declared as the library's PullToRefreshListView, not a plain ListView, so callers get that
   * class's API; the layout element must be of that class.
   */
  @NonNull
  public final PullToRefreshListView authenListv;

  @NonNull
  public final ProgressBar authenLoading;

  @NonNull
  public final LinearLayout authenNodata;

  @NonNull
  public final TextView authenStay;

  @NonNull
  public final TextView authenSucc;

  @NonNull
  public final LinearLayout authenTitlin;

  /**
   * Private constructor; the argument order matches the lookup order in bind.
   */
  private ActivityAuthenBinding(@NonNull LinearLayout rootView, @NonNull ImageView authenBack,
      @NonNull TextView authenFail, @NonNull PullToRefreshListView authenListv,
      @NonNull ProgressBar authenLoading, @NonNull LinearLayout authenNodata,
      @NonNull TextView authenStay, @NonNull TextView authenSucc,
      @NonNull LinearLayout authenTitlin) {
    this.rootView = rootView;
    this.authenBack = authenBack;
    this.authenFail = authenFail;
    this.authenListv = authenListv;
    this.authenLoading = authenLoading;
    this.authenNodata = authenNodata;
    this.authenStay = authenStay;
    this.authenSucc = authenSucc;
    this.authenTitlin = authenTitlin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_authen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first null lookup with id holding that view's id; for example, when the list is
    // missing, id is R.id.authen_listv and the loading, nodata, stay, succ and titlin lookups
    // never run.
    missingId: {
      id = R.id.authen_back;
      ImageView authenBack = ViewBindings.findChildViewById(rootView, id);
      if (authenBack == null) {
        break missingId;
      }

      id = R.id.authen_fail;
      TextView authenFail = ViewBindings.findChildViewById(rootView, id);
      if (authenFail == null) {
        break missingId;
      }

      id = R.id.authen_listv;
      PullToRefreshListView authenListv = ViewBindings.findChildViewById(rootView, id);
      if (authenListv == null) {
        break missingId;
      }

      id = R.id.authen_loading;
      ProgressBar authenLoading = ViewBindings.findChildViewById(rootView, id);
      if (authenLoading == null) {
        break missingId;
      }

      id = R.id.authen_nodata;
      LinearLayout authenNodata = ViewBindings.findChildViewById(rootView, id);
      if (authenNodata == null) {
        break missingId;
      }

      id = R.id.authen_stay;
      TextView authenStay = ViewBindings.findChildViewById(rootView, id);
      if (authenStay == null) {
        break missingId;
      }

      id = R.id.authen_succ;
      TextView authenSucc = ViewBindings.findChildViewById(rootView, id);
      if (authenSucc == null) {
        break missingId;
      }

      id = R.id.authen_titlin;
      LinearLayout authenTitlin = ViewBindings.findChildViewById(rootView, id);
      if (authenTitlin == null) {
        break missingId;
      }

      return new ActivityAuthenBinding((LinearLayout) rootView, authenBack, authenFail,
          authenListv, authenLoading, authenNodata, authenStay, authenSucc, authenTitlin);
    }
    // Converts the failing id to its package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_member layout to typed, final fields: fifteen child views plus the
 * LinearLayout root. The inflate overloads inflate the layout and pass the result to bind, which
 * looks each id up in a fixed order and either builds the binding or throws with the first missing
 * id's name. Only bind calls the private constructor, so a binding never holds a null view.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityMemberBinding implements ViewBinding {
  /**
   * The root, cast to LinearLayout in bind; a root of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * mange_back is also looked up by ActivityManageBinding; each search is scoped to its own
   * binding's root, so the shared id does not let one binding reach the other's views.
   */
  @NonNull
  public final ImageView mangeBack;

  @NonNull
  public final TextView mangeCancel;

  @NonNull
  public final EditText mangeEdit;

  /**
   * The one field typed from the pull-to-refresh library; the view found under mange_listv must be
   * of that class or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView mangeListv;

  @NonNull
  public final ProgressBar mangeLoading;

  @NonNull
  public final LinearLayout mangeNodata;

  @NonNull
  public final TextView mangeNormal;

  @NonNull
  public final TextView mangeNotdis;

  @NonNull
  public final TextView mangeRegister;

  @NonNull
  public final TextView mangeSeal;

  @NonNull
  public final TextView mangeSearch;

  @NonNull
  public final TextView mangeTimeday;

  @NonNull
  public final LinearLayout mangeTimelin;

  @NonNull
  public final TextView mangeTimemonth;

  @NonNull
  public final LinearLayout mangeTitlin;

  /**
   * Only stores the references; every argument has been null-checked in bind before this runs.
   */
  private ActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView mangeBack,
      @NonNull TextView mangeCancel, @NonNull EditText mangeEdit,
      @NonNull PullToRefreshListView mangeListv, @NonNull ProgressBar mangeLoading,
      @NonNull LinearLayout mangeNodata, @NonNull TextView mangeNormal,
      @NonNull TextView mangeNotdis, @NonNull TextView mangeRegister, @NonNull TextView mangeSeal,
      @NonNull TextView mangeSearch, @NonNull TextView mangeTimeday,
      @NonNull LinearLayout mangeTimelin, @NonNull TextView mangeTimemonth,
      @NonNull LinearLayout mangeTitlin) {
    this.rootView = rootView;
    this.mangeBack = mangeBack;
    this.mangeCancel = mangeCancel;
    this.mangeEdit = mangeEdit;
    this.mangeListv = mangeListv;
    this.mangeLoading = mangeLoading;
    this.mangeNodata = mangeNodata;
    this.mangeNormal = mangeNormal;
    this.mangeNotdis = mangeNotdis;
    this.mangeRegister = mangeRegister;
    this.mangeSeal = mangeSeal;
    this.mangeSearch = mangeSearch;
    this.mangeTimeday = mangeTimeday;
    this.mangeTimelin = mangeTimelin;
    this.mangeTimemonth = mangeTimemonth;
    this.mangeTitlin = mangeTitlin;
  }

  /**
   * Returns the root passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, then binds.
   */
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent, when present, only supplies layout
    // params, and the addView below attaches at most once.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that has all fifteen ids below it can be bound even if it was inflated elsewhere, as
   * long as it is itself a LinearLayout.
   */
  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Falling through every check reaches the return; a null result breaks out with id naming that
    // lookup. Example: with mange_edit absent, id is R.id.mange_edit, mange_back and mange_cancel
    // have already been found, and the twelve later lookups are skipped.
    missingId: {
      id = R.id.mange_back;
      ImageView mangeBack = ViewBindings.findChildViewById(rootView, id);
      if (mangeBack == null) {
        break missingId;
      }

      id = R.id.mange_cancel;
      TextView mangeCancel = ViewBindings.findChildViewById(rootView, id);
      if (mangeCancel == null) {
        break missingId;
      }

      id = R.id.mange_edit;
      EditText mangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (mangeEdit == null) {
        break missingId;
      }

      id = R.id.mange_listv;
      PullToRefreshListView mangeListv = ViewBindings.findChildViewById(rootView, id);
      if (mangeListv == null) {
        break missingId;
      }

      id = R.id.mange_loading;
      ProgressBar mangeLoading = ViewBindings.findChildViewById(rootView, id);
      if (mangeLoading == null) {
        break missingId;
      }

      id = R.id.mange_nodata;
      LinearLayout mangeNodata = ViewBindings.findChildViewById(rootView, id);
      if (mangeNodata == null) {
        break missingId;
      }

      id = R.id.mange_normal;
      TextView mangeNormal = ViewBindings.findChildViewById(rootView, id);
      if (mangeNormal == null) {
        break missingId;
      }

      id = R.id.mange_notdis;
      TextView mangeNotdis = ViewBindings.findChildViewById(rootView, id);
      if (mangeNotdis == null) {
        break missingId;
      }

      id = R.id.mange_register;
      TextView mangeRegister = ViewBindings.findChildViewById(rootView, id);
      if (mangeRegister == null) {
        break missingId;
      }

      id = R.id.mange_seal;
      TextView mangeSeal = ViewBindings.findChildViewById(rootView, id);
      if (mangeSeal == null) {
        break missingId;
      }

      id = R.id.mange_search;
      TextView mangeSearch = ViewBindings.findChildViewById(rootView, id);
      if (mangeSearch == null) {
        break missingId;
      }

      id = R.id.mange_timeday;
      TextView mangeTimeday = ViewBindings.findChildViewById(rootView, id);
      if (mangeTimeday == null) {
        break missingId;
      }

      id = R.id.mange_timelin;
      LinearLayout mangeTimelin = ViewBindings.findChildViewById(rootView, id);
      if (mangeTimelin == null) {
        break missingId;
      }

      id = R.id.mange_timemonth;
      TextView mangeTimemonth = ViewBindings.findChildViewById(rootView, id);
      if (mangeTimemonth == null) {
        break missingId;
      }

      id = R.id.mange_titlin;
      LinearLayout mangeTitlin = ViewBindings.findChildViewById(rootView, id);
      if (mangeTitlin == null) {
        break missingId;
      }

      // The argument order must match the constructor; with three LinearLayout and eight TextView
      // parameters, a misordered pair of the same type would still compile.
      return new ActivityMemberBinding((LinearLayout) rootView, mangeBack, mangeCancel, mangeEdit,
          mangeListv, mangeLoading, mangeNodata, mangeNormal, mangeNotdis, mangeRegister, mangeSeal,
          mangeSearch, mangeTimeday, mangeTimelin, mangeTimemonth, mangeTitlin);
    }
    // getResourceName gives the package:type/entry form, which is what appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_seting layout to typed final fields. Its LinearLayout root has eighteen
 * required children: fourteen TextViews, an ImageView, two LinearLayouts and one child typed only
 * as View. Both inflate overloads pass the fresh tree to bind, which resolves the eighteen ids one
 * by one. bind constructs the binding only when every id is present. Any absent child stops the
 * lookups there and raises a NullPointerException naming it, so a built binding never holds a null
 * reference.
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

public final class ActivitySetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setAbout;

  @NonNull
  public final TextView setAccount;

  /**
   * Declared as plain View, so the lookup accepts any view class under set_account_v, and callers
   * get no type-specific methods without a cast.
   */
  @NonNull
  public final View setAccountV;

  @NonNull
  public final TextView setAgreement;

  @NonNull
  public final ImageView setBack;

  /**
   * Bound as a LinearLayout; the TextView set_cache_num is found by its own id lookup, whichever
   * container it sits in.
   */
  @NonNull
  public final LinearLayout setCache;

  @NonNull
  public final TextView setCacheNum;

  @NonNull
  public final TextView setChangePhone;

  @NonNull
  public final TextView setChangePw;

  @NonNull
  public final TextView setCustomer;

  @NonNull
  public final TextView setDelaccount;

  @NonNull
  public final TextView setFeedback;

  @NonNull
  public final TextView setNotifi;

  @NonNull
  public final TextView setPrivacy;

  @NonNull
  public final TextView setQuit;

  @NonNull
  public final TextView setReport;

  /**
   * Like setCache, bound as a LinearLayout separately from the TextView set_version_num.
   */
  @NonNull
  public final LinearLayout setVersion;

  @NonNull
  public final TextView setVersionNum;

  /**
   * Private and fed positionally by bind; the parameters follow the alphabetical id order of the
   * lookups, and since fourteen are TextViews, swapping two same-typed arguments would still
   * compile.
   */
  private ActivitySetingBinding(@NonNull LinearLayout rootView, @NonNull TextView setAbout,
      @NonNull TextView setAccount, @NonNull View setAccountV, @NonNull TextView setAgreement,
      @NonNull ImageView setBack, @NonNull LinearLayout setCache, @NonNull TextView setCacheNum,
      @NonNull TextView setChangePhone, @NonNull TextView setChangePw,
      @NonNull TextView setCustomer, @NonNull TextView setDelaccount, @NonNull TextView setFeedback,
      @NonNull TextView setNotifi, @NonNull TextView setPrivacy, @NonNull TextView setQuit,
      @NonNull TextView setReport, @NonNull LinearLayout setVersion,
      @NonNull TextView setVersionNum) {
    this.rootView = rootView;
    this.setAbout = setAbout;
    this.setAccount = setAccount;
    this.setAccountV = setAccountV;
    this.setAgreement = setAgreement;
    this.setBack = setBack;
    this.setCache = setCache;
    this.setCacheNum = setCacheNum;
    this.setChangePhone = setChangePhone;
    this.setChangePw = setChangePw;
    this.setCustomer = setCustomer;
    this.setDelaccount = setDelaccount;
    this.setFeedback = setFeedback;
    this.setNotifi = setNotifi;
    this.setPrivacy = setPrivacy;
    this.setQuit = setQuit;
    this.setReport = setReport;
    this.setVersion = setVersion;
    this.setVersionNum = setVersionNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; bind then validates the tree as for any
    // other root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root as the layout's own view; parent, when given,
    // still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_seting, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so when a child is missing the exception is thrown with
      // root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.set_about;
      // The lookups go in alphabetical order of id name, so when several children are missing the
      // error names the first one alphabetically: with set_quit and set_back absent, it reports
      // set_back.
      TextView setAbout = ViewBindings.findChildViewById(rootView, id);
      if (setAbout == null) {
        break missingId;
      }

      id = R.id.set_account;
      TextView setAccount = ViewBindings.findChildViewById(rootView, id);
      if (setAccount == null) {
        break missingId;
      }

      id = R.id.set_account_v;
      // A View local needs no class match; in the other lookups, a view of the wrong class under
      // the id throws ClassCastException rather than breaking out.
      View setAccountV = ViewBindings.findChildViewById(rootView, id);
      if (setAccountV == null) {
        break missingId;
      }

      id = R.id.set_agreement;
      TextView setAgreement = ViewBindings.findChildViewById(rootView, id);
      if (setAgreement == null) {
        break missingId;
      }

      id = R.id.set_back;
      ImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.set_cache;
      LinearLayout setCache = ViewBindings.findChildViewById(rootView, id);
      if (setCache == null) {
        break missingId;
      }

      id = R.id.set_cache_num;
      TextView setCacheNum = ViewBindings.findChildViewById(rootView, id);
      if (setCacheNum == null) {
        break missingId;
      }

      id = R.id.set_change_phone;
      TextView setChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (setChangePhone == null) {
        break missingId;
      }

      id = R.id.set_change_pw;
      TextView setChangePw = ViewBindings.findChildViewById(rootView, id);
      if (setChangePw == null) {
        break missingId;
      }

      id = R.id.set_customer;
      TextView setCustomer = ViewBindings.findChildViewById(rootView, id);
      if (setCustomer == null) {
        break missingId;
      }

      id = R.id.set_delaccount;
      TextView setDelaccount = ViewBindings.findChildViewById(rootView, id);
      if (setDelaccount == null) {
        break missingId;
      }

      id = R.id.set_feedback;
      TextView setFeedback = ViewBindings.findChildViewById(rootView, id);
      if (setFeedback == null) {
        break missingId;
      }

      id = R.id.set_notifi;
      TextView setNotifi = ViewBindings.findChildViewById(rootView, id);
      if (setNotifi == null) {
        break missingId;
      }

      id = R.id.set_privacy;
      TextView setPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (setPrivacy == null) {
        break missingId;
      }

      id = R.id.set_quit;
      TextView setQuit = ViewBindings.findChildViewById(rootView, id);
      if (setQuit == null) {
        break missingId;
      }

      id = R.id.set_report;
      TextView setReport = ViewBindings.findChildViewById(rootView, id);
      if (setReport == null) {
        break missingId;
      }

      id = R.id.set_version;
      LinearLayout setVersion = ViewBindings.findChildViewById(rootView, id);
      if (setVersion == null) {
        break missingId;
      }

      id = R.id.set_version_num;
      TextView setVersionNum = ViewBindings.findChildViewById(rootView, id);
      if (setVersionNum == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed; the root must also be a LinearLayout for
      // this cast to pass.
      return new ActivitySetingBinding((LinearLayout) rootView, setAbout, setAccount, setAccountV,
          setAgreement, setBack, setCache, setCacheNum, setChangePhone, setChangePw, setCustomer,
          setDelaccount, setFeedback, setNotifi, setPrivacy, setQuit, setReport, setVersion,
          setVersionNum);
    }
    // id still holds the id of the failed lookup, since a break skips every later assignment; a
    // missing set_version_num gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

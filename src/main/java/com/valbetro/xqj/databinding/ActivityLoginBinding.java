/*
 * Binds the activity_login layout: two EditText inputs, several TextViews, two ImageViews and a
 * loading LinearLayout under a RelativeLayout root. The inflate overloads create the view tree and
 * pass it to bind. bind resolves all ten children in a fixed order and builds an instance only
 * when none is missing, so each public field is non-null afterwards. Because the constructor is
 * private, bind is the single route to an instance, whether the tree comes from inflate or from a
 * caller.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Unlike most of the layouts bound here, this root is a RelativeLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forgotpw;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final ImageView loginCheck;

  @NonNull
  public final ImageView loginFeed;

  @NonNull
  public final LinearLayout loginLoading;

  @NonNull
  public final TextView loginPrivacy;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText pw;

  @NonNull
  public final TextView register;

  /**
   * Parameters follow the same order in which bind looks the views up, so a new view needs
   * matching changes in the field list, this signature and the lookup sequence.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView forgotpw,
      @NonNull TextView login, @NonNull TextView loginAgreement, @NonNull ImageView loginCheck,
      @NonNull ImageView loginFeed, @NonNull LinearLayout loginLoading,
      @NonNull TextView loginPrivacy, @NonNull EditText phone, @NonNull EditText pw,
      @NonNull TextView register) {
    this.rootView = rootView;
    this.forgotpw = forgotpw;
    this.login = login;
    this.loginAgreement = loginAgreement;
    this.loginCheck = loginCheck;
    this.loginFeed = loginFeed;
    this.loginLoading = loginLoading;
    this.loginPrivacy = loginPrivacy;
    this.phone = phone;
    this.pw = pw;
    this.register = register;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent. Attaching happens on the next lines instead, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first view that is missing, and id still holds its ID when control jumps
    // past the return.
    missingId: {
      id = R.id.forgotpw;
      TextView forgotpw = ViewBindings.findChildViewById(rootView, id);
      if (forgotpw == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      TextView loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.login_check;
      ImageView loginCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginCheck == null) {
        break missingId;
      }

      id = R.id.login_feed;
      ImageView loginFeed = ViewBindings.findChildViewById(rootView, id);
      if (loginFeed == null) {
        break missingId;
      }

      id = R.id.login_loading;
      LinearLayout loginLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      TextView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }

      id = R.id.phone;
      // For example, if a layout lacked both phone and pw, the exception would name phone, because
      // it is looked up before pw and the block is left at once.
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pw;
      EditText pw = ViewBindings.findChildViewById(rootView, id);
      if (pw == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. If the root is not a RelativeLayout, the cast
      // throws ClassCastException instead.
      return new ActivityLoginBinding((RelativeLayout) rootView, forgotpw, login, loginAgreement,
          loginCheck, loginFeed, loginLoading, loginPrivacy, phone, pw, register);
    }
    // The numeric ID is turned into its resource name so that the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

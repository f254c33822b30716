/*
 * Inflates the activity_register layout, or wraps an existing view from it, and holds thirteen
 * child views under a root LinearLayout. The children are text fields, buttons shown as TextViews,
 * image views and container layouts. Both inflate overloads hand the root to bind, which looks up
 * each child by id in a fixed order. bind passes the views to the private constructor only when
 * none is missing, so callers can use every public field without null checks. A missing child
 * stops the lookups at once and raises an exception that names its resource id.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registerAgreement;

  /**
   * The lookup result is cast to RoundedImageView on assignment. The layout must declare that
   * class, or a subclass of it, under register_avatar, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView registerAvatar;

  @NonNull
  public final ImageView registerBack;

  @NonNull
  public final LinearLayout registerCheck;

  @NonNull
  public final ImageView registerCheckimg;

  /**
   * registerCode is one of four EditText fields, with registerNickname, registerPhone and
   * registerPw. The other text views bound here are plain TextView, which do not take typed input.
   */
  @NonNull
  public final EditText registerCode;

  @NonNull
  public final TextView registerGetcode;

  /**
   * registerLoading is bound as a LinearLayout, so only the container is reachable from this
   * holder, not any view inside it.
   */
  @NonNull
  public final LinearLayout registerLoading;

  @NonNull
  public final TextView registerNext;

  @NonNull
  public final EditText registerNickname;

  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final TextView registerPrivacy;

  @NonNull
  public final EditText registerPw;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registerAgreement, @NonNull RoundedImageView registerAvatar,
      @NonNull ImageView registerBack, @NonNull LinearLayout registerCheck,
      @NonNull ImageView registerCheckimg, @NonNull EditText registerCode,
      @NonNull TextView registerGetcode, @NonNull LinearLayout registerLoading,
      @NonNull TextView registerNext, @NonNull EditText registerNickname,
      @NonNull EditText registerPhone, @NonNull TextView registerPrivacy,
      @NonNull EditText registerPw) {
    this.rootView = rootView;
    this.registerAgreement = registerAgreement;
    this.registerAvatar = registerAvatar;
    this.registerBack = registerBack;
    this.registerCheck = registerCheck;
    this.registerCheckimg = registerCheckimg;
    this.registerCode = registerCode;
    this.registerGetcode = registerGetcode;
    this.registerLoading = registerLoading;
    this.registerNext = registerNext;
    this.registerNickname = registerNickname;
    this.registerPhone = registerPhone;
    this.registerPrivacy = registerPrivacy;
    this.registerPw = registerPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and attaching happens only on request. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // There are thirteen lookups from register_agreement to register_pw. If register_code is
    // missing, the first five succeed, id keeps R.id.register_code at the break, and the remaining
    // seven lookups never run.
    missingId: {
      id = R.id.register_agreement;
      TextView registerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreement == null) {
        break missingId;
      }

      id = R.id.register_avatar;
      RoundedImageView registerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (registerAvatar == null) {
        break missingId;
      }

      id = R.id.register_back;
      ImageView registerBack = ViewBindings.findChildViewById(rootView, id);
      if (registerBack == null) {
        break missingId;
      }

      id = R.id.register_check;
      LinearLayout registerCheck = ViewBindings.findChildViewById(rootView, id);
      if (registerCheck == null) {
        break missingId;
      }

      id = R.id.register_checkimg;
      ImageView registerCheckimg = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckimg == null) {
        break missingId;
      }

      id = R.id.register_code;
      EditText registerCode = ViewBindings.findChildViewById(rootView, id);
      if (registerCode == null) {
        break missingId;
      }

      id = R.id.register_getcode;
      TextView registerGetcode = ViewBindings.findChildViewById(rootView, id);
      if (registerGetcode == null) {
        break missingId;
      }

      id = R.id.register_loading;
      LinearLayout registerLoading = ViewBindings.findChildViewById(rootView, id);
      if (registerLoading == null) {
        break missingId;
      }

      id = R.id.register_next;
      TextView registerNext = ViewBindings.findChildViewById(rootView, id);
      if (registerNext == null) {
        break missingId;
      }

      id = R.id.register_nickname;
      EditText registerNickname = ViewBindings.findChildViewById(rootView, id);
      if (registerNickname == null) {
        break missingId;
      }

      id = R.id.register_phone;
      EditText registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_privacy;
      TextView registerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (registerPrivacy == null) {
        break missingId;
      }

      id = R.id.register_pw;
      EditText registerPw = ViewBindings.findChildViewById(rootView, id);
      if (registerPw == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed. A root of another type
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityRegisterBinding((LinearLayout) rootView, registerAgreement, registerAvatar,
          registerBack, registerCheck, registerCheckimg, registerCode, registerGetcode,
          registerLoading, registerNext, registerNickname, registerPhone, registerPrivacy,
          registerPw);
    }
    // id holds the lookup that failed, and getResourceName turns it into the package:type/entry
    // form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

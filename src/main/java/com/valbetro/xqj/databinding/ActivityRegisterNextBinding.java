/*
 * Inflates the activity_register_next layout, or wraps a view from it, and holds twenty-two child
 * views under a root LinearLayout. Most of them are TextViews. The rest are a few image views and
 * containers, plus one EditText. The inflate overloads delegate to bind, which resolves the ids in
 * a fixed order. bind calls the private constructor only when every lookup returns a view. The
 * first id that fails ends the lookups and is named in a NullPointerException, so a layout edit
 * that drops or renames an id shows up when binding.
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

public final class ActivityRegisterNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six ids here, including register_agreement, register_back and register_privacy, match names
   * used in activity_register. Lookups search only under the root passed to bind, so the shared
   * names do not clash between the two layouts.
   */
  @NonNull
  public final TextView registerAgreement;

  @NonNull
  public final ImageView registerBack;

  /**
   * registerBirth, registerHeight, registerLocation, registerMarital and registerWeight are
   * TextView, not EditText. registerWork is the only EditText in this holder.
   */
  @NonNull
  public final TextView registerBirth;

  @NonNull
  public final LinearLayout registerCheck;

  @NonNull
  public final ImageView registerCheckimg;

  @NonNull
  public final TextView registerHeight;

  @NonNull
  public final LinearLayout registerLoading;

  @NonNull
  public final TextView registerLocation;

  @NonNull
  public final TextView registerMarital;

  @NonNull
  public final TextView registerOk;

  @NonNull
  public final TextView registerPrivacy;

  /**
   * The sexfemale and sexmale groups are each bound as three separate views: a LinearLayout, an
   * ImageView with the _img suffix and a TextView with the _t suffix. Renaming one of these ids in
   * the layout needs the matching lookup changed here.
   */
  @NonNull
  public final LinearLayout registerSexfemale;

  @NonNull
  public final ImageView registerSexfemaleImg;

  @NonNull
  public final TextView registerSexfemaleT;

  @NonNull
  public final LinearLayout registerSexmale;

  @NonNull
  public final ImageView registerSexmaleImg;

  @NonNull
  public final TextView registerSexmaleT;

  /**
   * registerTaglove, registerTagmarri and registerTaguncheck are found independently as sibling
   * TextViews, and nothing in this class links them.
   */
  @NonNull
  public final TextView registerTaglove;

  @NonNull
  public final TextView registerTagmarri;

  @NonNull
  public final TextView registerTaguncheck;

  @NonNull
  public final TextView registerWeight;

  @NonNull
  public final EditText registerWork;

  /**
   * The private constructor takes the root plus twenty-two views in field order. Its only caller
   * is bind, after each view has passed its null check.
   */
  private ActivityRegisterNextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registerAgreement, @NonNull ImageView registerBack,
      @NonNull TextView registerBirth, @NonNull LinearLayout registerCheck,
      @NonNull ImageView registerCheckimg, @NonNull TextView registerHeight,
      @NonNull LinearLayout registerLoading, @NonNull TextView registerLocation,
      @NonNull TextView registerMarital, @NonNull TextView registerOk,
      @NonNull TextView registerPrivacy, @NonNull LinearLayout registerSexfemale,
      @NonNull ImageView registerSexfemaleImg, @NonNull TextView registerSexfemaleT,
      @NonNull LinearLayout registerSexmale, @NonNull ImageView registerSexmaleImg,
      @NonNull TextView registerSexmaleT, @NonNull TextView registerTaglove,
      @NonNull TextView registerTagmarri, @NonNull TextView registerTaguncheck,
      @NonNull TextView registerWeight, @NonNull EditText registerWork) {
    this.rootView = rootView;
    this.registerAgreement = registerAgreement;
    this.registerBack = registerBack;
    this.registerBirth = registerBirth;
    this.registerCheck = registerCheck;
    this.registerCheckimg = registerCheckimg;
    this.registerHeight = registerHeight;
    this.registerLoading = registerLoading;
    this.registerLocation = registerLocation;
    this.registerMarital = registerMarital;
    this.registerOk = registerOk;
    this.registerPrivacy = registerPrivacy;
    this.registerSexfemale = registerSexfemale;
    this.registerSexfemaleImg = registerSexfemaleImg;
    this.registerSexfemaleT = registerSexfemaleT;
    this.registerSexmale = registerSexmale;
    this.registerSexmaleImg = registerSexmaleImg;
    this.registerSexmaleT = registerSexmaleT;
    this.registerTaglove = registerTaglove;
    this.registerTagmarri = registerTagmarri;
    this.registerTaguncheck = registerTaguncheck;
    this.registerWeight = registerWeight;
    this.registerWork = registerWork;
  }

  /**
   * Returns the LinearLayout that the lookups searched, so every public field is a descendant of
   * this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView runs only when attachToParent is true. In that
    // case the parent must not be null, or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.activity_register_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // There are twenty-two lookups from register_agreement to register_work. For example, if
    // register_sexmale_img is missing, fifteen lookups succeed, the sixteenth breaks with id still
    // set to R.id.register_sexmale_img, and the last six, from register_sexmale_t to
    // register_work, are skipped.
    missingId: {
      id = R.id.register_agreement;
      TextView registerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreement == null) {
        break missingId;
      }

      id = R.id.register_back;
      ImageView registerBack = ViewBindings.findChildViewById(rootView, id);
      if (registerBack == null) {
        break missingId;
      }

      id = R.id.register_birth;
      TextView registerBirth = ViewBindings.findChildViewById(rootView, id);
      if (registerBirth == null) {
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

      id = R.id.register_height;
      TextView registerHeight = ViewBindings.findChildViewById(rootView, id);
      if (registerHeight == null) {
        break missingId;
      }

      id = R.id.register_loading;
      LinearLayout registerLoading = ViewBindings.findChildViewById(rootView, id);
      if (registerLoading == null) {
        break missingId;
      }

      id = R.id.register_location;
      TextView registerLocation = ViewBindings.findChildViewById(rootView, id);
      if (registerLocation == null) {
        break missingId;
      }

      id = R.id.register_marital;
      TextView registerMarital = ViewBindings.findChildViewById(rootView, id);
      if (registerMarital == null) {
        break missingId;
      }

      id = R.id.register_ok;
      TextView registerOk = ViewBindings.findChildViewById(rootView, id);
      if (registerOk == null) {
        break missingId;
      }

      id = R.id.register_privacy;
      TextView registerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (registerPrivacy == null) {
        break missingId;
      }

      id = R.id.register_sexfemale;
      LinearLayout registerSexfemale = ViewBindings.findChildViewById(rootView, id);
      if (registerSexfemale == null) {
        break missingId;
      }

      id = R.id.register_sexfemale_img;
      ImageView registerSexfemaleImg = ViewBindings.findChildViewById(rootView, id);
      if (registerSexfemaleImg == null) {
        break missingId;
      }

      id = R.id.register_sexfemale_t;
      TextView registerSexfemaleT = ViewBindings.findChildViewById(rootView, id);
      if (registerSexfemaleT == null) {
        break missingId;
      }

      id = R.id.register_sexmale;
      LinearLayout registerSexmale = ViewBindings.findChildViewById(rootView, id);
      if (registerSexmale == null) {
        break missingId;
      }

      id = R.id.register_sexmale_img;
      ImageView registerSexmaleImg = ViewBindings.findChildViewById(rootView, id);
      if (registerSexmaleImg == null) {
        break missingId;
      }

      id = R.id.register_sexmale_t;
      TextView registerSexmaleT = ViewBindings.findChildViewById(rootView, id);
      if (registerSexmaleT == null) {
        break missingId;
      }

      id = R.id.register_taglove;
      TextView registerTaglove = ViewBindings.findChildViewById(rootView, id);
      if (registerTaglove == null) {
        break missingId;
      }

      id = R.id.register_tagmarri;
      TextView registerTagmarri = ViewBindings.findChildViewById(rootView, id);
      if (registerTagmarri == null) {
        break missingId;
      }

      id = R.id.register_taguncheck;
      TextView registerTaguncheck = ViewBindings.findChildViewById(rootView, id);
      if (registerTaguncheck == null) {
        break missingId;
      }

      id = R.id.register_weight;
      TextView registerWeight = ViewBindings.findChildViewById(rootView, id);
      if (registerWeight == null) {
        break missingId;
      }

      id = R.id.register_work;
      EditText registerWork = ViewBindings.findChildViewById(rootView, id);
      if (registerWork == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty-two views are found. Any other root
      // type throws ClassCastException here instead of the missing-view exception.
      return new ActivityRegisterNextBinding((LinearLayout) rootView, registerAgreement,
          registerBack, registerBirth, registerCheck, registerCheckimg, registerHeight,
          registerLoading, registerLocation, registerMarital, registerOk, registerPrivacy,
          registerSexfemale, registerSexfemaleImg, registerSexfemaleT, registerSexmale,
          registerSexmaleImg, registerSexmaleT, registerTaglove, registerTagmarri,
          registerTaguncheck, registerWeight, registerWork);
    }
    // getResourceName turns the failing id into its package:type/entry name, giving a message such
    // as "Missing required view with ID: com.valbetro.xqj:id/register_work".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
